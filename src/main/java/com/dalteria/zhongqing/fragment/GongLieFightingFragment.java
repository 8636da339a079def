/*
 * Runs one quiz round in one of three modes picked by the intent's "type" extra. In modes 0 and 1
 * the questions come from a server request, a clock counts up, and each footer tap checks the
 * selection and moves on until the last question submits the result. In mode 2 the questions
 * arrive in the intent, and the user and a simulated computer take turns on each question under
 * separate countdowns. mCurrentQuestionPosition and mCheckPosition are shared by the click
 * handlers, the timer, the handlers and the list adapter, and a successful submit opens
 * FightingResultActivity.
 */
package com.dalteria.zhongqing.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.FightingResultActivity;
import com.dalteria.zhongqing.activity.GongLeiFightingActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.DuiKangListBean;
import com.dalteria.zhongqing.bean.model.FightWithPcPassBean;
import com.dalteria.zhongqing.bean.model.QuestionListBean;
import com.dalteria.zhongqing.bean.parsebean.GongLeiParseBean;
import com.dalteria.zhongqing.bean.parsebean.GongLeiResultParseBean;
import com.dalteria.zhongqing.bean.parsebean.GuanQiaResultParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.RandomUtils;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Receives option taps through onItemClick, and taps on the footer button and the popup's
 * next-page text through onClick; the fields below are filled by
 * GongLieFightingFragment$$ViewBinder.
 */
