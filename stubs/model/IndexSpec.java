// Stand-in for Firestore's FieldIndex.
package model;

public class IndexSpec {
}
