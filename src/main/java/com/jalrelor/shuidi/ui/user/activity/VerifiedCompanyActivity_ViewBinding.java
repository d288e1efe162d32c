/*
 * Butter Knife binding for VerifiedCompanyActivity. The constructor looks up each view by resource
 * id inside the source view and assigns it to the target's fields. It attaches debounced click
 * listeners to nine views, and every one forwards to the single target.onViewClicked handler.
 * unbind reverses all of that: it nulls the target fields, detaches and forgets the nine listened
 * views, and clears target. A second unbind then throws, so construction and unbinding are each
 * meant to happen once per binding.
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

public class VerifiedCompanyActivity_ViewBinding<T extends VerifiedCompanyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is the only signal that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * This and the following View fields keep the views that got click listeners. unbind can then
   * detach those listeners without going through the target's fields, which it nulls first.
   */
  private View viewTvVerifiedNext;

  private View viewTvCustomer;

  private View viewLlToupImg;

  private View viewTvVerifiedYyzzNext;

  private View viewLlVerifiedUrge;

  private View viewLlVerifiedPersonal;

  private View viewTvUse;

  private View viewTvVerifiedAgain;

  /**
   * iv_title_left is bound only for its click, with no target field, so this is the only reference
   * kept to it.
   */
  private View viewIvTitleLeft;

  @UiThread
  public VerifiedCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for every view that needs both a field and a listener.
    View view;
    target.mTvVerifiedOne = Utils.findRequiredViewAsType(source, R.id.tv_verified_one, "field 'mTvVerifiedOne'", TextView.class);
    target.mTvVerifiedOneTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_one_txt, "field 'mTvVerifiedOneTxt'", TextView.class);
    target.mTvVerifiedTwo = Utils.findRequiredViewAsType(source, R.id.tv_verified_two, "field 'mTvVerifiedTwo'", TextView.class);
    target.mTvVerifiedTwoTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_two_txt, "field 'mTvVerifiedTwoTxt'", TextView.class);
    target.mTvVerifiedThree = Utils.findRequiredViewAsType(source, R.id.tv_verified_three, "field 'mTvVerifiedThree'", TextView.class);
    target.mTvVerifiedThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_three_txt, "field 'mTvVerifiedThreeTxt'", TextView.class);
    target.mTvVerifiedFour = Utils.findRequiredViewAsType(source, R.id.tv_verified_four, "field 'mTvVerifiedFour'", TextView.class);
    target.mTvVerifiedFourTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_four_txt, "field 'mTvVerifiedFourTxt'", TextView.class);
    target.mTvVerifiedFive = Utils.findRequiredViewAsType(source, R.id.tv_verified_five, "field 'mTvVerifiedFive'", TextView.class);
    target.mTvVerifiedFiveTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_five_txt, "field 'mTvVerifiedFiveTxt'", TextView.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    target.mIvFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'mIvFour'", ImageView.class);
    target.mIvFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'mIvFive'", ImageView.class);
    target.mIvSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'mIvSix'", ImageView.class);
    target.mIvSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'mIvSeven'", ImageView.class);
    target.mIvEight = Utils.findRequiredViewAsType(source, R.id.iv_eight, "field 'mIvEight'", ImageView.class);
    target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
    target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
    target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
    // These views take two steps: find the plain View, then cast it for the field. The uncast
    // reference is what gets stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_verified_next, "field 'mTvVerifiedNext' and method 'onViewClicked'");
    target.mTvVerifiedNext = Utils.castView(view, R.id.tv_verified_next, "field 'mTvVerifiedNext'", TextView.class);
    viewTvVerifiedNext = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on "next" reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so onViewClicked must
        // tell the sources apart from v itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
    target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener, so unbind has nothing to detach for it.
    target.mLlYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'mLlYyzz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_toup_img, "field 'mLlToupImg' and method 'onViewClicked'");
    target.mLlToupImg = Utils.castView(view, R.id.ll_toup_img, "field 'mLlToupImg'", LinearLayout.class);
    viewLlToupImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvYyzzContent = Utils.findRequiredViewAsType(source, R.id.tv_yyzz_content, "field 'mTvYyzzContent'", TextView.class);
    target.mTvYyzzContent2 = Utils.findRequiredViewAsType(source, R.id.tv_yyzz_content2, "field 'mTvYyzzContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext' and method 'onViewClicked'");
    target.mTvVerifiedYyzzNext = Utils.castView(view, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext'", TextView.class);
    viewTvVerifiedYyzzNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_select_img is a field only. Taps inside the image area are handled by the ll_toup_img
    // listener bound above, not by this view.
    target.mIvSelectImg = Utils.findRequiredViewAsType(source, R.id.iv_select_img, "field 'mIvSelectImg'", ImageView.class);
    target.mLlPersonVerified = Utils.findRequiredViewAsType(source, R.id.ll_person_verified, "field 'mLlPersonVerified'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_verified_urge, "field 'mLlVerifiedUrge' and method 'onViewClicked'");
    target.mLlVerifiedUrge = Utils.castView(view, R.id.ll_verified_urge, "field 'mLlVerifiedUrge'", LinearLayout.class);
    viewLlVerifiedUrge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal' and method 'onViewClicked'");
    target.mLlVerifiedPersonal = Utils.castView(view, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal'", LinearLayout.class);
    viewLlVerifiedPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The success and failed blocks below are bound the same way as the earlier layouts. Each gets
    // one listened button (tv_use, tv_verified_again) alongside its display-only fields.
    target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
    target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvYzImg = Utils.findRequiredViewAsType(source, R.id.iv_yz_img, "field 'mIvYzImg'", ImageView.class);
    target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'mTvUserName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_again, "field 'mTvVerifiedAgain' and method 'onViewClicked'");
    target.mTvVerifiedAgain = Utils.castView(view, R.id.tv_verified_again, "field 'mTvVerifiedAgain'", TextView.class);
    viewTvVerifiedAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method, matching that no field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing below use the same reference.
    T target = this.target;
    // Guards against a second unbind: after the first one this.target is null, and repeating the
    // cleanup would throw on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is reset, so the activity holds no view references
    // after unbinding. A newly bound field must be added here as well.
    target.mTvVerifiedOne = null;
    target.mTvVerifiedOneTxt = null;
    target.mTvVerifiedTwo = null;
    target.mTvVerifiedTwoTxt = null;
    target.mTvVerifiedThree = null;
    target.mTvVerifiedThreeTxt = null;
    target.mTvVerifiedFour = null;
    target.mTvVerifiedFourTxt = null;
    target.mTvVerifiedFive = null;
    target.mTvVerifiedFiveTxt = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mIvFour = null;
    target.mIvFive = null;
    target.mIvSix = null;
    target.mIvSeven = null;
    target.mIvEight = null;
    target.mLlNoVerified = null;
    target.mEtVerifiedName = null;
    target.mEtVerifiedCard = null;
    target.mTvVerifiedNext = null;
    target.mTvCustomer = null;
    target.mLlYyzz = null;
    target.mLlToupImg = null;
    target.mTvYyzzContent = null;
    target.mTvYyzzContent2 = null;
    target.mTvVerifiedYyzzNext = null;
    target.mIvSelectImg = null;
    target.mLlPersonVerified = null;
    target.mLlVerifiedUrge = null;
    target.mLlVerifiedPersonal = null;
    target.mLlVerifiedSuccess = null;
    target.mTvUserName = null;
    target.mTvCardName = null;
    target.mTvCardNum = null;
    target.mTvUse = null;
    target.mIvYzImg = null;
    target.mLlVerifiedFailed = null;
    target.mTvUserName2 = null;
    target.mTvVerifiedAgain = null;

    // Each listener is an anonymous class capturing target. Clearing it on the view stops the view
    // from keeping the activity reachable, and the reference is dropped afterward.
    viewTvVerifiedNext.setOnClickListener(null);
    viewTvVerifiedNext = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewLlToupImg.setOnClickListener(null);
    viewLlToupImg = null;
    viewTvVerifiedYyzzNext.setOnClickListener(null);
    viewTvVerifiedYyzzNext = null;
    viewLlVerifiedUrge.setOnClickListener(null);
    viewLlVerifiedUrge = null;
    viewLlVerifiedPersonal.setOnClickListener(null);
    viewLlVerifiedPersonal = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvVerifiedAgain.setOnClickListener(null);
    viewTvVerifiedAgain = null;
    // Detached last like the others even though no target field exists for it. Skipping this would
    // leave the back control still calling into the target.
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;

    // Cleared last, after all cleanup, so a failure partway through leaves target set. Subclasses
    // overriding unbind must call this implementation, as @CallSuper requires.
    this.target = null;
  }
}
