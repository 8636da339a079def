/*
 * Download states with the fixed integer codes stored in the database; valueOf(int) maps a code
 * back to its state.
 */
package com.dalteria.zhongqing.manager.download;

/**
 * 下载状态. 未完成的状态(WAITING, STARTED)的 value 小于 FINISHED.
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Searches the constants one by one; a code with no match, such as 7, gives STOPPED rather
     * than null or an exception.
     */
    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STOPPED;
    }
}
