/*
 * Holds a notification count and a flag for whether signing happened today, each with a plain
 * getter and setter; until set they default to 0 and false.
 */
package com.dalteria.zhongqing.bean.model;

public class TrainClazzBean {

    private int notificationNum;
    private boolean todaySigned;
    private TrainClazzsBean trainClazz;

    public int getNotificationNum() {
        return notificationNum;
    }

    public void setNotificationNum(int notificationNum) {
        this.notificationNum = notificationNum;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }
}
