/*
 * Generated binder for the company authentication edit screen. bind looks up each of ten required
 * views by id in the source and casts it into the matching activity field, and unbind sets those
 * same ten fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class EditCompanyAuthInfoActivity$$ViewBinder<T extends EditCompanyAuthInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source and puts the quoted field name in
   * its error. castView then converts the found view to the field's declared type, so a layout
   * view of another type also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_company_auth_back, "field 'ivCompanyAuthBack'");
    target.ivCompanyAuthBack = finder.castView(view, R.id.iv_company_auth_back, "field 'ivCompanyAuthBack'");
    view = finder.findRequiredView(source, R.id.tv_company_auth_right1, "field 'tvCompanyAuthRight1'");
    target.tvCompanyAuthRight1 = finder.castView(view, R.id.tv_company_auth_right1, "field 'tvCompanyAuthRight1'");
    view = finder.findRequiredView(source, R.id.tv_company_auth_title, "field 'tvCompanyAuthTitle'");
    target.tvCompanyAuthTitle = finder.castView(view, R.id.tv_company_auth_title, "field 'tvCompanyAuthTitle'");
    view = finder.findRequiredView(source, R.id.et_company_auth_companyname, "field 'etCompanyAuthCompanyname'");
    target.etCompanyAuthCompanyname = finder.castView(view, R.id.et_company_auth_companyname, "field 'etCompanyAuthCompanyname'");
    view = finder.findRequiredView(source, R.id.et_company_auth_register_num, "field 'etCompanyAuthRegisterNum'");
    target.etCompanyAuthRegisterNum = finder.castView(view, R.id.et_company_auth_register_num, "field 'etCompanyAuthRegisterNum'");
    view = finder.findRequiredView(source, R.id.rl_work, "field 'rlWork'");
    target.rlWork = finder.castView(view, R.id.rl_work, "field 'rlWork'");
    view = finder.findRequiredView(source, R.id.et_operation_name, "field 'etOperationName'");
    target.etOperationName = finder.castView(view, R.id.et_operation_name, "field 'etOperationName'");
    view = finder.findRequiredView(source, R.id.rl_person_tell, "field 'rlPersonTell'");
    target.rlPersonTell = finder.castView(view, R.id.rl_person_tell, "field 'rlPersonTell'");
    view = finder.findRequiredView(source, R.id.et_operation_card_id, "field 'etOperationCardId'");
    target.etOperationCardId = finder.castView(view, R.id.et_operation_card_id, "field 'etOperationCardId'");
    view = finder.findRequiredView(source, R.id.et_operation_phone, "field 'etOperationPhone'");
    target.etOperationPhone = finder.castView(view, R.id.et_operation_phone, "field 'etOperationPhone'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding;
   * this list must be kept in step with bind when fields are added or removed.
   */
  @Override public void unbind(T target) {
    target.ivCompanyAuthBack = null;
    target.tvCompanyAuthRight1 = null;
    target.tvCompanyAuthTitle = null;
    target.etCompanyAuthCompanyname = null;
    target.etCompanyAuthRegisterNum = null;
    target.rlWork = null;
    target.etOperationName = null;
    target.rlPersonTell = null;
    target.etOperationCardId = null;
    target.etOperationPhone = null;
  }
}
