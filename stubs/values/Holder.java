// Stand-in for Firebase components' Lazy, holding a value that it was given.
package values;

public class Holder {
    private final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
