/*
 * Binds the views of the personal-authentication edit screen onto the fields of
 * EditPersonAuthInfoActivity and clears them again. bind looks up each view by its resource id in
 * the given source, casts it to the field's declared type and assigns it straight onto the target.
 * unbind sets each of those same fields back to null. The two methods touch the same set of
 * fields, so a field added to one must be added to the other. The activity's views can only be
 * used between the two calls.
 */
package com.bm.cown.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.view.MyListView;

/**
 * Assigns the fields as target.x directly, so every bound field in the activity must stay
 * non-private and keep the declared type used for its cast.
 */
public class EditPersonAuthInfoActivity$$ViewBinder<T extends
        com.bm.cown.activity.EditPersonAuthInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch for every lookup, so each castView must use the view found by the line
        // just before it.
        View view;
        // findRequiredView throws instead of returning null when the layout has no view with this
        // id. The quoted field name is only used to build that error message.
        view = finder.findRequiredView(source, R.id.iv_person_auth_back,
                "field 'ivPersonAuthBack'");
        // castView casts to the field's type (here ImageView) and fails with the same descriptive
        // message if the view in the layout is of another class.
        target.ivPersonAuthBack = finder.castView(view, R.id.iv_person_auth_back,
                "field 'ivPersonAuthBack'");
        view = finder.findRequiredView(source, R.id.tv_person_auth_right1, "field "
                + "'tvPersonAuthRight1'");
        target.tvPersonAuthRight1 = finder.castView(view, R.id.tv_person_auth_right1,
                "field" + " 'tvPersonAuthRight1'");
        view = finder.findRequiredView(source, R.id.tv_person_auth_title, "field "
                + "'tvPersonAuthTitle'");
        target.tvPersonAuthTitle = finder.castView(view, R.id.tv_person_auth_title, "field" +
                " 'tvPersonAuthTitle'");
        view = finder.findRequiredView(source, R.id.tv_auth_add_work, "field " +
                "'tvAuthAddWork'");
        target.tvAuthAddWork = finder.castView(view, R.id.tv_auth_add_work, "field " +
                "'tvAuthAddWork'");
        view = finder.findRequiredView(source, R.id.tv_auth_add_edu, "field " +
                "'tvAuthAddEdu'");
        target.tvAuthAddEdu = finder.castView(view, R.id.tv_auth_add_edu, "field " +
                "'tvAuthAddEdu'");
        view = finder.findRequiredView(source, R.id.mlv_work_experience, "field " +
                "'mlvWorkExperience'");
        target.mlvWorkExperience = finder.castView(view, R.id.mlv_work_experience, "field " +
                "'mlvWorkExperience'");
        view = finder.findRequiredView(source, R.id.mlv_edu_experience, "field " +
                "'mlvEduExperience'");
        target.mlvEduExperience = finder.castView(view, R.id.mlv_edu_experience, "field " +
                "'mlvEduExperience'");
        view = finder.findRequiredView(source, R.id.et_person_auth_truename, "field " +
                "'etPersonAuthTruename'");
        target.etPersonAuthTruename = finder.castView(view, R.id.et_person_auth_truename,
                "field 'etPersonAuthTruename'");
        view = finder.findRequiredView(source, R.id.et_person_auth_phone, "field " +
                "'etPersonAuthPhone'");
        target.etPersonAuthPhone = finder.castView(view, R.id.et_person_auth_phone, "field " +
                "'etPersonAuthPhone'");
        view = finder.findRequiredView(source, R.id.et_person_auth_job, "field " +
                "'etPersonAuthJob'");
        target.etPersonAuthJob = finder.castView(view, R.id.et_person_auth_job, "field " +
                "'etPersonAuthJob'");
        view = finder.findRequiredView(source, R.id.et_person_auth_wechat, "field " +
                "'etPersonAuthWechat'");
        target.etPersonAuthWechat = finder.castView(view, R.id.et_person_auth_wechat, "field " +
                "'etPersonAuthWechat'");
        view = finder.findRequiredView(source, R.id.et_person_auth_company, "field " +
                "'etPersonAuthCompany'");
        target.etPersonAuthCompany = finder.castView(view, R.id.et_person_auth_company,
                "field 'etPersonAuthCompany'");
        view = finder.findRequiredView(source, R.id.et_person_auth_invite_code, "field " +
                "'etPersonAuthInviteCode'");
        target.etPersonAuthInviteCode = finder.castView(view, R.id.et_person_auth_invite_code,
                "field 'etPersonAuthInviteCode'");
        view = finder.findRequiredView(source, R.id.et_person_auth_email, "field " +
                "'etPersonAuthEmail'");
        target.etPersonAuthEmail = finder.castView(view, R.id.et_person_auth_email, "field " +
                "'etPersonAuthEmail'");
        view = finder.findRequiredView(source, R.id.tv_person_auth_industry, "field " +
                "'tvPersonAuthIndustry'");
        target.tvPersonAuthIndustry = finder.castView(view, R.id.tv_person_auth_industry,
                "field 'tvPersonAuthIndustry'");
        view = finder.findRequiredView(source, R.id.iv_toselect_industry, "field " +
                "'ivToselectIndustry'");
        target.ivToselectIndustry = finder.castView(view, R.id.iv_toselect_industry, "field " +
                "'ivToselectIndustry'");
        view = finder.findRequiredView(source, R.id.iv_toselect_certificate, "field " +
                "'ivToselectCertificate'");
        target.ivToselectCertificate = finder.castView(view, R.id.iv_toselect_certificate,
                "field 'ivToselectCertificate'");
        // The two checkboxes get their own click listeners in the activity, which flips its own
        // flags on each click rather than reading these boxes back.
        view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
        target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
        view = finder.findRequiredView(source, R.id.cb_privacy, "field 'cbPrivacy'");
        target.cbPrivacy = finder.castView(view, R.id.cb_privacy, "field 'cbPrivacy'");
        // The radio group and its two buttons are bound separately because the activity changes
        // each button's drawable directly when the checked id changes.
        view = finder.findRequiredView(source, R.id.rg_person_auth_sex, "field " +
                "'rgPersonAuthSex'");
        target.rgPersonAuthSex = finder.castView(view, R.id.rg_person_auth_sex, "field " +
                "'rgPersonAuthSex'");
        view = finder.findRequiredView(source, R.id.rb_person_auth_man, "field " +
                "'rbPersonAuthMan'");
        target.rbPersonAuthMan = finder.castView(view, R.id.rb_person_auth_man, "field " +
                "'rbPersonAuthMan'");
        view = finder.findRequiredView(source, R.id.rb_person_auth_woman, "field " +
                "'rbPersonAuthWoman'");
        target.rbPersonAuthWoman = finder.castView(view, R.id.rb_person_auth_woman, "field " +
                "'rbPersonAuthWoman'");
        // These three layouts act only as clickable rows; the activity sets itself as their click
        // listener.
        view = finder.findRequiredView(source, R.id.rl_person_auth_industry, "field " +
                "'rlPersonAuthIndustry'");
        target.rlPersonAuthIndustry = finder.castView(view, R.id.rl_person_auth_industry,
                "field 'rlPersonAuthIndustry'");
        view = finder.findRequiredView(source, R.id.rl_certificate, "field " +
                "'rlCertificate'");
        target.rlCertificate = finder.castView(view, R.id.rl_certificate, "field " +
                "'rlCertificate'");
        view = finder.findRequiredView(source, R.id.rl_toselect_role, "field " +
                "'rlToselectRole'");
        target.rlToselectRole = finder.castView(view, R.id.rl_toselect_role, "field " +
                "'rlToselectRole'");
    }

    /**
     * Drops every reference taken in bind so the views are not reachable from the activity after
     * unbinding. Any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.ivPersonAuthBack = null;
        target.tvPersonAuthRight1 = null;
        target.tvPersonAuthTitle = null;
        target.tvAuthAddWork = null;
        target.tvAuthAddEdu = null;
        target.mlvWorkExperience = null;
        target.mlvEduExperience = null;
        target.etPersonAuthTruename = null;
        target.etPersonAuthPhone = null;
        target.etPersonAuthJob = null;
        target.etPersonAuthWechat = null;
        target.etPersonAuthCompany = null;
        target.etPersonAuthInviteCode = null;
        target.etPersonAuthEmail = null;
        target.tvPersonAuthIndustry = null;
        target.ivToselectIndustry = null;
        target.ivToselectCertificate = null;
        target.cbProtocol = null;
        target.cbPrivacy = null;
        target.rgPersonAuthSex = null;
        target.rbPersonAuthMan = null;
        target.rbPersonAuthWoman = null;
        target.rlPersonAuthIndustry = null;
        target.rlCertificate = null;
        target.rlToselectRole = null;
    }
}
