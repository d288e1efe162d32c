package com.jalrelor.shuidi.ui.adapter;

import com.jalrelor.shuidi.model.ModelCity;

import java.util.List;

/**
 * The cities of the province chosen in the address dialog.
 */
public class CityAdapter2 extends UseAdapter<ModelCity> {

    public CityAdapter2(List<ModelCity> data) {
        super(data);
    }
}
