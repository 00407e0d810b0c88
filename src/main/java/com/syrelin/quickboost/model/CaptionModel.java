package com.syrelin.quickboost.model;

/**
 * A caption with an optional image and its hashtags separated by spaces.
 */
public class CaptionModel {
    public String title;
    public String images;
    /**
     * A single string. Splitting it on spaces is left to the callers.
     */
    public String hashtags;

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getHashtags() {
        return hashtags;
    }
}
