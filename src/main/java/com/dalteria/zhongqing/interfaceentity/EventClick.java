/*
 * Callback that reports a click by the position of the clicked item.
 */
package com.dalteria.zhongqing.interfaceentity;

/**
 * Description: 事件点击接口
 */
public interface EventClick {
    void eventClick(int position);
}
