// Stand-in for Flutter's KeyboardManager.ViewDelegate.
package embedding;

import android.view.View;

public interface ViewDelegate {
    View getRootView();
}
