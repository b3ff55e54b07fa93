// Stand-in for a CameraX observable's observer lists.
package tasks;

import java.util.ArrayList;
import java.util.HashSet;

public class ListenerRegistry {
    public final Owner owner = new Owner();
    public final HashSet<Object> listeners = new HashSet<>();

    public static class Owner {
        public final ArrayList<Object> observers = new ArrayList<>();
    }
}
