/*
 * Binds the four views of an AlarmInfoFragment from an inflated source by resource id, and routes
 * clicks on the search and filter buttons to the fragment's onClickEvent. unbind clears the same
 * four fields, so the fragment keeps no view references once its view is gone.
 */
package com.bm.cown.monitor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;

public class AlarmInfoFragment$$ViewBinder<T extends AlarmInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.et_keywords, "field 'etKeywords'");
    target.etKeywords = finder.castView(view, R.id.et_keywords, "field 'etKeywords'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClickEvent'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // pending, so a double tap does not fire two queries.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onClickEvent'");
    target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Only the four bound fields are cleared; pullRefreshList is looked up by hand in the fragment
   * and is left as it is.
   */
  @Override public void unbind(T target) {
    target.etKeywords = null;
    target.tvSearch = null;
    target.tvSelected = null;
    target.tvNoData = null;
  }
}
