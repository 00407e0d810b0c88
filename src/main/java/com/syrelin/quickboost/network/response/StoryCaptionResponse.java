package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.StoryCaptionModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class StoryCaptionResponse {
    /**
     * Starts empty, so a reply with no "data" field reads as no results instead of null.
     */
    public ArrayList<StoryCaptionModel> data = new ArrayList<>();

    public ArrayList<StoryCaptionModel> getData() {
        return data;
    }
}
