/*
 * Binds the back-arrow ImageView of an AlertDetailActivity by resource id and nulls it again on
 * unbind.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class AlertDetailActivity$$ViewBinder<T extends AlertDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_back1, "field 'al_back1'");
    target.al_back1 = (ImageView) finder.castView(view, R.id.al_back1, "field 'al_back1'");
  }

  @Override public void unbind(T target) {
    target.al_back1 = null;
  }
}
