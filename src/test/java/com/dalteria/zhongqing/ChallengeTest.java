/*
 * Plays the challenge modes end to end under Robolectric: arenas, levels, the fight against the
 * computer, and the rankings they lead to. Each test logs in through ServerTestBase's home, opens
 * the challenge tab, and picks a mode by its text in the menu. Every following screen is built
 * from the intent the previous screen started. The question timers run on the main looper, so
 * idle(seconds) moves time forward. The list helpers lay out the screen's first RecyclerView to
 * reach its rows, its options and the confirm footer.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalteria.zhongqing.activity.CommenIntroduceActivity;
import com.dalteria.zhongqing.activity.ExerciseChallengeDetailActivity;
import com.dalteria.zhongqing.activity.FightingResultActivity;
import com.dalteria.zhongqing.activity.GongLeiFightingActivity;
import com.dalteria.zhongqing.activity.RankingListActivity;
import com.dalteria.zhongqing.bean.model.DuiKangListBean;
import com.dalteria.zhongqing.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The quiz challenges from the home screen's challenge tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest extends ServerTestBase {

    /** Logs in and opens the challenge tab on the home screen. */
    private Activity hub(String account, String password) throws Exception {
        Activity home = home(account, password);
        // rb_third is the challenge tab on the home screen.
        click(home, R.id.rb_third);
        return home;
    }

    /** Opens a mode from the hub's circular menu and waits for its list. */
    private Activity mode(Activity hub, String name, int type, int rows) throws Exception {
        clickText(hub, name);
        Intent next = awaitStarted(hub);
        // The type extra selects the mode the detail screen shows: 0 for arenas, 1 for levels, 2
        // for the computer fight.
        assertEquals(type, next.getIntExtra("type", -1));
        Activity a = Robolectric.buildActivity(ExerciseChallengeDetailActivity.class, next).setup().get();
        // The list fills only after the reply arrives, so this waits until at least rows items are
        // present.
        await(rowsShown(a, rows));
        return a;
    }

    @Test
    public void theHubShowsTheStudentAndOpensEachModeWithItsRules() throws Exception {
        Activity hub = hub("lisi", "abc12345");
        // The student's name is shown between dashes, and the center image must hold a drawable.
        await(textShown(hub, R.id.tv_name, "— 李四 —"));
        assertNotNull(((ImageView) hub.findViewById(R.id.civ_center)).getDrawable());
        mode(hub, "答题闯关", 1, 3);
        mode(hub, "人机对战", 2, 3);
        Activity arenas = mode(hub, "我要攻擂", 0, 3);
        click(arenas, R.id.rl_headed_right_first);
        // The header's right button opens the rules screen for the arena mode.
        Activity rules = Robolectric.buildActivity(CommenIntroduceActivity.class, awaitStarted(arenas)).setup().get();
        assertEquals("我要攻擂规则说明", text(rules, R.id.tv_introduce_title));
        assertTrue(text(rules, R.id.tv_introduce).startsWith("每周开设一个擂台"));
    }

    @Test
    public void anArenaIsPlayedToItsResultAndRanking() throws Exception {
        Activity arenas = mode(hub("zhangsan", "123456"), "我要攻擂", 0, 3);
        assertEquals("法律知识擂台  第12周", text(row(arenas, 0), R.id.tv_title));
        assertEquals("共有5题,已有1人参与", text(row(arenas, 0), R.id.tv_desc));
        clickIn(row(arenas, 0), R.id.tv_start);
        Activity fight = Robolectric.buildActivity(GongLeiFightingActivity.class, awaitStarted(arenas)).setup().get();
        // Four or more items means the question and its options have loaded.
        await(rowsShown(fight, 4));
        confirm(fight);
        // Confirming with no option chosen is refused with a toast, and the question stays.
        assertEquals("请选择答案！", ShadowToast.getTextOfLatestToast());
        answer(fight, "C", "B", "ABC", "C", "A");
        // Five answers at 5 s each add up to the 00:25 shown by the timer.
        assertEquals("00:25", text(fight, R.id.tv_head_right_text));

        Activity result = Robolectric.buildActivity(FightingResultActivity.class, awaitStarted(fight)).setup().get();
        assertEquals("0'26\"", text(result, R.id.tv_ranking_list));
        assertEquals("100", text(result, R.id.tv_period));
        assertEquals("100%", text(result, R.id.tv_defeat_percent));
        // The success image is compared by the resource it was created from.
        assertEquals(R.mipmap.img_gonglei_success, image(result, R.id.iv_is_passed));
        click(result, R.id.tv_commit);
        Activity rank = Robolectric.buildActivity(RankingListActivity.class, awaitStarted(result)).setup().get();
        await(rowsShown(rank, 2));
        assertEquals("100%", text(rank, R.id.tv_ranking_list));
        // The arena ranking shows the student's own share in its header and makes it visible.
        assertTrue(rank.findViewById(R.id.tv_ranking_list).isShown());
        assertEquals("张三", text(row(rank, 0), R.id.tv_name));
        assertEquals("赵六", text(row(rank, 1), R.id.tv_name));
    }

    @Test
    public void theRankingOfAnArenaNotJoinedIsRefused() throws Exception {
        Activity arenas = mode(hub("zhangsan", "123456"), "我要攻擂", 0, 3);
        clickIn(row(arenas, 0), R.id.tv_rank);
        // Before zhangsan has played the arena, its ranking button gives this toast and opens
        // nothing.
        assertEquals("您还没有参加攻擂", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(arenas).getNextStartedActivity());
    }

    @Test
    public void aLevelIsLockedUntilTheOneBeforeIsPassedAndCanBeReplayed() throws Exception {
        Activity hub = hub("zhangsan", "123456");
        Activity levels = mode(hub, "答题闯关", 1, 3);
        assertEquals("理论知识闯关", text(levels, R.id.tv_header_title));
        // Row 1, the second level, is still locked, so clicking it starts nothing.
        clickIn(row(levels, 1), 0);
        assertNull(shadowOf(levels).getNextStartedActivity());
        clickIn(row(levels, 0), 0);
        Intent play = awaitStarted(levels);
        // The first level carries challengeId 11.
        assertEquals(11, play.getIntExtra("challengeId", -1));
        Activity fight = Robolectric.buildActivity(GongLeiFightingActivity.class, play).setup().get();
        await(rowsShown(fight, 4));
        answer(fight, "A", "A", "C");

        Activity result = Robolectric.buildActivity(FightingResultActivity.class, awaitStarted(fight)).setup().get();
        assertEquals("0'16\"", text(result, R.id.tv_ranking_list));
        assertEquals("2", text(result, R.id.tv_period));
        // Two of three answers right reads 66%: 2/3 is 66.67, shown with the fraction dropped.
        assertEquals("66%", text(result, R.id.tv_defeat_percent));
        assertEquals(R.mipmap.img_changguan_success, image(result, R.id.iv_is_passed));
        click(result, R.id.tv_commit);
        // Committing from a level's result replays the same level, which is still challengeId 11.
        Intent again = awaitStarted(result);
        assertEquals(GongLeiFightingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(11, again.getIntExtra("challengeId", -1));
        await(rowsShown(Robolectric.buildActivity(GongLeiFightingActivity.class, again).setup().get(), 4));

        // Reopening the levels after the first is passed unlocks the second, which carries
        // challengeId 12.
        levels = mode(hub, "答题闯关", 1, 3);
        clickIn(row(levels, 1), 0);
        assertEquals(12, awaitStarted(levels).getIntExtra("challengeId", -1));
    }

    @Test
    public void theGroupRankingPutsTheStudentsOwnResultOnTop() throws Exception {
        Activity levels = mode(hub("lisi", "abc12345"), "答题闯关", 1, 3);
        click(levels, R.id.tv_header_rank);
        Activity rank = Robolectric.buildActivity(RankingListActivity.class, awaitStarted(levels)).setup().get();
        await(rowsShown(rank, 2));
        // The student's own rank and count of right answers head the group ranking.
        assertEquals("1名", text(rank, R.id.tv_ranking_list));
        assertEquals("5", text(rank, R.id.tv_answer_right_num));
        assertEquals("李四", text(row(rank, 0), R.id.tv_name));
        assertEquals("赵六", text(row(rank, 1), R.id.tv_name));

        // Choosing another group by its name changes the header title, and its ranking opens with
        // groupId 2.
        clickText(levels, "法律知识闯关");
        assertEquals("法律知识闯关", text(levels, R.id.tv_header_title));
        click(levels, R.id.tv_header_rank);
        assertEquals(2, awaitStarted(levels).getIntExtra("groupId", -1));
    }

    @Test
    public void theLearningRankingPutsTheStudentsOwnRowOnTop() throws Exception {
        Activity home = home("lisi", "abc12345");
        // ll_tag_four on the home screen opens the learning ranking directly.
        click(home, R.id.ll_tag_four);
        Activity rank = Robolectric.buildActivity(RankingListActivity.class, awaitStarted(home)).setup().get();
        await(rowsShown(rank, 4));
        assertEquals("1名", text(rank, R.id.tv_ranking_list));
        assertEquals("李四", text(row(rank, 0), R.id.tv_name));
    }

    @Test
    public void aFightWithTheComputerIsPlayedToItsResultAndFoughtAgain() throws Exception {
        Activity levels = mode(hub("zhangsan", "123456"), "人机对战", 2, 3);
        assertEquals("简单", text(row(levels, 0), R.id.tv_title));
        clickIn(row(levels, 0), R.id.tv_start);
        Activity fight = Robolectric.buildActivity(GongLeiFightingActivity.class, awaitStarted(levels)).setup().get();
        for (String a : new String[]{"A", "A", "B", "B", "A"}) {
            // Each question is answered 5 s in, so its 15 s timer shows 00:10 left. The 12 s
            // afterwards let the computer answer before the next question.
            idle(5);
            assertEquals("00:10", text(fight, R.id.tv_head_right_text));
            // a.charAt(0) - 'A' turns the letter into an option row, with A as data row 0.
            clickIn(row(fight, a.charAt(0) - 'A'), 0);
            confirm(fight);
            idle(12);
        }
        Activity result = Robolectric.buildActivity(FightingResultActivity.class, awaitStarted(fight)).setup().get();
        assertEquals("100", text(result, R.id.tv_user_score));
        // The computer's score is only checked to be a multiple of 20.
        assertEquals(0, Integer.parseInt(text(result, R.id.tv_computer_score)) % 20);
        assertEquals("30", text(result, R.id.tv_pb_first));
        assertEquals("75", text(result, R.id.tv_defeat_percent));
        assertEquals(R.mipmap.img_tiaozhan_success, image(result, R.id.iv_is_passed));
        click(result, R.id.tv_commit);
        Intent again = awaitStarted(result);
        // Fighting again restarts level 1 at the first of its five questions.
        assertEquals(1, again.getIntExtra(Constant.ID, -1));
        assertEquals("1/5", text(Robolectric.buildActivity(GongLeiFightingActivity.class, again).setup().get(), R.id.tv_position));
    }

    @Test
    public void aQuestionLeftToRunOutCountsItsLimitTimeOnce() throws Exception {
        Activity levels = mode(hub("zhangsan", "123456"), "人机对战", 2, 3);
        clickIn(row(levels, 0), R.id.tv_start);
        Activity fight = Robolectric.buildActivity(GongLeiFightingActivity.class, awaitStarted(levels)).setup().get();
        for (int i = 0; i < 5; i++) {
            idle(15); // the 15 s of the question run out unanswered
            idle(12); // the computer answers
        }
        Activity result = Robolectric.buildActivity(FightingResultActivity.class, awaitStarted(fight)).setup().get();
        // Five questions left to run out add 5 × 15 = 75 s; counting a question's limit more than
        // once would give a larger total.
        assertEquals("75", text(result, R.id.tv_pb_first));
    }

    @Test
    public void aFightWithoutQuestionsIsRefused() throws Exception {
        Activity levels = mode(hub("zhangsan", "123456"), "人机对战", 2, 3);
        clickIn(row(levels, 0), R.id.tv_start);
        Intent play = awaitStarted(levels);
        DuiKangListBean level = play.getParcelableExtra("data");
        // Emptying the question list of the parceled level and putting it back makes the fight
        // screen start with no questions.
        level.getMyQuestionList().clear();
        play.putExtra("data", level);
        Robolectric.buildActivity(GongLeiFightingActivity.class, play).setup();
        // The refusal appears as a dialog, so its message is read from the dialog window's decor
        // view.
        assertEquals("获取题目失败，请重试", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    /** Answers each question after 5 s with the options of the given letters. */
    private void answer(Activity fight, String... answers) {
        // The letters in one string are all chosen before a single confirm; for example, "ABC"
        // picks the first three options.
        for (String a : answers) {
            idle(5);
            for (char c : a.toCharArray()) {
                clickIn(row(fight, c - 'A'), 0);
            }
            confirm(fight);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The screen's list (the first RecyclerView shown). */
    private static RecyclerView list(Activity a) {
        // Searches depth-first and returns the first RecyclerView found.
        return firstList(a.getWindow().getDecorView());
    }

    private static RecyclerView firstList(View v) {
        // Preorder search; returns null when the tree holds no RecyclerView.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView f = firstList(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view of the adapter's data row i (after any header); -i is adapter position i. */
    private static View row(Activity a, int i) {
        RecyclerView rv = list(a);
        // RecyclerView binds view holders only during layout, so it is measured and laid out at a
        // fixed 480×4000 before findViewHolderForAdapterPosition is called. The tall height lets
        // every row of these lists fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // A zero or positive i is shifted past the BaseQuickAdapter's header rows. A negative i
        // skips both the cast and the shift.
        int header = i < 0 ? 0 : ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount();
        return rv.findViewHolderForAdapterPosition(Math.abs(i) + header).itemView;
    }

    private static void clickIn(View row, int id) {
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs whatever the click posted to the main thread before the test reads the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the fighting screen's confirm button, the footer of its option list. */
    private static void confirm(Activity fight) {
        // For example, with 6 items, 1 - 6 = -5, which is adapter position 5: the last item, the
        // footer.
        clickIn(row(fight, 1 - list(fight).getAdapter().getItemCount()), R.id.tv_foot);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs the timers that come due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int image(Activity a, int id) {
        // Returns the resource id the drawable was created from, so tests can compare it with
        // R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private Callable<Boolean> rowsShown(final Activity a, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least n adapter items, so a list that grows past n still ends the wait.
                return list(a).getAdapter().getItemCount() >= n;
            }
        };
    }

    private Callable<Boolean> textShown(final Activity a, final int id, final String s) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return s.equals(text(a, id));
            }
        };
    }

    /** Clicks the clickable view holding the text. */
    private static void clickText(Activity a, String s) {
        View v = find(a.getWindow().getDecorView(), s);
        // Walks up to the nearest clickable ancestor, since the text may sit inside a clickable
        // container. The text must be on screen, because find returns null otherwise.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String s) {
        // Matches the whole text exactly and returns the first hit in depth-first order.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }
}
