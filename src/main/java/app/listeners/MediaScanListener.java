/*
 * Receives the media scanner's completion callbacks and ignores them. The activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.syrelin.quickboost.activities.SaveActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(SaveActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
