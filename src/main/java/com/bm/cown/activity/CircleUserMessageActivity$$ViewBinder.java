/*
 * Looks up the activity's toptitle, listview and chat_room views by id in the given source, casts
 * them into the matching fields, and sends clicks on chat_room to the activity's chatRoom method.
 * unbind clears the same three fields.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;

public class CircleUserMessageActivity$$ViewBinder<T extends com.bm.cown.activity.CircleUserMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.chat_room, "field 'chatRoom' and method 'chatRoom'");
    target.chatRoom = finder.castView(view, R.id.chat_room, "field 'chatRoom'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, then forwards the click to target.chatRoom with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chatRoom(p0);
        }
      });
  }

  /**
   * After this the three fields are null, so any code that still runs must check them first.
   */
  @Override public void unbind(T target) {
    target.toptitle = null;
    target.listview = null;
    target.chatRoom = null;
  }
}
