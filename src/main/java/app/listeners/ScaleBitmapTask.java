/*
 * Replaces the glitch activity's bitmap with a half-size copy, renders the effect again and sets
 * the seek bar to 15.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.syrelin.quickboost.activities.GlitchActivity;

public class ScaleBitmapTask implements Runnable {
    public final GlitchActivity.BitmapLoader owner;
    public final Bitmap bitmap;

    public ScaleBitmapTask(GlitchActivity.BitmapLoader owner, Bitmap mDefaultBitmap) {
        this.owner = owner;
        this.bitmap = mDefaultBitmap;
    }


    @Override
    public void run() {
        // Integer division truncates, so 1081 by 1920 becomes 540 by 960. The false argument turns
        // off filtering while scaling.
        owner.activity.bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
        owner.activity.renderGlitch();
        owner.activity.seekBar.setProgress(15);
    }
}
