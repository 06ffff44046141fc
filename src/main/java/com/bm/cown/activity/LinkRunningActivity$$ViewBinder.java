/*
 * Copies the activity's four ButterKnife-bound views into its fields and clears them again. bind
 * looks up each view by its layout id and casts it to the field's type; unbind nulls the same four
 * fields so they no longer hold the views.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.MyGridView;

public class LinkRunningActivity$$ViewBinder<T extends com.bm.cown.activity.LinkRunningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id with the quoted field description, so every one of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_res_name, "field 'tvResName'");
    target.tvResName = finder.castView(view, R.id.tv_res_name, "field 'tvResName'");
    view = finder.findRequiredView(source, R.id.gv_zhibiao, "field 'gvZhibiao'");
    target.gvZhibiao = finder.castView(view, R.id.gv_zhibiao, "field 'gvZhibiao'");
    view = finder.findRequiredView(source, R.id.lv_run_warn, "field 'lvRunWarn'");
    target.lvRunWarn = finder.castView(view, R.id.lv_run_warn, "field 'lvRunWarn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mirrors bind exactly; any field added to bind needs a matching line here.
    target.ivLogo = null;
    target.tvResName = null;
    target.gvZhibiao = null;
    target.lvRunWarn = null;
  }
}
