package com.valsalor.palmarcity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The home and local tabs of the main screen, against the replacement server.
 */
public class HomeJobsTest extends ServerTest {
    private MainActivity main;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View home(int id) {
        return fragment(0).getView().findViewById(id);
    }

    private Fragment fragment(int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab);
    }

    private Intent next() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsTheBannerAndEachTileOpensItsScreen() throws Exception {
        logIn();
        start();
        SliderLayout slider = (SliderLayout) home(R.id.slider);
        waitFor(() -> slider.getPagerIndicator().getChildCount() == 3);
        assertSame(main.findViewById(R.id.custom_indicator), slider.getPagerIndicator());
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
            assertEquals(screen.getName() + tile[2], intent.getComponent().getClassName() + intent.getStringExtra("type"));
            assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void refusedTokenOpensLoginForBannerAndInstallation() throws Exception {
        start();
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                ShadowToast.reset();
                click(home(R.id.baozhuang_ll));
            }
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertEquals(main.getString(R.string.login_again), ShadowToast.getTextOfLatestToast());
        }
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
        for (int id : new int[]{R.id.jiazheng_ll, R.id.info_ll}) {
            ShadowToast.reset();
            click(local.findViewById(id));
            assertEquals("正在开发中...", ShadowToast.getTextOfLatestToast());
        }
    }
}
