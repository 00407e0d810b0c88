package com.raizlabs.android.dbflow.config;

import app.data.tables.CollectionEntityAdapter;
import app.data.tables.FavoriteHashtagEntityAdapter;

/**
 * The app's database definition, found by FlowManager under this name: saved collections and
 * their hashtags.
 */
public final class GeneratedDatabaseHolder extends DatabaseDefinition {

    public GeneratedDatabaseHolder() {
        super("QuickBoost", 1);
        // One adapter is registered with this definition for each of the two tables.
        addModelAdapter(new CollectionEntityAdapter(this));
        addModelAdapter(new FavoriteHashtagEntityAdapter(this));
    }
}
