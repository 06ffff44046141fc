/*
 * Lists the network links for the current tenant, ordered by alarm level, and opens a link detail
 * screen when a row is tapped. Once the activity is created, getMonitorHost sends one
 * Basic-authenticated GET for the first 20 links. HttpsCallBack parses the reply, splits the links
 * into three alarm groups and shows them through a new adapter. netLinkLists holds that ordered
 * result and is read by both the adapter and the click listener. Unlike the host and device lists,
 * this one has no connection-status group and no sorting inside a group.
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
import com.bm.cown.activity.LinkRunningActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.MonitorNetLink;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LineRouteFragment extends Fragment {
    private ListView host_list;
    /**
     * Links as they appear in the reply payload, before grouping.
     */
    private ArrayList<MonitorNetLink.ResultBean> netLinkList;
    private BaseCommonAdapter adapter;
    /**
     * Display-ordered links. The click listener indexes this list, and it stays null until the
     * first successful reply.
     */
    private ArrayList<MonitorNetLink.ResultBean> netLinkLists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host, container, false);
        host_list = (ListView) view.findViewById(R.id.host_list);
        // Row position i matches netLinkLists.get(i) because the adapter shows exactly this list
        // in order.
        host_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), LinkRunningActivity.class);
                Bundle b = new Bundle();
                b.putString("From", "LineRouteFragment");
                // The detail activity gets the tapped link under the key netLink, with From set to
                // LineRouteFragment. The cast requires MonitorNetLink.ResultBean to be
                // Serializable.
                b.putSerializable("netLink", (Serializable) netLinkLists.get(i));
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

            // user:password is Base64-encoded from its platform-default bytes to form the value
            // after "Basic " in the Authorization header.
            String strbase64 = Base64Util.encode(strBasic.getBytes());

            String strBasicContent = "Basic " + strbase64;
            // The tenant id comes from preferences. If it is missing, an empty tenantId parameter
            // is sent.
            String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
            LogUtil.e("tenantId", tenantId);

            // Requests the network-link category, page 1 of size 20, so no more than 20 links are
            // listed.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorCategoryNetWorkLink + "?tenantId=" + tenantId + "&pageNumber=1&pageSize=20")
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Authorization", strBasicContent)
                    .execute(new HttpsCallBack(getActivity()));

        } catch (Exception e) {
            // A failure while preparing the request is only printed, and the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateView, so host_list is ready before any reply arrives.
        getMonitorHost();
    }

    /**
     * Only onSuccess is overridden; errors fall through to StringDialogCallback's own handling.
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {

            LogUtil.e("xianlu", s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {

                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("success")) {
                    String netLinkData = jo.getString("body");

                    // body is a JSON string nested in the envelope, so it is parsed again with
                    // fastjson into MonitorNetLink.
                    MonitorNetLink monitorNetLink = JSON.parseObject(netLinkData, MonitorNetLink.class);

                    // Assumes the parsed result list is an ArrayList.
                    netLinkList = (ArrayList<MonitorNetLink.ResultBean>) monitorNetLink.getResult();

					ArrayList<MonitorNetLink.ResultBean> netLinkList2 = new ArrayList<>();

					ArrayList<MonitorNetLink.ResultBean> netLinkList3 = new ArrayList<>();

					ArrayList<MonitorNetLink.ResultBean> netLinkList4 = new ArrayList<>();

					// Links are grouped by alarm level only: 1 first, then 2, then 0. Within a
					// group they keep the order the server sent. Example: levels 0, 2, 1, 1, 3
					// become 1, 1, 2, 0; the level 3 link matches no branch and is not shown.
					for (int i = 0; i < netLinkList.size(); i++) {
						if (netLinkList.get(i).getAlarmLevel() == 0) {
							netLinkList4.add(netLinkList.get(i));
						} else if (netLinkList.get(i).getAlarmLevel() == 2) {
							netLinkList3.add(netLinkList.get(i));
						} else if (netLinkList.get(i).getAlarmLevel() == 1) {
							netLinkList2.add(netLinkList.get(i));
						}
					}

					// Display order: serious alarm, warning, normal
					netLinkLists = new ArrayList<>();
					netLinkLists.addAll(netLinkList2);
					netLinkLists.addAll(netLinkList3);
					netLinkLists.addAll(netLinkList4);

                    // A new adapter is created for every successful reply and uses the netlink row
                    // layout, which also has a port field.
                    adapter = new BaseCommonAdapter<MonitorNetLink.ResultBean>(getActivity(), netLinkLists, R.layout.item_monitor_netlink) {
                        @Override
                        public void convert(ViewHolder helper, MonitorNetLink.ResultBean item) {
                            super.convert(helper, item);
                            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                            ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
                            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                            TextView tv_ip = (TextView) helper.getView(R.id.tv_ip);
                            // The row title comes from the link description, not from a resource
                            // name.
                            tv_name.setText("" + item.getLinkDesc());
                            tv_ip.setText("IP地址:" + item.getIpAddr());
                            TextView tv_port = (TextView) helper.getView(R.id.tv_port);
                            // The port field is made visible on every bind, so the port is shown
                            // for every link row.
                            tv_port.setVisibility(View.VISIBLE);
                            tv_port.setText("端口:" + item.getPortName());

                            // Levels 1 and 2 share one logo and differ in the icon. Only levels 0
                            // to 2 reach the adapter, so the missing default branch never runs.
                            switch (item.getAlarmLevel()) {
                                case 0:
                                    iv_logo.setImageResource(R.drawable.xianlulv);

                                    iv_icon.setImageResource(R.drawable.dui);
                                    break;
                                case 1:
                                    iv_logo.setImageResource(R.drawable.xianluhong);

                                    iv_icon.setImageResource(R.drawable.yanzhongjinggao);
                                    break;
                                case 2:
                                    iv_logo.setImageResource(R.drawable.xianluhong);

                                    iv_icon.setImageResource(R.drawable.yibanjinggao);
                                    break;
                            }
                        }
                    };
                    host_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    // If success is false, the server's msg is toasted and the list is left as
                    // before.
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A JSON parsing failure is printed and the list is left untouched.
                e.printStackTrace();
            }
        }
    }
}
