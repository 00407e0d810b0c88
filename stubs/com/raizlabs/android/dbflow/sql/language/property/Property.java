package c.f.a.a.e.d.s;

import c.f.a.a.e.d.o;

import java.util.List;

/**
 * Stand-in for DBFlow's typed column property; a(value) is the condition column = value.
 */
public class b_2<T> implements a_2 {
    public final Class<?> table;
    public final String name;

    public b_2(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    @Override
    public String columnName() {
        return name;
    }

    public o a(final T value) {
        return new o() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append('`').append(name).append("`=?");
                args.add(String.valueOf(value));
            }
        };
    }
}
