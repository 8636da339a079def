/*
 * Holds app-wide fixed settings: list animation type codes, fixed URLs, paging and search sizes,
 * default avatar file names, the database version and local storage folders.
 */
package com.dalteria.zhongqing.constant;

import com.dalteria.zhongqing.util.SDCardUtils;

import java.io.File;

public class Configuration {
    public static final int CUSTOM_RECYCLERVIEW_ANIMATION = 1;//自定义recyclerview动画类型

    public static final int DEFAULT_RECYCLERVIEW_ANIMATION = 1;//默认recyclerview动画类型

    public static final String URL_BAIDU_WEBSITE = "https://www.baidu.com/";
    public static final String NULL_URL = "urlisnull";
    public static final String COMMENT_SHARE_URL = "http://learning.example/";

    public static final int DEFAULT_PAGE_SIZE = 16;
    public static final int DEFAULT_SEARCH_SIZE = 6;
    public static final int DEFAULT_PAGE_NUM = 1;
    public static final String DEFAULT_USER_HEAD_IMG_PREFIX = "dalteria_user_head_img_";
    public static final String DEFAULT_USER_HEAD_IMG_NAME = "dalteria_user_head_img.png";

    public static final int DB_VERSION = 10;
    public static final Boolean DEFAULT_DATABASE_IS_RELATED_WITH_USER = true;

    /**
     * Evaluated once when the class is first loaded, so the SD card path is read at that moment;
     * the images and files folders below are built by appending to this same string.
     */
    public static final String DEFAULT_FILE_DOWNLOAD_DIR = SDCardUtils.getSDCardPath() + "dalteria" + File.separator;
    public static final String DEFAULT_IMG_DIR = DEFAULT_FILE_DOWNLOAD_DIR + "images" + File.separator;
    public static final String DEFAULT_FILE_DIR = DEFAULT_FILE_DOWNLOAD_DIR + "files" + File.separator;

    public static final long CONNECT_TIME_OUT = 5;

}
