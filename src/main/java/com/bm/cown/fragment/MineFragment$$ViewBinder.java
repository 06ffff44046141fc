/*
 * Copies the views of an inflated MineFragment layout into that fragment's fields, and later
 * clears them. bind looks up each of twenty-two view ids in the source and casts each one to its
 * field's declared type. unbind sets the same twenty-two fields back to null. MineFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so these fields hold
 * views from the first call until the second.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.util.CircleImageView;

/**
 * T may be MineFragment or a subclass, because every assignment goes straight to a field on
 * target. That only works because the binder sits in the same package as the package-private
 * fields.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is followed at once by the cast into its
    // matching field.
    View view;
    view = finder.findRequiredView(source, R.id.rl_my_question, "field 'rlMyQuestion'");
    target.rlMyQuestion = finder.castView(view, R.id.rl_my_question, "field 'rlMyQuestion'");
    view = finder.findRequiredView(source, R.id.rl_my_raise, "field 'rlMyRaise'");
    target.rlMyRaise = finder.castView(view, R.id.rl_my_raise, "field 'rlMyRaise'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.iv_add_friend, "field 'iv_add_friend'");
    target.iv_add_friend = finder.castView(view, R.id.iv_add_friend, "field 'iv_add_friend'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'");
    target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
    view = finder.findRequiredView(source, R.id.ll_funs, "field 'll_funs'");
    target.ll_funs = finder.castView(view, R.id.ll_funs, "field 'll_funs'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow'");
    target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'll_score'");
    target.ll_score = finder.castView(view, R.id.ll_score, "field 'll_score'");
    view = finder.findRequiredView(source, R.id.ll_mydownload, "field 'll_mydownload'");
    target.ll_mydownload = finder.castView(view, R.id.ll_mydownload, "field 'll_mydownload'");
    view = finder.findRequiredView(source, R.id.rl_my_active, "field 'rl_my_active'");
    target.rl_my_active = finder.castView(view, R.id.rl_my_active, "field 'rl_my_active'");
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'rl_my_message'");
    target.rl_my_message = finder.castView(view, R.id.rl_my_message, "field 'rl_my_message'");
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'rl_my_collect'");
    target.rl_my_collect = finder.castView(view, R.id.rl_my_collect, "field 'rl_my_collect'");
    view = finder.findRequiredView(source, R.id.tv_arrive, "field 'tv_arrive'");
    target.tv_arrive = finder.castView(view, R.id.tv_arrive, "field 'tv_arrive'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    // head_my is cast to the project's CircleImageView, so the layout must declare that class for
    // this id or the cast fails.
    view = finder.findRequiredView(source, R.id.head_my, "field 'headMy'");
    target.headMy = finder.castView(view, R.id.head_my, "field 'headMy'");
    view = finder.findRequiredView(source, R.id.tv_is_verified, "field 'tvIsVerified'");
    target.tvIsVerified = finder.castView(view, R.id.tv_is_verified, "field 'tvIsVerified'");
    view = finder.findRequiredView(source, R.id.tv_autograph, "field 'tvAutograph'");
    target.tvAutograph = finder.castView(view, R.id.tv_autograph, "field 'tvAutograph'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum'");
    target.tvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'tvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum'");
    target.tvAttentionNum = finder.castView(view, R.id.tv_attention_num, "field 'tvAttentionNum'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.iv_verified, "field 'ivVerified'");
    target.ivVerified = finder.castView(view, R.id.iv_verified, "field 'ivVerified'");
  }

  @Override
  public void unbind(T target) {
    target.rlMyQuestion = null;
    target.rlMyRaise = null;
    target.tvTotalNum = null;
    target.iv_add_friend = null;
    target.iv_set = null;
    target.ll_funs = null;
    target.ll_follow = null;
    target.ll_score = null;
    target.ll_mydownload = null;
    target.rl_my_active = null;
    target.rl_my_message = null;
    target.rl_my_collect = null;
    target.tv_arrive = null;
    target.tvNickName = null;
    target.headMy = null;
    target.tvIsVerified = null;
    target.tvAutograph = null;
    target.tvFansNum = null;
    target.tvAttentionNum = null;
    target.tvScore = null;
    target.tvLevel = null;
    target.ivVerified = null;
  }
}
