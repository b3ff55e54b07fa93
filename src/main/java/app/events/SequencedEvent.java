/*
 * Input event that PooledEventQueue keeps in a PriorityQueue, ordered by whether c(4) holds, then
 * by v, then by sequence.
 */
package app.events;

public final class SequencedEvent extends Y1.i_2 implements Comparable {

    // Order in which the event was queued, used to break timestamp ties.
    public long sequence;

    @Override
    public final int compareTo(Object obj) {
        SequencedEvent other = (SequencedEvent) obj;
        // Events where c(4) holds sort after all others, and equal v falls back to sequence, so
        // with v 10 and 10 and sequences 3 and 1, the sequence 1 event comes first.
        if (c(4) != other.c(4)) {
            return c(4) ? 1 : -1;
        } else {
            long timeDiff = this.v - other.v;
            if (timeDiff != 0) {
                return timeDiff <= 0 ? -1 : 1;
            } else {
                long sequenceDiff = this.sequence - other.sequence;
                if (sequenceDiff == 0) {
                    return 0;
                }
                return sequenceDiff <= 0 ? -1 : 1;
            }
        }
    }

    public SequencedEvent(int mode) {
        super(mode);
    }
}
