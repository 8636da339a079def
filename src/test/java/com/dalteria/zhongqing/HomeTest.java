/*
 * Checks the home activity and its tabs after login: each test clicks views and checks the
 * fragment in the body container, the head's title and the intents the screen starts. Expected
 * values come from stubs/server/seed.json, reparsed on each seed() call, or from a direct GET to
 * the running server through api(). Lists are read through row(), which waits until the adapter
 * has a real item at a position, scrolls to it and lays the window out so the RecyclerView binds a
 * holder. One paging test restarts the server on an enlarged seed and points the zhongqing.server
 * property at its new port.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.CourseListActivity;
import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.InformationCenterActivity;
import com.dalteria.zhongqing.activity.LearningDataActivity;
import com.dalteria.zhongqing.activity.MyCollectionActivity;
import com.dalteria.zhongqing.activity.MyCommentActivity;
import com.dalteria.zhongqing.activity.MyCourseActivity;
import com.dalteria.zhongqing.activity.MyExamActivity;
import com.dalteria.zhongqing.activity.OpenClassActivity;
import com.dalteria.zhongqing.activity.RankingListActivity;
import com.dalteria.zhongqing.activity.SearchActivity;
import com.dalteria.zhongqing.activity.SettingActivity;
import com.dalteria.zhongqing.activity.SpecialCourseActivity;
import com.dalteria.zhongqing.activity.SpecialDetailActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.UserInfoActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.activity.message.MsgActivity;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.fragment.ExerciseChallengeFragment;
import com.dalteria.zhongqing.fragment.IndexBottomCourseFragment;
import com.dalteria.zhongqing.fragment.IndexCourseFragment;
import com.dalteria.zhongqing.fragment.IndexFragment;
import com.dalteria.zhongqing.fragment.IndexMineFragment;
import com.dalteria.zhongqing.fragment.IndexTrainFragment;
import com.dalteria.zhongqing.fragment.SpecialClassificationFragment;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The home screen's jobs, from login on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTestBase {

    @Test
    public void theBottomBarSwitchesTabsAndSetsTheHead() throws Exception {
        Activity home = home("zhangsan", "123456");
        assertTrue(body(home) instanceof IndexFragment);
        // buttons, bodies and titles are parallel arrays read by the same index; the last entry
        // returns to the first tab.
        int[] buttons = {R.id.rb_secound, R.id.rb_third, R.id.rb_four, R.id.rb_five, R.id.rb_six, R.id.rb_first};
        Class<?>[] bodies = {SpecialClassificationFragment.class, ExerciseChallengeFragment.class, IndexMineFragment.class,
                IndexTrainFragment.class, IndexCourseFragment.class, IndexFragment.class};
        // null: no head; the training tab names the class it loads.
        String[] titles = {"专题分类", null, null, "2025年春季青年干部培训班", "课程列表", "中青在线"};
        final View head = ((IndexActivity) home).getmHead().getView();
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(bodies[i], body(home).getClass());
            // The title bar is hidden exactly where the titles entry is null.
            assertEquals(titles[i] == null ? View.GONE : View.VISIBLE, head.findViewById(R.id.topTitle).getVisibility());
            final String title = titles[i];
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Some titles arrive after a load, so the text is awaited; a null entry needs
                    // no wait.
                    return title == null || title.equals(text(head, R.id.show_lesson_title));
                }
            });
        }
    }

    @Test
    public void theHeadOpensSearchAndMessagesBeforeAndAfterATabChange() throws Exception {
        Activity home = home("zhangsan", "123456");
        // The second round runs after a tab change, so the head's search and message clicks must
        // still work then.
        for (int round = 0; round < 2; round++) {
            click(home, R.id.rl_headed_left);
            assertStarted(SearchActivity.class, awaitStarted(home));
            click(home, R.id.rl_headed_right_first);
            assertStarted(MsgActivity.class, awaitStarted(home));
            click(home, R.id.rb_secound);
            click(home, R.id.rb_first);
        }
    }

    @Test
    public void eachBannerOpensTheScreenItsTypeNames() throws Exception {
        final Activity home = home("zhangsan", "123456");
        final ViewPager pager = (ViewPager) home.findViewById(R.id.auto_view_pager);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager gets its adapter only once the banners have loaded.
                return pager.getAdapter() != null;
            }
        });
        PagerAdapter banners = pager.getAdapter();
        Class<?>[] screens = {CourseDetailActivity.class, SpecialDetailActivity.class,
                InformationCenterActivity.class, VisualizationCourseActivity.class};
        Intent[] started = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            ((View) banners.instantiateItem(pager, i)).performClick();
            started[i] = awaitStarted(home);
            assertStarted(screens[i], started[i]);
        }
        // The first banner carries a course id, the second a topic key and title, the fourth a
        // name and a page address ending in the visual-course file.
        assertEquals("1", started[0].getStringExtra("courseId"));
        assertEquals("topic_law", started[1].getStringExtra("itemKey"));
        assertEquals("法治政府建设专题", started[1].getStringExtra("content"));
        assertEquals("公文写作与处理", started[3].getStringExtra("name"));
        assertTrue(started[3].getStringExtra("uri").endsWith("/files/visual_course.html"));
    }

    @Test
    public void guessYouLikeChangesItsBatchAndACourseOpensByItsAssembleType() throws Exception {
        final Activity home = home("zhangsan", "123456");
        final RecyclerView rows = (RecyclerView) home.findViewById(R.id.rv_first);
        assertEquals("猜你喜欢", text(row(home, rows, 0), R.id.tv_title));
        final List<String> first = innerTitles(home, rows, 0);
        // The first batch shows four courses.
        assertEquals(4, first.size());

        row(home, rows, 0).findViewById(R.id.ll_more).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                List<String> now = innerTitles(home, rows, 0);
                now.retainAll(first);
                // The new batch counts as changed only when it shares no title with the first
                // batch.
                return now.isEmpty();
            }
        });

        RecyclerView inner = (RecyclerView) row(home, rows, 0).findViewById(R.id.rv);
        for (int i = 0; i < 4; i++) {
            View course = inner.findViewHolderForAdapterPosition(i).itemView;
            course.performClick();
            Intent detail = awaitStarted(home);
            // Each shown course is matched to its seed entry by title; seedCourse throws an
            // AssertionError if no course has that name.
            JsonObject c = seedCourse(text(course, R.id.tv_title));
            assertEquals(c.get("id").getAsString(), detail.getStringExtra("courseId"));
            String type = c.get("assemble_type").getAsString();
            // assemble_type "1" opens the three-branch detail, "3" or "6" the visualization
            // screen, any other value the plain course detail.
            assertStarted(type.equals("1") ? ThreeBranchCourseDetailActivity.class
                    : type.equals("3") || type.equals("6") ? VisualizationCourseActivity.class : CourseDetailActivity.class, detail);
        }
    }

    @Test
    public void theSelectedTopicsRowOpensAllTopicsAndATopic() throws Exception {
        Activity home = home("zhangsan", "123456");
        RecyclerView rows = (RecyclerView) home.findViewById(R.id.rv_first);
        View topics = row(home, rows, 1);
        assertEquals("精选专题", text(topics, R.id.tv_title));
        topics.findViewById(R.id.ll_more).performClick();
        assertStarted(SpecialCourseActivity.class, awaitStarted(home));

        RecyclerView inner = (RecyclerView) topics.findViewById(R.id.rv);
        // The topics row lists every topic in the seed.
        assertEquals(seed().getAsJsonArray("topics").size(), inner.getAdapter().getItemCount());
        inner.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = awaitStarted(home);
        assertStarted(SpecialDetailActivity.class, topic);
        assertEquals("topic_theory", topic.getStringExtra("itemKey"));
        assertEquals("1", topic.getStringExtra("id"));
    }

    @Test
    public void theTagsOpenOpenClassesByTypeAndTheRankingWithTheUsersOwnRowFirst() throws Exception {
        Activity home = home("zhangsan", "123456");
        int[] tags = {R.id.ll_tag_first, R.id.ll_tag_secound, R.id.ll_tag_third};
        for (int i = 0; i < tags.length; i++) {
            click(home, tags[i]);
            Intent open = awaitStarted(home);
            assertStarted(OpenClassActivity.class, open);
            // Tag i opens the open classes with type i, so the three tags give types 0, 1 and 2.
            assertEquals(i, open.getIntExtra("type", -1));
        }
        click(home, R.id.ll_tag_four);
        Intent ranking = awaitStarted(home);
        assertStarted(RankingListActivity.class, ranking);
        assertEquals(0, ranking.getIntExtra("type", -1));

        Activity list = Robolectric.buildActivity(RankingListActivity.class, ranking).setup().get();
        RecyclerView rv = ((Pull2RefreshLayout) list.findViewById(R.id.p2rl)).getmRv();
        // Called only to wait until the ranking list holds real rows.
        row(list, rv, 0);
        // Every seeded student appears in the ranking.
        assertEquals(seed().getAsJsonArray("students").size(), rv.getAdapter().getItemCount());
        int mine = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if ("张三".equals(text(row(list, rv, i), R.id.tv_name))) {
                // The rank is one-based: the user's name at index 2 gives rank 3, and if the name
                // appeared twice, the later row would decide.
                mine = i + 1;
            }
        }
        // The header shows the logged-in user's own rank.
        assertEquals(mine + "名", text(list.getWindow().getDecorView(), R.id.tv_ranking_list));
    }

    @Test
    public void theNewestCoursesPageToTheEnd() throws Exception {
        JsonObject seed = seed();
        JsonArray courses = seed.getAsJsonArray("courses");
        // The first ten courses are copied with ids 11 to 20, a suffix on the name and create
        // times rising by a second from copy to copy.
        for (int i = 0; i < 10; i++) {
            JsonObject c = courses.get(i).getAsJsonObject().deepCopy();
            c.addProperty("id", 11 + i);
            c.addProperty("name", c.get("name").getAsString() + "（二）");
            c.addProperty("create_time", "2023-01-01 09:00:0" + i);
            courses.add(c);
        }
        File dir = Files.createTempDirectory("seed").toFile();
        File file = new File(dir, "seed.json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StubServer.start(0, file.getPath());
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());

        Activity home = home("zhangsan", "123456");
        IndexBottomCourseFragment newest = null;
        for (Fragment f : body(home).getChildFragmentManager().getFragments()) {
            // The newest-courses list is the child fragment whose getmType is 0; if several match,
            // the last one wins.
            if (f instanceof IndexBottomCourseFragment && ((IndexBottomCourseFragment) f).getmType() == 0) {
                newest = (IndexBottomCourseFragment) f;
            }
        }
        assertNotNull(newest);
        RecyclerView rv = ((Pull2RefreshLayout) newest.getView().findViewById(R.id.p2rl)).getmRv();
        final BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        assertEquals("新时代中国特色社会主义思想概论", text(row(home, rv, 0), R.id.tv_title));
        // The first page holds 16 of the 20 courses.
        assertEquals(16, adapter.getData().size());
        // Scrolling to position 16 triggers the next page, which brings the data to 20.
        row(home, rv, 16);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == 20;
            }
        });
        // Position 20 lies past the data, so scrolling there reaches the end, and the last item
        // must turn into the footer with no further data added.
        row(home, rv, 20);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getItemViewType(adapter.getItemCount() - 1) == BaseQuickAdapter.FOOTER_VIEW;
            }
        });
        assertEquals(20, adapter.getData().size());

        // Row 19 is the oldest course, copy 0 with id 11; it was copied from the first seed course
        // and opens the three-branch detail.
        row(home, rv, 19).performClick();
        Intent oldest = awaitStarted(home);
        assertStarted(ThreeBranchCourseDetailActivity.class, oldest);
        assertEquals("11", oldest.getStringExtra("courseId"));
    }

    @Test
    public void theTopicsTabListsCategoriesWithTheirCountsAndOpensOne() throws Exception {
        Activity home = home("zhangsan", "123456");
        click(home, R.id.rb_secound);
        RecyclerView rv = ((Pull2RefreshLayout) body(home).getView().findViewById(R.id.p2rl)).getmRv();
        View first = row(home, rv, 0);
        assertEquals("政治理论", text(first, R.id.tv_title));
        int count = 0;
        for (JsonElement c : seed().getAsJsonArray("courses")) {
            // The first category's label counts the seed courses with category_id 11.
            count += c.getAsJsonObject().get("category_id").getAsInt() == 11 ? 1 : 0;
        }
        assertEquals(count + "门课程", text(first, R.id.tv_title_desc));
        // The topics tab lists five categories.
        assertEquals(5, rv.getAdapter().getItemCount());

        first.performClick();
        Intent list = awaitStarted(home);
        assertStarted(CourseListActivity.class, list);
        assertEquals(11, list.getIntExtra("categoryId", -1));
    }

    @Test
    public void theMineTabShowsTheServersCountsAndHeadImageAndOpensEachEntry() throws Exception {
        final Activity home = home("lisi", "abc12345");
        click(home, R.id.rb_four);
        // The server's own main-page data for student 102, the logged-in account, gives the
        // expected counts.
        final JsonObject page = api("person/myMainPage?studentId=102");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The counts arrive after the tab opens, so the credits text is awaited before the
                // other fields are read.
                return page.get("credits").getAsString().equals(text(home.getWindow().getDecorView(), R.id.tv_credits));
            }
        });
        View mine = body(home).getView();
        assertEquals("李四", text(mine, R.id.tv_user_name));
        assertEquals(page.get("collectNums").getAsString(), text(mine, R.id.tv_collection_num));
        assertEquals(page.get("commentNums").getAsString(), text(mine, R.id.tv_comment_num));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The head image is written to the image directory under a name built from the
                // student id and must end up non-empty.
                return new File(Configuration.DEFAULT_IMG_DIR + "dalteria_user_head_img_102.png").length() > 0;
            }
        });

        // entries and screens are parallel arrays; both comment entries open the same comments
        // screen.
        int[] entries = {R.id.ll_my_download, R.id.ll_my_course, R.id.ll_my_collection, R.id.ll_my_comment,
                R.id.ll_my_new_comment, R.id.ll_my_exam, R.id.ll_learning_data, R.id.civ, R.id.rl_headed_right_first};
        Class<?>[] screens = {DownloadedActivity.class, MyCourseActivity.class, MyCollectionActivity.class, MyCommentActivity.class,
                MyCommentActivity.class, MyExamActivity.class, LearningDataActivity.class, UserInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertStarted(screens[i], awaitStarted(home));
        }
    }

    @Test
    public void backAsksWhetherToLeaveAndOnlyYesLeaves() throws Exception {
        Activity home = home("zhangsan", "123456");
        back(home);
        // The latest dialog is the leave question raised by the back press.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button only closes the question and keeps home open.
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        back(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button finishes home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theImTokenIsFetchedOnceWhenHomeOpensAndConnects() throws Exception {
        final IndexActivity home = (IndexActivity) home("zhangsan", "123456");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Connected is known only when the activity's flag is set and the success log has
                // appeared once.
                return home.getmIsConnectRong() && connections() == 1;
            }
        });
        click(home, R.id.rb_secound);
        click(home, R.id.rb_first);
        // The pause lets any second connection attempt from another thread log before the count.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the first tab and coming back must not connect again.
        assertEquals(1, connections());
    }

    private static int connections() {
        int n = 0;
        // Counts every captured log message equal to the connection-success text, over all logs
        // taken in this test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += "融云连接成功".equals(item.msg) ? 1 : 0;
        }
        return n;
    }

    private static void back(Activity home) {
        // Both halves of a back press are sent, then the looper runs the work they posted.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment body(Activity home) {
        // The current tab's fragment is the one in the base_body container.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.base_body);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Measures and lays the window out, so the lists bind the rows they show. */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A fixed 1080×1920 window gives every list a size, so layout binds the rows in view.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The row of the list once the list has it (not the empty view), laid out. */
    private View row(Activity a, final RecyclerView rv, final int position) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before data arrives, BaseQuickAdapter can show an empty-view item at position 0,
                // which does not count as a row.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                        && rv.getAdapter().getItemViewType(position) != BaseQuickAdapter.EMPTY_VIEW;
            }
        });
        // Scrolling first and then laying out makes the holder for that position exist.
        rv.scrollToPosition(position);
        layout(a);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The course titles of a home page row. */
    private List<String> innerTitles(Activity a, RecyclerView rows, int row) throws Exception {
        RecyclerView inner = (RecyclerView) row(a, rows, row).findViewById(R.id.rv);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, so courses not laid out are left out; the list is an
        // ArrayList, so callers may change it.
        for (int i = 0; i < inner.getChildCount(); i++) {
            titles.add(text(inner.getChildAt(i), R.id.tv_title));
        }
        return titles;
    }

    private static JsonObject seed() throws Exception {
        // Always reads the file at stubs/server/seed.json, not the temporary seed a test may have
        // started the server with.
        return JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject seedCourse(String name) throws Exception {
        for (JsonElement c : seed().getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("name").getAsString().equals(name)) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /** The data the server answers to a GET of /app/api/ + path. */
    private JsonObject api(String path) throws Exception {
        // The request goes to the current server port, and only the response's data object is
        // returned.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + server.getPort() + "/app/api/" + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
