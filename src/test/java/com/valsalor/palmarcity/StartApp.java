/*
 * Launches the app's launcher activity on a 360x640dp xhdpi Robolectric device with native
 * graphics. Before that, it points every host at a fresh UtilityServer and logs in the seed user.
 * It waits until the slider has been laid out and queued main-thread work has run. It then walks
 * the window's view tree to print every shown, non-empty text, and renders the decor view into a
 * PNG.
 */
package com.valsalor.palmarcity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsalor.palmarcity.server.UtilityServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app as a user meets it, with Robolectric as the device and the replacement
 * server as the utility's servers. A returning user (the seed user, logged in) opens the app from
 * the launcher; the texts on the screen are printed and target/screen.png is written.
 * Run it by name: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        UtilityServer server = UtilityServer.start();
        ServerTest.pointHostsAt(server);
        ServerTest.logIn();
        // The activity class comes from the manifest's launcher intent rather than being named
        // here, so the test starts whatever screen the launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        final View slider = activity.findViewById(R.id.slider);
        ServerTest.waitFor(() -> slider.getWidth() > 0);
        // Gives background requests half a second of real time to finish before the screen is
        // read.
        Thread.sleep(500);
        ServerTest.waitFor(() -> true);
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":\n" + texts);
        // The bitmap is sized from the laid-out decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist under the working directory or
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also needs every ancestor to be visible, so texts inside hidden containers are
        // left out.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
