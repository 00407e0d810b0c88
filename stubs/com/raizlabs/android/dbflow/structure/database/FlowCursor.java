package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;

/**
 * Stand-in for DBFlow's cursor: reads columns by name.
 */
public class FlowCursor {
    public final Cursor cursor;

    public FlowCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * A missing column throws here, unlike DBFlow, which gives the default.
     */
    public int getIntOrDefault(String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public String getStringOrDefault(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
