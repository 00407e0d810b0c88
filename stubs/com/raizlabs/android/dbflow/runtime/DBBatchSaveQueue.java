package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Stand-in for DBFlow's batch-save queue: it saves models handed to it through
 * {@link BatchModelSaver}.
 */
public class DBBatchSaveQueue {
    public final DatabaseDefinition database;

    public DBBatchSaveQueue(DatabaseDefinition database) {
        this.database = database;
    }
}
