/*
 * Lists the courses that `DownloadManager` reports as downloaded, shows how many downloads are
 * still unfinished, and lets the user check rows and delete them. `mDownloadedInfos` and
 * `mStatuesMap` are shared, index for index, by the list adapter, the click handlers and the
 * delete logic. `initData` must rebuild both whenever the list is reloaded. The host activity's
 * header button calls `onRightFirstClick` to toggle edit mode. Each row holder receives download
 * callbacks and redraws its row on every state change.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.DownloadingActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.DownloadViewHolder;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.JsonUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

public class MyDownloadedFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.tv_downloading_num)
    TextView mTvDownloadNum;
    @Bind(R.id.ll_my_download)
    LinearLayout mLlDownload;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * Row order of the adapter; a row's position is also its key in `mStatuesMap`.
     */
    private List<DownloadInfo> mDownloadedInfos;
    private DownloadManager mDownloadManager;

    private Head mHead;
    private DownloadListAdapter mDownloadListAdapter;

    //复选框的状态
    private HashMap<Integer, Boolean> mStatuesMap = new HashMap<>();
    /**
     * Edit mode: while true, rows show check icons and taps toggle them instead of opening the
     * course.
     */
    private Boolean mIsEdit = false;

    @Override
    protected int setResource() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires the host to be `DownloadedActivity`; its header's right text view is
        // reused for the edit/cancel label.
        DownloadedActivity downloadedActivity = (DownloadedActivity) getActivity();
        mHead = downloadedActivity.getmHead();
        mDownloadManager = DownloadManager.getInstance();
        // Relies on the `@Bind` fields, such as `mSrl`, already being assigned by the time
        // `initView` runs.
        mSrl.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R
                .color.holo_orange_light, android.R.color.holo_green_light);
        // Loads the list and the check map before the adapter is created, because the adapter
        // reads both in `getCount` and `getView`.
        initData();
        initDownloadNumLl();
        mDownloadListAdapter = new DownloadListAdapter();
        mListView.setAdapter(mDownloadListAdapter);
        initEmptyView();
        if (mDownloadedInfos != null)
            LogUtil.i("@@@@@@@" + mDownloadedInfos.size());
        else
            LogUtil.i("@@@@@@@ kong ");
    }

    private void initEmptyView() {
        // Shown by the list when the adapter has no rows.
        ViewUtils.setEmptyView(mListView, ViewUtils.getNormalEmptyView(inflater, R.mipmap.img_download_null, R
                .string.none_download));
    }

    private void initDownloadNumLl() {
        // Entries from `getUnDownloadedInfos`; their count appears in the "downloading" row, which
        // is hidden when there are none.
        List<DownloadInfo> downloadInfos = mDownloadManager.getUnDownloadedInfos();
        if (downloadInfos != null && downloadInfos.size() != 0) {
            mTvDownloadNum.setText(downloadInfos.size() + "");
            mLlDownload.setVisibility(View.VISIBLE);
        } else {
            mLlDownload.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Rebuilds the check map with one unchecked entry per position. For example, 3 downloads
        // give {0:false, 1:false, 2:false}.
        mDownloadedInfos = mDownloadManager.getDownloadedInfos();
        mStatuesMap.clear();
        if (mDownloadedInfos != null && mDownloadedInfos.size() != 0) {
            for (int i = 0; i < mDownloadedInfos.size(); i++) {
                mStatuesMap.put(i, false);
            }
        }
    }

    @Override
    protected void initOther() {
        super.initOther();
        mListView.setOnItemClickListener(this);
        mSrl.setOnRefreshListener(this);
    }

    @OnClick(R.id.ll_my_download)
    void onLlDownloadClick(View view) {
        // Request code 0; when that screen returns, `onActivityResult` reloads the list and the
        // unfinished count.
        startActivityForResult(MyDownloadedFragment.this, DownloadingActivity.class, 0);
    }


    @OnClick(R.id.tv_select_all)
    void onTvSelectAllClick(View view) {
        // Works because `initData` keys the map 0 to n-1; with 3 rows, keys 0, 1 and 2 are set to
        // true.
        for (int i = 0; i < mStatuesMap.size(); i++) {
            mStatuesMap.put(i, true);
        }
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    void onTvDeleteClick(View view) {
        // Deletion runs only if at least one row is checked. Entries are looked up by position in
        // the list loaded before deleting. A DbException is printed and reported in the toast,
        // and the loop moves on to the next entry.
        if (mStatuesMap.containsValue(true)) {
            // Set when any single removal fails, so the toast reports failure even if other
            // removals succeeded.
            boolean deleteFailed = false;
            for (Map.Entry<Integer, Boolean> map : mStatuesMap.entrySet()) {
                Boolean value = map.getValue();
                if (value.booleanValue()) {
                    try {
                        mDownloadManager.removeDownload(mDownloadedInfos.get(map.getKey()));
                    } catch (DbException e) {
                        e.printStackTrace();
                        deleteFailed = true;
                    }
                }

            }
            showToast(deleteFailed ? "删除失败！" : "删除成功！");
            // After deleting, the list is reloaded, the check map is rebuilt to match its new
            // length, and edit mode is closed.
            initData();
            resetStatues();
            mDownloadListAdapter.notifyDataSetChanged();
        } else {
            showToast("请选择要删除的课程！");
        }
    }

    private void resetStatues() {
        // Leaves edit mode, hides the select-all/delete bar, and restores the "edit" header label.
        mIsEdit = false;
        mLlBottom.setVisibility(View.GONE);
        mHead.mTvRightText.setText(R.string.edit);
    }


    public void onRightFirstClick() {
        // Does nothing on an empty list. Toggling leaves `mStatuesMap` as it was, so checks made
        // earlier reappear when edit mode is entered again.
        if (mDownloadListAdapter.getCount() != 0) {
            if (!mIsEdit) {
                mHead.mTvRightText.setText(R.string.cancle);
                mLlBottom.setVisibility(View.VISIBLE);
            } else {
                mHead.mTvRightText.setText(R.string.edit);
                mLlBottom.setVisibility(View.GONE);
            }
            mIsEdit = !mIsEdit;
            mDownloadListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.i("点击了。。。" + position);
        if (mIsEdit) {
            // Flips the check state of the tapped position; `mStatuesMap` must hold a key for
            // every row, otherwise unboxing a missing value fails.
            mStatuesMap.put(position, !mStatuesMap.get(position));
            mDownloadListAdapter.notifyDataSetChanged();
        } else {
            // The stored course data is a JSON string of the course detail response, parsed here
            // to get the course fields for the detail screen.
            CourseDetailParseBean bean = JsonUtils.fromJson(mDownloadedInfos.get(position).getCourseData(),
                    CourseDetailParseBean.class);
            CourseDetailParseBean.DataBean beanData = bean.getData();
            startCourseDetailActivity(beanData.getCourseBase().getId() + "", beanData.getCourseBase()
                    .getAssemble_type(), beanData.getCourseBase().getName(), beanData.getCourseBase().getMedia_url
                    ());
        }
    }


    @Override
    public void onRefresh() {
        // The reload is a local read from `DownloadManager`, so the spinner is stopped straight
        // away.
        mSrl.setRefreshing(false);
        initData();
        initDownloadNumLl();
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips the reload when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            initData();
            initDownloadNumLl();
            mDownloadListAdapter.notifyDataSetChanged();
        }
    }

    private class DownloadListAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        /**
         * Read at construction, which happens in `initView`, so it takes the fragment's context at
         * that time.
         */
        private Context mContext = getContext();

        public DownloadListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Reports 0 when the manager returned null, so the list stays empty instead of
            // failing.
            return mDownloadedInfos != null && mDownloadedInfos.size() != 0 ? mDownloadedInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mDownloadedInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DownloadItemViewHolder downloaderViewHolder = null;
            DownloadInfo downloadInfo = mDownloadedInfos.get(position);
            // A new row gets a holder stored in its tag; a recycled row reuses that holder and
            // points it at this position's `DownloadInfo`.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_course_download, null);
                downloaderViewHolder = new DownloadItemViewHolder(convertView,
                        downloadInfo);
                convertView.setTag(downloaderViewHolder);
                downloaderViewHolder.refresh(); // 更新UI显示
            } else {
                downloaderViewHolder = (DownloadItemViewHolder) convertView
                        .getTag();
                downloaderViewHolder.update(downloadInfo);
            }
            // An entry whose state value is below `FINISHED` is handed back to `startDownload`
            // with this row's holder, so its progress callbacks redraw this row.
            if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
                try {
                    mDownloadManager.startDownload(downloadInfo.getCourseData(), downloadInfo.getUrl(),
                            downloadInfo.getLearningHour(), downloadInfo.getLearningNum(), downloadInfo.getTitle(),
                            downloadInfo.getTeacherName(), downloadInfo.getType(), downloadInfo.getImgUrl(),
                            downloadInfo.getCourseId(), downloadInfo.getFileSavePath(),
                            downloadInfo.isAutoResume(), downloadInfo.isAutoRename(), downloaderViewHolder);
                } catch (DbException e) {
                    LogUtil.e("******", "添加下载失败");
                }
            }

            // Check icons appear only in edit mode; the image reflects this position's value in
            // `mStatuesMap`.
            if (mIsEdit) {
                downloaderViewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                downloaderViewHolder.iv_check.setVisibility(View.GONE);
            }
            downloaderViewHolder.iv_check.setImageResource(mStatuesMap.get(position) ? R.mipmap.img_right_white_bg_circle_blue : R.drawable.shape_circle_bg_tran_border_gray_r12);

            return convertView;
        }
    }

    public class DownloadItemViewHolder extends DownloadViewHolder {
        @ViewInject(R.id.iv_check)
        ImageView iv_check;
        @ViewInject(R.id.iv_course)
        ImageView iv_course;
        @ViewInject(R.id.stv_tag)
        SlantedTextView stv_tag;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.tv_learning_hour)
        TextView tv_learning_hour;
        @ViewInject(R.id.tv_learning_num)
        TextView tv_learning_num;
        @ViewInject(R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(R.id.tv_file_size)
        TextView tv_file_size;

        public DownloadItemViewHolder(View view,
                                      DownloadInfo downloadInfo) {
            super(view, downloadInfo);
            refresh();
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            // The base class takes the new info first, so `refresh` reads the entry for the row's
            // current position.
            super.update(downloadInfo);
            refresh();
        }

        @Override
        public void onWaiting() {
            refresh();
        }

        @Override
        public void onStarted() {
            refresh();
        }

        @Override
        public void onLoading(long total, long current) {
            refresh();
        }

        @Override
        public void onSuccess(File result) {
            refresh();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            refresh();
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            refresh();
        }

        /**
         * Fills the row from `downloadInfo`. The teacher falls back to "暂无" when the name is
         * empty, and the file length is converted with `byte2Mb` and given an " MB" suffix.
         */
        public void refresh() {
            tv_learning_hour.setText("学时: " + downloadInfo.getLearningHour());
            tv_learning_num.setText(downloadInfo.getLearningNum() + "人学习");
            stv_tag.setText(Utils.getCourseTypeStr(downloadInfo.getType()));
            tv_title.setText(downloadInfo.getTitle());
            tv_teacher.setText("讲师：" + (TextUtils.isEmpty(downloadInfo.getTeacherName()) ? "暂无" : downloadInfo
                    .getTeacherName()));
            tv_file_size.setText(Utils.byte2Mb(downloadInfo.getFileLength()) + " MB");
            ImageLoaderUtil.getInstance().loadImage(getActivity(), downloadInfo.getImgUrl(), R.mipmap.img_none, R
                    .mipmap.img_none, iv_course);
        }

    }
}
