package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.DBBatchSaveQueue;

/**
 * Description: Holds the {@link DefaultTransactionQueue} queue thread that runs {@link Transaction}
 * transactions.
 */
public class DefaultTransactionManager {

    public final ITransactionQueue transactionQueue;

    /**
     * Building this object also starts the queue thread, so no separate start call is needed.
     */
    public DefaultTransactionManager(DatabaseDefinition db) {
        // startIfNotAlive below casts this field back to DefaultTransactionQueue, so another
        // ITransactionQueue type would throw a ClassCastException here.
        transactionQueue = new DefaultTransactionQueue("DBFlow Transaction Queue");
        new DBBatchSaveQueue(db); // the instance is not kept
        ((DefaultTransactionQueue) getQueue()).startIfNotAlive();
    }

    public ITransactionQueue getQueue() {
        return transactionQueue;
    }
}
