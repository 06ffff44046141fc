/*
 * Copies the views of an AddEduActivity's layout into its annotated fields, and clears them again.
 * bind looks up each required view by id in the source through the finder, casts it to the field's
 * type and stores it on the target. unbind sets the same seven fields back to null. bind can only
 * succeed once the layout holding all seven ids has been set, because a missing required view
 * makes the lookup fail.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class AddEduActivity$$ViewBinder<T extends AddEduActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id lets a failed lookup or cast report which field it
   * was filling.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (TopTitleView) finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.et_addedu_school, "field 'etAddeduSchool'");
    target.etAddeduSchool = (EditText) finder.castView(view, R.id.et_addedu_school, "field 'etAddeduSchool'");
    view = finder.findRequiredView(source, R.id.et_addedu_profession, "field 'etAddeduProfession'");
    target.etAddeduProfession = (EditText) finder.castView(view, R.id.et_addedu_profession, "field 'etAddeduProfession'");
    view = finder.findRequiredView(source, R.id.tv_addedu_record_schooling, "field 'tvAddeduRecordSchooling'");
    target.tvAddeduRecordSchooling = (TextView) finder.castView(view, R.id.tv_addedu_record_schooling, "field 'tvAddeduRecordSchooling'");
    view = finder.findRequiredView(source, R.id.tv_addedu_endtime, "field 'tvAddeduEndtime'");
    target.tvAddeduEndtime = (TextView) finder.castView(view, R.id.tv_addedu_endtime, "field 'tvAddeduEndtime'");
    view = finder.findRequiredView(source, R.id.btn_addedu_delete, "field 'btnAddeduDelete'");
    target.btnAddeduDelete = (Button) finder.castView(view, R.id.btn_addedu_delete, "field 'btnAddeduDelete'");
    view = finder.findRequiredView(source, R.id.tv_addedu_starttime, "field 'tvAddeduStarttime'");
    target.tvAddeduStarttime = (TextView) finder.castView(view, R.id.tv_addedu_starttime, "field 'tvAddeduStarttime'");
  }

  /**
   * Each field set in bind is nulled here, so the activity holds no view references after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.toptitle = null;
    target.etAddeduSchool = null;
    target.etAddeduProfession = null;
    target.tvAddeduRecordSchooling = null;
    target.tvAddeduEndtime = null;
    target.btnAddeduDelete = null;
    target.tvAddeduStarttime = null;
  }
}
