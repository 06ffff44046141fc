/*
 * Binds the eight annotated view fields of UploadCertificateActivity to the views in its layout,
 * and clears them again. bind looks up each id in the source and casts it to the field's declared
 * type. unbind sets the same fields back to null, so any code that reads them afterwards sees null
 * views.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.EmojiEditText;
import com.bm.cown.view.TopTitleView;

// Generated code from Butter Knife. Do not modify!
public class UploadCertificateActivity$$ViewBinder<T extends com.bm.cown.activity.UploadCertificateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. findRequiredView fails if the layout lacks it and puts the quoted field
   * name in the message, and castView fails if the view's type does not match the field. The
   * source is the object passed to ButterKnife.bind, which here is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.content_say, "field 'contentSay'");
    target.contentSay = finder.castView(view, R.id.content_say, "field 'contentSay'");
    view = finder.findRequiredView(source, R.id.ll_addpic, "field 'llAddpic'");
    target.llAddpic = finder.castView(view, R.id.ll_addpic, "field 'llAddpic'");
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic'");
    target.addPic = finder.castView(view, R.id.add_pic, "field 'addPic'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.fl_send, "field 'flSend'");
    target.flSend = finder.castView(view, R.id.fl_send, "field 'flSend'");
    view = finder.findRequiredView(source, R.id.ll_send, "field 'llSend'");
    target.llSend = finder.castView(view, R.id.ll_send, "field 'llSend'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views. Any callback that
   * runs after this must check these fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.toptitle = null;
    target.contentSay = null;
    target.llAddpic = null;
    target.addPic = null;
    target.horizontalScrollView = null;
    target.countTxt = null;
    target.flSend = null;
    target.llSend = null;
  }
}
