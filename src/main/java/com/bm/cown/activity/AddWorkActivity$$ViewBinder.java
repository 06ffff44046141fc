/*
 * Connects the add-work screen's layout views to the fields of an AddWorkActivity through
 * ButterKnife's Finder, and clears them again. bind looks up each of the seven views by its
 * resource id and casts it to the field's type. unbind sets the same seven fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class AddWorkActivity$$ViewBinder<T extends AddWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is not in the inflated layout, and castView fails when the
   * view has the wrong type. The quoted string names the field so that either error points to the
   * field that could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_addwork_unit, "field 'etAddworkUnit'");
    target.etAddworkUnit = (EditText) finder.castView(view, R.id.et_addwork_unit, "field 'etAddworkUnit'");
    view = finder.findRequiredView(source, R.id.et_addwork_professional, "field 'etAddworkProfessional'");
    target.etAddworkProfessional = (EditText) finder.castView(view, R.id.et_addwork_professional, "field 'etAddworkProfessional'");
    view = finder.findRequiredView(source, R.id.et_addwork_des, "field 'etAddworkDes'");
    target.etAddworkDes = (EditText) finder.castView(view, R.id.et_addwork_des, "field 'etAddworkDes'");
    view = finder.findRequiredView(source, R.id.btn_addwork_delete, "field 'btnAddworkDelete'");
    target.btnAddworkDelete = (Button) finder.castView(view, R.id.btn_addwork_delete, "field 'btnAddworkDelete'");
    view = finder.findRequiredView(source, R.id.tv_addwork_endtime, "field 'tvAddworkEndtime'");
    target.tvAddworkEndtime = (TextView) finder.castView(view, R.id.tv_addwork_endtime, "field 'tvAddworkEndtime'");
    view = finder.findRequiredView(source, R.id.tv_addwork_starttime, "field 'tvAddworkStarttime'");
    target.tvAddworkStarttime = (TextView) finder.castView(view, R.id.tv_addwork_starttime, "field 'tvAddworkStarttime'");
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (TopTitleView) finder.castView(view, R.id.toptitle, "field 'toptitle'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding views once unbinding has run.
   */
  @Override public void unbind(T target) {
    target.etAddworkUnit = null;
    target.etAddworkProfessional = null;
    target.etAddworkDes = null;
    target.btnAddworkDelete = null;
    target.tvAddworkEndtime = null;
    target.tvAddworkStarttime = null;
    target.toptitle = null;
  }
}
