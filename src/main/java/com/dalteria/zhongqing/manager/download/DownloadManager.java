/*
 * Manages course video downloads on top of BaseDownloadManager, with one DownloadInfo record per
 * course, found by course id, and lists split by finished state for the download screens.
 * startDownload creates and saves a record the first time a course is added. It also fetches the
 * course's PPT images for offline viewing, then starts or resumes the video. Each image that
 * downloads is stored as a DownloadImageInfo row keyed by url and looked up with getDownloadImage.
 */
package com.dalteria.zhongqing.manager.download;

import android.text.TextUtils;

import com.dalteria.zhongqing.bean.model.DownloadImageInfo;
import com.dalteria.zhongqing.bean.model.DownloadInfo;
import com.dalteria.zhongqing.bean.model.PptListBean;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.util.JsonUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频下载管理 (见 BaseDownloadManager). 新加入的课程同时下载其 PPT 图片, 供离线查看.
 */
public class DownloadManager extends BaseDownloadManager<DownloadInfo, DownloadViewHolder> {
    /**
     * Tied to the database of the student who was current when it was made.
     */
    private static DownloadManager instance;

    private DownloadManager(String dbName) {
        super(dbName, DownloadInfo.class);
    }

    public static synchronized DownloadManager getInstance() {
        String dbName = getDbName();
        // A changed database name means another student, so a new manager is built and loads that
        // student's records. synchronized keeps two threads from building two managers at once.
        if (instance == null || !instance.dbName.equals(dbName)) {
            instance = new DownloadManager(dbName);
        }
        return instance;
    }

    public List<DownloadInfo> getAllDownloadInfos() {
        // A copy, so callers can iterate it while records are added or removed.
        return new ArrayList<>(downloadInfoList);
    }

    public List<DownloadInfo> getDownloadedInfos() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadInfo info : downloadInfoList) {
            // Only FINISHED records; waiting, started, stopped and error records appear in
            // getUnDownloadedInfos.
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
            // Ids are compared as decimal strings, so 42 matches "42" but not "042" or " 42".
            // Returns the first match, or null.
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
            // First stored row for exactly this url; null when there is none or the database
            // fails.
            return db.selector(DownloadImageInfo.class).where("url", "=", url).findFirst();
        } catch (DbException e) {
            log(e);
            return null;
        }
    }

    /**
     * 加入一门课程的下载; 已有该课程时继续它的下载. 正在下载时只把界面回调换成 viewHolder.
     */
    public void startDownload(String courseData, String url, String learningHour, String learningNum, String title,
                              String teacherName, String type, String imgUrl, int courseId, String fileSavePath,
                              boolean autoResume, boolean autoRename, DownloadViewHolder viewHolder) throws DbException {
        // An existing record for the course is reused and the other arguments are ignored; its PPT
        // images are not fetched again.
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
            // Saves the row and writes the generated id back into the record, which later updates
            // rely on.
            db.saveBindingId(downloadInfo);
            downloadInfoList.add(downloadInfo);
            // Images are fetched only for a newly added course.
            downloadPptImages(courseData);
        }
        // This also moves the record to WAITING and saves it.
        start(downloadInfo, viewHolder);
    }

    @Override
    String getUrl(DownloadInfo downloadInfo) {
        return downloadInfo.getUrl();
    }

    @Override
    void bind(DownloadViewHolder viewHolder, DownloadInfo downloadInfo) {
        // Tells the holder which record it shows.
        viewHolder.downloadInfo = downloadInfo;
    }

    /**
     * 继续所有未完成的下载
     */
    public void startAllDownload() throws DbException {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != DownloadState.FINISHED) {
                // null keeps each record's last listener. A database error ends the loop, so later
                // records stay unstarted.
                start(info, null);
            }
        }
    }

    public void resumeDownload(DownloadInfo downloadInfo) {
        try {
            // Same as startAllDownload for one record, except that a database error is only
            // logged.
            start(downloadInfo, null);
        } catch (DbException e) {
            log(e);
        }
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) throws DbException {
        // Saves changes the caller has made to the record itself.
        db.update(downloadInfo);
    }

    /**
     * 下载课程 PPT 中还没有下载过的图片
     */
    private void downloadPptImages(String courseData) {
        // A course JSON without data or without a PPT list fetches nothing.
        CourseDetailParseBean courseDetail = JsonUtils.fromJson(courseData, CourseDetailParseBean.class);
        if (courseDetail == null || courseDetail.getData() == null || courseDetail.getData().getPptList() == null) {
            return;
        }
        for (PptListBean ppt : courseDetail.getData().getPptList()) {
            final String src = ppt.getSrc();
            // Empty sources and images already in the database are skipped.
            if (TextUtils.isEmpty(src) || getDownloadImage(src) != null) {
                continue;
            }
            // These requests do not use the manager's executor, so they take no download slots.
            // They also have no record or callback entry, so stopDownload and removeDownload do
            // not touch them.
            RequestParams params = new RequestParams(src);
            // 不同课程的图片可能同名, 文件名前加上链接的 hash
            params.setSaveFilePath(Configuration.DEFAULT_IMG_DIR + src.hashCode() + "_" + StringUtil.getImgName(src));
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    // A row is written only once the file is saved. A failed image therefore stays
                    // missing and is tried again the next time a new course that uses it is added.
                    DownloadImageInfo imageInfo = new DownloadImageInfo();
                    imageInfo.setUrl(src);
                    imageInfo.setLocalImagePath(result.getAbsolutePath());
                    try {
                        db.saveBindingId(imageInfo);
                    } catch (DbException e) {
                        log(e);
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
