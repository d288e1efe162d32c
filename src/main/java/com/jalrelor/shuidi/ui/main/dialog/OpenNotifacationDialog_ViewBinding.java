/*
 * Binds an OpenNotifacationDialog to its view. The constructor fills mLlPact, mLlWellQuit and
 * mTvContentl with required, type-checked views. It then gives tv_verified_personal,
 * tv_verified_company, tv_not_agreement and tv_agreement each a debounced listener that forwards
 * to target.onViewClicked, where the id selects the action. unbind nulls the three fields,
 * detaches the four listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.jalrelor.shuidi.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class OpenNotifacationDialog_ViewBinding<T extends OpenNotifacationDialog> implements Unbinder {
  protected T target;

  /**
   * The four listener views are kept only for unbind; none becomes a field on the target.
   */
  private View viewVerifiedPersonal;

  private View viewVerifiedCompany;

  private View viewNotAgreement;

  private View viewAgreement;

  @UiThread
  public OpenNotifacationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The fields are filled before any listener is attached, and onCreateView relies on
    // mTvContentl being set once ButterKnife.bind returns.
    target.mLlPact = Utils.findRequiredViewAsType(source, R.id.ll_pact, "field 'mLlPact'", LinearLayout.class);
    target.mLlWellQuit = Utils.findRequiredViewAsType(source, R.id.ll_well_quit, "field 'mLlWellQuit'", LinearLayout.class);
    target.mTvContentl = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContentl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_personal, "method 'onViewClicked'");
    viewVerifiedPersonal = view;
    // Debouncing suppresses rapid repeat taps, so a double tap on a consent choice reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company, "method 'onViewClicked'");
    viewVerifiedCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agreement, "method 'onViewClicked'");
    viewNotAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes this check reject a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPact = null;
    target.mLlWellQuit = null;
    target.mTvContentl = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // dialog.
    viewVerifiedPersonal.setOnClickListener(null);
    viewVerifiedPersonal = null;
    viewVerifiedCompany.setOnClickListener(null);
    viewVerifiedCompany = null;
    viewNotAgreement.setOnClickListener(null);
    viewNotAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;

    this.target = null;
  }
}
