/*
 * Carries a string-keyed map of data fields as one message object.
 */
package app.storage;

import java.util.Map;

/** firebase_storage's PigeonFullMetaData. */
public final class TaskSnapshotMessage {
    public Map<String, Object> data;
}
