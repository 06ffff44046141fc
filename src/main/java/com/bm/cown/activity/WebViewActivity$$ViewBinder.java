/*
 * Looks up the title bar and web view of a WebViewActivity by id and stores them in its fields.
 * bind has to run before either field is used, and unbind sets both fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_top, "field 'titleTop'");
    target.titleTop = finder.castView(view, R.id.title_top, "field 'titleTop'");
    view = finder.findRequiredView(source, R.id.webview, "field 'wbv_shake'");
    target.wbv_shake = finder.castView(view, R.id.webview, "field 'wbv_shake'");
  }

  @Override public void unbind(T target) {
    target.titleTop = null;
    target.wbv_shake = null;
  }
}
