package com.bm.cown.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.monitor.bean.NoticeNumResult;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MonitorFragment extends BaseFragment {
    private static final String TAG = MonitorFragment.class.getSimpleName();
    public static String ACTION_ALARM_UNREAD = "com.bm.cown.action_alarm_unread";

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.rl_message)
    RelativeLayout mMessageLayout;
    @Bind(R.id.tv_nav_msg_unread)
    TextView mMsgUnread;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private MyAdapter mAdapter;
    private AlarmReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor, container, false);
        ButterKnife.bind(this, view);
        initFragments();
        return view;
    }

    private void initFragments() {
        mTitles.add("综合监控");
        mTitles.add("告警信息");
        mTitles.add("综合分析");
        mTitles.add("趋势分析");
        mFragments.add(new OverallMonitorFragment());
        mFragments.add(new AlarmInfoFragment());
        mFragments.add(new OverallAnalysisFragment());
        mFragments.add(new TrendAnalysisFragment());

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(3)));

        mAdapter = new MyAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AlarmNoticeActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainApplication.getInstance().isLogin) {
            String user_id = MainApplication.getInstance().getUser_2().getUser_id();
            RequestParams params = new RequestParams();
            String app = "Platform";
            String className = "DevicewarnnumGet";
            params.addBodyParameter("app", app);
            params.addBodyParameter("class", className);
            params.addBodyParameter("user_id", user_id);
            params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));

            httpPost(1000, NetUrl.BASE_URL, params, false, null);
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        QLog.i(TAG, "result : " + result);
        QLog.json(TAG, result);
        if (resultBean.getStatus() == 0) {
            NoticeNumResult noticeNumResult = JSON.parseObject(result, NoticeNumResult.class);
            List<Integer> message = noticeNumResult.getData().getMessage();
            Integer alarmNum = message.get(1);
            if (alarmNum == 0) {
                mMsgUnread.setVisibility(View.GONE);
            } else {
                mMsgUnread.setVisibility(View.VISIBLE);
                mMsgUnread.setText(String.valueOf(alarmNum));
            }
            SPUtil.put(getActivity(), "alarm_notice_unread_coumt", alarmNum);
            SPUtil.put(getActivity(), "workorder_notice_unread_count", message.get(0));
        } else {
            showToast(resultBean.getErrorMessage());
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ALARM_UNREAD);
        mReceiver = new AlarmReceiver();
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private class MyAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments;
        private List<String> mTitles;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position % mTitles.size());
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int alarmNum = (Integer) SPUtil.get(getActivity(), "alarm_notice_unread_coumt", Integer.valueOf(0));
            if (alarmNum == 0) {
                mMsgUnread.setVisibility(View.GONE);
            } else {
                mMsgUnread.setVisibility(View.VISIBLE);
                mMsgUnread.setText(String.valueOf(alarmNum));
            }
            LogUtil.e(TAG, "alarm unread : " + alarmNum);
        }
    }

}
