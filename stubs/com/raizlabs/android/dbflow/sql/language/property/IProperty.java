package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for DBFlow's column property.
 */
public interface IProperty {
    String columnName();
}
