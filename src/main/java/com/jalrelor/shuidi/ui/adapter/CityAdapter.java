package com.jalrelor.shuidi.ui.adapter;

import com.jalrelor.shuidi.model.ModelCity;

import java.util.ArrayList;

/**
 * The cities of the senior mode's address filter; a tap on one removes it.
 */
public class CityAdapter extends UseAdapter<ModelCity> {

    public CityAdapter(ArrayList<ModelCity> data) {
        super(data);
    }
}
