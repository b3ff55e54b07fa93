// Stand-in for AndroidX core's util.Consumer.
package functional;

public interface Callback<T> {
    void accept(T value);
}
