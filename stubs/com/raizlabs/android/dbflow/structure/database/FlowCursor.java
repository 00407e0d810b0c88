package c.f.a.a.f.h;

import android.database.Cursor;

/**
 * Stand-in for DBFlow's cursor: reads columns by name.
 */
public class g_2 {
    public final Cursor cursor;

    public g_2(Cursor cursor) {
        this.cursor = cursor;
    }

    public int a(String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public String b(String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
