/*
 * Renders each province row with an arrow and, when the item's show flag is set, a nested
 * two-column grid of its lines drawn by CityAdapter. Tapping a line stamps it with this adapter's
 * lineType, stores it as the user's line in UserModel, writes that to cache, posts it on EventBus
 * and finishes ProvinceActivity. Expansion state lives on the ProvinceEnetity items and is toggled
 * by the hosting fragment.
 */
package com.jalrelor.shuidi.ui.line.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.ActivityStack;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.LineEntity;
import com.jalrelor.shuidi.model.entity.ProvinceEnetity;
import com.jalrelor.shuidi.ui.line.activity.ProvinceActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceEnetity, BaseViewHolder> {

    /**
     * Select type written onto every line chosen from this list; ProvinceActivity reads it back to
     * reopen the matching tab.
     */
    String lineType;


    public ProvinceAdapter(List<ProvinceEnetity> data, String lineType) {
        super(R.layout.item_province, data);
        this.lineType = lineType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEnetity item) {
        helper.setText(R.id.tv_province, item.getProvince());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_line_province);
        RecyclerView rc = (RecyclerView) helper.getView(R.id.recycleview_child);
        if (item.isShow()) {
            imageView.setImageResource(R.drawable.line_up);
            rc.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter on every bind of an expanded row ensure the grid
            // shows this item's lines even when the row view was recycled from another province.
            rc.setLayoutManager(new GridLayoutManager(mContext, 2));
            List<LineEntity> servList = item.getServList();
            rc.setAdapter(new CityAdapter(servList));
            // The touch listener added on an earlier bind is removed first, so a reused
            // RecyclerView carries only one.
            Object oldListener = rc.getTag(R.id.recycleview_child);
            if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                rc.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
            }
            RecyclerView.OnItemTouchListener touchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemClick(adapter, view, position);
                    // The adapter passed in is the nested CityAdapter, so the tapped position
                    // indexes this province's line list.
                    LineEntity bean = (LineEntity) adapter.getData().get(position);

                    // Entries with both name and province empty are ignored: nothing is saved and
                    // the screen stays open.
                    if (TextUtils.isEmpty(bean.getName()) && TextUtils.isEmpty(bean.getProvince())) {
                        return;
                    }
                    bean.setSelectType(lineType);
                    UserModel.getInstance().setmLine(bean);
                    UserModel.getInstance().writeToCache();
                    // The line is stored in UserModel before the event is posted, so a subscriber
                    // that reads UserModel on receipt already finds the new choice.
                    EventBus.getDefault().post(bean);
                    ActivityStack.getInstance().finishActivity(ProvinceActivity.class);
                }
            };
            rc.addOnItemTouchListener(touchListener);
            // The listener is kept in the view's tag so the next bind of this recycled view can
            // find and remove it.
            rc.setTag(R.id.recycleview_child, touchListener);
        } else {
            imageView.setImageResource(R.drawable.line_down);
            // Collapsed rows only hide the grid; its adapter and listener stay until the row is
            // expanded again and they are replaced.
            rc.setVisibility(View.GONE);
        }
    }
}
