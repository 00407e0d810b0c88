package com.syrelin.quickboost.network.response;

import com.syrelin.quickboost.model.BiosModel;

import java.util.ArrayList;

/**
 * A page of results: the server sends them under "data".
 */
public class BiosResponse {
    /**
     * getData returns this list itself, so changes to it change the response.
     */
    public ArrayList<BiosModel> data = new ArrayList<>();

    public ArrayList<BiosModel> getData() {
        return data;
    }
}
