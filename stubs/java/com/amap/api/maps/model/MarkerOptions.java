// Stand-in for the AMap SDK's MarkerOptions (a plain stand-in: map rendering is not rebuilt).
package com.amap.api.maps.model;

/**
 * What a marker shows, set in a chain before AMap adds it.
 */
public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Markers are rows of a list here: there is nothing to drag. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** Markers are rows of a list here: there is no map plane to lie flat on. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
