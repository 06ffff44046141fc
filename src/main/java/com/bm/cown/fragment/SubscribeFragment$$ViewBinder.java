/*
 * Copies the view with id listview from the given source into SubscribeFragment's listview field
 * during bind, failing if that view is absent or of the wrong type, and sets the field to null on
 * unbind.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SubscribeFragment$$ViewBinder<T extends SubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
