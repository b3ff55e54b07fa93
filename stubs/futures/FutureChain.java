// Stand-in for CameraX's FutureChain.
package futures;

import concurrent.Completer;

public class FutureChain {
    public Completer completer;
}
