package com.baseflow.geolocator;

/** geolocator's location service. */
public class GeolocatorLocationService {
    public static int z;
}
