// Stand-in for RecyclerView's ViewBoundsCheck.Callback.
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getChildStart(View child);

    int getChildEnd(View child);

    int getParentEnd();

    int getParentStart();
}
