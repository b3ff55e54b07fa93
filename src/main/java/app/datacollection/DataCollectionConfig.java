/*
 * Keeps an on/off data-collection flag, backed by a private SharedPreferences file and seeded from
 * the application manifest meta-data when nothing has been stored yet. The constructor settles the
 * starting value once. Later changes go through setDataCollectionEnabled, which stores the value
 * so that it outranks the manifest on the next construction, and then publishes an event.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import compat.StorageContexts;

import events.EventPayload;

import v4.DataCollectionEvent;
import v4.EventPublisher;

public final class DataCollectionConfig {
    public final Context context;
    /**
     * Current flag. The setter writes it while holding the instance lock.
     */
    public boolean dataCollectionEnabled;
    public final EventPublisher publisher;
    public final SharedPreferences prefs;

    public DataCollectionConfig(Context context, String prefName, EventPublisher publisher) {
        this.context = StorageContexts.createDeviceProtectedStorageContext(context);
        // The file name ends with prefName, so each name gets its own preferences file.
        this.prefs = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + prefName, Context.MODE_PRIVATE);
        this.publisher = publisher;
        // A stored preference wins over the manifest. Example: manifest false and nothing stored
        // gives false. After setDataCollectionEnabled(true), a new instance reads true from the
        // preference even though the manifest still says false.
        this.dataCollectionEnabled = this.prefs.contains("firebase_data_collection_default_enabled")
                ? this.prefs.getBoolean("firebase_data_collection_default_enabled", true) : readManifestDefault();
    }

    // Reads the default from the application's manifest meta-data; enabled unless stated otherwise.
    public final boolean readManifestDefault() {
        PackageManager pm;
        ApplicationInfo ai;
        try {
            pm = this.context.getPackageManager();
            if (pm != null) {
                String packageName = this.context.getPackageName();
                // Without GET_META_DATA ai.metaData would be null and the manifest key could never
                // be found.
                ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // An unresolved application info counts as enabled.
                if (ai == null) {
                    return true;
                }
                BaseBundle metaData = ai.metaData;
                if (metaData == null) {
                    return true;
                }
                if (metaData.containsKey("firebase_data_collection_default_enabled")) {
                    return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when there is no package manager, when the package is not found, or when the
        // meta-data lacks the key.
        return true;
    }

    /**
     * Stores and publishes only on a real change, so repeating the current value emits no event.
     */
    public final synchronized void setDataCollectionEnabled(boolean enabled) {
        if (this.dataCollectionEnabled != enabled) {
            this.dataCollectionEnabled = enabled;
            // apply() writes to disk in the background; the field already holds the new value
            // before the write completes.
            this.prefs.edit().putBoolean("firebase_data_collection_default_enabled", enabled).apply();
            // Published only after the field and preference have been updated, so a listener that
            // reads the flag sees the new value.
            this.publisher.publish(new DataCollectionEvent(new EventPayload(0)));
        }
    }
}
