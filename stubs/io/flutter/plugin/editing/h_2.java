// Stand-in for Flutter's TextInputPlugin: its input method manager and current connection.
package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class h_2 {
    public final InputMethodManager b;
    public InputConnection j;

    public h_2(InputMethodManager b) {
        this.b = b;
    }
}
