package firebase.aggregate;

import dispatch.aggregateTypes;

/** cloud_firestore's Pigeon AggregateQuery: the aggregate's type and the field it reads. */
public class AggregateField {
    public aggregateTypes.AggregateType type;
    public String field;
}
