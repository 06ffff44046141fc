/*
 * Binds the feedback screen's content and contact-phone edit fields to FeedbackActivity by
 * resource id, failing if either view is missing or has the wrong type. unbind nulls both fields.
 */
package com.bm.cown.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.cown.R;

public class FeedbackActivity$$ViewBinder<T extends com.bm.cown.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
		target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
		view = finder.findRequiredView(source, R.id.et_feedback_phone, "field 'etFeedbackPhone'");
		target.etFeedbackPhone = finder.castView(view, R.id.et_feedback_phone, "field 'etFeedbackPhone'");
	}

	@Override
	public void unbind(T target) {
		target.etFeedbackContent = null;
		target.etFeedbackPhone = null;
	}
}
