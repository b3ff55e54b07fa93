// Stand-in for Firestore's AggregateField.CountAggregateField.
package app.model;

public class CountSpec extends AggregateSpec {
    public CountSpec() {
        super("count", null);
    }
}
