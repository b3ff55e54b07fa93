// Stand-in for RecyclerView's ChildHelper.Callback (its RecyclerView in target); also the type of
// the background isolate's shell arguments.
package recycler;

public class ViewHolder {
    public final Object target;

    public ViewHolder(Object target) {
        this.target = target;
    }
}
