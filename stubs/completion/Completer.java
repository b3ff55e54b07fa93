// Stand-in for CallbackToFutureAdapter.Completer: the first outcome set wins.
package completion;

public class Completer {
    public boolean done;
    public Object value;
    public Throwable error;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public boolean setException(Throwable error) {
        if (done) {
            return false;
        }
        done = true;
        this.error = error;
        return true;
    }
}
