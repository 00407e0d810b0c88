package app.main.core.utils;

/**
 * The characters each stylish alphabet gives a glyph for, in the alphabets' order.
 */
public class FontTable {
    /**
     * Index i matches index i in each alphabet: 26 letters, then the digits 1 to 9 and 0.
     */
    public static final String[] keys = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
}
