// Stand-in for Firestore's Stream.State.
package network;

public enum StreamStatus {
    Initial, Open, Error
}
