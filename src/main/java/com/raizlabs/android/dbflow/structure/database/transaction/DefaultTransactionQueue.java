package c.f.a.a.f.h.j;

import android.os.Looper;
import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Description: A thread that uses a {@link LinkedBlockingQueue} to run serial transactions.
 */
public class b_2 extends Thread implements d_2 {

    public final LinkedBlockingQueue<f_2> b = new LinkedBlockingQueue<>();

    public boolean c_4 = false;

    public b_2(String name) {
        super(name);
    }

    /**
     * Starts the thread once. A second call while it runs does nothing. Calling it on a thread
     * that has already finished makes start throw, and that error is logged, not rethrown.
     */
    public void a() {
        synchronized (this) {
            if (!isAlive()) {
                try {
                    start();
                } catch (IllegalThreadStateException e) {
                    c.f.a.a.a.e_2.a(c.f.a.a.a.e_2.b_2.E, e);
                }
            }
        }
    }

    /**
     * An equal transaction already waiting is not added twice. One that the loop has already taken
     * can be queued again.
     */
    public void a(f_2 task) {
        synchronized (b) {
            if (!b.contains(task)) {
                b.add(task);
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                // Blocks until a transaction arrives. While c_4 is true, taken transactions are
                // dropped without running.
                f_2 transaction = b.take();
                if (!c_4) {
                    transaction.a();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop only when c_4 is set, and the waiting transactions
                // are cleared first. Otherwise the loop keeps taking.
                synchronized (this) {
                    if (c_4) {
                        synchronized (b) {
                            b.clear();
                        }
                        return;
                    }
                }
            }
        }
    }
}
