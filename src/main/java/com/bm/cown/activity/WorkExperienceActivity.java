/*
 * Sets up the work-experience screen: a title bar with a right-hand save label, and a delete
 * button. The title text and the button's visibility depend on the "type" intent extra. All setup
 * happens in onCreate after the base class has run. The BaseActivity hooks and network callbacks
 * are empty.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

/**
 * 工作经验
 *
 */
public class WorkExperienceActivity extends BaseActivity {
	private TopTitleView view;
	private Button btn_delete;
	private Intent intent;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_person_experience);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View view) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void onFailure(int requestCode) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = (TopTitleView) findViewById(R.id.ac_set_title);
		view.setOnTitleClickListener(this);
		view.setRightText("保存");

		btn_delete = (Button) findViewById(R.id.btn_delete);
		intent = getIntent();
		// The intent must carry a "type" extra, because equals is called on its value directly.
		// "watch" shows the delete button and "add" hides it. Any other value leaves the title and
		// button as the layout set them.
		if((intent.getStringExtra("type")).equals("watch")){
			view.setCenterText("工作经历");
			btn_delete.setVisibility(View.VISIBLE);
		}
		if((intent.getStringExtra("type")).equals("add")){
			view.setCenterText("添加工作经历");
			btn_delete.setVisibility(View.GONE);
		}

	}

}
