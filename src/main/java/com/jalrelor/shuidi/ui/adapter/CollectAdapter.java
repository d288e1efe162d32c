package com.jalrelor.shuidi.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.CollectEntity;

import java.util.List;

/**
 * The collect groups; in edit mode (show) a row shows its delete button, a child click.
 */
public class CollectAdapter extends BaseQuickAdapter<CollectEntity, BaseViewHolder> {

    public CollectAdapter(List<CollectEntity> data) {
        super(R.layout.item_collect_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectEntity item) {
        helper.setText(R.id.tv_group_name, item.getName());
        helper.getView(R.id.rl_group_delete).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.rl_group_delete);
    }
}
