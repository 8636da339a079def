/*
 * xUtils table entity for one course download that also implements DownloadRecord. It keeps the
 * transfer fields (state, url, save path, progress, file length, and the resume and rename flags)
 * next to course fields used to show the course offline, such as title, teacher, type, image URL
 * and courseId. Every column has a plain getter and setter, so the code that stores a record
 * decides which fields are filled and when. Reading a row back gives exactly the values last
 * saved, including the course JSON and the pending watch time.
 */
package com.dalteria.zhongqing.bean.model;

import com.dalteria.zhongqing.manager.download.DownloadRecord;
import com.dalteria.zhongqing.manager.download.DownloadState;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One course download, stored by DownloadManager in the xUtils database. courseData is the
 * CourseDetailParseBean JSON, used to show the course offline; watchTimes is the offline study
 * time not yet reported to the server.
 */
@Table(name = "download")
public class DownloadInfo implements DownloadRecord {

    /**
     * Primary key column marked with isId; autoGen is not set, so xUtils' default applies to it.
     */
    @Column(name = "id", isId = true)
    private long id;
    /**
     * Current transfer state, read and written through the DownloadRecord-facing getState and
     * setState.
     */
    @Column(name = "state")
    private DownloadState state;
    @Column(name = "url")
    private String url;
    @Column(name = "fileSavePath")
    private String fileSavePath;
    @Column(name = "progress")
    private int progress;
    /**
     * A long, so lengths above Integer.MAX_VALUE still fit, unlike the int progress column.
     */
    @Column(name = "fileLength")
    private long fileLength;
    /**
     * autoResume and autoRename are stored with the record, so the same options can be read back
     * together with it.
     */
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;
    /**
     * Stored as one text column, so callers must parse it back into the course detail bean
     * themselves.
     */
    @Column(name = "courseData")
    private String courseData;
    /**
     * learningHour and learningNum are strings, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    @Column(name = "learningHour")
    private String learningHour;
    @Column(name = "learningNum")
    private String learningNum;
    @Column(name = "title")
    private String title;
    @Column(name = "teacherName")
    private String teacherName;
    @Column(name = "type")
    private String type;
    @Column(name = "imgUrl")
    private String imgUrl;
    /**
     * Separate from the table key id, and the table places no uniqueness rule on it, so one
     * courseId can appear in several rows unless callers prevent it.
     */
    @Column(name = "courseId")
    private int courseId;
    /**
     * A plain int column changed only through setWatchTimes; callers that add to it must save the
     * record for the new total to persist.
     */
    @Column(name = "watchTimes")
    private int watchTimes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getCourseData() {
        return courseData;
    }

    public void setCourseData(String courseData) {
        this.courseData = courseData;
    }

    public String getLearningHour() {
        return learningHour;
    }

    public void setLearningHour(String learningHour) {
        this.learningHour = learningHour;
    }

    public String getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(String learningNum) {
        this.learningNum = learningNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }
}
