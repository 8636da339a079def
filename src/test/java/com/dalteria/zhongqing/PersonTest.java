/*
 * Robolectric tests that log in through the inherited helpers (home, click, type, await,
 * awaitStarted, awaitToast, smsCodeFor) and drive the student's profile, settings, course,
 * learning-data and message screens against the server's fixed account data. Robolectric never
 * launches a started activity by itself, so each step is chained by hand: click, take the Intent
 * the screen started, build the next activity from it, and hand results back with receiveResult.
 * Server answers arrive asynchronously, so most checks wrap a condition in a Callable for await
 * instead of asserting at once. The static TokenConstant.TOKEN is shared state that one message
 * test swaps between requests.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalteria.zhongqing.activity.AboutUsActivity;
import com.dalteria.zhongqing.activity.ChangePhoneNumActivity;
import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.FeedBackActivity;
import com.dalteria.zhongqing.activity.LearningDataActivity;
import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.activity.MyCollectionActivity;
import com.dalteria.zhongqing.activity.MyCommentActivity;
import com.dalteria.zhongqing.activity.MyCourseActivity;
import com.dalteria.zhongqing.activity.ResetPasswordActivity;
import com.dalteria.zhongqing.activity.SettingActivity;
import com.dalteria.zhongqing.activity.ThirdBindActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.UserInfoActivity;
import com.dalteria.zhongqing.activity.message.MsgActivity;
import com.dalteria.zhongqing.activity.message.MsgFragment;
import com.dalteria.zhongqing.activity.message.RemindFragment;
import com.dalteria.zhongqing.constant.TokenConstant;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.github.mikephil.charting.data.BarData;
import com.dalteria.zhongqing.bean.model.SysMsgListBean;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/** The student's own screens, opened from the mine tab (or the bell) after logging in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest extends ServerTestBase {

    /** Logs in and opens the screen as the mine tab's entry does. */
    private Activity open(String account, String password, Class<? extends Activity> screen) throws Exception {
        // home returns the logged-in home activity; the screen's Intent uses it as context so the
        // screen starts as if launched from the app. setup runs the lifecycle up to resume, and
        // idling the main looper runs work posted during startup, but anything waiting on the
        // server still needs await.
        Activity home = home(account, password);
        Activity a = Robolectric.buildActivity(screen, new Intent(home, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(Activity a, int id) {
        // The cast to TextView also accepts EditText, which is how an input field's content is
        // read later. An id missing from the layout makes findViewById return null and this
        // throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        // The pull-to-refresh layout wraps the RecyclerView that every course and comment list
        // uses; getmRv hands it out.
        return ((Pull2RefreshLayout) a.findViewById(R.id.p2rl)).getmRv();
    }

    /** The course titles the list shows (its tv_title rows). */
    private static String titles(Activity a) {
        RecyclerView rv = list(a);
        // Robolectric does not lay views out by itself, so the RecyclerView has no child rows
        // until it is measured and laid out. A measure spec of 0 means UNSPECIFIED, and the 4000
        // px height lets every row these tests expect be bound; rows that would not fit are never
        // created and so are missing from the result.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a tv_title are skipped, and each title is followed by ';', so rows A
            // and B give "A;B;" and an empty list gives "", which is what the empty-list checks
            // compare against.
            if (t != null) b.append(t.getText()).append(';');
        }
        return b.toString();
    }

    private void awaitText(final Activity a, final int id, final String expected) throws Exception {
        // The text is set only after the screen's request returns, so the exact match is polled
        // rather than asserted once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        });
    }

    private void awaitTitles(final Activity a, final String expected) throws Exception {
        // Each poll lays the list out again, so rows bound after a reload are picked up.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(titles(a));
            }
        });
    }

    private static void clickDialogButton(int which) {
        // The latest dialog may be a progress dialog of a load still running: take the latest alert.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest; if no AlertDialog was ever shown, nothing is clicked and no
        // error is raised. The looper is idled afterwards so the button's posted work has run
        // before the caller checks toasts or dialogs.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                ((AlertDialog) shown.get(i)).getButton(which).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        // getNextStartedActivity consumes the intent from the shadow's queue, so two calls return
        // two different starts; if nothing was started it returns null and this throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void profileShowsTheAccountAndBindsAnUnknownQqThroughThirdBind() throws Exception {
        // The name, account, company and phone are the server's data for the zhangsan account,
        // which starts with QQ unbound.
        Activity info = open("zhangsan", "123456", UserInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("zhangsan", text(info, R.id.tv_account));
        assertEquals("中青干部培训中心", text(info, R.id.tv_company));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("未绑定", text(info, R.id.tv_qq_binding_statues));

        click(info, R.id.rl_qq_binding);
        Intent bind = awaitStarted(info);
        assertEquals(ThirdBindActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is built from the recorded intent, since the profile's start request
        // does not create it.
        Activity thirdBind = Robolectric.buildActivity(ThirdBindActivity.class, bind).setup().get();
        type(thirdBind, R.id.et_username, "zhangsan");
        type(thirdBind, R.id.et_pwd, "123456");
        click(thirdBind, R.id.tv_confirm);
        final Activity tb = thirdBind;
        // The bind screen finishes once the server accepts the credentials and it has set its
        // result, so finishing is the signal to read that result.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tb.isFinishing();
            }
        });
        // The result is passed back with the same intent the profile started, so its
        // onActivityResult runs and shows the name of the user the QQ account is now bound to.
        shadowOf(info).receiveResult(bind, shadowOf(thirdBind).getResultCode(), shadowOf(thirdBind).getResultIntent());
        assertEquals("QQ local user", text(info, R.id.tv_qq_binding_statues));
    }

    @Test
    public void thePhoneRowChangesTheBoundNumberOnceTheOldOneIsVerified() throws Exception {
        Activity home = home("zhangsan", "123456");
        // The controller is kept so the profile can be paused and resumed later, which makes it
        // show the new phone number.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(home, UserInfoActivity.class)).setup();
        Activity info = controller.get();
        click(info, R.id.rl_phone);
        Intent intent = awaitStarted(info);
        assertEquals(ChangePhoneNumActivity.class.getName(), intent.getComponent().getClassName());
        final Activity change = Robolectric.buildActivity(ChangePhoneNumActivity.class, intent).setup().get();
        assertEquals("需要验证原手机号:", text(change, R.id.tv_msg));
        // The first pass verifies the number already bound; a success toast then switches the same
        // screen to its second step, for the new number.
        sendCodeAndConfirm(change, "13800000001");
        awaitToast("原手机号验证成功");
        assertEquals("验证新手机号码", text(change, R.id.tv_msg));

        sendCodeAndConfirm(change, "13800000009");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        // Pausing and resuming runs the profile's onResume again, and the new number is asserted
        // directly afterwards, without await.
        controller.pause().resume();
        assertEquals("13800000009", text(info, R.id.tv_phone));
    }

    private void sendCodeAndConfirm(Activity change, final String phone) throws Exception {
        type(change, R.id.et_phoneNum, phone);
        click(change, R.id.tv_send_verify_code);
        // The verification code exists only once the server has recorded it for that phone, so
        // smsCodeFor is polled until it stops returning null.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return smsCodeFor(phone) != null;
            }
        });
        type(change, R.id.et_verification_code, smsCodeFor(phone));
        click(change, R.id.tv_confirm);
    }

    @Test
    public void unbindingWeChatAsksForThePassword() throws Exception {
        Activity info = open("zhangsan", "123456", UserInfoActivity.class);
        assertEquals("Wechat local user", text(info, R.id.tv_wechat_binding_statues));
        click(info, R.id.rl_wechat_binding);
        // Confirming with the password field empty only shows a toast; the dialog stays open,
        // which is why its field can be filled next.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("请输入您的帐号密码", ShadowToast.getTextOfLatestToast());

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("123456");
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        awaitToast("解绑成功");
        assertEquals("未绑定", text(info, R.id.tv_wechat_binding_statues));
    }

    @Test
    public void aNewHeadPictureFromTheGalleryIsUploadedAndShownOnTheMineTab() throws Exception {
        Activity home = home("wangwu", "wangwu2017");
        // rb_four selects the mine tab, whose civ view shows the head picture; before the upload
        // it holds no BitmapDrawable.
        click(home, R.id.rb_four);
        final ImageView mineHead = (ImageView) home.findViewById(R.id.civ);
        assertFalse(mineHead.getDrawable() instanceof BitmapDrawable);
        mineHead.performClick();
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, awaitStarted(home)).setup().get();
        click(info, R.id.rl_user_head_img);
        // Clicking the head row opens a popup window, and its album entry starts the gallery pick
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_picture_album).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked image comes back as a content URI, and the profile answers by starting a crop
        // request for a result.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A solid-colour 150x150 bitmap stands in the "data" extra that a crop result carries;
        // receiving it makes the profile upload it.
        Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        awaitToast("头像上传成功");
        // The mine tab's view shows a bitmap only after the upload succeeds and the new picture is
        // loaded.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mineHead.getDrawable() instanceof BitmapDrawable;
            }
        });

        // Logging in again refreshes the cached head image path, which now ends with the file the
        // server stored for this upload.
        home("wangwu", "wangwu2017");
        assertTrue(UserCountCacheUtil.getCachedUserHeadImg(home).endsWith("/files/head_103.png"));
    }

    @Test
    public void aPasswordResetFromTheProfileLogsIn() throws Exception {
        final Activity reset = open("lisi", "abc12345", ResetPasswordActivity.class);
        type(reset, R.id.et_phoneNum, "13800000002");
        click(reset, R.id.tv_send_verify_code);
        awaitToast("验证码已发送");
        type(reset, R.id.et_verification_code, smsCodeFor("13800000002"));
        type(reset, R.id.et_set_new_pwd, "lisi2025");
        type(reset, R.id.et_confirm_new_pwd, "lisi2026");
        // Mismatched passwords are refused with a toast before any request is sent, since the
        // toast is read straight after the click.
        click(reset, R.id.tv_confirm);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_confirm_new_pwd, "");
        // An empty confirmation gets its own toast, also checked before any request.
        click(reset, R.id.tv_confirm);
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_confirm_new_pwd, "lisi2025");
        click(reset, R.id.tv_confirm);
        awaitToast("密码修改成功");
        // A successful reset clears the code field; logging in with the new password then shows
        // the server really changed it.
        assertEquals("", text(reset, R.id.et_verification_code));
        home("lisi", "lisi2025");
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsKeepTheSwitchesAndOfferTheirEntries() throws Exception {
        Activity setting = open("zhangsan", "123456", SettingActivity.class);
        // Only the push box's state before the click is recorded, so its new value must be the
        // negation; the auto-download box is read after its click and must survive as it is.
        boolean push = ((CheckBox) setting.findViewById(R.id.cb_push)).isChecked();
        click(setting, R.id.rl_push);
        click(setting, R.id.rl_auto_download);
        boolean download = ((CheckBox) setting.findViewById(R.id.cb_auto_download)).isChecked();
        // A fresh settings screen built without an intent must show both switches as they were
        // left, so they are kept outside the activity.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!push, ((CheckBox) again.findViewById(R.id.cb_push)).isChecked());
        assertEquals(download, ((CheckBox) again.findViewById(R.id.cb_auto_download)).isChecked());

        click(again, R.id.rl_check_version);
        // The version check and cache clean answer with toasts at once, without waiting for the
        // server.
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        click(again, R.id.rl_clean_cache);
        assertEquals("暂无缓存可供清理！", ShadowToast.getTextOfLatestToast());
        click(again, R.id.rl_help);
        // Confirming the help dialog starts a dial intent rather than calling directly.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent dial = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        click(again, R.id.rl_feedback);
        assertEquals(FeedBackActivity.class.getName(), started(again));
        click(again, R.id.rl_about_us);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, awaitStarted(again)).setup().get();
        assertEquals("版本信息: 1.0", text(about, R.id.tv_version));

        click(again, R.id.tv_system_exit);
        // Confirming the exit dialog starts the login screen.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), started(again));
    }

    @Test
    public void feedbackNeedsBothFieldsAndClearsThemWhenSent() throws Exception {
        Activity feedback = open("zhangsan", "123456", FeedBackActivity.class);
        // The suggestion is checked before the contact, so each missing field gives its own toast
        // in that order.
        click(feedback, R.id.btn_submit);
        assertEquals("请填写意见！", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_suggestion, "希望增加离线考试");
        click(feedback, R.id.btn_submit);
        assertEquals("请填写联系方式！", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_contact, "13800000001");
        click(feedback, R.id.btn_submit);
        awaitToast("感谢您的反馈");
        assertEquals("", text(feedback, R.id.et_suggestion));
        assertEquals("", text(feedback, R.id.et_contact));
    }

    // ---------------------------------------------------------------- courses

    @Test
    public void myCoursesShowThePlansRequiredCoursesAndTheElectivesByState() throws Exception {
        Activity courses = open("lisi", "abc12345", MyCourseActivity.class);
        // The plan title is awaited first, since the course list is loaded for the chosen plan.
        awaitText(courses, R.id.tv_my_plan, "2025年度学习计划");
        awaitTitles(courses, "依法行政实务;");
        click(courses, R.id.tv_tag_second);
        awaitTitles(courses, "宏观经济形势分析;");
        // Clicking a row in this mode opens the course detail screen.
        list(courses).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseDetailActivity.class.getName(), started(courses));
        ((TabLayout) courses.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the second tab reloads the list, which is empty for this account under the
        // second tag.
        awaitTitles(courses, "");

        click(courses, R.id.tv_tag_first);
        awaitTitles(courses, "新时代中国特色社会主义思想概论;中国共产党历史专题;");
        // Under the first tag with the second tab selected, two courses appear and the status
        // label offers the unfinished view.
        assertEquals("查看未完成", text(courses, R.id.tv_finish_statue));

        // confirming without picking a row keeps the plan shown
        click(courses, R.id.ll_study_plan);
        // The popup's content view is kept and used again after the popup is reopened below, so
        // the same popup view has to come back.
        View plans = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        plans.findViewById(R.id.tv_confirm).performClick();
        assertEquals("2025年度学习计划", text(courses, R.id.tv_my_plan));
        // Confirming reloads the list behind a dialog; waiting until it is hidden keeps the list
        // check from reading stale rows.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        awaitTitles(courses, "新时代中国特色社会主义思想概论;中国共产党历史专题;");

        click(courses, R.id.ll_study_plan);
        RecyclerView rv = (RecyclerView) plans.findViewById(R.id.rv);
        // The popup's list is laid out by hand so its rows exist; child 1 is the second plan, and
        // picking it switches the title and reloads an empty list.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1000);
        rv.getChildAt(1).performClick();
        plans.findViewById(R.id.tv_confirm).performClick();
        awaitText(courses, R.id.tv_my_plan, "2024年度学习计划");
        awaitTitles(courses, "");
    }

    @Test
    public void deletingElectivesNeedsASelectionAndAConfirmation() throws Exception {
        Activity courses = open("zhangsan", "123456", MyCourseActivity.class);
        // This account has three courses under the first tag and one under the second.
        awaitTitles(courses, "新时代中国特色社会主义思想概论;中国共产党历史专题;依法行政实务;");
        click(courses, R.id.tv_tag_second);
        awaitTitles(courses, "民法典解读;");
        // The header's right button puts the list into a mode where rows are picked instead of
        // opened, and deleting with none picked only shows a toast.
        click(courses, R.id.rl_headed_right_first);
        click(courses, R.id.tv_delete);
        assertEquals("请选择要删除的课程", ShadowToast.getTextOfLatestToast());

        // The picked row is deleted only after the dialog is confirmed and the server answers,
        // after which the list is empty.
        list(courses).getChildAt(0).performClick();
        click(courses, R.id.tv_delete);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        awaitToast("退选成功");
        awaitTitles(courses, "");
    }

    @Test
    public void collectionAndCommentsListTheStudentsOwnAndOpenTheCourse() throws Exception {
        Activity collection = open("lisi", "abc12345", MyCollectionActivity.class);
        awaitTitles(collection, "中国共产党历史专题;");
        list(collection).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseDetailActivity.class.getName(), started(collection));

        // Built without an intent; the poll waits for at least two comments in the adapter.
        final Activity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(comments).getAdapter().getItemCount() >= 2;
            }
        });
        // The result is ignored: titles is called only to lay out the list so that child 0 exists
        // to click.
        titles(comments);
        list(comments).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CourseDetailActivity.class.getName(), started(comments));
    }

    // ---------------------------------------------------------------- learning data

    @Test
    public void learningDataChartsTheServersNumbers() throws Exception {
        final Activity data = open("lisi", "abc12345", LearningDataActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The legend is filled only once the server's numbers arrive, and five rows mark
                // it as complete.
                return ((ViewGroup) data.findViewById(R.id.ll_legend)).getChildCount() == 5;
            }
        });
        // lisi passed one course of 政治理论 and one of 党史党建
        ViewGroup row = (ViewGroup) ((ViewGroup) data.findViewById(R.id.ll_legend)).getChildAt(0);
        assertEquals("政治理论 ", ((TextView) row.getChildAt(1)).getText().toString());
        // Child 1 of a row is its label (with a trailing space) and child 2 its share: one of two
        // passed courses gives 1 / 2 = 50.0%.
        assertEquals("50.0%", ((TextView) row.getChildAt(2)).getText().toString());

        ((ViewPager) data.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The bar chart sits on the pager's second page and keeps its data in a field it does not
        // expose, so it is read by reflection once set.
        final View bars = data.findViewById(R.id.bc);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(bars, "mData") != null;
            }
        });
        BarData barData = ReflectionHelpers.getField(bars, "mData");
        float[] values = new float[4];
        // The chart holds four entries in one data set; getVal reads each entry's value.
        for (int i = 0; i < 4; i++) values[i] = barData.getDataSets().get(0).getEntryForIndex(i).getVal();
        // most, fewest, average and own passed courses of the four students (0, 2, 1, 1)
        assertArrayEquals(new float[]{2, 0, 1, 2}, values, 0.001f);
    }

    // ---------------------------------------------------------------- messages

    /** The message centre opened from home's bell, once its 3 messages and 2 reminders are in. */
    private MsgActivity messageCentre(Activity home) throws Exception {
        // On the home screen this header button is the bell that starts the message centre.
        click(home, R.id.rl_headed_right_first);
        final MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, awaitStarted(home)).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The two tabs load separately, so both counts are awaited before the centre is
                // handed back.
                return page(msg, MsgFragment.class).mData.size() == 3 && page(msg, RemindFragment.class).mData.size() == 2;
            }
        });
        return msg;
    }

    @Test
    public void eachMessageTabMarksItsOwnListRead() throws Exception {
        Activity home = home("zhangsan", "123456");
        MsgActivity msg = messageCentre(home);
        final MsgFragment messages = page(msg, MsgFragment.class);
        final RemindFragment reminders = page(msg, RemindFragment.class);
        assertEquals("选课成功提醒", messages.mData.get(0).getSystemMessage().getTitle());

        // Marking all read applies only to the tab being shown, so the reminders stay unread.
        click(msg, R.id.msg_btn_all_read);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread(messages.mData) == 0;
            }
        });
        assertEquals(2, unread(reminders.mData));

        click(msg, R.id.msg_remind);
        click(msg, R.id.msg_btn_all_read);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread(reminders.mData) == 0;
            }
        });
        // what was marked is kept by the server
        MsgActivity again = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // A new message centre reloads from the server, so its zero unread count shows the marks
        // were stored there.
        final MsgFragment messagesAgain = page(again, MsgFragment.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messagesAgain.mData.size() == 3;
            }
        });
        assertEquals(0, unread(messagesAgain.mData));
    }

    @Test
    public void messagesTheServerRefusesToMarkStayUnread() throws Exception {
        home("zhangsan", "123456");
        // Logging in a second time gives a new token; the tests rely on the server then refusing
        // the first one.
        String stale = TokenConstant.TOKEN;
        Activity home = home("zhangsan", "123456");
        String fresh = TokenConstant.TOKEN;
        MsgActivity msg = messageCentre(home);
        final MsgFragment messages = page(msg, MsgFragment.class);
        final RemindFragment reminders = page(msg, RemindFragment.class);
        assertEquals(3, unread(messages.mData));

        // The static token is swapped only around the click so that the mark request for messages
        // carries the refused token.
        TokenConstant.TOKEN = stale;
        click(msg, R.id.msg_btn_all_read);
        // the refused request went first to the one-at-a-time stand-in: once the reminders are
        // marked, its answer is in
        TokenConstant.TOKEN = fresh;
        // The fresh token is restored before the reminders are marked, so only the first request
        // is refused.
        click(msg, R.id.msg_remind);
        click(msg, R.id.msg_btn_all_read);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unread(reminders.mData) == 0;
            }
        });
        // The refused request left every message unread, even though the reminders were marked
        // successfully.
        assertEquals(3, unread(messages.mData));
    }

    private static <T> T page(MsgActivity msg, Class<T> type) {
        // Returns the first fragment of the type the manager holds and fails the test if there is
        // none; both tabs' fragments are found even while the other tab is shown.
        for (Object f : msg.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static int unread(java.util.List<SysMsgListBean> l) {
        int n = 0;
        // Counts the items whose is_read is false; an empty list gives 0.
        for (SysMsgListBean m : l) n += m.is_read() ? 0 : 1;
        return n;
    }
}
