// Stand-in for Firestore's ReferenceDelegate.
package persistence;

import app.dispatch4.TargetState;
import app.holder.RpcChannel;
import documents.DocKey;

public interface ReferenceTracker {
    void init();

    void addItem(DocKey key);

    void addListener(DocKey key);

    void removeListener(DocKey key);

    void setRegistry(RpcChannel pins);

    long getSequenceNumber();

    void removeItemAt(TargetState target);

    void toggleItem(DocKey key);

    void commitTransaction();
}
