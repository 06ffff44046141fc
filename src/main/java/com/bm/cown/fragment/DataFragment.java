/*
 * Shows monitored database hosts in a list and opens a detail screen for the one the user taps.
 * Once the activity exists, getMonitorHost sends a GET request with Basic authentication for the
 * first page of hosts for the stored tenant id. HttpsCallBack parses the JSON reply, groups the
 * hosts by connection status and level, and builds the adapter over the grouped list. The click
 * listener indexes that same grouped list, so a tapped position matches the row that was drawn.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.activity.RunningStateActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.MonitorHost;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataFragment extends Fragment {
    private ListView host_list;
    /**
     * hostList keeps the server's result order, while hostLists keeps the grouped display order
     * that the adapter and click handler read. Both stay null until a reply succeeds.
     */
    private ArrayList<MonitorHost.ResultBean> hostList, hostLists;

    private BaseCommonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host, container, false);
        host_list = (ListView) view.findViewById(R.id.host_list);
        host_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), RunningStateActivity.class);
                Bundle b = new Bundle();
                b.putString("From", "DataFragment");
                // Position i indexes hostLists because the adapter was built over that list. The
                // chosen bean travels as a Serializable extra under "dataBase", with "From" naming
                // this screen as the caller.
                b.putSerializable("dataBase", (Serializable) hostLists.get(i));
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        return view;
    }


    private void getMonitorHost() {
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            String strBasic = username + ":" + password;
            // The user and password are joined with a colon and Base64-encoded to form the value
            // of the Basic Authorization header.
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic " + strbase64;
            // With no stored tenant id the default is an empty string, and the request is still
            // sent with an empty tenantId parameter.
            String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
            LogUtil.e("tenantId", tenantId);
            // Only page 1 with a page size of 20 is requested. The request is tagged with this
            // fragment, and its reply goes to HttpsCallBack bound to the hosting activity.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorCategoryDataBase + "?" + "tenantId=" + tenantId + "&pageNumber=1" + "&pageSize=" + 20)
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Authorization", strBasicContent)
                    .execute(new HttpsCallBack(getActivity()));
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts here because onCreateView has already run, so host_list exists by the
        // time the callback sets its adapter.
        getMonitorHost();
    }

    /**
     * Shows the progress dialog from StringDialogCallback and turns a successful reply into list
     * rows, leaving errors to the base class.
     */
    private class HttpsCallBack extends StringDialogCallback {
        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("shujuku", s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {
                // If success is false, the reply's msg is shown as a toast. Malformed JSON or a
                // missing key only prints the stack trace and leaves the list as it was.
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("success")) {
                    String hostData = jo.getString("body");
                    MonitorHost monitorHost = JSON.parseObject(hostData, MonitorHost.class);
                    hostList = (ArrayList<MonitorHost.ResultBean>) monitorHost.getResult();
                    ArrayList<MonitorHost.ResultBean> duanlianList = new ArrayList<>();
                    ArrayList<MonitorHost.ResultBean> yanzhongList = new ArrayList<>();
                    ArrayList<MonitorHost.ResultBean> jinggaoList = new ArrayList<>();
                    ArrayList<MonitorHost.ResultBean> zhengchangList = new ArrayList<>();
                    // A status of "0" puts a host in duanlianList whatever its level. Other hosts
                    // are split by level 0, 2 or 1, and a connected host with any other level is
                    // left out of hostLists.
                    for (int i = 0; i < hostList.size(); i++) {
                        if (hostList.get(i).getConnectStatus().equals("0")) {
                            duanlianList.add(hostList.get(i));
                        } else {
                            if (hostList.get(i).getLevel() == 0) {
                                zhengchangList.add(hostList.get(i));
                                // Each group is sorted again after every add using the bean's
                                // natural ordering, so every group ends up in that order.
                                Collections.sort(zhengchangList);
                            } else if (hostList.get(i).getLevel() == 2) {
                                jinggaoList.add(hostList.get(i));
                                Collections.sort(jinggaoList);
                            } else if (hostList.get(i).getLevel() == 1) {
                                yanzhongList.add(hostList.get(i));
                                Collections.sort(yanzhongList);
                            }
                        }

                    }
                    // Disconnected first, then severe, warning and normal hosts
                    hostLists = new ArrayList<>();
                    // Example: A has status "0", B level 2, C level 1 and D level 0. hostLists
                    // becomes A, C, B, D, and tapping position 1 opens C.
                    hostLists.addAll(duanlianList);
                    hostLists.addAll(yanzhongList);
                    hostLists.addAll(jinggaoList);
                    hostLists.addAll(zhengchangList);

                    // Every successful reply builds a new adapter over the new hostLists,
                    // replacing any earlier one.
                    adapter = new BaseCommonAdapter<MonitorHost.ResultBean>(getActivity(), hostLists, R.layout.item_monitor_host) {
                        @Override
                        public void convert(ViewHolder helper, MonitorHost.ResultBean item) {
                            super.convert(helper, item);
                            ImageView iv_icon = helper.getView(R.id.iv_icon);
                            ImageView iv_logo = helper.getView(R.id.iv_logo);
                            TextView tv_name = helper.getView(R.id.tv_name);
                            TextView tv_ip = helper.getView(R.id.tv_ip);
                            tv_name.setText("" + item.getResourceName());
                            tv_ip.setText("IP地址:" + item.getIpAddr());
                            // The images follow the grouping rule: status "0" wins over level.
                            // Levels 1 and 2 share the same logo but get different icons, and any
                            // other level sets no image.
                            if (item.getConnectStatus().equals("0")) {
                                iv_logo.setImageResource(R.drawable.shujukuduanlian);
                                iv_icon.setImageResource(R.drawable.duanlian);
                            } else {
                                switch (item.getLevel()) {
                                    case 0:
                                        iv_logo.setImageResource(R.drawable.shujukulv);
                                        iv_icon.setImageResource(R.drawable.dui);
                                        break;
                                    case 1:
                                        iv_logo.setImageResource(R.drawable.shujukuhong);
                                        iv_icon.setImageResource(R.drawable.yanzhongjinggao);
                                        break;
                                    case 2:
                                        iv_logo.setImageResource(R.drawable.shujukuhong);
                                        iv_icon.setImageResource(R.drawable.yibanjinggao);
                                        break;
                                }
                            }
                        }
                    };
                    host_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
