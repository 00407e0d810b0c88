package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * Stand-in for the batch-save queue's error callback: logs the error.
 */
public class BatchSaveErrorCallback implements Transaction.Error {

    public void onError(Transaction transaction, Throwable error) {
        FlowLog.logError(error);
    }
}
