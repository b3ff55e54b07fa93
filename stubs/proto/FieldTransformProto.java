// Stand-in for Firestore's DocumentTransform.FieldTransform proto.
package proto;

public class FieldTransformProto {
    public final String fieldPath;
    public final Object transform;

    public FieldTransformProto(String fieldPath, Object transform) {
        this.fieldPath = fieldPath;
        this.transform = transform;
    }
}
