/*
 * Connects VipActivity's title bar and WebView fields to the ids ac_set_title and wv_about_us in
 * its layout, failing during bind if either view is missing or of another type. unbind sets both
 * fields to null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class VipActivity$$ViewBinder<T extends com.bm.cown.activity.VipActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ac_set_title, "field 'topTitleView'");
    target.topTitleView = (TopTitleView) finder.castView(view, R.id.ac_set_title, "field 'topTitleView'");
    view = finder.findRequiredView(source, R.id.wv_about_us, "field 'wvAboutUs'");
    target.wvAboutUs = (WebView) finder.castView(view, R.id.wv_about_us, "field 'wvAboutUs'");
  }

  @Override
  public void unbind(T target) {
    target.topTitleView = null;
    target.wvAboutUs = null;
  }
}
