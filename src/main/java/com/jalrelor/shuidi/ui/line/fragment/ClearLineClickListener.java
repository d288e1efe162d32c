/*
 * Handles a tap on the random-line text. It posts a RandomEvent with all three flags true, clears
 * the saved line in UserModel and writes that to cache. It then closes the hosting activity.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.view.View;

import com.jalrelor.shuidi.model.UserModel;
import com.jalrelor.shuidi.model.entity.RandomEvent;

final class ClearLineClickListener implements View.OnClickListener {
    private final LineHunFragment fragment;

    @Override
    public void onClick(View view) {

        //重置数据从新拨号
        org.greenrobot.eventbus.EventBus.getDefault().post(new RandomEvent(true, true, true));
        UserModel.getInstance().setmLine(null);
        UserModel.getInstance().writeToCache();

        fragment.getActivity().finish();
    }

    ClearLineClickListener(LineHunFragment lineHunFragment) {
        this.fragment = lineHunFragment;
    }
}
