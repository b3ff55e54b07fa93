// Stand-in for AppCompat's Toolbar: V is its menu host helper, a0 its menu item click listener.
package androidx.appcompat.widget;

import android.view.MenuItem;
import java.util.ArrayList;
import java.util.function.Predicate;

public class Toolbar {
    public final MenuHost V = new MenuHost();
    public Object a0;

    public static class MenuHost {
        public final ArrayList<Predicate<MenuItem>> providers = new ArrayList<>();

        public boolean onItemSelected(MenuItem item) {
            for (Predicate<MenuItem> provider : providers) {
                if (provider.test(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
