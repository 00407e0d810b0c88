package c.a.a;

/**
 * Stand-in for ChipCloud's listener (the library is not served): a(index) on deselect, b(index)
 * on select.
 */
public interface a_2 {
    void a(int index);

    void b(int index);
}
