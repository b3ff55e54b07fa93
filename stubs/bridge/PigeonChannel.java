// Stand-in for a merged class: Flutter's BasicMessageChannel, and Firestore's
// AndroidConnectivityMonitor (its context and connectivity manager).
package bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class PigeonChannel extends channel.PigeonChannel {
    public Context context;
    public ConnectivityManager connectivityManager;

    public PigeonChannel(int kind, BinaryMessenger messenger, MessageCodec<Object> codec, Object taskQueue, String name) {
        super(kind, messenger, codec, taskQueue, name);
    }

    /**
     * This stub registers none of the network or background callbacks that Firestore's
     * connectivity monitor sets up on construction.
     */
    public PigeonChannel(Context context) {
        this(0, null, null, null, null);
        this.context = context;
        connectivityManager = context.getSystemService(ConnectivityManager.class);
    }
}
