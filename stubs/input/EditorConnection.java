// Stand-in for the framework's InputConnection.
package input;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public class EditorConnection extends BaseInputConnection {
    public EditorConnection(View view, boolean fullEditor) {
        super(view, fullEditor);
    }
}
