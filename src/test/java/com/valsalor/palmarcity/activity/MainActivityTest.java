/*
 * Starts the app as the launcher does and checks the home screen: four tabs, the home panel shown,
 * the banner slider filled with images from the test server and the app name as the title.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ServerTest {
    @Test
    public void launcherShowsFourTabsAndHome() throws Exception {
        logIn();
        // Resolving the launch intent through the package manager makes the test follow the
        // manifest's launcher entry; asSubclass fails if that entry is not MainActivity or a
        // subclass of it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch)
                .setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tablayout_ct);
        assertEquals(4, tabs.getChildCount());
        assertTrue(activity.findViewById(R.id.baozhuang_ll).isShown());
        final SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        // The slider's indicator gains children only once slides arrive from the server, so it is
        // polled.
        waitFor(() -> slider.getPagerIndicator().getChildCount() > 0);
        // The slide URL must point at the test server, showing the banner came from its answer.
        assertTrue(slider.getCurrentSlider().getUrl().startsWith(server.url()));
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
