/*
 * Binds JoinAndShareActivity's views and clicks from its inflated layout. bind looks up the list
 * and the title bar by resource id and stores them in the target's fields. It also attaches
 * debounced listeners to the join and share buttons, which forward taps to the target's join_bt
 * and shareBt methods. unbind clears the two view fields again.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class JoinAndShareActivity$$ViewBinder<T extends JoinAndShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.join_bt, "method 'join_bt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.join_bt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_bt, "method 'shareBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareBt(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the two view fields are released here; the click listeners stay attached to their
    // views.
    target.listview = null;
    target.toptitle = null;
  }
}
