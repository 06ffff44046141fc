/*
 * Displays the configuration of one monitored item using data passed in the intent, not data from
 * the network. initView binds the header views and the inflater, and initData depends on both.
 * initData fills the header with an icon chosen by monitorType, the title, and a heading built
 * from the type name. It then adds one name and value row for each configuration entry.
 */
package com.bm.cown.monitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.bean.MonitorInfo;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

import java.util.ArrayList;

public class ConfigurationIndexActivity extends BaseActivity {

    private TopTitleView acSetTitle;
    private ImageView ivDevice;
    private TextView tvName;
    private ImageView ivMonitorType;
    private TextView tvMonitorType;
    private LinearLayout llMonitorConfig;
    private LayoutInflater mInflater;

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View tag) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        ArrayList<MonitorInfo.DataBean.ConfigDataBean> configData = getIntent().getParcelableArrayListExtra("configData");
        String monitorTypeName = getIntent().getStringExtra("monitorTypeName");
        int monitorType = getIntent().getIntExtra("monitorType",1);
        // Only types 1 to 7 pick an icon; any other value leaves ivDevice as the layout defines
        // it. A missing extra counts as 1.
        switch (monitorType){
            case 1:
                ivDevice.setImageResource(R.mipmap.icon_server);
                break;
            case 2:
                ivDevice.setImageResource(R.mipmap.icon_network);
                break;
            case 3:
                ivDevice.setImageResource(R.mipmap.icon_safe);
                break;
            case 4:
                ivDevice.setImageResource(R.mipmap.icon_link);
                break;
            case 5:
                ivDevice.setImageResource(R.mipmap.icon_middleware);
                break;
            case 6:
                ivDevice.setImageResource(R.mipmap.icon_vpn);
                break;
            case 7:
                ivDevice.setImageResource(R.mipmap.icon_wifi);
                break;
        }
        tvName.setText(title);
        tvMonitorType.setText(monitorTypeName+"信息配置");

        // Each entry becomes an inflated row, appended in list order. The loop's local tvName
        // hides the header field of the same name, so only the row's label changes.
        for (MonitorInfo.DataBean.ConfigDataBean d:configData) {
            View view = mInflater.inflate(R.layout.item_monitor_config, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            // The quota name is followed by a full-width colon, and the value is set as it comes.
            tvName.setText(d.getQuotaName()+"：");
            tvValue.setText(d.getQuotaValue());
            llMonitorConfig.addView(view);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        ivDevice = (ImageView) findViewById(R.id.iv_device);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivMonitorType = (ImageView) findViewById(R.id.iv_monitor_type);
        tvMonitorType = (TextView) findViewById(R.id.tv_monitor_type);
        llMonitorConfig = (LinearLayout) findViewById(R.id.ll_monitor_config);
        // The inflater is created here because initData needs it to build the rows.
        mInflater = LayoutInflater.from(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_configuration_index);
    }
}
