/*
 * Shows the current user's MyNews entries of type 4 in a pull-to-refresh list, ten per page, and
 * opens CircleTextActivity for a tapped row. Pull-down, resuming while visible, and becoming
 * visible while resumed each reset to page 1 and call request(). Reaching the last row asks for
 * the next page only while canLoadMore is set. request() posts a signed query, and the
 * BaseFragment callbacks onSuccess and onFailure then replace or extend forwardMyLists depending
 * on isrefrash. isrefrash, pageNo and canLoadMore are shared between the listeners and the
 * callbacks, so every trigger sets them before calling request().
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.adapter.MyForwardAdapter1;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.ForwardMyBean;
import com.bm.cown.bean.ForwardMyList;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class MyForwardFragment extends BaseFragment {
    private PullToRefreshListView my_active_list;

    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isrefrash = true;
    private MyForwardAdapter1 adapter1;
    /**
     * Null until the first successful refresh. The item-click handler and the append branch of
     * onSuccess both read it, so they depend on an earlier refresh having succeeded.
     */
    private ArrayList<ForwardMyList> forwardMyLists;
    /**
     * Set only by onSuccess after a full page arrives. It is cleared before each next-page
     * request, so repeated last-row events cannot start a second load until the first one answers.
     */
    private boolean canLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my_message_forward, container, false);

        my_active_list = (PullToRefreshListView) view.findViewById(R.id.my_active_list);
        my_active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                request();

            }

        });
        my_active_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    // pageNo is advanced before the request is sent; onFailure steps it back so
                    // the same page can be tried again.
                    pageNo++;
                    request();

                }
            }
        });
        my_active_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CircleTextActivity.class);
                // The wrapped ListView counts a leading header row, so position 1 maps to
                // forwardMyLists index 0.
                intent.putExtra("circle_id", forwardMyLists.get(position-1).getArticle_id());
                intent.putExtra("viewer_id", MainApplication.getInstance().getUser_2().getUser_id());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list refreshes here only when the fragment is marked visible to the user.
        // setUserVisibleHint covers the case where visibility arrives after the resume.
        if (getUserVisibleHint()) {
            isrefrash = true;
            pageNo = 1;
            request();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Together with onResume, whichever of "resumed" and "visible" happens second triggers the
        // page-1 refresh.
        if (isVisibleToUser && isResumed()) {
            isrefrash = true;
            pageNo = 1;
            request();
        }
    }

    private void request() {
        RequestParams params = new RequestParams();
        // 网络请求关键部分
        String signString = "User";
        String signUrl = "MyNews";
        String signType = "4";
        params.addBodyParameter("app", signString);
        params.addBodyParameter("class", signUrl);
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", signType);
        params.addBodyParameter("pagesize", "" + pageSize);
        params.addBodyParameter("page", "" + pageNo);
        // The sign is an MD5 of the app and class values plus NetUrl.qiyunapi. The user, type and
        // paging values are not part of it, so changing them does not change the sign.
        String urlmd5 = Utils.Md5(signString + signUrl + NetUrl.qiyunapi);
        params.addBodyParameter("sign", urlmd5);


        // Request code 105 is passed back to onSuccess and onFailure, but both callbacks ignore
        // it.
        httpPost(105, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int code, StringResultBean resultBean, String result, View v) {
        LogUtil.e("sjd44", result);
        if (resultBean.getStatus() == 0) {
            // Only the data field of the response is parsed here, not the whole body.
            ForwardMyBean forwardMyBean = JSON.parseObject(resultBean.getData(), ForwardMyBean.class);
            if (isrefrash) {
                if (null != forwardMyLists) {
                    // The old list is emptied in place before the reference is replaced by the
                    // freshly parsed list, which then gets a new adapter.
                    forwardMyLists.removeAll(forwardMyLists);
                }
                forwardMyLists = forwardMyBean.getList();
                adapter1 = new MyForwardAdapter1(getContext(), forwardMyLists);
                my_active_list.setAdapter(adapter1);
            } else {
                // Next-page rows are appended to the same list the adapter holds, so
                // notifyDataSetChanged is enough. This branch needs forwardMyLists and adapter1 to
                // have been set by an earlier refresh.
                forwardMyLists.addAll(forwardMyBean.getList());
                adapter1.notifyDataSetChanged();
            }
            // 本页条数等于每页条数时才可能有下一页
            if (forwardMyBean.getList().size() == pageSize) {
                // For example, with pageSize 10, a page of 10 rows enables the next load, while a
                // page of 7 rows ends paging.
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
        } else {
            showToast(resultBean.getMsg());

        }


        // Reached after both status branches, so the refresh indicator stops whether the server
        // reported success or an error.
        my_active_list.onRefreshComplete();
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only a failed next-page load is rolled back. For example, a failed request for page 3
        // puts pageNo back to 2 and re-enables canLoadMore, so reaching the end again retries that
        // page. The pageNo > 1 check keeps pageNo from dropping below 1.
        if (!isrefrash && pageNo > 1) {
            pageNo--;
            canLoadMore = true;
        }
        my_active_list.onRefreshComplete();
    }
}
