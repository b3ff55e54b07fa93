// Stand-in for Firestore's ImmutableSortedMap of documents.
package docmap;

public class DocumentMap {
}
