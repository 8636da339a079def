/*
 * Data holder for one album date and the list of photos under it, read through getters only.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class AlbumListBean {

    /** 相册日期, 相册详情页标题 ("date") */
    private String date;
    private List<AlbumsBean> albums;

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public String getDate() {
        return date;
    }
}
