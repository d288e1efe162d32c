package com.jalrelor.shuidi.ui.adapter;

import com.jalrelor.shuidi.model.TimeEntity;

import java.util.List;

/**
 * The senior mode's expiry filter options.
 */
public class TimeAdapter extends UseAdapter<TimeEntity> {

    public TimeAdapter(List<TimeEntity> data) {
        super(data);
    }
}
