/*
 * Shows one exam question as a page. The question at index pagenum of classExamInfoBases gets a
 * type label, a title and a column of option boxes, and earlier answers are ticked again from its
 * answered list and from choosed. onCheckedChanged keeps the shared letter list ans in step with
 * the boxes: single_choice and determine_choose questions keep one box ticked, while multi_choice
 * questions keep many. Pressing ok sorts ans, turns it into an index string stored in map by page,
 * and reports through the QuestionNum, Chooses and IsRight callbacks. The host sets pagenum,
 * classExamInfoBases and the callbacks before the view is built, because view creation and box
 * changes read them at once.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷页
 */
public class TestPagerFragment extends Fragment implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private CheckBox select_A;
	private CheckBox select_B;
	private CheckBox select_C;
	private CheckBox select_D;
	public CheckBox biaoji;
	private TextView exam_content;
	/** 判断题是否正确 */
	private ImageView trueOrFalse_img;
	/** 判断题是否正确 */
	private TextView trueOrFalse_tx;
	private int answer;
	private int selectNum;
	private int tihao;
	private CheckBox OldCheckBox;
	private Button ok;

	private boolean isBiaoJi;
	/** 答题卡标识 */
	private boolean isShowCard;
	/** 收藏标识 */
	private boolean isShouChang;
	private int questions_type;
	private final int single = 0, multi = 1;

	private TextView questions_type_text;

	private LinearLayout radioGroup;
	private LinearLayout.LayoutParams lp1;
	private List<CheckBox> mList;
	/**
	 * Value sent to IsRight after each confirmed answer; it starts true, turns false once the last
	 * question is confirmed, and nothing in this class sets it back.
	 */
	private boolean b = true;
	/**
	 * Zero-based index into the question list, shown to the user as pagenum + 1.
	 */
	int pagenum = 0;
	public int count = 0;
	private QuestionNum questionNum;
	private QuestionBiaoji questionBiaoji;
	private CompoundButton buttonViews;
	public IsChoose isChoose;
	private boolean isbiaoji;
	private IsCheckBox isCheckBox;
	/**
	 * Confirmed answers keyed by pagenum, with values such as "0,2,". Confirming the same page
	 * again overwrites its entry, and the whole map goes to Chooses after each confirm.
	 */
	private Map<Integer, String> map = new HashMap<>();
	public Chooses chooses;
	public IsRight isRight;
	public IsInitRight isInitRight;
	public List<Integer> question_num = new ArrayList<>();
	/**
	 * Option indexes chosen earlier for this page, in the same comma form that map stores; the
	 * empty string means there is nothing to restore.
	 */
	public String choosed = "";
	private String[] my_choose;

	/**
	 * Installs a default IsCheckBox so initView always has one to call; setIsCheckBox before view
	 * creation replaces it.
	 */
	public TestPagerFragment() {
		// 默认按 isbiaoji 设置标记框的选中状态
		setIsCheckBox(new IsCheckBox() {
			@Override
			public void getIsCheckBox(CheckBox checkBox) {
				// setChecked runs the biaoji listener only when the state actually changes, so a
				// true isbiaoji reports pagenum to QuestionBiaoji during initView.
				checkBox.setChecked(isbiaoji);
			}
		});
	}

	/**
	 * 设置当前页
	 * 
	 * @param num
	 */
	public void testPager(int num) {
		// Only stores the index; it takes effect when the view is next built, since
		// getClassExamData reads pagenum then.
		pagenum = num;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exam, null);
		initView(view);
		return view;

	}

	protected void initView(final View v) {
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

		exam_content = (TextView) v.findViewById(R.id.exam_content);

		biaoji = (CheckBox) v.findViewById(R.id.test_paper_biaoji_tex);

		// 设置当前标记信息
		setBiaoji();
		
		// setBiaoji must run first so that the state applied here reaches QuestionBiaoji;
		// questionBiaoji must already be set if this call ticks the box.
		isCheckBox.getIsCheckBox(biaoji);

		questions_type_text = (TextView) v
				.findViewById(R.id.test_paper_questions_type);

		radioGroup = (LinearLayout) v.findViewById(R.id.select_item_radioGroup);

		ok = (Button) v.findViewById(R.id.ok_btn);

		// lp1 and mList must exist before getClassExamData, which adds every box with lp1 and
		// keeps it in mList.
		initData();

		lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mList = new ArrayList<CheckBox>();
		getClassExamData();

		ok.setOnClickListener(this);

	}

	/**
	 * 为checkbox添加listener
	 * 
	 * @param i
	 */
	private void initListener(int i) {
		mList.get(i).setOnCheckedChangeListener(this);
	}

	/**
	 * 获取ClassExamData的数据
	 */
	public void getClassExamData() {
		 // A saved string such as "1,3," splits into ["1","3"], because String.split drops
		 // trailing empty strings.
		 if (!choosed.equals("")) {
		 Log.i("wocao","chooosed="+choosed);
		 my_choose = choosed.split(",");
		 }
		// One box per item_num. Each box's id is its position i, which onCheckedChanged maps to
		// letters (0 is A, 1 is B). Boxes past the fourth keep the default button drawable.
		for (int i = 0; i < classExamInfoBases.getData().getQuestionAbout().getQuestions()
				.getQuestion().get(pagenum).getItem_num(); i++) {
			CheckBox checkBox = new CheckBox(getActivity());
			if (i == 0) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.test_pager_select_a_selector);
				checkBox.setButtonDrawable(drawable);
			} else if (i == 1) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.test_pager_select_b_selector);
				drawable.setBounds(20, 0, 0, 0);
				checkBox.setButtonDrawable(drawable);
			} else if (i == 2) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.test_pager_select_c_selector);
				checkBox.setButtonDrawable(drawable);
			} else if (i == 3) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.test_pager_select_d_selector);
				checkBox.setButtonDrawable(drawable);
			}
			checkBox.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Padding and text size come from dimension resources already in pixels, so the text
			// size is set with COMPLEX_UNIT_PX to avoid scaling them twice.
			int padding = getResources().getDimensionPixelSize(R.dimen.y25);
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.y30));
			checkBox.setPadding(padding, padding, padding, padding);
			int color = Color.argb(255, 120, 120, 120);
			checkBox.setTextColor(color);
			checkBox.setBackgroundResource(R.color.white);
			checkBox.setId(i);

			// A 2 px high gray view placed after each box acts as a divider line.
			TextView textView = new TextView(getActivity());
			textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			textView.setHeight(2);
			textView.setBackgroundResource(R.color.color_gray_3);

			if (radioGroup == null) {
				Log.i("", "radioGroup==null");
			} else if (lp1 == null) {
				Log.i("", "lp1==null");
			} else if (checkBox == null) {
				Log.i("", "checkBox==null");
			} else if (textView == null) {
				Log.i("", "textView==null");
			}

			radioGroup.addView(checkBox, lp1);
			radioGroup.addView(textView, lp1);

			mList.add(checkBox);
		}

		if (pagenum < classExamInfoBases.getData().getQuestionAbout().getQuestions()
				.getQuestion().size()) {

			int textcolor = Color.argb(255, 235, 96, 96);

			// 试题类型：多选题、单选题、判断题
			if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
					.get(pagenum).getType().equals("multi_choice")) {
				questions_type_text.setText((pagenum + 1) + ("." + "[多选题]"));
				questions_type_text.setTextColor(textcolor);
			} else if (classExamInfoBases.getData().getQuestionAbout().getQuestions()
					.getQuestion().get(pagenum).getType()
					.equals("single_choice")) {
				questions_type_text.setText((pagenum + 1) + ("." + "[单选题]"));
				questions_type_text.setTextColor(textcolor);
			} else if (classExamInfoBases.getData().getQuestionAbout().getQuestions()
					.getQuestion().get(pagenum).getType()
					.equals("determine_choose")) {
				questions_type_text.setText((pagenum + 1) + ("." + "[判断题]"));
				questions_type_text.setTextColor(textcolor);
			}

			if (classExamInfoBases != null
					&& pagenum < classExamInfoBases.getData().getQuestionAbout().getQuestions()
							.getQuestion().size()) {
				// Holds the texts of options A to E in order, taken from item1_id through
				// item5_id.
				List<String> choose = new ArrayList<String>();
				choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
						.get(pagenum).getItem1_id());
				Log.i("",
						"item1="
								+ classExamInfoBases.getData()
										.getQuestionAbout().getQuestions()
										.getQuestion().get(pagenum)
										.getItem1_id());
				choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
						.get(pagenum).getItem2_id());
				choose.add(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
						.get(pagenum).getItem3_id());
				choose.add((String) classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
						.get(pagenum).getItem4_id());
				choose.add((String) classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
						.get(pagenum).getItem5_id());
				// Listeners are attached here, before any saved choice is restored below, so each
				// setChecked(true) that follows runs onCheckedChanged and refills ans. choose holds
				// the texts of options A to E; an option beyond those keeps no text.
				for (int i = 0; i < mList.size(); i++) {
					if (i < choose.size()) {
						mList.get(i).setText(choose.get(i));
					}
					initListener(i);

				}

				// 恢复已作答题目的选项
				List<Integer> daan = new ArrayList<>();
				// Answered entries are matched to questions by position j. When question j has the
				// current page's id, its stored answer's letters A to E become box indexes 0 to 4:
				// "AC" gives [0, 2], and boxes 0 and 2 are ticked. Ticking runs onCheckedChanged,
				// which refills ans.
				for (int j = 0; j < classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered().size(); j++) {
					if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
							.get(j).getId() == classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
							.get(pagenum).getId()) {
						if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered()
								.get(j).contains("A")) {
							daan.add(0);
						}
						if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered()
								.get(j).contains("B")) {
							daan.add(1);
						}
						if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered()
								.get(j).contains("C")) {
							daan.add(2);
						}
						if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered()
								.get(j).contains("D")) {
							daan.add(3);
						}
						if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getAnswered()
								.get(j).contains("E")) {
							daan.add(4);
						}
						for (int i = 0; i < mList.size(); i++) {
							if (daan.size() > i) {
								mList.get(daan.get(i)).setChecked(true);
							}
						}
					}
				}

				// 恢复本次已选的选项
				if (my_choose != null) {
					for (int i = 0; i < my_choose.length; i++) {
						mList.get(Integer.parseInt(my_choose[i])).setChecked(
								true);
					}
				}

				// The title is set after the boxes, so the page shows its text only once every
				// option has been built.
				exam_content.setText(classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getTitle());

			}
		}

	}

	/**
	 * isbiaoji is read only by the default IsCheckBox during initView, so this call must come
	 * before the view is created to take effect.
	 */
	public void setIsBiaoji(boolean b) {
		isbiaoji = b;
	}

	/**
	 * Reports pagenum to QuestionBiaoji when the box is ticked and -1 when it is unticked.
	 */
	public void setBiaoji() {
		biaoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					questionBiaoji.getQuestionBiaoji(pagenum);
				} else {
					questionBiaoji.getQuestionBiaoji(-1);
				}
			}
		});
	}

	private void initData() {
		isShouChang = false;
		isBiaoJi = false;
		isShowCard = false;
		questions_type = single;
		answer = 2;
		selectNum = 0;
	}

	/**
	 * Letters of the ticked options, in the order they were ticked; onClick sorts them before use.
	 */
	private List<Character> ans = new ArrayList<>();

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The handling depends on the question's type string. A type other than the three checked
		// here leaves ans unchanged.
		if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum)
				.getType().equals("multi_choice")) {
			if (isChecked) {
				buttonViews = buttonView;
				// Only ids 0 to 3 add a letter for multi_choice. The contains checks keep a letter
				// from being added twice when a box is ticked again by a restore.
				if (buttonView.getId() == 0) {
					if (!ans.contains('A')) {
						ans.add('A');
					}
				} else if (buttonView.getId() == 1) {
					if (!ans.contains('B')) {
						ans.add('B');
					}
				} else if (buttonView.getId() == 2) {
					if (!ans.contains('C')) {
						ans.add('C');
					}
				} else if (buttonView.getId() == 3) {
					if (!ans.contains('D')) {
						ans.add('D');
					}
				}
			} else {
				// An untick rescans every box and drops the letter of each unticked one, not only
				// the box that changed. new Character makes remove work by value; a bare char
				// would widen to int and call remove(int) by index.
				buttonViews = null;
				for (int i = 0; i < mList.size(); i++) {
					if (!mList.get(i).isChecked()) {
						if (i == 0) {
							ans.remove(new Character('A'));
						} else if (i == 1) {
							ans.remove(new Character('B'));
						} else if (i == 2) {
							ans.remove(new Character('C'));
						} else if (i == 3) {
							ans.remove(new Character('D'));
						} else if (i == 4) {
							ans.remove(new Character('E'));
						} else if (i == 5) {
							ans.remove(new Character('F'));
						}
					}
				}
			}
		} else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
				.get(pagenum).getType().equals("single_choice")) {
			// For single_choice, ticking a box unticks every other ticked box. Each such
			// setChecked(false) re-enters this method with isChecked false and drops that letter,
			// and the clicked box then resets ans to its own letter. Example: with B ticked,
			// ticking D unticks B, which removes 'B', and ans becomes ['D'].
			if (isChecked) {
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).isChecked()) {
						buttonViews = buttonView;
						if (buttonView.getId() == mList.get(i).getId()) {
							ans.clear();
							if (i == 0) {
								ans.add('A');
							} else if (i == 1) {
								ans.add('B');
							} else if (i == 2) {
								ans.add('C');
							} else if (i == 3) {
								ans.add('D');
							} else if (i == 4) {
								ans.add('E');
							} else if (i == 5) {
								ans.add('F');
							} else if (i == 6) {
								ans.add('G');
							}
						} else {
							mList.get(i).setChecked(false);
						}
					}
				}
			} else {
				for (int i = 0; i < mList.size(); i++) {
					if (!mList.get(i).isChecked()) {
						buttonViews = null;
						if (i == 0) {
							ans.remove(new Character('A'));
						} else if (i == 1) {
							ans.remove(new Character('B'));
						} else if (i == 2) {
							ans.remove(new Character('C'));
						} else if (i == 3) {
							ans.remove(new Character('D'));
						} else if (i == 4) {
							ans.remove(new Character('E'));
						} else if (i == 5) {
							ans.remove(new Character('F'));
						}
					}
				}
			}
		} else if (classExamInfoBases.getData().getQuestionAbout().getQuestions().getQuestion()
				.get(pagenum).getType().equals("determine_choose")) {
			// determine_choose is handled exactly like single_choice, so only one box stays
			// ticked.
			if (isChecked) {
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).isChecked()) {
						buttonViews = buttonView;
						if (buttonView.getId() == mList.get(i).getId()) {
							ans.clear();
							if (i == 0) {
								ans.add('A');
							} else if (i == 1) {
								ans.add('B');
							} else if (i == 2) {
								ans.add('C');
							} else if (i == 3) {
								ans.add('D');
							} else if (i == 4) {
								ans.add('E');
							} else if (i == 5) {
								ans.add('F');
							} else if (i == 6) {
								ans.add('G');
							}
						} else {
							mList.get(i).setChecked(false);
						}
					}
				}
			} else {
				for (int i = 0; i < mList.size(); i++) {
					if (!mList.get(i).isChecked()) {
						buttonViews = null;
						if (i == 0) {
							ans.remove(new Character('A'));
						} else if (i == 1) {
							ans.remove(new Character('B'));
						} else if (i == 2) {
							ans.remove(new Character('C'));
						} else if (i == 3) {
							ans.remove(new Character('D'));
						} else if (i == 4) {
							ans.remove(new Character('E'));
						} else if (i == 5) {
							ans.remove(new Character('F'));
						}
					}
				}
			}
		}

	}

	/**
	 * 是否对和显示当前页正确与错误关联
	 * 
	 * @param isRight
	 */
	public void setIsRight(IsRight isRight) {
		this.isRight = isRight;
	}

	public void setIsInitRight(IsRight isRight) {
		this.isRight = isRight;

	}

	public void setQuestionNum(QuestionNum questionNum) {
		this.questionNum = questionNum;
	}

	public void setQuestionBiaoji(QuestionBiaoji questionBiaoji) {
		this.questionBiaoji = questionBiaoji;
	}

	/**
	 * Only the ok button is handled; any other id falls through without effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			if (classExamInfoBases != null) {

				LogUtil.i("TextPagerFragment " + " pagenum=" + pagenum);

				if (pagenum <= (classExamInfoBases.getData().getQuestionAbout()
						.getQuestions().getQuestion().size() - 1)) {
					String s = "";
					String S = "";
					// Characters sort by code, so ['C', 'A'] becomes ['A', 'C'] and the index
					// string always comes out in option order.
					Collections.sort(ans);
					LogUtil.e(ans.toString() + " " + " *** " + ans.size());
						// With nothing ticked, the toast is shown and break leaves the switch, so
						// no callback runs.
						if (ans.size() == 0) {

							Toast.makeText(getActivity(), "请选择答案！", Toast.LENGTH_SHORT)
									.show();
							break;

						} else {

							// ans is never empty on this path, so QuestionNum receives 1 whether
							// or not this is the last page.
							if (pagenum == (classExamInfoBases.getData()
									.getQuestionAbout().getQuestions()
									.getQuestion().size() - 1)) {
								if (ans.size() > 0) {
									questionNum.getQuestionNum(1);
								} else {
									questionNum.getQuestionNum(0);
								}
							} else {
								if (ans.size() > 0) {
									questionNum.getQuestionNum(1);
								} else {
									questionNum.getQuestionNum(0);
								}
							}
							// 选项字母转换为下标，如 "0,2,"
							for (int i = 0; i < ans.size(); i++) {
								// s collects the letters and S the matching indexes with a
								// trailing comma: ['A', 'C'] gives s = "AC" and S = "0,2,", and
								// 'E' adds "4,".
								s = s + String.valueOf(ans.get(i));
								if (ans.get(i) == 'A') {
									S = S + "0,";
								} else if (ans.get(i) == 'B') {
									S = S + "1,";
								} else if (ans.get(i) == 'C') {
									S = S + "2,";
								} else if (ans.get(i) == 'D') {
									S = S + "3,";
								} else if (ans.get(i) == 'E') {
									S = S + "4,";
								}
							}
							LogUtil.i("TextPagerFragment " + " pagenum="
									+ pagenum + "  value=" + S);
							// The stored string has the same form that choosed is parsed from when
							// the page is rebuilt.
							map.put(pagenum, S);
							chooses.getChoose(map);

						}
					if (TextUtils.isEmpty(s)) {
						isRight.getIsRight(false);
						Toast.makeText(getActivity(), "请选择答案！", Toast.LENGTH_SHORT)
								.show();
					} else {

						// On the last page (pagenum 9 of 10 questions), b is set to false before
						// being reported, so IsRight receives true for earlier pages and false
						// from then on.
						if ((pagenum == (classExamInfoBases.getData()
								.getQuestionAbout().getQuestions().getQuestion()
								.size() - 1))) {
							b = false;
							Toast.makeText(getActivity(), "最后一道题了！",
									Toast.LENGTH_SHORT).show();
						}

						isRight.getIsRight(b);

					}
				}
			}

			break;
		}
	}

	/**
	 * Called once in initView with the biaoji box, so the host can set its initial state.
	 */
	public interface IsCheckBox {
		public void getIsCheckBox(CheckBox checkBox);
	}

	public void setIsCheckBox(IsCheckBox isCheckBox) {
		this.isCheckBox = isCheckBox;
	}

	/**
	 * Receives 1 each time an answer is confirmed.
	 */
	public interface QuestionNum {
		public void getQuestionNum(int a);
	}

	/**
	 * Receives the page index when the biaoji box is ticked and -1 when it is unticked.
	 */
	public interface QuestionBiaoji {
		public void getQuestionBiaoji(int a);
	}

	public interface IsChoose {
		public void getChoose(CheckBox checkBox);
	}

	/**
	 * Receives the whole page-to-indexes map after each confirm, not only the current page's
	 * entry.
	 */
	public interface Chooses {
		public void getChoose(Map<Integer, String> map);
	}

	/**
	 * Receives b after a confirmed answer, and false when the confirm path finds no letters.
	 */
	public interface IsRight {
		public void getIsRight(boolean isRight);
	}

	public interface IsInitRight {
		public void getIsInitRight(boolean isRight);
	}

	/**
	 * Must be set before the view is created. Its question list, item texts, types, titles and
	 * answered list are read while the page is built and on every box change.
	 */
	public ExerciseParseBean classExamInfoBases;
	ExerciseParseBean classExamInfoBase;

	public void setChoose(IsChoose isChoose) {
		this.isChoose = isChoose;
	}

	public void setChooses(Chooses chooses) {
		this.chooses = chooses;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
