/*
 * Loads the list of monitor types when the view is created and shows them in a grid through
 * OverAllGridAdapter. Tapping a cell opens DeviceListActivity with that type's value and name. The
 * reply callback and the click listener share mDatas: the callback assigns it, and the listener
 * reads it by position.
 */
package com.bm.cown.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.monitor.adapters.OverAllGridAdapter;
import com.bm.cown.monitor.bean.MonitorTypeList;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 综合监控首页
 */

public class OverallMonitorFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();
    private GridView mGridView;
    /**
     * Null until a non-empty reply is parsed. The adapter is built from this same list, so a grid
     * position indexes it directly.
     */
    private List<MonitorTypeList.DataBean> mDatas;
    private OverAllGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall, container, false);
        mGridView = (GridView) view.findViewById(R.id.gridview);
        initData();
        return view;
    }

    private void initData() {
        // The request is posted with a null body.
        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/monitor/monitorTypeList", null, new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.d(TAG, "result :: " + s);
                // An empty body leaves the grid without an adapter, so there is nothing to tap.
                if (TextUtils.isEmpty(s)) {
                    showToast("数据错误");
                    return;
                }
                MonitorTypeList monitorTypeList = JSON.parseObject(s, MonitorTypeList.class);
                // Each successful reply replaces both the list and the adapter.
                mDatas = monitorTypeList.getData();
                mAdapter = new OverAllGridAdapter(getActivity(), mDatas);
                mGridView.setAdapter(mAdapter);
            }
        });

        // Set right after posting, before any reply. The grid has no items until the adapter is
        // set, so a tap cannot come before mDatas is assigned.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DeviceListActivity.class);
                MonitorTypeList.DataBean dataBean = mDatas.get(position);
                intent.putExtra("monitorType", dataBean.getMonitorType());
                intent.putExtra("monitorTypeName", dataBean.getMonitorTypeName());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Empty because the monitor-type reply is handled by the inline callback in initData.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
