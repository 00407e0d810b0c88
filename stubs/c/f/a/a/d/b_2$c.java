package c.f.a.a.d;

/**
 * Stand-in for the batch-save queue's error callback: logs the error.
 */
public class b_2$c implements c.f.a.a.f.h.j.f_2.d_2 {

    public void a(c.f.a.a.f.h.j.f_2 transaction, Throwable error) {
        c.f.a.a.a.e_2.a(error);
    }
}
