package c.f.a.a.f.h.j;

import android.os.Handler;
import android.os.Looper;

import c.f.a.a.d.b_2$b;
import c.f.a.a.d.b_2$c;

/**
 * Description: A collection of a database and a transaction
 */
public final class f_2 {

    public static Handler g;

    /**
     * Created on first use and then shared by every transaction to post callbacks to the main
     * thread.
     */
    public static Handler b() {
        if (g == null) {
            g = new Handler(Looper.getMainLooper());
        }
        return g;
    }

    public final c.f.a.a.f.h.j.c_2 c_4;

    public final d_2 a;

    public final e_2 b;

    public final c.f.a.a.a.b_2 d;

    public final boolean e;

    public final boolean f;

    public f_2(c_2 builder) {
        d = builder.b;
        a = builder.c;
        b = builder.d;
        c_4 = builder.a;
        String name = builder.e;

        e = builder.f;
        f = builder.g;
    }

    /**
     * Runs on the caller's thread, which is the queue thread when called from b_2.run.
     */
    public void a() {
        try {
            if (e) {
                d.b(c_4);
            } else {
                c.f.a.a.f.h.f_2 wrapper = d.i();
                ((c.f.a.a.f.h.j.e_2) c_4).a(wrapper);
            }

            // The success callback is reached only if the work above did not throw. With f false
            // it is posted and runs later on the main thread.
            if (b != null) {
                if (!f) {
                    b().post(new Runnable() {
                        @Override
                        public void run() {
                            ((b_2$b) b).a(f_2.this);
                        }
                    });
                } else {
                    ((b_2$b) b).a(this);
                }
            }
        } catch (final Throwable error) {
            // This also catches errors thrown by a success callback that ran inline with f true,
            // so those are reported as failures.
            c.f.a.a.a.e_2.a(error);

            if (a != null) {
                if (f) {
                    ((b_2$c) a).a(this, error);
                } else {
                    b().post(new Runnable() {
                        @Override
                        public void run() {
                            ((b_2$c) a).a(f_2.this, error);
                        }
                    });
                }
            } else {
                // With no error callback, this exception leaves b_2.run uncaught and ends the
                // queue thread.
                throw new RuntimeException("An exception occurred while executing a transaction", error);
            }
        }
    }

    /**
     * Description: Builds a {@link f_2}.
     */
    public static final class c_2 {

        public final c.f.a.a.f.h.j.c_2 a;

        public final c.f.a.a.a.b_2 b;

        public d_2 c;

        public e_2 d;

        public String e;

        /**
         * Defaults to true, so a() takes the d.b(...) path unless a builder changes it.
         */
        public boolean f = true;

        /**
         * If true, the callbacks run on the thread that executes the transaction.
         * If false, they are posted to the main thread.
         */
        public boolean g;

        public c_2(c.f.a.a.f.h.j.c_2 transaction, c.f.a.a.a.b_2 database) {
            this.a = transaction;
            this.b = database;
        }
    }


    public interface e_2 {

    }

    public interface d_2 {

    }
}
