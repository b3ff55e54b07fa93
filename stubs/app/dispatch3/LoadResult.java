// Stand-in for MediaBrowserServiceCompat.Result.
package app.dispatch3;

public class LoadResult {
    public Object sent;
    private boolean done;

    public void sendResult(Object result) {
        sent = result;
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
