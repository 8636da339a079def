/*
 * xUtils column converter that stores a DownloadState as its INTEGER code and reads it back.
 */
package com.dalteria.zhongqing.manager.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

/**
 * 数据库中以 DownloadState.value() 保存下载状态
 */
class DownloadStateConverter implements ColumnConverter<DownloadState> {

    /**
     * A NULL column stays null; an unknown code becomes STOPPED through
     * DownloadState.valueOf(int).
     */
    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : DownloadState.valueOf(cursor.getInt(index));
    }

    /**
     * A null state is written as SQL NULL; otherwise, for example, FINISHED is written as 2.
     */
    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        return fieldValue == null ? null : fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
