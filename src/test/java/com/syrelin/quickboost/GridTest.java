package com.syrelin.quickboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelin.quickboost.activities.PickerActivity;
import com.syrelin.quickboost.activities.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes a blank image into the given album folder under external storage and sets its
     * modified time. The picker orders albums and photos by that time.
     */
    static File photo(String folder, String name, int width, int height, long modified) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    .compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, because writing the file updates its modified time and
        // would overwrite a value set earlier.
        file.setLastModified(modified);
        return file;
    }

    static PickerActivity picker(int title) {
        // The provider must be registered for the "media" authority before the activity is built,
        // because setup() runs the picker's start-up.
        Robolectric.setupContentProvider(media.MediaStoreProvider.class, "media");
        Context app = RuntimeEnvironment.getApplication();
        // The title string goes under "KEY". Pressing back from the photo list restores this same
        // text to the toolbar.
        Intent intent = new Intent(app, PickerActivity.class).putExtra("KEY", app.getString(title));
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper first so pending layout has run. A position that is not laid out has
     * no holder, and this throws NullPointerException.
     */
    static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerGroupsAlbumsNewestFirstAndSendsThePickedPhotoToTheCutter() throws IOException {
        // Trips holds the newest photo (3_000_000), so it sorts above Pets. Inside Trips, beach
        // (3_000_000) is position 0 and hill (2_000_000) is position 1.
        photo("Pets", "cat.jpg", 90, 60, 1_000_000L);
        photo("Trips", "beach.png", 90, 60, 3_000_000L);
        File hill = photo("Trips", "hill.jpg", 90, 60, 2_000_000L);
        PickerActivity picker = picker(R.string.title_grid);
        assertEquals(View.GONE, picker.emptyText.getVisibility());
        assertEquals(2, picker.albumList.getAdapter().getItemCount());
        View trips = item(picker.albumList, 0);
        assertEquals("Trips", text(trips, R.id.albumtitle));
        assertEquals("2", text(trips, R.id.photoscount));
        assertEquals("1", text(item(picker.albumList, 1), R.id.photoscount));

        trips.findViewById(R.id.albumFrame).performClick();
        assertEquals("Trips", picker.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, picker.photoList.getVisibility());
        assertEquals(View.GONE, picker.albumList.getVisibility());
        item(picker.photoList, 1).findViewById(R.id.imageGlich).performClick();
        Intent sent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(Uri.fromFile(hill), sent.getData());
        // The picker always asks the cutter for a 3 by 3 grid.
        assertEquals(3, sent.getIntExtra("columns", 0));
        assertEquals(3, sent.getIntExtra("rows", 0));

        // Back from the photo list returns to the album list and does not finish the activity.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.albumList.getVisibility());
        assertEquals(app.getString(R.string.title_grid), picker.toolbar.getTitle().toString());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void pickerWithoutPhotosShowsTheEmptyText() {
        PickerActivity picker = picker(R.string.title_grid);
        assertEquals(View.VISIBLE, picker.emptyText.getVisibility());
        assertEquals(0, picker.albumList.getAdapter().getItemCount());
    }

    @Test
    public void resultCutsNineNumberedTilesSavesThemOnceAndSharesThemToInstagram() throws IOException {
        // A 301 by 211 source cut 3 by 3 gives 100 by 70 tiles: 301 / 3 = 100 and 211 / 3 = 70.
        // The leftover pixel in each direction is dropped.
        File source = photo("Trips", "wide.jpg", 301, 211, 1_000_000L);
        // Robolectric's MediaStore.getBitmap ignores the file and sizes its bitmap from this hint.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(source), 301, 211);
        Intent sent = new Intent(app, ResultActivity.class).setData(Uri.fromFile(source))
                .putExtra("columns", 3).putExtra("rows", 3);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, sent).setup().get();
        assertEquals(9, result.cropAdapter.getItemCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(100, result.pieces.get(i).getWidth());
            assertEquals(70, result.pieces.get(i).getHeight());
        }
        // Tile numbers run backwards: position 0 shows 9 and position 8 shows 1.
        assertEquals("9", text(item(result.cropGrid, 0), R.id.textNumber));
        assertEquals("1", text(item(result.cropGrid, 8), R.id.textNumber));

        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        result.saveText.performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(9, saved.length);
        for (File file : saved) {
            assertTrue(file.getName().endsWith(".jpg"));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
            assertEquals(100, android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(file)).getWidth());
        }
        // A second save writes nothing. The folder still holds exactly nine files.
        result.saveText.performClick();
        assertEquals("Image Already Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(9, folder.listFiles().length);

        // Before the Instagram package is registered, tapping a tile only shows the not-installed
        // toast.
        item(result.cropGrid, 0).performClick();
        assertEquals("Sorry! Instagram was not installed on your device.", ShadowToast.getTextOfLatestToast());

        installInstagramAndMediaStore();
        View tile = item(result.cropGrid, 0);
        tile.performClick();
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        Uri stored = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The tile is shared as a media store content URI, not as a file URI.
        assertTrue(stored.toString().startsWith("content://media/external/images/media/"));
        try (InputStream in = app.getContentResolver().openInputStream(stored)) {
            Bitmap back = BitmapFactory.decodeStream(in);
            assertEquals(100, back.getWidth());
            assertEquals(70, back.getHeight());
        }
        // After 500 ms the tapped tile counts as uploaded: its number is cleared and the uploaded
        // icon is set.
        TestSupport.idleFor(500);
        assertEquals("", text(tile, R.id.textNumber));
        assertEquals(R.drawable.ic_uploaded, shadowOf(tile.findViewById(R.id.imgUpload).getBackground()).getCreatedFromResId());
    }

    void installInstagramAndMediaStore() {
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // Both the activity and a MAIN/LAUNCHER filter are registered for the package, so a
        // package manager lookup for it finds a launchable entry.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        Robolectric.setupContentProvider(media.MediaStoreProvider.class, "media");
    }

    ResultActivity result() throws IOException {
        // No "columns" or "rows" extras are passed. The nine saved files in the test below show
        // the cutter still makes a 3 by 3 grid.
        Uri source = Uri.fromFile(photo("Trips", "wide.jpg", 90, 60, 1_000_000L));
        return Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class).setData(source)).setup().get();
    }

    @Test
    public void failedTileSaveSaysSoAndCanBeRetried() throws IOException {
        ResultActivity result = result();
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // A plain file in the folder's place makes the save fail. Deleting it lets a retry write
        // all nine tiles.
        assertTrue(folder.createNewFile());
        result.saveText.performClick();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        result.saveText.performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(9, folder.listFiles().length);
    }

    @Test
    public void tileTapWhenTheMediaStoreRefusesTheImageSaysSo() throws IOException {
        ResultActivity result = result();
        installInstagramAndMediaStore();
        // A file in the Pictures folder's place makes the media store's insert fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).createNewFile());
        item(result.cropGrid, 0).performClick();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }
}
