/*
 * Drives the exam screens end to end under Robolectric against the server the base class runs.
 * Each test logs in, opens my exams or a course exam, and walks a flow by clicking views,
 * advancing the main looper's clock and reading dialogs, toasts and started intents. Started
 * activities are not launched on their own: the test takes the intent awaitStarted returns and
 * builds the next activity from it, so screens come up in the order a user reaches them. The
 * helpers find views by exact text, wait for text to appear, tick answer boxes and read the
 * countdown, and one test restarts the server on an enlarged seed.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.ExamActivity;
import com.dalteria.zhongqing.activity.ExerciseActivity;
import com.dalteria.zhongqing.activity.MyExamActivity;
import com.dalteria.zhongqing.activity.MyExamRecordActivity;
import com.dalteria.zhongqing.activity.ShiTiActivity;
import com.dalteria.zhongqing.activity.TestResultActivity;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Exams and practice: my exams, practice, the timed exam, its result, the records and the paper review. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServerTestBase {

    /**
     * Text of the assigned paper's first question; beginExam waits for it, so beginExam only fits
     * exams whose paper opens on this question.
     */
    private static final String Q1 = "新时代中国特色社会主义思想的核心要义是什么？";

    /** Logs in and opens my exams as the mine tab's entry does, once its rows are there. */
    private Activity myExams(String account, String password) throws Exception {
        Activity home = home(account, password);
        // setup() runs create, start and resume; waiting for the exam title makes sure the list
        // rows are bound before row() searches them.
        final Activity exams = Robolectric.buildActivity(MyExamActivity.class, new Intent(home, MyExamActivity.class)).setup().get();
        awaitText(exams, "2025年度理论知识测试");
        return exams;
    }

    /** The first view under root showing exactly that text, or null. */
    private static View withText(View root, String text) {
        // Depth-first, in child order, so the first match in layout order wins; only a whole-text
        // match counts, e.g. "40" matches a view showing "40" but not one showing "40分".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private View awaitText(final Activity activity, final String text) throws Exception {
        // The view is looked up a second time after the wait, because await only reports that it
        // exists.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(activity.getWindow().getDecorView(), text) != null;
            }
        });
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The row of the list showing that text. */
    private static View row(Activity activity, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // view is not found and null comes back.
        RecyclerView rv = ((Pull2RefreshLayout) activity.findViewById(R.id.p2rl)).getmRv();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    private static void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        // Running the queued main-looper tasks lets the click's posted work, such as dialogs and
        // started intents, happen before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog(String message) {
        // The latest dialog can be an older one, so the exact message check ties the returned
        // dialog to the step that should have raised it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        // which is a DialogInterface.BUTTON_ constant; in these screens the tests confirm submit,
        // save and quit with the negative button.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the options (0 is A) of the exam question on screen and confirms. */
    private static void answer(Activity exam, int... options) {
        ViewGroup group = (ViewGroup) exam.findViewById(R.id.select_item_radioGroup);
        // The option boxes sit at even child indexes, so option 2 (C) is child 4; several options
        // are ticked for multiple choice before OK is clicked.
        for (int o : options) ((CheckBox) group.getChildAt(2 * o)).setChecked(true);
        click(exam, R.id.ok_btn);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the screen's countdown run firstSeconds, then tick a second at a time until it shows that time. */
    private static void tickUntil(Activity activity, String shown, int firstSeconds) {
        // idleFor moves the looper clock forward and runs every task due in that span. The loop is
        // capped at 2000 one-second steps, so a countdown that never shows the text ends in the
        // assertion rather than spinning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(firstSeconds));
        for (int i = 0; i < 2000 && !shown.equals(text(activity, R.id.show_exam_time)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(shown, text(activity, R.id.show_exam_time));
    }

    private static String clock(int seconds) {
        // Minutes are not wrapped into hours: 1140 gives "19:00", 61 gives "01:01" and 3600 gives
        // "60:00".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Starts the exam of that row as its begin button does, once its first question is shown. */
    private Activity beginExam(Activity exams, String title) throws Exception {
        clickIn(row(exams, title), R.id.tv_begain_exam);
        // The begin button starts the exam from the list activity, so its intent carries whatever
        // extras the list put there.
        Activity exam = Robolectric.buildActivity(ExamActivity.class, awaitStarted(exams)).setup().get();
        awaitText(exam, Q1);
        return exam;
    }

    /** The answer card's popup. */
    private static View popup() {
        // The most recently shown popup is the answer card that the foot card click just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The answer card's cell of that position (as laid out, or as its adapter makes it). */
    private static View cell(GridView grid, int position) {
        // A GridView only has children for laid-out positions; for a later position the adapter
        // builds a new view that is not attached to the grid.
        return position < grid.getChildCount() ? grid.getChildAt(position) : grid.getAdapter().getView(position, null, grid);
    }

    private static Callable<Boolean> dialogShown(final String message) {
        // True only while the latest dialog is an AlertDialog that is still showing with exactly
        // that message, which suits waiting for dialogs raised after network work.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.app.Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            }
        };
    }

    /** The row of an inner list holding that view. */
    private static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Climbs parents until the parent is a RecyclerView, so the returned view is that list's
        // item.
        return v;
    }

    @Test
    public void anAssignedExamIsMarkedJumpedAnsweredAndSubmittedToTheRecords() throws Exception {
        Activity exams = myExams("zhangsan", "123456");
        Activity exam = beginExam(exams, "2025年度理论知识测试");
        // OK with nothing chosen only raises the choose-an-answer toast and stays on the question.
        click(exam, R.id.ok_btn);
        assertEquals("请选择答案！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) exam.findViewById(R.id.test_paper_biaoji_tex)).setChecked(true);
        // The first question is marked before it is answered; its card cell later shows the mark
        // image.
        answer(exam, 0);
        awaitText(exam, "中国共产党第一次全国代表大会于哪一年召开？");
        answer(exam, 1);
        // The counter reads answered over total: two of five answered.
        assertEquals("2/5", text(exam, R.id.dati_num));

        click(exam, R.id.my_exam_foot_card_RelativeLayout);
        GridView grid = (GridView) popup().findViewById(R.id.numList_gridView);
        assertEquals("2/5", text(popup(), R.id.cardCount));
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.card_biaoji_Image).getVisibility());
        // Clicking cell 3's text jumps to the fourth question, since cells count from zero.
        cell(grid, 3).findViewById(R.id.card_textView).performClick();
        awaitText(exam, "民法典自哪一年起施行？");
        answer(exam, 2);

        click(exam, R.id.my_exam_foot_submit_RelativeLayout);
        // Three of five are answered, so the confirmation names 2 unfinished questions; confirming
        // opens the records screen.
        press(dialog("你还有2道题未完成，确定要提交？"), DialogInterface.BUTTON_NEGATIVE);
        Intent records = awaitStarted(exam);
        assertEquals(MyExamRecordActivity.class.getName(), records.getComponent().getClassName());
        awaitText(Robolectric.buildActivity(MyExamRecordActivity.class, records).setup().get(), "最高成绩60分");
    }

    @Test
    public void myExamsArePaged() throws Exception {
        JsonObject seed;
        // The seed is read from the same file the server loads, then enlarged and written to a
        // temporary file.
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray tests = seed.getAsJsonArray("exams");
        // The fifth exam entry is copied 16 times with ids 100 to 115 and target ids 2000 to 2015.
        for (int i = 0; i < 16; i++) {
            JsonObject e = tests.get(4).getAsJsonObject().deepCopy();
            e.addProperty("id", 100 + i);
            e.addProperty("target_id", 2000 + i);
            tests.add(e);
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(seed.toString());
        }
        server.stop();
        // Port 0 lets the server pick a free port, and the property points the app at that port.
        server = StubServer.start(0, file.getPath());
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());

        Activity exams = myExams("lisi", "abc12345");
        final RecyclerView rv = ((Pull2RefreshLayout) exams.findViewById(R.id.p2rl)).getmRv();
        // The first page holds 16 rows; scrolling to its last row must load the next page.
        assertEquals(16, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list stops at 18 exams in total, so the second page adds 2.
                return ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 18;
            }
        });
        rv.scrollToPosition(17);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View last = rv.getLayoutManager().findViewByPosition(17);
        // The last row numbers itself against the total and shows the end-of-list text.
        assertEquals("18/18", text(last, R.id.tv_position));
        assertEquals("已经到底啦!", text(last, R.id.tv_desc));
    }

    @Test
    public void aSavedPaperResumesWithItsAnswersAndTime() throws Exception {
        Activity exams = myExams("zhangsan", "123456");
        Activity exam = beginExam(exams, "2025年度理论知识测试");
        answer(exam, 0);
        // The exam lasts 1200 seconds, so "19:00" appears once 60 seconds have been used;
        // total_time is read right after.
        tickUntil(exam, "19:00", 50);
        int used = ((ExamActivity) exam).total_time;
        click(exam, R.id.my_exam_foot_save_RelativeLayout);
        press(dialog("点击确定后将退出考试！"), DialogInterface.BUTTON_NEGATIVE);
        awaitToast("保存成功");
        assertTrue(exam.isFinishing());

        // Reopening the same exam from the list resumes the saved paper: still one answered,
        // option A still ticked.
        Activity again = beginExam(exams, "2025年度理论知识测试");
        assertEquals("1/5", text(again, R.id.dati_num));
        ViewGroup options = (ViewGroup) again.findViewById(R.id.select_item_radioGroup);
        assertTrue(((CheckBox) options.getChildAt(0)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second runs first, and then the clock must show 1200 − used: with used = 60,
        // that is clock(1140) = "19:00".
        assertEquals(clock(1200 - used), text(again, R.id.show_exam_time));
    }

    @Test
    public void whenTheTimeRunsOutThePaperIsSubmittedOnce() throws Exception {
        Activity exams = myExams("zhangsan", "123456");
        Activity exam = beginExam(exams, "2025年度理论知识测试");
        answer(exam, 0);
        // 1180 seconds run at once, then single ticks until the last second shows.
        tickUntil(exam, "00:01", 1180);
        // Six more seconds carry the countdown past zero, where the paper is submitted without the
        // user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        await(dialogShown("考试时间已用完，答卷已自动提交"));
        // The pause gives any second submission from another thread time to raise its own dialog
        // before the count.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int timeUp = 0;
        // Exactly one AlertDialog among all dialogs shown in this test means the time-up
        // submission happened once.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) timeUp += d instanceof AlertDialog ? 1 : 0;
        assertEquals(1, timeUp);
        press(dialog("考试时间已用完，答卷已自动提交"), DialogInterface.BUTTON_POSITIVE);
        Intent records = awaitStarted(exam);
        // The records must show the best score the server holds after this timed-out submission.
        awaitText(Robolectric.buildActivity(MyExamRecordActivity.class, records).setup().get(), "最高成绩20分");
    }

    @Test
    public void aFailedSubmitKeepsThePaperAndBackAsksFirst() throws Exception {
        Activity exams = myExams("zhangsan", "123456");
        Activity exam = beginExam(exams, "2025年度理论知识测试");
        answer(exam, 0);
        click(exam, R.id.my_exam_foot_submit_RelativeLayout);
        AlertDialog cancelled = dialog("你还有4道题未完成，确定要提交？");
        // Cancelling closes the first confirmation without a button; stopping the server next
        // makes the real submission fail.
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        click(exam, R.id.my_exam_foot_submit_RelativeLayout);
        // The second submit click must build a new dialog, not show the cancelled one again.
        assertNotSame(cancelled, ShadowDialog.getLatestDialog());
        press(dialog("你还有4道题未完成，确定要提交？"), DialogInterface.BUTTON_NEGATIVE);
        awaitToast("提交答卷出错！");
        // After the error toast the exam stays open, so the answers are not lost.
        assertFalse(exam.isFinishing());

        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back only asks; the exam finishes after the negative button confirms quitting.
        AlertDialog quit = dialog("确定要退出考试？");
        assertFalse(exam.isFinishing());
        press(quit, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aCourseExamShowsItsResultAndThePaperReview() throws Exception {
        home("lisi", "abc12345");
        // Type 2 with a courseId opens a course exam directly, with no exam list in between.
        Intent course = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("type", 2).putExtra("courseId", "2");
        // paused and resumed before its paper has loaded: nothing is saved then
        Activity exam = Robolectric.buildActivity(ExamActivity.class, course).setup().pause().resume().get();
        awaitText(exam, "中国共产党第一次全国代表大会于哪一年召开？");
        answer(exam, 1);
        awaitText(exam, "遵义会议是党的历史上一个生死攸关的转折点。");
        answer(exam, 0);
        awaitText(exam, "下列属于党的优良作风的是：");
        answer(exam, 0, 1, 2);
        awaitText(exam, "中华人民共和国成立于哪一年？");
        answer(exam, 0);
        // Answering the fourth question raises the last-question toast, so this paper has four
        // questions.
        assertEquals("最后一道题了！", ShadowToast.getTextOfLatestToast());
        // Ninety seconds pass before submitting, so the used time is at least 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        click(exam, R.id.my_exam_foot_submit_RelativeLayout);
        press(dialog("确定要提交？"), DialogInterface.BUTTON_NEGATIVE);

        Activity result = Robolectric.buildActivity(TestResultActivity.class, awaitStarted(exam)).setup().get();
        assertEquals("75分", text(result, R.id.textView3));
        // A passing score shows the pass image as the background of the middle view.
        assertEquals(R.mipmap.tongguo, shadowOf(result.findViewById(R.id.zhongjian).getBackground()).getCreatedFromResId());
        assertTrue(((ExamActivity) exam).total_time >= 90);
        assertEquals(TestResultActivity.cal(((ExamActivity) exam).total_time), text(result, R.id.textView4));
        // cal does not wrap minutes into hours: 3660 seconds is 61 minutes and 0 seconds.
        assertEquals("61分0秒", TestResultActivity.cal(3660));
        click(result, R.id.look_ti);
        Activity review = Robolectric.buildActivity(ShiTiActivity.class, awaitStarted(result)).setup().get();
        awaitText(review, "恭喜您,答对了！");
        // Three next clicks reach the fourth question, answered A while B was right, so the review
        // shows the wrong verdict with A still ticked.
        for (int i = 0; i < 3; i++) click(review, R.id.my_next_ti_RelativeLayout);
        awaitText(review, "你答错了，正确答案是B");
        assertTrue(((CheckBox) review.findViewById(R.id.select_A)).isChecked());
        click(review, R.id.my_next_ti_RelativeLayout);
        // Next on the fourth question only toasts that it is the last one.
        assertEquals("已是最后一题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecordsShowBestScoresAgainstThePassMarkAndOpenAnAttempt() throws Exception {
        Activity exams = myExams("zhaoliu", "zl888888");
        clickIn(row(exams, "2025年度理论知识测试"), R.id.tv_begain_exam);
        // This account has no attempts left: the list shows a dialog instead of starting the exam.
        await(dialogShown("考试次数已用完"));
        assertNull(shadowOf(exams).getNextStartedActivity());

        click(exams, R.id.rl_headed_right_first);
        Activity records = Robolectric.buildActivity(MyExamRecordActivity.class, awaitStarted(exams)).setup().get();
        awaitText(records, "最高成绩100分");
        // The attempt row is found from its score cell "40" and must carry the not-passed label.
        View attempt = itemOf(withText(records.getWindow().getDecorView(), "40"));
        assertNotNull(withText(attempt, "未通过"));
        attempt.performClick();
        Intent paper = awaitStarted(records);
        // The attempt opens the paper review with that attempt's paper id as a string extra.
        assertEquals("3", paper.getStringExtra("testpaper"));
        Activity review = Robolectric.buildActivity(ShiTiActivity.class, paper).setup().get();
        awaitText(review, "新时代中国特色社会主义思想的核心要义是什么？");
    }

    @Test
    public void practiceShowsTheRightAnswersAndScoresLocally() throws Exception {
        Activity exams = myExams("zhangsan", "123456");
        clickIn(row(exams, "2025年度理论知识测试"), R.id.tv_exercise_before_exam);
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, awaitStarted(exams)).setup();
        Activity practice = controller.get();
        awaitText(practice, "新时代中国特色社会主义思想的核心要义是什么？");
        // paused and resumed within a second, the clock still runs a second per second
        tickUntil(practice, "19:58", 2);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds later the clock is exactly ten seconds lower: after the pause and resume it
        // neither stops nor counts faster.
        assertEquals("19:48", text(practice, R.id.show_exam_time));
        click(practice, R.id.ok_btn);
        assertEquals("请您选择选项 ！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) practice.findViewById(R.id.select_A)).setChecked(true);
        // In practice the first OK shows the verdict at once, and a second OK moves to the next
        // question.
        click(practice, R.id.ok_btn);
        assertEquals("恭喜您,答对了！", text(practice, R.id.TrueOrFalse_text));
        click(practice, R.id.ok_btn);
        awaitText(practice, "中国共产党第一次全国代表大会于哪一年召开？");
        ((CheckBox) practice.findViewById(R.id.test_paper_biaoji_text)).setChecked(true);
        ((CheckBox) practice.findViewById(R.id.select_A)).setChecked(true);
        click(practice, R.id.ok_btn);
        assertEquals("你答错了，正确答案是B", text(practice, R.id.TrueOrFalse_text));

        click(practice, R.id.my_exam_foot_card_RelativeLayout);
        GridView grid = (GridView) popup().findViewById(R.id.numList_gridView);
        // The second question was marked before answering, so cell 1 shows the mark image.
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.card_biaoji_Image).getVisibility());
        // Clicking grid position 4 jumps to the fifth question.
        grid.performItemClick(cell(grid, 4), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        awaitText(practice, "行政机关可以在没有法律依据的情况下减损公民合法权益。");
        // Practice also lasts 20 minutes, so at "05:00" the five-minute warning toast is raised.
        tickUntil(practice, "05:00", 880);
        assertEquals("还剩下5分钟,要加油了哦！", ShadowToast.getTextOfLatestToast());
        click(practice, R.id.my_exam_foot_submit_RelativeLayout);
        // Submitting in practice scores locally and names the 3 unanswered questions; here the
        // positive button closes the dialog.
        press(dialog("您获得的分数为 20\n您还有3道题没答"), DialogInterface.BUTTON_POSITIVE);
        practice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back asks before leaving practice, and the positive button confirms it.
        press(dialog("确定退出练习么?"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(practice.isFinishing());
    }
}
