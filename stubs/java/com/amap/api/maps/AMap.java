/*
 * Stand-in for the AMap SDK's AMap (a plain stand-in: map rendering is not rebuilt). Markers are
 * rows of the MapView's list: a row with the icon and title (a tap is a marker click) and, under
 * it, the info window with title and snippet (a tap is an info window click). A tap beside the
 * rows is a map click. While my-location is enabled the device's fixes from LocationManager go to
 * the my-location listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView.
 */
public class AMap {

    public interface OnMarkerClickListener {
        /** True when the click is handled; otherwise the marker's info window is shown. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final LinearLayout list;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** The camera's centre, moved to the middle of the markers when addMarkers asks. */
    private LatLng target = new LatLng(0, 0);
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private LocationManager locationManager;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(LinearLayout list) {
        this.list = list;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Nothing is drawn for the device's position, so the style is not kept. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * Starts or stops taking the device's fixes (GPS and network) for the my-location listener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            stopLocation();
            return;
        }
        if (locationManager != null) {
            return;
        }
        locationManager = (LocationManager) list.getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, 2000, 0, locationListener,
                            Looper.getMainLooper());
                } catch (SecurityException e) {
                    Log.w("AMap", "no location permission", e);
                }
            }
        }
    }

    void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Adds a row per marker; with moveToCenter the camera goes to the middle of their bounds.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        if (moveToCenter && !options.isEmpty()) {
            double south = 90, north = -90, west = 180, east = -180;
            for (MarkerOptions option : options) {
                south = Math.min(south, option.getPosition().latitude);
                north = Math.max(north, option.getPosition().latitude);
                west = Math.min(west, option.getPosition().longitude);
                east = Math.max(east, option.getPosition().longitude);
            }
            target = new LatLng((south + north) / 2, (west + east) / 2);
        }
        return added;
    }

    private Marker addMarker(MarkerOptions option) {
        Context context = list.getContext();
        int padding = dp(8);

        TextView row = new TextView(context);
        row.setText(option.getTitle());
        row.setTextColor(Color.BLACK);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        if (option.getIcon() != null && option.getIcon().getBitmap() != null) {
            BitmapDrawable icon = new BitmapDrawable(context.getResources(), option.getIcon().getBitmap());
            icon.setBounds(0, 0, dp(16), dp(16));
            row.setCompoundDrawables(icon, null, null, null);
        }

        TextView window = new TextView(context);
        window.setText(option.getSnippet() == null ? option.getTitle()
                : option.getTitle() + "\n" + option.getSnippet());
        window.setTextColor(Color.DKGRAY);
        window.setBackgroundColor(Color.rgb(0xFF, 0xF8, 0xDC));
        window.setPadding(dp(32), padding, padding, padding);
        window.setVisibility(View.GONE);

        final Marker marker = new Marker(option, window, markers);
        markers.add(marker);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        list.addView(row);
        list.addView(window);
        return marker;
    }

    /**
     * A tap on the map beside the markers, at the camera's centre.
     */
    void mapClicked() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(target);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                list.getResources().getDisplayMetrics());
    }
}
