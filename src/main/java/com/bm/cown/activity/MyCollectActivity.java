/*
 * Shows the user's collected items in four tabs: circle, news, questions and crowdfunding.
 * initData() builds the tabs and pages locally from onCreate and does not wait for any reply.
 * initData(Bundle) posts a Collection request for page 1 with 10 items per page under request code
 * 108, and onSuccess only logs its reply.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bm.cown.R;
import com.bm.cown.adapter.AdvisoryAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.fragment.MyAskFragment;
import com.bm.cown.fragment.MyCollectCircleFragment;
import com.bm.cown.fragment.MyFundingFragment;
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

public class MyCollectActivity extends BaseActivity {
  private TopTitleView view;
  private SlidingTabLayout stl_indicator;
  private ViewPager viewPager;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate returns, so viewPager and stl_indicator must already be bound by
    // then for setAdapter and the tab calls to work.
    initData();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_my_collect);
  }

  @Override
  protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
    // The response is only logged; none of its data reaches the tab fragments here.
    LogUtil.e("MyCollect=", result);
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
    getMyCollect();
  }
  private void getMyCollect() {
    RequestParams params = new RequestParams();
    String app = "User";
    String className = "Collection";
    // The user id is read from the application's user object, so that user must already be set
    // when this screen loads.
    String user_id = com.bm.cown.MainApplication.getInstance().getUser_2().getUser_id();
    String type = "1";
    String pagesize = "10";
    String page = "1";
    params.addBodyParameter("app", app);
    params.addBodyParameter("class", className);
    params.addBodyParameter("user_id", user_id);
    params.addBodyParameter("type", type);
    params.addBodyParameter("pagesize", pagesize);
    params.addBodyParameter("page", page);
    LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
    params.addBodyParameter("sign",
        Utils.Md5(app + className + NetUrl.qiyunapi));
    httpPost(108, NetUrl.BASE_URL, params, true, null);
  }
  protected void initData() {
    List<String> titleList = new ArrayList<>();
    titleList.add("圈子");
    titleList.add("资讯");
    titleList.add("问答");
    titleList.add("众筹");
    // Fragments are listed in the same order as titleList, so index i in each list describes the
    // same tab.
    List<Fragment> mList = new ArrayList<>();
    mList.add(new MyCollectCircleFragment());
    mList.add(new MyNewFragment());
    mList.add(new MyAskFragment());
    mList.add(new MyFundingFragment());
    AdvisoryAdapter mAdapter = new AdvisoryAdapter(getSupportFragmentManager(),
        mList, titleList);
    viewPager.setAdapter(mAdapter);
    // Four equal tabs, each a quarter of the display width, for example 270 px on a 1080 px wide
    // display.
    stl_indicator.setTabWidth(getWindowManager().getDefaultDisplay().getWidth()
        / 4);
    stl_indicator.setViewPager(viewPager);
  }

}
