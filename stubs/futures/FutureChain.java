// Stand-in for CameraX's FutureChain.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class FutureChain {
    public Completer completer;
}
