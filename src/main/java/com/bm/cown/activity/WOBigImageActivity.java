/*
 * Shows one image in an ImageView, loaded by HttpImage.loadImage from the int "id" extra. The
 * title bar's left button closes the screen, and its other buttons do nothing.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.view.TopTitleView;

/**
 * 自定义的图片查看器。
 *
 */
public class WOBigImageActivity extends BaseActivity {

	//标题栏
	TopTitleView titleView;
	//图片控件
	ImageView iv_big;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_big_image);

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		titleView = (TopTitleView) findViewById(R.id.ac_set_title);
		titleView.setOnTitleClickListener(new TopTitleView.onTopTitleClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onCenterClick() {

			}

			@Override
			public void onRightClick() {

			}
		});
		iv_big = (ImageView) findViewById(R.id.iv_big);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A missing extra reads as 0, which is the value that triggers finish().
		int id = getIntent().getIntExtra("id",0);
		if(id == 0){
			finish();
		}
		HttpImage.loadImage(this, id, iv_big);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

	}

	@Override
	protected void onFailure(int requestCode) {

	}

}
