/*
 * Binds four required views from the source to the target fragment's fields by resource id,
 * casting each to its field's type, and unbind sets the same four fields back to null.
 */
package com.bm.cown.monitor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView raise an error, and the quoted field name is used in its
    // message.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'mMessageLayout'");
    target.mMessageLayout = finder.castView(view, R.id.rl_message, "field 'mMessageLayout'");
    view = finder.findRequiredView(source, R.id.tv_nav_msg_unread, "field 'mMsgUnread'");
    target.mMsgUnread = finder.castView(view, R.id.tv_nav_msg_unread, "field 'mMsgUnread'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding views after unbind.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMessageLayout = null;
    target.mMsgUnread = null;
  }
}
