/*
 * Checks the map tab of MainActivity with native graphics, so the marker bitmaps have real pixels
 * to read. openMapTab logs in, grants both location permissions, taps the second tab and idles the
 * main looper. It then keeps the first child of the MapView's first child as rows. The tests read
 * rows in pairs: an even child is a marker showing its title and icon, and the odd child after it
 * is that marker's info window. navigate taps through a window into the navigation dialog and
 * returns the intent handed to the map app that infoWindowOffersARouteFromTheLastFix registers in
 * the package manager.
 */
package com.valsalor.palmarcity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.activity.MainActivity;
import com.valsalor.palmarcity.views.NativeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map tab: the outlets as markers, their info windows and the navigation dialog.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest extends ServerTest {
    /**
     * Package of the map app the routing test registers; navigate asserts that the route intent
     * targets it.
     */
    private static final String AMAP = "com.autonavi.minimap";
    private MainActivity main;
    /**
     * Set by openMapTab and fetched again after a view rebuild. It holds marker and window views
     * alternately.
     */
    private ViewGroup rows;

    /** Launches the app as a user does and taps the map tab. */
    private void openMapTab() throws Exception {
        logIn();
        // Granted before the activity is built, so the tab starts with location access already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tablayout_ct)).getChildAt(1).performClick();
        // Runs work posted by the tab switch, so the markers exist before rows is read.
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = (MapView) main.findViewById(R.id.map);
        rows = (ViewGroup) ((ViewGroup) map.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void outletsShowWithTitlesAddressesAndKindColours() throws Exception {
        openMapTab();
        // 84 children make 42 markers, each followed by its info window.
        assertEquals(84, rows.getChildCount());
        int red = 0, orange = 0, blue = 0;
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            TextView row = (TextView) rows.getChildAt(i);
            String window = ((TextView) rows.getChildAt(i + 1)).getText().toString();
            // A window's first line is its marker's title; further lines follow it.
            assertTrue(window.startsWith(row.getText() + "\n"));
            Bitmap icon = ((BitmapDrawable) row.getCompoundDrawables()[0]).getBitmap();
            // The centre pixel of the marker's left drawable gives its kind colour. Only exact
            // opaque red, orange or blue is counted.
            int pixel = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
            red += pixel == 0xFFFF0000 ? 1 : 0;
            orange += pixel == 0xFFFFA500 ? 1 : 0;
            blue += pixel == 0xFF0000FF ? 1 : 0;
        }
        // 6 + 21 + 15 = 42, so every marker matched exactly one colour.
        assertEquals(6, red);
        assertEquals(21, orange);
        assertEquals(15, blue);
        assertTrue(((TextView) rows.getChildAt(1)).getText().toString().contains("供热收费"));
    }

    @Test
    public void markerTapShowsItsWindowMapTapHidesIt() throws Exception {
        openMapTab();
        // Child 5 is the window of the third marker, child 4.
        View window = rows.getChildAt(5);
        rows.getChildAt(4).performClick();
        assertEquals(View.VISIBLE, window.getVisibility());
        // A tap on the marker container itself must hide the open window.
        rows.performClick();
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void mapViewBuiltAgainShowsTheOutletsOnce() throws Exception {
        openMapTab();
        Fragment map = main.getSupportFragmentManager().getFragments().get(1);
        rebuildView(map);
        // The rebuilt fragment has a new MapView, so rows is fetched again; 84 once more shows the
        // markers were not added twice.
        rows = (ViewGroup) ((ViewGroup) ((MapView) main.findViewById(R.id.map)).getChildAt(0)).getChildAt(0);
        assertEquals(84, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());
    }

    @Test
    public void infoWindowOffersARouteFromTheLastFix() throws Exception {
        ComponentName amap = new ComponentName(AMAP, AMAP + ".MapActivity");
        // Registers the map app's activity with a default geo VIEW filter, so the navigation
        // dialog has an installed app to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(amap);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(amap, geo);
        openMapTab();
        String title = ((TextView) rows.getChildAt(0)).getText().toString();

        // No fix has arrived yet, so the route carries only the destination coordinates.
        Intent route = navigate(title);
        assertTrue(route.getDataString().startsWith("amapuri://route/plan/?dlat=40.123957&dlon=116.641881"));
        assertFalse(route.getDataString().contains("slat"));

        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.13);
        fix.setLongitude(116.65);
        fix.setTime(System.currentTimeMillis());
        // Feeds a GPS fix through the shadow location manager. The idle lets main-looper listeners
        // receive it before the next route is built.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The second route now starts from the last fix.
        assertTrue(navigate(title).getDataString().contains("&slat=40.13&slon=116.65"));
    }

    /** Taps the first outlet's info window, then the map app in the dialog; returns the route handed over. */
    private Intent navigate(String title) {
        // Tapping the marker opens its window, and tapping the window opens the navigation dialog.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        NativeDialog dialog = (NativeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("导航到" + title, shadowOf(dialog).getTitle().toString());
        // The dialog's content holds the app list as its first child. Position 0 must be the
        // registered map app, as the package assert below checks.
        ListView apps = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        apps.performItemClick(null, 0, 0);
        // The start is read from the application shadow rather than the activity's.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AMAP, route.getPackage());
        return route;
    }
}
