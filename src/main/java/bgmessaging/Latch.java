package bgmessaging;

import java.util.concurrent.CountDownLatch;
import result.MethodResult;

/**
 * Counts the latch down once Dart has answered a background message, however it answers.
 */
public final class Latch implements MethodResult {
    public final CountDownLatch latch;
    public final int kind;

    public Latch(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void success(Object result) {
        latch.countDown();
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        latch.countDown();
    }
}
