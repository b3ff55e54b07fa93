// Stand-in for the method references IndexManager::addFieldIndex (0) and ::deleteFieldIndex (1).
package app.dispatch4;

import java.util.function.Consumer;

public class ChangeCallback implements Consumer<Object> {
    public final LocalStore indexManager;
    public final int kind;

    public ChangeCallback(LocalStore indexManager, int kind) {
        this.indexManager = indexManager;
        this.kind = kind;
    }

    @Override
    public void accept(Object index) {
        if (kind == 0) {
            indexManager.fieldIndexes.add(index);
        } else {
            indexManager.fieldIndexes.remove(index);
        }
    }
}
