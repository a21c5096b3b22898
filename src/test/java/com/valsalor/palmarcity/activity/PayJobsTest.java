/*
 * Walks the payment flow from the account chooser to the bill list, the payment screen and the
 * result dialog, plus the all-accounts and records screens, each backed by the inherited test
 * server. Every activity is built through build, which keeps its controller in started so
 * destroyStarted can destroy them after each test. next takes the intent the previous screen
 * started and checks its class before building it, and rows forces a tall layout and waits until
 * the list has enough children. Helpers nest: payWater calls pay, which calls bills, which calls
 * chooser, so one call reaches the result dialog from a fresh login.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issue 10: the pay list, paying with Alipay and WeChat, all accounts, payment records.
 */
public class PayJobsTest extends ServerTest {
    /**
     * Controllers in build order, so the last entry is the most recent screen;
     * refusedReloadOnReturnLeavesNoOldRows uses that to pause and resume the bill list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroyed so that no PayActivity of this test stays registered for PayEvent. */
    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            c.destroy();
        }
    }

    /** Taps a bound view of the activity and lets the main thread run what the tap posted. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The account chooser as the home screen opens it (type extra), with the seed account shown. */
    BindUserListActivity chooser(String type) throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindUserListActivity.class);
        // The type extra decides where a tapped account leads, e.g. "chongzhi" to the bill list
        // and "search" to the record buttons.
        BindUserListActivity list = build(BindUserListActivity.class, intent.putExtra("type", type));
        rows(list, 1);
        return list;
    }

    <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** The activity this one started last, built from its intent. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong route fails here with the two class names, before any build; a null intent
        // throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    /** The list rv_list once it has at least n rows, laid out. */
    static RecyclerView rows(Activity a, int n) throws Exception {
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_list);
        // Measuring and laying out inside the polled condition means rows that arrive later are
        // laid out on a later check. The 8000 px height lets every row of these short lists become
        // a child, so getChildAt(i) matches adapter position i.
        waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 8000);
            return rv.getChildCount() >= n;
        });
        return rv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home "pay" → the seed account → its bills. */
    ChongzhiActivity bills() throws Exception {
        BindUserListActivity list = chooser("chongzhi");
        rows(list, 1).getChildAt(0).performClick();
        ChongzhiActivity bills = next(list, ChongzhiActivity.class);
        // Three bill rows: water, gas and heating, in that order.
        rows(bills, 3);
        return bills;
    }

    PayActivity pay(ChongzhiActivity bills, int row) throws Exception {
        // Row 0 is water, 1 gas and 2 heating, each with its own pay button.
        rows(bills, 3).getChildAt(row).findViewById(R.id.jiaofei_btn).performClick();
        return next(bills, PayActivity.class);
    }

    /** Water row, 100.00 typed by a preset, paid with the chosen way; waits for the answer dialog. */
    SweetAlertDialog payWater(int way) throws Exception {
        PayActivity pay = pay(bills(), 0);
        // The preset fills money_et, as shown by 300 giving "300.00" below; way is the radio
        // button id and btn_bind submits.
        click(pay, R.id.money100_tv);
        click(pay, way);
        click(pay, R.id.btn_bind);
        // WeChat's result reaches PayActivity only through WXPayEntryActivity, so that screen must
        // be built before the result dialog can appear; Alipay answers without a new screen.
        if (way == R.id.rb_wechat) {
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
            next(pay, WXPayEntryActivity.class);
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void payListShowsMetersAndHeatingWithPayButtons() throws Exception {
        ChongzhiActivity bills = bills();
        RecyclerView rv = rows(bills, 3);
        assertEquals("水表", text(rv.getChildAt(0), R.id.clock_tv));
        assertEquals("35.50", text(rv.getChildAt(0), R.id.curbalance_tv));
        assertEquals("燃气表", text(rv.getChildAt(1), R.id.clock_tv));
        assertEquals("供热", text(rv.getChildAt(2), R.id.clock_tv));
        // Heating shows a total due rather than a balance.
        assertEquals("2568.00", text(rv.getChildAt(2), R.id.total_tv));
        rv.getChildAt(2).findViewById(R.id.jiaofei_btn).performClick();
        Bundle bundle = shadowOf(bills).getNextStartedActivity().getBundleExtra("bundle");
        // Paying heating passes the whole total and its meter code to the pay screen in a bundle.
        assertEquals("2568.00", bundle.getString("money"));
        assertEquals("HT0001", bundle.getString("meterCode"));
    }

    @Test
    public void refusedReloadOnReturnLeavesNoOldRows() throws Exception {
        ChongzhiActivity bills = bills();
        server.refuseNext("/app/construction-by-phone-app!query.action", "系统维护中");
        // Pausing and resuming the bill list makes it reload, and this reload is refused.
        started.get(started.size() - 1).pause().resume();
        waitFor(() -> "系统维护中".equals(ShadowToast.getTextOfLatestToast()));
        // rows with n = 0 only lays out the list; after the refusal it must hold no rows.
        assertEquals(0, rows(bills, 0).getChildCount());
    }

    /** The heating query is refused (another customer's code): the meters show all the same. */
    @Test
    public void refusedHeatingQueryStillShowsTheMeters() throws Exception {
        logIn();
        // The account's address code HT0003 is one whose heating query the server refuses.
        BindBean user = new Gson().fromJson("{\"userId\":\"100001\",\"addressCode\":\"HT0003\"}", BindBean.class);
        Intent intent = new Intent().putExtra("binduser", user).putExtra("style", "pay");
        for (Class<? extends Activity> type : Arrays.asList(ChongzhiActivity.class, QueryAllActivity.class)) {
            RecyclerView rv = (RecyclerView) build(type, intent).findViewById(R.id.rv_list);
            // Only the water and gas meters show, both on the pay list and on the all-accounts
            // list, instead of nothing at all.
            waitFor(() -> rv.getChildCount() == 2);
        }
    }

    @Test
    public void payShowsWaterGasOrHeatPanelAndPresets() throws Exception {
        ChongzhiActivity bills = bills();
        PayActivity water = pay(bills, 0);
        assertTrue(water.findViewById(R.id.ll_waterGas).isShown());
        assertEquals("35.50", text(water.findViewById(R.id.ll_waterGas), R.id.tv_money_water));
        // The water panel shows the current balance and the old balance carried over.
        assertEquals("12.30", text(water.findViewById(R.id.ll_waterGas), R.id.tv_money_old));
        click(water, R.id.money300_tv);
        assertEquals("300.00", ((EditText) water.findViewById(R.id.money_et)).getText().toString());

        PayActivity heat = pay(bills, 2);
        assertTrue(heat.findViewById(R.id.ll_heat).isShown());
        assertFalse(heat.findViewById(R.id.ll_waterGas).isShown());
        // For heating the amount field starts filled with the full total, and the heated area is
        // shown.
        assertEquals("2568.00", ((EditText) heat.findViewById(R.id.money_et)).getText().toString());
        assertEquals("85.60", text(heat.findViewById(R.id.area), R.id.tv_area));
    }

    @Test
    public void oldBalanceRowHidesWhenThereIsNone() throws Exception {
        PayActivity gas = pay(bills(), 1);
        assertTrue(gas.findViewById(R.id.ll_waterGas).isShown());
        assertEquals(View.GONE, gas.findViewById(R.id.ll_money_old).getVisibility());
    }

    /** The gas row hid its zero old balance; bound again to a water or heat item, it shows the row. */
    @Test
    @SuppressWarnings("unchecked")
    public void reusedRowShowsTheOldBalanceAgain() throws Exception {
        // Takes the gas row's holder, binds it to gas to hide its old-balance row, then to water
        // (0) or heating (2); the row must show again, so binding must set the visibility both
        // ways, not only hide. The same holds for the pay list and the four-row all-accounts list.
        RecyclerView pay = rows(bills(), 3);
        BindUserListActivity list = chooser("search");
        rows(list, 1).getChildAt(0).findViewById(R.id.allrd_btn).performClick();
        for (RecyclerView rv : new RecyclerView[]{pay, rows(next(list, QueryAllActivity.class), 4)}) {
            RecyclerView.ViewHolder gas = rv.getChildViewHolder(rv.getChildAt(1));
            RecyclerView.Adapter adapter = rv.getAdapter();
            for (int row : new int[]{0, 2}) {
                adapter.bindViewHolder(gas, 1);
                adapter.bindViewHolder(gas, row);
                assertEquals(View.VISIBLE, gas.itemView.findViewById(R.id.ll_oldbalance).getVisibility());
            }
        }
    }

    @Test
    public void emptyOrZeroAmountAsksForAmount() throws Exception {
        PayActivity pay = pay(bills(), 0);
        String ask = pay.getString(R.string.payment_result);
        for (String amount : new String[]{"", "0"}) {
            // Clearing toasts keeps the first amount's toast from passing the check for the
            // second.
            ShadowToast.reset();
            ((EditText) pay.findViewById(R.id.money_et)).setText(amount);
            click(pay, R.id.btn_bind);
            assertEquals(ask, ShadowToast.getTextOfLatestToast());
        }
        // Neither rejected amount may create an order on the server.
        assertNull(server.lastOrder());
    }

    @Test
    public void alipayUnpaidShowsItsMemo() throws Exception {
        SweetAlertDialog dialog = payWater(R.id.rb_alipay);
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals("用户中途取消", dialog.getTitleText());
        // Without a result set beforehand the payment ends unpaid, so the dialog shows the error
        // memo and the server keeps the order unpaid.
        assertFalse(server.orderPaid(server.lastOrder()));
    }

    @Test
    public void alipayPaidIsConfirmedByServer() throws Exception {
        // With this result set, the dialog shows pay_success and the server also marks the order
        // paid.
        PayTask.setNextResult("9000", "");
        SweetAlertDialog dialog = payWater(R.id.rb_alipay);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_success), dialog.getTitleText());
        assertTrue(server.orderPaid(server.lastOrder()));
    }

    @Test
    public void wechatUnpaidSaysNotFinished() throws Exception {
        // With no WeChat result set, the screen shows the not-finished warning.
        SweetAlertDialog dialog = payWater(R.id.rb_wechat);
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        assertEquals("您未完成支付", dialog.getTitleText());
    }

    @Test
    public void wechatPaidShowsSuccess() throws Exception {
        WXAPIFactory.setNextPayResult(0);
        SweetAlertDialog dialog = payWater(R.id.rb_wechat);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_success), dialog.getTitleText());
    }

    @Test
    public void refusedOrderShowsServerText() throws Exception {
        PayActivity pay = pay(bills(), 0);
        // Refusing the order request makes the server's text appear in a toast, and no pay screen
        // opens.
        server.refuseNext("/cgi/rs/charge-service!unifiedOrder.action", "系统维护中");
        click(pay, R.id.money50_tv);
        click(pay, R.id.btn_bind);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("系统维护中"));
    }

    @Test
    public void allAccountsShowsEverySeasonWithoutPayButtons() throws Exception {
        BindUserListActivity list = chooser("search");
        rows(list, 1).getChildAt(0).findViewById(R.id.allrd_btn).performClick();
        // All accounts list water, gas and one row per heating season, four in all.
        RecyclerView rv = rows(next(list, QueryAllActivity.class), 4);
        assertEquals("水表", text(rv.getChildAt(0), R.id.clock_tv));
        assertEquals("2023-2024", text(rv.getChildAt(2), R.id.curbalance_tv));
        // Season rows show the season in the balance field and paid or unpaid status in the total
        // field.
        assertEquals("已缴纳", text(rv.getChildAt(2), R.id.total_tv));
        assertEquals("未缴纳", text(rv.getChildAt(3), R.id.total_tv));
        for (int i = 0; i < 4; i++) {
            // Query rows never offer a pay button.
            assertFalse(rv.getChildAt(i).findViewById(R.id.jiaofei_btn).isShown());
        }
    }

    @Test
    public void recordsByUserCodeAndByAddressCode() throws Exception {
        BindUserListActivity list = chooser("search");
        View account = rows(list, 1).getChildAt(0);
        // Water and gas records are found by user code and give two rows; the chooser stays open,
        // so the same account row is clicked again for heating.
        account.findViewById(R.id.watergasrd_btn).performClick();
        RecyclerView waterGas = rows(next(list, WaterGasRecordActivity.class), 2);
        assertEquals(2, waterGas.getAdapter().getItemCount());
        assertEquals("燃气表", text(waterGas.getChildAt(0), R.id.style_tv));
        assertEquals("100.00", text(waterGas.getChildAt(1), R.id.money_tv));
        account.findViewById(R.id.hotrd_btn).performClick();
        // Heating records are found by address code and give one row.
        RecyclerView heat = rows(next(list, WaterGasRecordActivity.class), 1);
        assertEquals(1, heat.getAdapter().getItemCount());
        assertEquals("供热", text(heat.getChildAt(0), R.id.style_tv));
        assertEquals("2568.00", text(heat.getChildAt(0), R.id.money_tv));
    }

    /** The chooser once a second account, with no address code and no payments, is bound too. */
    BindUserListActivity withSecondAccount() throws Exception {
        logIn();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "100002");
        params.put("name", "李四");
        params.put("bindFlag", "1");
        params.put("token", PrefUtils.getString("token"));
        // The second account is bound with a direct synchronous call using the stored token, and
        // the bind must succeed before the chooser is opened so it lists two accounts.
        assertTrue(RestClient.getClient().userBind(params).execute().body().isSuccess());
        BindUserListActivity list = chooser("search");
        rows(list, 2);
        return list;
    }

    @Test
    public void heatingRecordsWithoutAddressCodeSayNoCode() throws Exception {
        BindUserListActivity list = withSecondAccount();
        rows(list, 2).getChildAt(1).findViewById(R.id.hotrd_btn).performClick();
        // An account with no address code cannot list heating records: a toast and no screen
        // started.
        assertEquals(list.getString(R.string.addcode_no), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void recordsWithoutPaymentsSayNoData() throws Exception {
        BindUserListActivity list = withSecondAccount();
        rows(list, 2).getChildAt(1).findViewById(R.id.watergasrd_btn).performClick();
        WaterGasRecordActivity records = next(list, WaterGasRecordActivity.class);
        String none = records.getString(R.string.no_data);
        // An account with no payments gives the no_data toast, an empty list and a stopped
        // spinner.
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(records, 0).getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) records.findViewById(R.id.swipeLayout)).isRefreshing());
    }
}
