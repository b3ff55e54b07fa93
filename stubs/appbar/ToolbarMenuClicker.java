// Stand-in for AppCompat's ToolbarActionBar.MenuClicker.
package appbar;

import android.view.Window;

public class ToolbarMenuClicker {
    public final Bar actionBar = new Bar();

    public ToolbarMenuClicker(Window.Callback callback) {
        actionBar.windowCallback.callback = callback;
    }

    public static class Bar {
        public final CallbackWrapper windowCallback = new CallbackWrapper();
    }

    public static class CallbackWrapper {
        public Window.Callback callback;
    }
}
