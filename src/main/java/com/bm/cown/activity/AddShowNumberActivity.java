/*
 * Lets the user choose which KPIs of one monitored resource are shown, and saves that choice when
 * the screen is left. initData calls getKpi, whose GET reply reaches HttpsCallBack; it fills
 * newKpiLists, binds MessageAdapter and toggles each item's display flag on tap. Both the title
 * bar's left button and the back key call saveKpi, which posts the ids of flagged items;
 * HttpsCallBack1 then closes the screen. newKpiLists is the shared state: it stays null until a
 * successful load, and saveKpi checks that to close without posting.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.KpiList;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.TopTitleView;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
添加删除展示指标
 */
public class AddShowNumberActivity extends BaseActivity{

    private TopTitleView view;
    private List<String> list;
    private MessageAdapter adapter;
    private ListView industry_list;
    /**
     * One icon id per row of newKpiLists, at the same index; the click handler keeps it in step,
     * but MessageAdapter.getView picks its icon from each item's isDisplay flag.
     */
    private List<Integer> pictureList;
    /**
     * Every KPI the server returned, before filtering.
     */
    private ArrayList<KpiList> kpiLists;
    /**
     * Rows actually listed and later saved; null until the first successful load, which saveKpi
     * tests.
     */
    private ArrayList<KpiList> newKpiLists;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_show_number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        view.setCenterText("添加展示指标");
        industry_list = (ListView) findViewById(R.id.industry_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No list is bound until the reply to this request arrives.
        getKpi();
    }

    @Override
    public void onLeftClick(){
        super.onLeftClick();
        // Leaving by the title bar also posts the selection. This activity calls finish() when
        // the save reply arrives, or at once if no list was loaded.
        saveKpi();
    }

