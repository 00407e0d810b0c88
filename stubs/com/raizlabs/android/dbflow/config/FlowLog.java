package c.f.a.a.a;

import android.util.Log;

/**
 * Stand-in for DBFlow's log.
 */
public final class e_2 {

    public enum b_2 { E }

    public static void a(Throwable throwable) {
        a(b_2.E, throwable);
    }

    public static void a(b_2 level, Throwable throwable) {
        Log.e("FlowLog", "", throwable);
    }
}
