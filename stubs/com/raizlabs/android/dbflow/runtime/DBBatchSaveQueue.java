package c.f.a.a.d;

/**
 * Stand-in for DBFlow's batch-save queue: it saves models handed to it through {@link b_2$a}.
 */
public class b_2 {
    public final c.f.a.a.a.b_2 database;

    public b_2(c.f.a.a.a.b_2 database) {
        this.database = database;
    }
}
