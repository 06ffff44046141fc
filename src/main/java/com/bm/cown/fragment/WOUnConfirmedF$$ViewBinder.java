/*
 * Connects a WOUnConfirmedF instance to its inflated layout. bind looks up nineteen views by
 * resource id in the given source and stores each one in the matching package-private field of the
 * target, and unbind clears the same fields. Because the class sits in the target's package, it
 * can write those fields directly. bind must run before the fragment reads any of them.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

/**
 * The type parameter lets one binder serve WOUnConfirmedF or any subclass, since it only touches
 * fields declared on WOUnConfirmedF.
 */
public class WOUnConfirmedF$$ViewBinder<T extends WOUnConfirmedF> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call searches source through the finder for one id. The quoted
   * description names the field, so if the layout lacks that id the library's error points at that
   * field instead of silently leaving a null behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored in the target before the next
    // call overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_num, "field 'wo_detail_unconfirmed_num'");
    target.wo_detail_unconfirmed_num = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_contact, "field 'wo_detail_unconfirmed_contact'");
    target.wo_detail_unconfirmed_contact = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_contact_ads, "field 'wo_detail_unconfirmed_contact_ads'");
    target.wo_detail_unconfirmed_contact_ads = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_wo_theme, "field 'wo_detail_unconfirmed_wo_theme'");
    target.wo_detail_unconfirmed_wo_theme = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_wo_des, "field 'wo_detail_unconfirmed_wo_des'");
    target.wo_detail_unconfirmed_wo_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_user_contact, "field 'wo_detail_unconfirmed_user_contact'");
    target.wo_detail_unconfirmed_user_contact = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_user_contact_ads, "field 'wo_detail_unconfirmed_user_contact_ads'");
    target.wo_detail_unconfirmed_user_contact_ads = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_dv_type, "field 'wo_detail_unconfirmed_dv_type'");
    target.wo_detail_unconfirmed_dv_type = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_dv, "field 'wo_detail_unconfirmed_dv'");
    target.wo_detail_unconfirmed_dv = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_dv_des, "field 'wo_detail_unconfirmed_dv_des'");
    target.wo_detail_unconfirmed_dv_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_manage_des, "field 'wo_detail_unconfirmed_manage_des'");
    target.wo_detail_unconfirmed_manage_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_problem_status, "field 'wo_detail_unconfirmed_problem_status'");
    target.wo_detail_unconfirmed_problem_status = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_agree_type, "field 'wo_detail_unconfirmed_agree_type'");
    target.wo_detail_unconfirmed_agree_type = view;
    // ll_show and view_one do not follow the naming pattern of the other containers but are bound
    // the same way; the fragment toggles their visibility when it fills in the order data.
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_advice, "field 'wo_detail_unconfirmed_advice'");
    target.wo_detail_unconfirmed_advice = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_btn, "field 'wo_detail_unconfirmed_btn'");
    target.wo_detail_unconfirmed_btn = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_user_contact_img, "field 'wo_detail_unconfirmed_user_contact_img'");
    target.wo_detail_unconfirmed_user_contact_img = view;
    view = finder.findRequiredView(source, R.id.wo_detail_unconfirmed_user_contact_img_jj, "field 'wo_detail_unconfirmed_user_contact_img_jj'");
    target.wo_detail_unconfirmed_user_contact_img_jj = view;
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
  }

  /**
   * Nulls exactly the nineteen fields that bind set, so the target keeps no references to the old
   * view hierarchy. The widget fields the fragment looked up inside these containers are not
   * touched here.
   */
  @Override
  public void unbind(T target) {
    target.wo_detail_unconfirmed_num = null;
    target.wo_detail_unconfirmed_contact = null;
    target.wo_detail_unconfirmed_contact_ads = null;
    target.wo_detail_unconfirmed_wo_theme = null;
    target.wo_detail_unconfirmed_wo_des = null;
    target.wo_detail_unconfirmed_user_contact = null;
    target.wo_detail_unconfirmed_user_contact_ads = null;
    target.wo_detail_unconfirmed_dv_type = null;
    target.wo_detail_unconfirmed_dv = null;
    target.wo_detail_unconfirmed_dv_des = null;
    target.wo_detail_unconfirmed_manage_des = null;
    target.wo_detail_unconfirmed_problem_status = null;
    target.wo_detail_unconfirmed_agree_type = null;
    target.ll_show = null;
    target.wo_detail_unconfirmed_advice = null;
    target.wo_detail_unconfirmed_btn = null;
    target.wo_detail_unconfirmed_user_contact_img = null;
    target.wo_detail_unconfirmed_user_contact_img_jj = null;
    target.view_one = null;
  }
}
