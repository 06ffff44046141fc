/*
 * Wires up AboutOurActivity's title bar and web view. bind finds each view by id in the source,
 * failing if one is missing, and casts it into the target's field. unbind sets both fields back to
 * null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class AboutOurActivity$$ViewBinder<T extends com.bm.cown.activity.AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_set_title, "field 'topTitleView'");
    target.topTitleView = finder.castView(view, R.id.ac_set_title, "field 'topTitleView'");
    view = finder.findRequiredView(source, R.id.wv_about_us, "field 'wvAboutUs'");
    target.wvAboutUs = finder.castView(view, R.id.wv_about_us, "field 'wvAboutUs'");
  }

  @Override
  public void unbind(T target) {
    target.topTitleView = null;
    target.wvAboutUs = null;
  }
}
