/*
 * Shows one of three challenge screens, chosen by the integer "type" extra of the host activity's
 * intent: 0 is a paged list of 攻擂 rounds, 1 is a row of 答题闯关 group tabs over a three-column grid
 * of levels under a header, and 2 is a list of 人机对战 difficulty levels. initOther reads the type,
 * then sets the header texts and visible rows, builds the matching adapter and listeners, and
 * sends the first request. Each request callback fills the adapter, stores the rule text for the
 * rules screen, and hides the progress dialog and refresh spinner, unless the activity is gone.
 * For types 0 and 2, refresh and load-more go back through the same fetch methods and share
 * mCurrentPage. For type 1, tab clicks and refresh redraw from the cached last response. Item and
 * child clicks open the fighting or ranking screens with bundles built from the clicked bean.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.CommenIntroduceActivity;
import com.dalteria.zhongqing.activity.GongLeiFightingActivity;
import com.dalteria.zhongqing.activity.RankingListActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.ChuangguanlistBean;
import com.dalteria.zhongqing.bean.model.DuiKangListBean;
import com.dalteria.zhongqing.bean.model.GuanqiaListBean;
import com.dalteria.zhongqing.bean.model.LeiTaiBean;
import com.dalteria.zhongqing.bean.model.LeitaiListBean;
import com.dalteria.zhongqing.bean.parsebean.AnswerChallengeListParseBean;
import com.dalteria.zhongqing.bean.parsebean.FightWithCpParseBean;
import com.dalteria.zhongqing.bean.parsebean.GongLeiListParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.DateUtils;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Besides the list callbacks, it implements View.OnClickListener, which only the type 1 header
 * rank label uses.
 */
