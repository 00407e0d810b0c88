package c.f.a.a.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.FlowManager;

import c.f.a.a.f.e_2;
import c.f.a.a.f.h.f_2;

import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's database definition: one SQLite file whose tables are created from the
 * registered adapters' creation queries, with the transaction queue started beside it.
 */
public abstract class b_2 {
    public final Map<Class<?>, e_2> adapters = new LinkedHashMap<>();
    public final SQLiteOpenHelper helper;
    public final DefaultTransactionManager transactionManager;

    public b_2(String name, int version) {
        helper = new SQLiteOpenHelper(FlowManager.context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (e_2 adapter : adapters.values()) {
                    db.execSQL(adapter.d());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        transactionManager = new DefaultTransactionManager(this);
    }

    public void addModelAdapter(e_2 adapter) {
        adapters.put(adapter.a(), adapter);
    }

    public f_2 i() {
        return new f_2(helper.getWritableDatabase());
    }

    /**
     * Runs the transaction inside one SQLite transaction.
     */
    public void b(ITransaction transaction) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ((ProcessModelTransaction) transaction).execute(new f_2(db));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void close() {
        helper.close();
    }
}
