package com.jalrelor.shuidi.ui.adapter;

import com.jalrelor.shuidi.model.ModelProvince;

import java.util.List;

/**
 * The provinces of the address dialog.
 */
public class ProvinceAdapter extends UseAdapter<ModelProvince> {

    public ProvinceAdapter(List<ModelProvince> data) {
        super(data);
    }
}
