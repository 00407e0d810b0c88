package c.f.a.a.e.d;

import java.util.List;

/**
 * Stand-in for DBFlow's SQL condition: appends its SQL and its bound values.
 */
public interface o {
    void appendTo(StringBuilder sql, List<String> args);
}
