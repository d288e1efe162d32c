/*
 * Renders each LineEntity as one text cell. A province-wide entry shows the province name followed
 * by "混拨", and any other entry shows its own name. A checked entry is marked selected and drawn in
 * the accent colour.
 */
package com.jalrelor.shuidi.ui.line.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.LineEntity;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<LineEntity, BaseViewHolder> {


    public CityAdapter(List<LineEntity> data) {
        super(R.layout.item_city, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LineEntity item) {
        if (item.isProvince()){
            helper.setText(R.id.tv_ctiy,item.getProvince()+"混拨");
        }else {
            helper.setText(R.id.tv_ctiy, item.getName());
        }

        TextView textView= (TextView) helper.getView(R.id.tv_ctiy);

        // Both branches set the colour and the selected state because cells are recycled; if one
        // branch skipped either, a reused cell would keep the previous item's look.
        if (item.isCheck()){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            textView.setSelected(true);
        }else {
            textView.setSelected(false);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }

    }
}
