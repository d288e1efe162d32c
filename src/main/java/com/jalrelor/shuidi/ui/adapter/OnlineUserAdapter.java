package com.jalrelor.shuidi.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.ExceedUserEnetity;

import java.util.List;

/**
 * One row per signed-in device: user name, address and a sign-out button (an item-child click).
 */
public class OnlineUserAdapter extends BaseQuickAdapter<ExceedUserEnetity, BaseViewHolder> {

    /**
     * type names the list the rows are shown in ("2": the online-devices screen); the rows look the
     * same in each.
     */
    public OnlineUserAdapter(List<ExceedUserEnetity> data, String type) {
        super(R.layout.item_online_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceedUserEnetity item) {
        helper.setText(R.id.tv_online_name, item.getUsername())
                .setText(R.id.tv_online_ip, item.getIp())
                .addOnClickListener(R.id.tv_online_out);
    }
}
