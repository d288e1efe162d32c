/*
 * Forwards clicks on the title bar's left area to the owning TitleFragment's onBackClick, closing
 * that fragment.
 */
package com.jalrelor.shuidi.base;

import android.view.View;

final class TitleBackListener implements View.OnClickListener {
    private final TitleFragment titleFragment;

    TitleBackListener(TitleFragment titleFragment) {
        this.titleFragment = titleFragment;
    }

    @Override
    public final void onClick(View view) {
        titleFragment.onBackClick();
    }
}
