// Stand-in for CameraX's EncoderImpl termination callback: reports a failed buffer to the encoder.
package relay;

import app.dispatch3.MultiCallback;
import codec.CodecEncoder;
import com.google.common.util.concurrent.FutureCallback;

public class RelayCallback implements FutureCallback<Object> {
    private final Object owner;

    public RelayCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        ((CodecEncoder) ((MultiCallback) owner).target).handleError(0, t.getMessage(), t);
    }
}
