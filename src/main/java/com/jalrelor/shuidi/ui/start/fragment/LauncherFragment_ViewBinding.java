/*
 * Binds LauncherFragment's start image and loads its DOMAINS array from resources. Unlike the
 * image, DOMAINS is not cleared in unbind, so the domain list stays readable after unbinding.
 */
package com.jalrelor.shuidi.ui.start.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrelor.shuidi.R;

public class LauncherFragment_ViewBinding<T extends LauncherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LauncherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);

    Resources res = source.getResources();
    // requestDomainList indexes into this array, so binding must run before any domain request.
    target.DOMAINS = res.getStringArray(R.array.base_url);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStart = null;

    // Clearing target makes a second unbind throw.
    this.target = null;
  }
}
