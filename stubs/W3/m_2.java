// Stand-in for a Supplier.
package W3;

public interface m_2 {
    Object get();
}
