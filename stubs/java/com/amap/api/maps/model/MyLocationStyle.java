// Stand-in for the AMap SDK's MyLocationStyle (a plain stand-in: map rendering is not rebuilt).
package com.amap.api.maps.model;

/**
 * How the device's position is drawn on the map; the stand-in draws no map, so it is not kept.
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
