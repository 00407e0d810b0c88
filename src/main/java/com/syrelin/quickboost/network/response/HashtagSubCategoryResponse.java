package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.HashtagSubCategoryModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class HashtagSubCategoryResponse {
    /**
     * getData returns this same list object, so edits show here too.
     */
    public ArrayList<HashtagSubCategoryModel> data = new ArrayList<>();

    public ArrayList<HashtagSubCategoryModel> getData() {
        return data;
    }
}
