// Stand-in for the Firestore v1 proto Aggregation.Count.
package app.proto;

public class CountAggregation {
    private static final CountAggregation DEFAULT = new CountAggregation();

    public static CountAggregation getDefaultInstance() {
        return DEFAULT;
    }
}
