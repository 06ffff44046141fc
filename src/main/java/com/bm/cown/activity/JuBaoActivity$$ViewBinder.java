/*
 * Connects JuBaoActivity's title bar, the autoreson text, the four radio buttons and their group
 * to views in the layout, casting each found view into the field of the same name on target. bind
 * also makes a tap on autoreson call the activity's autoreson method, and unbind sets all seven
 * fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class JuBaoActivity$$ViewBinder<T extends JuBaoActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    // autoreson is looked up once and used twice: it is stored in the field and given the
    // debounced click listener, which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.autoreson, "field 'autoreson' and method 'autoreson'");
    target.autoreson = finder.castView(view, R.id.autoreson, "field 'autoreson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.autoreson(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.RadioButton1, "field 'RadioButton1'");
    target.RadioButton1 = finder.castView(view, R.id.RadioButton1, "field 'RadioButton1'");
    view = finder.findRequiredView(source, R.id.RadioButton2, "field 'RadioButton2'");
    target.RadioButton2 = finder.castView(view, R.id.RadioButton2, "field 'RadioButton2'");
    view = finder.findRequiredView(source, R.id.RadioButton3, "field 'RadioButton3'");
    target.RadioButton3 = finder.castView(view, R.id.RadioButton3, "field 'RadioButton3'");
    view = finder.findRequiredView(source, R.id.RadioButton4, "field 'RadioButton4'");
    target.RadioButton4 = finder.castView(view, R.id.RadioButton4, "field 'RadioButton4'");
    // Each required lookup fails with its quoted description if ac_jubao has no view with that id.
    view = finder.findRequiredView(source, R.id.RadioGroup01, "field 'RadioGroup01'");
    target.RadioGroup01 = finder.castView(view, R.id.RadioGroup01, "field 'RadioGroup01'");
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
    target.autoreson = null;
    target.RadioButton1 = null;
    target.RadioButton2 = null;
    target.RadioButton3 = null;
    target.RadioButton4 = null;
    target.RadioGroup01 = null;
  }
}
