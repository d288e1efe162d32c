/*
 * Binds each purchase record to an item_buy_record row, showing its order id, purchase time in
 * yyyy-MM-dd HH:mm:ss in the device's default locale, item name and amount.
 */
package com.jalrelor.shuidi.ui.pay.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.BuyRecordEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BuyRecordAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BuyRecordEntity, BaseViewHolder> {
    public BuyRecordAdapter(List<BuyRecordEntity> list) {
        super(R.layout.item_buy_record, list);
    }

    @Override
    protected final void convert(BaseViewHolder helper, BuyRecordEntity buyRecordEntity) {
        // createTime is multiplied by 1000, so it is treated as seconds. For example, 1700000000
        // becomes 1700000000000 ms before TimeUtils formats it.
        helper.setText(R.id.tv_buy_id, buyRecordEntity.getOrderId() + "").setText(R.id.tv_buy_time, TimeUtils.millis2String(buyRecordEntity.getCreateTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))).setText(R.id.tv_buy_type, buyRecordEntity.getName()).setText(R.id.tv_buy_money, buyRecordEntity.getMoney() + "");
    }
}
