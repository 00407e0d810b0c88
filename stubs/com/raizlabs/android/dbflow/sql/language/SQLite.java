package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's query entry point: starts a SELECT of the given columns.
 */
public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }
}
