/*
 * Robolectric tests that drive the app's download features against a local HTTP server whose base
 * URL comes from the zhongqing.server system property. Each test logs in through helpers inherited
 * from ServerTestBase, opens a course or document screen, queues downloads through the
 * DownloadManager or TrainDataDownloadManager singletons, then checks download states, saved file
 * bytes, screen texts and started intents. The two singletons outlive each test, so the @After
 * method empties them, and the inherited server field is stopped and restarted to make downloads
 * fail or stall. After each click, dialog button or item choice, the main looper is idled so that
 * posted UI work runs before the next assertion.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.DownloadingActivity;
import com.dalteria.zhongqing.activity.SettingActivity;
import com.dalteria.zhongqing.activity.SplashActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.TrainTeachingDataDetailActivity;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;
import com.dalteria.zhongqing.bean.parsebean.TrainDataListParseBean;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.TrainDataDownloadManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.universalvideoview.UniversalVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Downloads and offline study: course downloads, the two download screens, Wi-Fi auto-download, training documents. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends ServerTestBase {

    @Before
    public void mountStorage() {
        // The download screens refuse to start with the "Sd 卡不可用" toast when storage is not
        // mounted; one test switches it to removed partway through to check that refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The managers live as long as the process: remove what a test queued so the next starts empty. */
    @After
    public void removeDownloads() throws Exception {
        // Each DownloadInfo still held by the manager is removed, so no queued course from one
        // test shows up in the next test's lists or states.
        for (DownloadInfo info : DownloadManager.getInstance().getAllDownloadInfos()) {
            DownloadManager.getInstance().removeDownload(info);
        }
        // Training documents can only be looked up by numeric id, so ids 1 to 9 are probed one by
        // one; an id that was never queued returns null, hence the check.
        for (int id = 1; id <= 9; id++) {
            TrainDataDownloadInfo info = TrainDataDownloadManager.getInstance().searchDownloadInfo(id);
            if (info != null) TrainDataDownloadManager.getInstance().removeDownload(info);
        }
    }

    /**
     * A negative type installs no active network, which the app sees as offline; any other value
     * installs a connected, available NetworkInfo of that type with subtype 0, for example
     * TYPE_WIFI.
     */
    private static void network(int type) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first shown view with this text, or with this id when text is null (screens hold hidden header copies). */
    private static View find(View v, String text, int id) {
        // With a null text, the view matches by id alone; otherwise only a TextView whose whole
        // text equals the given string matches. isShown also requires every ancestor to be
        // visible, so anything under a hidden header is skipped.
        if (v.isShown() && (text == null ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            // The search is depth first: a parent is tested before its children, and children are
            // visited in index order, so the first shown match in layout order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, id);
                if (f != null) return f;
            }
        }
        // Callers dereference this result directly, so when no shown view matches, the test stops
        // with a NullPointerException instead of clicking a hidden copy.
        return null;
    }

    private static void clickShown(Activity activity, int id) {
        // The visibility filter is needed here because findViewById would return the first view
        // with this id, even a hidden one.
        find(activity.getWindow().getDecorView(), null, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // This is a plain lookup without the visibility filter: it reads the first view with this
        // id, shown or not.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void awaitText(final Activity activity, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The id argument is 0 but is ignored, because a non-null text switches find to
                // matching by text.
                return find(activity.getWindow().getDecorView(), text, 0) != null;
            }
        });
    }

    private void awaitState(final String courseId, final DownloadState state) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadInfo info = DownloadManager.getInstance().searchDownloadInfo(courseId);
                // A missing entry counts as not yet, so this also waits for the download to be
                // registered before waiting for the state.
                return info != null && info.getState() == state;
            }
        });
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseItem(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getChildAt(position) relies on the rows being laid out from the top of the list, so the
        // child index equals the adapter position; the position is also passed as the row id.
        items.performItemClick(items.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, then the course's row on the home page, its detail screen loaded. */
    private Activity courseDetail(Activity home, String name, Class<? extends Activity> type) throws Exception {
        awaitText(home, name);
        // The match is the title TextView; the loop climbs parent by parent to the first ancestor
        // that has a click listener, which is the clickable row.
        View row = find(home.getWindow().getDecorView(), name, 0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // awaitStarted yields the intent the row click started, and the detail activity is built
        // from it; the second awaitText waits until the screen has loaded its title from the
        // server.
        Activity detail = Robolectric.buildActivity(type, awaitStarted(home)).setup().get();
        awaitText(detail, name);
        return detail;
    }

    /** Mine tab, then its "my downloads" entry. */
    private Activity downloaded(Activity home) throws Exception {
        click(home, R.id.rb_four);
        // clickShown is used because the home window can hold more than one view with this id, and
        // only the shown one is the entry on the Mine tab.
        clickShown(home, R.id.ll_my_download);
        return Robolectric.buildActivity(DownloadedActivity.class, awaitStarted(home)).setup().get();
    }

    /** An answer of the stand-in, read outside the app. */
    private static JsonObject answer(String path) throws Exception {
        // The URL is built from the base in zhongqing.server plus /app/api/ and the path, so the
        // server's data is read without going through the app; the reader is closed by
        // try-with-resources.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("zhongqing.server") + "/app/api/" + path)
                .openStream(), "UTF-8")) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    private static int learnedHour(String courseId) throws Exception {
        // The student id is fixed at 102. The value is read from data.courseStudent.learned_hour
        // and throws if any level is absent.
        return answer("course/getCourseDetail?studentId=102&courseId=" + courseId).getAsJsonObject("data")
                .getAsJsonObject("courseStudent").get("learned_hour").getAsInt();
    }

    /** The stand-in again on its port, as after a network outage. */
    private void restartServer() {
        server = StubServer.start(Integer.parseInt(System.getProperty("zhongqing.server").replaceAll(".*:", "")));
    }

    /** Course 2 queued from its detail screen while the server is down: the download fails. */
    private void failedDownload(Activity home) throws Exception {
        Activity detail = courseDetail(home, "中国共产党历史专题", CourseDetailActivity.class);
        // The server goes down after the detail screen has loaded but before the download is
        // confirmed, so the screen opens normally and only the file fetch fails.
        server.stop();
        click(detail, R.id.ll_download_container);
        confirmDialog();
        awaitState("2", DownloadState.ERROR);
        // Advancing the main looper by one second lets delayed UI updates run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下载失败", text(detail, R.id.tv_download));
        // The server comes back so the caller's later steps work, while the failed course 2 stays
        // queued in the manager.
        restartServer();
    }

    @Test
    public void courseDetailDownloadAsksOffWifiAndLandsInTheDownloadFolder() throws Exception {
        Activity detail = courseDetail(home("zhangsan", "123456"), "中国共产党历史专题", CourseDetailActivity.class);
        click(detail, R.id.ll_download_container);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No Wi-Fi network is installed in this test, so the app asks for confirmation before
        // downloading over the current connection; only the fixed tail of the message is compared.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("网络 是否开始下载 ?"));
        confirmDialog();
        awaitToast("加入下载队列成功！");
        awaitState("2", DownloadState.FINISHED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已下载", text(detail, R.id.tv_download));
        File file = new File(DownloadManager.getInstance().searchDownloadInfo("2").getFileSavePath());
        assertTrue(file.getPath().startsWith(Configuration.DEFAULT_FILE_DOWNLOAD_DIR));
        // A byte-for-byte match with the server's lesson2.wav shows that the saved file is the
        // whole download, not a partial one.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/lesson2.wav")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void threeBranchDownloadOnWifiOnceThenAlreadyDownloadedNoSdCardAndOpensOffline() throws Exception {
        // Wi-Fi is set before login, so the first click queues the download with no confirmation
        // dialog.
        network(ConnectivityManager.TYPE_WIFI);
        Activity home = home("zhangsan", "123456");
        Activity detail = courseDetail(home, "新时代中国特色社会主义思想概论", ThreeBranchCourseDetailActivity.class);
        click(detail, R.id.ll_download_container);
        awaitToast("加入下载队列成功！");
        // A second click refuses with "已经下载过该课程！" as soon as the course is queued, before the
        // download has finished.
        click(detail, R.id.ll_download_container);
        awaitToast("已经下载过该课程！");
        awaitState("1", DownloadState.FINISHED);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(detail, R.id.ll_download_container);
        awaitToast("Sd 卡不可用 无法下载");

        // Offline from here on: the downloaded list and the detail screen it opens must work from
        // local data alone.
        network(-1);
        Activity downloaded = downloaded(home);
        ListView list = (ListView) downloaded.findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity offline = Robolectric.buildActivity(ThreeBranchCourseDetailActivity.class, awaitStarted(downloaded)).setup().get();
        awaitText(offline, "新时代中国特色社会主义思想概论");
        // The video view plays the local saved file rather than a server URL.
        assertEquals(DownloadManager.getInstance().searchDownloadInfo("1").getFileSavePath(),
                ((UniversalVideoView) offline.findViewById(R.id.videoView)).getmVideoViewPath());
        // The first PPT image source is read from the server; the test then waits until the
        // manager has stored that image and checks that the local file exists.
        final String ppt = answer("threebranch/getThreeBranchCourseDetail?studentId=101&courseId=1").getAsJsonObject("data")
                .getAsJsonArray("pptList").get(0).getAsJsonObject().get("src").getAsString();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadManager.getInstance().getDownloadImage(ppt) != null;
            }
        });
        assertTrue(new File(DownloadManager.getInstance().getDownloadImage(ppt).getLocalImagePath()).exists());
    }

    @Test
    public void downloadedScreenDeletesOnlyWhatIsTicked() throws Exception {
        Activity home = home("lisi", "abc12345");
        for (String name : new String[]{"中国共产党历史专题", "宏观经济形势分析"}) {
            click(courseDetail(home, name, CourseDetailActivity.class), R.id.ll_download_container);
            confirmDialog();
        }
        awaitState("2", DownloadState.FINISHED);
        awaitState("3", DownloadState.FINISHED);
        File kept = new File(DownloadManager.getInstance().searchDownloadInfo("2").getFileSavePath());
        File deleted = new File(DownloadManager.getInstance().searchDownloadInfo("3").getFileSavePath());
        Activity downloaded = downloaded(home);
        awaitText(downloaded, "宏观经济形势分析");
        // In the downloaded screen, the entry to the downloading screen stays hidden while nothing
        // is still downloading.
        assertFalse(downloaded.findViewById(R.id.ll_my_download).isShown());
        // The header button switches to edit mode, and its text becomes "取消".
        click(downloaded, R.id.rl_headed_right_first);
        assertEquals("取消", text(downloaded, R.id.tv_head_right_text));
        // Deleting with nothing ticked only shows a toast and removes nothing.
        click(downloaded, R.id.tv_delete);
        awaitToast("请选择要删除的课程！");
        ListView list = (ListView) downloaded.findViewById(R.id.lv);
        // Row 1 holds course 3, and only it is ticked, so only course 3 and its file are removed
        // while course 2's file is kept.
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(downloaded, R.id.tv_delete);
        awaitToast("删除成功！");
        assertNull(DownloadManager.getInstance().searchDownloadInfo("3"));
        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        assertEquals(1, list.getAdapter().getCount());
        click(downloaded, R.id.rl_headed_right_first);
        // Select all ticks the one remaining row; deleting it empties the list and removes course
        // 2's file.
        click(downloaded, R.id.tv_select_all);
        click(downloaded, R.id.tv_delete);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(kept.exists());
    }

    @Test
    public void downloadingScreenShowsAFailedDownloadResumesPausesAndDeletesIt() throws Exception {
        Activity home = home("zhangsan", "123456");
        failedDownload(home);
        Activity downloaded = downloaded(home);
        // The failed course 2 download still counts as one in-progress download.
        assertEquals("1", text(downloaded, R.id.tv_downloading_num));
        click(downloaded, R.id.ll_my_download);
        // peek leaves the started intent on the queue, so getNextStartedActivityForResult can take
        // it later when the result is delivered.
        Intent next = shadowOf(downloaded).peekNextStartedActivityForResult().intent;
        Activity downloading = Robolectric.buildActivity(DownloadingActivity.class, next).setup().get();
        awaitText(downloading, "下载失败");
        // The server is stopped again so the resumed download cannot finish, which keeps it in the
        // list long enough to be paused.
        server.stop();
        ListView list = (ListView) downloading.findViewById(R.id.lv);
        // The first tap on a failed row queues it again as WAITING; the second tap pauses it, and
        // after the delayed refresh the state reads STOPPED.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(DownloadState.WAITING, DownloadManager.getInstance().searchDownloadInfo("2").getState());
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitText(downloading, "已暂停");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DownloadState.STOPPED, DownloadManager.getInstance().searchDownloadInfo("2").getState());
        click(downloading, R.id.rl_headed_right_first);
        click(downloading, R.id.tv_delete);
        awaitToast("请选择要删除的课程！");
        // In edit mode, tapping the row ticks it instead of resuming or pausing it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(downloading, R.id.tv_delete);
        awaitToast("删除成功！");
        assertNull(DownloadManager.getInstance().searchDownloadInfo("2"));
        click(downloading, R.id.rl_headed_left);
        assertTrue(downloading.isFinishing());
        // Result code 1 is delivered to the downloaded screen as if the downloading screen had
        // returned; the screen then hides the entry because no downloads remain.
        shadowOf(downloaded).receiveResult(shadowOf(downloaded).getNextStartedActivityForResult().intent, 1, null);
        assertFalse(downloaded.findViewById(R.id.ll_my_download).isShown());
        restartServer();
    }

    @Test
    public void wifiAutoDownloadResumesQueuedDownloadsWhenHomeStarts() throws Exception {
        Activity home = home("zhangsan", "123456");
        failedDownload(home);
        click(home, R.id.rb_four);
        // The Mine tab's header button opens the settings screen; clickShown avoids the hidden
        // headers of the other tabs that use the same id.
        clickShown(home, R.id.rl_headed_right_first);
        Activity setting = Robolectric.buildActivity(SettingActivity.class, awaitStarted(home)).setup().get();
        click(setting, R.id.cb_auto_download);
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_auto_download)).isChecked());
        // another student in between: the queue comes back from zhangsan's download database, not from memory
        home("lisi", "abc12345");
        // Logging in as lisi leaves no course 2 in memory, which shows the later resume must come
        // from stored data.
        assertNull(DownloadManager.getInstance().searchDownloadInfo("2"));
        // Wi-Fi is switched on before zhangsan logs in again, so the auto-download setting resumes
        // the failed course 2 when home starts.
        network(ConnectivityManager.TYPE_WIFI);
        home("zhangsan", "123456");
        awaitState("2", DownloadState.FINISHED);
        assertTrue(new File(DownloadManager.getInstance().searchDownloadInfo("2").getFileSavePath()).exists());
    }

    @Test
    public void offlineStudyFromTheSplashPlaysTheFileAndReportsTheWatchTimeAtNextLogin() throws Exception {
        Activity detail = courseDetail(home("lisi", "abc12345"), "宏观经济形势分析", CourseDetailActivity.class);
        click(detail, R.id.ll_download_container);
        confirmDialog();
        awaitState("3", DownloadState.FINISHED);
        DownloadInfo info = DownloadManager.getInstance().searchDownloadInfo("3");
        // Before any offline study, the server reports 2 learned hours for course 3.
        assertEquals(2, learnedHour("3"));

        network(-1);
        // With no network, the splash screen shows a dialog; confirming it starts the downloaded
        // screen, which is built from that intent.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        Activity downloaded = Robolectric.buildActivity(DownloadedActivity.class, awaitStarted(splash)).setup().get();
        ListView list = (ListView) downloaded.findViewById(R.id.lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<CourseDetailActivity> offline = Robolectric.buildActivity(CourseDetailActivity.class,
                awaitStarted(downloaded)).setup();
        awaitText(offline.get(), "宏观经济形势分析");
        UniversalVideoView video = (UniversalVideoView) offline.get().findViewById(R.id.videoView);
        assertEquals(info.getFileSavePath(), video.getmVideoViewPath());
        click(offline.get(), R.id.iv_play);
        assertTrue(video.isPlaying());
        // Thirty seconds of playback pass on the main looper; pausing the activity records the
        // watch time on the DownloadInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        offline.pause();
        assertTrue(info.getWatchTimes() >= 30);

        network(ConnectivityManager.TYPE_WIFI);
        home("lisi", "abc12345");
        // At the next login with a network, the stored watch time is sent and reset to 0, and the
        // server's learned hours rise from 2 to 4.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadManager.getInstance().searchDownloadInfo("3").getWatchTimes() == 0;
            }
        });
        assertEquals(4, learnedHour("3"));
    }

    @Test
    public void trainingDocumentCancelsThenDownloadsOpensAsItsTypeAndDeletes() throws Exception {
        home("zhangsan", "123456");
        // The first document of training 1 is parsed with the app's own parse bean and passed
        // under the extras "data" and "title", as the screen reads them.
        TrainDataListBean bean = new Gson().fromJson(answer("train/trainDataList?trainId=1&studentId=101"),
                TrainDataListParseBean.class).getData().getTrainDataList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainTeachingDataDetailActivity.class)
                .putExtra("data", bean).putExtra("title", bean.getTitle());
        Activity doc = Robolectric.buildActivity(TrainTeachingDataDetailActivity.class, intent).setup().get();
        // The starting label is kept so that cancel and delete can be shown to restore it.
        String label = text(doc, R.id.tv_download);

        // With the server down, the confirmed download cannot finish, so the progress container
        // stays visible and the cancel button removes the download and restores the label.
        server.stop();
        click(doc, R.id.tv_download);
        confirmDialog();
        assertTrue(doc.findViewById(R.id.ll_download_container).isShown());
        click(doc, R.id.iv_cancel);
        assertNull(TrainDataDownloadManager.getInstance().searchDownloadInfo(bean.getId()));
        assertEquals(label, text(doc, R.id.tv_download));
        restartServer();

        click(doc, R.id.tv_download);
        confirmDialog();
        awaitToast("加入下载队列成功！");
        awaitText(doc, "已下载");
        final TrainDataDownloadInfo info = TrainDataDownloadManager.getInstance().searchDownloadInfo(bean.getId());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/handbook.pdf")),
                Files.readAllBytes(Paths.get(info.getFileSavePath())));

        // Once the document is downloaded, tapping it shows a choice list: item 0 opens the file
        // with ACTION_VIEW, using the PDF MIME type and the saved path.
        click(doc, R.id.tv_download);
        chooseItem(0);
        Intent open = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(info.getFileSavePath(), open.getData().getPath());

        click(doc, R.id.tv_download);
        // Item 1 deletes the download: the manager entry and the file are removed, and the label
        // returns to its starting text.
        chooseItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TrainDataDownloadManager.getInstance().searchDownloadInfo(bean.getId()));
        assertFalse(new File(info.getFileSavePath()).exists());
        assertEquals(label, text(doc, R.id.tv_download));
    }
}
