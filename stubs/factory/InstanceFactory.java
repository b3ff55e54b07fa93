// Stand-in for media3's DefaultMediaSourceFactory, merged under a kind and shrunk to no fields.
package factory;

public class InstanceFactory {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }
}
