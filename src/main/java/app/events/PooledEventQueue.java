/*
 * Pools ten input events and two output holders, and keeps each filled input in a priority queue
 * ordered by SequencedEvent.compareTo. It turns inputs whose v time has been reached into outputs.
 * Callers take an empty input with e(), hand it back through c(), then pull results with d(),
 * while b() advances the current time and a() sets the discard limit. Inputs go back to freeEvents
 * once d(), c() or flush() is done with them. Outputs go back to freeOutputs only through
 * releaseOutputBuffer, which the kind 0 SwitchingTaskAdapter stored in each output's w calls.
 * Subclasses supply decode, isNewSubtitleDataAvailable and createSubtitle.
 */
package app.events;

import R4.A_2;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class PooledEventQueue implements Y1.e_2 {

    public long currentTime;

    public long nextSequence;

    public SequencedEvent dequeuedEvent;

    // Events timed before this are discarded; -9223372036854775807L means no limit.
    public long discardBefore;

    public final ArrayDeque freeEvents = new ArrayDeque();

    public final ArrayDeque freeOutputs = new ArrayDeque();

    /**
     * Filled inputs waiting for their v time, polled in compareTo order.
     */
    public final PriorityQueue pendingEvents = new PriorityQueue();

    public PooledEventQueue() {
        for (int i = 0; i < 10; i++) {
            this.freeEvents.add(new SequencedEvent(1));
        }
        for (int i = 0; i < 2; i++) {
            SwitchingTaskAdapter adapter = new SwitchingTaskAdapter(this, 0);
            Y1.c_2 output = new Y1.c_2();
            output.w = adapter;
            this.freeOutputs.add(output);
        }
        this.discardBefore = -9223372036854775807L;
    }

    public abstract A_2 createSubtitle();

    public abstract void decode(SequencedEvent sequencedEvent);

    public abstract boolean isNewSubtitleDataAvailable();

    @Override
    public final void a(long limit) {
        this.discardBefore = limit;
    }

    @Override
    public final void b(long time) {
        this.currentTime = time;
    }

    @Override
    public final void c(Y1.i_2 input) {
        // The input must be the one e() handed out and not yet returned.
        d1.a_2.d(input == this.dequeuedEvent);
        SequencedEvent event = (SequencedEvent) input;
        long limit = this.discardBefore;
        // With discardBefore at 5000, an event with v 4000 goes straight back to the pool, while
        // one with v 5000 is queued with the next sequence number, 0 right after a flush.
        if (limit == -9223372036854775807L || event.v >= limit) {
            event.sequence = this.nextSequence;
            this.nextSequence++;
            this.pendingEvents.add(event);
        } else {
            event.e();
            this.freeEvents.add(event);
        }
        this.dequeuedEvent = null;
    }

    @Override
    public Y1.c_2 d() {
        // Without a free output nothing can be delivered, so ready inputs stay queued until
        // releaseOutputBuffer adds one back.
        if (this.freeOutputs.isEmpty()) {
            return null;
        }
        while (!this.pendingEvents.isEmpty()) {
            SequencedEvent next = (SequencedEvent) this.pendingEvents.peek();
            // Stops at the first event whose v is after currentTime, so b() must advance the time
            // before that event is delivered.
            if (next.v > this.currentTime) {
                return null;
            }
            SequencedEvent event = (SequencedEvent) this.pendingEvents.poll();
            // An event for which c(4) holds yields an output marked with a(4) and no data.
            if (event.c(4)) {
                Y1.c_2 output = (Y1.c_2) this.freeOutputs.pollFirst();
                output.a(4);
                event.e();
                this.freeEvents.add(event);
                return output;
            }
            decode(event);
            // When decoding gives no new data, the input is recycled and the loop tries the next
            // ready event, so one call can consume several inputs.
            if (isNewSubtitleDataAvailable()) {
                A_2 buffer = createSubtitle();
                Y1.c_2 output = (Y1.c_2) this.freeOutputs.pollFirst();
                long time = event.v;
                output.c = time;
                output.e = buffer;
                output.f = time;
                event.e();
                this.freeEvents.add(event);
                return output;
            }
            event.e();
            this.freeEvents.add(event);
        }
        return null;
    }

    public void releaseOutputBuffer(Y1.c_2 output) {
        output.clear();
        this.freeOutputs.add(output);
    }

    @Override
    public final Object e() {
        // Only one input may be out at a time, and null comes back when all ten are queued or
        // held.
        d1.a_2.h(this.dequeuedEvent == null);
        if (this.freeEvents.isEmpty()) {
            return null;
        }
        SequencedEvent event = (SequencedEvent) this.freeEvents.pollFirst();
        this.dequeuedEvent = event;
        return event;
    }

    @Override
    public void flush() {
        // Resets numbering and time and returns queued and held inputs to the pool, while
        // discardBefore keeps its value and outputs already handed out are not reclaimed.
        this.nextSequence = 0L;
        this.currentTime = 0L;
        while (!this.pendingEvents.isEmpty()) {
            SequencedEvent event = (SequencedEvent) this.pendingEvents.poll();
            event.e();
            this.freeEvents.add(event);
        }
        SequencedEvent pending = this.dequeuedEvent;
        if (pending != null) {
            pending.e();
            this.freeEvents.add(pending);
            this.dequeuedEvent = null;
        }
    }

    @Override
    public void release() {
    }
}
