package c.f.a.a.e.d.s;

/**
 * Stand-in for DBFlow's column property.
 */
public interface a_2 {
    String columnName();
}
