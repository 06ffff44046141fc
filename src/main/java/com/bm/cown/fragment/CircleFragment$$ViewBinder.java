/*
 * Wires CircleFragment's four annotated views to its fields and click handlers. bind looks up each
 * required view in the source by id, casts it into the matching target field and attaches a
 * debouncing click listener that forwards to the target's handler method. unbind sets those four
 * fields back to null. bind must run before any of these fields or handlers are used.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout; the
    // same view object is then reused for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.topview_top_iv_back, "field 'topviewTopIvBack' and method 'topview_top_iv_back'");
    target.topviewTopIvBack = finder.castView(view, R.id.topview_top_iv_back, "field 'topviewTopIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.topview_top_iv_back(view);
      }
    });
    view = finder.findRequiredView(source, R.id.topview_top_iv_right, "field 'topviewTopIvRight' and method 'topview_top_iv_right'");
    target.topviewTopIvRight = finder.castView(view, R.id.topview_top_iv_right, "field 'topviewTopIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.topview_top_iv_right(view);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_textview, "field 'topicTextview' and method 'topic_textview'");
    target.topicTextview = finder.castView(view, R.id.topic_textview, "field 'topicTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.topic_textview(view);
      }
    });
    view = finder.findRequiredView(source, R.id.foucson_textview2, "field 'foucsonTextview2' and method 'foucson_textview'");
    target.foucsonTextview2 = finder.castView(view, R.id.foucson_textview2, "field 'foucsonTextview2'");
    // The field here is foucsonTextview2, but clicks are forwarded to the handler named
    // foucson_textview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener lets through one click and ignores further clicks until that one
      // has been handled, so a rapid double tap reaches the handler once.
      @Override
      public void doClick(View view) {
        target.foucson_textview(view);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind are not removed from their views.
    target.topviewTopIvBack = null;
    target.topviewTopIvRight = null;
    target.topicTextview = null;
    target.foucsonTextview2 = null;
  }
}
