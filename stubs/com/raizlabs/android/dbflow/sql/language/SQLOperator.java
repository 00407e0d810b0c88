package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow's SQL condition: appends its SQL and its bound values.
 */
public interface SQLOperator {
    void appendTo(StringBuilder sql, List<String> args);
}
