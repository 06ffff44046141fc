/*
 * Shows the user's activity in two tabs: a circle tab whose title carries a count, and a news tab.
 * initData(Bundle) starts a MyDynamic request with code 104. onSuccess parses the returned data
 * into MyActiveBean and passes its num to the overload initData(String, String). That overload
 * builds the titles, fragments and adapter and connects the ViewPager to the SlidingTabLayout.
 * Until that reply arrives, the pager has no adapter.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.AdvisoryAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.MyActiveBean;
import com.bm.cown.fragment.MyCircleFragment;
import com.bm.cown.fragment.MyNewFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.SlidingTabLayout;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyActiveActivity extends BaseActivity {
  private TopTitleView view;
  private SlidingTabLayout stl_indicator;
  private ViewPager viewPager;
  private String num1 = "";
  private String num2="";
  /**
   * Tab titles in page order; the overload appends to this list and the adapter reads it.
   */
  private List<String> titleList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_active_my);

  }

  @Override
  protected void onSuccess(int requestCode, StringResultBean resultBean,
      String result, View view) {
    if (resultBean.getStatus() == 0) {
      LogUtil.e("sujd121", result);
     final MyActiveBean myActiveBean= JSON.parseObject(resultBean.getData().toString(), MyActiveBean.class);
     // Only the parsed num is used from the reply; num2 is the field, which is still an empty
     // string here.
     initData(myActiveBean.getNum(), num2);
    } else {
      showToast(resultBean.getMsg());
    }
  }

  @Override
  protected void onFailure(int requestCode) {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    view = (TopTitleView) findViewById(R.id.ac_set_title);
    view.setOnTitleClickListener(this);
    stl_indicator = (SlidingTabLayout) findViewById(R.id.stl_indicator);
    stl_indicator.setOverScrollMode(View.OVER_SCROLL_NEVER);
    viewPager = (ViewPager) findViewById(R.id.viewPager);
    stl_indicator.setSelectedIndicatorColors();
    stl_indicator.setSelectedIndicatorColors(getResources().getColor(
        R.color.line_orange));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    getMyActive();
  }

  private void getMyActive() {
    RequestParams params = new RequestParams();
    String app = "User";
    String className = "MyDynamic";
    // The user id is read from the application's user object, so that user must already be set
    // when this screen loads.
    String user_id = MainApplication.getInstance().getUser_2().getUser_id();
    String type = "1";
    params.addBodyParameter("app", app);
    params.addBodyParameter("class", className);
    params.addBodyParameter("user_id", user_id);
    params.addBodyParameter("type", type);
    LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
    // The sign is the MD5 of app, class and NetUrl.qiyunapi joined in that order, the same scheme
    // as the other form requests.
    params.addBodyParameter("sign",
        Utils.Md5(app + className + NetUrl.qiyunapi));
    httpPost(104, NetUrl.BASE_URL, params, false, null);
  }

 protected void initData(String num1,String num2) {
     // An empty or null count shows as 圈子(0); a num of "12" gives 圈子(12).
     if(TextUtils.isEmpty(num1)){
       titleList.add("圈子(0)");
     }else{
       titleList.add("圈子(" + num1+")");
     }
     titleList.add("资讯");
     // Fragment order matches titleList: the circle page first and the news page second.
     List<Fragment> mList = new ArrayList<>();
     if (myCircleFragment == null) {
       myCircleFragment = new MyCircleFragment();
       mList.add(myCircleFragment);
     } else {
       myCircleFragment = new MyCircleFragment();
       mList.add(myCircleFragment);
     }
     mList.add(new MyNewFragment());
     AdvisoryAdapter mAdapter = new AdvisoryAdapter(getSupportFragmentManager(), mList, titleList);
     viewPager.setAdapter(mAdapter);
     stl_indicator.setText_number(0);
     // Each tab takes half the display width, for example 540 px on a 1080 px wide display.
     stl_indicator.setTabWidth(getWindowManager().getDefaultDisplay().getWidth() / 2);
     stl_indicator.setViewPager(viewPager);
     stl_indicator.createDefaultTabView(this);
 }
 /**
  * Each call to the overload assigns a new instance here.
  */
 private MyCircleFragment myCircleFragment;
}
