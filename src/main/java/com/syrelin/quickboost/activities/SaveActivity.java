/*
 * Decodes the file named by the preview extra, shows it through Glide, and copies it as a PNG into
 * a folder under the external storage root, keeping the copy's path in imagePath. Each share
 * button builds a File from that path and calls shareTo with a code that picks the target.
 * showToast reports a missing app.
 */
package com.syrelin.quickboost.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MediaScanListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.syrelin.quickboost.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image whose file path is passed in the "preview" extra, writes it once to a
 * timestamped file, and offers sharing to a chosen app or the system chooser.
 */
public class SaveActivity extends AppCompatActivity {
    public ImageView previewView, instaButton, facebookButton, whatsappButton, shareButton;
    /**
     * Absolute path of the PNG built in onCreate; every share button reads it.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        previewView = findViewById(R.id.imgPreview);
        instaButton = findViewById(R.id.imgInsta);
        facebookButton = findViewById(R.id.imgFb);
        whatsappButton = findViewById(R.id.imgWa);
        shareButton = findViewById(R.id.imgShare);
        if (getIntent() != null) {
            String previewPath = getIntent().getStringExtra("preview");
            Bitmap mBitmap = null;
            // Without a preview extra, mBitmap stays null.
            if (previewPath != null)
                mBitmap = BitmapFactory.decodeFile(previewPath);
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
            request = request.load(mBitmap);
            // DiskCacheStrategy.ALL lets Glide cache both the source data and the transformed
            // result on disk.
            request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(previewView);
            String root = Environment.getExternalStorageDirectory().toString();
            // The app name and GlitchEffect are joined with no separator, forming one folder name.
            File myDir = new File(root + File.separator + getString(R.string.app_name) + "GlitchEffect");
            if (!myDir.exists()) {
                myDir.mkdir();
            }

            // The millisecond timestamp names the file, so each creation of this screen writes a
            // new file instead of overwriting an earlier one.
            String fname = System.currentTimeMillis() + ".png";
            File file = new File(myDir, fname);
            try {
                FileOutputStream out = new FileOutputStream(file.getAbsolutePath());
                // PNG is lossless, so the quality value 100 does not change the output.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // The scan makes the new file visible to media apps; the listener receives this
                // activity.
                MediaScannerConnection.scanFile(SaveActivity.this,
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScanListener(SaveActivity.this));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Assigned after the try block, whether or not the write succeeded.
            imagePath = file.getAbsolutePath();
        }
        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File photoFile = new File(imagePath);
                shareTo(photoFile, 0);
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File photoFile = new File(imagePath);
                shareTo(photoFile, 1);
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File photoFile = new File(imagePath);
                shareTo(photoFile, 2);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File photoFile = new File(imagePath);
                shareTo(photoFile,3);
            }
        });
    }

    public final void shareTo(File photoFile, int i) {
        String packageName = "";
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri photoURI = Uri.fromFile(photoFile);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        switch (i) {
            case 0:
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (intent != null) {
                    packageName = "com.instagram.android";
                } else {
                    showToast("Please install Instagram");
                    return;
                }
                break;
            case 2:
                Intent intent2 = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (intent2 != null) {
                    packageName = "com.whatsapp";
                } else {
                    showToast("Please install Whatsapp");
                    return;
                }
                break;
            case 1:
                Intent intent3 = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                if (intent3 != null) {
                    packageName = "com.facebook.katana";
                } else {
                    showToast("Please install Facebook");
                    return;
                }
                break;
            default:
                // Generic share sheet, not bound to any app
                startActivity(Intent.createChooser(share, "Share using"));
                return;
        }
        // Only the three app cases reach this line, with packageName set to the app found above,
        // so the chooser offers activities of that one package.
        share.setPackage(packageName);
        startActivity(Intent.createChooser(share, "Share using"));
    }

    /**
     * runOnUiThread shows the toast at once when called on the UI thread and otherwise posts it
     * there, so this can be called from any thread.
     */
    public final void showToast(final String toast) {
        runOnUiThread(() -> Toast.makeText(SaveActivity.this, toast, Toast.LENGTH_SHORT).show());
    }
}