    /**
     * Handles the KPI list reply from getKpi. Errors go only to the parent callback, so
     * newKpiLists stays null and leaving the screen closes it without saving.
     */
    private class HttpsCallBack extends  StringDialogCallback{

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("kpiList===",s);
            try {
                JSONObject jo = new JSONObject(s);
                // The reply must carry a boolean success and, when true, a body holding a JSON
                // array of KpiList objects; a missing key throws JSONException, which is only
                // printed.
                if(jo.getBoolean("success")){
                    kpiLists = (ArrayList<KpiList>) JSON.parseArray(jo.get("body").toString(), KpiList.class);
                    newKpiLists = new ArrayList<KpiList>();
                    // When the caller passed From equal to Internet, the twelve names below are
                    // left out; for any other or absent value every KPI is kept. Names are
                    // compared exactly, so a name that differs by even one character stays in.
                    if(getIntent().getStringExtra("From")!=null&&getIntent().getStringExtra("From").equals("Internet")){

                        for(int i=0;i<kpiLists.size();i++){
                            if(!kpiLists.get(i).getKpiName().equals("丢包率")&&
                                    !kpiLists.get(i).getKpiName().equals("入包等待百分比")&&
                                    !kpiLists.get(i).getKpiName().equals("出包百分比")&&
                                    !kpiLists.get(i).getKpiName().equals("发送包丢包数")&&
                                    !kpiLists.get(i).getKpiName().equals("发送流量")&&
                                    !kpiLists.get(i).getKpiName().equals("发送的数据包个数")&&
                                    !kpiLists.get(i).getKpiName().equals("总流量")&&
                                    !kpiLists.get(i).getKpiName().equals("接收包丢包数")&&
                                    !kpiLists.get(i).getKpiName().equals("接收流量")&&
                                    !kpiLists.get(i).getKpiName().equals("接收的数据包个数")&&
                                    !kpiLists.get(i).getKpiName().equals("等待百分比")&&
                                    !kpiLists.get(i).getKpiName().equals("误码率")
                                    ){
                                newKpiLists.add(kpiLists.get(i));
                            }
                        }
                    }else {
                        newKpiLists.addAll(kpiLists);
                    }

                    // Every row starts with the unselected icon id, whatever isDisplay the server
                    // sent; the drawn icon still follows isDisplay.
                    pictureList = new ArrayList<>();
                    for(int i = 0;i<newKpiLists.size();i++){
                        pictureList.add(R.drawable.edit_industry_no);
                    }
                    adapter = new MessageAdapter(AddShowNumberActivity.this,newKpiLists,pictureList);
                    industry_list.setAdapter(adapter);
                    industry_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Tapping flips the item's isDisplay flag and its pictureList entry
                            // together, e.g. an unflagged row becomes flagged with the select
                            // icon; notifyDataSetChanged then redraws it.
                            if(newKpiLists.get(position).isDisplay()){
                                pictureList.set(position,R.drawable.edit_industry_no);
                                newKpiLists.get(position).setDisplay(false);
                            }else{
                                pictureList.set(position,R.drawable.edit_industry_select);
                                newKpiLists.get(position).setDisplay(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else{
                    // On success false the server's msg is shown and newKpiLists stays null.
                    Toast.makeText(getContext(),jo.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getKpi(){
        // tenantId and monitorUserId come from shared preferences, defaulting to empty strings;
        // resourceId comes from the launching intent and goes into the URL path.
        String tenId = (String) SPUtil.get(getContext(),"tenantId","");
        String useId = (String) SPUtil.get(getContext(),"monitorUserId","");
        String resId = getIntent().getStringExtra("resourceId");
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        String strBasic = "";
        try {
            // The Authorization header is HTTP Basic: user and password joined by a colon, Base64
            // encoded, then prefixed with "Basic ".
            strBasic = username +":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic "+strbase64;
            // Only the first page of 20 KPIs is requested, so a resource with more KPIs lists just
            // those 20.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorKpiList+resId+"?tenantId="+tenId+ "&pageNumber=1&pageSize=20&userId="+useId)
                    .tag(this)
                    .headers("Connection","close")
                    .headers("Accept","application/json")
                    .headers("Content-Type","application/json")
                    .headers("Authorization",strBasicContent)
                    .execute(new HttpsCallBack(AddShowNumberActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one row per KpiList with its name and a select or unselected icon; it holds the same
     * list objects as newKpiLists, so flag changes show after notifyDataSetChanged.
     */
    public class MessageAdapter extends BaseAdapter {

        private Context context;
        private List<KpiList> list;
        private List<Integer> pictureList;

        public MessageAdapter(Context context, List<KpiList> list, List<Integer> pictureList) {
            this.context = context;
            this.list =list;
            this.pictureList=pictureList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Rows are recycled: a new view is inflated and its two child views cached in a Holder
            // tag only when convertView is null; reused views get their text and icon set again
            // below, so no old row state carries over.
            if (convertView == null) {
                holder = new Holder();
                //通过LayoutInflater获取展示内容器件
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_show, null);
                holder.industry_name = (TextView) convertView.findViewById(R.id.industry_name);
                holder.activity_check = (ImageView) convertView.findViewById(R.id.activity_check);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.industry_name.setText(list.get(position).getKpiName());
            if (list.get(position).isDisplay()){
                holder.activity_check.setImageResource(R.drawable.edit_industry_select);
            }else{
                holder.activity_check.setImageResource(R.drawable.edit_industry_no);
            }
            return convertView;
        }

        class Holder {
            TextView industry_name;
            ImageView activity_check;
        }
    }

    /**
     * Left empty: this screen's requests report through HttpsCallBack and HttpsCallBack1.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Handles the save reply. A network error closes the screen after the parent callback runs; a
     * reply that is not valid JSON is only printed and leaves the screen open.
     */
    private class HttpsCallBack1 extends StringDialogCallback {
        public HttpsCallBack1(Activity activity) {
            super(activity);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            finish();
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("savekpi===",s);
            try {
                JSONObject jo = new JSONObject(s);
                if(jo.getBoolean("success")){
                    // Sets RESULT_OK only when success is true and msg equals this exact
                    // text. The screen closes either way.
                    if(jo.get("msg").equals("保存成功")){
                        setResult(RESULT_OK);
                    }
                    finish();
                }else{
                    // When success is false, the server's msg is shown and the screen closes.
                    Toast.makeText(getContext(),jo.getString("msg"),Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveKpi(){
        // Null means no list was ever loaded, so there is nothing to save and the screen just
        // closes.
        if(newKpiLists == null){
            finish();
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        String tenId = (String) SPUtil.get(getContext(),"tenantId","");
        String useId = (String) SPUtil.get(getContext(),"monitorUserId","");
        String resId = getIntent().getStringExtra("resourceId");
        params.put("userId",useId);
        params.put("tenantId",tenId);
        params.put("resourceId",resId);
        // normalKpiIds lists flagged ids each followed by a comma, e.g. ids 3 and 8 flagged give
        // "3,8,"; none flagged gives an empty string.
        StringBuffer sb = new StringBuffer();
        for(int i = 0 ;i<newKpiLists.size();i++){
            if(newKpiLists.get(i).isDisplay()){
                String kpiId = newKpiLists.get(i).getKpiId();
                sb.append(kpiId+",");
            }
        }
        params.put("normalKpiIds",sb.toString());
        // The map becomes a flat JSON object with four string fields, sent as the request body.
        JSONObject jsonObject = new JSONObject(params);
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        String strBasic = "";
        try {
            strBasic = username +":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic "+strbase64;
            OkHttpUtils.post(NetUrl.MonitorBaseURL + NetUrl.MonitorSaveKpi)
                    .tag(this)
                    .headers("Connection","close")
                    .headers("Accept","application/json")
                    .headers("Content-Type","application/json")
                    .headers("Authorization",strBasicContent)
                    .upJson(jsonObject.toString())
                    .execute(new HttpsCallBack1(AddShowNumberActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and routed to saveKpi, so the screen closes only when
        // saveKpi or its reply calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveKpi();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
