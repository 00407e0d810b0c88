package c.f.a.a.d;

/**
 * Stand-in for the batch-save queue's success callback.
 */
public class b_2$b implements c.f.a.a.f.h.j.f_2.e_2 {

    public void a(c.f.a.a.f.h.j.f_2 transaction) {
    }
}
