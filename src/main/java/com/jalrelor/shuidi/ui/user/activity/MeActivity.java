/*
 * MeActivity hosts one user-section screen, picking its first fragment from intent extras.
 * initJumpType fills jumpType from a serialized "jump_type" ItemType, falling back to a
 * "pay_history" string. getFirstFragment2 then maps jumpType to a new fragment instance.
 */
package com.jalrelor.shuidi.ui.user.activity;

import android.content.Context;
import android.content.Intent;

import com.jalrelor.shuidi.base.BaseCommonActivity;
import com.jalrelor.shuidi.base.BaseFragment;
import com.jalrelor.shuidi.common.ItemType;
import com.jalrelor.shuidi.ui.line.fragment.LineFragment;
import com.jalrelor.shuidi.ui.user.fragment.AgreementFragment;
import com.jalrelor.shuidi.ui.user.fragment.BuyRecordFragment;
import com.jalrelor.shuidi.ui.user.fragment.MessageFragment;
import com.jalrelor.shuidi.ui.user.fragment.OutLineFragment;
import com.jalrelor.shuidi.ui.user.fragment.SwitchFragment;

public class MeActivity extends BaseCommonActivity {
    private ItemType jumpType;

    /**
     * Only "jump_type" is set here, so an activity built through this method never reads the
     * "pay_history" fallback.
     */
    public static Intent createIntent(Context context, ItemType type) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("jump_type", type);
        return intent;
    }

    @Override
    protected final boolean initJumpType() {
        // A "jump_type" extra wins when present; "pay_history" is consulted only when it is
        // absent.
        jumpType = (ItemType) getIntent().getSerializableExtra("jump_type");
        String payHistory = getIntent().getStringExtra("pay_history");
        if (jumpType == null) {
            // After this block jumpType is never null. The match is exact and case-sensitive, so
            // "BUYRECORD" selects BUYRECORD, while "buyrecord" or a missing extra both yield
            // MESSAGE.
            if (payHistory == null) {
                jumpType = ItemType.MESSAGE;
            } else if ("BUYRECORD".equals(payHistory)) {
                jumpType = ItemType.BUYRECORD;
            } else {
                jumpType = ItemType.MESSAGE;
            }
        }
        return true;
    }

    @Override
    protected final BaseFragment getFirstFragment2() {
        // A null jumpType would make this switch throw NullPointerException, so it depends on
        // initJumpType having run first.
        switch (jumpType) {
            case MESSAGE://我的消息
                return MessageFragment.newInstance();
            case BUYRECORD://购买记录
                return BuyRecordFragment.newInstance();
            case SWITCH://消息推送
                return SwitchFragment.newInstance();
            case OUTLINE://脱机使用
                return OutLineFragment.newInstance();
            case AGREEMENT://服务协议
                return AgreementFragment.newInstance();
            case LINE://线路列表
                return LineFragment.newInstance("false", "2");
        }
        // Reached for any ItemType constant without a case above.
        return null;
    }

}
