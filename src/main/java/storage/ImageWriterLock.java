package storage;

import java.util.ArrayList;

/** FlutterFirebaseStorageTask: the tasks in progress, each by the action that cancels it. */
public class ImageWriterLock {
    public static final ArrayList<Runnable> inProgressTasks = new ArrayList<>();

    public static void acquire() {
        // The cancel actions run while the list's lock is held, and then the list is emptied.
        synchronized (inProgressTasks) {
            for (Runnable cancel : inProgressTasks) {
                cancel.run();
            }
            inProgressTasks.clear();
        }
    }
}
