/*
 * Shows the monitored hosts for the current tenant and opens a detail screen for the row the user
 * taps. Once the activity is created, getMonitorHost sends one authenticated GET for the first
 * page of 20 results. HttpsCallBack then parses the reply, regroups the rows by status and
 * installs a new adapter. The regrouped list is kept in hostLists, and both the adapter and the
 * click listener read it. Only onActivityCreated starts a request, so the list shows the state
 * from the last time the activity was created.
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

public class HostFragment extends Fragment {
    private ListView host_list;
    /**
     * Raw result list from the reply body, before it is regrouped; it is replaced on each
     * successful reply.
     */
    private ArrayList<MonitorHost.ResultBean> hostList;
    /**
     * A new adapter is built on every successful reply; the old one is not refilled.
     */
    private BaseCommonAdapter adapter;
    /**
     * Rows in display order, shared by the adapter and the click listener. It is null until the
     * first successful reply, but there are no rows to tap before then.
     */
    private ArrayList<MonitorHost.ResultBean> hostLists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host, container, false);
        host_list = (ListView) view.findViewById(R.id.host_list);
        // Position i indexes hostLists directly. The adapter holds that same list, so the tapped
        // position and the list index always point at the same host.
        host_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), RunningStateActivity.class);
                Bundle b = new Bundle();
                b.putString("From", "HostFragment");
                // The detail screen receives a From marker naming this fragment, plus the tapped
                // bean under the key host. The cast relies on ResultBean being Serializable.
                b.putSerializable("host", (Serializable) hostLists.get(i));
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so host_list already exists when the reply arrives and the
        // callback can fill it.
        getMonitorHost();
    }

    private void getMonitorHost() {
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            // Builds an HTTP Basic credential: user:password is turned into bytes with the
            // platform default charset, Base64-encoded, then prefixed with "Basic ".
            String strBasic = username + ":" + password;

            String strbase64 = Base64Util.encode(strBasic.getBytes());

            String strBasicContent = "Basic " + strbase64;
            // The tenant id is read from shared preferences under tenantId. If none is stored, the
            // query sends an empty tenantId value.
            String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
            LogUtil.e("tenantId", tenantId);

            // Only page 1 is requested, with pageSize 20, so at most the first 20 hosts can
            // appear. The request is tagged with this fragment.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorCategoryHost + "?tenantId=" + tenantId + "&pageNumber=1&pageSize=20")
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Authorization", strBasicContent)
                    .execute(new HttpsCallBack(getActivity()));

        } catch (Exception e) {
            // If building or sending the request fails, the error is only printed and the list
            // stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Handles the host request's reply. The Activity is passed to StringDialogCallback, and
     * onError only forwards to the parent's handling.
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

            LogUtil.e("hostMon", s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {
                // The reply is a JSON envelope: a boolean success, a body string holding the
                // payload, and msg carrying text for failures.
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("success")) {

                    String hostData = jo.getString("body");

                    // body is itself a JSON string, so fastjson parses it a second time into
                    // MonitorHost.
                    MonitorHost monitorHost = JSON.parseObject(hostData, MonitorHost.class);

                    // The cast assumes fastjson produced the result as an ArrayList.
                    hostList = (ArrayList<MonitorHost.ResultBean>) monitorHost.getResult();

					ArrayList<MonitorHost.ResultBean> hostList1 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList2 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList3 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList4 = new ArrayList<>();

					// Rows with connectStatus "0" go first, whatever their level. The rest are
					// grouped level 1, then level 2, then level 0. Example: A(status 0, level 1),
					// B(level 0), C(level 2), D(level 1) gives hostLists A, D, C, B. A connected
					// row with any other level matches no branch and is not shown.
					for (int i = 0; i < hostList.size(); i++) {
						if (hostList.get(i).getConnectStatus().equals("0")) {
							hostList1.add(hostList.get(i));
						} else {
							if (hostList.get(i).getLevel() == 0) {
								hostList4.add(hostList.get(i));
								// Sorting after each add leaves every level group in ResultBean's
								// natural order by the end of the loop. The connectStatus "0"
								// group is never sorted and keeps the order the rows came in.
								Collections.sort(hostList4);
							} else if (hostList.get(i).getLevel() == 2) {
								hostList3.add(hostList.get(i));
								Collections.sort(hostList3);
							} else if (hostList.get(i).getLevel() == 1) {
								hostList2.add(hostList.get(i));
								Collections.sort(hostList2);
							}
						}
					}

					// Display order: disconnected, serious alarm, warning, normal
					hostLists = new ArrayList<>();
					hostLists.addAll(hostList1);
					hostLists.addAll(hostList2);
					hostLists.addAll(hostList3);
					hostLists.addAll(hostList4);

                    // convert fills one row view from one bean; the adapter wraps hostLists, which
                    // is rebuilt on every reply.
                    adapter = new BaseCommonAdapter<MonitorHost.ResultBean>(getActivity(), hostLists, R.layout.item_monitor_host) {
                        @Override
                        public void convert(ViewHolder helper, MonitorHost.ResultBean item) {
                            super.convert(helper, item);
                            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                            ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
                            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                            TextView tv_ip = (TextView) helper.getView(R.id.tv_ip);
                            // Concatenating with an empty string turns the value into text, so a
                            // null name shows as null.
                            tv_name.setText("" + item.getResourceName());
                            tv_ip.setText("IP地址:" + item.getIpAddr());

                            // The icons follow the same rule as the grouping: connectStatus "0"
                            // takes priority over level. Levels 1 and 2 share one logo and differ
                            // only in the small icon. The switch has no default, but only levels 0
                            // to 2 reach this adapter.
                            if (item.getConnectStatus().equals("0")) {
                                iv_logo.setImageResource(R.drawable.zhujiduanlian);

                                iv_icon.setImageResource(R.drawable.duanlian);
                            } else {
                                switch (item.getLevel()) {
                                    case 0:
                                        iv_logo.setImageResource(R.drawable.zhujilv);

                                        iv_icon.setImageResource(R.drawable.dui);
                                        break;
                                    case 1:
                                        iv_logo.setImageResource(R.drawable.zhujihong);

                                        iv_icon.setImageResource(R.drawable.yanzhongjinggao);
                                        break;
                                    case 2:
                                        iv_logo.setImageResource(R.drawable.zhujihong);

                                        iv_icon.setImageResource(R.drawable.yibanjinggao);
                                        break;
                                }
                            }

                        }
                    };
                    host_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    // When success is false, the server's msg appears as a short toast and the
                    // list keeps whatever it showed before.
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A malformed envelope is only printed; the list is left unchanged.
                e.printStackTrace();
            }
        }
    }
}
