/*
 * Connects TopFragment's five bound views from a view hierarchy and routes clicks on the two tab
 * containers to its commentline and subscribeline methods. Each id is looked up as required, so a
 * missing one fails with the quoted description.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.BTViewPager;

public class TopFragment$$ViewBinder<T extends TopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.commentLine = finder.castView(view, R.id.comment_line, "field 'commentLine'");
    view = finder.findRequiredView(source, R.id.subscribe_line, "field 'subscribeLine'");
    target.subscribeLine = finder.castView(view, R.id.subscribe_line, "field 'subscribeLine'");
    view = finder.findRequiredView(source, R.id.circle_viewpager, "field 'circleViewpager'");
    target.circleViewpager = finder.castView(view, R.id.circle_viewpager, "field 'circleViewpager'");
    view = finder.findRequiredView(source, R.id.tuijian, "field 'tuijian'");
    target.tuijian = finder.castView(view, R.id.tuijian, "field 'tuijian'");
    view = finder.findRequiredView(source, R.id.dingyue, "field 'dingyue'");
    target.dingyue = finder.castView(view, R.id.dingyue, "field 'dingyue'");
    view = finder.findRequiredView(source, R.id.ll_comment_line, "method 'commentline'");
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap on a tab
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commentline(p0);
      }
    });
    // Same pattern for the subscription tab; the target method itself decides whether a login is
    // needed.
    view = finder.findRequiredView(source, R.id.ll_subscribe_line, "method 'subscribeline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subscribeline(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listeners stay on their views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.commentLine = null;
    target.subscribeLine = null;
    target.circleViewpager = null;
    target.tuijian = null;
    target.dingyue = null;
  }
}
