package com.adroitandroid.chipcloud;

/**
 * Stand-in for ChipCloud's listener (the library is not served): a(index) on deselect, b(index)
 * on select.
 */
public interface ChipListener {
    void a(int index);

    void b(int index);
}
