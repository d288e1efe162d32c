/*
 * Binds each senior-mode line to a row showing region and city, its mark as the IP text, and a
 * collect label. Taps on the more icon, the collect area and the note are reported as child clicks
 * for the host to handle.
 */
package com.jalrelor.shuidi.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.IpModelEntity;

import java.util.List;

/**
 * The lines of the senior mode: place and IP; "more" opens the row's collect and note buttons.
 */
public class IpModelAdapter extends BaseQuickAdapter<IpModelEntity, BaseViewHolder> {

    public IpModelAdapter(List<IpModelEntity> data) {
        super(R.layout.item_model_ip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IpModelEntity item) {
        helper.setText(R.id.tv_model_city, item.getRegion() + " " + item.getCity());
        helper.setText(R.id.tv_model_ip, item.getMark());
        // isCollect 1 means collected, so the label offers to cancel; any other value offers to
        // collect.
        helper.setText(R.id.tv_model_collect, item.getIsCollect() == 1 ? "取消收藏" : "收藏");
        // The more panel follows the item's show flag, so the row changes only after the adapter
        // is notified.
        helper.getView(R.id.ll_model_more).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.iv_model_more);
        helper.addOnClickListener(R.id.rl_model_collect);
        helper.addOnClickListener(R.id.tv_model_note);
    }
}
