package app.media;

/** A media plugin whose state stream goes through its notifier. */
public class StreamHost {
    /**
     * Created with the host and never replaced, since it is final.
     */
    public final StateNotifier notifier = new StateNotifier();
}
