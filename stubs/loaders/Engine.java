// Stand-in for Flutter's FlutterLoader: the engine's native library and assets are not loaded.
package loaders;

import android.content.Context;

public class Engine {
    public Context initializedWith;

    public void startInitialization(Context context) {
        if (initializedWith == null) {
            initializedWith = context;
        }
    }
}
