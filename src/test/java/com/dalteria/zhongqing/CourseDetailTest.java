/*
 * Drives the course detail screens under Robolectric against the local StubServer held in the
 * inherited server field, and checks both what the screens show and what the server then stores.
 * Each test logs in through home, builds the detail activity with the extras the home screen would
 * put, and waits on views, toasts or the shared OkHttp dispatcher before it clicks. Dialogs are
 * confirmed through their positive button, and time-based behaviour (click throttle, playback,
 * reporting) is driven by advancing the main looper's clock. Server state is read back over plain
 * HTTP by course(), so assertions compare the UI with what the server now answers. Paging tests
 * restart the server on a seed with extra related courses, and the failing-page test stops it and
 * then starts a fresh one.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseCommentActivity;
import com.dalteria.zhongqing.bean.model.CommentListBean;
import com.dalteria.zhongqing.bean.model.FirstLevelMenusBean;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.fragment.CourseDetailFragment;
import com.dalteria.zhongqing.fragment.ThreeBranchCourseDetailFragment;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import stubserver.StubServer;

/** The course detail screens, opened from home as BaseFragment.startCourseDetailActivity opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends ServerTestBase {

    /** Logs in and opens the course's detail screen with the extras the home screen puts. */
    private Activity open(String account, String password, final Class<? extends Activity> type, String courseId) throws Exception {
        // The home activity returned after login is the intent's context, and courseId always
        // travels as a string.
        Intent intent = new Intent(home(account, password), type).putExtra("courseId", courseId);
        // Only the visualization screen needs its name, media URI and type as extras; they are
        // read from the server's courseBase so they match what the server itself would hand the
        // home screen.
        if (type == VisualizationCourseActivity.class) {
            JsonObject base = course(courseId, "101").getAsJsonObject("courseBase");
            intent.putExtra(Constant.NAME, base.get("name").getAsString()).putExtra(Constant.URI, base.get("media_url").getAsString())
                    .putExtra("type", base.get("customer").getAsInt());
        }
        // setup() runs the activity through create, start and resume, so the screen's first detail
        // request is already sent when the wait begins.
        final Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // The visualization screen is excused from the title check, so for it a non-empty select
        // button alone counts as loaded.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The layout already says "选课"; the course's own title shows that its detail has arrived.
                return text(a, R.id.tv_select_course).length() > 0
                        && (type == VisualizationCourseActivity.class || a.findViewById(R.id.tv_title) != null
                        && text(a, R.id.tv_title).length() > 0);
            }
        });
        return a;
    }

    /**
     * Opens a course id the server does not know ("课程不存在"), with the extras course 5 would
     * have, and lets its refused detail arrive.
     */
    private Activity openUnknown(Class<? extends Activity> type) throws Exception {
        // Id 999 pairs with course 5's name and real media URL and type 0, so the screen opens
        // normally and only the detail request is refused.
        Intent intent = new Intent(home("zhangsan", "123456"), type).putExtra("courseId", "999").putExtra(Constant.NAME, "公文写作与处理")
                .putExtra(Constant.URI, course("5", "101").getAsJsonObject("courseBase").get("media_url").getAsString()).putExtra("type", 0);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // There is no title to wait for on a refused course, so the wait is on the shared OkHttp
        // client's dispatcher instead.
        final Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Zero running plus zero queued calls means every request the screen fired has
                // been answered.
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        });
        // Responses are handed to the main thread by posting, so the looper is idled to run those
        // callbacks before the test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The server's course detail as a student sees it. */
    private JsonObject course(String courseId, String studentId) throws Exception {
        // The port is read from the live server each time, because some tests restart it on a new
        // free port.
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/app/api/course/getCourseDetail?courseId=" + courseId + "&studentId=" + studentId);
        try (InputStream in = url.openStream()) {
            // The "\\A" delimiter makes Scanner return the whole body as a single token; only the
            // "data" object is returned, and an empty body would make next() throw.
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Matches the whole text exactly, so a prefix or extra spacing keeps the wait going.
     */
    private void awaitText(final Activity a, final int id, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, id).equals(expected);
            }
        });
    }

    /**
     * The adapter is whatever the current tab installed in the p2rl list, so callers check its
     * type (see tab) before using it as a particular adapter.
     */
    private static BaseQuickAdapter list(Activity a) {
        return (BaseQuickAdapter) ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv().getAdapter();
    }

    /** Binds the row of data position i as the list would show it. */
    private static View row(Activity a, int i) {
        RecyclerView rv = ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv();
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // Header rows sit before the data, so data index i is adapter position headers + i; with
        // one header, i = 1 binds position 2.
        int position = adapter.getHeaderLayoutCount() + i;
        // A fresh holder is created and bound rather than looked up, so rows can be read and
        // clicked without laying the list out first.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The server restarted on the seed plus n copies of course 9 (category 21, as course 3), so course 3's related list runs past a page. */
    private void moreRelatedCourses(int n) throws Exception {
        // The seed path is relative to the working directory the tests run from.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray courses = db.getAsJsonArray("courses");
        for (int i = 1; i <= n; i++) {
            // Index 8 is the ninth seeded course; deepCopy keeps the new id from overwriting that
            // original entry.
            JsonObject c = courses.get(8).getAsJsonObject().deepCopy();
            // Copies get ids 101 to 100 + n, so n = 16 yields 101 to 116.
            c.addProperty("id", 100 + i);
            courses.add(c);
        }
        // The modified seed goes to a temp file removed when the JVM exits.
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        Files.write(seed.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // Port 0 lets the OS pick a free port, so the address changes and is republished below.
        server = StubServer.start(0, seed.getPath());
        // Publishes the new address under the zhongqing.server system property.
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());
    }

    /** Lays the list out scrolled to its last row, which asks for the next page while one may come. */
    private static void toEnd(Activity a) {
        RecyclerView rv = ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv();
        // The last adapter position may be the footer or load-more row, not a data row.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Robolectric does not lay out on its own, so the list is measured and laid out at
        // 1080x1920 after scrolling so that the last row is actually bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Runs work the adapter posted while binding, such as the load-more request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getTabAt returns null for a position past the last tab, which would throw here.
     */
    private void tab(final Activity a, int position, final Class<?> adapterType) throws Exception {
        ((TabLayout) a.findViewById(R.id.tbl)).getTabAt(position).select();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Selecting a tab swaps the list's adapter, so the wait ends once an adapter of
                // the expected class is installed.
                return adapterType.isInstance(list(a));
            }
        });
    }

    private static void clickOn(View v) {
        // Idles the looper so the click's posted results, such as toasts and dialogs, exist before
        // the next assertion.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The positive button of the dialog shown last. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog's dismissal and whatever the button started are processed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the 3 s click throttle of like/collect/select pass. */
    private static void later() {
        // Advances the looper clock, so tasks delayed by up to 3 s also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void play(Activity a) {
        click(a, R.id.iv_play);
        Dialog network = ShadowDialog.getLatestDialog(); // "是否继续播放 ?" off Wi-Fi
        // The latest dialog may be null, an older dismissed one or not an AlertDialog, so confirm
        // only when a showing AlertDialog is there; on Wi-Fi none appears.
        if (network instanceof AlertDialog && network.isShowing()) {
            confirm();
        }
    }

    private static void rateInDialog(float stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // rb_big is looked up in the latest dialog, so the rating dialog must be the last one
        // shown.
        RatingBar bar = (RatingBar) dialog.findViewById(R.id.rb_big);
        bar.setRating(stars);
        // After setRating, a cancel event runs the bar's touch handling without a down/up pair
        // that could move the rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        confirm();
    }

    @Test
    public void aCourseOpensWithItsIntroTeacherCountsAndLearnersAndShares() throws Exception {
        // Course 3 is opened as an elective, so it shows "选课" rather than a compulsory label.
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        assertEquals("宏观经济形势分析", text(d, R.id.tv_title));
        assertEquals("王研究员", text(d, R.id.tv_teacher));
        assertTrue(text(d, R.id.tv_desc).length() > 10);
        assertEquals("浏览: 76次", text(d, R.id.tv_play_num));
        assertEquals("1", text(d, R.id.tv_learning_num));
        assertEquals("选课", text(d, R.id.tv_select_course));
        assertEquals("0", text(d, R.id.tv_approve_num));
        // Sharing must leave the screen open.
        click(d, R.id.ll_share);
        assertFalse(d.isFinishing());
    }

    @Test
    public void aThreeBranchCourseShowsItsCatalogueAndPpts() throws Exception {
        // Course 1 opens on the three-branch screen, whose select button reads "必修课" instead of a
        // selection toggle.
        Activity d = open("zhangsan", "123456", ThreeBranchCourseDetailActivity.class, "1");
        assertEquals("新时代中国特色社会主义思想概论", text(d, R.id.tv_title));
        assertEquals("必修课", text(d, R.id.tv_select_course));
        // Tab 1 installs the catalogue adapter; its data is the list of first-level chapters.
        tab(d, 1, ThreeBranchCourseDetailFragment.CourseCatalogAdapter.class);
        List<FirstLevelMenusBean> chapters = list(d).getData();
        assertEquals(2, chapters.size());
        assertEquals("第一章 导论", ((TextView) row(d, 0).findViewById(R.id.tv_outer_title)).getText().toString());
        tab(d, 2, ThreeBranchCourseDetailFragment.CoursePptAdapter.class);
        // The first PPT row shows its place as "1/2", position out of the total slides.
        assertEquals("1/2", ((TextView) row(d, 0).findViewById(R.id.tv_position)).getText().toString());
        click(d, R.id.ll_share);
        assertFalse(d.isFinishing());
    }

    @Test
    public void watchingReportsTimeAndPositionAndTheServerKeepsTheLearnedHours() throws Exception {
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "2");
        // The rating button lives on the comment tab, so that tab is selected first.
        tab(d, 1, CourseDetailFragment.CourseCommentAdapter.class);
        click(d, R.id.ll_evaluate);
        // Rating is refused before any playback.
        assertEquals("请观看课程后评星!", ShadowToast.getTextOfLatestToast());

        UniversalVideoView video = (UniversalVideoView) d.findViewById(R.id.videoView);
        // The video view plays exactly the media_url the server holds for course 2.
        assertEquals(course("2", "101").getAsJsonObject("courseBase").get("media_url").getAsString(), video.getmVideoViewPath());
        play(d);
        assertTrue(video.isPlaying());
        // Three seconds of looper time are played before pausing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The pause button is reached by position, the first child of the controller's first
        // child, so reordering the controller layout breaks this step.
        clickOn(((ViewGroup) ((ViewGroup) d.findViewById(R.id.media_controller)).getChildAt(0)).getChildAt(0)); // pause
        assertFalse(video.isPlaying());
        // The 3 s played become learned_hour 3 on the server; the report is asynchronous, so the
        // test polls the server.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return course("2", "101").getAsJsonObject("courseStudent").get("learned_hour").getAsInt() == 3;
            }
        });
    }

    @Test
    public void anElectiveIsSelectedBeforePlayingAndUnselected() throws Exception {
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        // An elective refuses to play until it is selected.
        click(d, R.id.iv_play);
        assertEquals("请先选课", ShadowToast.getTextOfLatestToast());
        click(d, R.id.tv_select_course);
        awaitToast("选课成功");
        awaitText(d, R.id.tv_select_course, "已选课");
        // The next toggle within 3 s would be swallowed by the click throttle.
        later();
        click(d, R.id.tv_select_course);
        // Unselecting asks for confirmation first, so the dialog's positive button is pressed.
        confirm();
        awaitToast("退选成功");
        awaitText(d, R.id.tv_select_course, "选课");
        // The server's selected flag is back to 0 after unselecting.
        assertEquals(0, course("3", "101").get("selected").getAsInt());
    }

    @Test
    public void likingAndCollectingAndTakingBothBack() throws Exception {
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        click(d, R.id.ll_approve_container);
        awaitToast("点赞成功");
        // The like count goes from 0 to 1 once the like is accepted.
        assertEquals("1", text(d, R.id.tv_approve_num));
        // Each toggle is spaced by later() so the throttle lets it through.
        later();
        click(d, R.id.ll_collection_container);
        awaitToast("收藏成功");
        awaitText(d, R.id.tv_collection, "已收藏");
        // Both praise and collection are then 1 on the server.
        JsonObject seen = course("3", "101");
        assertEquals(1, seen.get("praise").getAsInt());
        assertEquals(1, seen.get("collection").getAsInt());
        later();
        click(d, R.id.ll_approve_container);
        awaitToast("已取消点赞");
        assertEquals("0", text(d, R.id.tv_approve_num));
        later();
        click(d, R.id.ll_collection_container);
        awaitToast("已取消收藏");
        awaitText(d, R.id.tv_collection, "收藏");
        assertEquals(0, course("3", "101").get("collection").getAsInt());
    }

    @Test
    public void ratingIsRefusedUntilTheCourseIsWatchedToTheEndAndInvalidStarsAreRefused() throws Exception {
        Activity d = open("zhangsan", "123456", ThreeBranchCourseDetailActivity.class, "1");
        // On the three-branch screen the comment tab is at position 3.
        tab(d, 3, ThreeBranchCourseDetailFragment.CourseCommentAdapter.class);
        click(d, R.id.ll_evaluate);
        // Before the course is finished the refusal is "课程未学完!", unlike the "watch first" message
        // on the other screen.
        assertEquals("课程未学完!", ShadowToast.getTextOfLatestToast());

        play(d);
        // Eleven minutes of looper time run the video to its end; the next assertion checks it has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(((UniversalVideoView) d.findViewById(R.id.videoView)).isPlaying());
        click(d, R.id.ll_evaluate);
        // Zero stars is refused with a toast and nothing is sent.
        rateInDialog(0);
        assertEquals("无效的评分,请重新评分", ShadowToast.getTextOfLatestToast());
        click(d, R.id.ll_evaluate);
        rateInDialog(4);
        awaitToast("评价成功");
        // Four stars are stored on the server as 0.8.
        assertEquals(0.8, course("1", "101").getAsJsonObject("courseStudent").get("star").getAsDouble(), 0.001);
    }

    @Test
    public void commentingReplyingToAnotherAndLikingAComment() throws Exception {
        final Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "2");
        tab(d, 1, CourseDetailFragment.CourseCommentAdapter.class);
        // Course 2 starts with one comment.
        assertEquals(1, list(d).getData().size());
        // The fab reveals the comment input before the send button can be used.
        click(d, R.id.fab);
        click(d, R.id.ll_add_comment);
        // An empty comment is refused locally.
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_comment, "很有收获");
        click(d, R.id.ll_add_comment);
        awaitToast("评论成功");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list reloads after posting, so the wait is on the adapter data reaching two.
                return list(d).getData().size() == 2;
            }
        });
        assertEquals("2", text(d, R.id.tv_comment_num));

        // Row 0 is the comment just posted by this user, so replying to it is refused.
        clickOn(row(d, 0).findViewById(R.id.tv_replay));
        assertEquals("不能评论自己！", ShadowToast.getTextOfLatestToast());
        clickOn(row(d, 1).findViewById(R.id.tv_replay));
        // Replying to another's comment turns the input hint into "回复" plus that author's name.
        assertEquals("回复 李四", ((TextView) d.findViewById(R.id.et_comment)).getHint().toString());
        type(d, R.id.et_comment, "同意");
        click(d, R.id.ll_add_comment);
        awaitToast("回复成功");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reply appears as a sub-comment of row 1 after the list reloads.
                return ((CommentListBean) list(d).getData().get(1)).getSubCommentList().size() == 1;
            }
        });

        // Liking row 1's comment raises its commentPrise to 1.
        clickOn(row(d, 1).findViewById(R.id.ll_approve));
        awaitToast("点赞成功");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((CommentListBean) list(d).getData().get(1)).getComment().getCommentPrise() == 1;
            }
        });
    }

    @Test
    public void relatedCoursesOpenTheirOwnDetailScreens() throws Exception {
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        tab(d, 2, CourseDetailFragment.CourseAdapter.class);
        // Course 3 has two related courses in the seed.
        assertEquals(2, list(d).getData().size());
        assertEquals("大数据与社会治理", ((TextView) row(d, 1).findViewById(R.id.tv_title)).getText().toString());
        clickOn(row(d, 1));
        Intent next = awaitStarted(d);
        assertEquals(ThreeBranchCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // Related course 9 opens on the three-branch screen with its id as a string extra.
        assertEquals("9", next.getStringExtra("courseId"));
    }

    @Test
    public void relatedCoursesPageOnToTheNoMoreDataFooter() throws Exception {
        // Sixteen copies of course 9 give course 3 eighteen related courses, more than the first
        // page of 16.
        moreRelatedCourses(16);
        final Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        tab(d, 2, CourseDetailFragment.CourseAdapter.class);
        // The first page brings 16 of the 18.
        assertEquals(16, list(d).getData().size());
        toEnd(d);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling to the end fetches the last 2, making 18.
                return list(d).getData().size() == 18;
            }
        });
        toEnd(d);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the second scroll, the row right after the 18 data rows becomes the
                // footer, with headers counted in.
                return list(d).getItemViewType(list(d).getHeaderLayoutCount() + 18) == BaseQuickAdapter.FOOTER_VIEW;
            }
        });
        assertEquals(18, list(d).getData().size());
        // Binding position 18 yields the "no more data" footer, a view with one child.
        assertEquals(1, ((ViewGroup) row(d, 18)).getChildCount());
    }

    @Test
    public void aRelatedCoursePageThatFailsEndsLoadingMore() throws Exception {
        moreRelatedCourses(16);
        final Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "3");
        tab(d, 2, CourseDetailFragment.CourseAdapter.class);
        // With the server stopped, the load-more request for page two fails.
        server.stop();
        toEnd(d);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the last row is no longer the loading view.
                return list(d).getItemViewType(list(d).getItemCount() - 1) != BaseQuickAdapter.LOADING_VIEW;
            }
        });
        // No rows are added when a page fails.
        assertEquals(16, list(d).getData().size());
        // A fresh server on the default seed is started so the server field points to a running
        // server again.
        server = StubServer.start(0);
    }

    @Test
    public void theExamPreCheckShowsItsRefusalOrOpensTheExam() throws Exception {
        Activity d = open("zhangsan", "123456", CourseDetailActivity.class, "2");
        // The exam button first runs a server pre-check.
        click(d, R.id.tv_exam);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        // A student who has not learned the course gets an alert with this message and no activity
        // is started.
        assertEquals("请先学完课程再参加考试", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(d).getNextStartedActivity());

        // A second seeded account who has learned course 2 passes the pre-check.
        Activity learned = open("lisi", "abc12345", CourseDetailActivity.class, "2");
        click(learned, R.id.tv_exam);
        Intent exam = awaitStarted(learned);
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam is started with type 2 and the course id as a string.
        assertEquals(2, exam.getIntExtra("type", 0));
        assertEquals("2", exam.getStringExtra("courseId"));
    }

    @Test
    public void aVisualizationCourseIsSelectedOnOpeningAndStaysUnselectedLikedAndShared() throws Exception {
        final Activity v = open("zhangsan", "123456", VisualizationCourseActivity.class, "5");
        // The visualization screen takes its title from the name extra.
        assertEquals("公文写作与处理", text(v, R.id.show_lesson_title));
        // The WebView loads the media URL from the intent extra.
        assertEquals(course("5", "101").getAsJsonObject("courseBase").get("media_url").getAsString(),
                shadowOf((WebView) v.findViewById(R.id.wv_visual_course)).getLastLoadedUrl());
        // Opening a visualization course selects it automatically.
        awaitText(v, R.id.tv_select_course, "已选课");
        later();
        click(v, R.id.tv_select_course);
        // Unselecting is confirmed through the dialog.
        confirm();
        awaitText(v, R.id.tv_select_course, "选课");
        // A real 300 ms sleep gives any late response time to arrive, and the idle that follows
        // runs it; the next assertion shows the opening's selection does not come back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选课", text(v, R.id.tv_select_course));
        assertEquals(0, course("5", "101").get("selected").getAsInt());
        later();
        click(v, R.id.ll_approve_container);
        awaitToast("点赞成功");
        // The like reaches the server as praise 1.
        assertEquals(1, course("5", "101").get("praise").getAsInt());
        // The right header button is share; it must not close the screen.
        click(v, R.id.rl_headed_right_first);
        assertFalse(v.isFinishing());
    }

    @Test
    public void theVisualizationCommentScreenListsPostsAndRatesAndHandsTheStarBack() throws Exception {
        final Activity v = open("zhangsan", "123456", VisualizationCourseActivity.class, "5");
        awaitText(v, R.id.tv_select_course, "已选课");
        click(v, R.id.ll_comment_container);
        Intent toComments = awaitStarted(v);
        // The comment screen is told the student may rate, because the course was selected on
        // opening.
        assertTrue(toComments.getBooleanExtra("is_can_evaluate", false));
        // The captured intent is used to build the comment screen, so it sees the same extras.
        final Activity c = Robolectric.buildActivity(VisualizationCourseCommentActivity.class, toComments).setup().get();
        // The count label starts at "评论 0" for course 5.
        awaitText(c, R.id.tv_comment_num, "评论 0");
        click(c, R.id.ll_add_comment);
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_comment, "形式新颖");
        click(c, R.id.ll_add_comment);
        awaitToast("评论成功");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(c).getData().size() == 1;
            }
        });

        RatingBar bar = (RatingBar) c.findViewById(R.id.rb_big);
        long now = SystemClock.uptimeMillis();
        // Down and up at three quarters of the bar's width rate it as a finger would.
        float x = bar.getWidth() * 0.75f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        awaitToast("评价成功");
        // The left header button finishes the screen with its result set.
        click(c, R.id.rl_headed_left);
        assertTrue(c.isFinishing());
        // The finished screen's result is handed back to the visualization screen by hand, as
        // Robolectric does not deliver it.
        shadowOf(v).receiveResult(toComments, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        click(v, R.id.ll_comment_container);
        // The star returned from the comment screen is passed on the next launch of the comment
        // screen.
        assertEquals(0.8f, awaitStarted(v).getFloatExtra("star", 0), 0.001f);
    }

    @Test
    public void anUnknownVisualizationCourseIgnoresLikeSelectAndComment() throws Exception {
        Activity v = openUnknown(VisualizationCourseActivity.class);
        click(v, R.id.ll_approve_container);
        click(v, R.id.tv_select_course);
        click(v, R.id.ll_comment_container);
        // On an unknown course, selecting changes nothing.
        assertEquals("选课", text(v, R.id.tv_select_course));
        // Opening comments starts nothing when the detail was refused.
        assertNull(shadowOf(v).getNextStartedActivity());
        assertFalse(v.isFinishing());
    }

    @Test
    public void anUnknownCourseSaysItHasNoDataOnShareAndIgnoresLikeAndCollect() throws Exception {
        Activity d = openUnknown(CourseDetailActivity.class);
        click(d, R.id.ll_share);
        // Sharing an unknown course only toasts that there is no data.
        assertEquals("获取数据为空", ShadowToast.getTextOfLatestToast());
        click(d, R.id.ll_approve_container);
        click(d, R.id.ll_collection_container);
        // Like and collect are ignored, so the count stays 0.
        assertEquals("0", text(d, R.id.tv_approve_num));
        assertFalse(d.isFinishing());
    }
}
