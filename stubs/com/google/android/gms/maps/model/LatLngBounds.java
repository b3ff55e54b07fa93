// Stand-in for Maps' LatLngBounds.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No latitude-order check, unlike Maps.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
