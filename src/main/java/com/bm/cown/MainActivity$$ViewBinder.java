/*
 * Binds MainActivity's annotated view fields: it looks up each id in the source with
 * findRequiredView and casts it to the field's type, then routes clicks on the add button to the
 * activity's radioadd handler through a debouncing listener. bind has to run before the activity
 * touches any of those fields. unbind clears the same nine fields to null so the activity stops
 * holding those views.
 */
package com.bm.cown;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text given with each id names the field or method, for the error raised when that required
   * view is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentfragment, "field 'contentfragment'");
    target.contentfragment = finder.castView(view, R.id.contentfragment, "field 'contentfragment'");
    view = finder.findRequiredView(source, R.id.main_radio1, "field 'mainRadio1'");
    target.mainRadio1 = finder.castView(view, R.id.main_radio1, "field 'mainRadio1'");
    view = finder.findRequiredView(source, R.id.main_radio2, "field 'mainRadio2'");
    target.mainRadio2 = finder.castView(view, R.id.main_radio2, "field 'mainRadio2'");
    view = finder.findRequiredView(source, R.id.main_radio3, "field 'mainRadio3'");
    target.mainRadio3 = finder.castView(view, R.id.main_radio3, "field 'mainRadio3'");
    view = finder.findRequiredView(source, R.id.main_radio4, "field 'mainRadio4'");
    target.mainRadio4 = finder.castView(view, R.id.main_radio4, "field 'mainRadio4'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.dl_main, "field 'dl_main'");
    target.dl_main = finder.castView(view, R.id.dl_main, "field 'dl_main'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'main_ll'");
    target.main_ll = finder.castView(view, R.id.main_ll, "field 'main_ll'");
    // This view is only looked up, not stored; the listener captures the final target, so each
    // accepted click calls radioadd on the bound activity.
    view = finder.findRequiredView(source, R.id.main_radioadd, "method 'radioadd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.radioadd(p0);
        }
      });
  }

  /**
   * Clears exactly the fields set in bind; the click listener stays on the add button.
   */
  @Override public void unbind(T target) {
    target.contentfragment = null;
    target.mainRadio1 = null;
    target.mainRadio2 = null;
    target.mainRadio3 = null;
    target.mainRadio4 = null;
    target.radiogroup = null;
    target.point = null;
    target.dl_main = null;
    target.main_ll = null;
  }
}
