// Stand-in for datatransport's EventStore.
package events;

public class EventStore {
}
