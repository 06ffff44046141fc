/*
 * Binds the eleven container views that the WOUnPostF fragment reads, looking each one up in the
 * given source by resource ID and storing it in the matching field. unbind sets the same eleven
 * fields back to null.
 */
package com.bm.cown.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class WOUnPostF$$ViewBinder<T extends com.bm.cown.fragment.WOUnPostF> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds each looked-up view just long enough to assign it to its field.
        View view;
        // findRequiredView fails if the ID is not found, and its description string names the
        // field in that error. Every later lookup follows the same pattern.
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_alert_type, "field 'wo_detail_un_post_alert_type'");
        target.wo_detail_un_post_alert_type = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_alert_dv, "field 'wo_detail_un_post_alert_dv'");
        target.wo_detail_un_post_alert_dv = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_alert_des, "field 'wo_detail_un_post_alert_des'");
        target.wo_detail_un_post_alert_des = view;
        view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
        target.view_one = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_wo_num, "field 'wo_detail_un_post_wo_num'");
        target.wo_detail_un_post_wo_num = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_contact, "field 'wo_detail_un_post_contact'");
        target.wo_detail_un_post_contact = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_address, "field 'wo_detail_un_post_address'");
        target.wo_detail_un_post_address = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_theme_des, "field 'wo_detail_un_post_theme_des'");
        target.wo_detail_un_post_theme_des = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_priority, "field 'wo_detail_un_post_priority'");
        target.wo_detail_un_post_priority = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_des, "field 'wo_detail_un_post_des'");
        target.wo_detail_un_post_des = view;
        view = finder.findRequiredView(source, R.id.wo_detail_un_post_push_attach, "field 'wo_detail_un_post_push_attach'");
        target.wo_detail_un_post_push_attach = view;
    }

    /**
     * Must clear the same fields that bind set, so the fragment keeps no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.wo_detail_un_post_alert_type = null;
        target.wo_detail_un_post_alert_dv = null;
        target.wo_detail_un_post_alert_des = null;
        target.view_one = null;
        target.wo_detail_un_post_wo_num = null;
        target.wo_detail_un_post_contact = null;
        target.wo_detail_un_post_address = null;
        target.wo_detail_un_post_theme_des = null;
        target.wo_detail_un_post_priority = null;
        target.wo_detail_un_post_des = null;
        target.wo_detail_un_post_push_attach = null;
    }
}
