package c.f.a.a.f.h.j;

/**
 * Description: Holds the {@link b_2} queue thread that runs {@link f_2} transactions.
 */
public class a_2 {

    public final d_2 a;

    /**
     * Building this object also starts the queue thread, so no separate start call is needed.
     */
    public a_2(c.f.a.a.a.b_2 db) {
        a = new b_2("DBFlow Transaction Queue");
        new c.f.a.a.d.b_2(db); // the instance is not kept
        ((b_2) a()).a();
    }

    public d_2 a() {
        return a;
    }
}
