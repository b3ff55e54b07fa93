// Stand-in for LiveData's Observer.
package tasks;

public interface ImageCallback {
    void onChanged(Object value);
}
