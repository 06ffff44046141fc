/*
 * Generated binder that finds the required title_top view in the source, casts it into the
 * activity's titleTop field on bind, and sets that field back to null on unbind.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class CrowdfundingActivity$$ViewBinder<T extends CrowdfundingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_top, "field 'titleTop'");
    target.titleTop = finder.castView(view, R.id.title_top, "field 'titleTop'");
  }

  @Override public void unbind(T target) {
    target.titleTop = null;
  }
}
