/*
 * Shows a paged list of tools fetched from the server, topped by a header with two links and
 * wrapped in pull-to-refresh. Pulling down resets to page 1 and replaces the list, and reaching
 * the last row asks for the next page and appends it. getData posts under request code 7001, and
 * onSuccess and onFailure branch on that code, so the values of isrefrash, canLoadMore and pageNo
 * set before a request decide what its reply does. Tapping a tool row opens WebViewActivity at
 * that tool's Android URL.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleFocusImagsBean;
import com.bm.cown.bean.UsedToolBean;
import com.bm.cown.bean.UsedToolItemBean;
import com.bm.cown.fragment.UsedToolsActivityAdapter;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 常用工具列表
 */

public class UsedToolsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    private UsedToolsActivityAdapter usedToolsActivityAdapter;
    private ArrayList<UsedToolItemBean> usedToolItemBeans = new ArrayList<>();
    /**
     * pageNo is the page sent by the next request. pageSize is both the page size asked for and
     * the full-page test in onSuccess.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ListView myListView;

    private RelativeLayout rl_technology;
    private RelativeLayout rl_mydownload;
    private View headerView;

    private boolean isrefrash = true;//判断是否需要刷新数据
    private boolean canLoadMore = false;//是否可以加载更多

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_usedtools);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header is inflated with no parent and added to the list, so its two rows scroll with
        // the list and their clicks reach onClick here.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_used_tools, null);
        rl_technology = (RelativeLayout) headerView.findViewById(R.id.rl_usedtool_technology_file);
        rl_mydownload = (RelativeLayout) headerView.findViewById(R.id.rl_usedtool_mydownload);
        rl_technology.setOnClickListener(this);
        rl_mydownload.setOnClickListener(this);

        myListView = listview.getRefreshableView();
        myListView.addHeaderView(headerView);
        toptitle.setOnTitleClickListener(this);
        usedToolsActivityAdapter = new UsedToolsActivityAdapter(this);
        listview.setAdapter(usedToolsActivityAdapter);
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 with isrefrash set makes the reply replace the list instead
                // of appending to it.
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });

        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // canLoadMore is cleared before the request, so further last-item events send
                // nothing until a reply or a failure sets it again; while it is false,
                // Tools.showToase is called instead.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();
                } else {
                    Tools.showToase(UsedToolsActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * 常用工具数据请求
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Platform");
        params.addBodyParameter("class", "Tool");
        // The sign is the MD5 of the app and class values joined ("Platform" + "Tool") followed by
        // NetUrl.qiyunapi.
        params.addBodyParameter("sign", Utils.Md5("PlatformTool" + NetUrl.qiyunapi));
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    UsedToolBean usedToolBean = JSON.parseObject(resultBean.getData().toString(), UsedToolBean.class);
                    int size = usedToolBean.getList().size();
                    // A full page, 10 rows when pageSize is 10, means another page may follow; a
                    // short page such as 7 rows ends paging.
                    if (size == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // The first load runs with isrefrash true, so the adapter is handed this list;
                    // the append branch only notifies the adapter and relies on it still holding
                    // this same list.
                    if (isrefrash) {
                        usedToolItemBeans.clear();
                        usedToolItemBeans.addAll(usedToolBean.getList());
                        usedToolsActivityAdapter.setUsedToolItemBeans(usedToolItemBeans);
                        usedToolsActivityAdapter.notifyDataSetChanged();
                    } else {
                        usedToolItemBeans.addAll(usedToolBean.getList());
                        usedToolsActivityAdapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the pull-to-refresh indicator whether the status was 0 or not.
                listview.onRefreshComplete();
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 7001) {
            // A failed page load steps pageNo back and allows loading more again, so the next
            // last-item event retries the same page; a failing page 3 leaves pageNo at 2. A failed
            // refresh keeps page 1.
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            if (listview != null) { // unbound once the screen is gone
                listview.onRefreshComplete();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到webview
        if (position < 2) return; // a tap on the header rows has no tool

        Intent intent;
        intent = new Intent(this, WebViewActivity.class);
        CircleFocusImagsBean circleFocusImagsBean = null;
        // Passes a null bean under the "circleFocusImagsBean" key.
        intent.putExtra("circleFocusImagsBean", circleFocusImagsBean);
        // Rows are offset by 2 from the list items, so position 2 opens item 0 and position 5
        // opens item 3.
        intent.putExtra("weburl", usedToolItemBeans.get(position - 2).getAndroid_url());
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the two header rows open their screens.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_usedtool_technology_file:
                startActivity(TechnologyFileActivity.class);
                break;
            case R.id.rl_usedtool_mydownload:
                startActivity(MyDownloadActivity.class);
                break;

        }
    }
}
