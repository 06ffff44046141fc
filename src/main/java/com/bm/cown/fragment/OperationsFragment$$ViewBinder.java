/*
 * Looks up the two required image buttons in the source by resource id, casts them and stores them
 * in the fragment's bound fields. unbind sets both fields back to null, so the fragment holds no
 * views after its view is destroyed.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class OperationsFragment$$ViewBinder<T extends OperationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_oper_slidingmenu, "field 'ivOperSlidingmenu'");
    target.ivOperSlidingmenu = finder.castView(view, R.id.ib_oper_slidingmenu, "field 'ivOperSlidingmenu'");
    view = finder.findRequiredView(source, R.id.ib_pravite_letter, "field 'ivPraviteLetter'");
    target.ivPraviteLetter = finder.castView(view, R.id.ib_pravite_letter, "field 'ivPraviteLetter'");
  }

  @Override public void unbind(T target) {
    target.ivOperSlidingmenu = null;
    target.ivPraviteLetter = null;
  }
}
