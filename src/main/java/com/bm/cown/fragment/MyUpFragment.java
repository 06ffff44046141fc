/*
 * Shows the current user's MyNews entries of type 3 in a pull-to-refresh list, ten per page. A
 * tapped row opens CircleTextActivity with the entry's article and publisher ids, and the adapter
 * callback opens CircleUserMessageActivity with the entry's user id. Pull-down, resuming while
 * visible, and becoming visible while resumed each reset to page 1. The last-row listener loads
 * the next page only while canLoadMore is set, and otherwise shows a toast. onSuccess replaces or
 * extends the shared list depending on isrefrash, and onFailure undoes a failed next-page step.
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
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.adapter.MyUpAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.MyUpBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class MyUpFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private PullToRefreshListView my_active_list;

    private MyUpAdapter adapter;
    /**
     * One list instance is kept for the fragment's lifetime and is mutated in place. The adapter,
     * the row-click handler and the adapter callback all index into it.
     */
    private ArrayList<MyUpBean.DataBean.ListBean> list = new ArrayList<>();

    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isrefrash = true;
    private boolean canLoadMore = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my_message_up, container, false);
        my_active_list = (PullToRefreshListView) view.findViewById(R.id.my_active_list);
        my_active_list.setOnItemClickListener(this);
        adapter = new MyUpAdapter(getActivity());
        my_active_list.setAdapter(adapter);
        adapter.setOnItemMyCollecListener(listener);
        adapter.setOnItemMyCollecListener(listener);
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
                    // canLoadMore is cleared before the request so further last-row events do
                    // nothing until onSuccess or onFailure sets it again.
                    canLoadMore = false;
                    pageNo++;
                    request();

                } else {
                    Tools.showToase(getActivity());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            isrefrash = true;
            pageNo = 1;
            request();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        String signType = "3";
        params.addBodyParameter("app", signString);
        params.addBodyParameter("class", signUrl);
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", signType);
        params.addBodyParameter("pagesize", "" + pageSize);
        params.addBodyParameter("page", "" + pageNo);
        // The MD5 sign depends only on the app and class values and NetUrl.qiyunapi, so it stays
        // the same across pages and types.
        String urlmd5 = Utils.Md5(signString + signUrl + NetUrl.qiyunapi);
        params.addBodyParameter("sign", urlmd5);


        httpPost(105, NetUrl.BASE_URL, params, false, null);
    }


    @Override
    protected void onSuccess(int code, StringResultBean resultBean, String result, View v) {
        LogUtil.e("sjd33", result);
        if (resultBean.getStatus() == 0) {
            // The whole response string is parsed into MyUpBean rather than only the data field,
            // and the rows come from getData().getList().
            MyUpBean myUpBean = JSON.parseObject(result,MyUpBean.class);
            // 本页条数等于每页条数时才可能有下一页
            int articlesize = myUpBean.getData().getList().size();

            // For example, 10 rows returned for pageSize 10 keeps paging open, while 4 rows closes
            // it, so the next last-row event only shows the toast.
            if (articlesize == pageSize) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
            if (isrefrash) {
                list.clear();
                list.addAll(myUpBean.getData().getList());
                // The same list object is passed back to the adapter after being refilled, so
                // later appends are visible after notifyDataSetChanged.
                adapter.setArticleList(list);
                adapter.notifyDataSetChanged();
            } else {
                list.addAll(myUpBean.getData().getList());
                adapter.notifyDataSetChanged();
            }

        } else {
            showToast(resultBean.getMsg());

        }


        my_active_list.onRefreshComplete();

    }

    @Override
    protected void onFailure(int requestCode) {
        // A next-page request raised pageNo by one, so this puts it back, for example from 3 to 2,
        // and re-enables loading so the page can be requested again.
        if (!isrefrash) {
            pageNo--;
            canLoadMore = true;
        }
        my_active_list.onRefreshComplete();
    }

    MyUpAdapter.OnItemMyCollectListener listener = new MyUpAdapter.OnItemMyCollectListener() {
        @Override
        public void jumpCircleUserMessageActivity(View v,int position) {
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            // position is used directly as an index into list, without the header offset that
            // onItemClick applies.
            intent.putExtra("viewer_id", list.get(position).getUser_id());
            startActivity(intent);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(getActivity(), CircleTextActivity.class);
        // position includes the list's header row, so position - 1 is the index into list; for
        // example, tapping position 1 reads the first entry.
        intent.putExtra("circle_id", list.get(position-1).getArticle_id());
        intent.putExtra("viewer_id", list.get(position-1).getPublisher_id());
        startActivity(intent);
    }
}
