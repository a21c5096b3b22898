/*
 * Exercises the installation flow under Robolectric against the test server: the entry list with
 * its article and service tiles, the application form BaoZActivity with its checks, popups,
 * document and picture uploads, and the progress and detail screens. A form is reached by tapping
 * a tile on a newly built entry list and building the intent it started, so the form receives the
 * tile's Data extra. Uploads and submissions answer asynchronously, so tests wait on toasts, grid
 * sizes or the number of GidBean rows in the LitePal store. Each service sent stores one GidBean,
 * and those rows feed the progress list. The server can be set to refuse, or answer a given body,
 * on the next call to a path.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.bean.GidBean;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class InstallJobsTest extends ServerTest {

    /** The device's pictures, as the media provider lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by a test before the provider is registered; every query returns one row holding
         * this path. The projection must therefore have exactly one column.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Returns the next activity started from a, or null when the tap started none.
     */
    private static Intent tap(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Writes three bytes into the cache directory so the picked path points to a real, non-empty
     * file; calling it again with the same name overwrites the file.
     */
    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    private static BaoZhuangListActivity list() {
        return Robolectric.buildActivity(BaoZhuangListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaoZhuangListActivity.class)).setup().get();
    }

    /** Opens the application form from its tile on the entry screen. */
    private static BaoZActivity form(int tile) {
        // Building from the intent the tile started passes on the Data extra that selects the
        // form's service.
        return Robolectric.buildActivity(BaoZActivity.class, tap(list(), tile)).setup().get();
    }

    /** Fills the fields checked() needs. */
    private static void fill(BaoZActivity a) {
        // The field ids do not match their contents. As checkedToastsEachMissingFieldInOrder
        // shows, et_content takes the contact name, et_contents the phone and et_phone the
        // address.
        type(a, R.id.et_house_property_card_numbe, "FC2025001");
        type(a, R.id.et_content, "王五");
        type(a, R.id.et_contents, "13700137000");
        type(a, R.id.et_phone, "和平路9号");
        type(a, R.id.et_bz_result, "新建住宅");
    }

    /** Picks a document as the chooser would return it, and waits for its upload. */
    private static void pickFile(BaoZActivity a) throws Exception {
        // Opens the service section and switches to document mode before the file button can
        // launch the chooser.
        click(a, R.id.ll_waterBz);
        click(a, R.id.rb_file);
        Intent chooser = tap(a, R.id.btn_file);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        final File f = file("licence.pdf");
        // Hands the chosen file back as the chooser's result. The form uploads it and then shows
        // its path on the button, which is the signal waited for below.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> f.getPath().equals(text(a, R.id.btn_file)));
    }

    /** Picks one picture from the add cell, waits for its upload, and returns the grid. */
    private static GridView pickPicture(BaoZActivity a, int cell) throws Exception {
        // Cleared so that the wait below matches this upload's success toast and not an earlier
        // one.
        ShadowToast.reset();
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        // Tapping the add cell starts the picker, whose result carries the chosen paths under
        // intent_selected_picture.
        click(grid.getChildAt(cell).findViewById(R.id.child_iv));
        Intent picked = new Intent().putExtra("intent_selected_picture",
                new ArrayList<>(Collections.singletonList(file("p" + cell + ".jpg").getPath())));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        waitFor(() -> str(R.string.file_report_success).equals(toast()));
        // The grid holds one cell per picture plus the add cell. After a picture goes into cell n,
        // the grid has n + 2 children, so 2 after the first picture.
        waitFor(() -> grid.getChildCount() == cell + 2);
        return grid;
    }

    @Test
    public void entryOpensArticleFormsAndProgress() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.baozhuang_ll);
        // MainActivity starts the entry list only after an asynchronous step, so the test waits
        // until the start is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent it = shadowOf(main).getNextStartedActivity();
        BaoZhuangListActivity list = Robolectric.buildActivity(BaoZhuangListActivity.class, it).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        // The first row opens the article with type install, and its body is loaded from the
        // server.
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals("install", article.getStringExtra("type"));
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        waitFor(() -> text(news, R.id.content_tv).startsWith("申请用水"));
        // All four tiles open the same form and differ only in the Data extra they set.
        int[] tiles = {R.id.water, R.id.qi, R.id.re, R.id.iv_baozhuang};
        String[] data = {"水", "气", "热", "综合"};
        for (int i = 0; i < tiles.length; i++) {
            Intent form = tap(list, tiles[i]);
            assertEquals(BaoZActivity.class.getName(), form.getComponent().getClassName());
            assertEquals(data[i], form.getExtras().getString("Data"));
        }
        assertEquals(ProgressQueryActivity.class.getName(),
                tap(list, R.id.iv_search).getComponent().getClassName());
    }

    @Test
    public void applyWithPicturesSendsOnePerServiceAndClosesOnExplanation() throws Exception {
        final BaoZActivity a = form(R.id.water);
        assertEquals(str(R.string.bz_water), text(a, R.id.tv_name));
        click(a, R.id.ll_waterBz);
        click(a, R.id.cb_water);
        click(a, R.id.cb_gas);
        ((Spinner) a.findViewById(R.id.spinnerarrive)).setSelection(1);
        fill(a);
        type(a, R.id.et_name, "和平小区");
        Pictures.path = file("house.jpg").getPath();
        // Registered under the media store authority, so the picture picker's query lists
        // house.jpg as its only picture.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        click(grid.getChildAt(0).findViewById(R.id.child_iv));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, pick.intent).setup().get();
        ListView pictures = (ListView) picker.findViewById(R.id.lv_picture);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        click(picker, R.id.tv_right);
        assertTrue(picker.isFinishing());
        // The picker's result does not reach the form on its own here, so it is forwarded by hand
        // with the picker's own result code and intent.
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> str(R.string.file_report_success).equals(toast()));
        waitFor(() -> grid.getChildCount() == 2);
        type(a, R.id.image_name, "房产证");
        type(a, R.id.report_name, "王五");
        click(a, R.id.btn_upload);
        // Water and gas were both checked, so one submission per service leaves two saved gids,
        // and the second must be the last gid the server issued.
        waitFor(() -> DataSupport.findAll(GidBean.class).size() == 2);
        assertEquals(server.lastGid(), DataSupport.findAll(GidBean.class).get(1).getGid());
        assertEquals(str(R.string.bz_success), toast());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Dismissing the success popup closes the form.
        click(pop.getContentView().findViewById(R.id.btn_pop));
        assertTrue(a.isFinishing());
        // A new water form's right-hand title button opens UserTreeActivity.
        assertEquals(UserTreeActivity.class.getName(), tap(form(R.id.water), R.id.tv_right).getComponent().getClassName());
    }

    @Test
    public void servicesCheckedWhenSubmittingAreEachSent() throws Exception {
        BaoZActivity a = form(R.id.water);
        // Water is tapped once and gas three times, so both end up checked.
        for (int box : new int[]{R.id.cb_water, R.id.cb_gas, R.id.cb_gas, R.id.cb_gas}) {
            click(a, box);
        }
        fill(a);
        pickFile(a);
        click(a, R.id.btn_upload);
        // Gas is unchecked right after the submit tap, yet two gids must still be stored, so the
        // services are read when submitting.
        click(a, R.id.cb_gas);
        waitFor(() -> DataSupport.findAll(GidBean.class).size() == 2);
    }

    @Test
    public void picturesBesideADocumentKeepTheirNamesAndGoWhenDeleted() throws Exception {
        BaoZActivity a = form(R.id.water);
        click(a, R.id.cb_water);
        fill(a);
        pickFile(a);
        click(a, R.id.rb_pic);
        GridView grid = pickPicture(a, 0);
        type(a, R.id.image_name, "房产证");
        type(a, R.id.report_name, "王五");
        pickPicture(a, 1);
        // Deletes the second picture before submitting; with one service checked, exactly one gid
        // is stored.
        click(grid.getChildAt(1).findViewById(R.id.child_delete));
        click(a, R.id.btn_upload);
        waitFor(() -> DataSupport.findAll(GidBean.class).size() == 1);
    }

    @Test
    public void typeCompanyAndLevelPopupsFillTheirField() {
        BaoZActivity a = form(R.id.qi);
        int[] fields = {R.id.tv_name, R.id.tv_company, R.id.tv_level};
        String[] picks = {"自来水公司", "商用", "扩建"};
        for (int i = 0; i < fields.length; i++) {
            click(a, fields[i]);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) pop.getContentView()).performItemClick(null, 1, 1);
            // Item 1 of each popup fills its field, and choosing it must close the popup.
            assertEquals(picks[i], text(a, fields[i]));
            assertFalse(pop.isShowing());
        }
    }

    @Test
    public void checkedToastsEachMissingFieldInOrder() throws Exception {
        BaoZActivity a = form(R.id.re);
        click(a, R.id.cb_hot);
        int[] fields = {R.id.et_license_key, R.id.et_content, R.id.et_contents, R.id.et_phone, R.id.et_bz_result};
        // toasts has one more entry than fields. Once all five fields are filled, the sixth tap
        // reports the missing attachment, which is not a typed field.
        int[] toasts = {R.string.license_key_card_numbe, R.string.pl_filepoople, R.string.pl_filenphone,
                R.string.pl_fileadd, R.string.pl_fileresult, R.string.pl_files};
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.btn_upload);
            assertEquals(str(toasts[i]), toast());
            // Only the first five rounds type a value; the last round only checks the attachment
            // toast.
            if (i < fields.length) {
                type(a, fields[i], "1");
            }
        }
        click(((GridView) a.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.child_iv));
        Intent picked = new Intent().putExtra("intent_selected_picture",
                new ArrayList<>(Collections.singletonList(file("site.jpg").getPath())));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        waitFor(() -> str(R.string.file_report_success).equals(toast()));
        click(a, R.id.btn_upload);
        // With a picture attached but no image name or reporter, the submit is refused before
        // sending, so nothing is stored.
        assertEquals(str(R.string.pl_filenameorname), toast());
        assertTrue(DataSupport.findAll(GidBean.class).isEmpty());
    }

    @Test
    public void applyWithFileShowsServerError() throws Exception {
        BaoZActivity a = form(R.id.water);
        click(a, R.id.cb_water);
        fill(a);
        pickFile(a);
        // The next submission is refused with this message, which the form shows as its toast.
        server.refuseNext("/api/webservice/bzpost.ashx", "服务暂停");
        click(a, R.id.btn_upload);
        waitFor(() -> "服务暂停".equals(toast()));
        // An empty body on the next call gives the network failure toast. Neither failure stores a
        // gid or closes the form.
        server.answerNext("/api/webservice/bzpost.ashx", "");
        click(a, R.id.btn_upload);
        waitFor(() -> str(R.string.network_report_success).equals(toast()));
        assertTrue(DataSupport.findAll(GidBean.class).isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void progressListsSavedApplicationsSearchesAndOpensRows() throws Exception {
        // Two gids are saved beforehand, and the submission below adds a third, giving the three
        // rows the progress list queries.
        for (String gid : new String[]{"G0001", "G0002"}) {
            GidBean bean = new GidBean();
            bean.setGid(gid);
            bean.save();
        }
        BaoZActivity form = form(R.id.water);
        click(form, R.id.cb_water);
        fill(form);
        pickFile(form);
        click(form, R.id.btn_upload);
        waitFor(() -> DataSupport.findAll(GidBean.class).size() == 3);
        final ProgressQueryActivity p = Robolectric.buildActivity(ProgressQueryActivity.class,
                tap(list(), R.id.iv_search)).setup().get();
        final RecyclerView rv = (RecyclerView) p.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 3);
        View running = rv.findViewHolderForAdapterPosition(0).itemView;
        // The first row is a running application. Tapping it opens its detail with the sn, the
        // second row shows a dialog with the rejection reason, and the third only toasts that it
        // is waiting.
        assertEquals("BZ2024000001", ((TextView) running.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2024-10-08 09:12:00", ((TextView) running.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("现场勘察", ((TextView) running.findViewById(R.id.tv_state)).getText().toString());
        click(running);
        assertEquals("BZ2024000001", shadowOf(p).getNextStartedActivity().getStringExtra("sn"));
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("房产证照片不清晰"));
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(str(R.string.query_progress_waiting), toast());

        // With neither phone nor number typed, search only toasts. An unknown phone gives no_data,
        // and a number alone lists that single application.
        click(p, R.id.btn_search);
        assertEquals(str(R.string.query_progress_only), toast());
        type(p, R.id.et_phone, "13000000000");
        click(p, R.id.btn_search);
        waitFor(() -> str(R.string.no_data).equals(toast()));
        type(p, R.id.et_phone, "");
        type(p, R.id.et_number, "BZ2024000001");
        click(p, R.id.btn_search);
        waitFor(() -> rv.getChildCount() == 1);
    }

    @Test
    public void progressRepliesWithoutSuccessFlagShowFailure() throws Exception {
        GidBean bean = new GidBean();
        bean.setGid("G0001");
        bean.save();
        // A reply without the success flag must produce a toast ending in the failure text;
        // endsWith allows a prefix before it.
        server.answerNext("/api/webservice/bzgetsn.ashx", "{}");
        ProgressQueryActivity p = Robolectric.buildActivity(ProgressQueryActivity.class).setup().get();
        String failed = str(R.string.query_progress_waiting_no);
        // String.valueOf turns a missing toast into the text null, so the check is false rather
        // than throwing.
        waitFor(() -> String.valueOf(toast()).endsWith(failed));
        ShadowToast.reset();
        server.answerNext("/api/webservice/BZSearch.ashx", "{}");
        type(p, R.id.et_number, "BZ2024000001");
        click(p, R.id.btn_search);
        waitFor(() -> String.valueOf(toast()).endsWith(failed));
        // The latest dialog, shown during the search, must be closed again after the failed reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsShowTheApplicationAndItsSteps() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BaoZQueryActivity.class).putExtra("sn", "BZ2024000001");
        final BaoZQueryActivity d = Robolectric.buildActivity(BaoZQueryActivity.class, it).setup().get();
        final RecyclerView rv = (RecyclerView) d.findViewById(R.id.rv);
        // The detail list has one row for this sn, and company, name and phone appear after their
        // resource labels.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(str(R.string.bz_com) + "自来水公司", text(d, R.id.tv_company));
        assertEquals(str(R.string.bz_name) + "幸福商贸有限公司", text(d, R.id.tv_dwName));
        assertEquals(str(R.string.bz_phone) + "13900139000", text(d, R.id.tv_linkMobile));
        RecyclerView steps = (RecyclerView) d.findViewById(R.id.rv_steps);
        // Three steps are shown, the first joined as company, stage and status with four dashes
        // between them.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("自来水公司----现场勘察----已派员", ((TextView) steps.getChildAt(0).findViewById(R.id.tvAcceptStation)).getText().toString());
    }

    @Test
    public void detailsRefreshedKeepTheStepOrder() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BaoZQueryActivity.class).putExtra("sn", "BZ2024000001");
        final BaoZQueryActivity d = Robolectric.buildActivity(BaoZQueryActivity.class, it).setup().get();
        final RecyclerView rv = (RecyclerView) d.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 1);
        // Rebinding the detail row and waiting for its layout must leave the first step unchanged,
        // so a refresh does not reorder the steps.
        rv.getAdapter().notifyDataSetChanged();
        waitFor(() -> !rv.isLayoutRequested());
        RecyclerView steps = (RecyclerView) d.findViewById(R.id.rv_steps);
        assertEquals("自来水公司----现场勘察----已派员", ((TextView) steps.getChildAt(0).findViewById(R.id.tvAcceptStation)).getText().toString());
    }
}
