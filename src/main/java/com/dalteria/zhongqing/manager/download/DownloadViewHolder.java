/*
 * Base for course download list rows: holds the DownloadInfo the row shows and injects its
 * annotated views once, at construction.
 */
package com.dalteria.zhongqing.manager.download;

import android.view.View;

import com.dalteria.zhongqing.bean.model.DownloadInfo;

import org.xutils.x;

/**
 * 课程下载的界面回调. 子类用 @ViewInject 标注的控件在构造时从 view 中注入.
 */
public abstract class DownloadViewHolder implements DownloadListener {
    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // Injection runs only here; update() only swaps the record and does not inject again.
        x.view().inject(this, view);
    }

    /**
     * 列表复用时换成另一条下载
     */
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
