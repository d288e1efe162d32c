package com.jalrelor.shuidi.event;

import com.jalrelor.shuidi.model.PushMode;

public final class PushEvent {

    private PushMode.DataBean data;

    public PushEvent(PushMode.DataBean data) {
        this.data = data;
    }

    /** The pushed message; a hot-patch push carries the patched version and the patch's address. */
    public PushMode.DataBean getUpdateInfo() {
        return data;
    }

}
