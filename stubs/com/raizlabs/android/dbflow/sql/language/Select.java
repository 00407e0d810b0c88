package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's SELECT: the given columns, or all when none are given.
 */
public class Select {
    public final IProperty[] properties;

    public Select(IProperty[] properties) {
        this.properties = properties;
    }

    public String sql() {
        if (properties.length == 0) {
            return "SELECT *";
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < properties.length; i++) {
            sql.append(i > 0 ? "," : "").append('`').append(properties[i].columnName()).append('`');
        }
        return sql.toString();
    }
}
