/*
 * Wires the six category rows of CertificateCategoryActivity's layout into its RelativeLayout
 * fields, and clears them again on unbind. bind looks up each id in source as a required view, so
 * a layout missing any of the six ids fails at bind time. Each view is then cast to its field's
 * type. unbind sets the same six fields to null so the activity no longer holds the views.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class CertificateCategoryActivity$$ViewBinder<T extends CertificateCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the target field, which ButterKnife uses in its error
   * message when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_cer_cate_1, "field 'rlCerCate1'");
    target.rlCerCate1 = finder.castView(view, R.id.rl_cer_cate_1, "field 'rlCerCate1'");
    view = finder.findRequiredView(source, R.id.rl_cer_cate_2, "field 'rlCerCate2'");
    target.rlCerCate2 = finder.castView(view, R.id.rl_cer_cate_2, "field 'rlCerCate2'");
    view = finder.findRequiredView(source, R.id.rl_cer_cate_3, "field 'rlCerCate3'");
    target.rlCerCate3 = finder.castView(view, R.id.rl_cer_cate_3, "field 'rlCerCate3'");
    view = finder.findRequiredView(source, R.id.rl_cer_cate_4, "field 'rlCerCate4'");
    target.rlCerCate4 = finder.castView(view, R.id.rl_cer_cate_4, "field 'rlCerCate4'");
    view = finder.findRequiredView(source, R.id.rl_cer_cate_5, "field 'rlCerCate5'");
    target.rlCerCate5 = finder.castView(view, R.id.rl_cer_cate_5, "field 'rlCerCate5'");
    view = finder.findRequiredView(source, R.id.rl_cer_cate_6, "field 'rlCerCate6'");
    target.rlCerCate6 = finder.castView(view, R.id.rl_cer_cate_6, "field 'rlCerCate6'");
  }

  @Override public void unbind(T target) {
    target.rlCerCate1 = null;
    target.rlCerCate2 = null;
    target.rlCerCate3 = null;
    target.rlCerCate4 = null;
    target.rlCerCate5 = null;
    target.rlCerCate6 = null;
  }
}
