// Stand-in for AppCompat's ActionMenuView: P is its item click listener, K its menu builder callback.
package androidx.appcompat.widget;

import menu.MenuCallback;

public class ActionMenuView {
    public Object P;
    public MenuCallback K;
}
