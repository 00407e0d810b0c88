package com.syrelin.quickboost.model;

import java.util.ArrayList;

/**
 * A folder of photos on the device.
 */
public class GalleryAlbumsModel {
    public String name;
    /**
     * Starts empty and is returned as is, so callers add photos straight into it.
     */
    public ArrayList<GallaryDataModel> albumPhotos = new ArrayList<>();

    public GalleryAlbumsModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<GallaryDataModel> getAlbumPhotos() {
        return albumPhotos;
    }
}
