package c.f.a.a.f;

import android.database.Cursor;

import c.f.a.a.e.d.n;
import c.f.a.a.f.h.d_2;
import c.f.a.a.f.h.f_2;
import c.f.a.a.f.h.g_2;

/**
 * Stand-in for DBFlow's model adapter: the table's SQL and binders come from the subclass; save
 * updates a row that exists and inserts one that does not.
 */
public abstract class e_2 {
    public final c.f.a.a.a.b_2 definition;

    public e_2(c.f.a.a.a.b_2 definition) {
        this.definition = definition;
    }

    /** The model class. */
    public abstract Class<?> a();

    /** A new, empty model. */
    public abstract Object b();

    /** The INSERT statement. */
    public abstract String c();

    /** The CREATE TABLE statement. */
    public abstract String d();

    /** The quoted table name. */
    public abstract String e();

    /** The UPDATE statement. */
    public abstract String f();

    /** Binds the UPDATE statement. */
    public abstract void a(d_2 statement, Object model);

    /** Binds the INSERT values after the given offset. */
    public abstract void a(d_2 statement, Object model, int start);

    /** Whether the model's row exists. */
    public abstract boolean a(Object model, f_2 wrapper);

    /** The model's primary key condition. */
    public abstract n a(Object model);

    /** Reads the model's columns from the cursor. */
    public abstract void a(g_2 cursor, Object model);

    public void save(Object model, f_2 wrapper) {
        if (a(model, wrapper)) {
            d_2 statement = new d_2(wrapper.a.compileStatement(f()));
            a(statement, model);
            statement.a.executeUpdateDelete();
        } else {
            d_2 statement = new d_2(wrapper.a.compileStatement(c()));
            a(statement, model, 0);
            statement.a.executeInsert();
        }
    }

    public Object load(Cursor cursor) {
        Object model = b();
        a(new g_2(cursor), model);
        return model;
    }
}
