// Stand-in for Guava's Futures, under the name Guava's own callback listener uses.
package app.futuretools;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public final class FutureTools {
    public static Object getDone(ListenableFuture future) throws ExecutionException {
        return com.google.common.util.concurrent.Futures.getDone(future);
    }
}
