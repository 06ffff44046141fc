/*
 * Connects the fragment's view fields to views in its inflated layout, and clears them again. bind
 * looks up each container by resource id in the given source and stores it on the target; if a
 * required view is missing, it fails with the quoted field description. unbind nulls the same
 * fields so the fragment stops referencing the old layout. bind must run before the fragment reads
 * any of these fields, which is why the fragment calls it right after inflating.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WODetailF$$ViewBinder<T extends com.bm.cown.fragment.WODetailF>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is made against source, the fragment's root view. The third argument only labels
   * the field in the error raised when the id is absent from the layout. Most fields stay plain
   * View containers whose children the fragment finds later by id.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_num, "field 'wo_detail_wo_num_layout'");
    target.wo_detail_wo_num_layout = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_contact_handler, "field 'wo_detail_wo_contact_handler'");
    target.wo_detail_wo_contact_handler = view;
    // The contact-address container is stored in wo_detail_finish_content_add, which the fragment
    // later reads for the handler's address.
    view = finder.findRequiredView(source, R.id.wo_detail_finish_contact_address, "field 'wo_detail_finish_content_add'");
    target.wo_detail_finish_content_add = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_theme, "field 'wo_detail_finish_wo_theme'");
    target.wo_detail_finish_wo_theme = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_des, "field 'wo_detail_finish_wo_des'");
    target.wo_detail_finish_wo_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_contact_user, "field 'wo_detail_finish_contact_user'");
    target.wo_detail_finish_contact_user = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_user_contact_address, "field 'wo_detail_finish_user_contact_add'");
    target.wo_detail_finish_user_contact_add = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_des_attach, "field 'wo_detail_finish_des_attach'");
    target.wo_detail_finish_des_attach = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_alert_type, "field 'wo_detail_wo_alert_type'");
    target.wo_detail_wo_alert_type = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_alert_device, "field 'wo_detail_finish_wo_alert_device'");
    target.wo_detail_finish_wo_alert_device = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_wo_alert_des, "field 'wo_detail_finish_alert_des'");
    target.wo_detail_finish_alert_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_handle_des, "field 'wo_detail_finish_handle_des'");
    target.wo_detail_finish_handle_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_handle_attach, "field 'wo_detail_finish_handle_attach'");
    target.wo_detail_finish_handle_attach = view;
    view = finder.findRequiredView(source, R.id.wo_attachment_header, "field 'wo_attachment_header'");
    // Only this field is typed narrower than View. The found view is checked and cast to TextView,
    // which raises an error naming the field if the layout puts another view type under this id.
    target.wo_attachment_header = ((TextView)finder.castView(view, R.id.wo_attachment_header, "field 'wo_attachment_header'"));
    view = finder.findRequiredView(source, R.id.wo_detail_finish_problem_status, "field 'wo_detail_finish_problem_status'");
    target.wo_detail_finish_problem_status = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_agree_type, "field 'wo_detail_finish_agree_type'");
    target.wo_detail_finish_agree_type = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_advice_des, "field 'wo_detail_finish_advice_des'");
    target.wo_detail_finish_advice_des = view;
    view = finder.findRequiredView(source, R.id.wo_detail_finish_confirm_btn, "field 'wo_detail_finish_btn'");
    target.wo_detail_finish_btn = view;
    // view_one is the divider that the fragment hides when a work order has no alarm.
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
  }

  /**
   * Nulls each field that bind set, in the same order, so bind and unbind must be kept in step
   * when a field is added or removed. The child views that the fragment found itself are not
   * cleared here.
   */
  @Override
  public void unbind(T target)
  {
    target.wo_detail_wo_num_layout = null;
    target.wo_detail_wo_contact_handler = null;
    target.wo_detail_finish_content_add = null;
    target.wo_detail_finish_wo_theme = null;
    target.wo_detail_finish_wo_des = null;
    target.wo_detail_finish_contact_user = null;
    target.wo_detail_finish_user_contact_add = null;
    target.wo_detail_finish_des_attach = null;
    target.wo_detail_wo_alert_type = null;
    target.wo_detail_finish_wo_alert_device = null;
    target.wo_detail_finish_alert_des = null;
    target.wo_detail_finish_handle_des = null;
    target.wo_detail_finish_handle_attach = null;
    target.wo_attachment_header = null;
    target.wo_detail_finish_problem_status = null;
    target.wo_detail_finish_agree_type = null;
    target.wo_detail_finish_advice_des = null;
    target.wo_detail_finish_btn = null;
    target.view_one = null;
  }
}
