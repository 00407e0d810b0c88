package c.f.a.a.f.h.j;

/**
 * Description: Interface for any type of transaction class to conform to.
 */
public interface c_2 {

}
