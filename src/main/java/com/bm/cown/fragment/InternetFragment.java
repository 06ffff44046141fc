/*
 * Lists the monitored network devices for the current tenant and opens a detail screen for the
 * tapped one. Once the activity is created, getMonitorHost sends a single Basic-authenticated GET
 * for the first page of 20 devices. HttpsCallBack turns the reply into a list grouped by
 * connection state and alarm level, and shows it through a new adapter. That grouped list,
 * hostLists, backs both the visible rows and the tap handler, so they stay aligned. The data is
 * fetched once per onActivityCreated; resuming the fragment does not fetch it again.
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

public class InternetFragment extends Fragment {
    private ListView host_list;
    /**
     * Unordered result list taken straight from the reply payload.
     */
    private ArrayList<MonitorHost.ResultBean> hostList;
    /**
     * Replaced with a new instance each time a reply succeeds.
     */
    private BaseCommonAdapter adapter;
    /**
     * Grouped rows in the order shown. Taps cannot happen before it is set, because the list has
     * no adapter until then.
     */
    private ArrayList<MonitorHost.ResultBean> hostLists;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host, container, false);
        host_list = (ListView) view.findViewById(R.id.host_list);
        // Indexing hostLists by row position works because the adapter displays exactly that list
        // in exactly that order.
        host_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), RunningStateActivity.class);
                Bundle b = new Bundle();
                b.putString("From", "InternetFragment");
                // The tapped device goes under the key net, with From set to InternetFragment, so
                // the detail activity can tell this source apart from the host list.
                b.putSerializable("net", (Serializable) hostLists.get(i));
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

            // The Authorization value is "Basic " followed by Base64 of user:password, with the
            // bytes taken in the platform default charset.
            String strbase64 = Base64Util.encode(strBasic.getBytes());

            String strBasicContent = "Basic " + strbase64;
            // If no tenantId is stored in preferences, an empty string is used and sent as the
            // tenantId parameter.
            String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
            LogUtil.e("tenantId", tenantId);

            // Requests the network category, page 1 of size 20, so at most 20 devices are listed.
            // The request carries this fragment as its tag.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorCategoryNetwork + "?tenantId=" + tenantId + "&pageNumber=1&pageSize=20")
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Authorization", strBasicContent)
                    .execute(new HttpsCallBack(getActivity()));

        } catch (Exception e) {
            // Failures here are printed only; no request goes out and the list stays blank.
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
        // Runs after onCreateView, so the reply always finds host_list already created.
        getMonitorHost();
    }

    /**
     * Callback for the device request. It reuses StringDialogCallback's handling for errors and
     * builds the list on success.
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

            LogUtil.e("wangluo", s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {
                // The outer object carries success, a body string and msg; only body holds the
                // device data.
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("success")) {

                    String hostData = jo.getString("body");

                    // The body is nested JSON text, which fastjson maps to MonitorHost, the same
                    // bean the host list uses.
                    MonitorHost monitorHost = JSON.parseObject(hostData, MonitorHost.class);

                    // Relies on the parsed result being an ArrayList at runtime.
                    hostList = (ArrayList<MonitorHost.ResultBean>) monitorHost.getResult();

					ArrayList<MonitorHost.ResultBean> hostList1 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList2 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList3 = new ArrayList<>();

					ArrayList<MonitorHost.ResultBean> hostList4 = new ArrayList<>();

					// Grouping rule: connectStatus "0" rows first, then connected rows with level
					// 1, then level 2, then level 0. For instance, devices with (status 1, level
					// 2), (status 0, level 0) and (status 1, level 1) display as the status 0
					// device, then the level 1 device, then the level 2 device. Connected devices
					// with a level outside 0 to 2 are dropped.
					for (int i = 0; i < hostList.size(); i++) {
						if (hostList.get(i).getConnectStatus().equals("0")) {
							hostList1.add(hostList.get(i));
						} else {
							if (hostList.get(i).getLevel() == 0) {
								hostList4.add(hostList.get(i));
								// Re-sorting on every add ends with each level group in
								// ResultBean's compareTo order. Rows with connectStatus "0" are
								// never sorted.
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

                    // Each successful reply creates a new adapter over hostLists; convert binds
                    // one device to one row view.
                    adapter = new BaseCommonAdapter<MonitorHost.ResultBean>(getActivity(), hostLists, R.layout.item_monitor_host) {
                        @Override
                        public void convert(ViewHolder helper, MonitorHost.ResultBean item) {
                            super.convert(helper, item);
                            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                            ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
                            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                            TextView tv_ip = (TextView) helper.getView(R.id.tv_ip);
                            tv_name.setText("" + item.getResourceName());
                            // The IP address is shown after a fixed label; a null value prints as
                            // null through string concatenation.
                            tv_ip.setText("IP地址:" + item.getIpAddr());

                            // connectStatus "0" overrides level when choosing images. Levels 1 and
                            // 2 share one logo and are told apart only by the icon. No other level
                            // reaches this adapter, so the switch needs no default.
                            if (item.getConnectStatus().equals("0")) {
                                iv_logo.setImageResource(R.drawable.wangluoduanlian);

                                iv_icon.setImageResource(R.drawable.duanlian);
                            } else {
                                switch (item.getLevel()) {
                                    case 0:
                                        iv_logo.setImageResource(R.drawable.wangluoshebeilv);

                                        iv_icon.setImageResource(R.drawable.dui);
                                        break;
                                    case 1:
                                        iv_logo.setImageResource(R.drawable.wangluoshebeihong);

                                        iv_icon.setImageResource(R.drawable.yanzhongjinggao);
                                        break;
                                    case 2:
                                        iv_logo.setImageResource(R.drawable.wangluoshebeihong);

                                        iv_icon.setImageResource(R.drawable.yibanjinggao);
                                        break;
                                }
                            }

                        }
                    };
                    host_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    // An unsuccessful reply shows its msg as a short toast and leaves the list as
                    // it was.
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // Only JSON parsing failures are caught here, and they are just printed.
                e.printStackTrace();
            }
        }
    }
}
