/*
 * Shows a contact-circle member's profile. The activity binds its views, then posts a UserDetail
 * request for the user id passed in the intent. It fills the text fields and a row of skill tags
 * from the reply. The base class drives this through setContentView(), initData() and the
 * onSuccess()/onFailure() callbacks, and request code 7001 links the one request to its handler.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.DetailMessageBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 人脉圈  详细信息
 */
public class CircleDetailMessageActivity extends BaseActivity {

    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    private Intent intent;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.ll_addbiaoqian)
    LinearLayout llAddbiaoqian;
    @Bind(R.id.true_name)
    TextView trueName;
    @Bind(R.id.position)
    TextView position;
    @Bind(R.id.industry)
    TextView industry;
    @Bind(R.id.emil)
    TextView emil;
    private String viewer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toptitle is non-null here only if super.onCreate has already run setContentView(), where
        // ButterKnife binds the fields.
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("详细资料");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_circledetailmessage);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If there is no intent, viewer_id stays null and is still sent as user_id.
        intent = getIntent();
        if (intent != null) {
            viewer_id = intent.getStringExtra("viewer_id");
        }
        RequestParams params = new RequestParams();

        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "UserDetail");
        // The signature is an MD5 of the "app" and "class" values joined together and followed by
        // NetUrl.qiyunapi. If either parameter changes, this string must change with it.
        String sign = Utils.Md5("UserUserDetail" + NetUrl.qiyunapi);
        params.addBodyParameter("sign", sign);//加密校验
        // The id from the intent is sent as user_id, while the signed-in user's own id goes in
        // viewer_id.
        params.addBodyParameter("user_id", viewer_id);
        params.addBodyParameter("viewer_id", MainApplication.getInstance().getUser_2().getUser_id());
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int code, StringResultBean bean, String json, View vie) {
        switch (code) {
            case 7001:
                // Status 0 is treated as success; any other status only shows the server's message
                // as a toast.
                if (bean.getStatus() == 0) {
                    DetailMessageBean detailMessageBean = JSON.parseObject(bean.getData().toString(), DetailMessageBean.class);
                    nickName.setText(detailMessageBean.getNick_name());
                    trueName.setText(detailMessageBean.getTruename());
                    position.setText(detailMessageBean.getJob());
                    industry.setText(detailMessageBean.getIndustry());
                    emil.setText(detailMessageBean.getEmail());
                    // With an empty skill list the tag row is hidden. Otherwise one CustomBiaoQian
                    // is appended per skill in list order, so three skills give three tags.
                    if (detailMessageBean.getSkill().size() == 0) {
                        llAddbiaoqian.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < detailMessageBean.getSkill().size(); i++) {
                        CustomBiaoQian customBiaoQian = new CustomBiaoQian(this);
                        customBiaoQian.setValue(detailMessageBean.getSkill().get(i));
                        llAddbiaoqian.addView(customBiaoQian);
                    }
                } else {
                    showToast(bean.getMsg());
                }
                break;

        }
    }

    @Override
    protected void onFailure(int code) {

    }

}
