/*
 * Binds each purchase package to a card showing its name, display price, struck-through original
 * price, a checked or plain background taken from isSelect, and an optional ad image from adUrl.
 * The adapter only reads the select and ad flags. Whatever code changes them must notify the
 * adapter so the cards redraw.
 */
package com.jalrelor.shuidi.ui.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.PackageEntity;
import com.jalrelor.shuidi.util.core.ImageLoader;

import java.util.List;

public final class PackageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PackageEntity, BaseViewHolder> {
    public PackageAdapter(List<PackageEntity> list) {
        super(R.layout.item_package_v2, list);
    }

    @Override
    protected final void convert(BaseViewHolder helper, PackageEntity packageEntity) {
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_tc_item);
        TextView textView = (TextView) helper.getView(R.id.tv_package_orgain_money);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_active);
        helper.setText(R.id.tv_package_name, packageEntity.getName()).setText(R.id.tv_package_show_money, packageEntity.getShowPrice());
        // strike-through for the original price
        textView.getPaint().setFlags(16);
        textView.setText(packageEntity.getOriginPrice() + "");
        // The background is set on every bind in both branches, so a recycled card never keeps the
        // previous package's checked state.
        if (packageEntity.isSelect()) {
            linearLayout.setBackgroundResource(R.drawable.item_package_check_bg);
        } else {
            linearLayout.setBackgroundResource(R.drawable.item_package_bg);
        }
        // The ad image loads only when isAdShow is true. Otherwise the view is hidden, so a
        // recycled card shows no stale image.
        if (packageEntity.isAdShow()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.displayByUrl(mContext, packageEntity.getAdUrl(), imageView);
            return;
        }
        imageView.setVisibility(View.GONE);
    }
}
