/*
 * Binds the fourteen section container views of WOUnhandleF and later releases them. bind looks up
 * each container by resource id in the given source and stores it in the matching field of the
 * target. unbind sets those same fields back to null. bind has to run before the fragment reads
 * any of these fields, because WOUnhandleF searches inside these containers for its child views.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WOUnhandleF$$ViewBinder<T extends com.bm.cown.fragment.WOUnhandleF>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a container id missing from the layout makes
   * the ButterKnife finder fail instead of leaving a null field. The single local view is reused
   * for each lookup and then assigned straight to the matching target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so the finder's error message can say which binding
    // could not be satisfied.
    view = finder.findRequiredView(source, R.id.wo_un_handle_num, "field \'wo_un_handle_num\'");
    target.wo_un_handle_num = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_contact, "field \'wo_un_handle_contact\'");
    target.wo_un_handle_contact = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_contact_ads, "field \'wo_un_handle_contact_ads\'");
    target.wo_un_handle_contact_ads = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_theme, "field \'wo_un_handle_theme\'");
    target.wo_un_handle_theme = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_des, "field \'wo_un_handle_des\'");
    target.wo_un_handle_des = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_user_contact, "field \'wo_un_handle_user_contact\'");
    target.wo_un_handle_user_contact = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_user_ads, "field \'wo_un_handle_user_ads\'");
    target.wo_un_handle_user_ads = view;
    view = finder.findRequiredView(source, R.id.wo_un_dispatch_user_contact_img, "field \'wo_un_dispatch_user_contact_img\'");
    target.wo_un_dispatch_user_contact_img = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_alert_type, "field \'wo_un_handle_alert_type\'");
    target.wo_un_handle_alert_type = view;
    view = finder.findRequiredView(source, R.id.view_one, "field \'view_one\'");
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_alert_dv, "field \'wo_un_handle_alert_dv\'");
    target.wo_un_handle_alert_dv = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_alert_des, "field \'wo_un_handle_alert_des\'");
    target.wo_un_handle_alert_des = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_alert_handle_des, "field \'wo_un_handle_alert_handle_des\'");
    target.wo_un_handle_alert_handle_des = view;
    view = finder.findRequiredView(source, R.id.wo_un_handle_send_attach, "field \'wo_un_handle_send_attach\'");
    target.wo_un_handle_send_attach = view;
  }

  /**
   * Only the fourteen container fields set in bind are cleared here. The child views that
   * WOUnhandleF finds inside these containers stay referenced by the fragment.
   */
  @Override public void unbind(T target) {
    target.wo_un_handle_num = null;
    target.wo_un_handle_contact = null;
    target.wo_un_handle_contact_ads = null;
    target.wo_un_handle_theme = null;
    target.wo_un_handle_des = null;
    target.wo_un_handle_user_contact = null;
    target.wo_un_handle_user_ads = null;
    target.wo_un_dispatch_user_contact_img = null;
    target.wo_un_handle_alert_type = null;
    target.view_one = null;
    target.wo_un_handle_alert_dv = null;
    target.wo_un_handle_alert_des = null;
    target.wo_un_handle_alert_handle_des = null;
    target.wo_un_handle_send_attach = null;
  }
}
