/*
 * Shows the signed-in user's collected circle articles in a pull-to-refresh list, ten per page,
 * and lets the user like, unlike, collect or uncollect each one, or open its article or its
 * author. request posts the page query under code 108; onSuccess either replaces articleList on a
 * refresh or appends to it on a load-more, and sets canLoadMore from the page size. The adapter's
 * row callbacks in listener send the like and collect posts under codes 7001 to 7004 and pass the
 * row view along. onSuccess then uses that view to update the row's icon and label and the
 * matching bean.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.adapter.MyCollectAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.ArticleListBean;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.CollectcircleBean;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectCircleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private MyCollectAdapter adapter;
	private List<ArticleListBean> articleList;
	/**
	 * Bean of the row whose like or collect response is being handled; pointPraise and collection
	 * set it, and onSuccess resets it from pendingBeans.
	 */
	private ArticleListBean articleListBean; 
	/**
	 * Maps each row view handed to httpPost to its bean, so a response that comes back with that
	 * view is applied to the right item even after another row was tapped.
	 */
	private Map<View, ArticleListBean> pendingBeans = new HashMap<View, ArticleListBean>();
	private PullToRefreshListView my_active_list;
	private boolean isLike = false;
	private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<CircleDetaileBean>();
	/**
	 * Page state: pageNo is 1-based; isrefrash picks replace or append in onSuccess; canLoadMore
	 * gates the next load so one scroll to the end sends at most one request.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private boolean isrefrash = true;
	private boolean canLoadMore = false;
	private boolean isCollect=true;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_my_circle, container, false);
		my_active_list = (PullToRefreshListView) view.findViewById(R.id.my_active_list_1);

		my_active_list.setOnItemClickListener(this);
		adapter = new MyCollectAdapter(getActivity());
		my_active_list.setAdapter(adapter);
		articleList = new ArrayList<ArticleListBean>();

		// Row buttons (avatar, like, collect and so on) report through listener with the row's
		// index into articleList.
		adapter.setOnItemMyCollecListener(listener);

		my_active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts from page 1 and makes onSuccess clear the list before
				// adding the new page.
				isrefrash = true;
				pageNo = 1;
				request();
			}
		});

		my_active_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Clearing canLoadMore before the request blocks repeat triggers while it is
				// pending; onSuccess or onFailure sets it again.
				if (canLoadMore) {
					isrefrash = false;
					canLoadMore = false;
					pageNo++;
					request();
				} else {

					// No further page is expected, so only a toast is shown.
					Tools.showToase(getActivity());
				}

			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Every resume reloads page 1, so changes made in opened activities show on return.
		isrefrash = true;
		pageNo = 1;
		request();
	}
	
	/**
	 * Posts the collection query for the current pageNo and pageSize; the response lands in
	 * onSuccess under code 108.
	 */
	private void request() {
		RequestParams params = new RequestParams();
		String app="User";
		String className="Collection";
		String type="1";

		params.addBodyParameter("app", app);
		params.addBodyParameter("class", className);
		// Signature is the MD5 of app, class and NetUrl.qiyunapi joined in that order; every
		// request in this fragment builds it the same way.
		params.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
		params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
		params.addBodyParameter("type", type);
		params.addBodyParameter("pagesize", pageSize + "");
		params.addBodyParameter("page", pageNo + "");
		
		// No view is passed because the list response does not belong to any single row.
		httpPost(108, NetUrl.BASE_URL, params, false, null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// The delete button only closes the dialog shown by DialogManager.
		case R.id.btn_delete:
			DialogManager.getInstance().disMissDialog();
			break;
		}
	}
	
	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
		// Restores the bean tied to this response's view; for the list response the view is null
		// and, if null is not a key, articleListBean keeps its last value.
		if (pendingBeans.containsKey(v)) {
			articleListBean = pendingBeans.get(v);
		}
		switch (requestCode) {
		case 108:
			if (resultBean.getStatus() == 0) {
				CollectcircleBean collectcircleBean = JSON.parseObject(result, CollectcircleBean.class);

				// a full page means more items may follow
				int articlesize = collectcircleBean.getData().getArticleList().size();
				// With pageSize 10, a page of 10 items sets canLoadMore and a page of 7 clears it;
				// a final page of exactly 10 leads to one more request that returns fewer.
				if (articlesize == pageSize) {
					canLoadMore = true;
				} else {
					canLoadMore = false;
				}
				// On a refresh the adapter gets the list again and the old rows are dropped; on a
				// load-more the same list object is extended in place and only a redraw is needed.
				if (isrefrash) {
					articleList.clear();

					articleList.addAll(collectcircleBean.getData().getArticleList());
					adapter.setArticleList(articleList);
					adapter.notifyDataSetChanged();

				} else {
					articleList.addAll(collectcircleBean.getData().getArticleList());
					adapter.notifyDataSetChanged();

				}

			} else {
				showToast(resultBean.getMsg());
			}

			// Stops the pull-to-refresh spinner whether or not the status was 0.
			my_active_list.onRefreshComplete();
			break;
		case 7001:
			if (resultBean.getStatus() == 0) {
				TextView tv_like = (TextView) v.findViewById(R.id.tv_like);
				ImageView iv_like = (ImageView) v.findViewById(R.id.iv_like);
				// Like count is stored as a string; "4" becomes 5, and the bean is then marked
				// liked with "5".
				int num = Integer.parseInt(articleListBean.getPraiseNum()) + 1;
				if (articleListBean.getIsPraise().equals("1")) {
					iv_like.setImageResource(R.drawable.search_up_hui);
				} else {
					iv_like.setImageResource(R.drawable.search_up_cheng);
					tv_like.setText(num+"");
				}
				articleListBean.setPraiseNum(num+"");
				articleListBean.setIsPraise("1");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		case 7002:
			if (resultBean.getStatus() == 0) {
				TextView tv_like = (TextView) v.findViewById(R.id.tv_like);
				ImageView iv_like = (ImageView) v.findViewById(R.id.iv_like);
				// Unlike takes one off the stored count, so "5" becomes 4 and the bean is marked
				// not liked.
				int num = Integer.parseInt(articleListBean.getPraiseNum()) - 1;
				if (articleListBean.getIsPraise().equals("0")) {
					iv_like.setImageResource(R.drawable.my_like);
					tv_like.setText(num+"");
				} else {
					iv_like.setImageResource(R.mipmap.xin);
					tv_like.setText(num+"");
				}
				articleListBean.setIsPraise("0");
				articleListBean.setPraiseNum(num+"");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		case 7003:
			if (resultBean.getStatus() == 0) {
				TextView textView = (TextView) v.findViewById(R.id.tv_collect);
				// The label depends on the bean's state before this response; after it the bean is
				// always marked collected with "1".
				if (articleListBean.getIsCollection().equals("1")) {
					textView.setText("收藏");
				} else {
					textView.setText("已收藏");
				}
				Drawable drawable = getActivity().getResources().getDrawable(R.drawable.collect_star);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				textView.setCompoundDrawables(drawable, null, null, null);
				// collection reads the label, not this flag, to pick the next request.
				articleListBean.setIsCollection("1");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		case 7004:
			if (resultBean.getStatus() == 0) {
				TextView textView = (TextView) v.findViewById(R.id.tv_collect);
				if (articleListBean.getIsCollection().equals("0")) {
					textView.setText("已收藏");
				} else {
					textView.setText("收藏");
				}
				// After an uncollect the star icon is reset and the bean is marked "0".
				Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.xing);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				textView.setCompoundDrawables(drawable, null, null, null);
				articleListBean.setIsCollection("0");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		}
	}
	@Override
	protected void onFailure(int requestCode) {
		// A failed load-more rolls back the page, e.g. pageNo 3 returns to 2, and sets canLoadMore
		// again so the next scroll to the end retries it.
		if (requestCode == 108) {
			if (!isrefrash && pageNo > 1) {
				pageNo--;
				canLoadMore = true;
			}
			my_active_list.onRefreshComplete();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The pull-to-refresh list puts header views before the rows, so their count is taken off
		// to get the articleList index.
		listener.jumpCircleTextActivity(view, i - ((ListView) adapterView).getHeaderViewsCount());
	}

	/**
	 * 点击事件
	 */
	MyCollectAdapter.OnItemMyCollectListener listener = new MyCollectAdapter.OnItemMyCollectListener() {

		@Override
		public void jumpCircleUserMessageActivity(View v, int i) {
			Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
			// Opens the author's page for the tapped row's item.
			intent.putExtra("viewer_id", articleList.get(i).getUser_id());
			startActivity(intent);
		}

	
		@Override
		public void jumpCircleTextActivity(View v, int i) {
			Intent intent = new Intent(getActivity(), CircleTextActivity.class);
			// Passes the article id and its author id to the article view.
			intent.putExtra("circle_id", articleList.get(i).getArticle_id());
			intent.putExtra("viewer_id", articleList.get(i).getUser_id());
			startActivity(intent);
		}

		@Override
		public void pointPraise(View v, int i) {
			// Keys the bean by its row view before the post, so the response updates this row even
			// if other rows are tapped meanwhile.
			articleListBean = articleList.get(i);
			pendingBeans.put(v, articleListBean);
			// isPraise "0" sends a like (code 7001) and "1" sends a cancel (code 7002); any other
			// value sends nothing.
			if (articleListBean.getIsPraise().equals("0")) {
				RequestParams params2 = new RequestParams();
				String app="Article";
				String className="Interact";
				String type="1";
				
				params2.addBodyParameter("app", app);
				params2.addBodyParameter("class", className);
				params2.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
				params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params2.addBodyParameter("article_id", articleListBean.getArticle_id());
				params2.addBodyParameter("publisher_id", articleListBean.getUser_id());
				params2.addBodyParameter("type", type);

				httpPost(7001, NetUrl.BASE_URL, params2, false, v);
			}
			if (articleListBean.getIsPraise().equals("1")) {
				RequestParams params2 = new RequestParams();
				String app="Article";
				String className="Cancel";
				String type="1";
				
				params2.addBodyParameter("app", app);
				params2.addBodyParameter("class", className);
				params2.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
				params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params2.addBodyParameter("article_id", articleListBean.getArticle_id());
				params2.addBodyParameter("publisher_id", articleListBean.getUser_id());
				params2.addBodyParameter("type", type);

				httpPost(7002, NetUrl.BASE_URL, params2, false, v);
			}
		}
		@Override
		public void collection(View v, int i) {
			articleListBean = articleList.get(i);
			pendingBeans.put(v, articleListBean);
			TextView iscollection = (TextView) v.findViewById(R.id.tv_collect);
			// The choice follows the row's current label text: the collected label sends a cancel
			// with type 2 (code 7004), the plain one sends a collect (code 7003), and other text
			// sends nothing.
			if (iscollection.getText().toString().equals("已收藏")) {
				RequestParams params2 = new RequestParams();
				String app="Article";
				String className="Cancel";
				String type="2";
				
				params2.addBodyParameter("app", app);
				params2.addBodyParameter("class", className);
				params2.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
				params2.addBodyParameter("article_id", articleListBean.getArticle_id());
				params2.addBodyParameter("publisher_id", articleListBean.getUser_id());
				params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params2.addBodyParameter("type", type);
				
				httpPost(7004, NetUrl.BASE_URL, params2, false, v);
			} else if (iscollection.getText().toString().equals("收藏")) {
				RequestParams params = new RequestParams();
				String app="Article";
				String className="Interact";
				String type="2";
				
				params.addBodyParameter("app", app);
				params.addBodyParameter("class", className);
				params.addBodyParameter("sign", Utils.Md5(app+className+NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id", articleListBean.getArticle_id());
				params.addBodyParameter("publisher_id", articleListBean.getUser_id());
				params.addBodyParameter("type", type);
				
				httpPost(7003, NetUrl.BASE_URL, params, false, v);
			}
		}
		
		@Override
		public void share(View v, int i) {
			
		}
		@Override
		public void goUserNameActivity(View v, int i) {
			
		}
		@Override
		public void saySay(View v, int i) {
			
		}
		@Override
		public void delete(View v, int i) {
			
		}
	};

}
