// Stand-in for Firestore's Index.IndexField.Order proto enum.
package indexproto;

public enum IndexOrder {
    ORDER_UNSPECIFIED, ASCENDING, DESCENDING
}
