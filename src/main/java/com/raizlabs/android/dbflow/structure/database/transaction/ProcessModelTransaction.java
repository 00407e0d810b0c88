/*
 * Passes each model in a list to a processor, using a given database wrapper. A Builder gathers
 * the processor, the model list and a UI-thread flag. The constructor copies them into final
 * fields, and execute walks the list in order.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.runtime.BatchModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: A transaction that passes each of its models to the store given to its builder.
 */
public class ProcessModelTransaction<TModel> implements ITransaction {


    /**
     * This is the same list object the builder holds, so models added to the builder's list after
     * construction are seen here too.
     */
    public final List<TModel> models;

    public final ProcessModel<TModel> processModel;

    public final boolean runProcessListenerOnUIThread;

    public ProcessModelTransaction(Builder<TModel> builder) {
        models = builder.models;
        processModel = builder.processModel;
        runProcessListenerOnUIThread = builder.runProcessListenerOnUIThread;
    }

    public void execute(DatabaseWrapper wrapper) {
        if (models != null) {
            // The size is read once before the loop, so the list must not grow or shrink while
            // execute runs.
            for (int i = 0, size = models.size(); i < size; i++) {
                // Each model is processed in list order. The cast requires processModel to be a
                // BatchModelSaver, or the first model throws ClassCastException. A null or empty
                // list never reaches the cast.
                TModel model = models.get(i);
                ((BatchModelSaver) processModel).processModel(model, wrapper);
            }
        }
    }

    public static final class Builder<TModel> {

        public final ProcessModel<TModel> processModel;

        public OnModelProcessListener<TModel> processListener;

        public List<TModel> models = new ArrayList<>();

        public boolean runProcessListenerOnUIThread;

        public Builder(ProcessModel<TModel> store) {
            this.processModel = store;
        }
    }

    public interface OnModelProcessListener<TModel> {

    }

    public interface ProcessModel<TModel> {

    }

}
