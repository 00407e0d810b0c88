package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's WHERE: the rows of the FROM that meet every condition.
 */
public class Where<T> {
    public final From<T> from;
    public final SQLOperator[] conditions;

    public Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public String sql(List<String> args) {
        StringBuilder sql = new StringBuilder(from.sql());
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(sql, args);
        }
        return sql.toString();
    }

    public List<T> queryList() {
        List<String> args = new ArrayList<>();
        return from.query(sql(args), args);
    }

    /** Whether any row matches. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        Cursor cursor = wrapper.database.rawQuery(sql(args), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
