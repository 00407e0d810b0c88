package com.syrelin.quickboost.model;

/**
 * One photo on the device, by its file path.
 */
public class GallaryDataModel {
    /**
     * This holds a file path, not a content Uri: the picker wraps it in a File.
     */
    public String photoUri;

    public GallaryDataModel(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
