/*
 * All three values are set once in the constructor and never changed. The position uses the AMap
 * LatLng type, which the AMap marker API takes as a position.
 */
package com.valsalor.palmarcity.bean;

import com.amap.api.maps.model.LatLng;

/**
 * One payment outlet on the map: its title, its address and where it is.
 */
public class MarkerBean {
    private String title;
    private String address;
    private LatLng latLng;

    public MarkerBean(String title, String address, LatLng latLng) {
        this.title = title;
        this.address = address;
        this.latLng = latLng;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
