/*
 * One requested aggregate: its type and the field it applies to.
 */
package firebase.aggregate;

import dispatch.aggregateTypes;

/** cloud_firestore's Pigeon AggregateQuery. */
public class AggregateField {
    public aggregateTypes.AggregateType type;
    public String field;
}
