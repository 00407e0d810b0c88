package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's database definition: one SQLite file whose tables are created from the
 * registered adapters' creation queries, with the transaction queue started beside it.
 */
public abstract class DatabaseDefinition {
    public final Map<Class<?>, ModelAdapter> adapters = new LinkedHashMap<>();
    public final SQLiteOpenHelper helper;
    public final DefaultTransactionManager transactionManager;

    public DatabaseDefinition(String name, int version) {
        helper = new SQLiteOpenHelper(FlowManager.context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter adapter : adapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrades rerun the creation queries but no migrations, which DBFlow also runs.
                onCreate(db);
            }
        };
        transactionManager = new DefaultTransactionManager(this);
    }

    public void addModelAdapter(ModelAdapter adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /**
     * Runs the transaction inside one SQLite transaction.
     */
    public void executeTransaction(ITransaction transaction) {
        // Any transaction but a ProcessModelTransaction throws ClassCastException here; DBFlow
        // runs any ITransaction.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ((ProcessModelTransaction) transaction).execute(new DatabaseWrapper(db));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void close() {
        helper.close();
    }
}
