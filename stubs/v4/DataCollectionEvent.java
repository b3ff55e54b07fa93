// Stand-in for Firebase's events Event, carrying a data collection change.
package v4;

import events.EventPayload;

public final class DataCollectionEvent {
    public final EventPayload payload;

    public DataCollectionEvent(EventPayload payload) {
        this.payload = payload;
    }
}
