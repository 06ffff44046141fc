/*
 * Binds the title bar and the pull-to-refresh list of CheckMoreTopicActivity into its toptitle and
 * listview fields, failing at bind time if either id is missing. unbind nulls both fields, which
 * is why later code can test listview for null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CheckMoreTopicActivity$$ViewBinder<T extends com.bm.cown.activity.CheckMoreTopicActivity> implements ButterKnife.ViewBinder<T> {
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
