/*
 * xUtils table entity that maps a downloaded image's url to the path of its local file, with an id
 * column as the primary key.
 */
package com.dalteria.zhongqing.bean.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A downloaded course PPT image: its url and the local file it was saved to.
 */
@Table(name = "download_image")
public class DownloadImageInfo {

    /**
     * isId marks this as the primary key. autoGen is left at xUtils' default here, unlike the
     * training material record, which sets it to false.
     */
    @Column(name = "id", isId = true)
    private long id;
    @Column(name = "url")
    private String url;
    @Column(name = "localImagePath")
    private String localImagePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
