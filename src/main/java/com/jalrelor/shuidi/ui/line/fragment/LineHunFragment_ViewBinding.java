/*
 * ButterKnife binding for LineHunFragment. The constructor looks up four views by id and stores
 * them in the fragment's fields, and unbind clears them again.
 */
package com.jalrelor.shuidi.ui.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.jalrelor.shuidi.R;

public class LineHunFragment_ViewBinding<T extends LineHunFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LineHunFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has another type, so the layout
        // must hold all four ids.
        target.mTvRandomLine = Utils.findRequiredViewAsType(source, R.id.tv_random_line, "field 'mTvRandomLine'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRandomLine = null;
        target.mRecyclerView = null;
        target.mTvSideBarHint = null;
        target.mIndexBar = null;

        this.target = null;
    }
}
