/*
 * An immutable latitude and longitude pair: both fields are set once in the constructor and only
 * read after that.
 */
package com.valsalor.palmarcity.utils;

/**
 * Location
 * Description：经纬度坐标
 */
public class Location {

    private double lat;
    private double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
