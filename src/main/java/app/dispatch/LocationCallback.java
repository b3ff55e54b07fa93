/*
 * Implements three callback interfaces so one object can serve position requests or a bundle-load
 * task; BundleLoader passes kind 0 and uses it for load progress.
 */
package app.dispatch;

import app.core.PositionChangedListener;

import android.location.Location;

import app.geo.LocationMapper;
import app.position.PositionResultCallback;
import app.streams.EventStreamSink;
import app.support.ErrorReplies;
import app.store.ProgressTask;
import com.google.firebase.firestore.OnProgressListener;
import java.util.HashMap;

/**
 * Forwards position updates, position errors and bundle-load progress to one event sink. In each method the two kind
 * branches deliver the same result.
 */
public final class LocationCallback implements PositionChangedListener, PositionResultCallback, OnProgressListener {
    public LocationCallback(EventStreamSink events , int kind) {
        this.kind = kind;
        this.callback = events;
    }

    /**
     * Each location is turned into a map by LocationMapper before it is sent.
     */
    @Override
    public void onLocation(Location location) {
        switch (kind) {
            case 1: {
                this.callback.success(LocationMapper.toMap(location));
                break;
            }
            default:
                callback.success(LocationMapper.toMap(location));
        }
    }

    /**
     * ErrorReplies maps the numeric code to a code string and a message; no details are attached.
     */
    @Override
    public void onError(int errorCode) {
        switch (kind) {
            case 2: {
                EventStreamSink sink = this.callback;
                sink.error(ErrorReplies.errorCode(errorCode), ErrorReplies.errorMessage(errorCode), null);
            }
                break;
        default:
        this.callback.error(ErrorReplies.errorCode(errorCode), ErrorReplies.errorMessage(errorCode), null);
    }
    }

    public final int kind;
    public final EventStreamSink callback;

    /**
     * Ignores kind and expects a ProgressTask.Progress; each snapshot becomes a map of bytes and
     * documents loaded, their totals and the task state.
     */
    @Override
    public void onProgress(Object progress) {
        ProgressTask.Progress snapshot = (ProgressTask.Progress) progress;
        HashMap<String, Object> map = new HashMap<>();
        map.put("bytesLoaded", snapshot.bytesLoaded);
        map.put("documentsLoaded", snapshot.documentsLoaded);
        map.put("totalBytes", snapshot.totalBytes);
        map.put("totalDocuments", snapshot.totalDocuments);
        map.put("taskState", snapshot.taskState);
        callback.success(map);
    }
}
