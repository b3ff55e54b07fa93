// Stand-in for Firebase Messaging's SharedPreferencesQueue.
package model;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class PersistedQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    /**
     * Starts empty; Firebase's queue reloads saved preference items.
     */
    public PersistedQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
