/*
 * Exercises the news list, notices, service-item tiles and information screens by building each
 * Activity with Robolectric and following the intents they start. The helpers chain: tapRow waits
 * for a row, clicks it and returns the started intent from next; open checks that intent names the
 * expected class before building it; assertArticle opens NewsDetailActivity and waits for its body
 * text. Content comes from the inherited server, seeded with addNews before a screen loads, and
 * refuseNext makes one chosen request fail so error handling can be checked.
 */
package com.valsalor.palmarcity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.ServerTest;
import com.valsalor.palmarcity.bean.NewsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * News, notices, service items and the information screens, against the replacement server.
 */
public class NewsJobsTest extends ServerTest {

    /** Opens the screen; an intent a screen started must name it. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null component is allowed so tests can open a screen with a bare new Intent().
        assertTrue(intent.getComponent() == null || type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The start can follow an asynchronous answer, so the shadow is polled until it records
        // one.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tapRow(Activity from, RecyclerView rv, int i) throws Exception {
        // The holder exists only once the data has arrived and the row is laid out.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        click(rv.findViewHolderForAdapterPosition(i).itemView);
        return next(from);
    }

    private static void assertArticle(Intent intent, String content) throws Exception {
        NewsDetailActivity detail = open(NewsDetailActivity.class, intent);
        // trim() drops surrounding whitespace; for the item seeded as "<p>…</p>" the paragraph
        // tags must not be part of the shown text.
        waitFor(() -> text(detail, R.id.content_tv).trim().equals(content));
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Smooth scrolling runs on the main looper, so advancing its clock by 5 s lets the scroll
        // end and any load-more triggered at the last row run.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void newsListPagesRefreshesAndOpensTheArticle() throws Exception {
        // The expected counts of 20 and then 40 fix the page size at 20, and after the second page
        // there is nothing more to load.
        for (int i = 0; i < 38; i++) {
            server.addNews("appnews", "新闻" + i, "内容" + i);
        }
        NewsListActivity news = open(NewsListActivity.class, new Intent().putExtra("type", "appnews"));
        assertEquals(news.getString(R.string.new_data), text(news, R.id.tv_title));
        RecyclerView rv = (RecyclerView) news.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 40);
        scrollToEnd(rv);
        // The third scroll asks for more and the list answers with the no_more_data toast.
        waitFor(() -> news.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing recorded dialogs makes any loading dialog shown by a new request visible to the
        // null check below.
        ShadowDialog.reset();
        // Scrolling back up and down again would fire load-more a second time if the list did not
        // remember it had reached the end.
        rv.scrollBy(0, -200);
        scrollToEnd(rv);
        assertNull("no request after the last page", ShadowDialog.getLatestDialog());

        server.addNews("appnews", "最新", "<p>最新内容</p>");
        // A refresh starts again from page one, so the count drops back to 20 with the newest item
        // at the top.
        news.onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollToPosition(0);
        Intent row = tapRow(news, rv, 0);
        assertEquals("appnews", row.getStringExtra("type"));
        assertArticle(row, "最新内容");
    }

    @Test
    public void refusedRefreshLeavesNoOldRows() throws Exception {
        NewsListActivity news = open(NewsListActivity.class, new Intent().putExtra("type", "appnews"));
        RecyclerView rv = (RecyclerView) news.findViewById(R.id.rv_list);
        // Two rows from the server's existing news show once the first load ends.
        waitFor(() -> rv.getChildCount() == 2);
        server.refuseNext("/app/construction-by-phone-app!getNewsList.action", "系统维护中");
        news.onRefresh();
        // The refused refresh is over once its loading dialog has closed; the old rows must be
        // gone, not kept.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void noticesFromTheMineGridOpenTheArticle() throws Exception {
        logIn();
        server.addNews("notice", "停水通知", "明日停水");
        MainActivity main = open(MainActivity.class, new Intent());
        click(((ViewGroup) main.findViewById(R.id.tablayout_ct)).getChildAt(3));
        // Index 3 of the fragment list is taken as the Mine fragment, relying on fragments being
        // added in tab order.
        Fragment mine = main.getSupportFragmentManager().getFragments().get(3);
        Activity notices = open(NotificationsListActivity.class,
                tapRow(main, (RecyclerView) mine.getView().findViewById(R.id.rv), 1));
        assertEquals(notices.getString(R.string.my_notice), text(notices, R.id.tv_title));
        RecyclerView rv = (RecyclerView) notices.findViewById(R.id.rv_list);
        // The adapter is set only after the first answer, so the null check comes before the
        // count; three items include the one seeded above.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        Intent row = tapRow(notices, rv, 0);
        assertEquals("notice", row.getStringExtra("type"));
        assertArticle(row, "明日停水");
    }

    @Test
    public void noticesAnsweredWithHttpErrorStopTheSpinner() throws Exception {
        // With an empty text the refusal reaches the app as an HTTP 500 status, which is what the
        // toast must start with.
        server.refuseNext("/app/construction-by-phone-app!notice.action", "");
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) open(NotificationsListActivity.class, new Intent())
                .findViewById(R.id.swipeLayout);
        // Both conditions sit in one wait, since the spinner may stop after the toast is shown.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500") && !spinner.isRefreshing());
    }

    @Test
    public void serviceItemTilesOpenTheirScreens() throws Exception {
        logIn();
        server.addNews("hotline", "热线", "热线电话 12345");
        server.addNews("charge", "收费", "按月收费");
        // Tiles by position: 0 opens the installation list, 1 the hotline article, 2 the knowledge
        // news list and 3 the charge article.
        ServiceItemActivity items = open(ServiceItemActivity.class, new Intent());
        assertEquals(items.getString(R.string.server_item), text(items, R.id.tv_title));
        RecyclerView rv = (RecyclerView) items.findViewById(R.id.rv);
        assertEquals(BaoZhuangListActivity.class.getName(), tapRow(items, rv, 0).getComponent().getClassName());
        assertArticle(tapRow(items, rv, 1), "热线电话 12345");
        NewsListActivity knowledge = open(NewsListActivity.class, tapRow(items, rv, 2));
        assertEquals(knowledge.getString(R.string.server_xs), text(knowledge, R.id.tv_title));
        // The knowledge list shows only items of its own type, so just one row appears.
        waitFor(() -> ((RecyclerView) knowledge.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        assertArticle(tapRow(items, rv, 3), "按月收费");
    }

    @Test
    public void serviceItemInstallationWithRefusedTokenOpensLogin() throws Exception {
        // Without logIn the installation tile's token check is refused, which must send the user
        // to LoginActivity and close this screen.
        ServiceItemActivity items = open(ServiceItemActivity.class, new Intent());
        Intent next = tapRow(items, (RecyclerView) items.findViewById(R.id.rv), 0);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(items.getString(R.string.login_again), ShadowToast.getTextOfLatestToast());
        assertTrue(items.isFinishing());
    }

    @Test
    public void informationScreensShowTitleAndText() throws Exception {
        // Each entry holds the screen class, its title string and its body string.
        Object[][] screens = {
                {UserTreeActivity.class, R.string.operating_procedures, R.string.lb_tree_text},
                {CompanyActivity.class, R.string.my_comp, R.string.company_content},
                {CodeGetActivity.class, R.string.get_code_title, R.string.get_code_content},
                {HotLineActivity.class, R.string.server_rx, R.string.tel_content},
                {BaoXiuInfoActivity.class, R.string.lb_baoxiu_info_title, R.string.lb_baoxiu_info_text}};
        for (Object[] s : screens) {
            Activity screen = open(((Class<?>) s[0]).asSubclass(Activity.class), new Intent());
            String shown = shownText(screen.getWindow().getDecorView());
            // The title must be followed by "\n", which shownText adds after each TextView, so it
            // must be a TextView's whole text, not part of a longer one.
            assertTrue(shown.contains(screen.getString((Integer) s[1]) + "\n")
                    && shown.contains(screen.getString((Integer) s[2])));
        }
    }

    /**
     * Depth-first, it joins the text of each shown TextView, one per line; the loop condition also
     * acts as the ViewGroup check, so leaves add no children. isShown is false when any ancestor
     * is hidden.
     */
    private static String shownText(View v) {
        String texts = v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts += shownText(((ViewGroup) v).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void serviceWorkSwitchesItsPanels() throws Exception {
        ServiceWorkActivity work = open(ServiceWorkActivity.class, new Intent());
        assertEquals(work.getString(R.string.server_item), text(work, R.id.tv_title));
        View multiple = work.findViewById(R.id.scrollView);
        View hotline = work.findViewById(R.id.scrollView1);
        // Exactly one of the two panels shows at a time, and each tab brings its own back.
        assertTrue(multiple.isShown() && !hotline.isShown());
        click(work.findViewById(R.id.ll_hotline));
        assertTrue(!multiple.isShown() && hotline.isShown());
        click(work.findViewById(R.id.ll_multiple));
        assertTrue(multiple.isShown() && !hotline.isShown());
    }

    @Test
    public void keepReportShowsItsFormAndSpinners() throws Exception {
        KeepReportActivity keep = open(KeepReportActivity.class, new Intent());
        assertEquals(keep.getString(R.string.bx_auto), text(keep, R.id.tv_title));
        for (int id : new int[]{R.id.type, R.id.company, R.id.grade}) {
            Spinner spinner = (Spinner) keep.findViewById(id);
            assertTrue(spinner.isShown() && spinner.getAdapter().getCount() > 0);
        }
    }

    @Test
    public void noticeDetailShowsTheNoticeInItsExtra() throws Exception {
        // The bean is built from JSON by Gson, so the test needs no constructor or setters on
        // NewsBean.
        NewsBean bean = new Gson().fromJson("{\"title\":\"停气通知\",\"content\":\"周五检修\"}", NewsBean.class);
        Activity detail = open(NotificationsDetailActivity.class, new Intent().putExtra("news", bean));
        assertEquals(detail.getString(R.string.my_notice), text(detail, R.id.tv_title));
        // The screen prefixes the notice's fields with the title and content labels.
        assertEquals(detail.getString(R.string.title) + "停气通知", text(detail, R.id.title_tv));
        assertEquals(detail.getString(R.string.content) + "周五检修", text(detail, R.id.content_tv));
    }
}
