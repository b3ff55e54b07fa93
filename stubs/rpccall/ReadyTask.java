// Stand-in for ClientCallImpl's StreamOnReady task.
package rpccall;

import app.plugin.bridge.PlatformBridge;

public class ReadyTask implements Runnable {
    public final PlatformBridge listener;

    public ReadyTask(PlatformBridge listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((StreamHolder) listener.tertiary).observer.onReady();
    }
}
