// Stand-in for Firestore's AggregateField.SumAggregateField.
package app.model;

public class SumSpec extends AggregateSpec {
    public SumSpec(String fieldPath) {
        super("sum", fieldPath);
    }
}
