/*
 * Lets the user edit their nickname, prefilled from the "nickname" intent extra, and submits it to
 * the server. A text watcher shows the clear button only while the field has text. The title's
 * right button runs checkNickname, which checks length and characters and only then calls
 * editInfo, posting with request code 115. onSuccess handles code 115 by toasting and closing on
 * status 0, or toasting the server message otherwise.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 修改昵称页面
 */
public class EditNicknameActivity extends BaseActivity{
	private TopTitleView acSetTitle;
	private EditText usernameEdit;
	private ImageView deleteUsernameImage;
	//正则验证
	private static final String sRegular = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";
	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
		LogUtil.e("result=", result);
		switch (requestCode) {
		case 115:
			if (resultBean.getStatus() == 0) {
				showToast("修改成功");
				// The screen closes only after the server reports status 0; on any other status
				// the user stays to retry.
				finish();
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode) {}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A missing or empty extra leaves the field as the layout defines it.
		String user_name = getIntent().getStringExtra("nickname");
		if (!TextUtils.isEmpty(user_name)) {
			usernameEdit.setText(user_name);
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		deleteUsernameImage = (ImageView) findViewById(R.id.delete_username_image);
		usernameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					deleteUsernameImage.setVisibility(View.VISIBLE);
				} else {
					deleteUsernameImage.setVisibility(View.GONE);
				}
			}
		});
		
		acSetTitle.setOnTitleClickListener(new TopTitleView.onTopTitleClickListener() {
			
			@Override
			public void onRightClick() {
				checkNickname();
			}
			
			@Override
			public void onLeftClick() {
				finish();
			}
			
			@Override
			public void onCenterClick() {}
		});
		
		deleteUsernameImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged with length 0, which hides this button
				// again.
				usernameEdit.setText("");
			}
		});
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_edit_nickname);
	}
	
	/**
	 * 检测昵称
	 */
	private void checkNickname(){
		String mNickname = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mNickname)) {
			Toast.makeText(EditNicknameActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
		}else if (mNickname.length()<4 || mNickname.length()>16) {
			Toast.makeText(EditNicknameActivity.this, "4-16个字符，中英文、数字、下划线", Toast.LENGTH_SHORT).show();
		}else{
			// Reached only for 4 to 16 chars; "abc!" passes the length test but fails the pattern
			// and gets the same message.
			if (!mNickname.matches(sRegular)) {
				Toast.makeText(EditNicknameActivity.this, "4-16个字符，中英文、数字、下划线", Toast.LENGTH_SHORT).show();
			} else {
				editInfo("nick_name", mNickname);
			}
		}
	}
	
	
	/**
	 * 修改用户信息
	 */
	private void editInfo(String type,String column) {
		RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Edit";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        params.addBodyParameter("app",app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("column", column);
        // The sign covers only app and class plus the NetUrl.qiyunapi constant, not user_id or the
        // new value.
        params.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
        httpPost(115, NetUrl.BASE_URL, params, true, null); 
	}
}
