// Stand-in for Firebase components' RestrictedComponentContainer: only the declared dependencies are served.
package l4;

import components.Qualified;
import java.util.Set;

public class r_2 implements b_2 {
    public final components.ComponentContainer delegate;
    public final Set<Class> allowed;

    public r_2(components.ComponentContainer delegate, Set<Class> allowed) {
        this.delegate = delegate;
        this.allowed = allowed;
    }

    @Override
    public Object get(Class type) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return delegate.get(type);
    }

    /**
     * Serves any set unchecked; Firebase throws for undeclared set dependencies.
     */
    @Override
    public Set getAll(Qualified qualified) {
        return delegate.getAll(qualified);
    }
}
