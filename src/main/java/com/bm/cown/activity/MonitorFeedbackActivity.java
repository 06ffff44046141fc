/*
 * Screen where a monitoring user types feedback and submits it. The title bar's right button,
 * labelled 提交, rejects empty text and otherwise posts a platform Submit form with request code
 * 115. onSuccess shows a toast and closes the screen on status 0, or shows the server message. A
 * text watcher hides the cursor while the box is empty, and tapping ll_monitor_add closes the soft
 * keyboard.
 */
package com.bm.cown.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class MonitorFeedbackActivity extends BaseActivity {
  private TopTitleView view;
  private EditText et_search;
  private LinearLayout ll_monitor_add;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_monutor_feedback);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    view = (TopTitleView) findViewById(R.id.ac_set_title);
    view.setOnTitleClickListener(this);
    et_search = (EditText) findViewById(R.id.et_search);
    view.setRightText("提交");
    ll_monitor_add = (LinearLayout) findViewById(R.id.ll_monitor_add);
    ll_monitor_add.setOnClickListener(this);

    // The cursor starts hidden because the box starts empty; the watcher below turns it on only
    // while there is text.
    et_search.setCursorVisible(false);
    et_search.addTextChangedListener(new TextWatcher() {

      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(et_search.getText())) {
          et_search.setCursorVisible(false);
        } else {
          et_search.setCursorVisible(true);
        }
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
    // No requestCode check here, so every response that arrives is treated as the result of the
    // feedback submission.
    if (resultBean.getStatus() == 0) {
      showToast("提交成功");
      finish();
    } else {
      showToast(resultBean.getMsg());
    }
  }

  @Override
  protected void onFailure(int requestCode) {

  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.ll_monitor_add:
        InputMethodManager imm = (InputMethodManager) v.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 输入法处于打开状态时将其关闭
        if (imm.isActive()) {
          imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        break;

      default:
        break;
    }

  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    if (TextUtils.isEmpty(et_search.getText())) {
      showToast("反馈内容不能为空");
    }else{
      RequestParams params = new RequestParams();
      String app = "Platform";
      String className = "Submit";
      // The user id comes from the stored monitorUserId entry, or an empty string if none was
      // saved.
      String user_id = (String) SPUtil.get(getContext(), "monitorUserId", "");
      String type = "2";
      params.addBodyParameter("app", app);
      params.addBodyParameter("class", className);
      params.addBodyParameter("user_id", user_id);
      params.addBodyParameter("type", type);
      // Appending "" turns the Editable into its plain String content.
      params.addBodyParameter("content", et_search.getText()+"");
      LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
      // The sign is the MD5 of app, class and NetUrl.qiyunapi joined in that order; user_id, type
      // and content are not part of it.
      params.addBodyParameter("sign",
          Utils.Md5(app + className + NetUrl.qiyunapi));
      httpPost(115, NetUrl.BASE_URL, params, true, null);
    }
  }

  @Override
  public void onLeftClick() {
    super.onLeftClick();
    // The title bar's back action closes the screen without submitting anything.
    finish();
  }

}
