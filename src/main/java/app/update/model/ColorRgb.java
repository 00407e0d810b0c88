package app.update.model;

/**
 * A colour as red, green and blue channels from 0 to 1.
 */
public class ColorRgb {
    /**
     * Final, so a colour cannot change once built. Channels use the 0 to 1 range.
     */
    public final float red, green, blue;

    public ColorRgb(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
