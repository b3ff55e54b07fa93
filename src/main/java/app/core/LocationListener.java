package app.core;

/**
 * The listener type of geolocator's location client for the location service's state.
 */
public interface LocationListener {
}
