/*
 * A Handler bound to a given Looper that works in one of two modes, fixed by the constructor. In
 * mode 0 it ignores each message's contents and sends its current enabled flag to the
 * StateNotifier's event sink. Mode 1 starts disabled. Once enabled is true, it accepts messages by
 * their what code and casts msg.obj to the type that code carries before touching the
 * ControllerCallback. While disabled, every message is dropped.
 */
package app.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

import playback.ControllerCallback;

public final class MediaMessageHandler extends Handler {
    /**
     * Read when each message is handled, not when it was posted, so changing it affects messages
     * already queued.
     */
    public boolean enabled;
    /**
     * 0 for the StateNotifier constructor, 1 for the ControllerCallback one.
     */
    public final int mode;
    /**
     * Cast back to StateNotifier or ControllerCallback according to mode.
     */
    public final Object target;

    public MediaMessageHandler(StateNotifier notifier, Looper looper, boolean enabled) {
        super(looper);
        this.mode = 0;
        this.target = notifier;
        this.enabled = enabled;
    }

    public MediaMessageHandler(ControllerCallback callback, Looper looper) {
        super(looper);
        this.mode = 1;
        this.target = callback;
        // Starts off, so every message is ignored until a caller sets enabled to true.
        this.enabled = false;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                StateNotifier notifier = (StateNotifier) this.target;
                boolean enabled = this.enabled;
                // Example: a handler built with enabled true sends true for every message,
                // whatever its what or obj, until the field changes.
                notifier.eventSink.send(enabled);
                break;
            default:
                if (this.enabled) {
                    // A code with no case, such as 10 or anything above 13, passes through with no
                    // effect.
                    switch (msg.what) {
                        case 1: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            // The data bundle gets the right class loader before it is read, so
                            // parcelled media classes can be unpacked.
                            MediaSessionCompat.ensureClassLoader(msg.getData());
                            String event = (String) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 2: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            // Each cast throws ClassCastException if the sender put the wrong type
                            // in obj; a null obj passes the cast.
                            PlaybackStateCompat state = (PlaybackStateCompat) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 3: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            MediaMetadataCompat metadata = (MediaMetadataCompat) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 4: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            ParcelableVolumeInfo volumeInfo = (ParcelableVolumeInfo) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 5: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            List queue = (List) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 6: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            CharSequence queueTitle = (CharSequence) msg.obj;
                            callback.getClass();
                            break;
                        }
                        case 7: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            // Here the bundle arrives in obj rather than in the message data, so
                            // the class loader is set on obj.
                            MediaSessionCompat.ensureClassLoader((Bundle) msg.obj);
                            callback.getClass();
                            break;
                        }
                        case 8: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            // Codes 8 and 13 carry no payload. getClass throws
                            // NullPointerException only if the target is null.
                            callback.getClass();
                            break;
                        }
                        // For codes 9, 11 and 12, getClass on the payload throws
                        // NullPointerException when obj is null, so these codes need a non-null
                        // value.
                        case 9: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            ((Integer) msg.obj).getClass();
                            callback.getClass();
                            break;
                        }
                        case 11: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            ((Boolean) msg.obj).getClass();
                            callback.getClass();
                            break;
                        }
                        case 12: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            ((Integer) msg.obj).getClass();
                            callback.getClass();
                            break;
                        }
                        case 13: {
                            ControllerCallback callback = (ControllerCallback) this.target;
                            callback.getClass();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
