package com.syrelin.quickboost.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AlbumAdapter;
import app.adapters.GalleryAdapter;

import com.syrelin.quickboost.R;
import com.syrelin.quickboost.model.GallaryDataModel;
import com.syrelin.quickboost.model.GalleryAlbumsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the device's photo albums, then an album's photos; the picked photo goes to the grid
 * cutter or the glitch screen, as the "KEY" title says.
 */
public class PickerActivity extends AppCompatActivity implements AlbumAdapter.OnAlbumClickListener, GalleryAdapter.OnItemClickListener {

    public Toolbar toolbar;
    public RecyclerView albumList, photoList;
    public TextView emptyText;
    public String key;
    public ArrayList<GalleryAlbumsModel> albums = new ArrayList<>();
    public ArrayList<GallaryDataModel> photos = new ArrayList<>();
    public GalleryAdapter galleryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        toolbar = findViewById(R.id.toolbar);
        albumList = findViewById(R.id.recyclerAlbums);
        photoList = findViewById(R.id.recyclerPhotos);
        emptyText = findViewById(R.id.txtEmpty);

        // The KEY extra is both the title and the mode. Matching title_grid opens the grid cutter,
        // and any other value opens the glitch screen.
        key = getIntent().getStringExtra("KEY");
        toolbar.setTitle(key);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Albums load on the main thread before the check below, so the empty text reflects the
        // full list.
        loadAlbums();
        emptyText.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
        albumList.setLayoutManager(new GridLayoutManager(this, 2));
        albumList.setAdapter(new AlbumAdapter(this, albums, this));
        galleryAdapter = new GalleryAdapter(this, photos, this);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(galleryAdapter);
    }

    /**
     * Groups the media store's images by folder, in the store's order.
     */
    public final void loadAlbums() {
        // Rows come newest first, so insertion order puts each album where its newest photo
        // appears.
        LinkedHashMap<String, GalleryAlbumsModel> byFolder = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With a null cursor, albums stay empty and the empty text is shown.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column indexes follow the projection: 0 is the file path and 1 is the folder name.
            String folder = cursor.getString(1);
            GalleryAlbumsModel album = byFolder.get(folder);
            if (album == null) {
                album = new GalleryAlbumsModel(folder);
                byFolder.put(folder, album);
            }
            album.getAlbumPhotos().add(new GallaryDataModel(cursor.getString(0)));
        }
        cursor.close();
        albums.addAll(byFolder.values());
    }

    @Override
    public void onItemClick2(View v, int position) {
        GalleryAlbumsModel album = albums.get(position);
        // Refilled in place, so the list object passed to the gallery adapter stays the same.
        photos.clear();
        photos.addAll(album.getAlbumPhotos());
        galleryAdapter.notifyDataSetChanged();
        toolbar.setTitle(album.getName());
        albumList.setVisibility(View.GONE);
        photoList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        String path = photos.get(position).getPhotoUri();
        if (getString(R.string.title_grid).equals(key)) {
            // The grid screen takes a file Uri, while the glitch screen takes the raw path.
            ResultActivity.start(this, Uri.fromFile(new File(path)), 3, 3);
        } else {
            GlitchActivity.start(this, path);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns from photos to albums and restores the KEY title. It leaves the
        // screen only from the album list.
        if (photoList.getVisibility() == View.VISIBLE) {
            photoList.setVisibility(View.GONE);
            albumList.setVisibility(View.VISIBLE);
            toolbar.setTitle(key);
        } else {
            super.onBackPressed();
        }
    }
}
