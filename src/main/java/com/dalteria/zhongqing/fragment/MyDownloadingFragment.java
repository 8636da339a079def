/*
 * Lists the downloads that are not yet finished, lets the user pause or resume one by tapping it,
 * and offers an edit mode for checking rows and removing them together. initView takes the header
 * from the hosting DownloadingActivity, loads the list from DownloadManager through initData, and
 * only then builds the adapter, because getCount and getView read mDownloadingInfos and
 * mStatuesMap directly. Each visible row's holder is passed to startDownload and redraws itself on
 * every download callback; when a download reaches FINISHED the list is reloaded so that row drops
 * out. onRightFirstClick toggles edit mode, and a delete reloads the list and leaves it.
 */
package com.dalteria.zhongqing.fragment;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.haozhang.lib.SlantedTextView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.DownloadingActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.manager.download.DownloadManager;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.DownloadViewHolder;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.Utils;
import com.dalteria.zhongqing.util.ViewUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

public class MyDownloadingFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.ll_my_download)
    LinearLayout mLlDownload;
    @Bind(R.id.tv_downloading_num)
    TextView mTvDownloadNum;
    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * Header of the hosting activity; its right text reads edit or cancel to match mIsEdit.
     */
    private Head mHead;
    private DownloadManager mDownloadManager;
    /**
     * Unfinished downloads as last loaded by initData; may be null, which getCount treats as zero
     * rows.
     */
    private List<DownloadInfo> mDownloadingInfos;
    private DownloadListAdapter mDownloadListAdapter;
    /**
     * Checked flag per row, keyed by position 0 to n-1 in mDownloadingInfos; every initData
     * rebuilds it with all flags false.
     */
    private HashMap<Integer, Boolean> mStatuesMap = new HashMap<>();
    /**
     * True while check icons and the bottom bar are shown; row taps then toggle a flag instead of
     * pausing or resuming.
     */
    private Boolean mIsEdit = false;

    @Override
    protected int setResource() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initView() {
        super.initView();
        // This screen inflates fragment_downloaded but hides its ll_my_download block.
        mLlDownload.setVisibility(View.GONE);
        mSrl.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The cast requires a DownloadingActivity host; any other activity throws
        // ClassCastException here.
        DownloadingActivity downloadingActivity = (DownloadingActivity) getActivity();
        mHead = downloadingActivity.getmHead();
        mDownloadManager = DownloadManager.getInstance();
        initData();
        mDownloadListAdapter = new DownloadListAdapter();
        mListView.setAdapter(mDownloadListAdapter);
        initEmptyView();
        if (mDownloadingInfos != null) {
            LogUtil.i("@@@@@@@" + mDownloadingInfos.size());
        } else {
            LogUtil.i("@@@@@@@ kong ");
        }
    }

    private void initData() {
        mDownloadingInfos = mDownloadManager.getUnDownloadedInfos();
        //初始化状态集合
        mStatuesMap.clear();
        // With a null or empty list the map stays empty, so select-all and delete find nothing.
        if (mDownloadingInfos != null && mDownloadingInfos.size() != 0) {
            for (int i = 0; i < mDownloadingInfos.size(); i++) {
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

    private void initEmptyView() {
        ViewUtils.setEmptyView(mListView, ViewUtils.getNormalEmptyView(inflater, R.mipmap.img_download_null, R.string.none_download));
    }

    @OnClick(R.id.tv_select_all)
    void onTvSelectAllClick(View v) {
        // Relies on keys being exactly 0 to size-1 as initData builds them; for three rows it sets
        // keys 0, 1 and 2 to true.
        for (int i = 0; i < mStatuesMap.size(); i++) {
            mStatuesMap.put(i, true);
        }
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    void onTvDeleteClick(View v) {
        // Map keys are positions in the list loaded by the last initData. Afterwards the list is
        // reloaded and edit mode ends, so stale positions are never reused. A removal that throws
        // is logged and reported in the toast, and the rest still proceed.
        if (mStatuesMap.containsValue(true)) {
            boolean deleteFailed = false;
            for (Map.Entry<Integer, Boolean> entry : mStatuesMap.entrySet()) {
                if (entry.getValue()) {
                    try {
                        mDownloadManager.removeDownload(mDownloadingInfos.get(entry.getKey()));
                    } catch (DbException e) {
                        e.printStackTrace();
                        deleteFailed = true;
                    }
                }
            }
            showToast(deleteFailed ? "删除失败！" : "删除成功！");
            // initData must come before the redraw so getView reads the shorter list and fresh
            // flags rather than positions that were removed.
            initData();
            resetStatues();
            mDownloadListAdapter.notifyDataSetChanged();
        } else {
            showToast("请选择要删除的课程！");
        }

    }

    /**
     * Leaves edit mode without clearing checked flags; onTvDeleteClick has already rebuilt them
     * through initData.
     */
    private void resetStatues() {
        mIsEdit=false;
        mLlBottom.setVisibility(View.GONE);
        mHead.mTvRightText.setText(R.string.edit);
    }

    /**
     * Toggles edit mode only when the list has rows, so the bottom bar never opens over the empty
     * view. Leaving edit mode here keeps the checked flags, so reopening shows the same selection.
     */
    public void onRightFirstClick() {
        if (mDownloadListAdapter.getCount() != 0) {
            if (!mIsEdit) {
                mHead.mTvRightText.setText(R.string.cancle);
                mLlBottom.setVisibility(View.VISIBLE);
            } else {
                mHead.mTvRightText.setText(R.string.edit);
                mLlBottom.setVisibility(View.GONE);
            }
            mIsEdit = !mIsEdit ? true : false;
            // Redraw so every row shows or hides its check icon to match the new mode.
            mDownloadListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter over the fragment's mDownloadingInfos and mStatuesMap; changes made by initData show
     * after notifyDataSetChanged.
     */
    private class DownloadListAdapter extends BaseAdapter {
        private Context mContext;
        private final LayoutInflater mInflater;

        private DownloadListAdapter() {
            mContext = getContext();
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0, which lets ListView show the empty view set in
            // initEmptyView.
            return (mDownloadingInfos != null && mDownloadingInfos.size() != 0) ? mDownloadingInfos.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return mDownloadingInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids change when the list is reloaded.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DownloadInfo downloadInfo = (DownloadInfo) getItem(i);
            DownloadItemViewHolder itemViewHolder;
            if (view == null) {
                view = mInflater.inflate(R.layout.item_course_downloading, null);
                // A new row builds its holder on this position's info and keeps it in the view's
                // tag for reuse.
                itemViewHolder = new DownloadItemViewHolder(view, downloadInfo);
                view.setTag(itemViewHolder);
                itemViewHolder.refresh();
            } else {
                itemViewHolder = (DownloadItemViewHolder) view.getTag();
                // A recycled row keeps its holder and rebinds it to this position's info, which
                // also redraws it.
                itemViewHolder.update(downloadInfo);
            }
            // Only states ordered before FINISHED reach startDownload, which receives this row's
            // holder so its callbacks redraw the row; the call is made each time an unfinished row
            // is drawn.
            if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
                try {
                    mDownloadManager.startDownload(downloadInfo.getCourseData(),
                            downloadInfo.getUrl(),
                            downloadInfo.getLearningHour(),
                            downloadInfo.getLearningNum(),
                            downloadInfo.getTitle(),
                            downloadInfo.getTeacherName(),
                            downloadInfo.getType(),
                            downloadInfo.getImgUrl(),
                            downloadInfo.getCourseId(),
                            downloadInfo.getFileSavePath(),
                            downloadInfo.isAutoResume(),
                            downloadInfo.isAutoRename(),
                            itemViewHolder);
                } catch (DbException e) {
                    // A database error is only logged; the row is still drawn with its current
                    // info.
                    LogUtil.e("******", "添加下载失败");
                }
            }
            if (mIsEdit) {
                itemViewHolder.iv_check.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.iv_check.setVisibility(View.GONE);
            }
            // The icon follows the flag even while hidden; after a tap checks position 2, that row
            // shows the filled blue check.
            itemViewHolder.iv_check.setImageResource(mStatuesMap.get(i) ? R.mipmap.img_right_white_bg_circle_blue : R.drawable.shape_circle_bg_tran_border_gray_r12);
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.i("点击了。。。" + position);
        if (mIsEdit) {
            // Flips the tapped row's flag, e.g. position 1 from false to true, then redraws to
            // show the new icon.
            mStatuesMap.put(position, !mStatuesMap.get(position));
            mDownloadListAdapter.notifyDataSetChanged();
        } else {
            DownloadInfo downloadInfo = mDownloadingInfos.get(position);
            LogUtil.i("downloadInfo  statues" + downloadInfo.getState().toString());

            // WAITING and STARTED are paused, STOPPED and ERROR are resumed; any other state only
            // triggers the redraw below.
            switch (downloadInfo.getState()) {
                case WAITING:
                    mDownloadManager.stopDownload(downloadInfo);
                    break;
                case STARTED:
                    mDownloadManager.stopDownload(downloadInfo);
                    break;
                case STOPPED:
                case ERROR:
                    mDownloadManager.resumeDownload(downloadInfo);
                    break;
            }
            mDownloadListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Pull to refresh only hides the spinner; the list is not reloaded here.
        mSrl.setRefreshing(false);
    }

    /**
     * Row holder for one download; every callback ignores its arguments and redraws from
     * downloadInfo, the info the holder was built on or last updated with.
     */
    public class DownloadItemViewHolder extends DownloadViewHolder {

        @ViewInject(R.id.iv_course)
        ImageView iv_course;
        @ViewInject(R.id.iv_download_indicator)
        ImageView iv_download_indicator;
        @ViewInject(R.id.tv_title)
        TextView tv_title;
        @ViewInject(R.id.stv_tag)
        SlantedTextView stv_tag;
        @ViewInject(R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(R.id.pb)
        ProgressBar pb;
        @ViewInject(R.id.tv_statues)
        TextView tv_statues;
        @ViewInject(R.id.tv_file_size_desc)
        TextView tv_file_size_desc;
        @ViewInject(R.id.tv_learning_hour)
        TextView tv_learning_hour;
        @ViewInject(R.id.tv_learning_num)
        TextView tv_learning_num;
        @ViewInject(R.id.tv_file_size)
        TextView tv_file_size;
        @ViewInject(R.id.iv_check)
        ImageView iv_check;

        public DownloadItemViewHolder(View view, DownloadInfo downloadInfo) {
            super(view, downloadInfo);
            refresh();
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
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

        public void refresh() {
            // Without an attached activity nothing is drawn, since the image load below passes it
            // as context.
            if (getActivity() == null) {
                return;
            }

            tv_learning_hour.setText("学时: " + downloadInfo.getLearningHour());
            tv_learning_num.setText(downloadInfo.getLearningNum() + "人学习");
            stv_tag.setText(Utils.getCourseTypeStr(downloadInfo.getType()));
            tv_title.setText(downloadInfo.getTitle());
            // A missing or empty teacher name shows the placeholder text after the label.
            tv_teacher.setText("讲师：" + (TextUtils.isEmpty(downloadInfo.getTeacherName()) ? "暂无" : downloadInfo.getTeacherName()));
            pb.setProgress(downloadInfo.getProgress());
            // Shows downloaded and total size in MB, both computed by Utils.byte2Mb from file
            // length, the first also from progress.
            tv_file_size_desc.setText(Utils.byte2Mb(downloadInfo.getFileLength(), downloadInfo.getProgress()) + "MB/" + Utils.byte2Mb(downloadInfo.getFileLength()) + "MB");
            ImageLoaderUtil.getInstance().loadImage(getActivity(), downloadInfo.getImgUrl(), R.mipmap.img_none, R.mipmap.img_none, iv_course);
            DownloadState state = downloadInfo.getState();
            switch (state) {
                case WAITING:
                    tv_statues.setText(R.string.waiting);
                    iv_download_indicator.setImageResource(R.mipmap.img_download_downloading);
                    break;
                case STARTED:
                    tv_statues.setText(R.string.downloading);
                    iv_download_indicator.setImageResource(R.mipmap.img_download_downloading);
                    break;
                case STOPPED:
                    tv_statues.setText(R.string.stopped);
                    iv_download_indicator.setImageResource(R.mipmap.img_download_pause);
                    break;
                case ERROR:
                    tv_statues.setText(R.string.download_error);
                    iv_download_indicator.setImageResource(R.mipmap.img_download_pause);
                    break;
                // A finished download leaves the unfinished list: reloading and redrawing removes
                // the row, and initData also clears every checked flag.
                case FINISHED:
                    initData();
                    mDownloadListAdapter.notifyDataSetChanged();
                    break;
                // Any state not listed above gets the error label and pause icon.
                default:
                    tv_statues.setText("状态出错");
                    iv_download_indicator.setImageResource(R.mipmap.img_download_pause);
                    break;

            }
        }
    }

}
