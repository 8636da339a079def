/*
 * Events that DownloadCallback passes to a download's screen row; a null listener is allowed and
 * is simply skipped.
 */
package com.dalteria.zhongqing.manager.download;

import org.xutils.common.Callback;

import java.io.File;

/**
 * 下载进度的界面回调, 课程和培训资料的 ViewHolder 都实现它
 */
public interface DownloadListener {
    void onWaiting();

    void onStarted();

    void onLoading(long total, long current);

    void onSuccess(File result);

    void onError(Throwable ex, boolean isOnCallback);

    void onCancelled(Callback.CancelledException cex);
}
