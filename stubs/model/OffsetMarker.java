// Stand-in for Firestore's IndexOffset.
package model;

public class OffsetMarker {
    public static final OffsetMarker NONE = new OffsetMarker();
}
