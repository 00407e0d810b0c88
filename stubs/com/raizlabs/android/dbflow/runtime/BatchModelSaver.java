package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

/**
 * Stand-in for the batch-save queue's model saver: saves each model through its table's adapter.
 */
public class BatchModelSaver implements ProcessModelTransaction.ProcessModel<Object> {

    public void processModel(Object model, DatabaseWrapper wrapper) {
        FlowManager.getModelAdapter(model.getClass()).save(model, wrapper);
    }
}
