package com.syrelin.quickboost.model;

import java.io.Serializable;

/**
 * A caption sub-category; it travels in intents, so it is Serializable.
 */
public class SubCategoryModel implements Serializable {
    /**
     * Only int and String fields, which serialize as is. A new field must be serializable too.
     */
    public int id;
    public String name;
    public String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
