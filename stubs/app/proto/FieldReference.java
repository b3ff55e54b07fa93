// Stand-in for the Firestore v1 proto StructuredQuery.FieldReference.
package app.proto;

import com.google.protobuf.C_2;

public class FieldReference {
    public String fieldPath;

    public static C_2 newBuilder() {
        return new C_2(new FieldReference());
    }

    /**
     * Keeps a null; the proto setter throws.
     */
    public static void setFieldPath(FieldReference message, String fieldPath) {
        message.fieldPath = fieldPath;
    }
}
