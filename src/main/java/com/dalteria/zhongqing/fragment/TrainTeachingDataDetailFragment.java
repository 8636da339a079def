/*
 * Shows one training document passed in through the activity's intent and drives its download
 * through TrainDataDownloadManager. initOther first loads the intent bean, then uses its id to
 * look up a saved download record. That record decides whether the plain download label or the
 * progress panel is shown, and whether an unfinished download is restarted. The download label and
 * cancel icon start, open, delete or cancel the download, while the inner DownloadItemViewHolder
 * redraws the panel on each download callback. mTrainDataDownloadInfo is shared state that both
 * the fragment and the holder overwrite with fresh lookups.
 */
package com.dalteria.zhongqing.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.manager.download.DownloadState;
import com.dalteria.zhongqing.manager.download.TrainDataDownloadManager;
import com.dalteria.zhongqing.manager.download.TrainDataDownloadViewHolder;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.NetUtils;
import com.dalteria.zhongqing.util.ObjectTransformUtils;
import com.dalteria.zhongqing.util.SDCardUtils;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.Utils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

public class TrainTeachingDataDetailFragment extends BaseFragment {
    /**
     * 下载管理类
     */
    private TrainDataDownloadManager mDownloadManager;
    /**
     * 下载item 信息
     */
    private TrainDataDownloadInfo mTrainDataDownloadInfo;

