// Stand-in for Firebase components' ComponentFactory.
package l4;

public interface c_2 {
    Object create(b_2 container);
}
