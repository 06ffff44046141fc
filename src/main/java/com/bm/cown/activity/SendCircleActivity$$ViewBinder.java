/*
 * Connects a SendCircleActivity to its layout: bind looks up each required view by id, casts it
 * into the matching activity field and, for three of the views, installs a
 * DebouncingOnClickListener that forwards the click to an activity method. unbind clears the six
 * field references again, so bind must run before those fields or click handlers are used.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class SendCircleActivity$$ViewBinder<T extends SendCircleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from source, and castView then converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.content_say, "field 'contentSay'");
    target.contentSay = finder.castView(view, R.id.content_say, "field 'contentSay'");
    view = finder.findRequiredView(source, R.id.ll_addpic, "field 'llAddpic'");
    target.llAddpic = finder.castView(view, R.id.ll_addpic, "field 'llAddpic'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.add_biaoqian, "field 'addBiaoqian' and method 'addBiaoQian'");
    target.addBiaoqian = finder.castView(view, R.id.add_biaoqian, "field 'addBiaoqian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addBiaoQian(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'addpic'");
    target.addPic = finder.castView(view, R.id.add_pic, "field 'addPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addpic(p0);
        }
      });
    // This view only gets a click handler and no field holds it, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "method 'horizontalScrollView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.horizontalScrollView(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toptitle = null;
    target.contentSay = null;
    target.llAddpic = null;
    target.countTxt = null;
    target.addBiaoqian = null;
    target.addPic = null;
  }
}
