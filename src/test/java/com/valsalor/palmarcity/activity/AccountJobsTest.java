/*
 * Drives the account screens end to end against the local server. It covers login, registration
 * and password reset with their field checks, the Mine tab when logged in and logged out, host
 * settings, and push messages turned into notifications. Requests finish on other threads and post
 * back to the main looper, so most helpers block until something observable happens: a new toast,
 * a newly started activity or a record on the server. Robolectric only records started activities
 * and services, so next builds screens from the recorded intent and runServices runs the services.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.server.UtilityServer;
import com.valsalor.palmarcity.service.PushIntentService;
import com.valsalor.palmarcity.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Log in, register, reset password, Mine tab and log out, server settings, push messages.
 */
public class AccountJobsTest extends ServerTest {
    /**
     * A second phone, used for registration and for requests that must land on a particular
     * server.
     */
    private static final String NEW_PHONE = "13900139000";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String s(int id) {
        return app().getString(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast that ends every path of these screens. */
    private static String tap(Activity a, int id) throws Exception {
        // The count is taken before the tap, so an earlier toast with the same text cannot satisfy
        // the wait.
        int shown = ShadowToast.shownToastCount();
        click(a.findViewById(id));
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the screen that was started next, checking it is the expected one. */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity then consumes it, so a later next
        // call sees only newer starts.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen has already sent its first requests
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and builds the screen it started. */
    private static <T extends Activity> T open(Activity a, int id, Class<T> type) throws Exception {
        click(a.findViewById(id));
        return next(type);
    }

    private static Map<String, Object> token() {
        Map<String, Object> params = new HashMap<>();
        // The stored token is read at call time, so it reflects the latest login or logout.
        params.put("token", PrefUtils.getString("token"));
        return params;
    }

    private static LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pass, password);
        // Returns whatever the attempt produced; callers check isFinishing to tell success from
        // refusal.
        tap(login, R.id.btn_login);
        return login;
    }

    /** Asks for a code on a register or reset screen and types the one the server sent. */
    private String code(Activity a, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        // After a code is sent, the button is disabled and its text ends with the resend label,
        // which means a countdown is running.
        assertEquals("验证码已发送", tap(a, R.id.btn_val));
        assertFalse(a.findViewById(R.id.btn_val).isEnabled());
        assertTrue(text(a, R.id.btn_val).endsWith(s(R.string.resend_sms)));
        // The server records the code for each phone, so the test types the real code instead of a
        // fixed value.
        type(a, R.id.et_code, server.lastCode(phone));
        return server.lastCode(phone);
    }

    /** Runs the services the app started, as the device would. */
    private static void runServices() throws Exception {
        Intent intent;
        // Loops because one started service can start others. Each service gets create and a
        // single start command with start id 1.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
    }

    /** Launches the app logged out: the home tab's login_again reply opens the login screen. */
    private static LoginActivity launchLoggedOut(ActivityController<MainActivity> controller) throws Exception {
        // The caller builds the controller first, so it keeps the MainActivity instance to inspect
        // after the login.
        controller.setup();
        LoginActivity login = next(LoginActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() >= 2); // the Mine tab's probe answered too
        return login;
    }

    /** A view of the Mine tab, the fourth fragment of the main screen. */
    private static View mine(MainActivity main, int id) {
        // Index 3 relies on the order in which the main screen adds its fragments. The view is
        // null until that fragment has built it.
        return main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(id);
    }

    private static int avatar(MainActivity main) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(((ImageView) mine(main, R.id.iv_lr)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logInFromLoginAgainStartsPushAndUpdatesMineTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Taken before setup, so the same instance can be checked after the login screen closes.
        MainActivity main = controller.get();
        LoginActivity login = launchLoggedOut(controller);
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_pass, PASSWORD);
        assertEquals(s(R.string.login_success), tap(login, R.id.btn_login));
        // The login screen closes itself on success; the avatar below is read from the main screen
        // created before it.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, PrefUtils.getString("user_phone"));
        assertEquals(R.drawable.already_login, avatar(main));
        runServices();
        // A client id reaching the server shows that push registration ran after the login.
        waitFor(() -> server.clientId(PHONE) != null);
    }

    @Test
    public void registerFromLoginThenLogIn() throws Exception {
        RegisterActivity register = open(Robolectric.setupActivity(LoginActivity.class), R.id.tv_register,
                RegisterActivity.class);
        code(register, NEW_PHONE);
        type(register, R.id.et_pass, "abcdefgh");
        // The agreement box must be ticked before registering goes ahead, as registerChecksInOrder
        // shows.
        click(register.findViewById(R.id.ck_deal));
        assertEquals(s(R.string.regist_success), tap(register, R.id.btn_register));
        assertTrue(register.isFinishing());
        assertTrue(login(NEW_PHONE, "abcdefgh").isFinishing());
    }

    @Test
    public void resetPasswordFromLogin() throws Exception {
        NewPwdActivity reset = open(Robolectric.setupActivity(LoginActivity.class), R.id.tv_forget_pwd,
                NewPwdActivity.class);
        code(reset, PHONE);
        type(reset, R.id.et_pass, "87654321");
        click(reset.findViewById(R.id.btn_save));
        // Waits for the screen to close, then checks the toast it left behind.
        waitFor(reset::isFinishing);
        assertEquals(s(R.string.save_pwd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login(PHONE, "87654321").isFinishing());
        // The old password is now refused, which shows the server stored the new one.
        assertFalse(login(PHONE, PASSWORD).isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsLoginAndLogsOut() throws Exception {
        logIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> mine(main, R.id.tv_phone).getVisibility() == View.VISIBLE);
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****8000", text(main, R.id.tv_phone));
        click(mine(main, R.id.tv_right));
        // Confirms the logout dialog; the app then starts the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        next(LoginActivity.class);
        assertEquals(R.drawable.login_register, avatar(main));
        // The old token no longer works on the server, so the logout reached the server as well.
        assertFalse(RestClient.getClient().requestVillage(token()).execute().body().isSuccess());
    }

    @Test
    public void mineTabViewBuiltAgainListsEachItemOnce() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment mine = main.getSupportFragmentManager().getFragments().get(3);
        // Detaching and attaching recreate the view. The list must still hold 9 rows, with no
        // items added again on top of the old ones.
        rebuildView(mine);
        assertEquals(9, ((RecyclerView) mine.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void settingsChangeTheHostOfTheNextCall() throws Exception {
        SystemSettingActivity settings = open(Robolectric.setupActivity(LoginActivity.class), R.id.btn_setting,
                SystemSettingActivity.class);
        // The field starts out holding the current base host, here the test server's url.
        assertEquals(server.url(), text(settings, R.id.et_base));
        assertEquals(app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName,
                text(settings, R.id.tv_right));
        UtilityServer other = UtilityServer.start();
        try {
            type(settings, R.id.et_base, other.url());
            assertEquals("配置成功", tap(settings, R.id.btn_sure));
            assertTrue(settings.isFinishing());
            Map<String, Object> params = new HashMap<>();
            params.put("phoneString", NEW_PHONE);
            // Any code request works as a probe of which host the client now calls.
            RestClient.getClient().getCode(params).execute();
            // The code arrived at the new server and not the old one, so the next call used the
            // new host.
            assertTrue(other.lastCode(NEW_PHONE) != null && server.lastCode(NEW_PHONE) == null);
        } finally {
            // Stops the second server even when an assertion fails.
            other.stop();
        }
    }

    @Test
    public void pushMessageBecomesNotificationOpeningNotices() throws Exception {
        login(PHONE, PASSWORD);
        runServices();
        waitFor(() -> server.clientId(PHONE) != null);
        // The message text travels as bytes and comes back as the msg extra asserted below.
        PushManager.getInstance().deliver(app(), "停水通知".getBytes());
        // Runs the services the delivery started, which is where the notification gets posted.
        runServices();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The saved intent inside the pending intent shows which screen a tap on the notification
        // opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationsListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("停水通知", open.getStringExtra("msg"));
    }

    /** A new process gets a message before its client id: the notification is still posted. */
    @Test
    public void pushMessageInANewProcessIsNotified() throws Exception {
        login(PHONE, PASSWORD);
        runServices();
        waitFor(() -> server.clientId(PHONE) != null);
        // Clearing the static manager imitates a fresh process in which the service has not set it
        // up yet.
        PushIntentService.mNotificationManager = null;
        PushManager.getInstance().deliver(app(), "停水通知".getBytes());
        runServices();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).size() == 1);
    }

    @Test
    public void loginChecksFieldsInOrder() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each tap reports only the first failing check, so the fields are filled one at a time in
        // check order.
        assertEquals(s(R.string.p_et_name), tap(login, R.id.btn_login));
        type(login, R.id.et_name, PHONE);
        assertEquals(s(R.string.p_et_pwd), tap(login, R.id.btn_login));
        // Seven characters, one short of the required eight.
        type(login, R.id.et_pass, "1234567");
        assertEquals(s(R.string.p_et_pwd_eight), tap(login, R.id.btn_login));
        // Nothing was stored, because every attempt stopped before any request was sent.
        assertEquals("", PrefUtils.getString("token"));
    }

    @Test
    public void registerChecksInOrder() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Here the agreement is checked first; the reset screen starts with the phone.
        assertEquals(s(R.string.agree), tap(register, R.id.btn_register));
        click(register.findViewById(R.id.ck_deal));
        assertEquals(s(R.string.regist_phone), tap(register, R.id.btn_register));
        type(register, R.id.et_phone, NEW_PHONE);
        assertEquals(s(R.string.regist_code), tap(register, R.id.btn_register));
        // Any six digits pass the local check, so only the password length fails next.
        type(register, R.id.et_code, "123456");
        type(register, R.id.et_pass, "1234567");
        assertEquals(s(R.string.p_et_pwd_eight), tap(register, R.id.btn_register));
    }

    @Test
    public void resetChecksInOrder() throws Exception {
        NewPwdActivity reset = Robolectric.setupActivity(NewPwdActivity.class);
        assertEquals(s(R.string.regist_phone), tap(reset, R.id.btn_save));
        type(reset, R.id.et_phone, PHONE);
        assertEquals(s(R.string.regist_code), tap(reset, R.id.btn_save));
        type(reset, R.id.et_code, "123456");
        type(reset, R.id.et_pass, "1234567");
        assertEquals(s(R.string.p_et_pwd_eight), tap(reset, R.id.btn_save));
    }

    @Test
    public void codeStepRefusesBadPhones() throws Exception {
        // Both screens follow the same rules for the code step.
        for (Class<? extends Activity> screen : Arrays.asList(RegisterActivity.class, NewPwdActivity.class)) {
            Activity a = Robolectric.setupActivity(screen);
            assertEquals(s(R.string.regist_phone), tap(a, R.id.btn_val));
            type(a, R.id.et_phone, "12345");
            assertEquals("请输入正确的手机号", tap(a, R.id.btn_val));
            // The button stays enabled, so no countdown started for a refused number.
            assertTrue(a.findViewById(R.id.btn_val).isEnabled());
        }
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // Picks a code that is sure to differ from the real one, whatever digits the server sent.
        type(register, R.id.et_code, code(register, NEW_PHONE).equals("000000") ? "111111" : "000000");
        type(register, R.id.et_pass, "abcdefgh");
        click(register.findViewById(R.id.ck_deal));
        assertEquals("验证码错误", tap(register, R.id.btn_register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void mineTabShowsLoginAvatarWithoutGoodToken() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.get();
        launchLoggedOut(controller);
        assertEquals(R.drawable.login_register, avatar(main));
        assertEquals(View.GONE, mine(main, R.id.tv_phone).getVisibility());
        open(main, R.id.iv_lr, LoginActivity.class);
        logIn();
        // The Mine tab picks up the new token only after a pause and resume.
        controller.pause().resume();
        waitFor(() -> mine(main, R.id.tv_phone).getVisibility() == View.VISIBLE);
        // Invalidates the token on the server only, leaving it stored on the device, so the next
        // resume must notice the bad token.
        RestClient.getClient().exitLogin(token()).execute();
        controller.pause().resume();
        waitFor(() -> mine(main, R.id.tv_phone).getVisibility() == View.GONE);
        assertEquals(R.drawable.login_register, avatar(main));
    }

    @Test
    public void settingsWithAllFieldsEmptyChangeNothing() throws Exception {
        SystemSettingActivity settings = Robolectric.setupActivity(SystemSettingActivity.class);
        for (int id : new int[] {R.id.et_base, R.id.et_call, R.id.et_dianzifp}) {
            type(settings, id, "");
        }
        // With every field blank the change is refused, and both hosts still point at the test
        // server.
        assertEquals("无配置可改", tap(settings, R.id.btn_sure));
        assertEquals(server.url(), CityUris.BASE_HOST);
        assertEquals(server.url(), CityUris.CALL_HOST);
    }
}
