// Stand-in for Firestore's IndexManager.
package local;

import docmap.DocumentMap;
import java.util.Collection;
import java.util.List;
import model.IndexSpec;
import model.OffsetMarker;
import model.PathRef;
import query.ClientSession;

public interface IndexManager {
    void start();

    void addToCollectionParentIndex(PathRef collectionPath);

    List getCollectionParents(String collectionId);

    void addFieldIndex(IndexSpec index);

    void deleteFieldIndex(IndexSpec index);

    void deleteAllFieldIndexes();

    void createTargetIndexes(ClientSession target);

    List getDocumentsMatchingTarget(ClientSession target);

    int getIndexType(ClientSession target);

    Collection getFieldIndexes();

    OffsetMarker getMinOffset(ClientSession target);

    OffsetMarker getMinOffset(String collectionGroup);

    String getNextCollectionGroupToUpdate();

    void updateCollectionGroup(String collectionGroup, OffsetMarker offset);

    void updateIndexEntries(DocumentMap documents);
}
