// Stand-in for Play services' Objects.ToStringHelper ("Name{a=1, b=2}"); add takes the value first.
package rpc;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
    private final List<String> entries = new ArrayList<>();
    private final Object instance;

    public ToStringHelper(Object instance) {
        this.instance = instance;
    }

    public ToStringHelper add(Object value, String name) {
        entries.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        return instance.getClass().getSimpleName() + "{" + String.join(", ", entries) + "}";
    }
}
