/*
 * Shows the details of one alarm and lets the user dismiss it or turn it into a work order. The
 * alarm id comes from the "alarmId" intent extra, and the stored "role_id" string decides which of
 * the two buttons are visible. Every resume posts an alarm-detail request, keeps the returned
 * record in mData and uses its cautionConfirmed value to set the status text and to enable or
 * disable both buttons. The dismiss button asks for confirmation and then posts a clear request;
 * when that succeeds, the screen switches to the dismissed state locally. The work-order button
 * hands mData to TurnToWorkOrderActivity, so it only works after a detail reply has arrived.
 */
package com.bm.cown.monitor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.bean.AlarmInfo;
import com.bm.cown.monitor.bean.ResultBean;
import com.bm.cown.monitor.bean.request.AlarmInfoReq;
import com.bm.cown.monitor.bean.request.ClearAlarmReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.CustomDialog;
import com.bm.cown.view.TopTitleView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 监控——告警——告警信息
 */
public class AlarmInfoActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    private TopTitleView acSetTitle;
    /**
     * Holds -1 when the intent carried no alarmId.
     */
    private int mAlarmId;
    private TextView tvAlarmId;
    private TextView tvAlarmType;
    private TextView tvAlarmLevel;
    private TextView tvAlarmState;
    private TextView tvAlarmReverse;
    private TextView tvAlarmTime;
    private TextView tvResourceType;
    private TextView tvResourceName;
    private TextView tvResourceIp;
    private TextView tvAlarmDesc;
    private Button btnClearAlarm;
    private Button btnTransOrder;
    /**
     * Set only after a successful detail reply; until then it stays null, and both the transfer
     * and the clear paths check for that.
     */
    private AlarmInfo.DataBean mData;

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String data, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Reads the buttons assigned in initView, so initView has to run first. When the id is
     * missing, only a toast is shown and the buttons keep their layout visibility.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mAlarmId = getIntent().getIntExtra("alarmId", -1);
        if (mAlarmId == -1) {
            showToast("数据错误了，告警不存在");
        }else {
            String role = (String) SPUtil.get(this, "role_id", "");
            // Role matching is a substring test. "13" shows both buttons, "23" shows only dismiss,
            // and an empty role shows neither.
            if (role.contains("3")) {
                btnClearAlarm.setVisibility(View.VISIBLE);
            }else {
                btnClearAlarm.setVisibility(View.GONE);
            }
            if (role.contains("1")) {
                btnTransOrder.setVisibility(View.VISIBLE);
            }else {
                btnTransOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        tvAlarmId = (TextView) findViewById(R.id.tv_alarm_id);
        tvAlarmType = (TextView) findViewById(R.id.tv_alarm_type);
        tvAlarmLevel = (TextView) findViewById(R.id.tv_alarm_level);
        tvAlarmState = (TextView) findViewById(R.id.tv_alarm_state);
        tvAlarmReverse = (TextView) findViewById(R.id.tv_alarm_reverse);
        tvAlarmTime = (TextView) findViewById(R.id.tv_alarm_time);
        tvResourceType = (TextView) findViewById(R.id.tv_resource_type);
        tvResourceName = (TextView) findViewById(R.id.tv_resource_name);
        tvResourceIp = (TextView) findViewById(R.id.tv_resource_ip);
        tvAlarmDesc = (TextView) findViewById(R.id.tv_alarm_desc);
        btnClearAlarm = (Button) findViewById(R.id.btn_clear_alarm);
        btnTransOrder = (Button) findViewById(R.id.btn_trans_order);

        acSetTitle.setOnTitleClickListener(this);
        btnClearAlarm.setOnClickListener(this);
        btnTransOrder.setOnClickListener(this);


    }

    /**
     * Refetches on every resume, so returning from the work-order screen shows the alarm's current
     * state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QLog.e(TAG,"onResume...");
        AlarmInfoReq req = new AlarmInfoReq(mAlarmId);
        HttpApi.post(AlarmInfoActivity.this, NetUrl.YUNWEI_URL + "/alarm/alarmDetail", req, new StringDialogCallback(AlarmInfoActivity.this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG,"ss:: "+s);
                if (TextUtils.isEmpty(s)) {
                    showToast("网络错误");
                }else {
                    // The reply is parsed as AlarmInfo, and its data part becomes mData for the
                    // later button actions.
                    AlarmInfo alarmInfo = JSON.parseObject(s, AlarmInfo.class);
                    mData = alarmInfo.getData();
                    tvAlarmId.setText(mData.getId()+"");
                    tvAlarmType.setText(mData.getAlarmType());
                    tvAlarmLevel.setText(mData.getAlarmLevel());
                    // Status 0 means pending confirmation, and both buttons are enabled. Statuses
                    // 1 (confirmed) and 10 (dismissed) disable both. Any other value leaves the
                    // status text and the buttons as they were.
                    if (mData.getCautionConfirmed() == 0) {
                        tvAlarmState.setText("待确认");
                        btnClearAlarm.setEnabled(true);
                        btnTransOrder.setEnabled(true);
                        btnClearAlarm.setBackgroundResource(R.drawable.shape_alarm_info_button_bg);
                        btnTransOrder.setBackgroundResource(R.drawable.shape_alarm_info_button_bg);
                    }else if (mData.getCautionConfirmed() == 1) {
                        tvAlarmState.setText("已确认");
                        btnTransOrder.setEnabled(false);
                        btnClearAlarm.setEnabled(false);
                        btnClearAlarm.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                        btnTransOrder.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                    }else if (mData.getCautionConfirmed() == 10) {
                        tvAlarmState.setText("已消除");
                        btnTransOrder.setEnabled(false);
                        btnClearAlarm.setEnabled(false);
                        btnClearAlarm.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                        btnTransOrder.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                    }
                    tvAlarmReverse.setText(mData.getRepeated()+"");
                    tvAlarmTime.setText(mData.getCreatedHms());
                    tvResourceType.setText(mData.getResourceType());
                    tvResourceName.setText(mData.getResourceName());
                    tvResourceIp.setText(mData.getResourceIp());
                    tvAlarmDesc.setText(mData.getCautionInformation());
                }
            }

        });

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_info);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * The base handler runs first, then the two action buttons are handled. Dismissing needs a
     * confirmation dialog, while transfer goes straight to the work-order screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_clear_alarm:
                //清除此告警
                CustomDialog.Builder builder = new CustomDialog.Builder(AlarmInfoActivity.this);
                builder.setTitle("提示").setMessage("是否确认忽略此条告警？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before the request, so the request's
                                // callback UI does not sit on top of it.
                                clearAlarm();

                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();

                break;
            case R.id.btn_trans_order:
                //转工单
                if (mData == null) {
                    showToast("告警信息有误，不能转工单");
                    return;
                }
                Intent turnOrderIntent = new Intent(AlarmInfoActivity.this, TurnToWorkOrderActivity.class);
                // Passes the whole detail record as an extra, so AlarmInfo.DataBean must be
                // storable in an Intent.
                turnOrderIntent.putExtra("alarmInfo", mData);
                startActivity(turnOrderIntent);
                break;
        }
    }

    /**
     * Posts the current alarm's id to the clear endpoint. Only a response code of "0" counts as
     * success. The code is compared as "0".equals(code), so a null code is treated as failure and
     * the server's message is shown.
     */
    private void clearAlarm() {
        if (mData == null) {
            showToast("告警信息不存在");
        }else {
            ClearAlarmReq req = new ClearAlarmReq(mData.getId());
            HttpApi.post(AlarmInfoActivity.this, NetUrl.YUNWEI_URL + "/alarm/clearAlert", req, new StringDialogCallback(AlarmInfoActivity.this) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtil.e(TAG,"ssss : "+s);
                    if (TextUtils.isEmpty(s)) {
                        showToast("消除告警失败");
                    }else {
                        ResultBean bean = JSON.parseObject(s, ResultBean.class);
                        String code = bean.getResCode();
                        if ("0".equals(code)) {
                            showToast("消除成功");
                            // Updates the screen to the same state as status 10 without
                            // refetching; the next resume reloads it from the server.
                            tvAlarmState.setText("已消除");
                            btnTransOrder.setEnabled(false);
                            btnClearAlarm.setEnabled(false);
                            btnClearAlarm.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                            btnTransOrder.setBackgroundResource(R.drawable.shape_alarm_info_button_disable);
                        }else {
                            showToast(bean.getResMsg());
                        }
                    }
                }

            });
        }
    }


}
