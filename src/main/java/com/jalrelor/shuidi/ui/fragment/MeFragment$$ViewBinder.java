/*
 * Binds the views of a fragment's layout to its fields and click handler, using the lookup helper
 * passed in. bind finds each view by resource id in source and casts it to the field's type. It
 * stores ten views in the target's fields and gives thirteen views a debouncing listener that
 * forwards the click to target.onClick with the clicked view, so one method serves every button.
 * Some views get a field and a listener, some only a field, and some only a listener. unbind
 * clears the ten stored fields and leaves the listeners in place.
 */
package com.jalrelor.shuidi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrelor.shuidi.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error instead of
   * leaving a null field. The steps run in a fixed order, so views earlier in the list are already
   * assigned when a later lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method this view feeds, and the library puts it
    // in the error message when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone' and method 'onClick'");
    target.mTvMeBindPhone = finder.castView(view, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_name, "field 'mTvMeName'");
    target.mTvMeName = finder.castView(view, R.id.tv_me_name, "field 'mTvMeName'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    target.mRlGoBindPhone = finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.tv_cache, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.tv_use_sale, "field 'mTvSale' and method 'onClick'");
    target.mTvSale = finder.castView(view, R.id.tv_use_sale, "field 'mTvSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip_logo, "field 'mIvVipLogo'");
    target.mIvVipLogo = finder.castView(view, R.id.iv_vip_logo, "field 'mIvVipLogo'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClick'");
    target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_push_msg, "field 'mRlPushMsg' and method 'onClick'");
    target.mRlPushMsg = finder.castView(view, R.id.rl_push_msg, "field 'mRlPushMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvBedge'");
    target.mIvBedge = finder.castView(view, R.id.iv_msg, "field 'mIvBedge'");
    // From here on the views are only wired for clicks and are not kept in fields, so the fragment
    // can tell them apart only by the id of the view passed to onClick.
    view = finder.findRequiredView(source, R.id.ll_go_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terminal_online, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clean_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_we, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the ten stored fields are set to null, which releases the view references. The click
   * listeners stay attached to the views, which still point back at the target through the
   * captured final parameter.
   */
  @Override public void unbind(T target) {
    target.mTvMeBindPhone = null;
    target.mTvMeName = null;
    target.mTvDay = null;
    target.mRlGoBindPhone = null;
    target.mTvCache = null;
    target.mTvSale = null;
    target.mIvVipLogo = null;
    target.mIvDel = null;
    target.mRlPushMsg = null;
    target.mIvBedge = null;
  }
}
