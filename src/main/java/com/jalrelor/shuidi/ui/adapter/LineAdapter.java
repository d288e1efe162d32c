package com.jalrelor.shuidi.ui.adapter;

import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.ui.line.adapter.CityAdapter;

import java.util.List;

/**
 * The lines of one city for LineActivity, in the rows of line.adapter.CityAdapter.
 */
public class LineAdapter extends CityAdapter {

    public LineAdapter(List<LineEntity> data) {
        super(data);
    }
}