public class GongLieFightingFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener,
		View.OnClickListener {
	@Bind(R.id.rv)
	RecyclerView mRv;
	@Bind(R.id.tv_position)
	TextView mTvPosition;
	@Bind(R.id.iv_user_head)
	ImageView mIvUserHead;
	@Bind(R.id.v_user)
	View mVUser;
	@Bind(R.id.tv_user_score_name)
	TextView mTvUserScoreName;
	@Bind(R.id.tv_user_score)
	TextView mTvUserScore;
	@Bind(R.id.iv_vs)
	ImageView mIvVs;
	@Bind(R.id.tv_computer_score_name)
	TextView mTvComputerScoreName;
	@Bind(R.id.tv_computer_score)
	TextView mTvComputerScore;
	@Bind(R.id.tv_question_type)
	TextView mTvQuestionType;
	@Bind(R.id.tv_question_title)
	TextView mTvQuestionTitle;
	@Bind(R.id.iv_robort)
	ImageView mIvRobort;
	@Bind(R.id.v_robort)
	View mVRobort;
	@Bind(R.id.v_robort_bg)
	View mVRobortBg;
	@Bind(R.id.pb)
	ProgressBar mPb;
	/**
	 * Server data for modes 0 and 1, kept after transformDataBean has built each question's option
	 * list.
	 */
	private GongLeiParseBean mGongLieParseBean;
	private BaseQuickAdapter mContentAdapter;
	/**
	 * Starts as the adapter's empty backing list; each later setNewData call swaps in a question's
	 * options.
	 */
	private List mDataList;
	private int mPageNum = 0;
	/**
	 * Seconds shown in the header: counts up from 0 in modes 0 and 1, where it is also sent as the
	 * used time, and counts down from a turn limit in mode 2.
	 */
	private int mTotalTime;
	private GongLeiFightingActivity mActivity;
	private Boolean mIsSingleChoice = true;
	/**
	 * One second: the tick of runnable and the pause after the computer answers before the next
	 * question.
	 */
	private static final long TIME_DELAYED = 1000;
	private TextView mFootTv;
	private View mFootView;
	/**
	 * mHandler carries only the repeating runnable; mUiHandler gets the delayed message that ends
	 * the computer's turn.
	 */
	private Handler mHandler;
	private View mPopView;
	private PopupWindow mPopWindow;
	private LinearLayout mLlFootMsgContainer;
	private ImageView mIvFootMsgIndicator;
	private TextView mTvFootMsgContent;
	/**
	 * Set from the "type" extra in initViewStatuesAndData; it stays 0 when the intent has no such
	 * extra.
	 */
	private int mType;
	private int mLeiTaiId;
	private int mGroupId;
	private int mChallengeId;
	private int mLevelId;
	/**
	 * Mode 2 data from the intent: separate question lists for the user and the computer plus the
	 * level settings for question count, time limits and the computer's right rate.
	 */
	private DuiKangListBean mDuiKangListBean;
	private TextView mTvMaskDesc, mTvMaskNextPage;
	/**
	 * Running scores of the computer (mode 2) and of the user (every mode); both are sent or
	 * passed on when the round ends.
	 */
	private int mMachineTotalSorce;
	private int mTotalSorce;
	private String mRuleContent;
	private Handler mUiHandler;

	@Override
	protected int setResource() {
		return R.layout.fragment_gonglei_fighting;
	}

	/**
	 * The order matters: initViewStatuesAndData sets mType, which initRecyclerView reads through
	 * initFootView, and the popup and handlers must exist before initOther starts loading data
	 * that may show them.
	 */
	@Override
	protected void initView() {
		super.initView();
		mActivity = (GongLeiFightingActivity) getActivity();
		initHandler();
		initUserImg();
		initViewStatuesAndData();
		initPopwindow();
		initRecyclerView();

	}

	/**
	 * A full-screen popup with a translucent black background that closes only from code, since
	 * outside touches are off; it covers the screen during the computer's turn, and its next-page
	 * text lets the user skip the wait.
	 */
	private void initPopwindow() {
		mPopView = inflater.inflate(R.layout.layout_gonglei_fighting_popwindow, null);
		mPopWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mTvMaskDesc = (TextView) mPopView.findViewById(R.id.tv_robort_statues);
		mTvMaskNextPage = (TextView) mPopView.findViewById(R.id.tv_next_page);

		mPopWindow.setFocusable(true);
		mPopWindow.setTouchable(true);
		mPopWindow.setOutsideTouchable(false);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
	}

	/**
	 * mUiHandler runs one second after the computer has answered a question in mode 2; it resets
	 * the per-turn flags and the selection before deciding what comes next.
	 */
	private void initHandler() {
		mHandler = new Handler();
		mUiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mIsAnswered = false;
				mIsPcAnswering = false;
				mCheckPosition.clear();
				mIsAnserCommit = false;
				// Index question_count - 1 is the last question, e.g. 9 when the level has 10, so
				// the timer stops and the round is submitted instead of advancing.
				if (mCurrentQuestionPosition == mDuiKangListBean.getDuikangLevel().getQuestion_count() - 1) {
					mHandler.removeCallbacks(runnable);
					dismissProgressDialog();
					doFightComputerCommit();
				} else {
					// Removing the pending tick before posting a new one keeps a single tick
					// chain; two chains would move the clock twice a second.
					mHandler.removeCallbacks(runnable);
					startCountDown(mDuiKangListBean.getDuikangLevel().getQuestion_limit_time());
					mCurrentQuestionPosition++;
					// With the selection cleared, showResult here only refreshes the header for
					// the user's next question; the wrong-answer message it raises is hidden again
					// below when mLlFootMsgContainer goes to GONE.
					showResult();
					initContentData();
					dismissProgressDialog();
					if (mPopWindow.isShowing()) {
						mPopWindow.dismiss();
					}
					mFootTv.setVisibility(View.VISIBLE);
					mLlFootMsgContainer.setVisibility(View.GONE);
				}
			}
		};

	}

	/**
	 * Runs after initView, so the popup text and footer exist before listeners are set and data is
	 * requested.
	 */
	@Override
	protected void initOther() {
		super.initOther();
		initListener();
		getDataFromNet();

	}

	private void initListener() {
		mTvMaskNextPage.setOnClickListener(this);
		mFootTv.setOnClickListener(this);
	}

	/**
	 * Shows the popup over the whole screen together with the footer's result message.
	 */
	@OnClick(R.id.iv_robort)
	void onIvRobortClick(View v) {
		mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
		mLlFootMsgContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Re-posts itself first, so the clock keeps ticking even when the body throws, which the catch
	 * only prints. The header is updated only while the value is not negative; after the computer
	 * answers, the count keeps falling during the one-second pause until mUiHandler removes this
	 * runnable.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				mHandler.postDelayed(this, TIME_DELAYED);
				String countTime = StringUtil.getCountTime(mTotalTime);

				if (getActivity() != null && mTotalTime >= 0) {
					mActivity.getmHead().mTvRightText.setText(countTime);
				}
				// the fight against the computer counts down, the other modes count up
				if (mType == 2) {
					// When a countdown reaches 0, the computer's turn makes it answer and the
					// user's turn ends as if confirmed. After onChuangGuanConfirmClick has set the
					// computer's time, the decrement below still runs, so a machine time of 5
					// first shows 4.
					if (mIsPcAnswering) {
						if (mTotalTime == 0) {
							onIgnoreRobortAnswering();
						}
					} else {
						if (mTotalTime == 0) {
							onChuangGuanConfirmClick();
						}
					}
					mTotalTime--;
				} else {
					mTotalTime++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Starts the count-up clock for modes 0 and 1; neither start method removes a pending tick, so
	 * callers that restart the clock remove it first.
	 */
	private void startCount() {
		mTotalTime = 0;
		mHandler.post(runnable);
	}

	private void startCountDown(int question_limit_time) {
		mTotalTime = question_limit_time;
		mHandler.post(runnable);
	}

	/**
	 * Loads the user's cached head image as a circle, with the same placeholder while loading and
	 * on failure.
	 */
	private void initUserImg() {
		ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), UserCountCacheUtil.getCachedUserHeadImg(getActivity()),
				R.mipmap.img_user_head_none_other, R.mipmap.img_user_head_none_other, mIvUserHead);
	}

	/**
	 * Reads the mode and its ids from the intent, using -1 when an id extra is missing. Modes 0
	 * and 1 hide the computer and versus widgets, pin the position counter to the right edge and
	 * label the score as a count of right answers; mode 2 centers the counter, keeps the computer
	 * widgets, hides the computer's turn marker and labels both sides as scores.
	 */
	private void initViewStatuesAndData() {
		if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("type")) {
			Intent intent = getActivity().getIntent();
			mType = intent.getIntExtra("type", 3);
			if (mType == 0) {
				mLeiTaiId = intent.getIntExtra(Constant.ID, -1);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvPosition.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x30);
				mTvPosition.setLayoutParams(layoutParams);
				mIvVs.setVisibility(View.GONE);
				mTvComputerScoreName.setVisibility(View.GONE);
				mTvComputerScore.setVisibility(View.GONE);
				mVRobortBg.setVisibility(View.GONE);
				mIvRobort.setVisibility(View.GONE);
				mVRobort.setVisibility(View.GONE);
				mVUser.setVisibility(View.GONE);
				mTvUserScoreName.setText(R.string.right_questions_count);
			} else if (mType == 1) {
				mGroupId = intent.getIntExtra(Constant.ID, -1);
				mChallengeId = intent.getIntExtra("challengeId", -1);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvPosition.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x30);
				mTvPosition.setLayoutParams(layoutParams);
				mIvVs.setVisibility(View.GONE);
				mTvComputerScoreName.setVisibility(View.GONE);
				mTvComputerScore.setVisibility(View.GONE);
				mVRobortBg.setVisibility(View.GONE);
				mIvRobort.setVisibility(View.GONE);
				mVRobort.setVisibility(View.GONE);
				mVUser.setVisibility(View.GONE);
				mTvUserScoreName.setText(R.string.right_questions_count);
			} else if (mType == 2) {
				mLevelId = intent.getIntExtra(Constant.ID, -1);
				// The mode 2 questions come in the intent and are only prepared later in
				// getShiTiInfoFromNet.
				mDuiKangListBean = intent.getParcelableExtra("data");
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvPosition.getLayoutParams();
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mTvPosition.setLayoutParams(layoutParams);
				mVRobort.setVisibility(View.GONE);
				mTvUserScoreName.setText(R.string.score);
				mTvComputerScoreName.setText(R.string.score);
			}
		}
	}

	/**
	 * The adapter reads mCheckPosition to mark the selected options, so a selection change must be
	 * followed by notifyDataSetChanged. The footer holds the confirm text and the result message
	 * views used by the answer flow.
	 */
	private void initRecyclerView() {
		LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
		fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRv.setLayoutManager(fullyLinearLayoutManager);
		mDataList = new ArrayList<>();
		mContentAdapter = new GongleiFightingAdapter(mDataList);
		mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_collection, R.string.none_questions));
		mFootView = inflater.inflate(R.layout.layout_gonglei_fighting_foot, (ViewGroup) mRv.getParent(), false);
		mFootTv = (TextView) mFootView.findViewById(R.id.tv_foot);
		mLlFootMsgContainer = (LinearLayout) mFootView.findViewById(R.id.ll_msg_container);
		mIvFootMsgIndicator = (ImageView) mFootView.findViewById(R.id.iv_indicator);
		mTvFootMsgContent = (TextView) mFootView.findViewById(R.id.tv_msg);
		mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
		mContentAdapter.addFooterView(mFootView);
		DividerLine dividerLine = new DividerLine(1, false);
		dividerLine.setSize(2);
		dividerLine.setColor(0xFFF3F3F3);
		mContentAdapter.setOnRecyclerViewItemClickListener(this);
		mRv.addItemDecoration(dividerLine);
		mRv.setAdapter(mContentAdapter);
		// Needs mFootTv, so it has to come after the footer is inflated.
		initFootView();
	}

	/**
	 * Mode 2 swaps the footer text for the computer fight; other modes keep the layout's text
	 * until the last question.
	 */
	private void initFootView() {
		if (mType == 2) {
			mFootTv.setText(R.string.determine_answer_for_robot_answer);
		}

	}

	/**
	 * Footer taps confirm the current answer; the popup's next-page text makes the computer answer
	 * at once.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_foot:
			onConfirmClick();
			break;
		case R.id.tv_next_page:
			onIgnoreRobortAnswering();
			break;
		default:
			break;
		}
	}

	/**
	 * In modes 0 and 1 the selected indexes become letters, which are sorted so the tap order does
	 * not matter, e.g. a selection giving "CA" is compared as "AC" with the question's answer key.
	 */
	private void onConfirmClick() {
		if (mType == 2) {
			onChuangGuanConfirmClick();

		} else {
			// 其他的都可以这样判断
			String answerStr = "";
			for (int i = 0; i < mCheckPosition.size(); i++) {
				answerStr += StringUtil.num2letter(mCheckPosition.get(i));
			}

			if (TextUtils.isEmpty(answerStr)) {
				showToast("请选择答案！");
			} else {
				char[] chars = answerStr.toCharArray();
				Arrays.sort(chars);
				boolean isRight = mGongLieParseBean.getData().getQuestionList().get(mCurrentQuestionPosition).getAnswer()
						.equals(new String(chars));
				// mLastAnswerCounted keeps a repeated tap on the last question, for instance after
				// a failed submit, from counting the same answer twice while still resubmitting.
				if (isRight && !mLastAnswerCounted) {
					mRightCount++;
					mTotalSorce += mGongLieParseBean.getData().getQuestionList().get(mCurrentQuestionPosition).getScore();
				}
				List<QuestionListBean> questionList = null;
				int questionCount;
				if (mType == 2) {
					questionCount = mDuiKangListBean.getMyQuestionList().size();
				} else {
					questionCount = mGongLieParseBean.getData().getQuestionList().size();
				}
				// On the last question the round is sent and the header stays on it; otherwise the
				// index moves on, the selection is cleared and the next question's options replace
				// the list.
				if (mCurrentQuestionPosition == questionCount - 1) {
					mLastAnswerCounted = true;
					if (mType == 0) {
						doLeiTaiSubmit();
						questionList = mGongLieParseBean.getData().getQuestionList();
					} else if (mType == 1) {
						doChuangGuanSubmit();
						questionList = mGongLieParseBean.getData().getQuestionList();
					} else if (mType == 2) {
						questionList = mDuiKangListBean.getMyQuestionList();
					}
					initHeaderData(mCurrentQuestionPosition, questionList);

				} else {
					mCurrentQuestionPosition++;
					mCheckPosition.clear();
					mContentAdapter.setNewData(mGongLieParseBean.getData().getQuestionList().get(mCurrentQuestionPosition)
							.getQuestionStrList());
					questionList = mGongLieParseBean.getData().getQuestionList();
					initHeaderData(mCurrentQuestionPosition, questionList);
				}
			}
		}
	}

	/**
	 * Ends the user's turn in mode 2, from a tap or from the countdown reaching 0, and starts the
	 * computer's turn on the same index.
	 */
	private void onChuangGuanConfirmClick() {
		mHandler.removeCallbacks(runnable);
		if (!mIsPcAnswering) {// 当对抗进行完我的答题之后，它对方法可以马上进行。
			mIsPcAnswering = true;
		}
		// Adds the seconds the user spent, e.g. a 30-second limit with 12 left adds 18; the sum is
		// submitted as the user's used time.
		mTotalUsedTime += mDuiKangListBean.getDuikangLevel().getQuestion_limit_time() - mTotalTime;
		startCountDown(mDuiKangListBean.getDuikangLevel().getMachine_answer_time());
		mCheckPosition.clear();
		mFootTv.setVisibility(View.GONE);
		// The selection is empty here, so showResult only switches the header to the computer's
		// question and opens the popup; the result message it shows is hidden right after.
		showResult();
		initContentData();
		mLlFootMsgContainer.setVisibility(View.GONE);
	}

	/**
	 * Picks the computer's answer: right with the level's right rate, otherwise the highest option
	 * index that is not the right one, e.g. with four options and the right one at 3 it picks 2,
	 * with the right one at 1 it picks 3. showResult then scores it, and after one second
	 * mUiHandler moves to the next question or submits.
	 */
	private void onIgnoreRobortAnswering() {
		Boolean isAnswerRight = RandomUtils.getIsRightWithRateHundredPercent(mDuiKangListBean.getDuikangLevel()
				.getMachine_right_rate());
		int rightPosition = StringUtil.num2letter(mDuiKangListBean.getMachineQuestionList().get(mCurrentQuestionPosition)
				.getAnswer());
		if (isAnswerRight) {
			mCheckPosition.add(rightPosition);
		} else {
			// the computer picks the last option that is not the right one
			int mPosition = -1;
			for (int i = 0; i < mDuiKangListBean.getMachineQuestionList().get(mCurrentQuestionPosition).getQuestionStrList()
					.size(); i++) {
				if (i != rightPosition) {
					mPosition = i;
				}
			}
			mCheckPosition.add(mPosition);
		}
		showResult();
		mContentAdapter.notifyDataSetChanged();
		// The progress dialog covers the one-second pause and is dismissed by mUiHandler.
		showProgressDialog("");
		mUiHandler.sendEmptyMessageDelayed(1, TIME_DELAYED);
	}

	/**
	 * In mode 2 only the first tap of a turn counts, guarded by mIsAnswered. A single-choice
	 * question replaces an existing selection with the tapped option and adds it when nothing is
	 * selected; a multiple-choice question toggles the tapped option.
	 */
	@Override
	public void onItemClick(View view, int position) {
		QuestionListBean questionListBean = null;
		if (mType == 2) {
			if (mIsAnswered) {
				return;
			} else {
				questionListBean = mDuiKangListBean.getMyQuestionList().get(mCurrentQuestionPosition);
			}
		} else {
			questionListBean = mGongLieParseBean.getData().getQuestionList().get(mCurrentQuestionPosition);
		}

		if ("single_choice".equals(questionListBean.getType())) {
			if (mCheckPosition.size() != 0) {
				mCheckPosition.clear();
				mCheckPosition.add(position);
			} else {
				if (mCheckPosition.contains(position)) {
					mCheckPosition.remove((Integer) position);
				} else {
					mCheckPosition.add(position);
				}
			}
		} else {
			if (mCheckPosition.contains(position)) {
				mCheckPosition.remove((Integer) position);

			} else {
				mCheckPosition.add(position);
			}
		}
		mContentAdapter.notifyDataSetChanged();

		// Mode 2 scores the answer at once through showResult and then sets mIsAnserCommit, so
		// later showResult calls in the same turn do not add the score again.
		if (mType == 2) {
			mIsAnswered = true;
			showResult();
			mIsAnserCommit = true;
		}

	}

	/**
	 * Builds the sorted answer string from the selection and, in mode 2 only, checks it against
	 * the key of whoever's turn it is, adding that side's count and score when right. An empty
	 * selection counts as wrong. It then refreshes the header with that side's question list and
	 * shows the good or bad face.
	 */
	private void showResult() {
		boolean isRight = false;
		String answerStr = "";
		for (int i = 0; i < mCheckPosition.size(); i++) {
			answerStr += StringUtil.num2letter(mCheckPosition.get(i));
		}

		if (!TextUtils.isEmpty(answerStr)) {
			char[] chars = answerStr.toCharArray();
			Arrays.sort(chars);

			if (mType == 2) {
				if (mIsPcAnswering) {
					isRight = mDuiKangListBean.getMachineQuestionList().get(mCurrentQuestionPosition).getAnswer()
							.equals(new String(chars));
				} else {
					isRight = mDuiKangListBean.getMyQuestionList().get(mCurrentQuestionPosition).getAnswer()
							.equals(new String(chars));
				}
			}
			if (isRight) {
				if (mIsPcAnswering) {
					mMachineRightCount++;
					mMachineTotalSorce += mDuiKangListBean.getMachineQuestionList().get(mCurrentQuestionPosition).getScore();
				} else {
					if (!mIsAnserCommit) {
						mRightCount++;
						mTotalSorce += mDuiKangListBean.getMyQuestionList().get(mCurrentQuestionPosition).getScore();
					}
				}
			}
		}
		initHeaderData(mCurrentQuestionPosition, mIsPcAnswering ? mDuiKangListBean.getMachineQuestionList()
				: mDuiKangListBean.getMyQuestionList());
		setAnswerResultStatues(isRight);

	}

	/**
	 * mIsPcAnswering is true during the computer's turn, set when the user's turn ends and cleared
	 * by mUiHandler; mIsAnswered blocks further taps in mode 2 once the user has picked;
	 * mIsAnserCommit marks the user's score for the turn as counted.
	 */
	private Boolean mIsPcAnswering = false;
	private boolean mIsAnswered = false;
	private boolean mIsAnserCommit;

	/**
	 * Fills the footer's result message with a good or bad face and text and makes it visible.
	 */
	private void setAnswerResultStatues(Boolean isRight) {
		if (isRight) {
			mIvFootMsgIndicator.setImageResource(R.mipmap.img_face_good);
			mTvFootMsgContent.setText(R.string.congratulations_on_your_right);
		} else {
			mIvFootMsgIndicator.setImageResource(R.mipmap.img_face_bad);
			mTvFootMsgContent.setText(R.string.sorry_wrong);
		}
		mLlFootMsgContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * The progress dialog is dismissed by the request callbacks, or directly in mode 2.
	 */
	private void getDataFromNet() {
		showProgressDialog("");
		getShiTiInfoFromNet();
	}

	/**
	 * Packs the mode's results for FightingResultActivity and closes the host activity. In mode 0
	 * the right rate is truncated, e.g. 2 right of 3 gives 66. In mode 2 the computer's used time
	 * is question count times limit, e.g. 10 questions of 30 seconds give 300.
	 */
	private void doCommitPageJump(Object response) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", mType);
		if (mType == 0) {
			int rate = (int) (((double) mRightCount / mGongLieParseBean.getData().getQuestionList().size()) * 100);
			bundle.putInt("leitaiId", mLeiTaiId);
			bundle.putInt("rightRate", rate);
			bundle.putParcelable("data", (GongLeiResultParseBean) response);

		} else if (mType == 1) {
			bundle.putInt(Constant.ID, mGroupId);
			bundle.putInt("challengeId", mChallengeId);
			bundle.putParcelable("data", (GuanQiaResultParseBean) response);

		} else if (mType == 2) {
			bundle.putInt("leitaiId", mLevelId);
			bundle.putParcelable("data_extra", mDuiKangListBean);
			// 与计算机对决结果
			FightWithPcPassBean fightWithPcPassBean = new FightWithPcPassBean();
			fightWithPcPassBean.setmUsedTime(mTotalUsedTime + "");
			fightWithPcPassBean.setmMachineUsedTime(mDuiKangListBean.getDuikangLevel().getQuestion_count()
					* (mDuiKangListBean.getDuikangLevel().getQuestion_limit_time()) + "");
			fightWithPcPassBean.setmTotalSorce(mTotalSorce + "");
			fightWithPcPassBean.setmMachineTotalSorce(mMachineTotalSorce + "");
			bundle.putParcelable("data", fightWithPcPassBean);
		}
		getActivity().finish();
		startActivityWithData(FightingResultActivity.class, bundle);
	}

	/**
	 * Sends the mode 0 result with the count-up seconds, right count and score. The request is
	 * tagged with this fragment so onDestroyView can cancel it, and each callback checks
	 * getActivity first because the fragment may be detached by then. A failed request only closes
	 * the dialog, so the footer tap can send it again.
	 */
	private void doLeiTaiSubmit() {
		showProgressDialog("");
		OkHttpUtils.post().url("http://203.0.113.10/app/api/challenge/leitaiSubmit")
				.addParams("leitaiId", mLeiTaiId + "")
				.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
				.addParams(Constant.USEDTIMES, mTotalTime + "").addParams("rightCount", mRightCount + "")
				.addParams("totalScore", mTotalSorce + "")
				.tag(this).build().execute(new GenericsCallback<GongLeiResultParseBean>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() != null) {
							dismissProgressDialog();

						}

					}

					@Override
					public void onResponse(GongLeiResultParseBean response) {
						if (getActivity() != null) {
							if (response.getError_code().equals("0")) {
								doCommitPageJump(response);

							} else {
								showToast(response.getMsg());
							}
							dismissProgressDialog();
						}
					}
				});

	}

	/**
	 * Sends the mode 2 result for both sides. On failure a dialog lets the user retry, which calls
	 * this method again, or leave the screen; on success the result page opens.
	 */
	private void doFightComputerCommit() {
		showProgressDialog("");
		LogUtil.e("**********", mTotalUsedTime + "");
		OkHttpUtils.post().url("http://203.0.113.10/app/api/challenge/fightWithRobotSubmit")
				.addParams("levelId", mLevelId + "")
				.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
				.addParams("myUsedTime", mTotalUsedTime + "").addParams("myRightCount", mRightCount + "")
				.addParams("machineRightCount", mMachineRightCount + "")
				.addParams("machineUsedTime", mDuiKangListBean.getDuikangLevel().getQuestion_count()
						* (mDuiKangListBean.getDuikangLevel().getQuestion_limit_time()) + "")
				.tag(this).build().execute(new GenericsCallback<GuanQiaResultParseBean>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() != null) {
							dismissProgressDialog();
							showUnAutoDismissDialog("提交失败，请重试", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									doFightComputerCommit();
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
						}

					}

					@Override
					public void onResponse(GuanQiaResultParseBean response) {
						if (getActivity() != null) {
							if (response.getError_code().equals("0")) {
								doCommitPageJump(response);

							} else {
								showToast(response.getMsg());
							}
							dismissProgressDialog();
						}
					}
				});
	}

	/**
	 * Sends the mode 1 result like the mode 0 submit, with the group and challenge ids added.
	 */
	private void doChuangGuanSubmit() {
		showProgressDialog("");
		OkHttpUtils.post().url("http://203.0.113.10/app/api/challenge/guanQiaSubmit")
				.addParams("groupId", mGroupId + "")
				.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
				.addParams(Constant.USEDTIMES, mTotalTime + "").addParams("rightCount", mRightCount + "")
				.addParams("totalScore", mTotalSorce + "").addParams("challengeId", mChallengeId + "").tag(this).build()
				.execute(new GenericsCallback<GuanQiaResultParseBean>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() != null) {
							dismissProgressDialog();

						}

					}

					@Override
					public void onResponse(GuanQiaResultParseBean response) {
						if (getActivity() != null) {
							if (response.getError_code().equals("0")) {
								doCommitPageJump(response);

							} else {
								showToast(response.getMsg());
							}
							dismissProgressDialog();
						}
					}
				});

	}

	/**
	 * Modes 0 and 1 share one callback: on success it builds the option lists, shows the first
	 * question and starts the count-up clock, while an empty list only shows a toast and starts no
	 * clock. Mode 2 makes no request and prepares the intent data instead.
	 */
	private void getShiTiInfoFromNet() {
		GenericsCallback<GongLeiParseBean> genericsCallback = new GenericsCallback<GongLeiParseBean>(
				new JsonGenericsSerializator()) {

			@Override
			public void onError(Call call, Exception e) {
				if (getActivity() != null) {
					dismissProgressDialog();

				}

			}

			@Override
			public void onResponse(GongLeiParseBean response) {
				if (getActivity() != null) {
					if (response.getError_code().equals("0")) {
						mGongLieParseBean = transformDataBean(response);
						if (mGongLieParseBean.getData().getQuestionList() == null
								|| mGongLieParseBean.getData().getQuestionList().size() == 0) {
							showToast(getActivity().getResources().getString(R.string.get_questionlist_error));
						} else {
							mContentAdapter.setNewData(mGongLieParseBean.getData().getQuestionList()
									.get(mCurrentQuestionPosition).getQuestionStrList());
							startCount();
							initHeaderData(mCurrentQuestionPosition, mGongLieParseBean.getData().getQuestionList());
						}
					} else {
						showToast(response.getMsg());
					}
					dismissProgressDialog();
				}

			}
		};

		if (mType == 0) {
			OkHttpUtils.get().url("http://203.0.113.10/app/api/challenge/buildLeiTai")
					.addParams("leitaiId", mLeiTaiId + "")
					.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity())).tag(this).build()
					.execute(genericsCallback);

		} else if (mType == 1) {
			OkHttpUtils.get().url("http://203.0.113.10/app/api/challenge/buildGuanQia")
					.addParams("groupId", mGroupId + "").addParams("challengeId", mChallengeId + "")
					.addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity())).tag(this).build()
					.execute(genericsCallback);
		} else if (mType == 2) {
			// 从上个页面直接获取数据
			mDuiKangListBean = transformDataBean(mDuiKangListBean);
			// An empty mode 2 list leaves nothing to answer, so the dialog's button closes the
			// screen; otherwise the first question shows and the user's countdown starts.
			if (mDuiKangListBean.getMyQuestionList() == null || mDuiKangListBean.getMyQuestionList().size() == 0) {
				dismissProgressDialog();
				showUnAutoDismissDialog(getResources().getString(R.string.get_questionlist_error),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}, null);
			} else {
				mContentAdapter.setNewData(mDuiKangListBean.getMyQuestionList().get(mCurrentQuestionPosition)
						.getQuestionStrList());
				initHeaderData(mCurrentQuestionPosition, mDuiKangListBean.getMyQuestionList());
				dismissProgressDialog();
				startCountDown(mDuiKangListBean.getDuikangLevel().getQuestion_limit_time());
			}

		}
	}

	/**
	 * Fills the header for the question at position. The progress bar gets the share of questions
	 * already passed, e.g. 3 of 10 gives 0.3, and the counter shows the 1-based number, e.g.
	 * "4/10". Mode 2 shows both scores, switches the turn markers and opens the popup during the
	 * computer's turn; the other modes show the right count and relabel the footer on the last
	 * question.
	 */
	private void initHeaderData(int position, List<QuestionListBean> questionList) {
		QuestionListBean questionListBean = questionList.get(position);
		mPb.setProgress(Utils.getIntProgress(mCurrentQuestionPosition * 1.0d / questionList.size()));
		mTvPosition.setText(mCurrentQuestionPosition + 1 + "/" + questionList.size());
		mTvQuestionTitle.setText("　　　 " + questionListBean.getTitle());
		if ("single_choice".equals(questionListBean.getType())) {
			mTvQuestionType.setText(R.string.single_choice);
		} else {
			mTvQuestionType.setText(R.string.multiple_choice);
		}
		if (mType == 2) {
			mTvUserScore.setText(mTotalSorce + "");
			mVUser.setVisibility(mIsPcAnswering ? View.GONE : View.VISIBLE);
			mVRobort.setVisibility(mIsPcAnswering ? View.VISIBLE : View.GONE);
			mTvComputerScore.setText(mMachineTotalSorce + "");
			if (mIsPcAnswering) {
				if (!mPopWindow.isShowing()) {
					mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
				}
			}
		} else {
			mTvUserScore.setText(mRightCount + "");
			if (mCurrentQuestionPosition == questionList.size() - 1) {
				mFootTv.setText("已是最后一题,点击提交");
			}
		}

	}

	/**
	 * Loads the options of the current question from the list of whoever's turn it is.
	 */
	private void initContentData() {
		if (mIsPcAnswering) {
			mContentAdapter.setNewData(mDuiKangListBean.getMachineQuestionList().get(mCurrentQuestionPosition)
					.getQuestionStrList());
		} else {
			mContentAdapter.setNewData(mDuiKangListBean.getMyQuestionList().get(mCurrentQuestionPosition)
					.getQuestionStrList());
		}

	}

	/**
	 * Zero-based index into the question list; in mode 2 the same index serves both the user's and
	 * the computer's list.
	 */
	private int mCurrentQuestionPosition = 0;
	private int mRightCount = 0;
	private int mMachineRightCount = 0;
	/**
	 * Selected option indexes, shared with the adapter; cleared when a turn ends or the question
	 * changes.
	 */
	private List<Integer> mCheckPosition = new ArrayList<>();
	/**
	 * Sum of the user's seconds over all mode 2 turns.
	 */
	private int mTotalUsedTime;
	/**
	 * Set once the last question in modes 0 and 1 has been confirmed.
	 */
	private boolean mLastAnswerCounted;

	/**
	 * Binds one option row: the letter comes from the row's layout position, and the marker shows
	 * when that position is in mCheckPosition. Options are the only rows before the footer, so the
	 * layout position matches the option index.
	 */
	public class GongleiFightingAdapter extends BaseQuickAdapter<String> {

		public GongleiFightingAdapter(List data) {
			super(R.layout.item_gonglei_fighting, data);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, String content) {
			Boolean isChecked = mCheckPosition.contains(baseViewHolder.getLayoutPosition());
			baseViewHolder.setText(R.id.tv_index, StringUtil.num2letter(baseViewHolder.getLayoutPosition()))
					.setText(R.id.tv_content, content).setVisible(R.id.v_indicator, isChecked);
		}
	}

	/**
	 * Builds each question's option list from its six item fields in order, skipping empty ones,
	 * and stores it on the same objects. A question with items 1 to 4 set gets four options; if
	 * item 2 were empty, item 3 would move to index 1. A response with null data is returned
	 * untouched.
	 */
	private GongLeiParseBean transformDataBean(GongLeiParseBean response) {
		if (response.getData() == null) {
			return response;
		}
		for (int i = 0; i < response.getData().getQuestionList().size(); i++) {
			List<String> stringList = new ArrayList<>();
			QuestionListBean questionListBean = response.getData().getQuestionList().get(i);
			if (!TextUtils.isEmpty(questionListBean.getItem1_id())) {
				stringList.add(questionListBean.getItem1_id());
			}
			if (!TextUtils.isEmpty(questionListBean.getItem2_id())) {
				stringList.add(questionListBean.getItem2_id());
			}
			if (!TextUtils.isEmpty(questionListBean.getItem3_id())) {
				stringList.add(questionListBean.getItem3_id());
			}
			if (!TextUtils.isEmpty(questionListBean.getItem4_id())) {
				stringList.add(questionListBean.getItem4_id());
			}
			if (!TextUtils.isEmpty(questionListBean.getItem5_id())) {
				stringList.add(questionListBean.getItem5_id());
			}
			if (!TextUtils.isEmpty(questionListBean.getItem6_id())) {
				stringList.add(questionListBean.getItem6_id());
			}
			response.getData().getQuestionList().get(i).setQuestionStrList(stringList);
		}
		return response;
	}

	/**
	 * Same option building for both mode 2 lists, skipping a list that is null; the bean is
	 * changed in place and returned.
	 */
	private DuiKangListBean transformDataBean(DuiKangListBean duiKangListBean) {
		if (duiKangListBean.getMachineQuestionList() != null) {
			for (int i = 0; i < duiKangListBean.getMachineQuestionList().size(); i++) {
				List<String> stringList = new ArrayList<>();
				QuestionListBean questionListBean = duiKangListBean.getMachineQuestionList().get(i);
				if (!TextUtils.isEmpty(questionListBean.getItem1_id())) {
					stringList.add(questionListBean.getItem1_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem2_id())) {
					stringList.add(questionListBean.getItem2_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem3_id())) {
					stringList.add(questionListBean.getItem3_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem4_id())) {
					stringList.add(questionListBean.getItem4_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem5_id())) {
					stringList.add(questionListBean.getItem5_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem6_id())) {
					stringList.add(questionListBean.getItem6_id());
				}
				duiKangListBean.getMachineQuestionList().get(i).setQuestionStrList(stringList);
			}
		}

		if (duiKangListBean.getMyQuestionList() != null) {
			for (int i = 0; i < duiKangListBean.getMyQuestionList().size(); i++) {
				List<String> stringList = new ArrayList<>();
				QuestionListBean questionListBean = duiKangListBean.getMyQuestionList().get(i);
				if (!TextUtils.isEmpty(questionListBean.getItem1_id())) {
					stringList.add(questionListBean.getItem1_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem2_id())) {
					stringList.add(questionListBean.getItem2_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem3_id())) {
					stringList.add(questionListBean.getItem3_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem4_id())) {
					stringList.add(questionListBean.getItem4_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem5_id())) {
					stringList.add(questionListBean.getItem5_id());
				}
				if (!TextUtils.isEmpty(questionListBean.getItem6_id())) {
					stringList.add(questionListBean.getItem6_id());
				}
				duiKangListBean.getMyQuestionList().get(i).setQuestionStrList(stringList);
			}
		}
		return duiKangListBean;
	}

	/**
	 * Stops the clock and any pending next-question message and cancels requests tagged with this
	 * fragment, so none of them touch the views after they are gone. mUiHandler is created with
	 * mHandler in initHandler, so one null check covers both.
	 */
	@Override
	public void onDestroyView() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mUiHandler.removeCallbacksAndMessages(null);
		}
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroyView();
	}
}
