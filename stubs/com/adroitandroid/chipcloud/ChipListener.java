package com.adroitandroid.chipcloud;

/**
 * Stand-in for ChipCloud's listener (the library is not served): chipDeselected(index) on
 * deselect, chipSelected(index) on select.
 */
public interface ChipListener {
    void chipDeselected(int index);

    void chipSelected(int index);
}
