package c.d.c.k;

import java.util.Set;

/**
 * Stand-in for Firebase's component container type: every registered component of a type.
 */
public interface e_2 {
    <T> Set<T> c(Class<T> type);
}
