/*
 * Drives the app's screens through Robolectric as a user would: picking a language and checking
 * that a restarted MainActivity and the application's own strings follow it, following the Mine
 * tab's invoice row through the account chooser and InvoiceActivity to PdfActivity and its save
 * button, and checking when the startup version check shows the update dialog. Each step builds
 * the next screen from the intent the previous one recorded, so screens must be built in the order
 * the app starts them. The inherited server and logIn supply backend answers and the logged-in
 * state.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.fragment.MineFragment;
import com.valsalor.palmarcity.utils.MultiLanguageUtil;
import com.valsalor.palmarcity.weight.CommomDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

/**
 * Language switch, e-invoice and update check, as a user meets them.
 */
public class LanguageInvoiceUpdateTest extends ServerTest {
    /**
     * Set before each test so that next() reads started intents from the same application the
     * activities run in.
     */
    private Application app;

    @Before
    public void takeApp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Removes and returns a start intent recorded by the shadow application, or null if none is
     * left, in which case the caller's getComponent throws.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Logs in before MainActivity is built; setup() takes the activity through create, start,
     * resume and visible in one call.
     */
    private MainActivity launchMain() throws Exception {
        logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each child of tablayout_ct is a ViewGroup whose child at index 1 is the title TextView; a
     * different tab layout would make these casts fail.
     */
    private static String tabTitle(MainActivity main, int tab) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tablayout_ct);
        return ((TextView) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1)).getText().toString();
    }

    /**
     * The list is measured and laid out at 480×800 px because view holders exist only for laid-out
     * rows; findViewHolderForAdapterPosition returns null for a row outside that area, and the
     * click then throws.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void choosingEnglishRestartsMainInEnglish() throws Exception {
        SetLanguageActivity lang = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        lang.findViewById(R.id.rl_english).performClick();
        // The tick shows at once in the same activity, before any restart.
        assertEquals(View.VISIBLE, lang.findViewById(R.id.iv_english).getVisibility());
        // The language click records a MainActivity start; building MainActivity from that intent
        // stands for the restart.
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(Arrays.asList("Home", "Outlets", "Local", "Me"), Arrays.asList(tabTitle(main, 0),
                tabTitle(main, 1), tabTitle(main, 2), tabTitle(main, 3)));
        // Reading through CityApplication.getContext() checks that the application context's
        // resources switched too, not only the activity's.
        assertEquals("My invoices", CityApplication.getContext().getString(R.string.my_invoice));
    }

    @Test
    public void eachRowTicksItsRowAndLastsAcrossRestarts() throws Exception {
        // Parallel arrays indexed by i: rows[i] is clicked, codes[i] is the stored language type
        // and home[i] the first tab title; for i = 2 the English row gives type 1, "Home" and only
        // iv_english visible. ticks covers only the first three rows, so for i = 3 and 4 all three
        // ticks must be GONE.
        int[] rows = {R.id.rl_simplified_chinese, R.id.rl_traditional_chinese, R.id.rl_english, R.id.rl_rusia, R.id.rl_span};
        int[] codes = {2, 3, 1, 4, 7};
        int[] ticks = {R.id.iv_simplified_chinese, R.id.iv_traditional_chinese, R.id.iv_english};
        String[] home = {"首页", "首頁", "Home", "Главная", "Inicio"};
        logIn();
        for (int i = 0; i < rows.length; i++) {
            Robolectric.buildActivity(SetLanguageActivity.class).setup().get().findViewById(rows[i]).performClick();
            // Runs what the click posted to the main thread before the stored type is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(codes[i], MultiLanguageUtil.getInstance().getLanguageType());
            // A new start of the app: its resources begin in the device's language.
            Resources resources = app.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            // With the locale reset to simplified Chinese, only the saved choice can make the
            // titles checked next match home[i]; the test expects init to reapply it.
            MultiLanguageUtil.init(app);
            // next() consumes this row's restart intent, so the following iteration does not pick
            // up a stale one.
            assertEquals(home[i], tabTitle(Robolectric.buildActivity(MainActivity.class, next()).setup().get(), 0));
            SetLanguageActivity again = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
            for (int t = 0; t < ticks.length; t++) {
                assertEquals(t == i ? View.VISIBLE : View.GONE, again.findViewById(ticks[t]).getVisibility());
            }
        }
    }

    @Test
    public void myInvoiceShowsThePdfAndSavesIt() throws Exception {
        // Tab 3 opens the Mine fragment; the idle lets its fragment transaction finish before
        // getFragments is read.
        MainActivity main = launchMain();
        ((ViewGroup) main.findViewById(R.id.tablayout_ct)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                clickRow((RecyclerView) f.getView().findViewById(R.id.rv), 2);
            }
        }
        // The invoice row opens the account chooser with type "invoice", which the chooser uses to
        // pick where a tapped account leads.
        Intent chooser = next();
        assertEquals("invoice", chooser.getStringExtra("type"));
        BindUserListActivity list = Robolectric.buildActivity(BindUserListActivity.class, chooser).setup().get();
        final RecyclerView accounts = (RecyclerView) list.findViewById(R.id.rv_list);
        // The account list fills only after the server answers, so the row cannot be clicked
        // earlier.
        waitFor(() -> accounts.getAdapter().getItemCount() > 0);
        clickRow(accounts, 0);
        // InvoiceActivity is only set up; its own start of PdfActivity is what the next line
        // builds.
        Robolectric.buildActivity(InvoiceActivity.class, next()).setup();
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, next()).setup().get();
        final TextView pages = (TextView) pdf.findViewById(R.id.pdfView);
        waitFor(() -> pages.getText().length() > 0);
        // The page label is filled after the PDF loads; the expected text is for a three-page
        // document.
        assertEquals("第 1 / 3 页", pages.getText().toString());

        // A relative path, so it resolves against the test process's working directory.
        final File dir = new File("sdcard/AShunYi");
        // Counting files first keeps a file left by an earlier run from satisfying the wait below.
        final int before = dir.exists() ? dir.list().length : 0;
        pdf.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        CommomDialog dialog = (CommomDialog) ShadowDialog.getLatestDialog();
        assertEquals("存储位置:SD卡(内部存储)--AShunYi目录下查看",
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The file is written after the dialog may already show, so the count is polled.
        waitFor(() -> dir.exists() && dir.list().length > before);
        File[] saved = dir.listFiles();
        // Files sort by path name, and the test takes the last one as the file just saved.
        Arrays.sort(saved);
        // Decoding as ISO-8859-1 maps each byte to one char, so the regex sees the raw bytes; (?s)
        // lets .* cross line breaks, and the check passes only once the file holds a whole
        // document from %PDF to a final %%EOF.
        waitFor(() -> new String(Files.readAllBytes(saved[saved.length - 1].toPath()), "ISO-8859-1").matches("(?s)%PDF.*%%EOF\\s*"));
    }

    @Test
    public void invoiceServerFailureToasts() throws Exception {
        // The next request to /login/ is refused with a text; the test expects PdfActivity's
        // download to end in the server-error toast instead.
        server.refuseNext("/login/", "维护中");
        // InvoiceActivity is opened directly with the phone and user code extras, skipping the
        // chooser and logIn.
        Intent invoice = new Intent(app, InvoiceActivity.class)
                .putExtra("user_phone", "13800138001").putExtra("user_code", "100001");
        Robolectric.buildActivity(InvoiceActivity.class, invoice).setup();
        Robolectric.buildActivity(PdfActivity.class, next()).setup();
        waitFor(() -> "服务器异常,下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * ProgressDialog extends AlertDialog, so it is excluded explicitly; String.valueOf turns a
     * null title into "null" rather than throwing. Returns null when no showing dialog has the
     * update title.
     */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        // Version code 2 is above the installed one, so the version check has to offer the update.
        server.setVersion(2, "2.0", "修复若干问题");
        MainActivity main = launchMain();
        waitFor(() -> updateDialog() != null);
        assertEquals("发现新版本：2.0", shadowOf(updateDialog()).getTitle().toString());
        assertEquals("更新内容:修复报装相关bug，优化界面展示", shadowOf(updateDialog()).getMessage().toString());
        click(updateDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts a view intent with an https address, recorded on the
        // activity's shadow rather than the application's.
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void sameOrOlderServerVersionShowsNothing() throws Exception {
        // Code 1 stands for the same version and 0 for an older one; neither may show the dialog.
        for (int code : new int[]{1, 0}) {
            server.setVersion(code, "1.0", "无");
            launchMain();
            // Waits until every dialog, such as a loading one, has closed, so a later update
            // dialog cannot slip past the null check.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            assertNull(updateDialog());
        }
    }
}
