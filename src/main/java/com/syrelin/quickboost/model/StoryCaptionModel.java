package com.syrelin.quickboost.model;

/**
 * A story caption; an empty images string makes it a text-only row.
 */
public class StoryCaptionModel {
    public String title;
    /**
     * An empty string means there is no image, which makes the row text-only.
     */
    public String images;

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }
}
