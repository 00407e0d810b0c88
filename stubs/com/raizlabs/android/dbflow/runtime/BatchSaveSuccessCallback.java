package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * Stand-in for the batch-save queue's success callback.
 */
public class BatchSaveSuccessCallback implements Transaction.Success {

    public void onSuccess(Transaction transaction) {
    }
}
