package c.f.a.a.e.d;

import android.database.Cursor;

import c.f.a.a.f.h.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's WHERE: the rows of the FROM that meet every condition.
 */
public class r<T> {
    public final g_2<T> from;
    public final o[] conditions;

    public r(g_2<T> from, o[] conditions) {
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

    public List<T> d() {
        List<String> args = new ArrayList<>();
        return from.query(sql(args), args);
    }

    /** Whether any row matches. */
    public boolean b(f_2 wrapper) {
        List<String> args = new ArrayList<>();
        Cursor cursor = wrapper.a.rawQuery(sql(args), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
