/*
 * Wires the phone-number screen's views into ReplacePhoneActivity. bind looks up each view by id
 * in source through the finder, casts it and stores it in the target's field. For the back area,
 * the send-code button, the submit text and the captcha image, it also attaches a click listener
 * that forwards to target.onClick. unbind clears the same eight fields.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class ReplacePhoneActivity$$ViewBinder<T extends ReplacePhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable view, so the instance stored in the field is the
        // same one that receives the listener.
        View view;
        // findRequiredView fails when the id is not in the inflated layout, and the description
        // string names the field or method that needed it; every id bound here must therefore
        // exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on the
        // back area triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only need a field are found and cast in one expression, and no listener is
        // attached to them.
        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mEtReplacePhone = finder.castView(finder.findRequiredView(source, R.id.et_replace_phone, "field 'mEtReplacePhone'"), R.id.et_replace_phone, "field 'mEtReplacePhone'");
        view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
        target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtReplaceCode = finder.castView(finder.findRequiredView(source, R.id.et_replace_code, "field 'mEtReplaceCode'"), R.id.et_replace_code, "field 'mEtReplaceCode'");
        view = finder.findRequiredView(source, R.id.tv_replace_submit, "field 'mTvReplaceSubmit' and method 'onClick'");
        target.mTvReplaceSubmit = finder.castView(view, R.id.tv_replace_submit, "field 'mTvReplaceSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The captcha image is clickable too, and its click reaches the same onClick, which
        // reloads the captcha.
        view = finder.findRequiredView(source, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy' and method 'onClick'");
        target.mIvReplaceVerfiy = finder.castView(view, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtReplaceVerfiy = finder.castView(finder.findRequiredView(source, R.id.et_replace_verfiy, "field 'mEtReplaceVerfiy'"), R.id.et_replace_verfiy, "field 'mEtReplaceVerfiy'");
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer references the views; the
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mEtReplacePhone = null;
        target.mBtSendCode = null;
        target.mEtReplaceCode = null;
        target.mTvReplaceSubmit = null;
        target.mIvReplaceVerfiy = null;
        target.mEtReplaceVerfiy = null;
    }
}
