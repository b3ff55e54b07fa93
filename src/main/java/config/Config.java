package config;

/**
 * A callback type of geolocator's location client (getLastKnownPosition's parameters).
 */
public interface Config {
}
