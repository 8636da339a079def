package com.dalteria.zhongqing.manager.download;

import android.text.TextUtils;

import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;
import com.dalteria.zhongqing.util.LogUtil;

import org.xutils.DbManager;
import org.xutils.common.task.PriorityExecutor;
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
 * 培训资料下载管理, 与 DownloadManager 相同的做法: 记录保存在同一个 xUtils 数据库中, 以资料 id 区分.
 */
public class TrainDataDownloadManager {
    private static final int MAX_DOWNLOAD_THREAD = 2;
    private static TrainDataDownloadManager instance;

    private final String dbName;
    private final DbManager db;
    private final List<TrainDataDownloadInfo> downloadInfoList = new ArrayList<>();
    private final Map<TrainDataDownloadInfo, DownloadCallback<TrainDataDownloadViewHolder>> callbackMap = new HashMap<>();
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);

    private TrainDataDownloadManager(String dbName) {
        this.dbName = dbName;
        db = DownloadManager.getDb(dbName);
        try {
            List<TrainDataDownloadInfo> infos = db.selector(TrainDataDownloadInfo.class).findAll();
            if (infos != null) {
                downloadInfoList.addAll(infos);
            }
        } catch (DbException e) {
            LogUtil.e("TrainDataDownloadManager  " + e.toString());
        }
    }

    public static synchronized TrainDataDownloadManager getInstance() {
        String dbName = DownloadManager.getDbName();
        if (instance == null || !instance.dbName.equals(dbName)) {
            instance = new TrainDataDownloadManager(dbName);
        }
        return instance;
    }

    public TrainDataDownloadInfo searchDownloadInfo(int id) {
        for (TrainDataDownloadInfo info : downloadInfoList) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    public Boolean isExit(int id) {
        return searchDownloadInfo(id) != null;
    }

    /**
     * 加入一份资料的下载; 已有该资料时继续它的下载. 正在下载时只把界面回调换成 viewHolder.
     */
    public void startDownload(TrainDataListBean bean, String url, int id, String fileSavePath, boolean autoResume,
                              boolean autoRename, TrainDataDownloadViewHolder viewHolder) throws DbException {
        TrainDataDownloadInfo downloadInfo = searchDownloadInfo(id);
        if (downloadInfo == null) {
            downloadInfo = new TrainDataDownloadInfo();
            downloadInfo.setId(id);
            downloadInfo.setTitle(bean.getTitle());
            downloadInfo.setClazz_id(bean.getClazz_id());
            downloadInfo.setPub_user_id(bean.getPub_user_id());
            downloadInfo.setPub_user_name(bean.getPub_user_name());
            downloadInfo.setDownload_url(url);
            downloadInfo.setPub_date(bean.getPub_date());
            downloadInfo.setType(bean.getType());
            downloadInfo.setSize(bean.getSize());
            downloadInfo.setFileSavePath(fileSavePath);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setState(DownloadState.WAITING);
            db.save(downloadInfo);
            downloadInfoList.add(downloadInfo);
        }
        start(downloadInfo, viewHolder);
    }

    private void start(TrainDataDownloadInfo downloadInfo, TrainDataDownloadViewHolder viewHolder) throws DbException {
        DownloadCallback<TrainDataDownloadViewHolder> old = callbackMap.get(downloadInfo);
        if (viewHolder == null && old != null) {
            viewHolder = old.viewHolder;
        }
        if (viewHolder != null) {
            viewHolder.trainDataDownloadInfo = downloadInfo;
        }
        if (old != null && old.running) {
            old.viewHolder = viewHolder;
            return;
        }
        downloadInfo.setState(DownloadState.WAITING);
        db.update(downloadInfo);

        RequestParams params = new RequestParams(downloadInfo.getDownload_url());
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        params.setExecutor(executor);
        params.setCancelFast(true);
        DownloadCallback<TrainDataDownloadViewHolder> callback = new DownloadCallback<>(db, downloadInfo, viewHolder);
        callbackMap.put(downloadInfo, callback);
        callback.cancelable = x.http().get(params, callback);
    }

    public void stopDownload(TrainDataDownloadInfo downloadInfo) {
        DownloadCallback<TrainDataDownloadViewHolder> callback = callbackMap.get(downloadInfo);
        if (callback != null && callback.running) {
            callback.running = false;
            callback.cancelable.cancel();
        }
        downloadInfo.setState(DownloadState.STOPPED);
        try {
            db.update(downloadInfo);
        } catch (DbException e) {
            LogUtil.e("TrainDataDownloadManager  " + e.toString());
        }
    }

    /**
     * 删除下载记录及已下载的文件
     */
    public void removeDownload(TrainDataDownloadInfo downloadInfo) throws DbException {
        stopDownload(downloadInfo);
        db.delete(downloadInfo);
        downloadInfoList.remove(downloadInfo);
        callbackMap.remove(downloadInfo);
        if (!TextUtils.isEmpty(downloadInfo.getFileSavePath())) {
            new File(downloadInfo.getFileSavePath()).delete();
        }
    }
}
