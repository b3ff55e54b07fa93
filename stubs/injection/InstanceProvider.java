// Stand-in for Dagger's InstanceFactory.
package injection;

public class InstanceProvider {
    public final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }
}
