/*
 * Looks up the title bar and pull-to-refresh list of a WorkDogActivity by id and stores them in
 * its fields. bind has to run before either field is used, and unbind sets both fields back to
 * null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WorkDogActivity$$ViewBinder<T extends WorkDogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
    target.listview = null;
  }
}
