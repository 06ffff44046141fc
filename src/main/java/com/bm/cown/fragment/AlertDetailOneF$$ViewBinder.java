/*
 * Binds the six detail-screen views of AlertDetailOneF into its fields and clears them again. bind
 * looks up each id in the given source and casts it to the field's type. unbind sets the same
 * fields to null, so it pairs with bind, and both must name the same fields.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class AlertDetailOneF$$ViewBinder<T extends com.bm.cown.fragment.AlertDetailOneF> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the source, so every one of these six ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.al_item_iv, "field 'al_item_iv'");
    target.al_item_iv = finder.castView(view, R.id.al_item_iv, "field 'al_item_iv'");
    view = finder.findRequiredView(source, R.id.al_type_v, "field 'al_type_v'");
    target.al_type_v = finder.castView(view, R.id.al_type_v, "field 'al_type_v'");
    view = finder.findRequiredView(source, R.id.al_time_v, "field 'al_time_v'");
    target.al_time_v = finder.castView(view, R.id.al_time_v, "field 'al_time_v'");
    view = finder.findRequiredView(source, R.id.al_dev_v, "field 'al_dev_v'");
    target.al_dev_v = finder.castView(view, R.id.al_dev_v, "field 'al_dev_v'");
    view = finder.findRequiredView(source, R.id.al_desc, "field 'al_desc'");
    target.al_desc = finder.castView(view, R.id.al_desc, "field 'al_desc'");
    view = finder.findRequiredView(source, R.id.al_send_btn, "field 'al_send_btn'");
    target.al_send_btn = finder.castView(view, R.id.al_send_btn, "field 'al_send_btn'");
  }

  @Override public void unbind(T target) {
    target.al_item_iv = null;
    target.al_type_v = null;
    target.al_time_v = null;
    target.al_dev_v = null;
    target.al_desc = null;
    target.al_send_btn = null;
  }
}
