package callbacks;

/**
 * The error callback type of geolocator's location client (startPositionUpdates).
 */
public interface Callback {
}
