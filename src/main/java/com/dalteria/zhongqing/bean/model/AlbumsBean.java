/*
 * Data holder for a single album photo, exposing only its URL.
 */
package com.dalteria.zhongqing.bean.model;

public class AlbumsBean {

    private String photo_url;

    public String getPhoto_url() {
        return photo_url;
    }
}
