// Stand-in for RecyclerView's LayoutManager, laying out in a view group.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class ItemLayoutManager {
    private final ViewGroup parent;

    public ItemLayoutManager(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Raw group index here; RecyclerView's LayoutManager skips hidden children.
     */
    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getHeight() {
        return parent.getHeight();
    }

    public int getPaddingTop() {
        return parent.getPaddingTop();
    }

    public int getPaddingBottom() {
        return parent.getPaddingBottom();
    }
}
