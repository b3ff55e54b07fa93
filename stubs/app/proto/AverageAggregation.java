// Stand-in for the Firestore v1 proto Aggregation.Average.
package app.proto;

import com.google.protobuf.C_2;

public class AverageAggregation {
    public FieldReference field;

    public static C_2 newBuilder() {
        return new C_2(new AverageAggregation());
    }

    /**
     * Keeps a null; the proto setter throws.
     */
    public static void setField(AverageAggregation message, FieldReference field) {
        message.field = field;
    }
}
