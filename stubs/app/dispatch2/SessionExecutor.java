// Stand-in for the unidentified session runner of DispatchRunnable's case 0: it opens the session
// on the given executor and hands it to the holder.
package app.dispatch2;

import app.result.ResultHolder;
import java.util.concurrent.ExecutorService;

public class SessionExecutor {
    public void execute(SessionConfig config, ExecutorService executor, ResultHolder holder) {
        executor.execute(() -> holder.value = config);
    }
}
