package c.d.c.k;

/**
 * Stand-in for Firebase's component factory type: builds a component from the container.
 */
public interface j {
    Object a(e_2 container);
}
