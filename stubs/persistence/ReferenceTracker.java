// Stand-in for Firestore's ReferenceDelegate.
package persistence;

import app.dispatch4.TargetState;
import app.holder.RpcChannel;
import documents.DocKey;

public interface ReferenceTracker {
    void init();

    void removeReference(DocKey key);

    void removeMutationReference(DocKey key);

    void addReference(DocKey key);

    void setRegistry(RpcChannel pins);

    long getSequenceNumber();

    void removeTarget(TargetState target);

    void toggleItem(DocKey key);

    void commitTransaction();
}
