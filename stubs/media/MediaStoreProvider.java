package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (authority "media"): lists the image files under the
 * external storage folder, newest first, with their path and folder name; an insert makes a new
 * image file under Pictures/ whose row URI opens that file for writing and reading.
 */
public class MediaStoreProvider extends ContentProvider {

    /** Row N of the images table is the file at index N - 1. */
    private final List<File> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Selection, arguments and sort order are ignored here, and rows always come newest first,
     * unlike the Android media store, which filters and sorts as asked.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), images);
        images.sort((first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        for (File image : images) {
            if (!rows.contains(image)) rows.add(image);
        }
        if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            images.retainAll(List.of(row(uri)));
        }
        for (File image : images) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                if (MediaStore.Images.Media._ID.equals(columns[c])) row[c] = rows.indexOf(image) + 1;
                else if (MediaStore.Images.Media.DATA.equals(columns[c])) row[c] = image.getAbsolutePath();
                else if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(columns[c])) row[c] = image.getParentFile().getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    public static void collect(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    File row(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try {
            rows.add(File.createTempFile(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) + " ", ".jpg", folder));
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(row(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * Nothing is deleted here, unlike the Android media store.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }
}
