/*
 * Base for Robolectric tests that talk to a local UtilityServer. Before each test a fresh server
 * starts and every CityUris host points at it. After each test the main looper is drained and then
 * the server stops. Static helpers drive the UI synchronously and log the seed user in through the
 * app's own client, storing the token where the app reads it.
 */
package com.valsalor.palmarcity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valsalor.palmarcity.bean.LoginBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.server.UtilityServer;
import com.valsalor.palmarcity.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Base of the tests that run a job against the replacement server: every host points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "12345678";
    protected UtilityServer server;

    @Before
    public void startServer() {
        server = UtilityServer.start();
        pointHostsAt(server);
    }

    /**
     * Runs what the test left posted, such as ButterKnife turning taps back on after a tap.
     */
    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    public static void pointHostsAt(UtilityServer server) {
        CityUris.BASE_HOST = server.url();
        CityUris.CALL_HOST = server.url();
        CityUris.CALL_HOST_BZ = server.url();
        CityUris.DZFP_HOST = server.url() + "/login/?";
        // Called after all the hosts are assigned, so the rest service is set up again from the
        // new values.
        RestClient.setRestService();
    }

    /**
     * Idles the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms from now. The condition is checked before each idle, so a
        // condition that already holds returns at once without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short real sleep gives background threads, such as network callbacks, time to
            // post their results to the main looper.
            Thread.sleep(10);
        }
    }

    /**
     * Taps a view and runs what the tap posted: ButterKnife takes no further tap until then.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Destroys a fragment's view and builds it again, as paging away and back does.
     */
    public static void rebuildView(Fragment fragment) {
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before
        // this method returns.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /**
     * Logs the seed user in through the app's client and keeps the token as LoginActivity does.
     */
    public static void logIn() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneString", PHONE);
        params.put("passWord", PASSWORD);
        // A synchronous call. A null body or null data here ends the test with an exception rather
        // than a failed assertion.
        ResultBean<LoginBean> result = RestClient.getClient().login(params).execute().body();
        PrefUtils.putString("token", result.getData().getToken());
        PrefUtils.putString("user_phone", PHONE);
    }
}
