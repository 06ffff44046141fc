/*
 * Shows one team member's profile and two service pie charts. initData reads memberId and phone
 * from the launching intent, wraps them with a header of app, device and stored user fields, and
 * posts the JSON to the team/queryPerson endpoint. The reply goes to the inner HttpsCallBack,
 * which writes straight into the views bound in initView. On a zero result code it fills the text
 * fields, gives the satisfied, general and not-satisfied counts to the custom
 * MemberSatisfactionPie, and builds solved/unsolved PieData through getPieData for showChart. The
 * inherited onSuccess and onFailure hooks are empty because the reply is handled in that callback
 * instead.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.MemberInfo;
import com.bm.cown.bean.MemberInfoReqBean;
import com.bm.cown.bean.MemberInfoReqParam;
import com.bm.cown.bean.MemberSatisfaction;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.MemberSatisfactionPie;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MemberInfoActivity extends BaseActivity {
    private static final String TAG = "Team";

    private TopTitleView acSetTitle;

    private ImageView ivMemberAvatar;
    private TextView tvMemberName;
    private TextView tvMemberNickname;
    private TextView tvMemberPhone;
    private TextView tvMemberAddress;
    private TextView tvMemberEmail;
    private TextView tvMemberLevel;
    private TextView tvMemberProfessional;
    private TextView tvMemberIndustry;
    private TextView tvMemberProfile;
    /**
     * Custom widget for the satisfied, general and not-satisfied counts; memberSlovePie is the
     * charting library's PieChart for solved versus unsolved.
     */
    private MemberSatisfactionPie memberSatisfactionPie;
    private PieChart memberSlovePie;
    /**
     * Shown in place of both charts when every count in the reply is zero.
     */
    private TextView tvNoData;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_member_info);

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the intent carries no memberId; both values go into the body as
        // strings, so 0 is sent as "0".
        int memberId = getIntent().getIntExtra("memberId", 0);
        String phone = getIntent().getStringExtra("phone");
        LogUtil.d(TAG, "memberId : " + memberId + " , phone : " + phone);

        // The stored user_id fills two header fields, role_id defaults to 1 and becomes a string
        // by concatenation, and the current time in milliseconds is also sent as a string.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(this), Utils.getDeviceId(), System.currentTimeMillis() + "", (String) SPUtil.get(this, "user_id", ""), (String) SPUtil.get(this, "user_id", ""), SPUtil.get(this, "role_id", "1") + "");
        MemberInfoReqParam bodyBean = new MemberInfoReqParam(memberId + "", phone);

        MemberInfoReqBean bean = new MemberInfoReqBean(headerBean, bodyBean);

        QLog.i(TAG, "req : " + JSON.toJSONString(bean));

        // Tagged with this activity and sent as a JSON body; the reply is handled by HttpsCallBack
        // rather than by the base class onSuccess.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/queryPerson")
                   .tag(this)
                   .headers("Connection", "close")
                   .headers("Accept", "application/json")
                   .headers("Content-Type", "application/json")
                   .upJson(JSON.toJSONString(bean))
                   .execute(new HttpsCallBack(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView)findViewById(R.id.ac_set_title);
        ivMemberAvatar = (ImageView)findViewById(R.id.iv_member_avatar);
        tvMemberName = (TextView)findViewById(R.id.tv_member_name);
        tvMemberNickname = (TextView)findViewById(R.id.tv_member_nickname);
        tvMemberPhone = (TextView)findViewById(R.id.tv_member_phone);
        tvMemberAddress = (TextView)findViewById(R.id.tv_member_address);
        tvMemberEmail = (TextView)findViewById(R.id.tv_member_email);
        tvMemberLevel = (TextView)findViewById(R.id.tv_member_level);
        tvMemberProfessional = (TextView)findViewById(R.id.tv_member_professional);
        tvMemberIndustry = (TextView)findViewById(R.id.tv_member_industry);
        tvMemberProfile = (TextView)findViewById(R.id.tv_member_profile);
        acSetTitle.setOnTitleClickListener(this);

        tvNoData = (TextView)findViewById(R.id.tv_statistics_nodata);
        memberSatisfactionPie = (MemberSatisfactionPie)findViewById(R.id.statistics_pie);
        memberSlovePie = (PieChart)findViewById(R.id.solve_pie);

    }

    /**
     * Handles the queryPerson reply; it is built on StringDialogCallback with this activity passed
     * to the base constructor.
     */
    private class HttpsCallBack extends StringDialogCallback {
        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            QLog.i(TAG, "s : " + s);
            QLog.json(TAG, s);

            // The whole body is parsed into MemberInfo; any resCode other than "0" only shows
            // resMsg as a toast and leaves every view unchanged.
            MemberInfo info = JSON.parseObject(s, MemberInfo.class);

            if (!"0".equals(info.getResCode())) {
                showToast(info.getResMsg());
            } else {
                MemberInfo.DataBean data = info.getData();
                tvMemberName.setText(data.getName());
                tvMemberNickname.setText(data.getNickName());
                tvMemberPhone.setText(data.getTelnum());
                tvMemberAddress.setText(data.getAddress());
                tvMemberEmail.setText(data.getEmail());
                tvMemberLevel.setText(data.getIdentification());
                tvMemberProfessional.setText(data.getTechnology());
                tvMemberIndustry.setText(data.getIndustry());
                tvMemberProfile.setText(data.getPersonalProfile());

                //设置饼状图
                if (data.getSatisfied() == 0 && data.getGeneral() == 0 && data.getNotSatisfied() == 0 &&
                        data.getSolve() == 0 && data.getUnsolved() == 0) { //都为0时
                    // INVISIBLE rather than GONE keeps the space of both charts in the layout; in
                    // the other branch tvNoData is GONE instead.
                    tvNoData.setVisibility(View.VISIBLE);
                    memberSatisfactionPie.setVisibility(View.INVISIBLE);
                    memberSlovePie.setVisibility(View.INVISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    memberSatisfactionPie.setVisibility(View.VISIBLE);
                    memberSlovePie.setVisibility(View.VISIBLE);
                }
                // The satisfaction pie still gets its data when every count is zero;
                // setUpTotalValue runs after the three counts are copied in and before setPieStyle
                // reads the bean.
                MemberSatisfaction testBean = new MemberSatisfaction();
                testBean.satisfied = data.getSatisfied();
                testBean.general = data.getGeneral();
                testBean.notSatisfied = data.getNotSatisfied();
                testBean.setUpTotalValue();
                memberSatisfactionPie.setPieStyle(testBean);

                // Solved and unsolved counts of, for example, 3 and 1 become two slices that
                // showChart draws as 75% and 25%, since percent values are turned on there.
                PieData mPieData = getPieData(data.getSolve(), data.getUnsolved());
                showChart(memberSlovePie, mPieData);

            }
        }

    }

    /**
     * The hole and transparent-ring radii are percentages of the chart radius. All style calls
     * come before setData, and the one-second animation on both axes starts last.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleRadius(60f); //半径
        pieChart.setTransparentCircleRadius(64f);
        Description description = new Description();
        description.setText("服务统计");
        pieChart.setDescription(description);
        pieChart.setDrawCenterText(false);  //不在饼状图中间显示文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(true);  //显示成百分比

        pieChart.setData(pieData);
        pieChart.animateXY(1000, 1000);
    }


    /**
     * Builds a two-slice data set. Entry 0 is solved and gets the first color, entry 1 is unsolved
     * and gets the second, because the colors are applied by index.
     */
    private PieData getPieData(int solve, int unsolve) {
        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容
        xValues.add("已解决");
        xValues.add("未解决");

        List<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(solve, xValues.get(0)));
        yValues.add(new PieEntry(unsolve, xValues.get(1)));


        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.parseColor("#d38365"));
        colors.add(Color.parseColor("#90c8ae"));

        pieDataSet.setColors(colors);
        // Converts 5dp to pixels for how far a selected slice moves out. At densityDpi 480 this is
        // 5 × 480/160 = 15 px.
        float mShift = (5 * (getResources().getDisplayMetrics().densityDpi / 160F));
        pieDataSet.setSelectionShift(mShift);

        PieData pieData = new PieData(pieDataSet);

        return pieData;
    }

}
