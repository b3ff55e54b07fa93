package firebase.callbacks;

import app.bundle.LoadCallback;
import java.util.ArrayList;
import reply.ResultHolder;

/** cloud_firestore's other merged group of Pigeon results. */
public class ProviderCallback extends LoadCallback {
    public ProviderCallback(ArrayList<Object> wrapped, ResultHolder reply, int kind) {
        // All three arguments pass to LoadCallback unchanged; no behaviour is added.
        super(wrapped, reply, kind);
    }
}
