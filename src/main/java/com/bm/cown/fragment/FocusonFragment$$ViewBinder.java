/*
 * Fills FocusonFragment's three layout fields from the inflated view and clears them again. bind
 * looks up each id through the finder, whose required lookup fails when a view is missing, and
 * casts the result to the field's type.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class FocusonFragment$$ViewBinder<T extends FocusonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totle_listview, "field 'focusonListview'");
    target.focusonListview = finder.castView(view, R.id.totle_listview, "field 'focusonListview'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'll_listview'");
    target.ll_listview = finder.castView(view, R.id.ll_listview, "field 'll_listview'");
    view = finder.findRequiredView(source, R.id.ll_no_focus, "field 'll_no_focus'");
    target.ll_no_focus = finder.castView(view, R.id.ll_no_focus, "field 'll_no_focus'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment holds no views once its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.focusonListview = null;
    target.ll_listview = null;
    target.ll_no_focus = null;
  }
}
