package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.HashtagModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class HashtagSubCategoryTagsResponse {
    /**
     * Starts empty, so a reply with no "data" field reads as no results instead of null.
     */
    public ArrayList<HashtagModel> data = new ArrayList<>();

    public ArrayList<HashtagModel> getData() {
        return data;
    }
}
