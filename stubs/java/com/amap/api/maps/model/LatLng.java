// Stand-in for the AMap SDK's LatLng (a plain stand-in: map rendering is not rebuilt).
package com.amap.api.maps.model;

/**
 * A point on the map in degrees.
 */
public class LatLng {

    /**
     * No equals or hashCode is defined here, so two points with the same coordinates compare
     * unequal, unlike the SDK's LatLng.
     */
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
