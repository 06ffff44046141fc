/*
 * Binds CircleTextActivity's layout to its fields and handlers. bind looks up each required view
 * by id, casts it into the matching field on the target, and attaches debounced click listeners
 * that call setInputtext or ok. unbind nulls the four view fields again.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CircleTextActivity$$ViewBinder<T extends com.bm.cown.activity.CircleTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (TopTitleView) finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.totle_listview, "field 'totleListview'");
    target.totleListview = (PullToRefreshListView) finder.castView(view, R.id.totle_listview, "field 'totleListview'");
    // This single view fills idChatBigLayout and also forwards its clicks to setInputtext, so it
    // is looked up once and used for both.
    view = finder.findRequiredView(source, R.id.id_chat_big_layout, "field 'idChatBigLayout' and method 'setInputtext'");
    target.idChatBigLayout = (LinearLayout) finder.castView(view, R.id.id_chat_big_layout, "field 'idChatBigLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setInputtext(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inputtext, "field 'inputtext'");
    target.inputtext = (LinearLayout) finder.castView(view, R.id.inputtext, "field 'inputtext'");
    // The send button is only given a click listener and no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.send_pinglun_circle, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
    target.totleListview = null;
    target.idChatBigLayout = null;
    target.inputtext = null;
  }
}
