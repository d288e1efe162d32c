/*
 * Generic option-list adapter for any IpUseEntity; setData replaces the whole list through
 * setNewData, and each row colours its name by the item's show flag.
 */
package com.jalrelor.shuidi.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.IpUseEntity;

import java.util.List;

/**
 * Rows of the senior mode's option lists: the name, in the check colour on the chosen one.
 */
public class UseAdapter<T extends IpUseEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    public UseAdapter(List<T> data) {
        super(R.layout.item_model_option, data);
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView name = helper.getView(R.id.tv_option_name);
        name.setText(item.getName());
        // Only the colour marks the chosen item, so a change of selection appears only after the
        // list is refreshed.
        name.setTextColor(mContext.getResources().getColor(item.isShow() ? R.color.main_text_check_color : R.color.color_444444));
    }
}
