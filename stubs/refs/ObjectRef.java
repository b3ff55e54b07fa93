// Stand-in for kotlin.jvm.internal.Ref.ObjectRef.
package refs;

public class ObjectRef {
    public Object value;
}
