/*
 * Shows the teachers or students of one training as an alphabetically indexed list, and can
 * overlay a search fragment over it. The training id and the list type are read from the host
 * activity's intent, and the type picks everything else: which adapter is built, which endpoint is
 * called, and which click handler opens TrainUserInfoActivity. initOther runs a fixed sequence:
 * read the intent, set up the search child, build the adapter, start the request, attach
 * listeners, then wire the search box. When a response arrives, the adapter is filled and, once
 * indexing finishes, a copy of the same list goes to the search fragment. Pending requests are
 * tagged with this fragment and cancelled in onDestroyView.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.TrainUserInfoActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.StudentBean;
import com.dalteria.zhongqing.bean.model.TrainTeachersBean;
import com.dalteria.zhongqing.bean.parsebean.TrainStudentsParseBean;
import com.dalteria.zhongqing.bean.parsebean.TrainTeachersParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

public class TrainUsersFragment extends BaseFragment {

    @Bind(R.id.sv)
    SearchView mSv;
    @Bind(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;

    /**
     * Read from the intent under Constant.TRAINID, -1 when absent, and sent as a string query
     * parameter.
     */
    private int mTrainId;
    /**
     * Kept so the indexing callback can read the student list again after setDatas finishes.
     */
    private TrainStudentsParseBean mTrainStudentParseBean;

    private TrainTeachersParseBean mTrainTeachersParseBean;
    /**
     * 0 selects the teacher list and 1 the student list. Values other than 0 and 1, including the
     * -1 default, match neither branch in any method.
     */
    private int mType;
    /**
     * Child fragment taken from the layout. It receives the type, the full list and each query
     * text.
     */
    TrainUsersSearchFragment mSearchFragment;

    private TeacherAdapter mTeacherAdapter;
    private StudentAdapter mStudentAdapter;
    /**
     * The inner text field of mSv, used to resize the text and change the hint.
     */
    private SearchView.SearchAutoComplete mTvSearch;


    @Override
    protected int setResource() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchView();
    }

    private void initSearchView() {
        // search_src_text is the id of the support SearchView's inner text field. The cast assumes
        // that field is a SearchAutoComplete.
        mTvSearch = (SearchView.SearchAutoComplete) mSv.findViewById(R.id.search_src_text);
        // getDimension returns pixels, so the size unit is given as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        mTvSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.s14));
    }

    @Override
    protected void initOther() {
        super.initOther();
        initData();
        initFragment();
        initIndexableLayout();
        getDataFromNet();
        initListener();
        initSearch();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The cast assumes that the search_fragment container holds a TrainUsersSearchFragment. It
        // must run after initData, or setmType gets the field's default 0.
        mSearchFragment = (TrainUsersSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_fragment);
        mSearchFragment.setmType(mType);
    }

    /**
     * Only the adapter that matches mType exists, so each branch touches only that adapter. Both
     * branches send the same extras ("type" and the serialized entity) to TrainUserInfoActivity.
     */
    private void initListener() {
        if (mType == 0) {
            mTeacherAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<TrainTeachersBean>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, TrainTeachersBean entity) {
                    // Only items with a non-negative original position open the detail screen.
                    if (originalPosition >= 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        bundle.putSerializable("data", entity);
                        startActivityWithData(TrainUserInfoActivity.class, bundle);
                    }
                }
            });
            mTeacherAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
                @Override
                public void onItemClick(View v, int currentPosition, String indexTitle) {

                }
            });
        } else if (mType == 1) {
            mStudentAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<StudentBean>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, StudentBean entity) {
                    if (originalPosition >= 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        bundle.putSerializable("data", entity);
                        startActivityWithData(TrainUserInfoActivity.class, bundle);
                    }
                }
            });
            mStudentAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
                @Override
                public void onItemClick(View v, int currentPosition, String indexTitle) {

                }
            });
        }

    }

    private void initIndexableLayout() {
        // The divider is 2 in size with an opaque ARGB color, and it is added to the RecyclerView
        // inside the layout.
        DividerLine dividerLine = new DividerLine(1, false);
        dividerLine.setSize(2);
        dividerLine.setColor(0xfff3f3f3);
        mIndexableLayout.getRecyclerView().addItemDecoration(dividerLine);

        // Creates only one adapter. The other field stays null, so the code must check mType
        // before using either adapter.
        if (mType == 0) {
            mTeacherAdapter = new TeacherAdapter(getActivity());
            mIndexableLayout.setAdapter(mTeacherAdapter);
        } else if (mType == 1) {
            mStudentAdapter = new StudentAdapter(getActivity());
            mIndexableLayout.setAdapter(mStudentAdapter);
        }
    }

    /**
     * Reads the intent of the host activity, not the fragment's arguments.
     */
    private void initData() {
        if (getActivity().getIntent() != null) {
            mTrainId = getActivity().getIntent().getIntExtra(Constant.TRAINID, -1);
            mType = getActivity().getIntent().getIntExtra("type", -1);

            // Uses mTvSearch, so initSearchView must already have run. For teachers the layout's
            // default hint is kept.
            if (mType == 1) {
                mTvSearch.setHint(R.string.please_input_student_name);
            }
        }
    }

    private void initSearch() {
        // The search overlay starts hidden, so the indexed list is visible until the user types.
        getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        mSv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text that is empty or only whitespace hides the overlay, and any other text
                // shows it. For example, "  " hides it and " a" shows it.
                if (newText.trim().length() > 0) {
                    // Checking isHidden first avoids committing a transaction when the visibility
                    // would not change.
                    if (mSearchFragment.isHidden()) {
                        getChildFragmentManager().beginTransaction()
                                .show(mSearchFragment).commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getChildFragmentManager().beginTransaction()
                                .hide(mSearchFragment).commit();
                    }
                }
                // Passes the untrimmed text on every change, including the empty string after a
                // clear.
                mSearchFragment.bindQueryText(newText);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    private void getDataFromNet() {
        // The dialog is dismissed in the response and error callbacks while the fragment still has
        // an activity.
        showProgressDialog("");
        if (mType == 0) {
            getTrainTeacherListFromNet();
        } else if (mType == 1) {
            getTrainStudentListFromNet();
        }
    }

    private void getTrainStudentListFromNet() {
        // Requests only page 1 with a page size of 100, so at most the first 100 students are
        // loaded. tag(this) lets onDestroyView cancel this request.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/train/trainStudentList")
                .addParams(Constant.TRAINID, mTrainId + "")
                .addParams("pageNumber", "1")
                .addParams("pageSize", "100")
                .tag(this)
                .build().execute(new GenericsCallback<TrainStudentsParseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks can arrive after the fragment is detached. In that case the dialog and
                // views are left alone.
                if (getActivity() != null) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(final TrainStudentsParseBean response) {
                // The response is stored before the attach check, so the field is updated even
                // when the fragment is detached.
                mTrainStudentParseBean = response;
                if (getActivity() != null) {
                    // The error code is compared as a string, and only "0" counts as success. Any
                    // other code shows the server's message as a toast.
                    if (response.getError_code().equalsIgnoreCase("0")) {
                        // setDatas indexes the list, and the search fragment is only given data in
                        // onFinished, after the index is built.
                        mStudentAdapter.setDatas(mTrainStudentParseBean.getData().getTrainStudents(), new IndexableAdapter.IndexCallback<StudentBean>() {
                            @Override
                            public void onFinished(List<StudentBean> datas) {
                                // Rereads the list from the stored response rather than the
                                // callback's datas, and hands over a new ArrayList, so the search
                                // fragment holds its own list object.
                                mSearchFragment.bindDatas(new ArrayList<>(mTrainStudentParseBean.getData().getTrainStudents()));
                            }
                        });
                    } else {
                        showToast(response.getMsg());
                    }
                    // Runs on success and on a server error alike, so the dialog closes whenever a
                    // response arrives while attached.
                    dismissProgressDialog();
                }
            }
        });
    }

    private void getTrainTeacherListFromNet() {
        // The teacher request sends only the training id, with no paging parameters.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/train/trainTeacherList")
                .addParams(Constant.TRAINID, mTrainId + "")
                .tag(this)
                .build().execute(new GenericsCallback<TrainTeachersParseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(final TrainTeachersParseBean response) {
                mTrainTeachersParseBean = response;
                if (getActivity() != null) {
                    if (response.getError_code().equalsIgnoreCase("0")) {
                        mTeacherAdapter.setDatas(mTrainTeachersParseBean.getData().getTrainTeachers(), new IndexableAdapter.IndexCallback<TrainTeachersBean>() {
                            @Override
                            public void onFinished(List<TrainTeachersBean> datas) {
                                // Gives the search fragment its own copy of the teacher list,
                                // taken from the stored response.
                                mSearchFragment.bindDatas(new ArrayList<>(mTrainTeachersParseBean.getData().getTrainTeachers()));
                            }
                        });
                    } else {
                        showToast(response.getMsg());
                    }
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment before the views go away, so callbacks
        // do not run against a destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Inner (non-static) class so it can call getActivity() on the fragment when binding rows.
     */
    public class StudentAdapter extends IndexableAdapter<StudentBean> {

        private LayoutInflater mInflater;

        public StudentAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            // Section headers for students use the same layout as the teacher list.
            View view = mInflater.inflate(R.layout.iten_teacher_index, parent, false);
            return new IndexVH(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.item_student, parent, false);
            return new ContentVH(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            IndexVH vh = (IndexVH) holder;
            vh.tv.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, StudentBean entity) {
            ContentVH vh = (ContentVH) holder;
            vh.mTvName.setText(entity.getName());
            vh.mTvPosition.setText(entity.getPost());
            // The fallback avatar shows the first character of the name, for example "张" for "张三",
            // or a fixed placeholder text when the name is null or empty. Student avatars use the
            // x88/y88 size.
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(), TextUtils.isEmpty(entity.getName()) ? "暂无" : entity.getName().substring(0, 1), R.dimen.x88, R.dimen.y88, R.dimen.x35);
            // The same TextDrawable is passed for both drawable arguments, so it shows whenever no
            // image is displayed.
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), entity.getLittle_img() != null ? entity.getLittle_img() : null, mDefaultTxtDraw, mDefaultTxtDraw, vh.mIvHead);

        }

        private class IndexVH extends RecyclerView.ViewHolder {
            TextView tv;

            public IndexVH(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContentVH extends RecyclerView.ViewHolder {
            TextView mTvName;
            TextView mTvPosition;
            /**
             * Looked up but never filled in for students.
             */
            TextView mTvIntroduce;
            ImageView mIvHead;

            public ContentVH(View itemView) {
                super(itemView);
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPosition = (TextView) itemView.findViewById(R.id.tv_position);
                mTvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
                mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
            }
        }
    }

    /**
     * Works like StudentAdapter, but with the teacher row layout, an introduction line, larger
     * avatars and the photo field.
     */
    public class TeacherAdapter extends IndexableAdapter<TrainTeachersBean> {

        private LayoutInflater mInflater;

        public TeacherAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.iten_teacher_index, parent, false);
            return new IndexVH(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.item_teacher, parent, false);
            return new ContentVH(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            IndexVH vh = (IndexVH) holder;
            vh.tv.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, TrainTeachersBean entity) {
            ContentVH vh = (ContentVH) holder;
            vh.mTvName.setText(entity.getName());
            vh.mTvPosition.setText(entity.getPost());
            // The introduction gets a fixed label in front of it and is shown even when it is
            // empty.
            vh.mTvIntroduce.setText("简介: "+entity.getIntroduction());
            // Teacher avatars use the larger x128/y128 size with the same x35 text size as
            // students.
            TextDrawable mDefaultTxtDraw = ViewUtils.getDefaultDrawble(getActivity(),TextUtils.isEmpty(entity.getName()) ? "暂无" : entity.getName().substring(0, 1), R.dimen.x128, R.dimen.y128, R.dimen.x35);
            ImageLoaderUtil.getInstance().loadImage2Circle(getActivity(), entity.getPhoto() != null ? entity.getPhoto() : null, mDefaultTxtDraw, mDefaultTxtDraw, vh.mIvHead);
        }

        private class IndexVH extends RecyclerView.ViewHolder {
            TextView tv;

            public IndexVH(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContentVH extends RecyclerView.ViewHolder {
            TextView mTvName;
            TextView mTvPosition;
            TextView mTvIntroduce;
            ImageView mIvHead;

            public ContentVH(View itemView) {
                super(itemView);
                mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                mTvPosition = (TextView) itemView.findViewById(R.id.tv_position);
                mTvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
                mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
            }
        }
    }
}
