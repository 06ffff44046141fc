/*
 * Connects the fragment's bound fields to views in its inflated layout. bind looks up each id
 * inside the source view and stores the result on the target. unbind clears the same fields so the
 * fragment no longer holds the views.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WOUnDispatchF$$ViewBinder<T extends WOUnDispatchF> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required lookup reports the quoted field name if its id is missing from source, so the
   * layout must contain all sixteen ids. Only ll_show is cast to a narrower type; the others are
   * stored as plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_num, "field 'wo_un_dispatch_num'");
    target.wo_un_dispatch_num = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_contact, "field 'wo_un_dispatch_contact'");
    target.wo_un_dispatch_contact = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_contact_ads, "field 'wo_un_dispatch_contact_ads'");
    target.wo_un_dispatch_contact_ads = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_theme, "field 'wo_un_dispatch_theme'");
    target.wo_un_dispatch_theme = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_user_contact, "field 'wo_un_dispatch_user_contact'");
    target.wo_un_dispatch_user_contact = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_des, "field 'wo_un_dispatch_des'");
    target.wo_un_dispatch_des = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_user_contact_ads, "field 'wo_un_dispatch_user_contact_ads'");
    target.wo_un_dispatch_user_contact_ads = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_user_contact_img, "field 'wo_un_dispatch_user_contact_img'");
    target.wo_un_dispatch_user_contact_img = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_alert_type, "field 'wo_un_dispatch_alert_type'");
    target.wo_un_dispatch_alert_type = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_alert_dv, "field 'wo_un_dispatch_alert_dv'");
    target.wo_un_dispatch_alert_dv = view;
    view = (View) finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_alert_des, "field 'wo_un_dispatch_alert_des'");
    target.wo_un_dispatch_alert_des = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_type, "field 'wo_un_dispatch_type'");
    target.wo_un_dispatch_type = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_handler, "field 'wo_un_dispatch_handler'");
    target.wo_un_dispatch_handler = view;
    view = (View) finder.findRequiredView(source, R.id.wo_un_dispatch_op_btn, "field 'wo_un_dispatch_op_btn'");
    target.wo_un_dispatch_op_btn = view;
    view = (View) finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    // castView converts the found view to the LinearLayout type that the field declares, and names
    // the field in its error if the view has another type.
    target.ll_show = (LinearLayout) finder.castView(view, R.id.ll_show, "field 'll_show'");
  }

  /**
   * Clears exactly the sixteen fields that bind set, so after unbinding the fragment keeps no
   * references to views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.wo_un_dispatch_num = null;
    target.wo_un_dispatch_contact = null;
    target.wo_un_dispatch_contact_ads = null;
    target.wo_un_dispatch_theme = null;
    target.wo_un_dispatch_user_contact = null;
    target.wo_un_dispatch_des = null;
    target.wo_un_dispatch_user_contact_ads = null;
    target.wo_un_dispatch_user_contact_img = null;
    target.wo_un_dispatch_alert_type = null;
    target.wo_un_dispatch_alert_dv = null;
    target.view_one = null;
    target.wo_un_dispatch_alert_des = null;
    target.wo_un_dispatch_type = null;
    target.wo_un_dispatch_handler = null;
    target.wo_un_dispatch_op_btn = null;
    target.ll_show = null;
  }
}
