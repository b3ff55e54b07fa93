// Stand-in for CameraX's CameraXExecutors.
package app.executors;

import app.exec.DirectExecutor;

public final class DirectExecutors {
    private static final DirectExecutor DIRECT = new DirectExecutor();

    public static DirectExecutor directExecutor() {
        return DIRECT;
    }
}
