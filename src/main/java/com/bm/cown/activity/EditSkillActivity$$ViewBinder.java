/*
 * Binds the four views of the edit-skill screen to EditSkillActivity fields by resource id, and
 * clears them again. bind looks each view up as required and casts it to the field's declared
 * type, so a missing id or a mismatched type fails during binding rather than later. unbind nulls
 * the same four fields so the activity stops holding those views.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class EditSkillActivity$$ViewBinder<T extends com.bm.cown.activity.EditSkillActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
		target.toptitle = finder.castView(view, R.id.toptitle, "field 'toptitle'");
		view = finder.findRequiredView(source, R.id.mgv_select_skill, "field 'mgvSelectSkill'");
		target.mgvSelectSkill = finder.castView(view, R.id.mgv_select_skill, "field 'mgvSelectSkill'");
		view = finder.findRequiredView(source, R.id.mlv_skill_cate1, "field 'mlvSkillCate1'");
		target.mlvSkillCate1 = finder.castView(view, R.id.mlv_skill_cate1, "field 'mlvSkillCate1'");
		view = finder.findRequiredView(source, R.id.mgv_skill_list2, "field 'mgvSkillList2'");
		target.mgvSkillList2 = finder.castView(view, R.id.mgv_skill_list2, "field 'mgvSkillList2'");
	}

	@Override
	public void unbind(T target) {
		target.toptitle = null;
		target.mgvSelectSkill = null;
		target.mlvSkillCate1 = null;
		target.mgvSkillList2 = null;
	}
}
