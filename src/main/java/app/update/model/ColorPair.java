package app.update.model;

/**
 * The two colours of a glitch: the shifted copies are tinted from start to end.
 */
public class ColorPair {
    /**
     * Both fields start null, and the getters return null until they are assigned.
     */
    public ColorRgb startColor;
    public ColorRgb endColor;

    public ColorRgb getStartColor() {
        return startColor;
    }

    public ColorRgb getEndColor() {
        return endColor;
    }
}
