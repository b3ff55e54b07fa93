// Stand-in for Firebase's merged event payload classes; kind 0 is DataCollectionDefaultChange.
package events;

public final class EventPayload {
    public final int kind;

    public EventPayload(int kind) {
        this.kind = kind;
    }
}
