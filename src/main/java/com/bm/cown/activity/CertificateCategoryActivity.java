/*
 * Shows six certificate-category rows. Tapping a row opens UploadCertificateActivity with that
 * category's name and a request code unique to the row (100 to 600). Each certificate the child
 * screen returns with RESULT_OK is appended to certificateList in memory. When the title bar's
 * left button is pressed, the whole list is serialized to JSON with fastjson, returned to the
 * caller as the certificateList extra, stored under the same key through SPUtil, and the screen
 * finishes. The list only grows while the activity lives; nothing here removes entries.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.Certificate;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.TopTitleView;

import java.util.ArrayList;

public class CertificateCategoryActivity extends BaseActivity {
	@Bind(R.id.rl_cer_cate_1)
	RelativeLayout rlCerCate1;
	@Bind(R.id.rl_cer_cate_2)
	RelativeLayout rlCerCate2;
	@Bind(R.id.rl_cer_cate_3)
	RelativeLayout rlCerCate3;
	@Bind(R.id.rl_cer_cate_4)
	RelativeLayout rlCerCate4;
	@Bind(R.id.rl_cer_cate_5)
	RelativeLayout rlCerCate5;
	@Bind(R.id.rl_cer_cate_6)
	RelativeLayout rlCerCate6;
	/**
	 * Certificates from every category, in the order their results arrive; picking a category
	 * twice adds two entries.
	 */
	private ArrayList<Certificate> certificateList = new ArrayList<>();
	private TopTitleView view;
	private int pos;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_upload_certificate_categroy);
		// ButterKnife.bind has to follow setContentView because it looks the six rows up in the
		// inflated layout; initView relies on those fields being non-null.
		ButterKnife.bind(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		view = (TopTitleView) findViewById(R.id.ac_set_title);
		// Registering this activity as the title listener is what routes the left-button press to
		// onLeftClick below.
		view.setOnTitleClickListener(this);
		view.setCenterText("上传技能证书");
		view.setRightVisible(View.GONE);
		rlCerCate1.setOnClickListener(this);
		rlCerCate2.setOnClickListener(this);
		rlCerCate3.setOnClickListener(this);
		rlCerCate4.setOnClickListener(this);
		rlCerCate5.setOnClickListener(this);
		rlCerCate6.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		// The request code encodes the row: row n uses n*100, and onActivityResult switches on it.
		// For example, tapping rl_cer_cate_3 starts the upload screen with the network-device
		// label and code 300.
		switch (v.getId()) {
			case R.id.rl_cer_cate_1:
				//跳到选择证书界面
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "运维相关证书");
				startActivityForResult(intent, 100);
				break;
			case R.id.rl_cer_cate_2:
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "主机相关证书");
				startActivityForResult(intent, 200);
				break;
			case R.id.rl_cer_cate_3:
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "网络设备相关证书");
				startActivityForResult(intent, 300);
				break;
			case R.id.rl_cer_cate_4:
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "数据库相关证书");
				startActivityForResult(intent, 400);
				break;
			case R.id.rl_cer_cate_5:
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "中间件相关证书");
				startActivityForResult(intent, 500);
				break;
			case R.id.rl_cer_cate_6:
				intent = new Intent(this, UploadCertificateActivity.class);
				intent.putExtra("cer_name", "链路相关证书");
				startActivityForResult(intent, 600);
				break;
		}
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
		switch (requestCode) {
			// Request code 116 only logs the raw result on status 0; any other status shows the
			// server message.
			case 116:
				if (resultBean.getStatus() == 0) {
					LogUtil.e("result", result);

				} else {
					showToast(resultBean.getMsg());
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onFailure(int requestCode) {

	}

	@Override
	public void onRightClick() {
		super.onRightClick();
	}

	@Override
	public void onLeftClick() {
		Intent intent = new Intent();
		// fastjson writes an empty list as "[]", so the caller still receives a valid JSON array
		// when nothing was added.
		String str_certificateList = JSONObject.toJSONString(certificateList);
		LogUtil.e("certificateList", str_certificateList.toString());
		intent.putExtra("certificateList", str_certificateList.toString());
		// Persisting the same string keeps it available after this screen finishes, replacing any
		// earlier value under that key.
		SPUtil.put(this, "certificateList", str_certificateList.toString());
		// RESULT_OK is set on every left-button press, even when certificateList is empty.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK leave the list untouched; only case 100 also logs the
		// certificate name.
		switch (requestCode) {
			case 100:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
					LogUtil.e("certificate", certificate.getName());
				}
				break;
			case 200:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
				}
				break;
			case 300:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
				}
				break;
			case 400:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
				}
				break;
			case 500:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
				}
				break;
			case 600:
				if (resultCode == RESULT_OK) {
					Certificate certificate = (Certificate) data.getSerializableExtra("certificate");
					certificateList.add(certificate);
				}
				break;
		}
	}
}
