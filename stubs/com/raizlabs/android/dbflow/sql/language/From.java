package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for DBFlow's FROM: the select over one table; queryList() lists its rows.
 */
public class From<T> {
    public final Select select;
    public final Class<T> table;

    public From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public String sql() {
        return select.sql() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public List<T> queryList() {
        return query(sql(), Collections.<String>emptyList());
    }

    @SuppressWarnings("unchecked")
    public List<T> query(String sql, List<String> args) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = FlowManager.getDatabase().getWritableDatabase().database.rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                rows.add((T) FlowManager.getModelAdapter(table).load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
