// Stand-in for an R8-merged lambda; kind 18 releases the input surface of a cancelled request.
package runnables;

import core.InputSurfaceRequest;

public class IndexedRunnable implements Runnable {
    private final Object request;

    public IndexedRunnable(int kind, Object processor, Object request) {
        this.request = request;
    }

    @Override
    public void run() {
        ((InputSurfaceRequest) request).releaseListener.accept(null);
    }
}
