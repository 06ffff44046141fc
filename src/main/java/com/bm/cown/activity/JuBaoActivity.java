/*
 * Screen for reporting an item, whose id arrives as the circle_id extra, by picking one of four
 * fixed reasons. The radio group's listener copies the checked button's label into jubaocontent
 * and highlights it, initView checks the first button so a reason is set from the start, and
 * onRightClick posts that label as the report. The autoreson link instead hands circle_id to
 * JuBao2Activity for a typed reason and closes this screen; onSuccess closes it when the server
 * returns status 0.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class JuBaoActivity extends BaseActivity {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.autoreson)
    TextView autoreson;
    @Bind(R.id.RadioButton1)
    RadioButton RadioButton1;
    @Bind(R.id.RadioButton2)
    RadioButton RadioButton2;
    @Bind(R.id.RadioButton3)
    RadioButton RadioButton3;
    @Bind(R.id.RadioButton4)
    RadioButton RadioButton4;
    @Bind(R.id.RadioGroup01)
    RadioGroup RadioGroup01;


    //接收传递的参数
    private Intent intent;
    //接收列表的ID
    private String circle_id;
    //接收举报内容
    private String jubaocontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_jubao);
        // Binding right after setContentView fills all seven view fields that initView then uses.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            circle_id = intent.getStringExtra("circle_id");
        }
        toptitle.setOnTitleClickListener(this);
        //radios事件控制
        RadioGroup01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id picks which label becomes jubaocontent; the chosen button turns
                // black and the other three gray, so exactly one label stands out. An id not
                // listed leaves the text and colours unchanged.
                switch (checkedId) {
                    case R.id.RadioButton1: {
                        jubaocontent = RadioButton1.getText().toString();
                        RadioButton1.setTextColor(getResources().getColor(R.color.black));
                        RadioButton2.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton3.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton4.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    }
                    case R.id.RadioButton2: {
                        jubaocontent = RadioButton2.getText().toString();
                        RadioButton2.setTextColor(getResources().getColor(R.color.black));
                        RadioButton1.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton3.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton4.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    }
                    case R.id.RadioButton3: {
                        jubaocontent = RadioButton3.getText().toString();
                        RadioButton3.setTextColor(getResources().getColor(R.color.black));
                        RadioButton1.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton2.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton4.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    }
                    case R.id.RadioButton4: {
                        jubaocontent = RadioButton4.getText().toString();
                        RadioButton4.setTextColor(getResources().getColor(R.color.black));
                        RadioButton1.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton2.setTextColor(getResources().getColor(R.color.gray));
                        RadioButton3.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    }
                }
            }
        });

        // Checking the first button after the listener is attached makes the listener run, so
        // jubaocontent holds RadioButton1's label and the colours are set before any tap; placing
        // this above the listener would leave jubaocontent null until the user picks a different
        // reason.
        RadioButton1.setChecked(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // Same fields and signature as the report in JuBao2Activity, with content taken from the
        // selected radio label instead of typed text.
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "Report");
        params.addBodyParameter("sign", Utils.Md5("UserReport" + NetUrl.qiyunapi));
        params.addBodyParameter("type", "1");
        params.addBodyParameter("column_id", circle_id);
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("content", jubaocontent);

        // 7001 routes the reply to the matching case in onSuccess.
        httpPost(7001, NetUrl.BASE_URL, params, true, null);


    }

    @OnClick(R.id.autoreson)
    void autoreson(View v) {
        // This local intent hides the field of the same name and carries circle_id on to the
        // typed-report screen.
        Intent intent = new Intent(JuBaoActivity.this, JuBao2Activity.class);
        intent.putExtra("circle_id", circle_id);
        startActivity(intent);
        // finish closes this screen, so leaving JuBao2Activity returns to whatever opened this one
        // rather than to the radio list.
        finish();
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            case 7001: {
                // Status 0 closes the screen; otherwise the server's msg is shown and the chosen
                // reason stays selected for another try.
                if (resultBean.getStatus() == 0) {
                    finish();
                } else {
                    showToast(resultBean.getMsg());
                }
            }
            break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
