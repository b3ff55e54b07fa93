// Stand-in for media3's FlagSet.Builder.
package state;

import android.util.SparseBooleanArray;

public class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public void set(int flag) {
        flags.append(flag, true);
    }
}
