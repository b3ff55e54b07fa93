// Stand-in for androidx.media's ResultReceiver.
package receiver;

import android.os.Bundle;

public class ItemReceiver {
    public void send(int resultCode, Bundle resultData) {
        onReceiveResult(resultCode, resultData);
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
