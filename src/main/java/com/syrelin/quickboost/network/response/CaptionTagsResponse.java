package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.CaptionModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class CaptionTagsResponse {
    /**
     * getData returns this same list, not a copy.
     */
    public ArrayList<CaptionModel> data = new ArrayList<>();

    public ArrayList<CaptionModel> getData() {
        return data;
    }
}
