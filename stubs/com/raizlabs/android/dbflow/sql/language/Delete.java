package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's DELETE: removes the table's rows that meet every condition.
 */
public class Delete {
    public Class<?> table;
    public SQLOperator[] conditions = new SQLOperator[0];

    public Delete from(Class<?> table) {
        this.table = table;
        return this;
    }

    public Delete where(SQLOperator... conditions) {
        this.conditions = conditions;
        return this;
    }

    public void execute() {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(sql, args);
        }
        FlowManager.getDatabase().getWritableDatabase().database.execSQL(sql.toString(), args.toArray());
    }
}
