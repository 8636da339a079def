/*
 * Lets the download code read a record's save path and resume/rename flags, and write back its
 * state, length, progress and path.
 */
package com.dalteria.zhongqing.manager.download;

/**
 * 一条下载记录 (课程或培训资料) 中由下载管理读取和由下载回调写入的部分
 */
public interface DownloadRecord {
    void setState(DownloadState state);

    void setFileLength(long fileLength);

    void setProgress(int progress);

    void setFileSavePath(String fileSavePath);

    String getFileSavePath();

    boolean isAutoResume();

    boolean isAutoRename();
}
