/*
 * Shows the monitoring overview as a grid of five resource categories and lets a tap jump to that
 * category's page in a ViewPager. Each time the fragment resumes, getZongLan sends a GET request
 * with an HTTP Basic Authorization header, addressed by the tenantId stored in SPUtil.
 * HttpsCallBack parses the JSON reply, regroups the returned entries into a fixed category order
 * and fills in placeholders for missing categories. It then builds a fresh adapter that binds the
 * counts and a red or green icon per cell. setVp must have been called before a cell is tapped,
 * because the click handler calls vp directly.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.ZongLan;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：监控-总览 Fragment
 */

public class ZongLanFragment extends BaseFragment {


    private BaseCommonAdapter adapter;
    private GridView gv_zong;
    private ArrayList<Integer> list;
    private List<String> nameList;
    private ViewPager vp;
 /**
  * Receives the pager whose pages the grid cells switch to; the click handler below reads vp
  * without a null check.
  */
 public void setVp(ViewPager v)
 {
   vp=v;
 }
    /**
     * Only inflates the layout and caches the grid; no data is requested here, because loading
     * happens in onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zonglan, container, false);
        gv_zong = (GridView) view.findViewById(R.id.gv_zong);

        return view;
    }


    /**
     * Left empty, like onFailure below; the overview request reports through HttpsCallBack rather
     * than through these base-class callbacks.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String data, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Builds the Basic credential by joining the monitor user and password with a colon,
     * Base64-encoding the bytes and prefixing "Basic ". That value goes into the Authorization
     * header of a GET to the monitor base URL plus the all-resources path plus tenantId. Any
     * exception while building the request is only printed, and no request is sent.
     */
    private void getZongLan() {
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            String strBasic = username + ":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());

            String strBasicContent = "Basic " + strbase64;

            // Falls back to an empty string when no tenantId was saved, so the URL then ends at
            // the all-resources path.
            String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
            LogUtil.e("tenantId", tenantId);
            // A new callback is created for every request; its constructor receives the hosting
            // activity.
            HttpsCallBack httpsCallBack = new HttpsCallBack(getActivity());
//http请求，HTTP基本认证，需要在Header中添加Authorization内容
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorAllRes + tenantId)        // 请求方式和请求url
                        .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                        .headers("Connection", "close")
                        .headers("Accept", "application/json")
                        .headers("Authorization", strBasicContent)
                        .execute(httpsCallBack);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on every resume, so coming back to this page always refetches and replaces the
     * grid's adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getZongLan();
    }

    /**
     * Turns the overview reply into grid contents; it reads and writes the fragment's adapter and
     * gv_zong fields and uses vp for navigation.
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity context) {
            super(context);
        }

        /**
         * Adds nothing to the base error handling.
         */
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("data", s);
            if (getActivity() == null) return; // the screen was left before the reply
            try {
                // A reply that is not valid JSON, or lacks "success" or "body", raises
                // JSONException, which is caught below and only printed, leaving the grid
                // unchanged.
                JSONObject jo = new JSONObject(s);
                if(jo.getBoolean("success")){
                    String allData = jo.getString("body");

                    // The "body" field holds a JSON array, and each element maps to one ZongLan.
                    ArrayList<ZongLan> zongLanList = (ArrayList<ZongLan>) JSON.parseArray(allData,ZongLan.class);
                    // Output list in fixed category order: HOST, NETWORKLINK, NETWORK, DATABASE,
                    // MIDDLEWARE. Matching entries keep their server order inside each group. For
                    // example, a reply of [HOST a, DATABASE b, HOST c] gives six cells: a, c,
                    // placeholder link, placeholder network device, b, placeholder middleware.
                    final ArrayList<ZongLan> zongList = new ArrayList<ZongLan>();

                    // One flag per category records whether the reply had at least one entry of
                    // that type; a false flag triggers a placeholder cell.
                    boolean isHaveHost=false;
                    boolean isHaveNetLink=false;
                    boolean isHaveNet=false;
                    boolean isHaveDataBase=false;
                    boolean isHaveMiddle=false;

                    // Each category makes its own full pass over the reply, so the reply is
                    // scanned five times. Entries whose type matches none of the five strings are
                    // dropped.
                    for (int i = 0; i < zongLanList.size(); i++)
                    {
                        if (zongLanList.get(i).getResourceType().equals("HOST") ) {
                            zongList.add(zongLanList.get(i));
                            isHaveHost=true;
                        }


                    }
                    // Placeholder cells carry only a type, a display name and agent status 1.
                    // Their counts are whatever a new ZongLan holds by default.
                    if(!isHaveHost)
                    {
                        ZongLan zonglan=new ZongLan();
                        zonglan.setResourceType("HOST");
                        zonglan.setResourceName("主机");
                        zonglan.setAgentStatus(1);
                        zongList.add(zonglan);
                    }
                    // Second group: network links, added after every host entry.
                    for (int i = 0; i < zongLanList.size(); i++)
                    {
                        if (zongLanList.get(i).getResourceType().equals("NETWORKLINK") ) {
                            zongList.add(zongLanList.get(i));
                            isHaveNetLink=true;
                        }
                    }
                    if(!isHaveNetLink)
                    {
                        ZongLan zonglan=new ZongLan();
                        zonglan.setResourceType("NETWORKLINK");
                        zonglan.setResourceName("链路");
                        zonglan.setAgentStatus(1);
                        zongList.add(zonglan);
                    }
                    // Third group: network devices.
                    for (int i = 0; i < zongLanList.size(); i++)
                    {
                        if (zongLanList.get(i).getResourceType().equals("NETWORK")) {
                            zongList.add(zongLanList.get(i));
                            isHaveNet=true;
                        }
                    }
                    if(!isHaveNet)
                    {
                        ZongLan zonglan=new ZongLan();
                        zonglan.setResourceType("NETWORK");
                        zonglan.setResourceName("网络设备");
                        zonglan.setAgentStatus(1);
                        zongList.add(zonglan);
                    }
                    // Fourth group: databases.
                    for (int i = 0; i < zongLanList.size(); i++){
                        if (zongLanList.get(i).getResourceType().equals("DATABASE")) {
                            zongList.add(zongLanList.get(i));
                            isHaveDataBase=true;
                        }
                    }
                    if(!isHaveDataBase)
                    {
                        ZongLan zonglan=new ZongLan();
                        zonglan.setResourceType("DATABASE");
                        zonglan.setResourceName("数据库");
                        zonglan.setAgentStatus(1);
                        zongList.add(zonglan);
                    }
                    // Fifth group: middleware.
                    for (int i = 0; i < zongLanList.size(); i++)
                    {
                        if (zongLanList.get(i).getResourceType().equals("MIDDLEWARE")) {
                            zongList.add(zongLanList.get(i));
                            isHaveMiddle=true;
                        }

                    }

                    if(!isHaveMiddle)
                    {
                        ZongLan zonglan=new ZongLan();
                        zonglan.setResourceType("MIDDLEWARE");
                        zonglan.setResourceName("中间件");
                        zonglan.setAgentStatus(1);
                        zongList.add(zonglan);
                    }

                    LogUtil.e("zongList", "" + zongList.size());
                    // Builds a new adapter on every reply instead of updating the old one;
                    // getCount is tied to the final zongList captured here.
                    adapter = new BaseCommonAdapter<ZongLan>(getActivity(), zongList, R.layout.item_monitor_zonglan) {

                        @Override
                        public int getCount() {
                            return zongList.size();
                        }

                        @Override
                        public void convert(ViewHolder helper, final ZongLan item) {
                            super.convert(helper, item);
                            TextView tv_name = helper.getView(R.id.tv_name);
                            tv_name.setText(item.getResourceName());

                            TextView tv_res_count = helper.getView(R.id.tv_res_count);
                            tv_res_count.setText("" + item.getResourceCount());

                            TextView tv_alarmResourceCount = helper.getView(R.id.tv_alarmResourceCount);
                            tv_alarmResourceCount.setText("" + item.getAlarmResourceCount());

                            TextView tv_alarmCount = helper.getView(R.id.tv_alarmCount);
                            tv_alarmCount.setText("" + item.getWarningCount());

                            TextView tv_warningCount = helper.getView(R.id.tv_warningCount);
                            tv_warningCount.setText("" + item.getAlarmCount());



                            ImageView iv_icon = helper.getView(R.id.iv_icon);


                            // Picks the icon per category: the red variant if the agent status is
                            // 0 or the alarmed-resource count is above zero, otherwise the green
                            // variant. A type outside the five cases leaves the icon untouched.
                            switch(item.getResourceType())                        {
                                case "HOST":
                                    if (item.getAgentStatus() == 0) {
                                        iv_icon.setImageResource(R.drawable.zhujihong);
                                    } else {
                                       // The string built from the count is never empty, so the
                                       // count being greater than zero is what decides red.
                                       if(!TextUtils.isEmpty(""+item.getAlarmResourceCount())&&item.getAlarmResourceCount()>0)
                                       {
                                           iv_icon.setImageResource(R.drawable.zhujihong);
                                       }
                                       else
                                        {
                                            iv_icon.setImageResource(R.drawable.zhujilv);
                                        }
                                    }
                                    break;
                                case "NETWORKLINK":
                                    if (item.getAgentStatus() == 0) {
                                        iv_icon.setImageResource(R.drawable.xianluhong);
                                    } else {
                                        if(!TextUtils.isEmpty(""+item.getAlarmResourceCount())&&item.getAlarmResourceCount()>0)
                                        {
                                            iv_icon.setImageResource(R.drawable.xianluhong);
                                        }
                                        else
                                        {
                                            iv_icon.setImageResource(R.drawable.xianlulv);
                                        }
                                    }
                                    break;
                                case "DATABASE":
                                    if (item.getAgentStatus() == 0) {
                                        iv_icon.setImageResource(R.drawable.shujukuhong);
                                    } else {
                                        if(!TextUtils.isEmpty(""+item.getAlarmResourceCount())&&item.getAlarmResourceCount()>0)
                                        {
                                            iv_icon.setImageResource(R.drawable.shujukuhong);
                                        }
                                        else
                                        {
                                            iv_icon.setImageResource(R.drawable.shujukulv);
                                        }
                                    }
                                    break;
                                case "NETWORK":
                                    if (item.getAgentStatus() == 0) {
                                        iv_icon.setImageResource(R.drawable.wangluoshebeihong);
                                    } else {
                                        if(!TextUtils.isEmpty(""+item.getAlarmResourceCount())&&item.getAlarmResourceCount()>0)
                                        {
                                            iv_icon.setImageResource(R.drawable.wangluoshebeihong);
                                        }
                                        else
                                        {
                                            iv_icon.setImageResource(R.drawable.wangluoshebeilv);
                                        }
                                    }
                                    break;
                                case "MIDDLEWARE":
                                    if (item.getAgentStatus() == 0) {
                                        iv_icon.setImageResource(R.drawable.zhongjianjianhong);
                                    } else {
                                        if(!TextUtils.isEmpty(""+item.getAlarmResourceCount())&&item.getAlarmResourceCount()>0)
                                        {
                                            iv_icon.setImageResource(R.drawable.zhongjianjianhong);
                                        }
                                        else
                                        {
                                            iv_icon.setImageResource(R.drawable.zhongjianjianlv);
                                        }
                                    }
                                    break;
                            }






                            // Each bind replaces the grid's single click listener with an
                            // equivalent one. It looks up the tapped cell in zongList by position,
                            // so the mapping stays correct whichever bind set it last.
                            gv_zong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Maps each category to a pager page: host 1, link 2, network
                                    // device 3, database 4, middleware 5. Several cells of one
                                    // type all go to the same page.
                                    switch (zongList.get(i).getResourceType()) {
                                        case "HOST":
                                            vp.setCurrentItem(1);
                                            break;
                                        case "NETWORKLINK":
                                            vp.setCurrentItem(2);
                                            break;
                                        case "DATABASE":
                                            vp.setCurrentItem(4);
                                            break;
                                        case "NETWORK":
                                            vp.setCurrentItem(3);
                                            break;
                                        case "MIDDLEWARE":
                                            vp.setCurrentItem(5);
                                            break;
                                    }

                                }
                            });
                        }
                    };
                    // Attaching the adapter triggers binding, which also installs the click
                    // listener above.
                    gv_zong.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                else {
                    // When "success" is false, the server's "msg" text is shown instead of
                    // changing the grid.
                    showToast(jo.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
