package c.f.a.a.a;

import android.content.Context;

/**
 * Stand-in for DBFlow's configuration: the application context.
 */
public final class d_2 {
    public final Context a;

    public d_2(Context context) {
        this.a = context;
    }

    public static final class a_2 {
        public final Context context;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        public d_2 a() {
            return new d_2(context);
        }
    }
}
