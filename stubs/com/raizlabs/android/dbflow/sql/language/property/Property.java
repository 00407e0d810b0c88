package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.List;

/**
 * Stand-in for DBFlow's typed column property; eq(value) is the condition column = value.
 */
public class Property<T> implements IProperty {
    public final Class<?> table;
    public final String name;

    public Property(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    @Override
    public String columnName() {
        return name;
    }

    public SQLOperator eq(final T value) {
        return new SQLOperator() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append('`').append(name).append("`=?");
                args.add(String.valueOf(value));
            }
        };
    }
}
