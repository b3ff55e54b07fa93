package results;

import java.io.File;

/** camera_android_camerax's OnImageSavedCallback: the file the picture goes to, and the Dart reply. */
public class ResultHolder {
    public final Object file;
    public final Object callback;

    public ResultHolder(File file, Object callback) {
        this.file = file;
        this.callback = callback;
    }
}
