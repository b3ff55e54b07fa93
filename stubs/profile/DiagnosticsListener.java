// Stand-in for ProfileInstaller's DiagnosticsCallback.
package profile;

import java.io.Serializable;

public interface DiagnosticsListener {
    void logCompressed();

    void onResult(int code, Serializable data);
}
