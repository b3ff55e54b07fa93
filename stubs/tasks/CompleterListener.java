// Stand-in for CameraX's propagateTransform callback; kind 1 hands the value or failure on unchanged.
package tasks;

import app.async.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class CompleterListener implements FutureCallback {
    public final int kind;
    public final Completer completer;

    public CompleterListener(int kind, Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(result);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
