/*
 * Drives the account binding screens under Robolectric against the test server inherited from
 * ServerTest. Each test logs in or plants a token, builds an activity, finds the fragment page or
 * list row it needs, types into fields and taps, then waits for the expected toast or started
 * activity. Activities the app starts are taken from the application's shadow and built in turn by
 * next(), so a test walks the same chain of screens a user would. Lists are RecyclerViews that
 * have no rows until row() forces a layout pass, and AddressBindFragment.list is static, so it
 * outlives each BindActivity.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.fragment.AddressBindFragment;
import com.valsalor.palmarcity.fragment.UserBindFragment;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.SharedPreferencesUtils;
import com.valsalor.palmarcity.weight.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Issue 9: binding accounts by code and by address, the bound accounts with detail and unbind, and
 * the account chooser, against the replacement server.
 */
public class BindJobsTest extends ServerTest {

    @Test
    public void bindByCodeListsTheAccount() throws Exception {
        logIn();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent()).setup().get();
        // A BindActivity started with an empty intent opens on page 0, the code tab; the address
        // test expects page 1 once it comes back from the village search.
        assertEquals(0, ((CustomViewPager) bind.findViewById(R.id.viewPager)).getCurrentItem());
        View page = page(bind, UserBindFragment.class);
        // The label is read as the first child of the field's parent layout, so this check depends
        // on the label sitting before the EditText in the same container.
        View label = ((ViewGroup) page.findViewById(R.id.et_user).getParent()).getChildAt(0);
        assertEquals(string(R.string.user_num), ((TextView) label).getText().toString());
        type(page, R.id.et_user, "100003");
        type(page, R.id.et_name, "王五");
        click(page, R.id.btn_bind);
        // The bind reply arrives asynchronously, so the toast is polled for; assertToast would
        // read the latest toast before the reply is handled.
        waitForToast(R.string.user_bind_success);
        // A successful bind starts UserInfoActivity, which must list the seed account 100001 and
        // then the newly bound 100003, in that order.
        assertAccounts(next(UserInfoActivity.class), "100001", "100003");
    }

    @Test
    public void codeBindChecksFieldsAndShowsTheServersMessage() throws Exception {
        logIn();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent()).setup().get();
        View page = page(bind, UserBindFragment.class);
        // A missing field is reported at once without a request, so plain assertToast works here:
        // first the empty code, then the empty name once the code is filled.
        click(page, R.id.btn_bind);
        assertToast(R.string.user_code_et);
        type(page, R.id.et_user, "100003");
        click(page, R.id.btn_bind);
        assertToast(R.string.user_name_et);
        type(page, R.id.et_user, "999999");
        type(page, R.id.et_name, "王五");
        click(page, R.id.btn_bind);
        // The code 999999 is refused, and the server's own message must appear as the toast; a
        // refused bind must open no further screen.
        waitFor(() -> "用户编号与姓名不符".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void codeBindWithoutOrWithStaleTokenOpensLogin() throws Exception {
        // Runs the same flow twice, with an empty token and with one the server refuses; both must
        // end at the login screen.
        for (String token : new String[]{"", "stale"}) {
            PrefUtils.putString("token", token);
            BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent()).setup().get();
            // The village list of the address tab is refused first and opens the login screen too.
            waitForToast(R.string.login_again);
            // Drains every start already queued by the refused village request, so that started()
            // below sees the login screen opened by the bind itself.
            while (shadowOf(bind).getNextStartedActivity() != null) {
            }
            // Cleared so the next waitForToast cannot match the toast left over from the village
            // request.
            ShadowToast.reset();
            View page = page(bind, UserBindFragment.class);
            type(page, R.id.et_user, "100003");
            type(page, R.id.et_name, "王五");
            click(page, R.id.btn_bind);
            waitForToast(R.string.login_again);
            started(LoginActivity.class);
        }
    }

    @Test
    public void bindByAddressThroughTheVillageSearch() throws Exception {
        logIn();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent()).setup().get();
        // The village list loads asynchronously into the static list, and the search screen is
        // opened only once that list has entries.
        waitFor(() -> !AddressBindFragment.list.isEmpty());
        click(page(bind, AddressBindFragment.class), R.id.iv_11);
        SearchAddressAty search = next(SearchAddressAty.class);
        // Opening the search finishes BindActivity; choosing a village later starts a new
        // BindActivity rather than returning to this one.
        assertTrue(bind.isFinishing());
        final ListView villages = (ListView) search.findViewById(R.id.lv_village);
        type(search.getWindow().getDecorView(), R.id.et_search, "阳光");
        // Typing filters the village list asynchronously, so the test waits until the first row is
        // the match before tapping it.
        waitFor(() -> "阳光花园".equals(villages.getAdapter().getItem(0)));
        villages.performItemClick(null, 0, 0);
        // The chosen village reaches the next screen through shared preferences under the key
        // sname, not through the intent.
        assertEquals("阳光花园", SharedPreferencesUtils.getParams(search, "String", "sname", ""));
        assertTrue(search.isFinishing());
        // The next visit's load replaces the villages: one dropped here comes back, none twice.
        AddressBindFragment.list.remove(0);

        // The new BindActivity must open on page 1, the address tab, with the community field
        // filled from sname.
        BindActivity again = next(BindActivity.class);
        assertEquals(1, ((CustomViewPager) again.findViewById(R.id.viewPager)).getCurrentItem());
        View page = page(again, AddressBindFragment.class);
        assertEquals("阳光花园", text(page, R.id.et_community));
        type(page, R.id.et_block, "3");
        type(page, R.id.et_unit, "1");
        type(page, R.id.et_room, "502");
        type(page, R.id.et_name, "李四");
        click(page, R.id.btn_bind);
        waitForToast(R.string.address_bind_success);
        // After success every address field is emptied and sname is reset, so a later visit starts
        // without the old village.
        for (int id : new int[]{R.id.et_community, R.id.et_block, R.id.et_unit, R.id.et_room, R.id.et_name}) {
            assertEquals("", text(page, id));
        }
        assertEquals("", SharedPreferencesUtils.getParams(again, "String", "sname", ""));
        assertAccounts(next(UserInfoActivity.class), "100001", "100002");
        // The list was cut to one entry above; waiting for a different size shows the reload has
        // run, and the search must then hold exactly the two villages, each once.
        waitFor(() -> AddressBindFragment.list.size() != 1);
        click(page, R.id.iv_11);
        ListView second = (ListView) next(SearchAddressAty.class).findViewById(R.id.lv_village);
        assertEquals(2, second.getCount());
        assertEquals("幸福小区", second.getAdapter().getItem(0));
        assertEquals("阳光花园", second.getAdapter().getItem(1));
    }

    @Test
    public void addressBindChecksEachFieldAndRefusesAWrongName() throws Exception {
        logIn();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, new Intent()).setup().get();
        View page = page(bind, AddressBindFragment.class);
        // Tapping bind with the fields filled one at a time must name the first field that is
        // still empty, in the order community, block, unit, room, name.
        int[] fields = {R.id.et_community, R.id.et_block, R.id.et_unit, R.id.et_room, R.id.et_name};
        int[] toasts = {R.string.pl_et_add, R.string.pl_et_buildingnum, R.string.pl_et_unitnum,
                R.string.pl_et_housenum, R.string.pl_et_name};
        String[] values = {"阳光花园", "3", "1", "502", "王五"};
        for (int i = 0; i < fields.length; i++) {
            click(page, R.id.btn_bind);
            assertToast(toasts[i]);
            type(page, fields[i], values[i]);
        }
        click(page, R.id.btn_bind);
        waitFor(() -> "地址与姓名不符".equals(ShadowToast.getTextOfLatestToast()));
        // A refused bind leaves the typed name in place so the user can correct it.
        assertEquals("王五", text(page, R.id.et_name));
    }

    @Test
    public void bindRepliesAfterLeavingOnlyToast() throws Exception {
        logIn();
        // The controller is kept so that the activity can be destroyed while both requests are
        // still unanswered.
        ActivityController<BindActivity> controller = Robolectric.buildActivity(BindActivity.class, new Intent()).setup();
        View code = page(controller.get(), UserBindFragment.class);
        View address = page(controller.get(), AddressBindFragment.class);
        type(code, R.id.et_user, "100003");
        type(code, R.id.et_name, "王五");
        String[] values = {"阳光花园", "3", "1", "502", "李四"};
        int[] fields = {R.id.et_community, R.id.et_block, R.id.et_unit, R.id.et_room, R.id.et_name};
        for (int i = 0; i < fields.length; i++) {
            type(address, fields[i], values[i]);
        }
        synchronized (server) { // the server answers under this lock: only once the screen is gone
            click(code, R.id.btn_bind);
            click(address, R.id.btn_bind);
            // Both requests are sent before the destroy, and their replies arrive only after it.
            // The replies must still show both success toasts.
            controller.pause().stop().destroy();
        }
        waitFor(() -> ShadowToast.showedToast(string(R.string.user_bind_success))
                && ShadowToast.showedToast(string(R.string.address_bind_success)));
        // After the destroy, neither reply may start UserInfoActivity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void boundAccountsShowDetailAndUnbind() throws Exception {
        logIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, new Intent()).setup().get();
        RecyclerView rv = (RecyclerView) info.findViewById(R.id.rv);
        View row = row(rv, 0);
        assertEquals("张三", text(row, R.id.name_tv));
        click(row, R.id.btn_detail);
        BindDetailActivity detail = next(BindDetailActivity.class);
        // The detail screen puts resource labels before the values, so the expected text is label
        // plus value.
        assertEquals(info.getString(R.string.user_name) + "张三", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(info.getString(R.string.user_code) + "HT0001", text(detail.getWindow().getDecorView(), R.id.tv_addressCode));

        click(row, R.id.btn_unbind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.sure_bind), text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // Confirming the dialog sends the unbind. The row disappears only after the server
        // replies, and the dialog must already be closed by then.
        click(dialog.getWindow().getDecorView(), R.id.btn_submit);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertToast(R.string.bind_success);
        assertFalse(dialog.isShowing());
        // Queries the bind list directly through RestClient with the stored token, so the unbind
        // is confirmed on the server and not only in the list.
        assertTrue(RestClient.getClient().getBindList(Collections.singletonMap("token",
                (Object) PrefUtils.getString("token"))).execute().body().getData().isEmpty());
    }

    @Test
    public void chooserOpensTheScreenOfEachType() throws Exception {
        logIn();
        String pay = string(R.string.pay);
        // Each case holds the chooser type, the activity a tapped row must start, and then key and
        // value pairs for the extras it must carry; assertExtras skips the first two entries.
        Object[][] cases = {{"chongzhi", ChongzhiActivity.class, "binduser", "100001", "style", pay},
                {"baoxiu", BaoXiuActivity.class, "bean", "100001"}, {"fenxi", MeterListActivity.class, "user_id", "100001"},
                {"invoice", InvoiceActivity.class, "user_phone", "13800138001", "user_code", "100001"}};
        for (Object[] each : cases) {
            View row = row(chooser((String) each[0]), 0);
            // Rows of these chooser types hide the record buttons, and tapping the row itself
            // opens the target screen.
            assertEquals(View.GONE, row.findViewById(R.id.record_ll).getVisibility());
            row.performClick();
            assertExtras(started((Class<?>) each[1]), each);
        }
        // Tapping a row also stores the account's name and address in preferences; they keep the
        // seed account's values.
        assertEquals("张三", PrefUtils.getString("userName"));
        assertEquals("幸福小区1号楼2单元301", PrefUtils.getString("address"));
    }

    @Test
    public void chooserSearchRowsOfferTheThreeRecords() throws Exception {
        logIn();
        View row = row(chooser("search"), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.record_ll).getVisibility());
        row.performClick();
        // For search, the row shows three record buttons and tapping the row itself starts
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(row, R.id.watergasrd_btn);
        // The two nulls fill the slots that assertExtras skips, because it reads pairs starting at
        // index 2.
        assertExtras(started(WaterGasRecordActivity.class), null, null, "type", string(R.string.water_gas), "userId", "100001");
        click(row, R.id.hotrd_btn);
        assertExtras(started(WaterGasRecordActivity.class), null, null, "type", string(R.string.heat_supply), "addressCode", "HT0001");
        click(row, R.id.allrd_btn);
        assertExtras(started(QueryAllActivity.class), null, null, "binduser", "100001", "style", string(R.string.recordr));
    }

    @Test
    public void chooserWithARefusedTokenOpensLoginAndCloses() throws Exception {
        // A refused token makes the chooser show the re-login toast, open the login screen and
        // finish itself. Waiting on isFinishing covers the asynchronous reply.
        PrefUtils.putString("token", "stale");
        Intent intent = new Intent().putExtra("type", "chongzhi");
        BindUserListActivity chooser = Robolectric.buildActivity(BindUserListActivity.class, intent).setup().get();
        waitFor(chooser::isFinishing);
        assertToast(R.string.login_again);
        started(LoginActivity.class);
    }

    /** The chooser as the home and Mine entries open it, once it lists the seed account. */
    private static RecyclerView chooser(String type) throws Exception {
        // Returns the list before any rows exist; callers go through row(), which waits for the
        // adapter to fill.
        Intent intent = new Intent().putExtra("type", type);
        return (RecyclerView) Robolectric.buildActivity(BindUserListActivity.class, intent).setup().get()
                .findViewById(R.id.rv_list);
    }

    /** Checks the extras named from index 2 of expected on (key, value; a BindBean by its code). */
    private static void assertExtras(Intent intent, Object... expected) {
        // expected must have an even length from index 2 on, each key followed by its value. A
        // BindBean extra is compared by getUserId, so the bean case is checked against 100001.
        for (int i = 2; i < expected.length; i += 2) {
            Object value = intent.getExtras().get((String) expected[i]);
            assertEquals(expected[i + 1], value instanceof BindBean ? ((BindBean) value).getUserId() : value);
        }
    }

    private static Intent started(Class<?> type) {
        // Takes the next start from the application-wide queue, whichever activity issued it, so
        // consecutive calls see consecutive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the list of UserInfoActivity to show exactly these user codes. */
    private static void assertAccounts(UserInfoActivity info, String... codes) throws Exception {
        RecyclerView rv = (RecyclerView) info.findViewById(R.id.rv);
        // Waits on the count first because the list fills after a server reply, then compares each
        // row's no_tv text to the codes in order.
        waitFor(() -> rv.getAdapter().getItemCount() == codes.length);
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], text(row(rv, i), R.id.no_tv));
        }
    }

    /** Lays the list out and gives its i-th row. */
    private static View row(RecyclerView rv, int i) throws Exception {
        // A RecyclerView creates no children without a layout pass, which is forced here at 480 by
        // 1600. getChildAt takes a child index, so i must be among the rows that fit in that
        // height.
        waitFor(() -> rv.getAdapter().getItemCount() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.getChildAt(i);
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Builds the activity from the exact intent the app sent, so it receives every extra the
        // app set.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // After setup, both pager fragments are in the support fragment manager, so either tab is
        // found without swiping; the first fragment of the class is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a view; idling after it lets ButterKnife take the next tap. */
    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForToast(int res) throws Exception {
        // Polls because toasts that follow a server reply appear only after the reply is handled.
        waitFor(() -> string(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertToast(int res) {
        assertEquals(string(res), ShadowToast.getTextOfLatestToast());
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
