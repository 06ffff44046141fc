/*
 * Shows a paged pull-to-refresh list of articles fetched for the logged-in user, with an
 * empty-state panel, and runs like, collect, share and delete actions on its rows. getData posts
 * page requests under code 7001 from onResume, pull-down, last-item scrolling and showData, and
 * onSuccess and onFailure route each response by request code. pageNo, isrefrash and canLoadMore
 * are shared between the scroll listeners and the response handler: a refresh resets to page 1 and
 * replaces the list, while a load-more bumps the page and appends. Row actions go through the
 * adapter's listener, which tags the clicked view with its bean so the response can update that
 * row in place.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.activity.SeeMorePeopleActivity;
import com.bm.cown.adapter.FocusonFragmentAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.ArticleBean;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class FocusonFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	
	
	/**
	 * Bound in onCreateView and set to null by ButterKnife.unbind in onDestroyView, so code that
	 * can run after that must check it for null.
	 */
	@Bind(R.id.totle_listview)
	PullToRefreshListView focusonListview;
	/**关注联系人的列表*/
	@Bind(R.id.ll_listview)
	LinearLayout ll_listview;
	/**没有关注联系人*/
	@Bind(R.id.ll_no_focus)
	LinearLayout ll_no_focus;
	/**查看更多联系人*/
	private TextView checkmore_user;
	private FocusonFragmentAdapter focusonFragmentAdapter;
	/**当前操作的文章bean*/
	private CircleDetaileBean circleDetaileBean;
	/**
	 * Backing list for the adapter. A refresh clears and refills this same instance and a
	 * load-more appends to it, so row positions index straight into it.
	 */
	private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<>();
	/**
	 * One-based page number sent as the page parameter; reset to 1 on refresh and stepped back by
	 * onFailure when a load-more fails.
	 */
	private int pageNo = 1;
	/**
	 * Rows requested per page. A response with exactly this many rows turns canLoadMore on, and
	 * fewer turns it off.
	 */
	private int pageSize = 10;
	/**
	 * True when the pending 7001 request refreshes page 1, false for a load-more. onSuccess uses
	 * it to replace or append and to decide whether an empty result shows the empty panel.
	 */
	private boolean isrefrash = true;
	/**关注文章是否能上拉加载更多*/
	private boolean canLoadMore = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fg_focusonfragmentlistview,
				container, false);
		ButterKnife.bind(this, view);
		checkmore_user = (TextView) view.findViewById(R.id.checkmore_user);
		checkmore_user.setOnClickListener(this);
		focusonFragmentAdapter = new FocusonFragmentAdapter(getContext(),
				"关注");
		focusonFragmentAdapter.setOnItemActionListener(listener);
		focusonListview.setAdapter(focusonFragmentAdapter);
		focusonListview.setOnItemClickListener(this);
		// Pull-down always restarts from page 1 in replace mode.
		focusonListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				isrefrash = true;
				pageNo = 1;
				getData();
			}
		});
		// Loads more only when the last page came back full, otherwise only Tools.showToase runs.
		// Example: page 2 returned 10 rows, so reaching the end asks for page 3 with isrefrash
		// false.
		focusonListview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						if (canLoadMore) {
							isrefrash = false;
							pageNo = pageNo + 1;
							getData();
						} else {
							Tools.showToase(getActivity());
						}

					}
				});
		return view;
	}

	@Override
	public void onResume() {
		// Every resume resets to page 1 in replace mode, dropping any pages appended by load-more.
		isrefrash = true;
		pageNo = 1;
		getData();
		super.onResume();
	}

	@Override
	public void showData() {
		super.showData();
		// Requests with pageNo and isrefrash as they stand, without resetting them.
		getData();
	}

	private void getData() {
		// Sends nothing when the user is not logged in. sign is Utils.Md5 over NetUrl.circleApp,
		// "UserAttent" and NetUrl.qiyunapi joined in that order, and page and pagesize come from
		// the paging fields.
		if (MainApplication.instance.isLogin) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("app", NetUrl.circleApp);
			params.addBodyParameter("class", "UserAttent");
			params.addBodyParameter("sign", Utils.Md5(NetUrl.circleApp
					+ "UserAttent" + NetUrl.qiyunapi));
			params.addBodyParameter("user_id", MainApplication.getInstance()
					.getUser_2().getUser_id());
			params.addBodyParameter("pagesize", pageSize + "");
			params.addBodyParameter("page", pageNo + "");
			// Code 7001 selects the list branch in onSuccess and the page rollback in onFailure.
			// The view is null because that branch reads no row.
			httpPost(7001, NetUrl.BASE_URL, params, true, null);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.checkmore_user:
			// 跳到查看更多
			startActivity(SeeMorePeopleActivity.class);
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	// listview条目的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifts the ListView position down by one to index circledetailarrayList, which assumes
		// one non-data row sits before the first article.
		listener.jumpCircleTextActivity(view, position - 1);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View v) {
		LogUtil.e("sujd", result);
		// Restores the bean tagged on the clicked row by pointPraise or collection. The branches
		// below then update the row that made this request, even if another tap reassigned
		// circleDetaileBean meanwhile; 7001 and 7006 pass no view and leave the field as it is.
		if (v != null && v.getTag(R.id.isornot_point) instanceof CircleDetaileBean) circleDetaileBean = (CircleDetaileBean) v.getTag(R.id.isornot_point);
		switch (requestCode) {
		case 7001:
			if (resultBean.getStatus() == 0) {
				// 数据正常
				ArticleBean articleBean = JSON.parseObject(resultBean.getData()
						.toString(), ArticleBean.class);
				// 判断是否有关注的人
				int articlesize = articleBean.getList().size();
				// An empty first page shows the empty panel. An empty later page falls to the else
				// branch instead: it keeps the list visible, turns canLoadMore off and appends
				// nothing.
				if (articlesize < 1 && isrefrash) {
					//没有关注人
					ll_listview.setVisibility(View.GONE);
					ll_no_focus.setVisibility(View.VISIBLE);
				} else {
					// With pageSize 10, 10 rows set canLoadMore so the next scroll fetches another
					// page, while 7 rows clear it and the end of the list only shows a toast.
					ll_listview.setVisibility(View.VISIBLE);
					ll_no_focus.setVisibility(View.GONE);
					//判断是否还能加载更多数据
					if (articlesize == pageSize) {
						// 还能加载更多数据
						canLoadMore = true;
					} else {
						// 不能再加载更多数据
						canLoadMore = false;
					}
					// 对是否刷新和加载更多进行判断
					if (isrefrash) {
						// Refresh replaces the contents of the same list, hands it to the adapter
						// again and redraws. Load-more below only appends and redraws, because the
						// adapter already holds this list.
						circledetailarrayList.clear();
						circledetailarrayList.addAll(articleBean.getList());
						focusonFragmentAdapter
								.setArrayList(circledetailarrayList);
						focusonFragmentAdapter.notifyDataSetChanged();
					} else {
						circledetailarrayList.addAll(articleBean.getList());
						focusonFragmentAdapter.notifyDataSetChanged();
					}
				}

			} else {
				showToast(resultBean.getMsg());
			}
			// Completes the pull-to-refresh indicator for both success and error status.
			focusonListview.onRefreshComplete();
			break;
		// Like succeeded: the count from the bean goes up by one ("4" becomes 5). The icon follows
		// the bean's isPraise before the update: "1" gets R.mipmap.xin, and anything else gets
		// R.drawable.my_like plus the "已点赞" label that pointPraise reads on the next tap. The bean
		// then stores the new count and isPraise "1".
		case 7002:
			if (resultBean.getStatus() == 0) {
				// 点赞成功
				TextView textView = (TextView) v.findViewById(R.id.pointparse);
				TextView isornot_point = (TextView) v
						.findViewById(R.id.isornot_point);
				ImageView imageView = (ImageView) v
						.findViewById(R.id.pointparse_imageview);
				// 点赞++
				int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) + 1;
				textView.setText(num + "");
				if (circleDetaileBean.getIsPraise().equals("1")) {
					imageView.setBackgroundResource(R.mipmap.xin);
				} else {
					imageView.setBackgroundResource(R.drawable.my_like);
					isornot_point.setText("已点赞");
				}
				// 设置bean的值
				circleDetaileBean.setPraiseNum(num + "");
				circleDetaileBean.setIsPraise("1");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		// Collect succeeded: the label is chosen from the bean's isCollection before the update,
		// the star icon is set and the bean is marked "1". collection reads that label on the next
		// tap.
		case 7003:
			if (resultBean.getStatus() == 0) {
				// 收藏成功
				TextView textView = (TextView) v.findViewById(R.id.collection);
				if (circleDetaileBean.getIsCollection().equals("1")) {
					textView.setText("收藏");
				} else {
					textView.setText("已收藏");
				}
				// 修改图标
				ImageView imageView = (ImageView) v
						.findViewById(R.id.collection_imageview);
				imageView.setBackgroundResource(R.drawable.collect_star);
				circleDetaileBean.setIsCollection("1");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		// Uncollect succeeded: mirror of 7003, setting the R.mipmap.xing icon and marking the bean
		// "0".
		case 7004:
			if (resultBean.getStatus() == 0) {
				// 取消收藏成功
				TextView textView = (TextView) v.findViewById(R.id.collection);
				if (circleDetaileBean.getIsCollection().equals("0")) {
					textView.setText("已收藏");
				} else {
					textView.setText("收藏");
				}
				ImageView imageView = (ImageView) v
						.findViewById(R.id.collection_imageview);
				imageView.setBackgroundResource(R.mipmap.xing);
				circleDetaileBean.setIsCollection("0");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		// Unlike succeeded: the count drops by one ("5" becomes 4). The label returns to "点赞"
		// unless the bean's prior isPraise was "0", and the bean then stores isPraise "0" and the
		// new count.
		case 7005:
			if (resultBean.getStatus() == 0) {
				// 取消点赞
				TextView textView = (TextView) v.findViewById(R.id.pointparse);
				TextView isornot_point = (TextView) v
						.findViewById(R.id.isornot_point);
				ImageView imageView = (ImageView) v
						.findViewById(R.id.pointparse_imageview);
				// 点赞--
				int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) - 1;
				textView.setText(num + "");
				if (circleDetaileBean.getIsPraise().equals("0")) {
					imageView.setBackgroundResource(R.drawable.my_like);
					isornot_point.setText("已点赞");
				} else {
					imageView.setBackgroundResource(R.mipmap.xin);
					isornot_point.setText("点赞");
				}
				circleDetaileBean.setIsPraise("0");
				circleDetaileBean.setPraiseNum(num + "");
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		// Delete succeeded: the whole list is reloaded from page 1 rather than removing the row
		// locally.
		case 7006:
			if (resultBean.getStatus() == 0) {
				// 删除成功
				isrefrash = true;
				pageNo = 1;
				getData();
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode) {
		if (requestCode == 7001) {
			// A failed load-more undoes its page increment, so pageNo 3 falls back to 2 and the
			// next scroll asks for 3 again. A failed refresh stays on page 1.
			if (!isrefrash && pageNo > 1) {
				pageNo = pageNo - 1;
			}
			if (focusonListview != null) { // unbound once the view is gone
				focusonListview.onRefreshComplete();
			}
		}

	}

	// 对用户的行为进行回调
	FocusonFragmentAdapter.OnItemActionListener listener = new FocusonFragmentAdapter.OnItemActionListener() {

		// Needs no login. Passes article_id as circle_id and publisher_id as viewer_id for the row
		// at that position.
		@Override
		public void jumpCircleTextActivity(View v, int position) {
			// 跳转到文章详情
			Intent intent = new Intent(getActivity(), CircleTextActivity.class);
			intent.putExtra("circle_id",
					circledetailarrayList.get(position).getArticle_id());
			intent.putExtra("viewer_id",
					circledetailarrayList.get(position).getPublisher_id());
			startActivity(intent);
		}

		// Opens the publisher's page by publisher_id. Logged-out users go to LoginActivity
		// instead, the same gate used by pointPraise, saySay and collection.
		@Override
		public void goUserNameActivity(View v, int position) {
			// 跳转到用户的圈子页面
			if (!MainApplication.getInstance().isLogin) {
				startActivity(LoginActivity.class);
				return;
			}
			Intent intent = new Intent(getActivity(),
					CircleUserMessageActivity.class);
			intent.putExtra("viewer_id", circledetailarrayList.get(position)
					.getPublisher_id());
			startActivity(intent);
		}

		@Override
		public void pointPraise(View v, int position) {
			if (!MainApplication.getInstance().isLogin) {
				startActivity(LoginActivity.class);
				return;
			}
			//点赞
			circleDetaileBean = circledetailarrayList.get(position);
			// Tagging the clicked view with its bean lets onSuccess recover that bean when the
			// response arrives.
			v.setTag(R.id.isornot_point, circleDetaileBean);
			TextView isornot_point = (TextView) v
					.findViewById(R.id.isornot_point);
			// The row's label, not the bean, picks the request: "点赞" sends Interact as 7002, "已点赞"
			// sends Cancel as 7005, and any other text sends nothing. Both use type "1" and carry
			// the clicked view.
			if (isornot_point.getText().toString().equals("点赞")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Interact");
				params.addBodyParameter("sign", Utils.Md5("ArticleInteract"
						+ NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication
						.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id",
						circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id",
						circleDetaileBean.getPublisher_id());
				params.addBodyParameter("type", "1");
				httpPost(7002, NetUrl.BASE_URL, params, true, v);
			} else if (isornot_point.getText().toString().equals("已点赞")) {
				// 取消点赞
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Cancel");
				params.addBodyParameter("sign", Utils.Md5("ArticleCancel"
						+ NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication
						.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id",
						circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id",
						circleDetaileBean.getPublisher_id());
				params.addBodyParameter("type", "1");
				httpPost(7005, NetUrl.BASE_URL, params, true, v);
			}

		}

		// Same destination and extras as jumpCircleTextActivity, but only for logged-in users.
		@Override
		public void saySay(View v, int position) {
			if (!MainApplication.getInstance().isLogin) {
				startActivity(LoginActivity.class);
				return;
			}
			//跳到详情聊一聊
			Intent intent = new Intent(getActivity(), CircleTextActivity.class);
			intent.putExtra("circle_id", circledetailarrayList.get(position)
					.getArticle_id());
			intent.putExtra("viewer_id", circledetailarrayList.get(position)
					.getPublisher_id());
			startActivity(intent);
		}

		@Override
		public void share(View v, int position) {
			// 分享
			
		    CircleDetaileBean circleDetaileBean=circledetailarrayList.get(position);
			// Passes the whole bean as an extra, which putExtra accepts only for Serializable or
			// Parcelable types. No login check is made here.
			Intent intent = new Intent(getActivity(),ForWordMessageActivity.class);
            intent.putExtra("circleDetaileBean", circleDetaileBean);
            intent.putExtra("circle_id", circledetailarrayList.get(position)
					.getArticle_id());
			startActivity(intent);

		}

		@Override
		public void collection(View v, int position) {
			// 收藏或不收藏
			if (!MainApplication.getInstance().isLogin) {
				startActivity(LoginActivity.class);
				return;
			}
			circleDetaileBean = circledetailarrayList.get(position);
			v.setTag(R.id.isornot_point, circleDetaileBean);
			TextView iscollection = (TextView) v
					.findViewById(R.id.collection);
			// Same pattern as pointPraise with type "2": "收藏" sends Interact as 7003 and "已收藏"
			// sends Cancel as 7004.
			if (iscollection.getText().toString().equals("收藏")) {
				// 收藏
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Interact");
				params.addBodyParameter("sign", Utils.Md5("ArticleInteract"
						+ NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication
						.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id",
						circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id",
						circleDetaileBean.getPublisher_id());
				params.addBodyParameter("type", "2");
				httpPost(7003, NetUrl.BASE_URL, params, true, v);
			} else if (iscollection.getText().toString().equals("已收藏")) {
				// 取消收藏
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Cancel");
				params.addBodyParameter("sign", Utils.Md5("ArticleCancel"
						+ NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication
						.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id",
						circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id",
						circleDetaileBean.getPublisher_id());
				params.addBodyParameter("type", "2");
				httpPost(7004, NetUrl.BASE_URL, params, true, v);
			}

		}

		@Override
		public void delete(View v, int position) {
			// 删除动态
			CircleDetaileBean circleDetaileBean=circledetailarrayList.get(position);
			RequestParams params = new RequestParams();
			params.addBodyParameter("app", "User");
			params.addBodyParameter("class", "CancelDynamic");
			params.addBodyParameter("sign", Utils.Md5("UserCancelDynamic"
					+ NetUrl.qiyunapi));
			// Identifies the entry by the bean's id rather than article_id. No view is sent, since
			// success reloads the whole list.
			params.addBodyParameter("id", circleDetaileBean.getId());
			params.addBodyParameter("user_id", MainApplication
					.getInstance().getUser_2().getUser_id());
			params.addBodyParameter("type", "1");
			httpPost(7006, NetUrl.BASE_URL, params, true, null);
		}
	};
}
