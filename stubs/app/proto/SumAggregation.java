// Stand-in for the Firestore v1 proto Aggregation.Sum.
package app.proto;

import com.google.protobuf.C_2;

public class SumAggregation {
    public FieldReference field;

    public static C_2 newBuilder() {
        return new C_2(new SumAggregation());
    }

    public static void setField(SumAggregation message, FieldReference field) {
        message.field = field;
    }
}
