// Stand-in for androidx.media's ResultReceiver.
package receiver;

public class ItemReceiver {
}
