/*
 * Gives WebFragment its WebView, title text and title bar from the layout by id, and makes taps on
 * the back area call its no-argument onViewClicked. Construction and unbind pair up: unbind nulls
 * those fields, detaches the back listener and clears target, so it may be called only once.
 */
package com.jalrelor.shuidi.ui.web.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
  protected T target;

  private View rlWebBackView;

  @UiThread
  public WebFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All three ids must exist in the inflated layout with the listed view classes, or
    // construction fails before any listener is set.
    target.mWvUrl = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'mWvUrl'", WebView.class);
    target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvWebTitle'", TextView.class);
    target.mRlWebTitle = Utils.findRequiredViewAsType(source, R.id.rl_web_title, "field 'mRlWebTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_web_back, "method 'onViewClicked'");
    rlWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception stops a second clear from touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWvUrl = null;
    target.mTvWebTitle = null;
    target.mRlWebTitle = null;

    // The listener is detached first so the back view stops calling into the fragment, then the
    // reference is dropped.
    rlWebBackView.setOnClickListener(null);
    rlWebBackView = null;

    this.target = null;
  }
}
