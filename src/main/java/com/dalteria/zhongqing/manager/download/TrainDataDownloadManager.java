/*
 * Singleton that keeps training material downloads in the base manager's database and in-memory
 * list, looked up by material id. startDownload builds a WAITING record for a new id, saves it,
 * adds it to the list, then passes it with the view holder to the base start(). getUrl and bind
 * override the base class's methods that give the url and attach a record to a holder.
 */
package com.dalteria.zhongqing.manager.download;

import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;

import org.xutils.ex.DbException;

/**
 * 培训资料下载管理 (见 BaseDownloadManager): 记录保存在与 DownloadManager 同一个 xUtils 数据库中, 以资料 id 区分.
 */
public class TrainDataDownloadManager extends BaseDownloadManager<TrainDataDownloadInfo, TrainDataDownloadViewHolder> {
    private static TrainDataDownloadManager instance;

    private TrainDataDownloadManager(String dbName) {
        super(dbName, TrainDataDownloadInfo.class);
    }

    /**
     * Builds a new singleton whenever getDbName() returns a name other than the current
     * instance's, so each database name gets its own manager. The method is synchronized so two
     * threads cannot both create one.
     */
    public static synchronized TrainDataDownloadManager getInstance() {
        String dbName = getDbName();
        if (instance == null || !instance.dbName.equals(dbName)) {
            instance = new TrainDataDownloadManager(dbName);
        }
        return instance;
    }

    /**
     * Scans the in-memory list and returns the first record with this id, or null when none is
     * loaded.
     */
    public TrainDataDownloadInfo searchDownloadInfo(int id) {
        for (TrainDataDownloadInfo info : downloadInfoList) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * True when a record with this id is already in the list.
     */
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
            // The bean's fields are copied only for a new id; for an existing record, the bean,
            // url, path and flags passed now are not used.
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
            // The record is saved before it is added to the list. A DbException from save
            // therefore leaves the list unchanged, and nothing starts.
            db.save(downloadInfo);
            downloadInfoList.add(downloadInfo);
        }
        start(downloadInfo, viewHolder);
    }

    @Override
    String getUrl(TrainDataDownloadInfo downloadInfo) {
        return downloadInfo.getDownload_url();
    }

    @Override
    void bind(TrainDataDownloadViewHolder viewHolder, TrainDataDownloadInfo downloadInfo) {
        // Points the holder at this record, replacing whatever record it showed before.
        viewHolder.trainDataDownloadInfo = downloadInfo;
    }
}
