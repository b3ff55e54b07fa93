package com.baseflow.geolocator;

/** geolocator's location service: the count of its bound clients. */
public class GeolocatorLocationService {
    public static int z;
}
