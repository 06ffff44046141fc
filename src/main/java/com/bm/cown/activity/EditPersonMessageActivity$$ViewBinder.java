/*
 * Copies the activity's four annotated view fields from the inflated layout and clears them again.
 * bind looks up each id as a required view and casts it to the field's type; unbind sets the same
 * four fields back to null.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class EditPersonMessageActivity$$ViewBinder<T extends EditPersonMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is absent, and the quoted field name is
    // what that error message names.
    view = finder.findRequiredView(source, R.id.rl_edit_auth, "field 'rlEditAuth'");
    target.rlEditAuth = finder.castView(view, R.id.rl_edit_auth, "field 'rlEditAuth'");
    view = finder.findRequiredView(source, R.id.tv_edit_person_skill, "field 'tvEditPersonSkill'");
    target.tvEditPersonSkill = finder.castView(view, R.id.tv_edit_person_skill, "field 'tvEditPersonSkill'");
    view = finder.findRequiredView(source, R.id.rl_skill, "field 'rlSkill'");
    target.rlSkill = finder.castView(view, R.id.rl_skill, "field 'rlSkill'");
    view = finder.findRequiredView(source, R.id.iv_person_message, "field 'ivPersonMessage'");
    target.ivPersonMessage = finder.castView(view, R.id.iv_person_message, "field 'ivPersonMessage'");
  }

  @Override public void unbind(T target) {
    target.rlEditAuth = null;
    target.tvEditPersonSkill = null;
    target.rlSkill = null;
    target.ivPersonMessage = null;
  }
}