public class ExerciseChallengeDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener
        , BaseQuickAdapter.OnRecyclerViewItemChildClickListener, View.OnClickListener {

    @Bind(R.id.rl_headstatues)
    RelativeLayout mRlStatues;

    @Bind(R.id.rl_title_content)
    RelativeLayout mRlContent;

    @Bind(R.id.show_lesson_title)
    TextView mTvTitle;


    @Bind(R.id.rl_headed_left)
    RelativeLayout mRlBack;

    @Bind(R.id.rl_headed_right_first)
    RelativeLayout mRlRight;

    @Bind(R.id.iv_head_right_first)
    ImageView mIvRight;

    @Bind(R.id.tv_head_right_text)
    TextView mTvRight;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Made visible only for type 0 by initPageStatues.
     */
    @Bind(R.id.ll_gonglei)
    LinearLayout mLlGonglei;

    @Bind(R.id.hs)
    HorizontalScrollView mHs;

    /**
     * Holds the group tabs that initExerciseChallengeTag rebuilds from each type 1 response.
     * setECTagChecked reads its children by index.
     */
    @Bind(R.id.ll_answer_checkpoints)
    LinearLayout mLlAnswerCheckPosints;

    /**
     * Made visible only for type 2. The three difficulty labels below become the entries of
     * mTagList for that type.
     */
    @Bind(R.id.ll_fight_with_computer)
    LinearLayout mLlFightComputer;

    @Bind(R.id.tv_simple)
    TextView mTvSimple;

    @Bind(R.id.tv_normal)
    TextView mTvNormal;

    @Bind(R.id.tv_difficult)
    TextView mTvDifficult;

    /**
     * Shows mCurrentDate, which starts at today and moves one day at a time through the arrow
     * handlers.
     */
    @Bind(R.id.tv_date)
    TextView mTvDate;

    /**
     * 视图
     */
    private List<TextView> mTagList;
    /**
     * Tab captions taken from the group names of the last type 1 response; the list is rebuilt
     * whenever the tabs are.
     */
    private List<String> mTagStrList;
    /**
     * Wrapper from which initView takes the SwipeRefreshLayout and RecyclerView used by every
     * type.
     */
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    /**
     * One of three adapters, chosen by mType in initRecyclerView. Its items come from whichever
     * response was applied last.
     */
    private BaseQuickAdapter mContentAdapter;
    /**
     * The header and its three labels are created only for type 1. For other types they stay null,
     * so only type 1 paths may touch them.
     */
    private View mHeaderView;
    private TextView mTvAnswerChallengeTitle;
    private TextView mTvAnswerChallengeDesc;
    private TextView mTvAnswerChallengeRank;

    /**
     * 绑定参数
     */
    private int mCurrentPage = 1;
    /**
     * Screen selector: 0 is 攻擂, 1 is 答题闯关, 2 is 人机对战. initBundleData overwrites this initial 3
     * from the intent before any type-dependent step runs. mCurrentPage above is the next 攻擂 page
     * to request.
     */
    private int mType = 3;

    /**
     * 数据
     */
    private List mDataList;
    /**
     * Rule text from the latest successful response, passed to the rules screen by onRlRightClick.
     * It is null until a response succeeds.
     */
    private String mRuleContent;
    /**
     * Date shown for type 0. Changing it sends no request.
     */
    private Calendar mCurrentDate;

    /**
     * 解析JavaBean
     */
    private AnswerChallengeListParseBean mAnswerChallengeListParseBean;
    /**
     * Index of the selected type 1 tab. setECTagChecked stores it, and refresh and the header rank
     * click read it. It returns to 0 each time the tabs are rebuilt.
     */
    private int mAnswerChallengeTagPosition = 0;

    private View mEmptyView;

    @Override
    protected int setResource() {
        return R.layout.fragment_exercise_challenge_detail;
    }

    /**
     * Takes the refresh layout and the list out of the Pull2RefreshLayout wrapper, then sets up
     * the header bar and the height of its status placeholder.
     */
    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();

        initStatuesBar();
        initStatuesBarHeight();
    }

    /**
     * Order matters here. initBundleData sets mType, which the next four calls branch on.
     * initRecyclerView creates the header label that initListener hooks for type 1, so swapping
     * those two would reach a null label.
     */
    @Override
    protected void initOther() {
        super.initOther();
        initBundleData();
        initPageStatues();
        initRecyclerView();
        initListener();
        getDataFormNet(1);
    }

    /**
     * function：getDataFormNet（page）
     *
     * @param defaultPageNum
     */
    private void getDataFormNet(int defaultPageNum) {
        // Shows the progress dialog and calls the fetch for the current type; the fetch callbacks
        // dismiss the dialog. Any other type fetches nothing and closes the dialog at once. Only
        // the 攻擂 request sends defaultPageNum.
        showProgressDialog("");
        if (mType == 0) {     //攻擂
            getGongLieListFromNet(defaultPageNum);
        } else if (mType == 1) {//答题闯关
            getAnswerChallengeFromNet();
        } else if (mType == 2) {//人机对战
            getFightComputerListFromNet(defaultPageNum);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * function：initExerciseChallengeTag
     */
    private void initExerciseChallengeTag() {
        // Rebuilds the tab row from mAnswerChallengeListParseBean, which must be set first. Old
        // tabs are removed before the null check, so a response without a group list leaves the
        // row empty.
        mLlAnswerCheckPosints.removeAllViews();
        mTagStrList = new ArrayList<>();
        if (mAnswerChallengeListParseBean.getData().getChuangguanlist() == null) return;
        for (int i = 0; i < mAnswerChallengeListParseBean.getData().getChuangguanlist().size(); i++) {
            // Each caption is the group name with every match of the knowledge_big_chanllenge
            // string removed. replaceAll treats that string as a regular expression.
            mTagStrList.add(mAnswerChallengeListParseBean.getData().getChuangguanlist().get(i).getChuangguanGroup()
                    .getChallengeGroup().getName().replaceAll(getResources().getString(R.string.knowledge_big_chanllenge),""));
        }
        for (int i = 0; i < mTagStrList.size(); i++) {
            // Each tab is x218 wide and fills the row's height. Tabs after the first get an x2
            // left gap, so the first tab sits flush.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x218), LinearLayout.LayoutParams.MATCH_PARENT);
            TextView textView = (TextView) View.inflate(getActivity(), R.layout.item_textview, null);
            textView.setText(mTagStrList.get(i));
            if (i > 0) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x2);
            }
            // Copied into a final local so each listener keeps its own index. A click restyles the
            // tabs first, which also records the index, and then shows that group.
            final int tagPosition = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setECTagChecked(tagPosition);
                    onAnswerChallengeTagClick(tagPosition);
                }
            });
            textView.setLayoutParams(layoutParams);
            // Stops adding tabs if the fragment loses its activity partway through.
            if (getActivity() == null) break;
            mLlAnswerCheckPosints.addView(textView);
            // Runs after every addition, so the shapes are recomputed against the current child
            // count. When the loop completes, the first tab is selected and
            // mAnswerChallengeTagPosition is 0.
            setECTagChecked(0);
        }
    }

    /**
     * Sets the header title and description for mType, always sets the right-hand text to 规则说明,
     * and shows only that type's row. Type 0 shows mLlGonglei and today's date. Type 1 shows the
     * tab row and mHs. Type 2 shows the difficulty row and fills mTagList with its labels in the
     * order simple, normal, difficult. Any other type leaves title and description empty and hides
     * all three rows.
     */
    private void initPageStatues() {
        mTagList = new ArrayList<>();
        String titleTxt = "";
        String titleDesc = "";
        String headRightTxt = "规则说明";
        Boolean isFirstLlVisible = false;
        Boolean isSecLlVisible = false;
        Boolean isThirdLlVisible = false;
        mCurrentDate = Calendar.getInstance();
        if (mType == 0) {//攻擂
            titleTxt = "我要攻擂";
            titleDesc = "时政知识,每周一擂";
            isFirstLlVisible = true;
            isSecLlVisible = !isFirstLlVisible;
            isThirdLlVisible = !isFirstLlVisible;
            mTvDate.setText(DateUtils.getCalendarStr(mCurrentDate));
        } else if (mType == 1) {//答题闯关
            titleTxt = "答题闯关";
            titleDesc = "专业知识大闯关";
            isFirstLlVisible = false;
            isSecLlVisible = true;
            isThirdLlVisible = !isSecLlVisible;
        } else if (mType == 2) {//人机对战
            titleTxt = "人机对战";
            titleDesc = "对抗游戏帮助提高";
            isFirstLlVisible = false;
            isSecLlVisible = false;
            isThirdLlVisible = true;
            mTagList.add(mTvSimple);
            mTagList.add(mTvNormal);
            mTagList.add(mTvDifficult);
        }
        mTvTitle.setText(titleTxt);
        mTvRight.setText(headRightTxt);
        mTvDesc.setText(titleDesc);
        mLlGonglei.setVisibility(isFirstLlVisible ? View.VISIBLE : View.GONE);
        mLlAnswerCheckPosints.setVisibility(isSecLlVisible ? View.VISIBLE : View.GONE);
        mHs.setVisibility(isSecLlVisible ? View.VISIBLE : View.GONE);
        mLlFightComputer.setVisibility(isThirdLlVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the "type" extra, which gives -1 when the extra is absent; -1 matches none of 0, 1 or
     * 2 in initPageStatues or getDataFormNet.
     */
    private void initBundleData() {
        if (getActivity().getIntent() != null) {
            mType = getActivity().getIntent().getIntExtra("type", -1);
        }
    }

    /**
     * Types 0 and 2 get a vertical list with a divider and no header. Type 1, and any other value,
     * gets a three-column grid with the header that onAnswerChallengeTagClick fills. Every type
     * uses the same none_gonglei empty view. The load-more listener is set for all types, but only
     * type 0 opens load-more.
     */
    private void initRecyclerView() {
        mDataList = new ArrayList<>();
        if (mType == 0 || mType == 2) {
            LinearLayoutManager fullyLinearLayoutManager = new LinearLayoutManager(getActivity());
            fullyLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRv.setLayoutManager(fullyLinearLayoutManager);
            if (mType == 0) {
                mContentAdapter = new GongleiAdapter(mDataList);
            } else {
                mContentAdapter = new FightComputerAdapter(mDataList);
            }
            mContentAdapter.openLoadAnimation(1);
            // 16 matches the pageSize sent in the 攻擂 request, so a full page is what triggers the
            // next load-more. Only the 攻擂 list is paged.
            mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, mType == 0);
            mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater,mRv,R.mipmap.img_none_collection,R.string.none_gonglei));
            mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));
            DividerLine dividerLine = new DividerLine(1, Boolean.valueOf(false));//设置分割线方向
            dividerLine.setSize(2);//设置分割线高度
            dividerLine.setColor(0xfff3f3f3);             //浅灰色分割线
            mRv.addItemDecoration(dividerLine);
        } else {
            GridLayoutManager fullGridLayoutManager = new GridLayoutManager(getActivity(), 3);
            fullGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRv.setLayoutManager(fullGridLayoutManager);//设置为一个3列的纵向网格布局
            mContentAdapter = new ExerciseChallengeAdapter(mDataList);
            mContentAdapter.openLoadAnimation(1);
            mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater,mRv,R.mipmap.img_none_collection,R.string.none_gonglei));
            mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater,mRv));
            mHeaderView = View.inflate(getActivity(), R.layout.layout_header_exercise_challenge, null);
            mTvAnswerChallengeTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
            mTvAnswerChallengeDesc = (TextView) mHeaderView.findViewById(R.id.tv_header_desc);
            mTvAnswerChallengeRank = (TextView) mHeaderView.findViewById(R.id.tv_header_rank);
            mContentAdapter.addHeaderView(mHeaderView);
        }
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mContentAdapter.setOnRecyclerViewItemChildClickListener(this);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    /**
     * The right button shows text only, with its icon hidden; its click opens the rules screen.
     * Both bars are made transparent.
     */
    private void initStatuesBar() {
        mRlBack.setVisibility(View.VISIBLE);
        mRlStatues.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRlRight.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
    }

    private void initStatuesBarHeight() {
        // From KitKat on, the placeholder above the title bar is sized to the system status bar
        // height and shown. On older versions it keeps the height and visibility from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRlStatues.getLayoutParams();
            lp.height = getStatusBarHeight();
            mRlStatues.setLayoutParams(lp);
            mRlStatues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves mCurrentDate back one day and shows it. No request is made, so the list stays as it
     * is.
     */
    @OnClick(R.id.rl_left_container)
    void onRlLeftArrowClick(View v) {
        mCurrentDate = DateUtils.getBeforeDay(mCurrentDate);//前一天
        mTvDate.setText(DateUtils.getCalendarStr(mCurrentDate));
    }

    /**
     * Moves mCurrentDate forward one day and shows it, again without a request.
     */
    @OnClick(R.id.rl_right_container)
    void onRlRightArrowClick(View v) {
        mCurrentDate = DateUtils.getAfterDay(mCurrentDate);//后一天
        mTvDate.setText(DateUtils.getCalendarStr(mCurrentDate));
    }

    /**
     * The difficulty labels only change style: indices 0, 1 and 2 match their order in mTagList.
     * The list itself is not filtered.
     */
    @OnClick(R.id.tv_simple)
    void onTvSimpleClick(View v) {
        setTagChecked(0);
    }

    @OnClick(R.id.tv_normal)
    void onTvNormalClick(View v) {
        setTagChecked(1);
    }

    @OnClick(R.id.tv_difficult)
    void onTvDifficultClick(View v) {
        setTagChecked(2);
    }

    /**
     * mTvAnswerChallengeRank exists only for type 1, hence the guard.
     */
    private void initListener() {
        mSrl.setOnRefreshListener(this);
        if (mType == 1) {
            mTvAnswerChallengeRank.setOnClickListener(this);
        }
    }

    @OnClick(R.id.rl_headed_left)
    void onBackClick(View v) {
        finish();
    }

    /**
     * Opens the rules screen with "type" 2, the screen kind in "type_detail", and a title made of
     * a per-type prefix followed by the rule_instruction string. For type 2, for example, the
     * title is the fight_with_computer text followed by the rule_instruction text. The content is
     * null if no response has succeeded yet.
     */
    @OnClick(R.id.rl_headed_right_first)
    void onRlRightClick(View v) {
        Bundle bundle = new Bundle();
        String title = getResources().getString(R.string.rule_instruction);
        if (mType == 0) {
            title = getResources().getString(R.string.am_gonging_to_accept_challenge) + title;
        } else if (mType == 1) {
            title = getResources().getString(R.string.answer_questions_and_fight) + title;
        } else if (mType == 2) {
            title = getResources().getString(R.string.fight_with_computer) + title;
        }
        bundle.putInt("type", 2);
        bundle.putInt("type_detail", mType);
        bundle.putString("title", title);
        bundle.putString("content", mRuleContent);
        startActivityWithData(CommenIntroduceActivity.class, bundle);
    }

    /**
     * function：onAnswerChallengeTagClick
     *
     * @param position
     */
    private void onAnswerChallengeTagClick(int position) {
        // Shows the group at position from the cached response. The header gets its name and a
        // line such as 共有5个关卡,已有12人成功闯关 for five levels and twelve students, and the grid is
        // replaced by that group's levels. It does nothing without a non-empty cached list, and
        // position must be below the list's size.
        if (mAnswerChallengeListParseBean == null || mAnswerChallengeListParseBean.getData().getChuangguanlist() == null
                || mAnswerChallengeListParseBean.getData().getChuangguanlist().size() == 0) return;
        ChuangguanlistBean chuangguanlistBean = mAnswerChallengeListParseBean.getData().getChuangguanlist().get(position);
        mTvAnswerChallengeTitle.setText(chuangguanlistBean.getChuangguanGroup().getChallengeGroup().getName());
        mTvAnswerChallengeDesc.setText("共有" + chuangguanlistBean.getChuangguanGroup().getGuanQiaNum()
                + "个关卡,已有" + chuangguanlistBean.getChuangguanGroup().getGroupStudentNum() + "人成功闯关");
        mContentAdapter.setNewData(chuangguanlistBean.getGuanqiaList());
    }


    @Override
    public void onRefresh() {
        // Resets paging and removes footers such as the no-more-data view added by the 攻擂 fetch.
        // Type 1 redraws the selected tab from the cached response without a request and stops the
        // spinner itself. Type 0 reloads page 1, and every other type goes to the 人机对战 fetch.
        mCurrentPage = 1;
        mContentAdapter.removeAllFooterView();
        if (mType == 0) {
            getGongLieListFromNet(mCurrentPage);
        } else if (mType == 1) {
            onAnswerChallengeTagClick(mAnswerChallengeTagPosition);
            mSrl.setRefreshing(false);
        } else {
            getFightComputerListFromNet(mCurrentPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Only type 0 opened load-more. mCurrentPage was already advanced by the previous
        // successful page, so it is 2 after the first load.
        getGongLieListFromNet(mCurrentPage);
    }

    /**
     * Only the type 1 grid reacts to whole-item clicks. A locked level is ignored; an open one
     * starts the fight screen with its group id under Constant.ID and its own id as challengeId.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mType == 1) {//答题类型
            GuanqiaListBean guanqiaListBean = (GuanqiaListBean) mContentAdapter.getItem(position);
            if (!guanqiaListBean.isCanChallenge())return;
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            bundle.putInt(Constant.ID, guanqiaListBean.getChallenge().getChallenge_group_id());
            bundle.putInt("challengeId", guanqiaListBean.getChallenge().getId());
            startActivityWithData(GongLeiFightingActivity.class, bundle);
        }
    }

    /**
     * Receives the clicks from the OnItemChildClickListener instances the list adapters attach.
     * tv_start opens the fight screen with the 攻擂 id for type 0, or with the level id and the
     * whole parcelable bean for type 2. tv_rank opens ranking kind 1 for a 攻擂 the student has
     * joined; when join_flag is 0 it only shows a toast.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {//攻擂或排行榜
            case R.id.tv_start://攻擂或人机对战
                if (mType == 0) {//攻擂
                    LeitaiListBean leitaiListBean = (LeitaiListBean) baseQuickAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putInt(Constant.ID, leitaiListBean.getLeiTai().getId());
                    startActivityWithData(GongLeiFightingActivity.class, bundle);
                } else if (mType == 2) {//人机对战
                    DuiKangListBean duiKangListBean = (DuiKangListBean) baseQuickAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType);
                    bundle.putInt(Constant.ID, duiKangListBean.getDuikangLevel().getId());
                    bundle.putParcelable("data", duiKangListBean);
                    startActivityWithData(GongLeiFightingActivity.class, bundle);
                }
                break;
            case R.id.tv_rank:
                if (mType == 0) {
                    LeitaiListBean leitaiListBean = (LeitaiListBean) baseQuickAdapter.getItem(position);
                    if (leitaiListBean.getJoin_flag() == 0) {
                        showToast(getResources().getString(R.string.you_have_not_join_gonglei));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("leitaiId", leitaiListBean.getLeiTai().getId());
                    startActivityWithData(RankingListActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Only the type 1 header rank label is wired here. It needs a cached, non-empty group list,
     * then opens ranking kind 2 for the group at mAnswerChallengeTagPosition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//排行榜
            case R.id.tv_header_rank:
                if (mType == 1) {
                    if (mAnswerChallengeListParseBean == null)
                        return;
                    List<ChuangguanlistBean> chuangguanlist = mAnswerChallengeListParseBean.getData().getChuangguanlist();
                    if (chuangguanlist == null || chuangguanlist.size() == 0)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("groupId", chuangguanlist.get(mAnswerChallengeTagPosition).getChuangguanGroup().getChallengeGroup().getId());
                    startActivityWithData(RankingListActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * function：得到答题闯关列表数据
     */
    private void getAnswerChallengeFromNet() {
        // Fetches all 答题闯关 groups for the cached student id in a single request, with no paging.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/chuangGuanList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<AnswerChallengeListParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Returns early once the fragment has left its activity, so nothing below
                        // touches the views.
                        if (getActivity() == null) return;
                        mSrl.setRefreshing(false);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(AnswerChallengeListParseBean response) {
                        if (getActivity() == null) return;
                        // error_code is compared as the string "0". Any other value shows the
                        // server message and keeps the previous data.
                        if (response.getError_code().equals("0")) {
                            // Stored before initExerciseChallengeTag, which reads it. The rebuild
                            // also resets the selection to tab 0, which matches the
                            // onAnswerChallengeTagClick(0) that follows.
                            mAnswerChallengeListParseBean = response;
                            initExerciseChallengeTag();
                            mRuleContent = response.getData().getRule();
                            onAnswerChallengeTagClick(0);
                        } else {
                            showToast(response.getMsg());
                        }
                        mSrl.setRefreshing(false);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * function：得到攻擂列表数据
     */
    private void getGongLieListFromNet(final int pageNum) {
        // Requests one page of 攻擂 rounds for the cached student, with DEFAULT_PAGE_SIZE rows per
        // page.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/leitaiList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<GongLeiListParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) return;
                        mSrl.setRefreshing(false);
                        dismissProgressDialog();
                        // On failure, only a load-more call (page above 1) has a pending load-more
                        // to close; for page 1 the spinners are simply stopped.
                        if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                    }

                    @Override
                    public void onResponse(GongLeiListParseBean response) {
                        if (getActivity() == null) return;
                        if (response.getError_code().equals("0")) {
                            mRuleContent = response.getData().getRule();
                            // Page 1 replaces the list; the first load and refresh both use it.
                            // Later pages are appended. An empty later page closes load-more and
                            // adds the no-more-data footer, which onRefresh removes.
                            if (pageNum == 1) {
                                mContentAdapter.setNewData(response.getData().getLeitaiList());
                            } else {
                                if (response.getData().getLeitaiList() != null && response.getData().getLeitaiList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getLeitaiList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    View noMoreDataView = ViewUtils.getNoMoreDataView(inflater,mRv);
                                    mContentAdapter.addFooterView(noMoreDataView);
                                }
                            }
                            // Advanced after every successful reply, including an empty page: page
                            // 1 leaves it at 2, and the next load-more asks for page 2 and leaves
                            // it at 3. A failed or rejected reply leaves it unchanged, so the same
                            // page is requested again.
                            mCurrentPage++;
                        } else {
                            showToast(response.getMsg());
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        mSrl.setRefreshing(false);
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * function：得到人机对抗列表数据
     */
    private void getFightComputerListFromNet(final int pageNum) {
        // Fetches the whole 人机对战 level list in one request. A successful reply replaces the
        // adapter data and updates the rule text.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/fightWithRobot")
                .tag(this)
                .build()
                .execute(new GenericsCallback<FightWithCpParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) return;
                        dismissProgressDialog();
                        mSrl.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(FightWithCpParseBean response) {
                        if (getActivity() == null) return;
                        // Any non-zero error_code shows the server message and keeps the current
                        // list.
                        if (response.getError_code().equals("0")) {
                            mRuleContent = response.getData().getRule();
                            mContentAdapter.setNewData(response.getData().getDuiKangList());
                        } else {
                            showToast(response.getMsg());
                        }
                        dismissProgressDialog();
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * function：getExerciseChallengeListFromNet
     *
     * @param pageNum
     */
    private void getExerciseChallengeListFromNet(final int pageNum) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/challenge/leitaiList")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<GongLeiListParseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) return;
                        mSrl.setRefreshing(false);
                        dismissProgressDialog();
                        if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                    }

                    @Override
                    public void onResponse(GongLeiListParseBean response) {
                        if (getActivity() == null) return;
                        if (response.getError_code().equals("0")) {
                            if (pageNum == 1) {
                                mContentAdapter.setNewData(response.getData().getLeitaiList());
                            } else {
                                if (response.getData().getLeitaiList() != null && response.getData().getLeitaiList().size() != 0) {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getLeitaiList(), true);
                                } else {
                                    mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                    View noMoreDataView = ViewUtils.getNoMoreDataView(inflater,mRv);
                                    mContentAdapter.addFooterView(noMoreDataView);
                                }
                            }
                            mCurrentPage++;
                        } else {
                            showToast(response.getMsg());
                            if (pageNum > 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        dismissProgressDialog();
                        mSrl.setRefreshing(false);
                    }
                });
    }

    /**
     * Highlights the tab at position and records it. The shape depends on where the tab sits in
     * the row: the first child uses the left-rounded shape, the last uses the right-rounded one,
     * and the others use a rectangle. Each shape has a white24 variant for the selected tab and a
     * white8 variant for the rest. With four tabs and position 2 this gives left/white8,
     * rectangle/white8, rectangle/white24, right/white8. A single tab takes the left-rounded
     * shape.
     */
    private void setECTagChecked(int position) {
        mAnswerChallengeTagPosition = position;
        int childCount = mLlAnswerCheckPosints.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) mLlAnswerCheckPosints.getChildAt(i);
            if (i == 0) {
                if (position == i) {
                    textView.setBackgroundResource(R.drawable.shape_round_left_bg_white24_r29);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_round_left_bg_white8_r29);
                }
            } else if (i > 0 && i < (childCount - 1)) {
                if (position == i) {
                    textView.setBackgroundResource(R.drawable.shape_retangel_bg_white24_r29);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_retangel_bg_white8_r29);
                }
            } else {
                if (position == i) {
                    textView.setBackgroundResource(R.drawable.shape_round_right_bg_white24_r29);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_round_right_bg_white8_r29);
                }
            }
        }
    }

    /**
     * Styles the type 2 difficulty labels that initPageStatues puts in mTagList, and returns at
     * once when the list is empty. The chosen label gets the green circle and the others lose
     * their background.
     */
    private void setTagChecked(int position) {
        if (mTagList == null || mTagList.size() == 0) return;
        for (int i = 0; i < mTagList.size(); i++) {
            TextView textView = mTagList.get(i);
            if (mType == 1) {//答题
                if (i == 0) {
                    if (position == i) {
                        textView.setBackgroundResource(R.drawable.shape_round_left_bg_white24_r29);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_round_left_bg_white8_r29);
                    }
                } else if (i == 1) {
                    if (position == i) {
                        textView.setBackgroundResource(R.drawable.shape_retangel_bg_white24_r29);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_retangel_bg_white8_r29);
                    }
                } else if (i == 2) {
                    if (position == i) {
                        textView.setBackgroundResource(R.drawable.shape_round_right_bg_white24_r29);
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_round_right_bg_white8_r29);
                    }
                }
            } else if (mType == 2) {//人机对抗

                if (position == i) {
                    textView.setBackgroundResource(R.drawable.shape_circle_bg_graeen1_r44);
                } else {
                    textView.setBackgroundDrawable(null);
                }
            }
        }
    }

    public int getmType() {
        return mType;
    }

    /**
     * initBundleData overwrites any value set here whenever the host activity has an intent.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. An identifier of 0 means the
     * dimension was not found, and 0 is returned.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Cancels every request sent with .tag(this) before the view is torn down. Any callback that
     * still arrives is stopped by its getActivity check.
     */
    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * function：ExerciseChallengeAdapter
     */
    public class ExerciseChallengeAdapter extends BaseQuickAdapter {

        public ExerciseChallengeAdapter(List data) {
            super(R.layout.item_exercise_challenge, data);
        }

        /**
         * Grid cell for one level. A locked level shows only the lock icon. An open level shows
         * its container with the level number and uses its right rate as the progress of rb.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            GuanqiaListBean guanqiaListBean = (GuanqiaListBean) item;
            baseViewHolder
                    .setVisible(R.id.iv_lock,!guanqiaListBean.isCanChallenge())
                    .setVisible(R.id.rl_container,guanqiaListBean.isCanChallenge())
                    .setText(R.id.tv_content, "" + guanqiaListBean.getChallenge().getLevel())
                    .setProgress(R.id.rb, guanqiaListBean.getChallenge().getRight_rate());
        }
    }

    /**
     * function：FightComputerAdapter
     */
    public class FightComputerAdapter extends BaseQuickAdapter {

        public FightComputerAdapter(List data) {
            super(R.layout.item_chanllenge, data);
        }

        /**
         * Picks the robot image by comparing the level name with the simple, normal and difficult
         * strings; a name matching none leaves img at 0. rb shows machine_right_rate divided by 10
         * with integer division, so 85 gives 8. tv_rank is hidden, so only tv_start reaches
         * onItemChildClick.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            DuiKangListBean duiKangListBean = (DuiKangListBean) item;
            String name = duiKangListBean.getDuikangLevel().getName();
            int img = 0;
            if (getResources().getString(R.string.simple).equals(name)) {
                img = R.mipmap.img_robort_simple;
            } else if (getResources().getString(R.string.normal).equals(name)) {
                img = R.mipmap.img_robort_normal;
            } else if (getResources().getString(R.string.difficult).equals(name)) {
                img = R.mipmap.img_robort_difficult;
            }
            baseViewHolder
                    .setText(R.id.tv_title, duiKangListBean.getDuikangLevel().getName())
                    .setText(R.id.tv_desc, "共有" + duiKangListBean.getDuikangLevel().getQuestion_count() +
                            "道题,每题倒计时" + duiKangListBean.getDuikangLevel().getQuestion_limit_time() + "秒")
                    .setImageResource(R.id.iv_img, img)
                    .setVisible(R.id.tv_rank, false)
                    .setVisible(R.id.rb, true)
                    .setProgress(R.id.rb, duiKangListBean.getDuikangLevel().getMachine_right_rate() / 10)
                    .setOnClickListener(R.id.tv_start, new OnItemChildClickListener());
        }
    }

    /**
     * function：GongleiAdapter
     */
    public class GongleiAdapter extends BaseQuickAdapter {

        public GongleiAdapter(List data) {
            super(R.layout.item_chanllenge, data);
        }

        /**
         * The title joins the name and seq_desc with two spaces. Both tv_start and tv_rank are
         * wired to onItemChildClick, where tv_rank is refused while join_flag is 0.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            LeitaiListBean dataBean = (LeitaiListBean) item;
            LeiTaiBean leiTai = dataBean.getLeiTai();
            baseViewHolder
                    .setText(R.id.tv_title, leiTai.getName() + "  " + leiTai.getSeq_desc())
                    .setText(R.id.tv_desc, "共有" + leiTai.getQuestion_limit_count() + "题,已有" + dataBean.getJoinCount()
                            + "人参与")
                    .setImageResource(R.id.iv_img, R.mipmap.img_accept_challenge)
                    .setOnClickListener(R.id.tv_start, new OnItemChildClickListener())
                    .setOnClickListener(R.id.tv_rank, new OnItemChildClickListener());
        }
    }

}
