/*
 * Stand-in for the AMap SDK's Marker (a plain stand-in: map rendering is not rebuilt). Its info
 * window is a view under the marker's row on the map; one window of a map is shown at a time.
 */
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

/**
 * A marker on the map.
 */
public class Marker {

    private final MarkerOptions options;
    private final View infoWindow;
    private final List<Marker> mapMarkers;

    /**
     * @param infoWindow the view showing this marker's info window, hidden until shown
     * @param mapMarkers the markers of the same map, this one included
     */
    public Marker(MarkerOptions options, View infoWindow, List<Marker> mapMarkers) {
        this.options = options;
        this.infoWindow = infoWindow;
        this.mapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /**
     * Shows this marker's window and hides the one shown before.
     */
    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            if (marker != this) {
                marker.hideInfoWindow();
            }
        }
        infoWindow.setVisibility(View.VISIBLE);
    }

    public void hideInfoWindow() {
        infoWindow.setVisibility(View.GONE);
    }

    public boolean isInfoWindowShown() {
        return infoWindow.getVisibility() == View.VISIBLE;
    }
}
