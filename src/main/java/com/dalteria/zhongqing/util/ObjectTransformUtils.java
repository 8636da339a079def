/*
 * Copies a downloaded-item record into the list bean used for the same data.
 */
package com.dalteria.zhongqing.util;

import com.dalteria.zhongqing.bean.model.TrainDataDownloadInfo;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;

public class ObjectTransformUtils {
    public static TrainDataListBean transFormTrainDataDownload2TrainDtaListBean(TrainDataDownloadInfo info) {
        // The id goes through its string form, so it must read as a plain int or parseInt throws
        // NumberFormatException; every other field copies straight across.
        TrainDataListBean bean = new TrainDataListBean(Integer.parseInt("" + info.getId()), info.getTitle(), info.getClazz_id(), info.getPub_user_id()
                , info.getPub_user_name(), info.getDownload_url(), info.getPub_date(), info.getType(), info.getSize());

        return bean;
    }

}
