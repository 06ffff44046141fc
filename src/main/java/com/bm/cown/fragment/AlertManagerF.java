/*
 * Hosts the alert screens inside a child frame. onActivityCreated places an AlertListF there once,
 * goToDetailF swaps in a reused AlertDetailF on the back stack, and goToListF pops back to the
 * list. goToDetailA instead opens the detail activity for an alarm id. fm is set in
 * onActivityCreated, so goToDetailF and goToListF depend on it having run first.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;

public class AlertManagerF extends BaseFragment {
	private boolean mInitOnCreateView = true;
	private View mView;
	FragmentManager fm;
	AlertListF listF;
	AlertDetailF detailF;
	
	@Nullable
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The view is inflated only on the first call and returned again on later calls, so the
		// child fragments placed in its frame stay with it.
		if (mInitOnCreateView) {
			mInitOnCreateView = false;
			mView = inflater.inflate(R.layout.fragment_alert_main, container,
					false);
			ButterKnife.bind(this, mView);
		}
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fm = getChildFragmentManager();
		// Adds the list only when the frame is empty, so a second onActivityCreated, or a child
		// manager restored from saved state, does not stack another list.
		if (fm.findFragmentById(R.id.alert_main_frame) == null) {
			FragmentTransaction transaction = fm.beginTransaction();
			listF = AlertListF.newInstance();
			transaction.add(R.id.alert_main_frame, listF);
			// Unlike commit, this does not throw if the state has already been saved, but the
			// addition may then be lost on restore.
			transaction.commitAllowingStateLoss();
		}
	}
	
	public void goToDetailF(){
		FragmentTransaction transaction = fm.beginTransaction();
		// The detail fragment is created once and reused on every visit.
		if(detailF == null)
		detailF = AlertDetailF.newInstance();
		transaction.replace(R.id.alert_main_frame, detailF);
		// Recording the replace lets goToListF's popBackStack, or the back key, bring the list
		// back.
		transaction.addToBackStack(null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commitAllowingStateLoss();
	}
	
	public void goToDetailA(int id){
		Intent intent = new Intent(getActivity(), AlertDetailActivity.class);
		intent.putExtra("alarmId", id);
		startActivity(intent);
	}
	
	public void goToListF(){
		fm.popBackStack();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View v) {
	}

	@Override
	protected void onFailure(int requestCode) {
	}

}
