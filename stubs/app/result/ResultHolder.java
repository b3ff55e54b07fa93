// Stand-in for the unidentified holder that receives the session of DispatchRunnable's case 0.
package app.result;

public class ResultHolder {
    public volatile Object value;
}
