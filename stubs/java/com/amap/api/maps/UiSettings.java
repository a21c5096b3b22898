// Stand-in for the AMap SDK's UiSettings (a plain stand-in: map rendering is not rebuilt).
package com.amap.api.maps;

/**
 * The map's own controls; the stand-in draws none.
 */
public class UiSettings {

    /** No button is drawn: the position comes from the device while my-location is enabled. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
