/*
 * Connects AccountInfoActivity's annotated fields to the views of its layout and routes clicks on
 * four of them to the activity's single onClick method. bind must run after the layout is set,
 * since every lookup is required and ButterKnife fails when an id is absent. unbind clears the
 * same nine fields so the activity no longer holds the views.
 */
package com.jalrelor.shuidi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up once and kept in view, so the same object receives both the field
        // assignment and the click listener.
        view = (View) finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = (RelativeLayout) finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These five views are bound as fields only and get no listener.
        target.mTvGenericTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvAccountName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'mTvAccountName'"), R.id.tv_account_name, "field 'mTvAccountName'");
        target.mTvAccountNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_nickname, "field 'mTvAccountNickname'"), R.id.tv_account_nickname, "field 'mTvAccountNickname'");
        target.mTvBindPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone'"), R.id.tv_bind_phone, "field 'mTvBindPhone'");
        target.mTvBindEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_email, "field 'mTvBindEmail'"), R.id.tv_bind_email, "field 'mTvBindEmail'");
        // The password, replace-phone and replace-email rows repeat the back button's pattern.
        // Each passes the clicked view along so onClick can switch on its id.
        view = (View) finder.findRequiredView(source, R.id.tv_account_password, "field 'mTvAccountPassword' and method 'onClick'");
        target.mTvAccountPassword = (TextView) finder.castView(view, R.id.tv_account_password, "field 'mTvAccountPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_account_replace_phone, "field 'mTvAccountReplacePhone' and method 'onClick'");
        target.mTvAccountReplacePhone = (TextView) finder.castView(view, R.id.tv_account_replace_phone, "field 'mTvAccountReplacePhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bind_replace_email, "field 'mTvBindReplaceEmail' and method 'onClick'");
        target.mTvBindReplaceEmail = (TextView) finder.castView(view, R.id.tv_bind_replace_email, "field 'mTvBindReplaceEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTvAccountName = null;
        target.mTvAccountNickname = null;
        target.mTvBindPhone = null;
        target.mTvBindEmail = null;
        target.mTvAccountPassword = null;
        target.mTvAccountReplacePhone = null;
        target.mTvBindReplaceEmail = null;
    }
}
