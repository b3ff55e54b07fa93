// Stand-in for AndroidX MediatorLiveData: its sources (a SafeIterableMap) and active observer count.
package livedata;

import androidx.lifecycle.C_2;
import collections.LinkedEntry;

public class MergedLiveData extends C_2<Object> {
    public final Sources sources = new Sources();
    public int activeCount;

    public static class Sources {
        public LinkedEntry start;
        public LinkedEntry end;
        public int size;

        public LinkedEntry getEntry(Object key) {
            LinkedEntry entry = start;
            while (entry != null && !entry.key.equals(key)) {
                entry = entry.next;
            }
            return entry;
        }
    }
}
