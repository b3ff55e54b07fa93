// Stand-in for the Activity type that geolocator's location client takes in startPositionUpdates.
package runtime;

public interface Environment {
}
