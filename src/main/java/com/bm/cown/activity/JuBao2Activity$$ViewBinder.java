/*
 * Connects JuBao2Activity's fields and its click handler to views in the layout. bind finds each
 * id in source, casts the view into the matching field on target, and makes a tap on jubao2 call
 * ll_jubao.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class JuBao2Activity$$ViewBinder<T extends JuBao2Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id here must exist in ac_autojubao.
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.content_say, "field 'contentSay'");
    target.contentSay = finder.castView(view, R.id.content_say, "field 'contentSay'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.jubao2, "method 'll_jubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jubao(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three fields are cleared; the listener set on jubao2 stays on that view.
    target.toptitle = null;
    target.contentSay = null;
    target.countTxt = null;
  }
}
