/*
 * Connects VerifiedPersonalActivity to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching activity field, and for five clickable ids attaches a listener
 * that forwards the click to onViewClicked. Those five views are also kept in private fields so
 * that unbind can detach the listeners. unbind clears every field it set and the target itself, so
 * it may run only once; a second call throws IllegalStateException.
 */
package com.jalrelor.shuidi.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

/**
 * The type parameter lets the binding write the package-private view fields of
 * VerifiedPersonalActivity or of a subclass.
 */
public class VerifiedPersonalActivity_ViewBinding<T extends VerifiedPersonalActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; the guard at the top of unbind relies on this.
   */
  protected T target;

  /**
   * This and the following View fields are held only so that unbind can remove their click
   * listeners.
   */
  private View verifiedNextView;

  private View customerView;

  private View useView;

  private View verifiedAgainView;

  private View titleLeftView;

  /**
   * Each required lookup throws an exception naming the field when its id is absent from source,
   * so the layout and the activity fields must stay in step.
   */
  @UiThread
  public VerifiedPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvVerifiedOne = Utils.findRequiredViewAsType(source, R.id.tv_verified_one, "field 'mTvVerifiedOne'", TextView.class);
    target.mTvVerifiedOneTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_one_txt, "field 'mTvVerifiedOneTxt'", TextView.class);
    target.mTvVerifiedTwo = Utils.findRequiredViewAsType(source, R.id.tv_verified_two, "field 'mTvVerifiedTwo'", TextView.class);
    target.mTvVerifiedTwoTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_two_txt, "field 'mTvVerifiedTwoTxt'", TextView.class);
    target.mTvVerifiedThree = Utils.findRequiredViewAsType(source, R.id.tv_verified_three, "field 'mTvVerifiedThree'", TextView.class);
    target.mTvVerifiedThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_three_txt, "field 'mTvVerifiedThreeTxt'", TextView.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mIvFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'mIvFour'", ImageView.class);
    target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
    target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
    target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
    // Clickable views are first found untyped, so the same View can be cast into its field,
    // remembered for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_verified_next, "field 'mTvVerifiedNext' and method 'onViewClicked'");
    target.mTvVerifiedNext = Utils.castView(view, R.id.tv_verified_next, "field 'mTvVerifiedNext'", TextView.class);
    verifiedNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on the submit button leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
    target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
    target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'mTvUserName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_again, "field 'mTvVerifiedAgain' and method 'onViewClicked'");
    target.mTvVerifiedAgain = Utils.castView(view, R.id.tv_verified_again, "field 'mTvVerifiedAgain'", TextView.class);
    verifiedAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow has no field in the activity; only its listener is bound, and the view is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    titleLeftView = view;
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
    // Guards against a second unbind, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, 23 in all, so the activity holds no views after
    // unbinding.
    target.mTvVerifiedOne = null;
    target.mTvVerifiedOneTxt = null;
    target.mTvVerifiedTwo = null;
    target.mTvVerifiedTwoTxt = null;
    target.mTvVerifiedThree = null;
    target.mTvVerifiedThreeTxt = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mIvFour = null;
    target.mLlNoVerified = null;
    target.mEtVerifiedName = null;
    target.mEtVerifiedCard = null;
    target.mTvVerifiedNext = null;
    target.mTvCustomer = null;
    target.mLlVerifiedSuccess = null;
    target.mTvUserName = null;
    target.mTvCardName = null;
    target.mTvCardNum = null;
    target.mTvUse = null;
    target.mLlVerifiedFailed = null;
    target.mTvUserName2 = null;
    target.mTvVerifiedAgain = null;

    // Removing the listeners stops these views from calling into the activity once the binding is
    // released.
    verifiedNextView.setOnClickListener(null);
    verifiedNextView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    useView.setOnClickListener(null);
    useView = null;
    verifiedAgainView.setOnClickListener(null);
    verifiedAgainView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
