/*
 * Receives xUtils progress events for one download request. It writes the new state and progress
 * into its record and the database, then passes each event to the current listener, which the
 * manager may swap while the request runs. The running flag is cleared by the manager's
 * stopDownload or by onFinished. Once it is cleared, waiting, start, progress and error events do
 * nothing, while success and cancel events are still passed on.
 */
package com.dalteria.zhongqing.manager.download;

import com.dalteria.zhongqing.util.LogUtil;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

import java.io.File;

/**
 * 把下载进度写入下载记录 (课程或培训资料) 和数据库, 并转给界面
 */
class DownloadCallback<H extends DownloadListener> implements Callback.ProgressCallback<File> {
    private final DbManager db;
    private final DownloadRecord downloadInfo;
    /**
     * Swapped by BaseDownloadManager.start. It may be null, and then only the record is updated.
     */
    H viewHolder;
    /**
     * Set by the manager after the request is made, and used by stopDownload to cancel it.
     */
    Callback.Cancelable cancelable;
    boolean running = true;

    DownloadCallback(DbManager db, DownloadRecord downloadInfo, H viewHolder) {
        this.db = db;
        this.downloadInfo = downloadInfo;
        this.viewHolder = viewHolder;
    }

    /**
     * Every event writes the row. A database error is only logged, and the event still reaches the
     * listener.
     */
    private void save(DownloadState state) {
        downloadInfo.setState(state);
        try {
            db.update(downloadInfo);
        } catch (DbException e) {
            LogUtil.e("DownloadCallback  " + e.toString());
        }
    }

    @Override
    public void onWaiting() {
        if (running) {
            save(DownloadState.WAITING);
            if (viewHolder != null) {
                viewHolder.onWaiting();
            }
        }
    }

    @Override
    public void onStarted() {
        if (running) {
            save(DownloadState.STARTED);
            if (viewHolder != null) {
                viewHolder.onStarted();
            }
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // isDownloading false marks upload progress, which is ignored. The percentage uses long
        // arithmetic: total 200 and current 50 give 25, and an unknown length (0 or less) gives 0.
        if (running && isDownloading) {
            downloadInfo.setFileLength(total);
            downloadInfo.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            save(DownloadState.STARTED);
            if (viewHolder != null) {
                viewHolder.onLoading(total, current);
            }
        }
    }

    @Override
    public void onSuccess(File result) {
        // The saved file's real path and size replace the planned ones, because auto-rename can
        // change the file name.
        downloadInfo.setFileSavePath(result.getAbsolutePath());
        downloadInfo.setFileLength(result.length());
        downloadInfo.setProgress(100);
        save(DownloadState.FINISHED);
        if (viewHolder != null) {
            viewHolder.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (running) {
            LogUtil.e("DownloadCallback  " + ex.toString());
            save(DownloadState.ERROR);
            if (viewHolder != null) {
                viewHolder.onError(ex, isOnCallback);
            }
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        if (viewHolder != null) {
            viewHolder.onCancelled(cex);
        }
    }

    @Override
    public void onFinished() {
        // Called last, after success, error or cancel; from then on start makes a new request
        // instead of only swapping the listener.
        running = false;
    }
}
