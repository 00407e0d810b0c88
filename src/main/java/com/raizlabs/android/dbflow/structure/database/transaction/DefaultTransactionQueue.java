package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Looper;
import android.os.Process;

import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Description: A thread that uses a {@link LinkedBlockingQueue} to run serial transactions.
 */
public class DefaultTransactionQueue extends Thread implements ITransactionQueue {

    /**
     * The queue is unbounded, so add never blocks, and take() in run waits while it is empty.
     */
    public final LinkedBlockingQueue<Transaction> queue = new LinkedBlockingQueue<>();

    public boolean isQuitting = false;

    public DefaultTransactionQueue(String name) {
        super(name);
    }

    /**
     * Starts the thread once. A second call while it runs does nothing. Calling it on a thread
     * that has already finished makes start throw, and that error is logged, not rethrown.
     */
    public void startIfNotAlive() {
        synchronized (this) {
            if (!isAlive()) {
                try {
                    start();
                } catch (IllegalThreadStateException e) {
                    FlowLog.log(FlowLog.Level.E, e);
                }
            }
        }
    }

    /**
     * An equal transaction already waiting is not added twice. One that the loop has already taken
     * can be queued again.
     */
    public void add(Transaction task) {
        // Locking the queue makes the check and the add one step, so two threads cannot both add
        // the same transaction. Transaction does not override equals, so "equal" means the same
        // object.
        synchronized (queue) {
            if (!queue.contains(task)) {
                queue.add(task);
            }
        }
    }

    @Override
    public void run() {
        // Gives the queue thread a Looper, so code it runs can create Handlers.
        Looper.prepare();
        // Background priority keeps database work from competing with the main thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                // Blocks until a transaction arrives. While isQuitting is true, taken transactions
                // are dropped without running.
                Transaction transaction = queue.take();
                if (!isQuitting) {
                    transaction.executeSync();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop only when isQuitting is set, and the waiting
                // transactions are cleared first. Otherwise the loop keeps taking.
                synchronized (this) {
                    if (isQuitting) {
                        synchronized (queue) {
                            queue.clear();
                        }
                        return;
                    }
                }
            }
        }
    }
}
