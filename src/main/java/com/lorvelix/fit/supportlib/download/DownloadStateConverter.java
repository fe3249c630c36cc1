/*
 * Stores a DownloadState as an INTEGER column by writing value() and reading back with
 * DownloadState.valueOf(int), so both methods must use the same numbering.
 */
package com.lorvelix.fit.supportlib.download;

import android.database.Cursor;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.sqlite.ColumnDbType;

public class DownloadStateConverter implements ColumnConverter<DownloadState> {
    @Override
    public DownloadState getFieldValue(final Cursor cursor, int index) {
        return DownloadState.valueOf(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2DbValue(DownloadState columnValue) {
        return columnValue.value();
    }

    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
