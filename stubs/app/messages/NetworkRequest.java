// Stand-in for Firebase Storage's NetworkRequest (here the cancel request); the Storage service is not rebuilt.
package app.messages;

import android.content.Context;

public class NetworkRequest {
    public final String url;
    public String sentAuthToken;
    public String sentAppCheckToken;

    public NetworkRequest(String url) {
        this.url = url;
    }

    public void performRequest(Context context, String authToken, String appCheckToken) {
        // Only records the tokens and sends nothing, unlike Firebase, which makes the call.
        sentAuthToken = authToken;
        sentAppCheckToken = appCheckToken;
    }
}
