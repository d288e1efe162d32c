/*
 * Connects SoftwareSettingActivity's views. bind fills three fields by id: the open and close
 * indicator images and the title. It then attaches debouncing listeners to four clickable views
 * (back, the open row, the close row and save), each forwarding to target.onViewClicked. unbind
 * clears only the three fields.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class SoftwareSettingActivity$$ViewBinder<T extends SoftwareSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvSetOpen = finder.castView(finder.findRequiredView(source, R.id.iv_set_open, "field 'mIvSetOpen'"), R.id.iv_set_open, "field 'mIvSetOpen'");
        target.mIvSetClose = finder.castView(finder.findRequiredView(source, R.id.iv_set_close, "field 'mIvSetClose'"), R.id.iv_set_close, "field 'mIvSetClose'");
        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        // The four clickable views are looked up only to attach listeners and are not kept in
        // fields, so a missing id here still fails the whole bind.
        View view;
        view = finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both option rows share onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_set_open, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_set_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save view is bound the same way; writing the setting happens only through this
        // click.
        view = finder.findRequiredView(source, R.id.tv_set_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the three fields assigned in bind are cleared; the clickable views were never stored.
     */
    @Override
    public void unbind(T target) {
        target.mIvSetOpen = null;
        target.mIvSetClose = null;
        target.mTvGenericTitle = null;
    }
}
