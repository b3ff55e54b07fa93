// Stand-in for Firestore's IndexManager: the field indexes it is configured with.
package app.dispatch4;

import java.util.ArrayList;
import java.util.Collection;

public class LocalStore {
    public final ArrayList<Object> fieldIndexes = new ArrayList<>();

    public Collection getAllKeys() {
        return new ArrayList<>(fieldIndexes);
    }
}
