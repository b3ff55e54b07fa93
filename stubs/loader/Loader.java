// Stand-in for androidx.loader's AsyncTaskLoader, loading by the work it is given.
package loader;

public class Loader {
    public final Runnable work;
    public int completions;
    public boolean canceled;
    public Object data;

    public Loader(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }

    public void complete(Object data, boolean canceled) {
        completions++;
        this.canceled = canceled;
        this.data = canceled ? null : data;
    }
}
