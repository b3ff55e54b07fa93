// Stand-in for Guava's Supplier, under the name that the media3 supplier implements.
package suppliers;

public interface Listener extends com.google.common.base.Supplier<Object> {
}
