package com.raizlabs.android.dbflow.config;

import android.content.Context;

import c.f.a.a.a.b_2;
import c.f.a.a.a.d_2;
import c.f.a.a.f.e_2;

/**
 * Stand-in for the DBFlow ORM (not served by any registry): opens the app's database definition,
 * the class GeneratedDatabaseHolder that the app provides, on Android's SQLite.
 */
public final class FlowManager {
    public static Context context;
    public static b_2 database;

    public static synchronized void a(d_2 config) {
        context = config.a;
        if (database != null) {
            database.close();
        }
        try {
            database = (b_2) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's database definition is missing", e);
        }
    }

    public static synchronized b_2 getDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager is not initialized");
        }
        return database;
    }

    public static e_2 getModelAdapter(Class<?> table) {
        e_2 adapter = getDatabase().adapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + table.getName());
        }
        return adapter;
    }
}
