/*
 * Returns a list's size, treating null as an empty list.
 */
package com.dalteria.zhongqing.widget.autoviewpager;

import java.util.List;

public class ListUtils {

    /**
     * 列表长度, null 时为 0
     */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
