/*
 * Exercises list screens reached from the home screen under Robolectric against the stub server:
 * category course lists with paging and refresh, open-class types, topic pages with select-all,
 * banner links, the information centre and an article, search with hot keys and history, and the
 * course filter tab. Each step captures the intent the current screen starts via awaitStarted and
 * builds the target activity from it with Robolectric. Lists are measured and laid out at
 * 1080x1920 by hand, so rows exist for clicking and scrolling to the end asks for the next page.
 * moreCourses restarts the shared server on a seed with extra open-class courses so lists run past
 * one page, and courseDetail reads the server's state back for assertions.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.CourseListActivity;
import com.dalteria.zhongqing.activity.InformationCenterActivity;
import com.dalteria.zhongqing.activity.InformationDetailActivity;
import com.dalteria.zhongqing.activity.OpenClassActivity;
import com.dalteria.zhongqing.activity.SearchActivity;
import com.dalteria.zhongqing.activity.SpecialCourseActivity;
import com.dalteria.zhongqing.activity.SpecialDetailActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.bean.model.CategoryListBean;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.fragment.CourseListFragment;
import com.dalteria.zhongqing.fragment.InformationCenterContentFragment;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Course lists, topics, open classes, search, the course filter tab and the information centre. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest extends ServerTestBase {

    /**
     * The list is the RecyclerView inside the p2rl refresh layout under the given root view.
     */
    private static RecyclerView list(View root) {
        return ((Pull2RefreshLayout) root.findViewById(R.id.p2rl)).getmRv();
    }

    /**
     * Raw List because items differ by screen: course beans, category beans, or plain strings for
     * hot keys and history.
     */
    private static List data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /** Lays the list out as a screen would and scrolls to its last row, which asks for the next page. */
    private static void toEnd(RecyclerView rv) {
        // Laid out once so the layout manager can honour the scroll, and again after scrolling so
        // the last row is bound and asks for the next page.
        layout(rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        // Runs the load-more request and any callbacks posted on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View v) {
        v.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Clicks the row of the data item at position (after any header row). */
    private static void clickRow(RecyclerView rv, int position) {
        // Data position plus the header count gives the adapter position.
        int header = ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(position + header);
        // The holder only exists for laid-out rows, so the list is laid out after the scroll; an
        // unbound position would make the next line throw NullPointerException.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position + header).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitSize(final RecyclerView rv, final int n) throws Exception {
        // Some screens install their adapter only after data arrives, so a missing adapter keeps
        // the wait going.
        await(() -> rv.getAdapter() != null && data(rv).size() == n);
    }

    private static String courseName(Object item) {
        return ((CourseBaseListBean) item).getCourse().getName();
    }

    /** The server restarted on the seed plus n open-class copies of course 1 (category 11), so lists run past one page. */
    private void moreCourses(int n) throws Exception {
        JsonObject db;
        // Reads the same seed file the default server uses.
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray courses = db.getAsJsonArray("courses");
        for (int i = 1; i <= n; i++) {
            // Index 0 is the first seeded course, which is in category 11; deepCopy leaves that
            // original untouched.
            JsonObject c = courses.get(0).getAsJsonObject().deepCopy();
            // Ids run from 101 to 100 + n, with names "加课1" to "加课n", and each copy is flagged as
            // an open class.
            c.addProperty("id", 100 + i);
            c.addProperty("name", "加课" + i);
            c.addProperty("open_class", 1);
            courses.add(c);
        }
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        Files.write(seed.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // Port 0 picks a free port, so the new address is republished in the zhongqing.server
        // property.
        server = StubServer.start(0, seed.getPath());
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last row is the "no more data" footer and no further page is asked for. */
    private static boolean atEnd(RecyclerView rv) {
        // The index of the last adapter row, footer included.
        int last = rv.getAdapter().getItemCount() - 1;
        // The footer's position equals the data size only when the list has no header, so the
        // footer sits right after the last data row; e.g. 21 courses put it at index 21.
        return rv.getAdapter().getItemViewType(last) == BaseQuickAdapter.FOOTER_VIEW && last == data(rv).size();
    }

    /** Opens the drop-down of a filter box and lays its popup out. */
    private static View popup(Activity a, int box) {
        // Clicking the box opens its drop-down as a popup window, found through the application's
        // shadow.
        click(a, box);
        View content = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is laid out so its lists bind rows that can be read and clicked.
        layout(content);
        return content;
    }

    /** The first category's course list, with 20 more courses seeded, once its first 16 are in. */
    private Activity pagedCourseList() throws Exception {
        // Twenty copies push the first category's list past the first page of 16.
        moreCourses(20);
        Activity home = home("zhangsan", "123456");
        // The second bottom tab shows the category list.
        click(home, R.id.rb_secound);
        RecyclerView cats = list(home.findViewById(R.id.base_body));
        // Five categories come from the seed; the first one holds the copied courses.
        awaitSize(cats, 5);
        clickRow(cats, 0);
        Activity courses = Robolectric.buildActivity(CourseListActivity.class, awaitStarted(home)).setup().get();
        // The list's first page has 16 courses.
        awaitSize(list(courses.getWindow().getDecorView()), 16);
        return courses;
    }

    @Test
    public void courseListPagesToTheEndRefreshesAndOpensACourse() throws Exception {
        final Activity courses = pagedCourseList();
        assertEquals("课程列表", text(courses, R.id.show_lesson_title));
        final RecyclerView rv = list(courses.getWindow().getDecorView());
        toEnd(rv);
        // The second page brings the list to 21.
        awaitSize(rv, 21);
        toEnd(rv);
        // A third scroll only confirms the end: the footer follows the data and no more pages are
        // asked for.
        await(() -> atEnd(rv));
        ((CourseListFragment) ((FragmentActivity) courses).getSupportFragmentManager().findFragmentById(R.id.base_body)).onRefresh();
        // A refresh reloads just the first page of 16 and removes the footer.
        await(() -> data(rv).size() == 16 && !atEnd(rv));
        // The first course after a refresh is the original seeded course 1.
        assertEquals("新时代中国特色社会主义思想概论", courseName(data(rv).get(0)));
        clickRow(rv, 0);
        Intent detail = awaitStarted(courses);
        assertEquals(ThreeBranchCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Course 1 opens on the three-branch screen with its id as a string extra.
        assertEquals("1", detail.getStringExtra("courseId"));
    }

    @Test
    public void aCourseListPageThatFailsEndsLoadingMore() throws Exception {
        final RecyclerView rv = list(pagedCourseList().getWindow().getDecorView());
        // With the server stopped, the next page request fails.
        server.stop();
        toEnd(rv);
        // The wait ends once the last row is no longer the loading view.
        await(() -> rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) != BaseQuickAdapter.LOADING_VIEW);
        // Item count 16 means only the data rows remain, with neither a loading nor a footer row.
        assertEquals(16, rv.getAdapter().getItemCount());
        // A fresh server on the default seed keeps the server field pointing at a running server.
        server = StubServer.start(0);
    }

    @Test
    public void openClassTypesListTheirCourses() throws Exception {
        moreCourses(20);
        Activity home = home("zhangsan", "123456");
        // The first tag on home opens the open-class list.
        click(home, R.id.ll_tag_first);
        Activity open = Robolectric.buildActivity(OpenClassActivity.class, awaitStarted(home)).setup().get();
        assertEquals("公开课", text(open, R.id.show_lesson_title));
        RecyclerView rv = list(open.getWindow().getDecorView());
        awaitSize(rv, 16);
        toEnd(rv);
        // Paging on adds 7 more, making 23.
        awaitSize(rv, 23);
        // Each further tag on home opens the same activity class with a different title and list.
        click(home, R.id.ll_tag_secound);
        Activity bigData = Robolectric.buildActivity(OpenClassActivity.class, awaitStarted(home)).setup().get();
        assertEquals("大数据", text(bigData, R.id.show_lesson_title));
        rv = list(bigData.getWindow().getDecorView());
        awaitSize(rv, 2);
        // The big-data type lists exactly these two courses in this order.
        assertEquals("数字政府建设", courseName(data(rv).get(0)));
        assertEquals("大数据与社会治理", courseName(data(rv).get(1)));
        click(home, R.id.ll_tag_third);
        Activity rich = Robolectric.buildActivity(OpenClassActivity.class, awaitStarted(home)).setup().get();
        assertEquals("富媒体", text(rich, R.id.show_lesson_title));
        rv = list(rich.getWindow().getDecorView());
        awaitSize(rv, 2);
        assertEquals("公文写作与处理", courseName(data(rv).get(0)));
        clickRow(rv, 0);
        Intent visual = awaitStarted(rich);
        // A rich-media course opens the visualization screen.
        assertEquals(VisualizationCourseActivity.class.getName(), visual.getComponent().getClassName());
    }

    @Test
    public void topicsSelectAllAndUnselectAllTheirCourses() throws Exception {
        // A third seeded account is used, whose home shows the topics row.
        Activity home = home("wangwu", "wangwu2017");
        RecyclerView rows = (RecyclerView) home.findViewById(R.id.rv_first);
        awaitSize(rows, 2);
        layout(rows);
        // The "more" link in home row 1 opens the topic list.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_more).performClick();
        Activity topics = Robolectric.buildActivity(SpecialCourseActivity.class, awaitStarted(home)).setup().get();
        RecyclerView rv = list(topics.getWindow().getDecorView());
        awaitSize(rv, 3);
        // Clicking row 1 also lays the list out, so its texts can be read before opening the
        // topic.
        clickRow(rv, 1);
        assertEquals("依法行政与法治政府建设的重点课程", rowText(rv, 1, R.id.tv_desc));
        assertEquals("1人已选课", rowText(rv, 1, R.id.tv_choose_lesson));
        Intent toTopic = awaitStarted(topics);
        // Topic 2 is passed as a string id extra.
        assertEquals("2", toTopic.getStringExtra("id"));
        Activity topic = Robolectric.buildActivity(SpecialDetailActivity.class, toTopic).setup().get();
        assertEquals("法治政府建设专题", text(topic, R.id.show_lesson_title));
        RecyclerView courses = list(topic.getWindow().getDecorView());
        awaitSize(courses, 2);
        assertEquals("民法典解读", courseName(data(courses).get(0)));
        assertEquals("全部选课", text(topic, R.id.tv_select_all));
        // Course 4 starts unselected for student 103.
        assertEquals("0", courseDetail("4", "103").get("selected").getAsString());
        click(topic, R.id.tv_select_all);
        awaitToast("选课成功");
        // Select-all flips the button to "全部退选" and marks the topic's courses selected on the
        // server.
        assertEquals("全部退选", text(topic, R.id.tv_select_all));
        assertEquals("1", courseDetail("4", "103").get("selected").getAsString());
        // A new screen built from the same intent reads the selection back from the server, so its
        // button shows "全部退选" once data arrives.
        Activity again = Robolectric.buildActivity(SpecialDetailActivity.class, toTopic).setup().get();
        await(() -> "全部退选".equals(text(again, R.id.tv_select_all)));
        click(again, R.id.tv_select_all);
        // Unselect-all reports "课程退选成功" and clears the selection on the server.
        awaitToast("课程退选成功");
        assertEquals("全部选课", text(again, R.id.tv_select_all));
        assertEquals("0", courseDetail("4", "103").get("selected").getAsString());
    }

    /** What the server now answers on the course detail for that student. */
    private JsonObject courseDetail(String courseId, String studentId) throws Exception {
        // The port is read from the live server, since paging tests move it.
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/app/api/course/getCourseDetail?courseId=" + courseId + "&studentId=" + studentId);
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Only the "data" object of the response is returned.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void bannerTopicSelectsItsCourses() throws Exception {
        Activity home = home("wangwu", "wangwu2017");
        final ViewPager banner = (ViewPager) home.findViewById(R.id.auto_view_pager);
        // The banner adapter is set once the home data arrives.
        await(() -> banner.getAdapter() != null);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent toTopic = awaitStarted(home);
        // Banner page 1 passes the topic by a text id rather than a number.
        assertEquals("topic_law", toTopic.getStringExtra("id"));
        Activity topic = Robolectric.buildActivity(SpecialDetailActivity.class, toTopic).setup().get();
        assertEquals("法治政府建设专题", text(topic, R.id.show_lesson_title));
        awaitSize(list(topic.getWindow().getDecorView()), 2);
        click(topic, R.id.tv_select_all);
        awaitToast("选课成功");
        // Selecting through the banner route reaches the same server state as through the topic
        // list.
        assertEquals("1", courseDetail("4", "103").get("selected").getAsString());
    }

    @Test
    public void informationCentreChannelsAndArticle() throws Exception {
        Activity home = home("zhangsan", "123456");
        final ViewPager banner = (ViewPager) home.findViewById(R.id.auto_view_pager);
        // Banner page 2 leads to the information centre.
        await(() -> banner.getAdapter() != null);
        ((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
        Activity centre = Robolectric.buildActivity(InformationCenterActivity.class, awaitStarted(home)).setup().get();
        assertEquals("资讯中心", text(centre, R.id.show_lesson_title));
        TabLayout tabs = (TabLayout) centre.findViewById(R.id.tab_layout);
        // Four channels are shown as tabs.
        assertEquals(4, tabs.getTabCount());
        assertEquals("通知公告", tabs.getTabAt(1).getText().toString());
        // Selecting the second tab and idling lets the pager create its channel fragments before
        // they are looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView notices = list(channel(centre, 2));
        // Channel 2, notices, lists two items.
        awaitSize(notices, 2);
        RecyclerView news = list(channel(centre, 1));
        // Channel 1, news, lists three.
        awaitSize(news, 3);
        clickRow(news, 0);
        Intent toArticle = awaitStarted(centre);
        // The article id travels as a string extra.
        assertEquals("3", toArticle.getStringExtra("articleId"));
        Activity article = Robolectric.buildActivity(InformationDetailActivity.class, toArticle).setup().get();
        assertEquals("新闻动态", text(article, R.id.show_lesson_title));
        await(() -> "学员代表赴基层开展调研".equals(text(article, R.id.tv_title)));
        // The article screen shows its date, origin, editor and views exactly as sent.
        assertEquals("2025-03-15", text(article, R.id.tv_time));
        assertEquals("中心网站", text(article, R.id.tv_origin));
        assertEquals("编辑部", text(article, R.id.tv_name));
        assertEquals("浏览  151", text(article, R.id.tv_view));
        // The article image view is shown.
        assertEquals(View.VISIBLE, article.findViewById(R.id.iv_course_img).getVisibility());
    }

    /** The view of the information centre's channel (1-based). */
    private static View channel(Activity centre, int type) {
        // Channel fragments are children of the fragment in base_body, not of the activity.
        Fragment host = ((FragmentActivity) centre).getSupportFragmentManager().findFragmentById(R.id.base_body);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // Any child fragment other than an InformationCenterContentFragment would throw
            // ClassCastException here.
            if (((InformationCenterContentFragment) f).getmType() == type) {
                return f.getView();
            }
        }
        // Only fragments the pager has created are found; other channels end in this
        // AssertionError.
        throw new AssertionError("channel " + type + " not shown");
    }

    @Test
    public void searchHotKeysHistoryAndResults() throws Exception {
        Activity home = home("zhangsan", "123456");
        click(home, R.id.rl_headed_left);
        Activity search = Robolectric.buildActivity(SearchActivity.class, awaitStarted(home)).setup().get();
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.rv_hot_search);
        // The hot-search list shows five keys, in the order given.
        awaitSize(hot, 5);
        assertEquals("民法典", data(hot).get(0));
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("  ");
        // An all-space query is refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入内容");
        box.setText("量子力学");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no match toasts "未找到相关内容！".
        awaitToast("未找到相关内容！");
        box.setText("民法");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = list(search.getWindow().getDecorView());
        // Results replace history in the same list, so the wait also checks the row type.
        await(() -> data(rv).size() == 1 && data(rv).get(0) instanceof CourseBaseListBean);
        assertEquals("民法典解读", courseName(data(rv).get(0)));
        // The header with hot keys is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_header_container).getVisibility());
        clickRow(rv, 0);
        assertEquals("4", awaitStarted(search).getStringExtra("courseId"));
        click(search, R.id.rl_clean_et);
        // Clearing the box shows history newest first.
        assertEquals(Arrays.asList("民法", "量子力学"), data(rv));
        clickRow(rv, 1);
        awaitToast("未找到相关内容！");
        // Searching again from history moves that word to the front.
        assertEquals(Arrays.asList("量子力学", "民法"), data(rv));
        // Clicking a hot key searches it too.
        clickRow(hot, 1);
        await(() -> data(rv).size() == 1 && data(rv).get(0) instanceof CourseBaseListBean);
        assertEquals("中国共产党历史专题", courseName(data(rv).get(0)));
        // the history outlives the screen
        Activity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView again = list(next.getWindow().getDecorView());
        // A new search screen shows the same history, newest first.
        assertEquals(Arrays.asList("党史", "量子力学", "民法"), data(again));
        // a word that ends an earlier one, searched twice and then deleted, leaves the earlier one
        // whole
        EditText nextBox = (EditText) next.findViewById(R.id.et_search);
        nextBox.setText("法");
        nextBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !data(again).isEmpty() && data(again).get(0) instanceof CourseBaseListBean);
        click(next, R.id.rl_clean_et);
        // Searching "法" adds it at the front and leaves "民法" whole.
        assertEquals(Arrays.asList("法", "党史", "量子力学", "民法"), data(again));
        clickRow(again, 0);
        await(() -> !data(again).isEmpty() && data(again).get(0) instanceof CourseBaseListBean);
        click(next, R.id.rl_clean_et);
        // Repeating "法" from history keeps a single entry for it.
        assertEquals(Arrays.asList("法", "党史", "量子力学", "民法"), data(again));
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_clean_single_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting one entry removes only "法".
        assertEquals(Arrays.asList("党史", "量子力学", "民法"), data(again));
    }

    @Test
    public void aSearchThatFindsNothingClearsTheEarlierResults() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("民法");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = list(search.getWindow().getDecorView());
        await(() -> data(rv).size() == 1 && data(rv).get(0) instanceof CourseBaseListBean);
        box.setText("量子力学");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("未找到相关内容！");
        // A search with no result empties the list rather than keeping "民法"'s results.
        assertEquals(0, data(rv).size());
    }

    @Test
    public void courseFilterTabRefiltersPagesAndTurnsToGrid() throws Exception {
        moreCourses(20);
        Activity home = home("zhangsan", "123456");
        // The sixth bottom tab is the course filter tab.
        click(home, R.id.rb_six);
        final RecyclerView rv = list(home.findViewById(R.id.base_body));
        awaitSize(rv, 16);
        toEnd(rv);
        // A second page brings the unfiltered list to 30.
        awaitSize(rv, 30);
        // first box: the whole first top category (理论学习: courses 1, 2 and the copies of 1)
        View first = popup(home, R.id.rl_tag_first);
        RecyclerView right = (RecyclerView) first.findViewById(R.id.rv_right);
        // The first box's right panel shows three groups once loaded.
        await(() -> data(right).size() == 3);
        layout(first);
        // Each group's first sub-category is the "全部…" choice for its whole top category.
        assertEquals("全部理论学习", ((CategoryListBean) data(right).get(0)).getSubCategory().get(0).getCategoryName());
        // Choosing it refilters to that category from page one.
        clickRow((RecyclerView) right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv), 0);
        awaitSize(rv, 16);
        toEnd(rv);
        // That category pages on to 22.
        awaitSize(rv, 22);
        // second box: best rated first
        clickRow((RecyclerView) popup(home, R.id.rl_tag_second).findViewById(R.id.rv), 3);
        await(() -> data(rv).size() == 16 && "中国共产党历史专题".equals(courseName(data(rv).get(0))));
        // third box: a domain with no course in that category, then the domain that has them
        View third = popup(home, R.id.rl_tag_third);
        RecyclerView groups = (RecyclerView) third.findViewById(R.id.rv);
        // The third box has four tag groups in this order.
        assertEquals(Arrays.asList("领域:", "核心活动:", "周期:", "时间:"), Arrays.asList(rowText(groups, 0, R.id.tv_name), rowText(groups, 1, R.id.tv_name), rowText(groups, 2, R.id.tv_name), rowText(groups, 3, R.id.tv_name)));
        // In the period group, tag index 2 is "1.5学时以内".
        assertEquals("1.5学时以内", ((TextView) tags(groups, 2).getChildAt(2)).getText().toString());
        // Domain tag index 4 matches no course in the category, so confirming empties the list.
        tags(groups, 0).getChildAt(4).performClick();
        third.findViewById(R.id.tv_confirm).performClick();
        awaitSize(rv, 0);
        // The popup is opened afresh, so its views are looked up again.
        third = popup(home, R.id.rl_tag_third);
        groups = (RecyclerView) third.findViewById(R.id.rv);
        // Domain index 2 combined with period index 2 leaves a single course.
        tags(groups, 0).getChildAt(2).performClick();
        tags(groups, 2).getChildAt(2).performClick();
        third.findViewById(R.id.tv_confirm).performClick();
        awaitSize(rv, 1);
        assertEquals("中国共产党历史专题", courseName(data(rv).get(0)));
        // list to grid: the same courses in two columns
        click(home, R.id.rl_change_arrange);
        // Switching the arrangement installs a staggered grid layout manager and keeps the data.
        assertTrue(rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(1, data(rv).size());
        clickRow(rv, 0);
        // The grid row still opens course 2.
        assertEquals("2", awaitStarted(home).getStringExtra("courseId"));
    }

    private static String rowText(RecyclerView rv, int row, int id) {
        // Only laid-out rows have holders; an unbound row makes this throw NullPointerException.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static ViewGroup tags(RecyclerView groups, int row) {
        // tfl holds the group's tags, with child index equal to the tag's order in the group.
        return (ViewGroup) groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tfl);
    }
}
