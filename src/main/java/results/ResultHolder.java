package results;

import java.io.File;

import result.MethodResult;

/**
 * A merged plugin class: a MethodResultWrapper (result, answered on the main thread), and
 * camera_android_camerax's OnImageSavedCallback (the file the picture goes to, and the Dart reply).
 */
public class ResultHolder {
    public final MethodResult result;
    public final Object file;
    public final Object callback;

    /**
     * Wrapper form: only result is set; file and callback stay null.
     */
    public ResultHolder(MethodResult result) {
        this.result = result;
        this.file = null;
        this.callback = null;
    }

    /**
     * Image-saved form: result stays null.
     */
    public ResultHolder(File file, Object callback) {
        this.result = null;
        this.file = file;
        this.callback = callback;
    }
}
