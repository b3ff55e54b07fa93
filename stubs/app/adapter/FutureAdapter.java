// Stand-in for CameraX's CallbackToFutureAdapter: a future completed through the Completer given to its resolver.
package app.adapter;

import app.completer.Completer;
import com.google.common.util.concurrent.AbstractFuture;

public final class FutureAdapter {
    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static final class SafeFuture<V> extends AbstractFuture<V> {
        public Object tag;

        public boolean set(V value) {
            return super.set(value);
        }

        public boolean setException(Throwable t) {
            return super.setException(t);
        }

        @Override
        public String toString() {
            return "SafeFuture[" + tag + "]";
        }
    }

    public static SafeFuture getFuture(Resolver resolver) {
        SafeFuture future = new SafeFuture();
        Completer completer = new Completer(future);
        try {
            future.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
