/*
 * Connects ChooseSendTypeActivity to its layout. The sendtype_2 and sendtype_3 images are stored
 * in fields, while sendtype_1 and closed get click listeners that call the methods of the same
 * names. DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
 * triggers the method once. unbind only nulls the two fields; the click listeners stay on their
 * views.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;

public class ChooseSendTypeActivity$$ViewBinder<T extends com.bm.cown.activity.ChooseSendTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sendtype_2, "field 'sendtype2'");
    target.sendtype2 = finder.castView(view, R.id.sendtype_2, "field 'sendtype2'");
    view = finder.findRequiredView(source, R.id.sendtype_3, "field 'sendtype3'");
    target.sendtype3 = finder.castView(view, R.id.sendtype_3, "field 'sendtype3'");
    // No field is kept for sendtype_1 or closed; the view is looked up only to attach the
    // listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sendtype_1, "method 'sendtype_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendtype_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closed, "method 'closed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closed(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sendtype2 = null;
    target.sendtype3 = null;
  }
}
