package c.f.a.a.e.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's condition group: its conditions joined with AND.
 */
public class n implements o {
    public final List<o> conditions = new ArrayList<>();

    public static n c() {
        return new n();
    }

    public n a(o condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
