package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Stand-in for the DBFlow ORM (not served by any registry): opens the app's database definition,
 * the class GeneratedDatabaseHolder that the app provides, on Android's SQLite.
 */
public final class FlowManager {
    public static Context context;
    public static DatabaseDefinition database;

    public static synchronized void init(FlowConfig config) {
        context = config.context;
        if (database != null) {
            database.close();
        }
        try {
            database = (DatabaseDefinition) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's database definition is missing", e);
        }
    }

    public static synchronized DatabaseDefinition getDatabase() {
        if (database == null) {
            throw new IllegalStateException("FlowManager is not initialized");
        }
        return database;
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        ModelAdapter adapter = getDatabase().adapters.get(table);
        // An unregistered class throws IllegalArgumentException here; DBFlow throws
        // InvalidDBConfiguration.
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + table.getName());
        }
        return adapter;
    }
}
