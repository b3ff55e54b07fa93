package dispatch;

/** cloud_firestore's Pigeon enums; values(index) as the merged helper gives them. */
public final class aggregateTypes {
    public enum AggregateSource { SERVER }

    public enum AggregateType { COUNT, SUM, AVERAGE }

    public enum PersistenceCacheIndexManagerRequest { ENABLE_INDEX_AUTO_CREATION, DISABLE_INDEX_AUTO_CREATION, DELETE_ALL_INDEXES }

    public static Object[] values(int index) {
        // Only 1 maps to AggregateSource; every other index yields the index manager requests.
        return index == 1 ? AggregateSource.values() : PersistenceCacheIndexManagerRequest.values();
    }
}
