// Stand-in for Firebase components' Qualified, unqualified form.
package components;

public class Qualified {
    public final Class type;

    protected Qualified(Class type) {
        this.type = type;
    }

    public static Qualified of(Class type) {
        return new Qualified(type);
    }
}
