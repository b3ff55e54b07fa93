// Stand-in for AppCompat's Toolbar: V is its menu host helper, a0 its menu item click listener.
package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class Toolbar {
    public final MenuHost V = new MenuHost();
    public Object a0;

    public static class MenuHost {
        public final ArrayList<BooleanSupplier> providers = new ArrayList<>();

        public boolean onItemSelected() {
            for (BooleanSupplier provider : providers) {
                if (provider.getAsBoolean()) {
                    return true;
                }
            }
            return false;
        }
    }
}
