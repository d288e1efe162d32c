package com.jalrelor.shuidi.event;

import com.jalrelor.shuidi.model.PushMode;

public final class PushEvent {

    private PushMode.DataBean data;

    public PushEvent(PushMode.DataBean data) {
        this.data = data;
    }

}
