/*
 * Binds each MessageEntity to an item_message row, showing its send time formatted as "yyyy-MM-dd
 * HH:mm:ss" in the default locale and its content text.
 */
package com.jalrelor.shuidi.ui.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.shuidi.R;
import com.jalrelor.shuidi.model.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    /**
     * The seconds value is multiplied by 1000 because TimeUtils.millis2String expects
     * milliseconds; for example, a sendDate of 2 becomes 2000 ms.
     */
    @Override
    protected final void convert(BaseViewHolder helper, MessageEntity item) {
        // sendDate is in seconds
        helper.setText(R.id.tv_message_time, TimeUtils.millis2String(Long.valueOf(item.getSendDate()) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())))
                .setText(R.id.tv_message_content, item.getContent());
    }

    /**
     * The given list is passed to BaseQuickAdapter as the adapter's data, and every row is
     * inflated from R.layout.item_message.
     */
    public MessageAdapter(List<MessageEntity> data) {
        super(R.layout.item_message, data);
    }
}
