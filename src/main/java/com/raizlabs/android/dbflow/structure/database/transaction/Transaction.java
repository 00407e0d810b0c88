package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.runtime.BatchSaveErrorCallback;
import com.raizlabs.android.dbflow.runtime.BatchSaveSuccessCallback;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Description: A collection of a database and a transaction
 */
public final class Transaction {

    public static Handler TRANSACTION_HANDLER;

    /**
     * Created on first use and then shared by every transaction to post callbacks to the main
     * thread.
     */
    public static Handler getTransactionHandler() {
        // Any Handler created here posts to the main looper, so callbacks reach the main thread
        // whichever thread calls first.
        if (TRANSACTION_HANDLER == null) {
            TRANSACTION_HANDLER = new Handler(Looper.getMainLooper());
        }
        return TRANSACTION_HANDLER;
    }

    public final ITransaction transaction;

    public final Error errorCallback;

    public final Success successCallback;

    public final DatabaseDefinition databaseDefinition;

    public final boolean shouldRunInTransaction;

    public final boolean runCallbacksOnSameThread;

    /**
     * Every value is copied from the builder, so changing the builder afterwards does not affect
     * this transaction.
     */
    public Transaction(Builder builder) {
        databaseDefinition = builder.databaseDefinition;
        errorCallback = builder.errorCallback;
        successCallback = builder.successCallback;
        transaction = builder.transaction;

        shouldRunInTransaction = builder.shouldRunInTransaction;
        runCallbacksOnSameThread = builder.runCallbacksOnSameThread;
    }

    /**
     * Runs on the caller's thread, which is the queue thread when called from
     * DefaultTransactionQueue.run.
     */
    public void executeSync() {
        try {
            if (shouldRunInTransaction) {
                databaseDefinition.executeTransaction(transaction);
            } else {
                // On this path the work must be a ProcessModelTransaction. Any other ITransaction
                // throws a ClassCastException, which the catch below reports as an error.
                DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
                ((ProcessModelTransaction) transaction).execute(wrapper);
            }

            // The success callback is reached only if the work above did not throw. With
            // runCallbacksOnSameThread false it is posted and runs later on the main thread.
            if (successCallback != null) {
                // The cast to BatchSaveSuccessCallback happens only when the callback runs.
                // Inline, a wrong type is caught below. Posted, it throws on the main thread
                // instead.
                if (!runCallbacksOnSameThread) {
                    getTransactionHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((BatchSaveSuccessCallback) successCallback).onSuccess(Transaction.this);
                        }
                    });
                } else {
                    ((BatchSaveSuccessCallback) successCallback).onSuccess(this);
                }
            }
        } catch (final Throwable error) {
            // This also catches errors thrown by a success callback that ran inline with
            // runCallbacksOnSameThread true, so those are reported as failures.
            FlowLog.logError(error);

            if (errorCallback != null) {
                // This uses the same thread choice as the success callback: inline, or posted to
                // the main thread.
                if (runCallbacksOnSameThread) {
                    ((BatchSaveErrorCallback) errorCallback).onError(this, error);
                } else {
                    getTransactionHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((BatchSaveErrorCallback) errorCallback).onError(Transaction.this, error);
                        }
                    });
                }
            } else {
                // With no error callback, this exception leaves DefaultTransactionQueue.run
                // uncaught and ends the queue thread.
                throw new RuntimeException("An exception occurred while executing a transaction", error);
            }
        }
    }

    /**
     * Description: Builds a {@link Transaction}.
     */
    public static final class Builder {

        public final ITransaction transaction;

        public final DatabaseDefinition databaseDefinition;

        public Error errorCallback;

        public Success successCallback;

        public String name;

        /**
         * Defaults to true, so executeSync() takes the executeTransaction(...) path unless a
         * builder changes it.
         */
        public boolean shouldRunInTransaction = true;

        /**
         * If true, the callbacks run on the thread that executes the transaction.
         * If false, they are posted to the main thread.
         */
        public boolean runCallbacksOnSameThread;

        /**
         * Both callbacks start null, so a transaction from a bare builder rethrows its failures
         * from executeSync.
         */
        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.databaseDefinition = database;
        }
    }


    public interface Success {

    }

    public interface Error {

    }
}
