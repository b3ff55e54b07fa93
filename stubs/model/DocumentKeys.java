// Stand-in for Firestore's FieldIndex as the holder of its semantic comparator.
package model;

import app.dispatch4.KeyComparator;

public class DocumentKeys {
    public static final KeyComparator comparator = new KeyComparator();
}
