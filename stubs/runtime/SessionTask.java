// Stand-in for an unidentified task whose session runs its next step on the session's executor.
package runtime;

import android.os.Handler;

public class SessionTask {
    public final Session session;

    public SessionTask(Session session) {
        this.session = session;
    }

    public static class Session {
        public final Handler executor;
        public final Runnable step;

        public Session(Handler executor, Runnable step) {
            this.executor = executor;
            this.step = step;
        }
    }
}
