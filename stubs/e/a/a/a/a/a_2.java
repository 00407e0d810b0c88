package e.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for the GPU image renderer: OpenGL is not here, so it hands the bitmap back
 * unfiltered.
 */
public class a_2 {
    public final Renderer a = new Renderer();
    public GPUImageFilter c;

    public a_2(Context context) {
    }

    public void a() {
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap;
    }

    public static class Renderer {
        public GPUImageFilter filter;

        public void a(GPUImageFilter filter) {
            this.filter = filter;
        }
    }
}
