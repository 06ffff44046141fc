/*
 * Looks up the required title_top view in the source and assigns it to the target's titleTop
 * field, and clears that field again on unbind.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class RewardActivity$$ViewBinder<T extends RewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_top, "field 'titleTop'");
    target.titleTop = finder.castView(view, R.id.title_top, "field 'titleTop'");
  }

  @Override public void unbind(T target) {
    target.titleTop = null;
  }
}
