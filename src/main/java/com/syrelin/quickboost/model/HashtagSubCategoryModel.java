package com.syrelin.quickboost.model;

/**
 * A hashtag sub-category and the category it belongs to.
 */
public class HashtagSubCategoryModel {
    public int id;
    /**
     * The id of the category this sub-category belongs to.
     */
    public int category_id;
    public String name;

    public int getId() {
        return id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }
}
