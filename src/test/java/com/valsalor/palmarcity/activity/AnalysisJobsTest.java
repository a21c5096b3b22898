/*
 * Checks the meter chooser and the cost and usage charts of the analysis screen against fixed
 * server data. Charts are compared through the histogram's content description, a comma-separated
 * list of month and value pairs. bars builds that text relative to the current month, so the
 * expected values move with the clock. Ranges are picked through the real DatePicker dialogs. A
 * refused range must show a toast and leave the chart drawn before it unchanged.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.fragment.AmouontFragment;
import com.valsalor.palmarcity.fragment.CostFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

/**
 * Issue 11: the meter list and the cost / usage charts of FenXiActivity.
 */
public class AnalysisJobsTest extends ServerTest {
    /**
     * The anchor for every expected month; all ranges are given relative to it.
     */
    private static final YearMonth NOW = YearMonth.now();

    @Test
    public void meterListShowsMetersAndOpensAnalysis() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's analysis entry starts the chooser, which is then built from the
        // recorded intent.
        main.findViewById(R.id.fenxi_ll).performClick();
        BindUserListActivity chooser = Robolectric.buildActivity(BindUserListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        clickRow((RecyclerView) chooser.findViewById(R.id.rv_list), 0);
        Intent meters = shadowOf(chooser).getNextStartedActivity();
        MeterListActivity activity = Robolectric.buildActivity(MeterListActivity.class, meters).setup().get();
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // Two rows are expected for this user: one water meter and one gas meter.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("水表", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("表号：W100001", text(rv.getChildAt(0), R.id.tv_no));
        assertEquals(R.drawable.meter_water, icon(rv.getChildAt(0)));
        assertEquals("燃气表", text(rv.getChildAt(1), R.id.tv_name));
        assertEquals(R.drawable.meter_gas, icon(rv.getChildAt(1)));
        clickRow(rv, 1);
        Intent fenxi = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenXiActivity.class.getName(), fenxi.getComponent().getClassName());
        // The meter code and user id are the extras FenXiActivity is opened with, which open below
        // copies.
        assertEquals("G100001", fenxi.getStringExtra("meterCode"));
        assertEquals("100001", fenxi.getStringExtra("user_id"));
    }

    @Test
    public void costTabDrawsMoneyForLastFiveMonthsThenPickedRange() throws Exception {
        View cost = tab(open("W100001"), 0);
        // The default range runs from four months ago to the current month.
        assertEquals(NOW.minusMonths(4).toString(), text(cost, R.id.tv_start));
        assertEquals(NOW.toString(), text(cost, R.id.tv_end));
        // bars(4, …) starts four months back, so its five values cover that month through the
        // current one.
        waitForChart(cost, bars(4, "28", "35", "38.5", "45.5", "31.5"));
        pick(cost, R.id.tv_start, NOW.minusMonths(2));
        pick(cost, R.id.tv_end, NOW.minusMonths(1));
        cost.findViewById(R.id.btn_search).performClick();
        // Start two months back and end one month back gives two bars.
        waitForChart(cost, bars(2, "38.5", "45.5"));
    }

    @Test
    public void usageTabDrawsUseForPickedRange() throws Exception {
        // Tab 1 is the usage page; tab 0 is the cost page.
        View usage = tab(open("G100001"), 1);
        waitForChart(usage, bars(4, "11", "16", "24", "31", "35"));
        pick(usage, R.id.tv_start, NOW.minusMonths(3));
        usage.findViewById(R.id.btn_search).performClick();
        // Only the start moved, so the end stays at the current month: four bars starting three
        // months back.
        waitForChart(usage, bars(3, "16", "24", "31", "35"));
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        refused(NOW.minusMonths(1), NOW.minusMonths(3), R.string.start_end);
    }

    @Test
    public void startAfterThisMonthIsRefused() throws Exception {
        // A start in the future is refused before the end is checked.
        refused(NOW.plusMonths(1), NOW.plusMonths(2), R.string.start_time_no);
    }

    @Test
    public void endAfterThisMonthIsRefused() throws Exception {
        refused(NOW.minusMonths(1), NOW.plusMonths(1), R.string.end_time_no);
    }

    @Test
    public void rangeOverOneYearIsRefused() throws Exception {
        // Twelve months back through now spans thirteen months, which is over one year.
        refused(NOW.minusMonths(12), NOW, R.string.time_one_year);
    }

    /**
     * Picks the range on both tabs and taps search: each shows the toast and keeps its chart.
     */
    private void refused(YearMonth start, YearMonth end, int message) throws Exception {
        FenXiActivity activity = open("W100001");
        for (int tab = 0; tab < 2; tab++) {
            View page = tab(activity, tab);
            // Each tab's default chart is captured first, so the test can show the refusal leaves
            // it untouched.
            String chart = waitForChart(page, bars(4, tab == 0
                    ? new String[]{"28", "35", "38.5", "45.5", "31.5"}
                    : new String[]{"8", "10", "11", "13", "9"}));
            pick(page, R.id.tv_start, start);
            pick(page, R.id.tv_end, end);
            page.findViewById(R.id.btn_search).performClick();
            assertEquals(page.getContext().getString(message), ShadowToast.getTextOfLatestToast());
            // Idles the looper so that any late redraw happens before the chart is compared.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(chart, page.findViewById(R.id.histogramchart).getContentDescription().toString());
        }
    }

    /** Opens FenXiActivity as MeterListActivity does. */
    private static FenXiActivity open(String meterCode) throws Exception {
        logIn();
        // Uses an explicit component name, so the intent matches what the meter list would send.
        Intent intent = new Intent().setClassName("com.valsalor.palmarcity", FenXiActivity.class.getName())
                .putExtra("meterCode", meterCode).putExtra("user_id", "100001");
        return Robolectric.buildActivity(FenXiActivity.class, intent).setup().get();
    }

    /** Taps the tab and returns the view of its page. */
    private static View tab(final FenXiActivity activity, int tab) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(tab).performClick();
        // Tab index 0 maps to CostFragment and index 1 to AmouontFragment.
        final Class<?> type = tab == 0 ? CostFragment.class : AmouontFragment.class;
        final Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Requires a shown view, because the pager can also hold the other fragment's
                // view.
                if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The chart description for consecutive months from the given number of months back. */
    private static String bars(int back, String... values) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Value i belongs to the month back-i months ago; for example, back 4 with five values
            // runs from four months ago to now.
            s.append(i > 0 ? ", " : "").append(NOW.minusMonths(back - i)).append(' ').append(values[i]);
        }
        return s.toString();
    }

    private static String waitForChart(View page, final String expected) throws Exception {
        final View chart = page.findViewById(R.id.histogramchart);
        // String.valueOf turns a null description into text, so the wait just keeps going until
        // the chart sets its description.
        waitFor(() -> expected.equals(String.valueOf(chart.getContentDescription())));
        return expected;
    }

    /** Taps the date field, sets the month on the picker and taps OK. */
    private static void pick(View page, int field, YearMonth month) {
        page.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from 0, so the YearMonth month is reduced by one; the day is
        // fixed at 1.
        find(dialog.getWindow().getDecorView()).updateDate(month.getYear(), month.getMonthValue() - 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's result reach the field before the field's text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(month.toString(), text(page, field));
    }

    private static DatePicker find(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        DatePicker found = null;
        // A depth-first search that stops at the first picker it finds; for a view that is not a
        // group, the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void clickRow(final RecyclerView rv, int position) throws Exception {
        // Rows exist only after the adapter's data arrives and layout has run.
        waitFor(() -> rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }
}
