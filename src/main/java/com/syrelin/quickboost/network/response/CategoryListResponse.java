package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.CategoryModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class CategoryListResponse {
    /**
     * getData returns this list itself, so callers share it with the response.
     */
    public ArrayList<CategoryModel> data = new ArrayList<>();

    public ArrayList<CategoryModel> getData() {
        return data;
    }
}
