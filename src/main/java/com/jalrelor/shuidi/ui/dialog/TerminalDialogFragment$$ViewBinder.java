/*
 * Wires TerminalDialogFragment's two text views from a layout source. Each is looked up as a
 * required view, cast into the target's field, and given a debouncing click listener that forwards
 * to the target's single onClick. unbind clears both fields so the fragment keeps no views after
 * teardown.
 */
package com.jalrelor.shuidi.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class TerminalDialogFragment$$ViewBinder<T extends TerminalDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the error that findRequiredView throws when the
        // id is missing from the layout, because a required lookup never returns null.
        view = finder.findRequiredView(source, R.id.tv_terminal_coil, "field 'mTvTerminalCoil' and method 'onClick'");
        target.mTvTerminalCoil = finder.castView(view, R.id.tv_terminal_coil, "field 'mTvTerminalCoil'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_terminal_renewal, "field 'mTvTerminalRenewal' and method 'onClick'");
        target.mTvTerminalRenewal = finder.castView(view, R.id.tv_terminal_renewal, "field 'mTvTerminalRenewal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvTerminalCoil = null;
        target.mTvTerminalRenewal = null;
    }
}
