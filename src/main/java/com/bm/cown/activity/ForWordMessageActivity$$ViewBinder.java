/*
 * Wires ForWordMessageActivity's views. bind finds each required view by id in source, casts it to
 * the field's type and stores it on the target, then attaches a click listener to the
 * shareactivity view that calls the target's shareactivity method. unbind nulls the five view
 * fields and leaves that listener in place.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.TopTitleView;

public class ForWordMessageActivity$$ViewBinder<T extends ForWordMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.<TopTitleView>castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.content_say, "field 'contentSay'");
    target.contentSay = finder.<EditText>castView(view, R.id.content_say, "field 'contentSay'");
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic'");
    target.addPic = finder.<ImageView>castView(view, R.id.add_pic, "field 'addPic'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.<TextView>castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.add_biaoqian, "field 'addBiaoqian'");
    target.addBiaoqian = finder.<TextView>castView(view, R.id.add_biaoqian, "field 'addBiaoqian'");
    // The shareactivity view has no field. It is looked up only to receive the listener, and
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view = finder.findRequiredView(source, R.id.shareactivity, "method 'shareactivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareactivity(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toptitle = null;
    target.contentSay = null;
    target.addPic = null;
    target.countTxt = null;
    target.addBiaoqian = null;
  }
}
