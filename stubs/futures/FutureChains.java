// Stand-in for CameraX's Futures.propagate.
package futures;

import asyncresult.ListenableResult;
import completion.Completer;

public final class FutureChains {
    public static void propagate(ListenableResult input, Completer completer) {
        input.addListener(() -> {
            if (input.error != null) {
                completer.setException(input.error);
            } else {
                completer.set(input.value);
            }
        });
    }
}
