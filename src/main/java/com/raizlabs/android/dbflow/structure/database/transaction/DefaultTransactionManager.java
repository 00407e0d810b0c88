package com.raizlabs.android.dbflow.structure.database.transaction;

/**
 * Description: Holds the {@link DefaultTransactionQueue} queue thread that runs {@link Transaction}
 * transactions.
 */
public class DefaultTransactionManager {

    public final ITransactionQueue transactionQueue;

    /**
     * Building this object also starts the queue thread, so no separate start call is needed.
     */
    public DefaultTransactionManager(c.f.a.a.a.b_2 db) {
        transactionQueue = new DefaultTransactionQueue("DBFlow Transaction Queue");
        new c.f.a.a.d.b_2(db); // the instance is not kept
        ((DefaultTransactionQueue) getQueue()).startIfNotAlive();
    }

    public ITransactionQueue getQueue() {
        return transactionQueue;
    }
}
