/*
 * Shows one exam question from an ExerciseParseBean at index pagenum: a type label, the question
 * text, up to five option checkboxes, the analysis and a right/wrong banner. onCreateView inflates
 * the layout and calls initView, which binds the views, resets the flags through initData,
 * registers this fragment and the bean with the host ShiTiActivity, and then fills every widget
 * from the chosen question. setClassExamInfoBase and testPager must be called before the view is
 * created, because initView reads both exactly once. If the bean holds answered entries, the
 * matching one restores the checked options through getzhuangtai and turns the banner to correct
 * or wrong. onDestroyView cancels the OkHttp requests tagged with this fragment.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ShiTiActivity;
import com.dalteria.zhongqing.bean.parsebean.ExerciseParseBean;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShiTiFragment extends Fragment {
	public IsRight isRight;
	public IsInitRight isInitRight;
	private ExerciseParseBean classExamInfoBase;

	private ShiTiFragment mCurrentFragment;
	public void setIsRight(IsRight isRight){
		this.isRight=isRight;
	}


	public interface IsRight {
		public void getIsRight(boolean b);
	
	}
	public void setIsInitRight(IsRight isRight){
		this.isRight=isRight;
	}

	public interface IsInitRight {
		public void getIsInitRight(boolean b);

	}

	public ExerciseParseBean getClassExamInfoBase() {
		return classExamInfoBase;
	}

	public void setClassExamInfoBase(ExerciseParseBean classExamInfoBase) {
		this.classExamInfoBase = classExamInfoBase;
	}

	public Boolean getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(Boolean isFirst) {
		this.isFirst = isFirst;
	}
	
	private View view;
	private TextView exam_content;
	private SharedPreferences sp;
	
	private CheckBox select_A;
	private CheckBox select_B;
	private CheckBox select_C;
	private CheckBox select_D;
	private CheckBox select_E,select_F,select_G;
	private LinearLayout ll_E;
	private TextView da_an_jiexi;
	private CheckBox mMarkCb;
	private boolean isShouChang;
	private boolean isBiaoJi;
	private boolean isShowCard;
	private TextView questions_type_text;
	private LinearLayout mAnswerLL;
	private ImageView trueOrFalse_img;
	private TextView trueOrFalse_tx;
	
	private int answer;
	//记录选项数目
	private int selectNum;
	//单选标记
	private final int single=0;
	//多选标记
	private final int multi=1;
	//多选，单选标记
	private int questions_type;
	//多选时记录选中的button
	private List<CheckBox> mList;
	//单选时保留上一个选中的button以便切换
	private CheckBox OldCheckBox;
	private boolean b=true;
	/**
	 * Index of the question to show, set through testPager; it stays 0 when testPager is not
	 * called, so the first question is shown.
	 */
	private int pagenum=0;
	//多选答案集合
	private List<Character> ans=new ArrayList<Character>();
	//正确答案
	private String mAnswerStr=null;
	private Boolean isFirst=true;
	private Handler mHandler=new Handler();
	private String selectChoices=null;
	/**
	 * Takes effect only before onCreateView, since initView reads pagenum once while building the
	 * view.
	 */
	public void testPager(int pagenum){
		this.pagenum=pagenum;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout_* attributes of the layout's root are not
		// resolved against the container.
		view=inflater.inflate(R.layout.shiti_fragment, null);
		
		initView(view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	protected void initView(View view) {
		exam_content = (TextView) view.findViewById(R.id.exam_content);
		sp=getActivity().getSharedPreferences("Login",getActivity().MODE_PRIVATE);
		select_A = (CheckBox) view.findViewById(R.id.select_A);
		select_B = (CheckBox) view.findViewById(R.id.select_B);
		select_C = (CheckBox) view.findViewById(R.id.select_C);
		select_D = (CheckBox) view.findViewById(R.id.select_D);
		select_E = (CheckBox) view.findViewById(R.id.select_E);
		select_F = (CheckBox) view.findViewById(R.id.select_F);
		// ll_E is the row holding option E; hiding the row instead of the checkbox removes the
		// whole E line for questions with four or fewer items.
		ll_E = (LinearLayout) view.findViewById(R.id.ll_E);

		da_an_jiexi = (TextView) view.findViewById(R.id.da_an_jiexi);
		//标记是否收藏
		mMarkCb = (CheckBox) view.findViewById(R.id.test_paper_biaoji_text);
		//单选多选题题型标签
		questions_type_text = (TextView) view.findViewById(R.id.test_paper_questions_type);
		//初始化判断是否正确
		mAnswerLL = (LinearLayout) view.findViewById(R.id.TrueOrFalse);
		trueOrFalse_img = (ImageView) view.findViewById(R.id.TrueOrFalse_image);
		trueOrFalse_tx = (TextView) view.findViewById(R.id.TrueOrFalse_text);
		//初始化
		initData();
		// Only A to D are collected, so getSelectNum and setNothingSelected never look at E or F.
		mList = new ArrayList<>();
		mList.add(select_A);
		mList.add(select_B);
		mList.add(select_C);
		mList.add(select_D);

		((ShiTiActivity)getActivity()).setCurrentFragment(this);
		((ShiTiActivity)getActivity()).setmClassExamInfoBase(classExamInfoBase);
			LogUtil.i("执行了重新赋值的操作"+"   pagenum="+pagenum);
			//动态设置题目类型显示(单选或多选)
			if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("multi_choice")) {
				questions_type_text.setText((pagenum+1)+".【多选题】");
				questions_type = multi;

			} else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("single_choice")) {
				questions_type_text.setText((pagenum+1)+".【单选题】");
				questions_type = single;

			}else if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getType().equals("determine_choose")) {
				questions_type_text.setText((pagenum+1)+".【判断题】");
				questions_type = single;
			}
			mAnswerStr = classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer();
			// Bounds pagenum against the size of the question list before the option texts are
			// read.
			if(classExamInfoBase!=null&&pagenum<classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().size()) {
				Log.i("******************","**********************=="+pagenum);
				select_A.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem1_id());
				select_B.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem2_id());
				select_C.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id());
				select_D.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id());
				select_E.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id());
				// A and B are always visible; C, D and the E row are hidden when their item is
				// null, so a two-option question shows only A and B.
				if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem3_id() == null) {
					select_C.setVisibility(View.GONE);
				} else {
					select_C.setVisibility(View.VISIBLE);
				}
				if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem4_id() == null) {
					select_D.setVisibility(View.GONE);
				} else {
					select_D.setVisibility(View.VISIBLE);
				}
				if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getItem5_id() == null) {
					ll_E.setVisibility(View.GONE);
				} else {
					ll_E.setVisibility(View.VISIBLE);
				}


				da_an_jiexi.setText((String) classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnalysis());
				exam_content.setText(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getTitle());
				// Default banner is the wrong face in blue, replaced below once the answered
				// records are checked.
				trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
				trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
				trueOrFalse_tx.setTextColor(getResources().getColor(R.color.base_color_blue));
				// With no answered entries the banner keeps the wrong face but turns red.
				if(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size()<=0){
					trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
					trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
					trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
				}else{
					// Reads answered as parallel to the question list: entry i belongs to question
					// i, and it is used only when question i has the same id as the shown
					// question. The match is exact string equality with the correct answer, so
					// "AB" against "AB" gives the smile face, while "A" or "BA" against "AB" gives
					// the wrong one.
					for (int i=0;i<classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().size();i++){

						if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(i).getId()==classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getId()){
							if(classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).equals(classExamInfoBase.getData().getQuestionAbout().getQuestions().getQuestion().get(pagenum).getAnswer())){
								// Restores the checked options before the banner is set, in both
								// branches.
								getzhuangtai(classExamInfoBase,i);
								trueOrFalse_img.setImageResource(R.mipmap.test_paper_smile_face);
								trueOrFalse_tx.setText("恭喜您,答对了！");
								trueOrFalse_tx.setTextColor(getResources().getColor(R.color.green_collection));
							}else{
								getzhuangtai(classExamInfoBase,i);
								trueOrFalse_img.setImageResource(R.mipmap.test_paper_bad_face);
								trueOrFalse_tx.setText("你答错了，正确答案是" + mAnswerStr);
								trueOrFalse_tx.setTextColor(getResources().getColor(R.color.red));
							}
						}
					}
				}
			}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		isShouChang = false;
		isBiaoJi = false;
		isShowCard = false;
		// 0 is the same value as single, so a question starts as single choice until its type is
		// read.
		questions_type = 0;
		answer = 2;
		selectNum = 0;
	}

	/**
	 * Counts checked boxes among A to D only; with A and C checked it returns 2.
	 */
	private int getSelectNum() {
		int i = 0;
		for (CheckBox btn : mList) {
			if (btn.isChecked()) {
				i++;
			}
		}
		return i;
	}
	/*根据已作答记录恢复选项的选中状态*/
	private void getzhuangtai(ExerciseParseBean classExamInfoBase, int i) {
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("A")) {
			select_A.setChecked(true);
		}
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("B")) {
			select_B.setChecked(true);
		}
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("C")) {
			select_C.setChecked(true);
		}
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("D")) {
			select_D.setChecked(true);
		}
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("E")) {
			select_E.setChecked(true);
		}
		if (classExamInfoBase.getData().getQuestionAbout().getQuestions().getAnswered().get(i).contains("F")) {
			select_F.setChecked(true);
		}
	}


	/**
	 * 取消所有选项的选中状态
	 * 
	 */
	private void setNothingSelected() {
		// Clears only A to D, the boxes held in mList.
		for (CheckBox checkBox : mList) {
			if(checkBox.isChecked()==true){
				checkBox.setChecked(false);
			}
		}
	}

	/**
	 * 单选时取消上一个选项的选中状态
	 * 
	 */
	private void whenSingleSelect(CompoundButton btn, boolean isChecked) {
		// Makes the boxes act like radio buttons. Checking one unchecks the previous box and makes
		// it clickable again, and the new box becomes unclickable, so tapping it cannot leave
		// nothing selected. Calls with isChecked false, such as the one caused by unchecking the
		// old box, do nothing.
		if (isChecked) {
			if (OldCheckBox != null) {
				OldCheckBox.setChecked(false);
				OldCheckBox.setClickable(true);
			}
			btn.setClickable(false);
			OldCheckBox = (CheckBox) btn;
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels pending requests tagged with this fragment before the view is torn down.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroyView();
	}
}
