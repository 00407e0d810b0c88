package c.f.a.a.e.d;

import c.f.a.a.e.d.s.a_2;

/**
 * Stand-in for DBFlow's SELECT: the given columns, or all when none are given.
 */
public class p {
    public final a_2[] properties;

    public p(a_2[] properties) {
        this.properties = properties;
    }

    public String sql() {
        if (properties.length == 0) {
            return "SELECT *";
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < properties.length; i++) {
            sql.append(i > 0 ? "," : "").append('`').append(properties[i].columnName()).append('`');
        }
        return sql.toString();
    }
}
