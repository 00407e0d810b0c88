package com.syrelin.quickboost.model;

/**
 * One page of hashtags, given as a single string such as "#a#b#c".
 */
public class HashtagModel {
    /**
     * The tags are joined by "#" with no other separator, so callers must split them.
     */
    public String hashtags;

    public String getHashtags() {
        return hashtags;
    }
}
