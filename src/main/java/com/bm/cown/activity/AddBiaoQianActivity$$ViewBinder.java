/*
 * Wires up AddBiaoQianActivity's title bar, tag container and tag input. bind looks up each by id
 * in the source, failing if any is missing, and casts it to the field's type. unbind sets all
 * three fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class AddBiaoQianActivity$$ViewBinder<T extends com.bm.cown.activity.AddBiaoQianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    // addBiaoqian is the container the activity fills with tag chips.
    view = finder.findRequiredView(source, R.id.add_biaoqian, "field 'addBiaoqian'");
    target.addBiaoqian = finder.castView(view, R.id.add_biaoqian, "field 'addBiaoqian'");
    view = finder.findRequiredView(source, R.id.et_biaoqian, "field 'etBiaoqian'");
    target.etBiaoqian = finder.castView(view, R.id.et_biaoqian, "field 'etBiaoqian'");
  }

  @Override
  public void unbind(T target) {
    target.toptitle = null;
    target.addBiaoqian = null;
    target.etBiaoqian = null;
  }
}
