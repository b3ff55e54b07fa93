// Stand-in for Firestore's AggregateField.AverageAggregateField.
package app.model;

public class AverageSpec extends AggregateSpec {
    public AverageSpec(String fieldPath) {
        super("average", fieldPath);
    }
}
