/*
 * Lets the user compose tag text and hands it back to the caller. initData posts request 7001 for
 * suggested topics. onSuccess reads them into biaoqians and adds one clickable CustomBiaoQian chip
 * per entry to addBiaoqian; tapping a chip appends its text to the input wrapped in "#". The input
 * appends "#" itself when it gains focus and when the user presses done or enter. The right title
 * button returns the trimmed text as the "biaoqian" extra with RESULT_OK. The left button and the
 * back key finish without setting a result.
 */
package com.bm.cown.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AddBiaoQianActivity extends BaseActivity {


    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.add_biaoqian)
    LinearLayout addBiaoqian;
    @Bind(R.id.et_biaoqian)
    EditText etBiaoqian;
    private Dialog dialog;
    /**
     * Suggested tag texts from the server, in reply order; each chip's click listener looks up its
     * text here by index.
     */
    private ArrayList<String> biaoqians = new ArrayList<>();
    private ArrayList<String> addbiaoqians = new ArrayList<>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_addbiaoqian);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        etBiaoqian.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard action arrives with a null event, so event is checked before its
                // key code is read.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        actionId == EditorInfo.IME_NULL) {// 判断是否是完成键或回车键
                    etBiaoqian.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏键盘
                    if (imm.isActive()) imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    // Appends "#" to close the tag being typed, so "#cat" becomes "#cat#".
                    etBiaoqian.setText(etBiaoqian.getText().append("#"));
                    return true;
                }
                return false;
            }
        });
        etBiaoqian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Each time the field gains focus another "#" is appended to open a new tag,
                    // and the cursor is moved to the end so typing continues after it.
                    etBiaoqian.getText().append("#");
                    if (!TextUtils.isEmpty(etBiaoqian.getText())) {
                        etBiaoqian.setSelection(etBiaoqian.getText().length());
                    }
                }
            }
        });
        etBiaoqian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Article");
        params.addBodyParameter("class", "RmdTopicList");
        // The sign is the MD5 of "ArticleRmdTopicList", which is the app and class values joined,
        // concatenated with NetUrl.qiyunapi.
        params.addBodyParameter("sign", Utils.Md5("ArticleRmdTopicList" + NetUrl.qiyunapi));
        // user_id comes from shared preferences and is an empty string when none is stored.
        params.addBodyParameter("user_id", (String) SPUtil.get(getContext(), "user_id", ""));
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    try {
                        // data must be a JSON array whose elements are strings, since each is cast
                        // to String. If parsing fails midway, the entries read so far are kept and
                        // still become chips.
                        JSONArray jsonArray = new JSONArray(resultBean.getData().toString());
                        for (int i=0;i<jsonArray.length();i++){
                            biaoqians.add((String) jsonArray.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i=0;i<biaoqians.size();i++) {
                        final CustomBiaoQian biaoqian = new CustomBiaoQian(this);
                        biaoqian.setValue(biaoqians.get(i));
                        // finalI lets the click listener look up this chip's text in biaoqians
                        // later.
                        final int finalI = i;
                        biaoqian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String strbiaoqian = etBiaoqian.getText().toString();
                                // contains is a substring check on the whole input, so a tag is
                                // skipped if its text already appears anywhere; with input
                                // "#cats#", a click on "cat" adds nothing.
                                if (!strbiaoqian.contains(biaoqians.get(finalI))) {
                                    // A leading "#" is added only when the input lacks one: "abc"
                                    // plus tag "x" gives "#abcx# #", while "#a# " plus "x" gives
                                    // "#a# x# #".
                                    if (strbiaoqian.startsWith("#"))
                                        etBiaoqian.setText(strbiaoqian + biaoqians.get(finalI) + "# #");
                                    else etBiaoqian.setText("#" + strbiaoqian + biaoqians.get(finalI) + "# #");
                                }
                                // setBackground is called on every click, whether or not text was
                                // added.
                                biaoqian.setBackground();
                            }
                        });
                        addBiaoqian.addView(biaoqian);
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The trimmed text is both checked and returned, so input of only whitespace counts as
        // empty and triggers the "tag content cannot be empty" toast.
        if (TextUtils.isEmpty(etBiaoqian.getText().toString().trim())) {
            showToast("标签内容不能为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("biaoqian", etBiaoqian.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * super is not called, so the default back handling is skipped and the screen finishes with no
     * result set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows a dialog asking whether to keep the edited topic; cancel only dismisses it, while OK
     * finishes the screen.
     */
    void showDialog() {
        View view = View.inflate(this, R.layout.dialog_finish, null);
        Button cancel = (Button) view.findViewById(R.id.cancel_logout);
        Button ok = (Button) view.findViewById(R.id.ok_logout);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText("是否保留修改后话题？");
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

}
