/*
 * Connects the views of SubscribeTopicActivity's layout to its fields and click handlers, and
 * clears those fields again. bind looks up each id in source through the ButterKnife finder, casts
 * it to the field's declared type and assigns it directly to the target. Two of the ids also get
 * click listeners that forward to methods on the activity. unbind nulls the same view fields but
 * leaves the listeners on the views.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.cown.R;
import com.bm.cown.view.ListViewForScrollView;
import com.bm.cown.view.TopTitleView;

public class SubscribeTopicActivity$$ViewBinder<T extends SubscribeTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. findRequiredView throws with the quoted field name when an id
        // is missing, so every id here must exist in the bound layout.
        View view;
        view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.toptitle = (TopTitleView) finder.castView(view, R.id.toptitle, "field 'toptitle'");
        view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
        target.listview1 = (ListViewForScrollView) finder.castView(view, R.id.listview1, "field 'listview1'");
        view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
        target.listview2 = (ListViewForScrollView) finder.castView(view, R.id.listview2, "field 'listview2'");
        view = finder.findRequiredView(source, R.id.my_subscribe, "field 'mySubscribe'");
        target.mySubscribe = (TextView) finder.castView(view, R.id.my_subscribe, "field 'mySubscribe'");
        view = finder.findRequiredView(source, R.id.my_join, "field 'myJoin'");
        target.myJoin = (TextView) finder.castView(view, R.id.my_join, "field 'myJoin'");
        view = finder.findRequiredView(source, R.id.my_join_xian, "field 'myJoinXian'");
        // The divider and placeholder fields are declared as plain View, so they are assigned
        // without a cast.
        target.myJoinXian = view;
        view = finder.findRequiredView(source, R.id.my_subscribe_xian, "field 'mySubscribeXian'");
        target.mySubscribeXian = view;
        view = finder.findRequiredView(source, R.id.my_join_xian2, "field 'myJoinXian2'");
        target.myJoinXian2 = view;
        view = finder.findRequiredView(source, R.id.my_subscribe_xian2, "field 'mySubscribeXian2'");
        target.mySubscribeXian2 = view;
        // This id feeds both the checkmoreTopic field and a click handler, which is why its error
        // description names both.
        view = finder.findRequiredView(source, R.id.checkmore_topic, "field 'checkmoreTopic' and method 'checkmore_topic'");
        target.checkmoreTopic = (TextView) finder.castView(view, R.id.checkmore_topic, "field 'checkmoreTopic'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap does not
        // open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkmore_topic(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.no_subscribe, "field 'noSubscribe'");
        target.noSubscribe = view;
        view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
        target.linearlayout = (LinearLayout) finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
        // checkmore_user gets a handler but has no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.checkmore_user, "method 'checkMoreUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkMoreUser(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The anonymous click listeners stay on the views and still
        // hold the final target reference.
        target.toptitle = null;
        target.listview1 = null;
        target.listview2 = null;
        target.mySubscribe = null;
        target.myJoin = null;
        target.myJoinXian = null;
        target.mySubscribeXian = null;
        target.myJoinXian2 = null;
        target.mySubscribeXian2 = null;
        target.checkmoreTopic = null;
        target.noSubscribe = null;
        target.linearlayout = null;
    }
}
