/*
 * Connects each view field of TurnToWorkOrderActivity to its layout view by id in bind, and clears
 * the same fields in unbind. Each lookup goes through findRequiredView, so a missing id fails
 * during bind with the quoted field description, instead of leaving the field null. castView then
 * converts the found view to the field's declared type. bind has to run before the activity uses
 * these fields, and after unbind they are null again.
 */
package com.bm.cown.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class TurnToWorkOrderActivity$$ViewBinder<T extends com.bm.cown.monitor.TurnToWorkOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches. The single local view is reused for every lookup,
     * and each result is cast and stored before the next lookup overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_set_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.ac_set_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.al_item_iv, "field 'al_item_iv'");
        target.al_item_iv = finder.castView(view, R.id.al_item_iv, "field 'al_item_iv'");
        view = finder.findRequiredView(source, R.id.al_type_v, "field 'al_type_v'");
        target.al_type_v = finder.castView(view, R.id.al_type_v, "field 'al_type_v'");
        view = finder.findRequiredView(source, R.id.al_time_v, "field 'al_time_v'");
        target.al_time_v = finder.castView(view, R.id.al_time_v, "field 'al_time_v'");
        view = finder.findRequiredView(source, R.id.al_dev_v, "field 'al_dev_v'");
        target.al_dev_v = finder.castView(view, R.id.al_dev_v, "field 'al_dev_v'");
        // The field al_desc is bound to the id al_desc_v. The quoted text names the field, not the
        // id, so an error message for this view reads 'al_desc'.
        view = finder.findRequiredView(source, R.id.al_desc_v, "field 'al_desc'");
        target.al_desc = finder.castView(view, R.id.al_desc_v, "field 'al_desc'");
        view = finder.findRequiredView(source, R.id.al_ordert_v, "field 'al_ordert_v'");
        target.al_ordert_v = finder.castView(view, R.id.al_ordert_v, "field 'al_ordert_v'");
        view = finder.findRequiredView(source, R.id.al_orderdesc_v, "field 'al_orderdesc_v'");
        target.al_orderdesc_v = finder.castView(view, R.id.al_orderdesc_v, "field 'al_orderdesc_v'");
        view = finder.findRequiredView(source, R.id.al_order_v, "field 'al_order_v'");
        target.al_order_v = finder.castView(view, R.id.al_order_v, "field 'al_order_v'");
        view = finder.findRequiredView(source, R.id.al_contact_v, "field 'al_contact_v'");
        target.al_contact_v = finder.castView(view, R.id.al_contact_v, "field 'al_contact_v'");
        view = finder.findRequiredView(source, R.id.al_phone_v, "field 'al_phone_v'");
        target.al_phone_v = finder.castView(view, R.id.al_phone_v, "field 'al_phone_v'");
        view = finder.findRequiredView(source, R.id.al_ads_v, "field 'al_ads_v'");
        target.al_ads_v = finder.castView(view, R.id.al_ads_v, "field 'al_ads_v'");
        view = finder.findRequiredView(source, R.id.al_send_btn, "field 'al_send_btn'");
        target.al_send_btn = finder.castView(view, R.id.al_send_btn, "field 'al_send_btn'");
        view = finder.findRequiredView(source, R.id.al_save_btn, "field 'al_save_btn'");
        target.al_save_btn = finder.castView(view, R.id.al_save_btn, "field 'al_save_btn'");
        view = finder.findRequiredView(source, R.id.al_file_btn, "field 'al_file_btn'");
        target.al_file_btn = finder.castView(view, R.id.al_file_btn, "field 'al_file_btn'");
        view = finder.findRequiredView(source, R.id.al_phy_rg, "field 'al_phy_rg'");
        target.al_phy_rg = finder.castView(view, R.id.al_phy_rg, "field 'al_phy_rg'");
        view = finder.findRequiredView(source, R.id.al_pics_ll, "field 'al_pics_ll'");
        target.al_pics_ll = finder.castView(view, R.id.al_pics_ll, "field 'al_pics_ll'");
    }

    /**
     * Nulls the same seventeen fields that bind sets, so the target holds no view references after
     * unbinding. A field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.al_item_iv = null;
        target.al_type_v = null;
        target.al_time_v = null;
        target.al_dev_v = null;
        target.al_desc = null;
        target.al_ordert_v = null;
        target.al_orderdesc_v = null;
        target.al_order_v = null;
        target.al_contact_v = null;
        target.al_phone_v = null;
        target.al_ads_v = null;
        target.al_send_btn = null;
        target.al_save_btn = null;
        target.al_file_btn = null;
        target.al_phy_rg = null;
        target.al_pics_ll = null;
    }
}
