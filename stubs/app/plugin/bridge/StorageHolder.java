// Stand-in for Play services auth's Storage: sign-in data in shared preferences.
package app.plugin.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.locks.ReentrantLock;

public class StorageHolder {
    private static StorageHolder instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    StorageHolder(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized StorageHolder getInstance(Context context) {
        if (instance == null) {
            instance = new StorageHolder(context.getApplicationContext());
        }
        return instance;
    }

    public static String key(String prefix, String id) {
        return prefix + ":" + id;
    }

    public String read(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    // The saved default account, as the JSON that sign-in stored.
    public Object savedAccount() {
        String id = read("defaultGoogleSignInAccount");
        // Play services parses this into a GoogleSignInAccount, giving null on bad JSON; here it
        // stays a string.
        return id == null || id.isEmpty() ? null : read(key("googleSignInAccount", id));
    }
}
