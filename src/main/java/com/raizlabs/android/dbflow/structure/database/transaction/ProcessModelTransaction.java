package c.f.a.a.f.h.j;

import c.f.a.a.d.b_2$a;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: A transaction that passes each of its models to the store given to its builder.
 */
public class e_2<TModel> implements c.f.a.a.f.h.j.c_2 {


    public final List<TModel> a;

    public final c_2<TModel> b;

    public final boolean c;

    /**
     * The model list is the builder's own list, not a copy, so later changes to that list are seen
     * here.
     */
    public e_2(a_2<TModel> builder) {
        b_2<TModel> listener = builder.b;
        a = builder.c;
        b = builder.a;
        c = builder.d;
    }

    /**
     * Passes each model to the store with the same wrapper, in list order. A null or empty list
     * does nothing.
     */
    public void a(c.f.a.a.f.h.f_2 wrapper) {
        if (a != null) {
            for (int i = 0, size = a.size(); i < size; i++) {
                TModel model = a.get(i);
                ((b_2$a) b).a(model, wrapper);
            }
        }
    }

    public static final class a_2<TModel> {

        public final c_2<TModel> a;

        public b_2<TModel> b;

        public List<TModel> c = new ArrayList<>();

        public boolean d;

        public a_2(c_2<TModel> store) {
            this.a = store;
        }
    }

    public interface b_2<TModel> {

    }

    public interface c_2<TModel> {

    }

}
