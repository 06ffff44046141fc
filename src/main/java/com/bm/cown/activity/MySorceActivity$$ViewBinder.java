/*
 * Binds and releases the four views of MySorceActivity. bind looks up each view by its id in
 * source, fails if the view is absent, and casts it into the matching target field. unbind sets
 * the same four fields back to null so the activity holds no views afterwards.
 */
package com.bm.cown.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class MySorceActivity$$ViewBinder<T extends MySorceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_set_title, "field 'acSetTitle'");
    target.acSetTitle = finder.castView(view, R.id.ac_set_title, "field 'acSetTitle'");
    view = finder.findRequiredView(source, R.id.tv_dengji, "field 'tvDengji'");
    target.tvDengji = finder.castView(view, R.id.tv_dengji, "field 'tvDengji'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.wv_my_score, "field 'wvMyScore'");
    target.wvMyScore = finder.castView(view, R.id.wv_my_score, "field 'wvMyScore'");
  }

  /**
   * Clears exactly the fields bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.acSetTitle = null;
    target.tvDengji = null;
    target.tvScore = null;
    target.wvMyScore = null;
  }
}
