/*
 * Extends BaseBean with a DataBean holding two lists, sysMsgList and trainMsgList, which share the
 * SysMsgListBean element type but are stored and set separately.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.SysMsgListBean;

import java.util.List;

public class MessageListParseBean extends BaseBean {
    /**
     * Public as well as wrapped by accessors, so a direct assignment can bypass setData; the same
     * holds for both lists in DataBean.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public List<SysMsgListBean> sysMsgList;
        public List<SysMsgListBean> trainMsgList;

        public List<SysMsgListBean> getSysMsgList() {
            return sysMsgList;
        }

        public void setSysMsgList(List<SysMsgListBean> sysMsgList) {
            this.sysMsgList = sysMsgList;
        }

        public List<SysMsgListBean> getTrainMsgList() {
            return trainMsgList;
        }

        public void setTrainMsgList(List<SysMsgListBean> trainMsgList) {
            this.trainMsgList = trainMsgList;
        }

    }
}
