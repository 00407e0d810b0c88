package c.d.b.a.a;

/**
 * Stand-in for the ad SDK's banner size (no ad service here): width and height in dp.
 */
public final class d_2 {
    public static final d_2 j = new d_2(320, 50);

    public final int a;
    public final int b;

    public d_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
