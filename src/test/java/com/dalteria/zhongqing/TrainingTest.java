package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.AcademyLocationActivity;
import com.dalteria.zhongqing.activity.ClassDiscussActivity;
import com.dalteria.zhongqing.activity.ClassGalleryActivity;
import com.dalteria.zhongqing.activity.ClassGalleryDetailActivity;
import com.dalteria.zhongqing.activity.CommenIntroduceActivity;
import com.dalteria.zhongqing.activity.MessageCommenActivity;
import com.dalteria.zhongqing.activity.PictureDetailActivity;
import com.dalteria.zhongqing.activity.TrainSignedActivity;
import com.dalteria.zhongqing.activity.TrainTeachingDataActivity;
import com.dalteria.zhongqing.activity.TrainUserInfoActivity;
import com.dalteria.zhongqing.activity.TrainUsersActivity;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import stubserver.StubServer;

/** Offline training: the training tab of home and the class screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest extends ServerTestBase {
    /**
     * Class titles the tests expect from the server's seed data. SPRING is the class the hub first
     * shows to the accounts used here.
     */
    private static final String SPRING = "2025年春季青年干部培训班";
    private static final String LAW = "法治能力提升专题班";

    /** Logs in, opens the training tab as its bottom button does, and waits for the class to load. */
    private Activity hub(String account, String password, String title) throws Exception {
        // Logs in through the login screen (see ServerTestBase.home) and builds the home screen it
        // starts.
        Activity home = home(account, password);
        click(home, R.id.rb_five);
        // The title changes only after the server answers, so it is polled. The progress dialog is
        // then awaited so that later reads see a fully loaded hub.
        awaitText(home, R.id.show_lesson_title, title);
        awaitAnswered();
        return home;
    }

    /** Taps the hub grid's entry and returns the screen it starts. */
    private Activity entry(Activity hub, int position, Class<? extends Activity> screen) throws Exception {
        ((GridView) hub.findViewById(R.id.gv)).performItemClick(null, position, position);
        // Polls until the hub has started something. The class name is checked before building, so
        // a wrong screen fails with a clear message rather than in setup.
        Intent next = awaitStarted(hub);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void awaitText(final Activity a, final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Re-read on each poll, so text set later by a network answer is caught.
                return text.equals(text(a, id));
            }
        });
    }

    private static void layout(View root) {
        // Nothing draws the windows in these tests. An exact 1080 × 1920 measure and layout makes
        // RecyclerView create view holders for the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private void awaitCount(final RecyclerView rv, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the screen sets it. The count must match exactly, so
                // an overshoot keeps waiting and fails after the base timeout.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The row of the list once it has that many rows. */
    private View row(final RecyclerView rv, final int position, final int count) throws Exception {
        awaitCount(rv, count);
        // Lays out the list's root view, which is either the activity window or popup content.
        // Rows not laid out have no holder, and findViewHolderForAdapterPosition returns null for
        // them.
        layout(rv.getRootView());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static RecyclerView list(Activity a) {
        return ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        v.performClick();
        // Runs the main looper so that work posted by the click, such as a dismiss or a start,
        // happens before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the app, or null if none was shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until the screen's progress dialog is gone, i.e. its request has been answered. */
    private void awaitAnswered() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires that the screen has shown some dialog, since getLatestDialog is
                // otherwise null.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    private static String today() {
        // Formatted in the JVM's default time zone, for example "2025-03-08", and compared with
        // the album date the app shows.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void theHubShowsTheFirstClassAndThePickerReloadsItForAnother() throws Exception {
        Activity hub = hub("zhangsan", "123456", SPRING);
        // Unread notice count for this account in the first class.
        awaitText(hub, R.id.tv_notification_num, "3");
        assertEquals("立即签到", text(hub, R.id.tv_signed));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_train_container).getVisibility());

        click(hub, R.id.show_lesson_title);
        PopupWindow picker = popup();
        assertTrue(picker.isShowing());
        RecyclerView classes = (RecyclerView) picker.getContentView().findViewById(R.id.rv);
        // The second of the picker's two rows. Tapping it should reload the hub for that class,
        // whose count is 1.
        View law = row(classes, 1, 2);
        assertEquals(LAW, rowText(law, R.id.tv_name));
        tap(law);
        awaitText(hub, R.id.show_lesson_title, LAW);
        awaitText(hub, R.id.tv_notification_num, "1");
        assertTrue(!picker.isShowing());
        ((GridView) hub.findViewById(R.id.gv)).performItemClick(null, 7, 7);
        assertEquals(2, awaitStarted(hub).getIntExtra("trainId", -1));
    }

    @Test
    public void signingInFromTheHubWorksOnceADay() throws Exception {
        Activity hub = hub("lisi", "abc12345", SPRING);
        assertEquals("立即签到", text(hub, R.id.tv_signed));
        click(hub, R.id.tv_signed);
        awaitToast("签到成功");
        awaitText(hub, R.id.tv_signed, "已签到");
        click(hub, R.id.tv_signed);
        // Read right after the click's looper idle, without await, so the second attempt is
        // refused without waiting on an answer.
        assertEquals("您已经签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWithoutClassesGetsNoClassAndNoPicker() throws Exception {
        // Read relative to the working directory. remove takes out only the first element equal to
        // 103 in each train's student_ids.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement t : seed.getAsJsonArray("trains")) {
            t.getAsJsonObject().getAsJsonArray("student_ids").remove(JsonParser.parseString("103"));
        }
        File file = File.createTempFile("seed", ".json");
        // The modified seed lives in a temp file that is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Swaps in a server loaded from that file and points the app at its new port. The base's
        // stopServer then stops this replacement.
        server.stop();
        server = StubServer.start(0, file.getPath());
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());

        Activity home = home("wangwu", "wangwu2017");
        click(home, R.id.rb_five);
        // There is no title to wait for, so only the answered request is awaited.
        awaitAnswered();
        assertEquals(View.GONE, home.findViewById(R.id.ll_train_container).getVisibility());
        assertEquals("", text(home, R.id.show_lesson_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_bg).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_arrow).getVisibility());
        click(home, R.id.show_lesson_title);
        // With no class loaded, tapping the title opens no picker at all.
        assertNull(popup());
    }

    @Test
    public void attendanceOfAPickedDateAndSigningInForIt() throws Exception {
        Activity hub = hub("zhangsan", "123456", SPRING);
        click(hub, R.id.ll_signed);
        Activity signed = Robolectric.buildActivity(TrainSignedActivity.class, awaitStarted(hub)).setup().get();
        // Counts for the default date: four unsigned students and none signed.
        awaitText(signed, R.id.tv_un_signed, "未签到  (4)");
        assertEquals("已签到  (0)", text(signed, R.id.tv_signed));

        click(signed, R.id.rl_headed_right_first);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2025, 2, 1) is 1 March 2025. On that date the list
        // has two signed students.
        picker.updateDate(2025, 2, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitText(signed, R.id.tv_signed, "已签到  (2)");
        assertEquals("李四", rowText(row(list(signed), 0, 2), R.id.tv_name));
        click(signed, R.id.tv_un_signed);
        // The unsigned tab for that date also has two rows. It is read without waiting after the
        // tab click.
        assertEquals(2, list(signed).getAdapter().getItemCount());

        // Signing in for the picked date moves the user across: signed goes from 2 to 3 and
        // unsigned from 2 to 1, out of four.
        click(signed, R.id.rl_signed);
        awaitToast("签到成功");
        awaitText(signed, R.id.tv_signed, "已签到  (3)");
        assertEquals("未签到  (1)", text(signed, R.id.tv_un_signed));
    }

    @Test
    public void openingANoticeMarksItReadAndTheHubCountDrops() throws Exception {
        Activity hub = hub("zhangsan", "123456", SPRING);
        awaitText(hub, R.id.tv_notification_num, "3");
        click(hub, R.id.ll_notice);
        Activity notices = Robolectric.buildActivity(MessageCommenActivity.class, awaitStarted(hub)).setup().get();
        // Row 0 of three is the newest notice, with its date shown as yyyy/MM/dd.
        View newest = row(list(notices), 0, 3);
        assertEquals("结业考试安排", rowText(newest, R.id.msg_tv_title));
        assertEquals("2025/03/20", rowText(newest, R.id.msg_tv_time));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.dot_iv_unread).getVisibility());
        tap(newest);
        // Lays out again so the row holder read after the tap reflects the rebound, read state.
        layout(list(notices).getRootView());
        assertTrue(list(notices).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dot_iv_unread).getVisibility() != View.VISIBLE);

        // Leaving the training tab and coming back makes the hub reload, and the unread count
        // drops from 3 to 2.
        click(hub, R.id.rb_first);
        click(hub, R.id.rb_five);
        awaitText(hub, R.id.tv_notification_num, "2");
    }

    @Test
    public void teachersAreIndexedSearchedAndOpenTheirCard() throws Exception {
        // Grid position 3 opens the teacher list.
        Activity users = entry(hub("zhangsan", "123456", SPRING), 3, TrainUsersActivity.class);
        RecyclerView rv = (RecyclerView) ((ViewGroup) users.findViewById(R.id.indexableLayout)).getChildAt(0);
        // Index headers and people alternate: row 0 is header "C", row 1 a teacher, row 2 header
        // "L". Four rows mean two letters and two teachers.
        assertEquals("C", rowText(row(rv, 0, 4), R.id.tv_index));
        assertEquals("陈明", rowText(row(rv, 1, 4), R.id.tv_name));
        assertEquals("L", rowText(row(rv, 2, 4), R.id.tv_index));

        SearchView sv = (SearchView) users.findViewById(R.id.sv);
        // false sets the text without submitting. The search fragment filters on the text alone,
        // and upper-case pinyin still matches.
        sv.setQuery("LIU", false);
        final View search = users.findViewById(R.id.search_fragment);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv);
        View liu = row(found, 0, 1);
        assertEquals("刘芳", rowText(liu, R.id.tv_name));
        sv.setQuery("王", false);
        // A query that matches nobody leaves zero rows and shows the no-result view.
        awaitCount(found, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_result).getVisibility());
        // Clears the query so that row 1 of the indexed list can be tapped again.
        sv.setQuery("", false);

        tap(row(rv, 1, 4));
        Activity card = Robolectric.buildActivity(TrainUserInfoActivity.class, awaitStarted(users)).setup().get();
        assertEquals("陈明", text(card, R.id.tv_user_name));
        assertEquals("13900000011", text(card, R.id.tv_phone_num));
        final ImageView picture = (ImageView) card.findViewById(R.id.civ);
        // The card's photo counts as loaded only once a BitmapDrawable from the server is set.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() instanceof BitmapDrawable;
            }
        });
        click(card, R.id.rl_mobile);
        // In this popup, the tv_take_photo option dials the shown number and tv_picture_album
        // opens an SMS to it.
        tap(popup().getContentView().findViewById(R.id.tv_take_photo));
        Intent dial = awaitStarted(card);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000011"), dial.getData());
        click(card, R.id.rl_mobile);
        tap(popup().getContentView().findViewById(R.id.tv_picture_album));
        assertEquals(Uri.parse("smsto:13900000011"), awaitStarted(card).getData());
        // Saving to contacts starts ACTION_INSERT with name and phone extras.
        click(card, R.id.tv_save2_phone_address_list);
        Intent contact = awaitStarted(card);
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("陈明", contact.getStringExtra("name"));
        assertEquals("13900000011", contact.getStringExtra("phone"));

        click(card, R.id.rl_introduce);
        Activity intro = Robolectric.buildActivity(CommenIntroduceActivity.class, awaitStarted(card)).setup().get();
        assertEquals("陈明简介", text(intro, R.id.tv_introduce_title));
        assertTrue(text(intro, R.id.tv_introduce).startsWith("长期从事马克思主义理论教学"));
    }

    @Test
    public void classmatesAreIndexedAndFoundByPinyin() throws Exception {
        // Grid position 4 opens the classmate list: seven rows of headers and students.
        Activity users = entry(hub("zhangsan", "123456", SPRING), 4, TrainUsersActivity.class);
        RecyclerView rv = (RecyclerView) ((ViewGroup) users.findViewById(R.id.indexableLayout)).getChildAt(0);
        assertEquals("L", rowText(row(rv, 0, 7), R.id.tv_index));
        assertEquals("李四", rowText(row(rv, 1, 7), R.id.tv_name));
        ((SearchView) users.findViewById(R.id.sv)).setQuery("zh", false);
        RecyclerView found = (RecyclerView) users.findViewById(R.id.search_fragment).findViewById(R.id.rv);
        assertEquals("张三", rowText(row(found, 0, 2), R.id.tv_name));
        tap(row(found, 1, 2));
        Activity card = Robolectric.buildActivity(TrainUserInfoActivity.class, awaitStarted(users)).setup().get();
        assertEquals("赵六", text(card, R.id.tv_user_name));
        // Unlike a teacher's card, a classmate's card hides the introduction row.
        assertEquals(View.GONE, card.findViewById(R.id.rl_introduce).getVisibility());
    }

    @Test
    public void documentsAreFilteredWhateverTheCaseAndOpenTheirDetail() throws Exception {
        // Grid position 7 opens the teaching documents, three of them unfiltered.
        final Activity docs = entry(hub("zhangsan", "123456", SPRING), 7, TrainTeachingDataActivity.class);
        RecyclerView rv = list(docs);
        assertEquals("培训班学员手册", rowText(row(rv, 0, 3), R.id.tv_title));
        SearchView sv = (SearchView) docs.findViewById(R.id.sv);
        // Upper-case "WORD" still finds the one Word document, so the filter ignores case.
        sv.setQuery("WORD", false);
        View word = row(rv, 0, 1);
        assertEquals("Word 公文写作规范", rowText(word, R.id.tv_title));
        assertEquals("2025-03-15", rowText(word, R.id.tv_date));
        sv.setQuery("excel", false);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the adapter's data list, not its item count, because a BaseQuickAdapter's
                // count can include extra views such as an empty view.
                return ((BaseQuickAdapter) list(docs).getAdapter()).getData().isEmpty();
            }
        });
        sv.setQuery("word", false);
        tap(row(rv, 0, 1));
        Intent detail = awaitStarted(docs);
        assertEquals("Word 公文写作规范", detail.getStringExtra("title"));
    }

    @Test
    public void aCameraPhotoAddsTodaysAlbumWhosePhotosOpenAndSave() throws Exception {
        // Grid position 6 opens the gallery, which starts with two albums, newest first.
        Activity gallery = entry(hub("zhangsan", "123456", SPRING), 6, ClassGalleryActivity.class);
        assertEquals("2025-03-08", rowText(row(list(gallery), 0, 2), R.id.tv_time));

        click(gallery, R.id.rl_headed_right_first);
        tap(popup().getContentView().findViewById(R.id.tv_take_photo));
        // The camera is started for a result. receiveResult hands back a 40 × 30 bitmap in the
        // "data" extra, as a camera thumbnail would arrive.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        awaitToast("上传成功");
        // The upload adds an album for today at the top: three rows, and "1张" as its photo count.
        View album = row(list(gallery), 0, 3);
        assertEquals(today(), rowText(album, R.id.tv_time));
        assertEquals("1张", rowText(album, R.id.tv_num));

        // Row 2 is now the oldest album, from 2025-03-01, which holds two photos.
        tap(row(list(gallery), 2, 3));
        Activity photos = Robolectric.buildActivity(ClassGalleryDetailActivity.class, awaitStarted(gallery)).setup().get();
        assertEquals("相册  2025-03-01", text(photos, R.id.show_lesson_title));
        tap(row(list(photos), 0, 2));
        Intent picture = awaitStarted(photos);
        assertTrue(picture.getStringExtra("imgUrl").endsWith("/files/banner.png"));
        Activity viewer = Robolectric.buildActivity(PictureDetailActivity.class, picture).setup().get();
        File saved = new File(Configuration.DEFAULT_IMG_DIR, "banner.png");
        // Deleted first, so the first download saves the file. The second click then finds it
        // present and reports it as already downloaded.
        saved.delete();
        click(viewer, R.id.rl_headed_right_first);
        awaitToast("下载成功  存放在: " + saved.getAbsolutePath());
        // The saved copy must match the stub server's file in size.
        assertEquals(new File("stubs/server/files/banner.png").length(), saved.length());
        click(viewer, R.id.rl_headed_right_first);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件已经下载"));
    }

    @Test
    public void aFailedUploadAddsNoAlbum() throws Exception {
        Activity gallery = entry(hub("zhangsan", "123456", SPRING), 6, ClassGalleryActivity.class);
        // Waits for both albums before the server goes away, so the count checked later is the
        // loaded one.
        row(list(gallery), 0, 2);
        server.stop();
        // Clears earlier toasts, so the toast checked below comes from this upload.
        ShadowToast.reset();
        click(gallery, R.id.rl_headed_right_first);
        tap(popup().getContentView().findViewById(R.id.tv_take_photo));
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        awaitAnswered();
        assertEquals(2, list(gallery).getAdapter().getItemCount());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // Starts a new server so that stopServer has a running one to stop. Nothing after this
        // reads the property.
        server = StubServer.start(0);
    }

    @Test
    public void theClassChatNamesItsMembersFromTheRoster() throws Exception {
        // Clears the static provider first, so the await sees the one this chat screen installs
        // and not one left by an earlier test.
        ReflectionHelpers.setStaticField(RongIM.class, "sUserInfoProvider", null);
        Activity chat = entry(hub("zhangsan", "123456", SPRING), 5, ClassDiscussActivity.class);
        assertEquals("班级交流", text(chat, R.id.show_lesson_title));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getStaticField(RongIM.class, "sUserInfoProvider") != null;
            }
        });
        RongIM.UserInfoProvider roster = ReflectionHelpers.getStaticField(RongIM.class, "sUserInfoProvider");
        // User id 102 is on the class roster. Id 1 is not, so the provider returns null for it.
        UserInfo lisi = roster.getUserInfo("102");
        assertEquals("李四", lisi.getName());
        Uri picture = ReflectionHelpers.getField(lisi, "mPortraitUri");
        // Portrait URLs point at the current stub server's /files/ path.
        assertTrue(picture.toString().startsWith("http://127.0.0.1:" + server.getPort() + "/files/"));
        assertNull(roster.getUserInfo("1"));
    }

    @Test
    public void theAcademyLocationShowsTheClassAddress() throws Exception {
        // Grid position 10 opens the academy location. It shows the class title and its address
        // once loaded.
        Activity location = entry(hub("zhangsan", "123456", SPRING), 10, AcademyLocationActivity.class);
        awaitText(location, R.id.tv_name, SPRING);
        assertEquals("北京市海淀区学院路 30 号 中青干部培训中心 2 号教学楼", text(location, R.id.tv_address));
    }
}
