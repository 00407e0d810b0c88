package c.f.a.a.f.h.j;

/**
 * Description: Implemented by the transaction queue thread {@link b_2}.
 */
public interface d_2 {

}
