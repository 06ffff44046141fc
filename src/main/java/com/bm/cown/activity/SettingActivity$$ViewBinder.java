/*
 * Populates and clears the seven SettingActivity fields marked with @Bind. bind looks up each
 * required view by id in source and casts it into the matching field on target. unbind sets the
 * same fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup names its field in the message argument, so a missing id is reported with the
   * field it was meant for. Every id in this method is looked up as required.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_pwd_reset, "field 'rlPwdReset'");
    target.rlPwdReset = finder.castView(view, R.id.rl_pwd_reset, "field 'rlPwdReset'");
    view = finder.findRequiredView(source, R.id.rl_v_auth, "field 'rlVAuth'");
    target.rlVAuth = finder.castView(view, R.id.rl_v_auth, "field 'rlVAuth'");
    view = finder.findRequiredView(source, R.id.rl_clean_data, "field 'rlCleanData'");
    target.rlCleanData = finder.castView(view, R.id.rl_clean_data, "field 'rlCleanData'");
    view = finder.findRequiredView(source, R.id.rl_give_mark, "field 'rlGiveMark'");
    target.rlGiveMark = finder.castView(view, R.id.rl_give_mark, "field 'rlGiveMark'");
    view = finder.findRequiredView(source, R.id.rl_share_friends, "field 'rlShareFriends'");
    target.rlShareFriends = finder.castView(view, R.id.rl_share_friends, "field 'rlShareFriends'");
    view = finder.findRequiredView(source, R.id.rl_qiyun_notice, "field 'rlQiyunNotice'");
    target.rlQiyunNotice = finder.castView(view, R.id.rl_qiyun_notice, "field 'rlQiyunNotice'");
    view = finder.findRequiredView(source, R.id.tv_data_size, "field 'tvDataSize'");
    target.tvDataSize = finder.castView(view, R.id.tv_data_size, "field 'tvDataSize'");
  }

  /**
   * Clears exactly the fields that bind assigned, releasing the target's references to those
   * views.
   */
  @Override public void unbind(T target) {
    target.rlPwdReset = null;
    target.rlVAuth = null;
    target.rlCleanData = null;
    target.rlGiveMark = null;
    target.rlShareFriends = null;
    target.rlQiyunNotice = null;
    target.tvDataSize = null;
  }
}
