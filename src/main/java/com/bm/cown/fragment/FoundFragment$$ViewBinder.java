/*
 * Binds FoundFragment's toptitle field to the R.id.toptitle view, with the finder failing if the
 * view is absent, and nulls that field on unbind.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
  }
}
