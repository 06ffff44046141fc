/*
 * Connects the six widget fields of AlertListF to views in its inflated layout, and later lets
 * them go. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target; unbind sets the same six fields back to null.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class AlertListF$$ViewBinder<T extends AlertListF> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so a
        // layout lacking any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.al_btn1, "field 'al_btn1'");
        target.al_btn1 = finder.castView(view, R.id.al_btn1, "field 'al_btn1'");
        view = finder.findRequiredView(source, R.id.al_btn2, "field 'al_btn2'");
        target.al_btn2 = finder.castView(view, R.id.al_btn2, "field 'al_btn2'");
        view = finder.findRequiredView(source, R.id.al_btn3, "field 'al_btn3'");
        target.al_btn3 = finder.castView(view, R.id.al_btn3, "field 'al_btn3'");
        view = finder.findRequiredView(source, R.id.al_btn4, "field 'al_btn4'");
        target.al_btn4 = finder.castView(view, R.id.al_btn4, "field 'al_btn4'");
        view = finder.findRequiredView(source, R.id.al_search_btn, "field 'al_search_btn'");
        target.al_search_btn = finder.castView(view, R.id.al_search_btn, "field 'al_search_btn'");
        view = finder.findRequiredView(source, R.id.al_search_edit, "field 'al_search_edit'");
        target.al_search_edit = finder.castView(view, R.id.al_search_edit, "field 'al_search_edit'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in AlertListF.onDestroyView; clearing the fields
        // keeps the fragment from holding the destroyed views.
        target.al_btn1 = null;
        target.al_btn2 = null;
        target.al_btn3 = null;
        target.al_btn4 = null;
        target.al_search_btn = null;
        target.al_search_edit = null;
    }
}
