/*
 * xUtils table entity that joins a training material's own fields (title, class, publisher, URL,
 * date, type and size) with the transfer state of its download, and implements DownloadRecord. All
 * fields have plain getters and setters. Its field set matches TrainDataListBean, so a record can
 * be copied from that bean and back into it field by field. Transfer fields (state, save path,
 * progress, length and the two flags) live in the same row, so reading one record gives both the
 * material and how far its download got.
 */
package com.dalteria.zhongqing.bean.model;

import com.dalteria.zhongqing.manager.download.DownloadRecord;
import com.dalteria.zhongqing.manager.download.DownloadState;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One training material download, stored by TrainDataDownloadManager in the xUtils database. Its
 * id is the material's id, so a material has at most one record; the other material fields are
 * kept so ObjectTransformUtils can rebuild the TrainDataListBean.
 */
@Table(name = "train_data_download")
public class TrainDataDownloadInfo implements DownloadRecord {

    /**
     * autoGen is false, so xUtils does not assign the key. setId must be called with the material
     * id before saving; otherwise records fall back to the default 0 and collide with one another.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "title")
    private String title;
    @Column(name = "clazz_id")
    private int clazz_id;
    @Column(name = "pub_user_id")
    private int pub_user_id;
    @Column(name = "pub_user_name")
    private String pub_user_name;
    @Column(name = "download_url")
    private String download_url;
    @Column(name = "pub_date")
    private String pub_date;
    /**
     * The same int type code as TrainDataListBean, where 1 means PDF and 2 means Word.
     */
    @Column(name = "type")
    private int type;
    /**
     * Size as text in MB, as on TrainDataListBean. It is separate from fileLength, which is set on
     * its own through setFileLength.
     */
    @Column(name = "size")
    private String size;
    /**
     * Current transfer state, read and written through getState and setState.
     */
    @Column(name = "state")
    private DownloadState state;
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
     * autoResume and autoRename are saved in the row, so the options read back with the record
     * match those last stored.
     */
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClazz_id() {
        return clazz_id;
    }

    public void setClazz_id(int clazz_id) {
        this.clazz_id = clazz_id;
    }

    public int getPub_user_id() {
        return pub_user_id;
    }

    public void setPub_user_id(int pub_user_id) {
        this.pub_user_id = pub_user_id;
    }

    public String getPub_user_name() {
        return pub_user_name;
    }

    public void setPub_user_name(String pub_user_name) {
        this.pub_user_name = pub_user_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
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
}
