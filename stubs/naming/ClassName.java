// Stand-in for Guava's MoreObjects.ToStringHelper, with no values added.
package naming;

public class ClassName {
    public final String className;

    public ClassName(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "{}";
    }
}
