/*
 * Cuts an image, given as a content URI plus row and column counts, into equal tiles, shows them
 * in a grid and saves them as JPEG files on request. start packs the URI and counts into an
 * intent. onCreate decodes the image, slices it row by row into the pieces list behind the grid
 * adapter, and wires the save button. saveTiles reads that list together with the filePrefix fixed
 * in onCreate. The saved flag links the two, so after one full success no further files are
 * written.
 */
package com.syrelin.quickboost.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.adapters.ResultImageAdapter;

import com.google.android.gms.ads.AdSize;

import com.syrelin.quickboost.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {
    public RecyclerView cropGrid;
    public TextView saveText;
    /**
     * Tiles in row-major order: index r*columns+c holds the tile at row r, column c. The grid
     * adapter and saveTiles both read from this list.
     */
    public ArrayList<Bitmap> pieces = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public ResultImageAdapter cropAdapter;
    /**
     * rows and columns come from the launching intent. saved stays 0 until saveTiles gets through
     * every tile, then becomes 1.
     */
    public int rows,columns,saved=0;
    public Bitmap sourceBitmap;
    public ImageView closeButton;
    public RelativeLayout adContainer;
    public ConstraintLayout notificationLayout;
    /**
     * Set once per screen from the current time and the app name. Every tile of one save shares
     * it, and a retried save reuses the same file names.
     */
    public String filePrefix;
    /**
     * The image URI goes in the intent's data and the counts go in the columns and rows extras,
     * which onCreate reads back under the same keys.
     */
    public static void start(Context context, Uri uri, int columns, int rows) {
        Intent starter = new Intent(context, ResultActivity.class);
        starter.setData(uri);
        starter.putExtra("columns",columns);
        starter.putExtra("rows",rows);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        adContainer = findViewById(R.id.adContainer);
        filePrefix = System.currentTimeMillis()+"_"+getString(R.string.app_name)+"_";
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
        AdManager.loadBanner(this, AdManager.bannerAdId, adContainer, AdSize.BANNER, AdManager.adUnitId);
        cropGrid = findViewById(R.id.recyclerCropImage);
        saveText = findViewById(R.id.txtSave);
        closeButton = findViewById(R.id.imgClose);
        notificationLayout = findViewById(R.id.clNoti);
        if (getIntent() != null){
            Uri imageUri = getIntent().getData();
            // A missing extra falls back to 3, so an intent without counts yields a 3x3 cut.
            rows = getIntent().getIntExtra("rows",3);
            columns = getIntent().getIntExtra("columns",3);
            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // getBitmap throws or returns null when the image cannot be opened or decoded; there is
        // then nothing to cut.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        layoutManager = new GridLayoutManager(this,3);
        cropGrid.setLayoutManager(layoutManager);
        // The adapter is given the list while it is still empty; the tiles are added below and
        // shown by the notifyDataSetChanged call after the loop.
        cropAdapter = new ResultImageAdapter(this,pieces);
        cropGrid.setAdapter(cropAdapter);
        Bitmap bitmap = sourceBitmap;
        int xCount = rows;
        int yCount = columns;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Tile size uses integer division, so leftover pixels at the right and bottom edges are
        // dropped; a 1000x700 image in 3 columns and 3 rows gives 333x233 tiles. This throws if
        // rows or columns is zero.
        int blockWidth = bitmap.getWidth() / yCount;
        int blockHeight = bitmap.getHeight() / xCount;

        // row and column are pixel offsets of the current tile's top-left corner, not tile
        // indices.
        int row = 0, column = 0;

        // Cut the source image into rows x columns tiles, row by row
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                // Continuing the 1000x700 example, the tile in the second row and third column
                // starts at x=666, y=233, and the last tile ends at x=999, y=699, inside the
                // bitmap.
                pieces.add( Bitmap.createBitmap(bitmap, column, row, blockWidth, blockHeight));
                column =column+blockWidth;
            }
            // Back to the left edge before moving down one tile height.
            column =0;
            row=row+blockHeight;
        }
        cropAdapter.notifyDataSetChanged();
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving happens at most once per screen; later taps only show a toast.
                // saveTiles sets the flag only when every tile was written, so a failed attempt
                // can be retried.
                if (saved==0) {
                    saveTiles();
                }else{
                    Toast.makeText(ResultActivity.this, "Image Already Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // new Handler() binds to the looper of the thread running onCreate, the main thread. The
        // 500 ms delay gives the grid time to lay out before it scrolls to the last tile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cropGrid.smoothScrollToPosition(cropAdapter.getItemCount() - 1);
            }
        },500);
        // The notice is shown each time this screen is created; the close icon hides it only for
        // this screen.
        notificationLayout.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes each tile as a full-quality JPEG named prefix plus index into a folder named after
     * the app, then asks the media scanner to index each tile file. Any exception stops the loop,
     * leaving earlier tiles written, and is shown as a toast.
     */
    public final void saveTiles(){
        try
        {
            String root = Environment.getExternalStorageDirectory().toString();
            // A single folder level under the external storage root, named after the app. The
            // result of mkdir is not checked, so if the folder cannot be made, the first
            // FileOutputStream throws and the catch below reports it.
            File myDir = new File(root+"/"+getResources().getString(R.string.app_name));
            if (!myDir.exists()) {
                myDir.mkdir();
                Log.e("savedfile", "file created");
            }
            int count = pieces.size();
            for(int i=0;i<count;i++){
                // For a 3x3 cut the files are the prefix plus 0.jpg through the prefix plus 8.jpg,
                // in the same row-major order as pieces.
                String fileName = filePrefix+i;
                String fname = myDir+"/"+fileName+ ".jpg";
                File file = new File (fname);
                OutputStream fOut = new FileOutputStream(file);
                Bitmap bitmap = pieces.get(i);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // The tile file is passed to the scanner, and it is requested twice for every
                // tile.
                MediaScannerConnection.scanFile(this, new String[] {file.toString()},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                String tag = "ExternalStorage";
                String[] paths = new String[] { file.toString() };
                String[] mimeTypes = null;
                MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener()
                {
                    @Override
                    public void onScanCompleted(String path, Uri uri)
                    {

                        Log.i(tag, "Scanned " + path + ":");
                        Log.i(tag, "-> uri=" + uri);
                    }
                };
                MediaScannerConnection.scanFile( this, paths, mimeTypes, callback );
            }
            Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
            saved = 1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A retry uses the same file names, so tiles written before the failure are
            // overwritten rather than duplicated.
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
