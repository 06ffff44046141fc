/*
 * Binds the twelve view fields of a HostMessageActivity to views found by id in the given source,
 * and clears them again on unbind. For each field, bind looks up the id with findRequiredView and
 * converts the result with castView to the field's declared type, RelativeLayout or TextView. The
 * quoted field description is only used in the error text when a view is missing. unbind nulls the
 * same twelve fields, so the activity keeps no view references once it is unbound.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class HostMessageActivity$$ViewBinder<T extends HostMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every lookup. Each field is assigned right after its
   * own lookup, so a missing id stops binding at that field, and the fields after it are left
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_ip, "field 'rlIp'");
    target.rlIp = finder.castView(view, R.id.rl_ip, "field 'rlIp'");
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rlVersion'");
    target.rlVersion = finder.castView(view, R.id.rl_version, "field 'rlVersion'");
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
    target.rlUsername = finder.castView(view, R.id.rl_username, "field 'rlUsername'");
    view = finder.findRequiredView(source, R.id.rl_fac, "field 'rlFac'");
    target.rlFac = finder.castView(view, R.id.rl_fac, "field 'rlFac'");
    view = finder.findRequiredView(source, R.id.rl_model, "field 'rlModel'");
    target.rlModel = finder.castView(view, R.id.rl_model, "field 'rlModel'");
    view = finder.findRequiredView(source, R.id.activity_check, "field 'activityCheck'");
    target.activityCheck = finder.castView(view, R.id.activity_check, "field 'activityCheck'");
    view = finder.findRequiredView(source, R.id.activity_ip, "field 'activityIp'");
    target.activityIp = finder.castView(view, R.id.activity_ip, "field 'activityIp'");
    view = finder.findRequiredView(source, R.id.activity_edition, "field 'activityEdition'");
    target.activityEdition = finder.castView(view, R.id.activity_edition, "field 'activityEdition'");
    view = finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
    target.activityName = finder.castView(view, R.id.activity_name, "field 'activityName'");
    view = finder.findRequiredView(source, R.id.activity_company, "field 'activityCompany'");
    target.activityCompany = finder.castView(view, R.id.activity_company, "field 'activityCompany'");
    view = finder.findRequiredView(source, R.id.activity_model, "field 'activityModel'");
    target.activityModel = finder.castView(view, R.id.activity_model, "field 'activityModel'");
    view = finder.findRequiredView(source, R.id.industry_use, "field 'industryUse'");
    target.industryUse = finder.castView(view, R.id.industry_use, "field 'industryUse'");
  }

  /**
   * Mirrors bind field for field, so any field added to bind also has to be cleared here.
   */
  @Override public void unbind(T target) {
    target.rlIp = null;
    target.rlVersion = null;
    target.rlUsername = null;
    target.rlFac = null;
    target.rlModel = null;
    target.activityCheck = null;
    target.activityIp = null;
    target.activityEdition = null;
    target.activityName = null;
    target.activityCompany = null;
    target.activityModel = null;
    target.industryUse = null;
  }
}
