// Stand-in for CameraX's LiveDataObservable.
package callbacks;

public class LiveDataOwner {
    public final Object liveData;

    public LiveDataOwner(Object liveData) {
        this.liveData = liveData;
    }
}
