/*
 * Shared base for the course and training-material download managers. It keeps download records in
 * an xUtils database and an in-memory list, and runs downloads through xUtils HTTP on a two-thread
 * executor, so later downloads wait their turn. The constructor loads every stored record, and
 * start, stopDownload and removeDownload keep each record's state, its database row and
 * callbackMap in step. Each request gets one DownloadCallback in callbackMap; stopDownload uses it
 * to cancel the request, and start uses it to hand a live request a new listener.
 */
package com.dalteria.zhongqing.manager.download;

import android.text.TextUtils;

import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import org.xutils.DbManager;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 课程和培训资料下载管理共有的部分: 下载记录保存在 xUtils 数据库中(重启后仍在), 同时最多 MAX_DOWNLOAD_THREAD 个任务下载,
 * 其余排队等待.
 */
abstract class BaseDownloadManager<I extends DownloadRecord, H extends DownloadListener> {
    /**
     * With the shared executor below, at most this many requests from one manager run at the same
     * time.
     */
    private static final int MAX_DOWNLOAD_THREAD = 2;

    /**
     * Subclasses compare it with getDbName() to notice that the student has changed.
     */
    final String dbName;
    final DbManager db;
    /**
     * In-memory copy of the stored records of type I; subclasses add to it and removeDownload
     * removes from it.
     */
    final List<I> downloadInfoList = new ArrayList<>();
    /**
     * Latest callback per record, kept after its request ends; its running flag tells start
     * whether a request is still live.
     */
    private final Map<I, DownloadCallback<H>> callbackMap = new HashMap<>();
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);

    BaseDownloadManager(String dbName, Class<I> type) {
        this.dbName = dbName;
        db = getDb(dbName);
        try {
            // A failed read is only logged, which leaves the list empty.
            List<I> infos = db.selector(type).findAll();
            if (infos != null) {
                downloadInfoList.addAll(infos);
            }
        } catch (DbException e) {
            log(e);
        }
    }

    /**
     * 数据库与当前登录的学员关联时, 换了学员就换一个数据库
     */
    static String getDbName() {
        if (Configuration.DEFAULT_DATABASE_IS_RELATED_WITH_USER) {
            // Student id 42, for example, gives "download_42.db".
            return "download_" + UserCountCacheUtil.getCachedStudentId(Application.getmAppContext()) + ".db";
        }
        return "download.db";
    }

    private static DbManager getDb(String dbName) {
        // Registered before the database is opened so that DownloadState columns can be read and
        // written.
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
        return x.getDb(new DbManager.DaoConfig().setDbName(dbName).setDbVersion(Configuration.DB_VERSION));
    }

    void log(Exception e) {
        LogUtil.e(getClass().getSimpleName() + "  " + e.toString());
    }

    /**
     * 下载的链接
     */
    abstract String getUrl(I downloadInfo);

    /**
     * 把界面回调换成这一条下载
     */
    abstract void bind(H viewHolder, I downloadInfo);

    /**
     * 开始或继续一条下载. 正在下载时只把界面回调换成 viewHolder; viewHolder 为 null 时留用原来的.
     */
    void start(I downloadInfo, H viewHolder) throws DbException {
        DownloadCallback<H> old = callbackMap.get(downloadInfo);
        // A null viewHolder keeps the listener of the last request for this record.
        if (viewHolder == null && old != null) {
            viewHolder = old.viewHolder;
        }
        if (viewHolder != null) {
            bind(viewHolder, downloadInfo);
        }
        // A live request is not restarted; it only gets the new listener.
        if (old != null && old.running) {
            old.viewHolder = viewHolder;
            return;
        }
        downloadInfo.setState(DownloadState.WAITING);
        db.update(downloadInfo);

        RequestParams params = new RequestParams(getUrl(downloadInfo));
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        // The shared executor is what caps the number of running downloads.
        params.setExecutor(executor);
        params.setCancelFast(true);
        DownloadCallback<H> callback = new DownloadCallback<>(db, downloadInfo, viewHolder);
        // Registered before the request is sent so stopDownload can find it; cancelable is filled
        // in once get returns.
        callbackMap.put(downloadInfo, callback);
        callback.cancelable = x.http().get(params, callback);
    }

    public void stopDownload(I downloadInfo) {
        DownloadCallback<H> callback = callbackMap.get(downloadInfo);
        if (callback != null && callback.running) {
            // running is cleared before cancelling, so the cancelled request's callbacks skip
            // their state writes and do not overwrite STOPPED below.
            callback.running = false;
            callback.cancelable.cancel();
        }
        // STOPPED is written even when no request was running, and a database error is only
        // logged.
        downloadInfo.setState(DownloadState.STOPPED);
        try {
            db.update(downloadInfo);
        } catch (DbException e) {
            log(e);
        }
    }

    /**
     * 删除下载记录及已下载的文件
     */
    public void removeDownload(I downloadInfo) throws DbException {
        // Stopped first so the request cannot write the row back after it is deleted. If delete
        // throws, the record stays in the list, the map and on disk.
        stopDownload(downloadInfo);
        db.delete(downloadInfo);
        downloadInfoList.remove(downloadInfo);
        callbackMap.remove(downloadInfo);
        // Only the file at the recorded path is removed; without a path no file is deleted.
        if (!TextUtils.isEmpty(downloadInfo.getFileSavePath())) {
            new File(downloadInfo.getFileSavePath()).delete();
        }
    }
}
