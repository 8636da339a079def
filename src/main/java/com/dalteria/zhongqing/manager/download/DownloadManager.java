package com.dalteria.zhongqing.manager.download;

import android.text.TextUtils;

import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.model.DownloadImageInfo;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.model.PptListBean;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.util.JsonUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import org.xutils.DbManager;
import org.xutils.common.Callback;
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
 * 课程视频下载管理: 下载记录保存在 xUtils 数据库中(重启后仍在), 同时最多 MAX_DOWNLOAD_THREAD 个任务下载,
 * 其余排队等待. 新加入的课程同时下载其 PPT 图片, 供离线查看.
 */
public class DownloadManager {
    private static final int MAX_DOWNLOAD_THREAD = 2;
    private static DownloadManager instance;

    private final String dbName;
    private final DbManager db;
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    private final Map<DownloadInfo, DownloadCallback<DownloadViewHolder>> callbackMap = new HashMap<>();
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);

    private DownloadManager(String dbName) {
        this.dbName = dbName;
        db = getDb(dbName);
        try {
            List<DownloadInfo> infos = db.selector(DownloadInfo.class).findAll();
            if (infos != null) {
                downloadInfoList.addAll(infos);
            }
        } catch (DbException e) {
            LogUtil.e("DownloadManager  " + e.toString());
        }
    }

    /**
     * 数据库与当前登录的学员关联时, 换了学员就换一个数据库
     */
    public static synchronized DownloadManager getInstance() {
        String dbName = getDbName();
        if (instance == null || !instance.dbName.equals(dbName)) {
            instance = new DownloadManager(dbName);
        }
        return instance;
    }

    static String getDbName() {
        if (Configuration.DEFAULT_DATABASE_IS_RELATED_WITH_USER) {
            return "download_" + UserCountCacheUtil.getCachedStudentId(Application.getmAppContext()) + ".db";
        }
        return "download.db";
    }

    static DbManager getDb(String dbName) {
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
        return x.getDb(new DbManager.DaoConfig().setDbName(dbName).setDbVersion(Configuration.DB_VERSION));
    }

    public List<DownloadInfo> getAllDownloadInfos() {
        return new ArrayList<>(downloadInfoList);
    }

    public List<DownloadInfo> getDownloadedInfos() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() == DownloadState.FINISHED) {
                infos.add(info);
            }
        }
        return infos;
    }

    public List<DownloadInfo> getUnDownloadedInfos() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != DownloadState.FINISHED) {
                infos.add(info);
            }
        }
        return infos;
    }

    public DownloadInfo searchDownloadInfo(String courseId) {
        for (DownloadInfo info : downloadInfoList) {
            if (String.valueOf(info.getCourseId()).equals(courseId)) {
                return info;
            }
        }
        return null;
    }

    public boolean isExit(String courseId) {
        return searchDownloadInfo(courseId) != null;
    }

    /**
     * 已下载的 PPT 图片, 没有时为 null
     */
    public DownloadImageInfo getDownloadImage(String url) {
        try {
            return db.selector(DownloadImageInfo.class).where("url", "=", url).findFirst();
        } catch (DbException e) {
            LogUtil.e("DownloadManager  " + e.toString());
            return null;
        }
    }

    /**
     * 加入一门课程的下载; 已有该课程时继续它的下载. 正在下载时只把界面回调换成 viewHolder.
     */
    public void startDownload(String courseData, String url, String learningHour, String learningNum, String title,
                              String teacherName, String type, String imgUrl, int courseId, String fileSavePath,
                              boolean autoResume, boolean autoRename, DownloadViewHolder viewHolder) throws DbException {
        DownloadInfo downloadInfo = searchDownloadInfo(String.valueOf(courseId));
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setCourseData(courseData);
            downloadInfo.setUrl(url);
            downloadInfo.setLearningHour(learningHour);
            downloadInfo.setLearningNum(learningNum);
            downloadInfo.setTitle(title);
            downloadInfo.setTeacherName(teacherName);
            downloadInfo.setType(type);
            downloadInfo.setImgUrl(imgUrl);
            downloadInfo.setCourseId(courseId);
            downloadInfo.setFileSavePath(fileSavePath);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setState(DownloadState.WAITING);
            db.saveBindingId(downloadInfo);
            downloadInfoList.add(downloadInfo);
            downloadPptImages(courseData);
        }
        start(downloadInfo, viewHolder);
    }

    private void start(DownloadInfo downloadInfo, DownloadViewHolder viewHolder) throws DbException {
        DownloadCallback<DownloadViewHolder> old = callbackMap.get(downloadInfo);
        if (viewHolder == null && old != null) {
            viewHolder = old.viewHolder;
        }
        if (viewHolder != null) {
            viewHolder.downloadInfo = downloadInfo;
        }
        if (old != null && old.running) {
            old.viewHolder = viewHolder;
            return;
        }
        downloadInfo.setState(DownloadState.WAITING);
        db.update(downloadInfo);

        RequestParams params = new RequestParams(downloadInfo.getUrl());
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        params.setExecutor(executor);
        params.setCancelFast(true);
        DownloadCallback<DownloadViewHolder> callback = new DownloadCallback<>(db, downloadInfo, viewHolder);
        callbackMap.put(downloadInfo, callback);
        callback.cancelable = x.http().get(params, callback);
    }

    /**
     * 继续所有未完成的下载
     */
    public void startAllDownload() throws DbException {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != DownloadState.FINISHED) {
                start(info, null);
            }
        }
    }

    public void resumeDownload(DownloadInfo downloadInfo) {
        try {
            start(downloadInfo, null);
        } catch (DbException e) {
            LogUtil.e("DownloadManager  " + e.toString());
        }
    }

    public void stopDownload(DownloadInfo downloadInfo) {
        DownloadCallback<DownloadViewHolder> callback = callbackMap.get(downloadInfo);
        if (callback != null && callback.running) {
            callback.running = false;
            callback.cancelable.cancel();
        }
        downloadInfo.setState(DownloadState.STOPPED);
        try {
            db.update(downloadInfo);
        } catch (DbException e) {
            LogUtil.e("DownloadManager  " + e.toString());
        }
    }

    /**
     * 删除下载记录及已下载的文件
     */
    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        stopDownload(downloadInfo);
        db.delete(downloadInfo);
        downloadInfoList.remove(downloadInfo);
        callbackMap.remove(downloadInfo);
        if (!TextUtils.isEmpty(downloadInfo.getFileSavePath())) {
            new File(downloadInfo.getFileSavePath()).delete();
        }
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) throws DbException {
        db.update(downloadInfo);
    }

    /**
     * 下载课程 PPT 中还没有下载过的图片
     */
    private void downloadPptImages(String courseData) {
        CourseDetailParseBean courseDetail = JsonUtils.fromJson(courseData, CourseDetailParseBean.class);
        if (courseDetail == null || courseDetail.getData() == null || courseDetail.getData().getPptList() == null) {
            return;
        }
        for (PptListBean ppt : courseDetail.getData().getPptList()) {
            final String src = ppt.getSrc();
            if (TextUtils.isEmpty(src) || getDownloadImage(src) != null) {
                continue;
            }
            RequestParams params = new RequestParams(src);
            // 不同课程的图片可能同名, 文件名前加上链接的 hash
            params.setSaveFilePath(Configuration.DEFAULT_IMG_DIR + src.hashCode() + "_" + StringUtil.getImgName(src));
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    DownloadImageInfo imageInfo = new DownloadImageInfo();
                    imageInfo.setUrl(src);
                    imageInfo.setLocalImagePath(result.getAbsolutePath());
                    try {
                        db.saveBindingId(imageInfo);
                    } catch (DbException e) {
                        LogUtil.e("DownloadManager  " + e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.e("DownloadManager  PPT 图片下载失败 " + src);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
}
