// Stand-in for RecyclerView's ViewBoundsCheck.Callback.
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getViewTopDecorated(View child);

    int getViewBottomDecorated(View child);

    int getRemainingSpace();

    int getItemCount();
}
