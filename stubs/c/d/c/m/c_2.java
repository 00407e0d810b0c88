package c.d.c.m;

/**
 * Stand-in for the Firebase app type, only passed as a parameter.
 */
public class c_2 {
}
