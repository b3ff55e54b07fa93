// Stand-in for webview_flutter's finalization listener, which holds the instance manager api.
package functions;

public class ApiHolder {
    public final Object api;

    public ApiHolder(Object api) {
        this.api = api;
    }
}
