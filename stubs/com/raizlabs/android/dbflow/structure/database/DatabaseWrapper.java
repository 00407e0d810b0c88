package c.f.a.a.f.h;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for DBFlow's database wrapper.
 */
public class f_2 {
    public final SQLiteDatabase a;

    public f_2(SQLiteDatabase database) {
        this.a = database;
    }
}
