// Stand-in for a CameraX class that holds a CallbackToFutureAdapter completer until it ends.
package app.dispatch4;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class CallbackOwner {
    public Completer<Object> completer;
}
