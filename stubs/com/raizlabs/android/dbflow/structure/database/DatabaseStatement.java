package c.f.a.a.f.h;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for DBFlow's statement: binds values by 1-based index.
 */
public class d_2 {
    public final SQLiteStatement a;

    public d_2(SQLiteStatement statement) {
        this.a = statement;
    }

    public void a(int index, int value) {
        a.bindLong(index, value);
    }

    public void b(int index, String value) {
        if (value == null) {
            a.bindNull(index);
        } else {
            a.bindString(index, value);
        }
    }
}
