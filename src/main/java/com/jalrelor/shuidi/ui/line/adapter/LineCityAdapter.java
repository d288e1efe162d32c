/*
 * Binds each LineEntity of a province's server list into an item_city row, showing its name and
 * marking the checked entry.
 */
package com.jalrelor.shuidi.ui.line.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.LineEntity;

import java.util.List;

/**
 * 城市adapter
 */
public final class LineCityAdapter extends BaseQuickAdapter<LineEntity,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LineEntity entity) {
        baseViewHolder.setText(R.id.tv_ctiy,entity.getName());
        TextView mTvTime = baseViewHolder.getView(R.id.tv_ctiy);
        // Both branches set the colour and the selected state, because recycled rows keep whatever
        // the previous entity left on them.
        if(entity.isCheck()){
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            mTvTime.setSelected(true);
        }else {
            mTvTime.setSelected(false);
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.color_black));

        }
    }

    public LineCityAdapter(List<LineEntity> cities) {
        super(R.layout.item_city, cities);
    }
}
