/*
 * Binds AdActivity's toptitle field to the view with id toptitle in bind, throwing if it is
 * absent, and clears the field in unbind.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class AdActivity$$ViewBinder<T extends com.bm.cown.activity.AdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
  }

  @Override
  public void unbind(T target) {
    target.toptitle = null;
  }
}