    /**
     * These package-visible fields are written directly by the paired binder class and set back to
     * null in its unbind.
     */
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.tv_download)
    TextView mTvDownload;
    @Bind(R.id.ll_download_container)
    LinearLayout mLlDownload;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.ll_download_bottom_container)
    LinearLayout mLlDownloadBottom;
    
    /**
     * fragment 数据对象
     */
    private TrainDataListBean mTrainDataListBean;

    @Override
    protected int setResource() {
        return R.layout.fragment_train_teaching_data_detail;
    }

    @Override
    protected void initView() {
        // initDownloadData, the click handlers and the holder all read this field, so it must be
        // set before any of them runs.
        mDownloadManager = TrainDataDownloadManager.getInstance();
        super.initView();
    }

    @Override
    protected void initOther() {
        // Order matters: initDownloadData reads the id from the bean that initData loads, and
        // initDownload branches on the record that initDownloadData finds.
        initData();
        initDownloadData();
        initDownload();
    }
    /**
     * Chooses the first screen state from the saved record. With no record, the label shows the
     * size, e.g. a size of 12 gives "下载  (12MB )". An unfinished record gets a progress holder and
     * is handed back to the manager to resume. A finished record shows the downloaded text.
     */
    private void initDownload() {
        // 数据库中没有数据 ，显示启动下载,下载按钮,(下载大小)
        if (mTrainDataDownloadInfo == null) {
            switch2Downloading(false);
            mTvDownload.setText("下载" + "  (" + mTrainDataListBean.getSize() + "MB )");
        } else {
            // 存在如下载 框 ：下载/暂停和 下载进度条和 删除 ，隐藏正常的下载标签
            if (holder == null) {
                holder = new DownloadItemViewHolder(mLlDownloadBottom,mTrainDataDownloadInfo);
                holder.refresh();
            } else {
                // An existing holder is pointed at the new record and redrawn by its update
                // override.
                holder.update(mTrainDataDownloadInfo);
            }
            // Any state whose value() is below FINISHED's counts as unfinished and is passed back
            // to the manager.
            if(mTrainDataDownloadInfo.getState().value()<DownloadState.FINISHED.value())
            {
                try {
                    // The record's id is turned into an int through its string form, and the
                    // record's own URL, save path and resume and rename flags are reused.
                    mDownloadManager.startDownload(
                            ObjectTransformUtils.transFormTrainDataDownload2TrainDtaListBean(mTrainDataDownloadInfo),
                            mTrainDataDownloadInfo.getDownload_url(),
                            Integer.parseInt("" + mTrainDataDownloadInfo.getId()),
                                            mTrainDataDownloadInfo.getFileSavePath(),
                                            mTrainDataDownloadInfo.isAutoResume(),
                                            mTrainDataDownloadInfo.isAutoRename(),
                                            holder);
                } catch (DbException e) {
                    // A database failure here is only logged.
                    LogUtil.e("******", "添加下载失败");
                }
            }
            else
            {
                switch2Downloading(false);
                mTvDownload.setText(R.string.downloaded);
            }
        }
    }

    /**
     * 查询下载列表里的数据 ，查看是否存在，
     */
    private void initDownloadData() {
        // A null result is read by initDownload and the click handlers as no download record for
        // this id.
        mTrainDataDownloadInfo =mDownloadManager.searchDownloadInfo(mTrainDataListBean.getId());
    }

    /**
     * 传输的资料数据初始化
     */
    private void initData() {
        // The bean comes from the hosting activity's intent extra "data". Its type picks the icon
        // (1 for PDF, 2 for Word), and the size is shown with an MB suffix.
        if (getActivity().getIntent() != null) {
            mTrainDataListBean = (TrainDataListBean) getActivity().getIntent().getSerializableExtra("data");
            int id = -1;
            if (mTrainDataListBean.getType() == 1) {
                id = R.mipmap.img_train_pdf_mid;
            } else if (mTrainDataListBean.getType() == 2) {
                id = R.mipmap.img_train_word_mid;
            }
            mIvImg.setImageResource(id);
            mTvTitle.setText(mTrainDataListBean.getTitle());
            mTvSize.setText(mTrainDataListBean.getSize()+"MB");
        }
    }

    /**
     * 取消点击事件
     */
    @OnClick(R.id.iv_cancel)
    void onIvCancelClick(View v) {
        // Only an unfinished record is cancelled. The transfer is stopped before its record is
        // removed, then the record is looked up again and the plain download label comes back. A
        // finished file is left alone here; it is deleted through the download label's dialog
        // instead.
        if(mTrainDataDownloadInfo!=null&&mTrainDataDownloadInfo.getState()!=DownloadState.FINISHED)
        {
            mDownloadManager.stopDownload(mTrainDataDownloadInfo);
            try {
                mDownloadManager.removeDownload(mTrainDataDownloadInfo);
                initDownloadData();
                mTvDownload.setText("下载" + "  (" + mTrainDataListBean.getSize() + "MB )");
                switch2Downloading(false);
            } catch (DbException e) {
                LogUtil.e("文件删除异常");
            }
        }

    }

    /**
     * 下载按钮点击事件
     *
     * @param view
     */
    @OnClick(R.id.tv_download)
    void onTvDownloadClick(View view) {
        // Checks run in order: storage available, then bean present. After that, a finished record
        // gets an open-or-delete dialog and anything else goes to the new-download path.
        if (!SDCardUtils.isSDCardEnable()) {
            showToast("Sd 卡不可用 无法下载");
        } else if (!isNullOrSelect()) {
            // Without braces, this if governs only the dialog statement, and the else further down
            // pairs with it.
            if(mTrainDataDownloadInfo!=null&&mTrainDataDownloadInfo.getState()== DownloadState.FINISHED)
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.please_select_your_movement)
                    .setItems(new String[]{getResources().getString(R.string.open), getResources().getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                openFile();
                            } else if (which == 1) {
                                if (mTrainDataDownloadInfo != null) {
                                    try {
                                        // Deleting drops the record through the manager and resets
                                        // the screen to the start-download label.
                                        mDownloadManager.removeDownload(mTrainDataDownloadInfo);
                                        initDownloadData();
                                        mTvDownload.setText("下载" + "  (" + mTrainDataListBean.getSize() + "MB )");
                                        switch2Downloading(false);
                                    } catch (DbException e) {
                                        LogUtil.e("文件删除异常");
                                    }
                                }
                            }

                        }
                    })
                    .show();
            else
            {
                // 查询数据库中是否有记录
                Boolean exit = TrainDataDownloadManager.getInstance().isExit(mTrainDataListBean.getId());
                // A record that exists but is not finished also ends here with a toast, so a new
                // download starts only when isExit returns false.
                if (exit) {
                     showToast("已经下载过该资料！");
                } else {
                    // Off Wi-Fi the user must confirm first, and the current network type name is
                    // put into the prompt. The negative listener does nothing, so declining leaves
                    // everything as it was.
                    if (!NetUtils.getCurrentNetworkType(getActivity()).equals("Wi-Fi")) {
                        showDialog("检测到当前使用 " + NetUtils.getCurrentNetworkType(getActivity()) + " 网络 是否开始下载 ?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                valiadateDataAndStartDownload();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else {
                        valiadateDataAndStartDownload();
                    }
                }
            }
        }
    }

    /**
     * Opens the downloaded file in another app with ACTION_VIEW, choosing the MIME type from the
     * ending of the file path.
     */
    private void openFile() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri = Uri.fromFile(new File(mTrainDataDownloadInfo.getFileSavePath()));
        // Suffix lists are tried in order Excel, PDF, PPT, Word, so a path matching several gets
        // the first; anything unmatched is sent with a generic MIME type.
        if (checkEndsWithInStringArray(mTrainDataDownloadInfo.getFileSavePath(), getResources().getStringArray(R.array.fileEndingExcel))) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (checkEndsWithInStringArray(mTrainDataDownloadInfo.getFileSavePath(), getResources().getStringArray(R.array.fileEndingPdf))) {
            intent.setDataAndType(uri, "application/pdf");
        } else if (checkEndsWithInStringArray(mTrainDataDownloadInfo.getFileSavePath(), getResources().getStringArray(R.array.fileEndingPPT))) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (checkEndsWithInStringArray(mTrainDataDownloadInfo.getFileSavePath(), getResources().getStringArray(R.array.fileEndingWord))) {
            intent.setDataAndType(uri, "application/msword");
        } else {
            intent.setDataAndType(uri, "*/*");
        }
        // If no app can handle the type, a toast is shown instead of letting the exception escape.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开该文件的应用");
        }
    }

    /**
     * The progress holder for the bottom panel. initDownload reuses it when present, while
     * valiadateDataAndStartDownload always replaces it.
     */
    DownloadItemViewHolder holder=null;
    /**
     * 启动下载，更新UI以及下载状态
     */
    private void valiadateDataAndStartDownload() {
        try {
            holder=new DownloadItemViewHolder(mLlDownloadBottom,null);
            TrainDataDownloadManager.getInstance().startDownload(mTrainDataListBean, mTrainDataListBean.getDownload_url(), mTrainDataListBean.getId(),
                    Configuration.DEFAULT_FILE_DIR + StringUtil.getVideoNameFromUrl(mTrainDataListBean.getDownload_url()), true, true, holder);
            switch2Downloading(true);
            initDownloadData();
            holder.update(mTrainDataDownloadInfo);
            showToast("加入下载队列成功！");
        } catch (DbException e) {
            switch2Downloading(false);
            showToast("加入下载队列失败！");
            e.printStackTrace();
        }

    }
    

    /**
     * 判断mTrainDataListBean 是否为空
     */
    private boolean isNullOrSelect() {
        // Returns true and shows a toast when no bean was loaded, which stops the download click
        // from going further.
        if (mTrainDataListBean == null) {
            showToast("获取数据为空");
            return true;
        }
        return false;
    }
    /**
     * True when the path ends with any of the given suffixes; an empty array gives false. endsWith
     * is case-sensitive, so ".PDF" does not match ".pdf".
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }

    /**
     * true shows the progress container and cancel icon and hides the download label; false does
     * the reverse.
     */
    private void switch2Downloading(Boolean isDownloading) {
        if (isDownloading) {
            mLlDownload.setVisibility(View.VISIBLE);
            mIvCancel.setVisibility(View.VISIBLE);
            mTvDownload.setVisibility(View.GONE);
        } else {
            mTvDownload.setVisibility(View.VISIBLE);
            mLlDownload.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
        }
    }
    /**
     * The progress panel inside the bottom container. Each download callback, and update, just
     * calls refresh, which reloads the record from the manager and redraws.
     */
    public class DownloadItemViewHolder extends TrainDataDownloadViewHolder{
        @ViewInject(R.id.tv_download_statues)
        TextView tv_download_statues;
        @ViewInject(R.id.tv_download_position)
        TextView tv_download_position;
        @ViewInject(R.id.pb)
        ProgressBar pb;
        public DownloadItemViewHolder(View view, TrainDataDownloadInfo downloadInfo) {
            super(view, downloadInfo);
            // Drawing is attempted at once, but refresh skips all work until the holder has a
            // record.
            refresh();
        }
        @Override
        public void update(TrainDataDownloadInfo downloadInfo) {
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
            // total and current are not used; progress comes from the reloaded record.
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
        public void onCancelled(Callback.CancelledException cex) {
            refresh();
        }

        //刷新界面
        public void refresh() {
            // Nothing is drawn once the fragment is detached or while the holder has no record.
            // The record is reloaded by id and also written to mTrainDataDownloadInfo, so the
            // click handlers see the latest state.
            if (getActivity() != null&&trainDataDownloadInfo!=null) {
                trainDataDownloadInfo = mDownloadManager.searchDownloadInfo(mTrainDataListBean.getId());
                mTrainDataDownloadInfo=trainDataDownloadInfo;

                if (mTrainDataDownloadInfo != null) {
                    LogUtil.e("@@@@@@@@@@@@@@@ #$$$$$$$$ refreshing  "+ trainDataDownloadInfo.toString());
                    // The bar and the position text both come from the reloaded record's progress
                    // and file length; the text reads downloaded MB over total MB.
                    pb.setProgress(trainDataDownloadInfo.getProgress());
                    tv_download_position.setText(Utils.byte2Mb(trainDataDownloadInfo.getFileLength(), trainDataDownloadInfo.getProgress())
                            + "MB/" + Utils.byte2Mb(trainDataDownloadInfo.getFileLength()) + "MB");
                    DownloadState state = trainDataDownloadInfo.getState();
                    // Waiting, started, stopped and error keep the progress panel open with a
                    // matching status. Finished switches back to the label showing the downloaded
                    // text. Any other state shows the status error text in both places.
                    switch (state) {
                        case WAITING:
                            switch2Downloading(true);
                            tv_download_statues.setText(R.string.waiting);
                            break;
                        case STARTED:
                            switch2Downloading(true);
                            tv_download_statues.setText(R.string.downloading);
                            break;
                        case STOPPED:
                            switch2Downloading(true);
                            tv_download_statues.setText(R.string.stopped);
                            break;
                        case ERROR:
                            switch2Downloading(true);
                            tv_download_statues.setText(R.string.download_error);
                            break;
                        case FINISHED:
                            switch2Downloading(false);
                            mTvDownload.setText(R.string.downloaded);
                            break;
                        default:
                            tv_download_statues.setText(R.string.statues_error);
                            switch2Downloading(false);
                            mTvDownload.setText(R.string.statues_error);
                            break;
                    }
                }
            }
        }

    }

}
