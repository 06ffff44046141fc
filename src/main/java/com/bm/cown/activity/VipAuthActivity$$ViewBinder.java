/*
 * Connects VipAuthActivity's personal and company authentication buttons to their ids in the
 * layout, failing during bind if either is missing or is not a Button. unbind sets both fields to
 * null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class VipAuthActivity$$ViewBinder<T extends com.bm.cown.activity.VipAuthActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.btn_person_auth, "field 'btnPersonAuth'");
    target.btnPersonAuth = (Button) finder.castView(view, R.id.btn_person_auth, "field 'btnPersonAuth'");
    view = finder.findRequiredView(source, R.id.btn_company_auth, "field 'btnCompanyAuth'");
    target.btnCompanyAuth = (Button) finder.castView(view, R.id.btn_company_auth, "field 'btnCompanyAuth'");
  }

  @Override
  public void unbind(T target) {
    target.btnPersonAuth = null;
    target.btnCompanyAuth = null;
  }
}
