package app.core;

/**
 * The position callback type of geolocator's location client (startPositionUpdates).
 */
public interface LocationSettings {
}
