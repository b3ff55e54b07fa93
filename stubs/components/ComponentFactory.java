// Stand-in for Firebase components' ComponentFactory. Its implementers take the container under
// either name, so each form hands on to the other.
package components;

public interface ComponentFactory {
    default Object create(Container container) {
        return create((ComponentContainer) container);
    }

    default Object create(ComponentContainer container) {
        return create((Container) container);
    }
}
