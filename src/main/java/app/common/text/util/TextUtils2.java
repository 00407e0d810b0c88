package app.common.text.util;

import java.util.Collections;
import java.util.List;

public class TextUtils2 {

    /**
     * Items are appended in the order given. The list must accept additions, or Collections.addAll
     * throws.
     */
    public static void addAll(List<String> list, String... items) {
        Collections.addAll(list, items);
    }

    public static StringBuilder format(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
