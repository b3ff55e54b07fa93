// Stand-in for Firebase components' ComponentContainer.
package components;

import java.util.Set;

public interface ComponentContainer extends Container {
    Object get(Class type);

    Set getAll(Qualified qualified);
}
