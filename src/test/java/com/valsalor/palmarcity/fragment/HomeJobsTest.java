/*
 * Drives the home and local tabs of MainActivity against the server held by the ServerTest base,
 * which also supplies logIn, click, waitFor and rebuildView. Each test builds the activity, either
 * through start or through its own controller, and then finds views inside the first or third
 * fragment of the support fragment manager. Results from server replies arrive off the main
 * thread, so the tests wait on the started-activity queue or on toasts. The helpers all read the
 * shared main field, so start (or a test's own build) must run before home, fragment or next.
 * Whether logIn runs first decides what the server answers, so tests that expect the login screen
 * skip it.
 */
package com.valsalor.palmarcity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.activity.BaoZhuangListActivity;
import com.valsalor.palmarcity.activity.BindActivity;
import com.valsalor.palmarcity.activity.BindUserListActivity;
import com.valsalor.palmarcity.activity.CodeGetActivity;
import com.valsalor.palmarcity.activity.LoginActivity;
import com.valsalor.palmarcity.activity.MainActivity;
import com.valsalor.palmarcity.activity.NewsListActivity;
import com.valsalor.palmarcity.activity.ServiceItemActivity;
import com.valsalor.palmarcity.activity.ServiceWorkActivity;
import com.valsalor.palmarcity.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The home and local tabs of the main screen, against the replacement server.
 */
public class HomeJobsTest extends ServerTest {
    /**
     * The screen under test, set by start or by a test's own builder; home, fragment and next all
     * read it.
     */
    private MainActivity main;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Looks the id up only inside the home tab's fragment view, so views elsewhere in the activity
     * are not found here.
     */
    private View home(int id) {
        return fragment(0).getView().findViewById(id);
    }

    /**
     * Relies on the fragment manager listing fragments in tab order: 0 is home and 2 is local. An
     * index not yet added would make get throw.
     */
    private Fragment fragment(int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab);
    }

    private Intent next() throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so each call to next yields a
        // newer start. The one-element array carries the result out of the lambda, which may only
        // capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsTheBannerAndEachTileOpensItsScreen() throws Exception {
        logIn();
        start();
        SliderLayout slider = (SliderLayout) home(R.id.slider);
        // The slider fills asynchronously, so three indicator dots mean all three banners from the
        // reply have been added.
        waitFor(() -> slider.getPagerIndicator().getChildCount() == 3);
        // The slider must use the layout's custom indicator, not a default one of its own.
        assertSame(main.findViewById(R.id.custom_indicator), slider.getPagerIndicator());
        // Each row holds the tile's view id, the screen it must start, and the expected "type"
        // extra, or null where the tile passes none.
        Object[][] tiles = {
                {R.id.tv_right, LoginActivity.class, null},
                {R.id.user_binder, BindActivity.class, null},
                {R.id.chongzhi_ll, BindUserListActivity.class, "chongzhi"},
                {R.id.search_ll, BindUserListActivity.class, "search"},
                {R.id.fenxi_ll, BindUserListActivity.class, "fenxi"},
                {R.id.weixiu_ll, BindUserListActivity.class, "baoxiu"},
                {R.id.news_ll, NewsListActivity.class, "appnews"},
                {R.id.notifications_ll, NewsListActivity.class, "notice"},
                {R.id.get_code, CodeGetActivity.class, null},
                {R.id.fuwu_ll, ServiceWorkActivity.class, null},
                {R.id.item_ll, ServiceItemActivity.class, null},
                {R.id.baozhuang_ll, BaoZhuangListActivity.class, null}};
        for (Object[] tile : tiles) {
            click(home((Integer) tile[0]));
            Intent intent = next();
            Class<? extends Activity> screen = ((Class<?>) tile[1]).asSubclass(Activity.class);
            // Class name and extra are joined so one assert covers both. For a null extra both
            // sides end in "null", e.g. LoginActivity's name followed by "null".
            assertEquals(screen.getName() + tile[2], intent.getComponent().getClassName() + intent.getStringExtra("type"));
            // Launching the target with the very intent the tile sent proves the screen accepts it
            // and does not finish at once.
            assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void refusedTokenOpensLoginForBannerAndInstallation() throws Exception {
        start();
        // Runs without logIn. Pass 0 expects the banner request's refusal alone to open login;
        // pass 1 taps the installation tile and expects the same screen and toast.
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                // Clears the first pass's toast, so the assert below can only match a toast raised
                // by this tap.
                ShadowToast.reset();
                click(home(R.id.baozhuang_ll));
            }
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertEquals(main.getString(R.string.login_again), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Logged out, then in: the banner, installation list and Mine tab replies come after closing. */
    @Test
    public void repliesAfterTheMainScreenClosedOpenNothing() throws Exception {
        // Runs logged out and then logged in; the logIn of the second pass stays in effect for it.
        for (boolean in : new boolean[]{false, true}) {
            if (in) {
                logIn();
            }
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            synchronized (server) { // the server answers under this lock: only once the screen is gone
                main = controller.setup().get();
                click(home(R.id.baozhuang_ll));
                // The activity is destroyed while the lock is still held, so every reply is
                // handled after the screen is gone.
                controller.pause().stop().destroy();
            }
            // Logged out, each of the three toasts its refusal; logged in, the probe keeps the flag.
            waitFor(() -> in ? PrefUtils.getBoolean("is_login", false) : ShadowToast.shownToastCount() == 3);
            // main still refers to the destroyed instance; no late reply may have started a screen
            // from it.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void homeViewBuiltAgainShowsEachBannerOnce() throws Exception {
        logIn();
        start();
        SliderLayout first = (SliderLayout) home(R.id.slider);
        waitFor(() -> first.getPagerIndicator().getChildCount() == 3);
        Fragment home = fragment(0);
        // Rebuilds the home fragment's view hierarchy, giving it a new slider that must not
        // receive the banners twice.
        rebuildView(home);
        SliderLayout slider = (SliderLayout) home.getView().findViewById(R.id.slider);
        waitFor(() -> slider.getPagerIndicator().getChildCount() > 0);
        // Waiting for any dot and then requiring exactly three catches a repeated load that would
        // show six.
        assertEquals(3, slider.getPagerIndicator().getChildCount());
    }

    @Test
    public void localTabKeepsItsTitleWhenTheScreenIsBuiltAgain() throws Exception {
        // recreate destroys and rebuilds the activity, so the fragments come back from saved state
        // before the title is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(main.getString(R.string.home_local),
                ((TextView) fragment(2).getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void localTabTilesSayInDevelopment() throws Exception {
        logIn();
        start();
        ((ViewGroup) main.findViewById(R.id.tablayout_ct)).getChildAt(2).performClick();
        waitFor(() -> fragment(2).isVisible());
        View local = fragment(2).getView();
        assertEquals(main.getString(R.string.home_local),
                ((TextView) local.findViewById(R.id.tv_title)).getText().toString());
        // Both local tiles must give the same in-development toast. The reset before each tap
        // keeps the first tile's toast from passing the second.
        for (int id : new int[]{R.id.jiazheng_ll, R.id.info_ll}) {
            ShadowToast.reset();
            click(local.findViewById(id));
            assertEquals("正在开发中...", ShadowToast.getTextOfLatestToast());
        }
    }
}
