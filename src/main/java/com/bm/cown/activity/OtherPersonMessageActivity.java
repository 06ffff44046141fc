package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.DetailMessageBean;
import com.bm.cown.bean.OtherUserDetailBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * Another user's profile: the summary the user page passes in (otherUserDetailBean), then the details from User/UserDetail.
 */
public class OtherPersonMessageActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_otherpersonmessage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TopTitleView toptitle = (TopTitleView) findViewById(R.id.toptitle);
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("个人资料");
        OtherUserDetailBean bean = (OtherUserDetailBean) getIntent().getSerializableExtra("otherUserDetailBean");
        if (bean == null) return;
        String photo = bean.getPhoto() == null ? "" : bean.getPhoto();
        HttpImage.loadImage(photo.contains("http:") ? photo : NetUrl.IMAGE_URL + photo, (ImageView) findViewById(R.id.userhead),
                getResources().getDrawable(R.drawable.perfect_person));
        ((TextView) findViewById(R.id.nick_name)).setText(bean.getNick_name());
        ((TextView) findViewById(R.id.level)).setText(bean.getLevel());
        ((TextView) findViewById(R.id.autograph)).setText(bean.getAutograph());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "UserDetail");
        params.addBodyParameter("sign", Utils.Md5("UserUserDetail" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", getIntent().getStringExtra("viewer_id"));
        params.addBodyParameter("viewer_id", MainApplication.getInstance().getUser_2().getUser_id());
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String responseStr, View v) {
        if (resultBean.getStatus() != 0) {
            showToast(resultBean.getMsg());
            return;
        }
        DetailMessageBean detail = JSON.parseObject(resultBean.getData().toString(), DetailMessageBean.class);
        ((TextView) findViewById(R.id.nick_name)).setText(detail.getNick_name());
        ((TextView) findViewById(R.id.true_name)).setText(detail.getTruename());
        ((TextView) findViewById(R.id.position)).setText(detail.getJob());
        ((TextView) findViewById(R.id.industry)).setText(detail.getIndustry());
        ((TextView) findViewById(R.id.emil)).setText(detail.getEmail());
        LinearLayout tags = (LinearLayout) findViewById(R.id.ll_addbiaoqian);
        tags.removeAllViews();
        if (detail.getSkill() != null) for (String skill : detail.getSkill()) {
            CustomBiaoQian tag = new CustomBiaoQian(this);
            tag.setValue(skill);
            tags.addView(tag);
        }
    }

    @Override
    protected void onFailure(int requestCode) {
    }
}
