// Stand-in for a Consumer.
package listeners;

public interface Callback {
    void accept(Object value);
}
