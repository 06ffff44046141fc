/*
 * Connects UsedToolsActivity's title bar and pull-to-refresh list fields to views in the layout it
 * was given, and clears them again. bind looks up each id as a required view and casts it to the
 * field's type, so a missing or wrong-typed view fails during bind; unbind sets both fields back
 * to null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UsedToolsActivity$$ViewBinder<T extends com.bm.cown.activity.UsedToolsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (TopTitleView) finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.toptitle = null;
    target.listview = null;
  }
}
