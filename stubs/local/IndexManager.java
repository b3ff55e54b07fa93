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

    void addKey(PathRef collectionPath);

    List getSubscribers(String collectionId);

    void onFieldChanged(IndexSpec index);

    void onFieldRemoved(IndexSpec index);

    void onDestroy();

    void onUpdate(ClientSession target);

    List getTiles(ClientSession target);

    int getPriority(ClientSession target);

    Collection getNotifications();

    OffsetMarker getDefaultTarget(ClientSession target);

    OffsetMarker getSettings(String collectionGroup);

    String getTag();

    void onRecordChanged(String collectionGroup, OffsetMarker offset);

    void onSessionChange(DocumentMap documents);
}
