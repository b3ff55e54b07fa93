// Stand-in for media3's DefaultMediaSourceFactory, shrunk.
package factory;

public class InstanceFactory {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }
}
