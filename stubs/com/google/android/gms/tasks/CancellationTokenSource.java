// Stand-in for Play services tasks' CancellationTokenSource.
package com.google.android.gms.tasks;

public final class CancellationTokenSource {
    public volatile boolean cancelled;

    public void cancel() {
        // Only sets the flag; Play services also runs the token's cancellation listeners.
        cancelled = true;
    }
}
