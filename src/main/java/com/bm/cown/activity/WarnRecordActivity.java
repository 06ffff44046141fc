/*
 * Lists alarm records that the caller passes as the serializable "alarmList" extra. initData wraps
 * that list in a BaseCommonAdapter, whose convert fills one row per alarm with a level label and
 * icon, the received time, the entity name, the policy name and the information text. The screen
 * sends no requests, so its network callbacks are empty.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.RunningState;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WarnRecordActivity extends BaseActivity {

    private ListView lv_warn_list;
    private BaseCommonAdapter adapter;
    private ArrayList<String> list;
    private TopTitleView view;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_warn_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        lv_warn_list = (ListView) findViewById(R.id.lv_warn_list);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unchecked cast: the list is whatever the caller serialized under "alarmList", and the
        // adapter keeps this list as its data.
        ArrayList<RunningState.AlarmListBean> alarmList = (ArrayList<RunningState.AlarmListBean>) getIntent().getSerializableExtra("alarmList");
        // The adapter is built only once; a later initData call just notifies it and does not pick
        // up a new list from the intent.
        if (adapter == null) {
            adapter = new BaseCommonAdapter<RunningState.AlarmListBean>(this, alarmList, R.layout.item_warn_record) {
                @Override
                public void convert(ViewHolder helper, RunningState.AlarmListBean item, int position) {
                    // The base convert runs before this row's own views are filled.
                    super.convert(helper, item, position);
                    TextView tv_warn_record_level = helper.getView(R.id.tv_warn_record_level);
                    ImageView iv_yanzhong = helper.getView(R.id.iv_yanzhong);
                    // Level 1 shows the severe label and icon, and level 2 shows the general one.
                    // Other levels clear the label and the icon.
                    switch (item.getLevel()) {
                        case 1:
                            tv_warn_record_level.setText("严重警告");
                            iv_yanzhong.setImageResource(R.drawable.yanzhongjinggao);
                            break;
                        case 2:
                            tv_warn_record_level.setText("一般警告");
                            iv_yanzhong.setImageResource(R.drawable.yibanjinggao);
                            break;
                        default:
                            tv_warn_record_level.setText("");
                            iv_yanzhong.setImageDrawable(null);
                            break;
                    }
                    TextView tv_warn_record_time = helper.getView(R.id.tv_warn_record_time);
                    // A new formatter is made for each row, and its pattern gives the date and the
                    // 24-hour time to the second.
                    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // DateFormat.format(Object) accepts a Date or a Number of milliseconds and
                    // throws IllegalArgumentException for other types.
                    String time = dateFormater.format(item.getReceivedAt());
                    tv_warn_record_time.setText(time);
                    TextView tv_warn_record_path = helper.getView(R.id.tv_warn_record_path);
                    tv_warn_record_path.setText(item.getCollectedEntityName());
                    TextView tv_warn_record_value = helper.getView(R.id.tv_warn_record_value);
                    tv_warn_record_value.setText(item.getPolicyName());
                    TextView tv_warn_record_des = helper.getView(R.id.tv_warn_record_des);
                    tv_warn_record_des.setText(item.getInformation());
                }
            };
            lv_warn_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
