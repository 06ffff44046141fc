/*
 * Shows the signed-in user's comment messages in a pull-to-refresh list, ten per page, with the
 * same replace-or-append paging as the collection list. Loading starts only when the fragment is
 * both resumed and visible to the user, from onResume or setUserVisibleHint, whichever comes last.
 * request posts under code 105, and onSuccess parses the data part of the reply into list. Row
 * taps and the adapter callbacks open the article or the reviewer's page by index into list.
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
import com.bm.cown.adapter.MyCommentAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.MyMessageDataBean;
import com.bm.cown.bean.MyMessageListBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class MyCommentFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private MyCommentAdapter adapter;
	/**
	 * Backs the adapter; on a refresh it is cleared and refilled in place, on a load-more it is
	 * extended.
	 */
	private ArrayList<MyMessageListBean> list=new ArrayList<>();
	private PullToRefreshListView my_active_list;
	private int pageNo = 1;
	private int pageSize = 10;
	private boolean isrefrash = true;
	private boolean canLoadMore = false;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_my_messahe_comment, container, false);
		my_active_list = (PullToRefreshListView) view.findViewById(R.id.my_active_list);
		my_active_list.setOnItemClickListener(this);
		adapter = new MyCommentAdapter(getActivity());
		my_active_list.setAdapter(adapter);
		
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
		// Skips loading while the fragment is resumed but not visible; setUserVisibleHint loads it
		// later when it is shown.
		if (getUserVisibleHint()) {
			isrefrash = true;
			pageNo = 1;
			request();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Covers becoming visible after resume; before resume the load is left to onResume.
		if(isVisibleToUser && isResumed()){
			isrefrash = true;
			pageNo = 1;
			request();
		}
	}
	
	/**
	 * Posts the message query for pageNo with type 1; the reply is handled under code 105.
	 */
	private void request() {
		RequestParams params = new RequestParams();
		String app="User";
		String className="MyNews";
		String type="1";

		params.addBodyParameter("app", app);
		params.addBodyParameter("class", className);
		params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
		params.addBodyParameter("type", type);
		params.addBodyParameter("pagesize", pageSize + "");
		params.addBodyParameter("page", pageNo + "");
		params.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));

		httpPost(105,NetUrl.BASE_URL, params, false, null);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
		
		LogUtil.e("sjd99", result);
		switch (requestCode) {
		case 105:
			if (resultBean.getStatus() == 0) {
				// Parses only the data field of the reply, not the raw result string.
				MyMessageDataBean myMessageBean = JSON.parseObject(resultBean.getData().toString(), MyMessageDataBean.class);
				// a full page means more items may follow
				int articlesize = myMessageBean.getList().size();
				// A full page of 10 allows the next load-more; a shorter page ends paging.
				if (articlesize == pageSize) {
					canLoadMore = true;
				} else {
					canLoadMore = false;
				}
				if (isrefrash) {
					list.clear();
					list.addAll(myMessageBean.getList());
					adapter.setArticleList(list);
					adapter.notifyDataSetChanged();

				} else {
					list.addAll(myMessageBean.getList());
					adapter.notifyDataSetChanged();

				}
				
			} else {
				showToast(resultBean.getMsg());
			}
	    // Stops the spinner for both success and error status.
	    my_active_list.onRefreshComplete();
			break;
		}

	}
	@Override
	protected void onFailure(int requestCode) {
		LogUtil.e("sujd66",""+requestCode);
		if (requestCode == 105) {
			// A failed load-more undoes the page step, e.g. 2 back to 1, and allows a retry on the
			// next scroll to the end.
			if (!isrefrash && pageNo > 1) {
				pageNo--;
				canLoadMore = true;
			}
			my_active_list.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(getActivity(),CircleTextActivity.class);
		// Position 1 maps to list index 0, which holds only while the list has exactly one header
		// view.
		intent.putExtra("circle_id", list.get(position-1).getArticle_id());
		intent.putExtra("viewer_id", list.get(position-1).getPublisher_id());
		startActivity(intent);
	}
	
	/**
	 * 点击事件
	 */
	MyCommentAdapter.OnItemMyCollectListener listener = new MyCommentAdapter.OnItemMyCollectListener() {

		@Override
		public void jumpCircleUserMessageActivity(View v, int i,String isCale) {
			Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
			// Opens the reviewer's page rather than the article publisher's.
			intent.putExtra("viewer_id", list.get(i).getReviewInfo().getReviewer_id());
			startActivity(intent);
		}

	
		@Override
		public void jumpCircleTextActivity(View v, int i) {
			Intent intent = new Intent(getActivity(), CircleTextActivity.class);
			intent.putExtra("circle_id", list.get(i).getArticle_id());
			intent.putExtra("viewer_id", list.get(i).getPublisher_id());
			// Unlike a row tap, this also passes the publisher name as "tag".
			intent.putExtra("tag", list.get(i).getPublisher_name());
			startActivity(intent);
		}
	};

}
