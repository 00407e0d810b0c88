package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import c.f.a.a.d.b_2$b;
import c.f.a.a.d.b_2$c;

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
        if (TRANSACTION_HANDLER == null) {
            TRANSACTION_HANDLER = new Handler(Looper.getMainLooper());
        }
        return TRANSACTION_HANDLER;
    }

    public final ITransaction transaction;

    public final Error errorCallback;

    public final Success successCallback;

    public final c.f.a.a.a.b_2 databaseDefinition;

    public final boolean shouldRunInTransaction;

    public final boolean runCallbacksOnSameThread;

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
                databaseDefinition.b(transaction);
            } else {
                c.f.a.a.f.h.f_2 wrapper = databaseDefinition.i();
                ((ProcessModelTransaction) transaction).execute(wrapper);
            }

            // The success callback is reached only if the work above did not throw. With
            // runCallbacksOnSameThread false it is posted and runs later on the main thread.
            if (successCallback != null) {
                if (!runCallbacksOnSameThread) {
                    getTransactionHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((b_2$b) successCallback).a(Transaction.this);
                        }
                    });
                } else {
                    ((b_2$b) successCallback).a(this);
                }
            }
        } catch (final Throwable error) {
            // This also catches errors thrown by a success callback that ran inline with
            // runCallbacksOnSameThread true, so those are reported as failures.
            c.f.a.a.a.e_2.a(error);

            if (errorCallback != null) {
                if (runCallbacksOnSameThread) {
                    ((b_2$c) errorCallback).a(this, error);
                } else {
                    getTransactionHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ((b_2$c) errorCallback).a(Transaction.this, error);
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

        public final c.f.a.a.a.b_2 databaseDefinition;

        public Error errorCallback;

        public Success successCallback;

        public String name;

        /**
         * Defaults to true, so executeSync() takes the databaseDefinition.b(...) path unless a
         * builder changes it.
         */
        public boolean shouldRunInTransaction = true;

        /**
         * If true, the callbacks run on the thread that executes the transaction.
         * If false, they are posted to the main thread.
         */
        public boolean runCallbacksOnSameThread;

        public Builder(ITransaction transaction, c.f.a.a.a.b_2 database) {
            this.transaction = transaction;
            this.databaseDefinition = database;
        }
    }


    public interface Success {

    }

    public interface Error {

    }
}
