package com.bm.cown.fragment;

import android.view.View;

import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;

/**
 * Detail page of AlertManagerF.goToDetailF, which nothing calls; alert details open in
 * AlertDetailActivity. Shows no view.
 */
public class AlertDetailF extends BaseFragment {

	public static AlertDetailF newInstance() {
		return new AlertDetailF();
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String responseStr, View v) {
	}

	@Override
	protected void onFailure(int requestCode) {
	}
}
