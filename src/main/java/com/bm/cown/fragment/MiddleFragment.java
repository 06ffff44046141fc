/*
 * Loads the monitored middleware list for the current tenant and shows it as a list ordered by
 * health. Once the activity exists, the fragment issues one GET with HTTP Basic credentials and
 * the stored tenantId, asking for page 1 with 20 items. The HttpsCallBack inner class parses the
 * reply, buckets entries by connection state and alarm level, and fills hostLists. It then binds a
 * new adapter that picks icons from the same fields. Item clicks read hostLists at the clicked
 * position, so the list order and hostLists must stay identical.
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

public class MiddleFragment extends Fragment {
    private ListView host_list;

    /**
     * Raw result list from the last successful reply, in server order.
     */
    private ArrayList<MonitorHost.ResultBean> hostList;
    private BaseCommonAdapter adapter;
    /**
     * Display order, used by both the adapter and the click handler; it stays null until the first
     * successful reply, when the list also gets its first adapter.
     */
    private ArrayList<MonitorHost.ResultBean> hostLists;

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
                b.putString("From", "MiddleFragment");
                // The cast requires ResultBean to implement Serializable; the entry goes to the
                // detail screen under "middleWare", with "From" naming this fragment as the
                // source.
                b.putSerializable("middleWare", (Serializable) hostLists.get(i));
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        return view;
    }




    private void getMonitorHost(){
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            // Standard HTTP Basic auth: "user:password" is Base64-encoded and prefixed with "Basic
            // ".
            String strBasic = username + ":" + password ;
            String strbase64  = Base64Util.encode(strBasic.getBytes());

            String strBasicContent = "Basic " + strbase64;

            // An empty tenantId is still sent as "tenantId=" in the query.
            String tenantId = (String) SPUtil.get(getContext(),"tenantId","");

            LogUtil.e("tenantId" , tenantId);

            // Only the first 20 entries are requested; the request is tagged with this fragment
            // and asks the server to close the connection afterwards.
            OkHttpUtils.get(NetUrl.MonitorBaseURL +NetUrl.MonitorCategoryMinddleware + "?tenantId="+tenantId+"&pageNumber=1&pageSize=20")
                    .tag(this)
                    .headers("Connection","close")
                    .headers("Accept","application/json")
                    .headers("Authorization",strBasicContent)
                    .execute(new HttpsCallBack(getActivity()));
        } catch (Exception e) {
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
        // The fetch runs once per activity creation; onResume does not reload the list.
        getMonitorHost();
    }


    /**
     * Turns the JSON reply into the ordered list and binds it to host_list.
     */
    private class HttpsCallBack extends StringDialogCallback {


        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("zhongjianjian" , s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {
                JSONObject jo = new JSONObject(s);
                // The reply wraps the payload: "success" decides between parsing "body" and
                // showing "msg" as a toast.
                boolean isSuccess = jo.getBoolean("success");
                if (isSuccess){
                    String hostData1 = jo.getString("body");
                    MonitorHost monitorHost1 = JSON.parseObject(hostData1, MonitorHost.class);
                    hostList = (ArrayList<MonitorHost.ResultBean>) monitorHost1.getResult();
                    // Buckets decide display order: disconnected first, then severe (level 1),
                    // then general warning (level 2), then normal (level 0).
                    ArrayList<MonitorHost.ResultBean> duanlianList = new ArrayList<MonitorHost.ResultBean>();//断链
                    ArrayList<MonitorHost.ResultBean> yanzhongList = new ArrayList<MonitorHost.ResultBean>();//严重告警
                    ArrayList<MonitorHost.ResultBean> jinggaoList = new ArrayList<MonitorHost.ResultBean>();//一般告警
                    ArrayList<MonitorHost.ResultBean> zhengchangList = new ArrayList<MonitorHost.ResultBean>();//正常
                    for (int i = 0; i <hostList.size() ; i++) {
                        // Connection status "0" wins over level, so a disconnected host with level
                        // 1 lands in the disconnected bucket; connected entries with any other
                        // level fall into no bucket and are not shown.
                        if(hostList.get(i).getConnectStatus().equals("0")){
                            duanlianList.add(hostList.get(i));
                        }else if(hostList.get(i).getLevel() == 0){
                            zhengchangList.add(hostList.get(i));
                            // Each bucket is re-sorted after every add by ResultBean's natural
                            // ordering, so every bucket ends sorted.
                            Collections.sort(zhengchangList);
                        }else if(hostList.get(i).getLevel() == 2 ){
                            jinggaoList.add(hostList.get(i));
                            Collections.sort(jinggaoList);
                        }else if(hostList.get(i).getLevel() == 1 ){
                            yanzhongList.add(hostList.get(i));
                            Collections.sort(yanzhongList);
                        }
                    }
                    // Example: A (status "0", level 1), B (level 0), C (level 2), D (level 1) come
                    // out as A, D, C, B.
                    hostLists = new ArrayList<MonitorHost.ResultBean>();
                    hostLists.addAll(duanlianList);
                    hostLists.addAll(yanzhongList);
                    hostLists.addAll(jinggaoList);
                    hostLists.addAll(zhengchangList);
                    // A fresh adapter is built on every successful reply over the new hostLists.
                    adapter = new BaseCommonAdapter<MonitorHost.ResultBean>(getActivity(),hostLists,R.layout.item_monitor_host) {
                        @Override
                        public void convert(ViewHolder helper, MonitorHost.ResultBean item) {
                            super.convert(helper, item);
                            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                            ImageView iv_logo = (ImageView) helper.getView(R.id.iv_logo);
                            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                            TextView tv_ip = (TextView) helper.getView(R.id.tv_ip);
                            tv_name.setText(""+item.getResourceName());
                            tv_ip.setText("IP地址:"+item.getIpAddr());
                            // The icons follow the same precedence as the buckets: disconnected
                            // drawables first, and otherwise levels 1 and 2 share the red logo and
                            // differ only in the status icon.
                            if (item.getConnectStatus().equals("0") ){
                                iv_logo.setImageResource(R.drawable.zhongjianjianduanlian);
                                iv_icon.setImageResource(R.drawable.duanlian);
                            }else{
                                // A level outside 0 to 2 leaves the recycled row's previous images
                                // in place, but such entries never reach hostLists.
                                switch (item.getLevel()){
                                    case 0:
                                        iv_logo.setImageResource(R.drawable.zhongjianjianlv);
                                        iv_icon.setImageResource(R.drawable.dui);
                                        break;
                                    case 1:
                                        iv_logo.setImageResource(R.drawable.zhongjianjianhong);
                                        iv_icon.setImageResource(R.drawable.yanzhongjinggao);
                                        break;
                                    case 2:
                                        iv_logo.setImageResource(R.drawable.zhongjianjianhong);
                                        iv_icon.setImageResource(R.drawable.yibanjinggao);
                                        break;
                                }

                            }
                        }
                    };

                    // The list is rebound to the new adapter here, which also makes it show the
                    // freshly built hostLists.
                    host_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged() ;


                }else{
                    // A failed reply keeps whatever list was shown before and only reports the
                    // server message.
                    Toast.makeText(getContext(),jo.getString("msg") , Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
