package com.syrelin.quickboost.model;

import java.util.List;

/**
 * A caption or hashtag category as the server sends it; caption categories carry their
 * sub-categories.
 */
public class CategoryModel {
    public int id;
    public String name;
    public String image;
    /**
     * No default list: when this is not filled, it stays null and getSubcategory() returns null.
     */
    public List<SubCategoryModel> subcategory;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<SubCategoryModel> getSubcategory() {
        return subcategory;
    }
}
