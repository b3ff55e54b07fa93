// Stand-in for Firebase components' RestrictedComponentContainer: hands out the components it holds.
package components;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ScopedContainer implements ComponentContainer {
    public final List<Object> components;

    public ScopedContainer(Object... components) {
        this.components = Arrays.asList(components);
    }

    /**
     * Unlike RestrictedComponentContainer, there is no check that the type was declared, which
     * there throws.
     */
    public Object get(Class type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return component;
            }
        }
        return null;
    }

    public Set<Object> getAll(Qualified qualified) {
        Set<Object> all = new LinkedHashSet<>();
        for (Object component : components) {
            if (qualified.type.isInstance(component)) {
                all.add(component);
            }
        }
        return all;
    }
}
