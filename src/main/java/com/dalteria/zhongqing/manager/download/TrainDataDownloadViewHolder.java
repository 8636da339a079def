/*
 * Base for training material download rows: keeps the TrainDataDownloadInfo shown and, when
 * constructed, injects the subclass's annotated views from the row view.
 */
package com.dalteria.zhongqing.manager.download;

import android.view.View;

import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;

import org.xutils.x;

/**
 * 培训资料下载的界面回调. 子类用 @ViewInject 标注的控件在构造时从 view 中注入.
 */
public abstract class TrainDataDownloadViewHolder implements DownloadListener {
    protected TrainDataDownloadInfo trainDataDownloadInfo;

    public TrainDataDownloadViewHolder(View view, TrainDataDownloadInfo trainDataDownloadInfo) {
        this.trainDataDownloadInfo = trainDataDownloadInfo;
        // Injection happens only here; a holder reused through update() keeps the views injected
        // from its first view.
        x.view().inject(this, view);
    }

    /**
     * 列表复用时换成另一条下载
     */
    public void update(TrainDataDownloadInfo trainDataDownloadInfo) {
        this.trainDataDownloadInfo = trainDataDownloadInfo;
    }
}
