// Stand-in for CameraX's LiveDataObservable.Result.
package tasks;

public class ObservableResult {
    public final Object value;

    public ObservableResult(Object value) {
        this.value = value;
    }
}
