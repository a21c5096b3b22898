/*
 * Tests the repair screen reached through the account chooser: the date-range search on the
 * progress tab, and the form and upload on the report tab. open logs in and starts
 * BindUserListActivity with type "baoxiu". It then taps the first account and builds
 * BaoXiuActivity from the intent that tap started, keeping its controller for tests that destroy
 * the screen. The helpers pick dates in the picker dialog, choose from popup lists, and read rows
 * of the RecyclerView, laying it out by hand so its children exist. Server replies arrive off the
 * main thread, so their toasts and rows are awaited with waitFor, while validation toasts are
 * checked at once.
 */
package com.valsalor.palmarcity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.activity.BaoXiuActivity;
import com.valsalor.palmarcity.activity.BindUserListActivity;
import com.valsalor.palmarcity.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Issue 12: the work-order progress list and the repair report of BaoXiuActivity.
 */
public class RepairJobsTest extends ServerTest {
    /**
     * Kept so a test can pause, stop and destroy the screen while requests are still pending.
     */
    private ActivityController<BaoXiuActivity> controller;
    private BaoXiuActivity activity;

    /** Picks the first account in the "baoxiu" chooser and opens the repair screen it starts. */
    private void open() throws Exception {
        logIn();
        Intent type = new Intent(RuntimeEnvironment.getApplication(), BindUserListActivity.class).putExtra("type", "baoxiu");
        final BindUserListActivity chooser = Robolectric.buildActivity(BindUserListActivity.class, type).setup().get();
        final RecyclerView accounts = (RecyclerView) chooser.findViewById(R.id.rv_list);
        // Accounts load from the server, so the list stays empty until the reply arrives.
        waitFor(() -> accounts.getChildCount() > 0);
        accounts.getChildAt(0).performClick();
        // Builds the repair screen from the exact intent the chooser started; setup runs it
        // through create, start and resume.
        controller = Robolectric.buildActivity(BaoXiuActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Taps the view; ButterKnife takes the next tap only after the main looper has run. */
    private void click(int id) {
        click(view(id));
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /**
     * Compares with the latest toast only. Each check follows a tap whose message differs from the
     * one before, so a stale toast cannot pass.
     */
    private void toast(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * For messages raised by server replies, which arrive later: polls until the latest toast
     * matches.
     */
    private void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Days from today, as the date picker writes them. */
    private static Calendar day(int days) {
        // Uses the device clock and zone, so day(0) is today and day(-3) is three days back at the
        // current time of day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** Opens the date picker of the field, sets the day and taps OK. */
    private void pick(int id, Calendar c) {
        click(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is found by type, depth first, in the dialog's decor view.
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // Calendar.MONTH is zero-based, which is what updateDate expects.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback, so the field is written before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the type, checking the root itself first;
     * returns null if none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list to show rows and gives the text of the row's field. */
    private String row(final int count, int position, int id) throws Exception {
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        waitFor(() -> {
            // Measures and lays out at 720 by 4000 on each poll so the adapter binds rows; an
            // unlaid-out RecyclerView has no children to count.
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 4000);
            return rv.getChildCount() == count;
        });
        // position must be below count, or getChildAt returns null.
        return ((TextView) rv.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Taps the field and picks the option at the position from its popup. */
    private void choose(int id, int position) {
        click(id);
        // The options are the content of the newest popup window, taken to be a ListView.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick is given position as both the position and the id.
        options.performItemClick(null, position, position);
    }

    @Test
    public void progressListsTheCustomersWorkOrders() throws Exception {
        open();
        // By default the start field holds DateUtils.getYearMonthDayHead(1) and the end field
        // holds today.
        assertEquals(DateUtils.getYearMonthDayHead(1), text(R.id.tv_start));
        assertEquals(DateUtils.getDayFromMills(System.currentTimeMillis()), text(R.id.tv_end));
        String threeDaysAgo = DateUtils.getDayFromMills(day(-3).getTimeInMillis());
        // The one order in the default range is dated three days ago.
        assertTrue(row(1, 0, R.id.tv_date).startsWith(activity.getString(R.string.bx_time) + threeDaysAgo));
        assertEquals(activity.getString(R.string.bx_people) + "赵师傅", row(1, 0, R.id.tv_weixiu));
        assertEquals(activity.getString(R.string.bx_content) + "水表不走字", row(1, 0, R.id.tv_content));
        // Moving the start back to 60 days brings in a second order; its status is read from row
        // 1.
        pick(R.id.tv_start, day(-60));
        click(R.id.btn_search);
        assertEquals(activity.getString(R.string.bx_state) + "已完成", row(2, 1, R.id.tv_orderStatus));
    }

    @Test
    public void progressChecksTheRangeInOrder() throws Exception {
        open();
        // Each step breaks exactly one rule, so the toasts come in the screen's check order. The
        // order is: start empty, end empty, start after end, start in the future (1 to 2 days
        // ahead), end in the future (today to 2 days ahead), and a range over a year (400 days
        // back to today).
        view(R.id.tv_start).setText("");
        click(R.id.btn_search);
        toast(R.string.start_select);
        pick(R.id.tv_start, day(0));
        view(R.id.tv_end).setText("");
        click(R.id.btn_search);
        toast(R.string.end_select);
        pick(R.id.tv_end, day(-1));
        click(R.id.btn_search);
        toast(R.string.start_end);
        pick(R.id.tv_start, day(1));
        pick(R.id.tv_end, day(2));
        click(R.id.btn_search);
        toast(R.string.start_time_no);
        pick(R.id.tv_start, day(0));
        click(R.id.btn_search);
        toast(R.string.end_time_no);
        pick(R.id.tv_start, day(-400));
        pick(R.id.tv_end, day(0));
        click(R.id.btn_search);
        toast(R.string.time_one_year);
    }

    @Test
    public void progressWithoutOrdersSaysNoData() throws Exception {
        open();
        // The range from 20 to 10 days back holds no order, so the reply must raise no_data.
        pick(R.id.tv_start, day(-20));
        pick(R.id.tv_end, day(-10));
        click(R.id.btn_search);
        waitForToast(activity.getString(R.string.no_data));
    }

    @Test
    public void progressShowsTheServersError() throws Exception {
        open();
        // Waits for the first search's row, so the refusal below applies to the next request and
        // not to the initial one.
        row(1, 0, R.id.tv_date);
        // The screen must toast the message the server refuses with.
        server.refuseNext("/api/webservice/getworkorderlist.ashx", "工单系统维护中");
        click(R.id.btn_search);
        waitForToast("工单系统维护中");
        // An empty JSON object gives the screen nothing it can use, so it must fall back to
        // network_err.
        server.answerNext("/api/webservice/getworkorderlist.ashx", "{}");
        click(R.id.btn_search);
        waitForToast(activity.getString(R.string.network_err));
    }

    /** Opens the report tab and fills every field the user types or picks. */
    private void fillReport() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        view(R.id.et_response).setText("张三");
        view(R.id.et_phone).setText("13800138001");
        view(R.id.et_content).setText("暖气片不热");
        // Popup positions: type 0, company 0, level 1, case 0. The resulting texts are asserted in
        // reportFilesAWorkOrderThatShowsInProgress.
        choose(R.id.tv_name, 0);
        choose(R.id.tv_company, 0);
        choose(R.id.tv_level, 1);
        choose(R.id.tv_case, 0);
    }

    @Test
    public void reportFilesAWorkOrderThatShowsInProgress() throws Exception {
        open();
        // Name and address arrive prefilled from the chosen account.
        assertEquals("张三", text(R.id.et_name));
        assertEquals("幸福小区1号楼2单元301", text(R.id.et_address));
        fillReport();
        assertEquals(activity.getString(R.string.repair), text(R.id.tv_name));
        assertEquals(activity.getString(R.string.hot_com), text(R.id.tv_company));
        assertEquals(activity.getString(R.string.urgent), text(R.id.tv_level));
        assertEquals(activity.getString(R.string.customer_problem), text(R.id.tv_case));
        synchronized (server) { // the server answers under this lock: the first report is pending at the second tap
            click(R.id.btn_upload);
            click(R.id.btn_upload); // files no second order while the first is pending
        }
        waitForToast(activity.getString(R.string.report_seccess));
        // A filed report closes the screen.
        assertTrue(activity.isFinishing());
        open();
        // Reopening shows the new order as the first of two rows.
        assertEquals(activity.getString(R.string.bx_content) + "暖气片不热", row(2, 0, R.id.tv_content));
    }

    @Test
    public void reportChecksTheNineFieldsInOrder() throws Exception {
        open();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Both prefilled fields are cleared so the first check fails on the name.
        view(R.id.et_name).setText("");
        view(R.id.et_address).setText("");
        click(R.id.btn_upload);
        toast(R.string.user_name_et);
        view(R.id.et_name).setText("张三");
        click(R.id.btn_upload);
        toast(R.string.et_reflecting);
        view(R.id.et_response).setText("张三");
        click(R.id.btn_upload);
        toast(R.string.et_customname);
        view(R.id.et_phone).setText("13800138001");
        click(R.id.btn_upload);
        toast(R.string.et_type);
        // Choosing tv_name alone still yields et_type; the next message appears only after
        // tv_company is also chosen.
        choose(R.id.tv_name, 1);
        click(R.id.btn_upload);
        toast(R.string.et_type);
        choose(R.id.tv_company, 1);
        click(R.id.btn_upload);
        toast(R.string.et_level);
        choose(R.id.tv_level, 0);
        click(R.id.btn_upload);
        toast(R.string.et_bxadd);
        view(R.id.et_address).setText("幸福小区1号楼2单元301");
        click(R.id.btn_upload);
        toast(R.string.et_bxcontane);
        view(R.id.et_content).setText("水管漏水");
        click(R.id.btn_upload);
        toast(R.string.et_matter);
        // tv_case is never chosen, so et_matter is the last refusal, and the screen must stay open
        // after every one of them.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportShowsTheServersError() throws Exception {
        open();
        fillReport();
        server.refuseNext("/api/webservice/completeworkorder.ashx", "工单系统维护中");
        click(R.id.btn_upload);
        waitForToast("工单系统维护中");
        // An empty JSON object must again give network_err instead of success.
        server.answerNext("/api/webservice/completeworkorder.ashx", "{}");
        click(R.id.btn_upload);
        waitForToast(activity.getString(R.string.network_err));
        // A failed upload leaves the form open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void repliesAfterLeavingOnlyToast() throws Exception {
        open();
        // Read before destroy, so the wait below needs no activity.
        String noData = activity.getString(R.string.no_data), filed = activity.getString(R.string.report_seccess);
        pick(R.id.tv_start, day(-20));
        pick(R.id.tv_end, day(-10));
        fillReport();
        synchronized (server) { // the server answers under this lock: only once the screen is gone
            click(R.id.btn_search);
            click(R.id.btn_upload);
            Thread.sleep(300); // the two requests read the form on their own threads
            controller.pause().stop().destroy();
        }
        // Both replies are handled after destroy and must still toast: the empty range gives
        // no_data, and the report is filed.
        waitFor(() -> ShadowToast.showedToast(noData) && ShadowToast.showedToast(filed));
    }
}
