// Stand-in for MediaBrowserServiceCompat.Result.
package app.dispatch3;

public class LoadResult {
    private boolean done;

    public void sendResult(Object result) {
        // A second call is allowed, while the library throws IllegalStateException.
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
