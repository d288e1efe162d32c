/*
 * Fills LineFragment's random-line text, recycler view, side-bar hint text and IndexBar fields by
 * id, each one required and cast to the field's type. No listeners are set here, since
 * LineFragment attaches its own after binding. unbind sets all four fields back to null.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.jalrelor.shuidi.R;

public class LineFragment$$ViewBinder<T extends LineFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_random_line, "field 'mTvRandomLine'");
        target.mTvRandomLine = finder.castView(view, R.id.tv_random_line, "field 'mTvRandomLine'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
        target.mTvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
        view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
        // IndexBar comes from an external index library, so the cast fails if the layout's
        // indexBar element is of another type.
        target.mIndexBar = finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
    }

    @Override public void unbind(T target) {
        target.mTvRandomLine = null;
        target.mRecyclerView = null;
        target.mTvSideBarHint = null;
        target.mIndexBar = null;
    }
}
