// Stand-in for RecyclerView's ChildHelper.Callback as the merged class implements it.
package asynccheck;

public interface AsyncCallback {
    int getChildCount();
}
