/*
 * Copies the seven views of the profile layout into the matching fields of a
 * CircleDetailMessageActivity, and clears them again. bind() runs when the activity calls
 * ButterKnife.bind(this), which happens in its setContentView(). unbind() sets every field back to
 * null, so the activity no longer holds references to the views.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class CircleDetailMessageActivity$$ViewBinder<T extends com.bm.cown.activity.CircleDetailMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, so a layout without any one of
    // these ids fails at bind time rather than later through a null field. The quoted string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.ll_addbiaoqian, "field 'llAddbiaoqian'");
    target.llAddbiaoqian = finder.castView(view, R.id.ll_addbiaoqian, "field 'llAddbiaoqian'");
    view = finder.findRequiredView(source, R.id.true_name, "field 'trueName'");
    target.trueName = finder.castView(view, R.id.true_name, "field 'trueName'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.emil, "field 'emil'");
    target.emil = finder.castView(view, R.id.emil, "field 'emil'");
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
    target.nickName = null;
    target.llAddbiaoqian = null;
    target.trueName = null;
    target.position = null;
    target.industry = null;
    target.emil = null;
  }
}
