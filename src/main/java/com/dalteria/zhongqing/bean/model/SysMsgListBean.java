/*
 * Pairs one SystemMessageBean with a read flag that defaults to false. Both fields are public, so
 * they can be read or changed directly as well as through the accessors.
 */
package com.dalteria.zhongqing.bean.model;

public class SysMsgListBean {
    public SystemMessageBean getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(SystemMessageBean systemMessage) {
        this.systemMessage = systemMessage;
    }

    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public SystemMessageBean systemMessage;
    public boolean is_read;
}
