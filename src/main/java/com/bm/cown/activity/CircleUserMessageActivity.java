/*
 * Shows another user's profile page: a header with avatar, nickname, level, signature and counts
 * sits above a pull-to-refresh list of that user's posts, and both are filled from the request
 * with code 7001. getData builds that paged request from viewer_id, pageNo and pageSize. onSuccess
 * switches on the request code, and the paging fields decide whether a response replaces or
 * extends circledetailarrayList. Follow and unfollow are chosen by the title bar's right text and
 * reload page 1 on success. Like and collect actions on items send the item view with the request,
 * and onSuccess reads the tapped bean back from that view's tag.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.FocusonFragmentAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.OtherUserDetailBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.MenuView;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleUserMessageActivity extends BaseActivity {
	@Bind(R.id.toptitle)
	TopTitleView toptitle;
	@Bind(R.id.listview)
	PullToRefreshListView listview;
	@Bind(R.id.chat_room)
	TextView chatRoom;
	private CircleImageView userhead;
	private TextView neckname;
	LinearLayout llUsermessage;
	private TextView fansNum, focusNum, circleNum;
	private FocusonFragmentAdapter focusonFragmentAdapter;
	/**
	 * Backing list for the adapter: cleared and refilled when page 1 loads, appended to on later
	 * pages, and indexed by position in the item listener.
	 */
	private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<CircleDetaileBean>();
	private Intent intent;
	/**
	 * Id of the profile owner, from the "viewer_id" extra; it is sent as user_id in the profile,
	 * follow and fans requests, while the request field named viewer_id carries the logged-in
	 * user.
	 */
	private String viewer_id;
	/**
	 * 1-based page for getData; raised by the last-item listener and lowered again in onFailure
	 * when a load-more fails.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * True when the next 7001 response should replace the list (page 1), false when it should be
	 * appended.
	 */
	private boolean isrefrash = true;
	/**
	 * Becomes true only when the last page came back full, so a short page ends paging; it is
	 * cleared while a load-more is in flight.
	 */
	private boolean canLoadMore = false;

	/**
	 * Bean of the item targeted by the latest like or collect action; set in the listener and
	 * again in onSuccess from the view's tag.
	 */
	private CircleDetaileBean circleDetaileBean;
	/**
	 * Last parsed profile; stays null until the first successful 7001 response.
	 */
	private OtherUserDetailBean otherUserDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		toptitle.setCenterText("");
		toptitle.setOnTitleClickListener(this);
		toptitle.setRightText("关注");
		toptitle.setRightTextColor(getResources().getColor(R.color.black));
		toptitle.setRightTextBackimage(R.mipmap.dingyue);

		// The header is added to the inner ListView, so it scrolls away with the posts; onScroll
		// uses the first visible position to tell when it has left the screen.
		View view = LayoutInflater.from(this).inflate(
				R.layout.header_circel_person_msg, null);
		circleNum = (TextView) view.findViewById(R.id.circle_num);
		focusNum = (TextView) view.findViewById(R.id.focus_num);
		focusNum.setOnClickListener(this);
		fansNum = (TextView) view.findViewById(R.id.fans_num);
		fansNum.setOnClickListener(this);
		neckname = (TextView) view.findViewById(R.id.neckname);
		userhead = (CircleImageView) view.findViewById(R.id.userhead);
		llUsermessage = (LinearLayout) view.findViewById(R.id.ll_usermessage);
		llUsermessage.setOnClickListener(this);
		final ListView listView=listview.getRefreshableView();
		listView.addHeaderView(view);

		mMenuView = new MenuView(this);

		// 滚过头部后显示浮动面板，回到顶部时隐藏
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Past the header, the floating panel shows the post count ("0" when empty),
				// placed at the title bar height minus 30; showing keeps show and dismiss from
				// repeating on every scroll callback.
				if (firstVisibleItem > 1) {
					if (!showing) {
						mMenuView.show(listView, TextUtils
										.isEmpty(otherUserDetailBean.getArticle()
												.getNum()) ? "0"
										: otherUserDetailBean.getArticle()
										.getNum(),
								toptitle.getHeight() - 30);
						showing = true;
					}
				} else {
					if (showing) {
						mMenuView.dismiss();
						showing = false;
					}
				}
			}

		});

		// Placeholder name and zero counts, shown until a 7001 success overwrites them with
		// profile data.
		neckname.setText(Html
				.fromHtml("<font color=\"#28a08a\">demo_user</font> | Lv1<br><br><font size=23 color=\"#595757\">一句话感言介绍自己</font>"));

		fansNum.setText(Html.fromHtml("粉丝"
				+ "<font color=\"#da6317\">0</font>"));
		focusNum.setText(Html.fromHtml("关注"
				+ "<font color=\"#da6317\">0</font>"));

		// The adapter starts empty; onSuccess hands it circledetailarrayList, and listener
		// receives its per-item actions.
		focusonFragmentAdapter = new FocusonFragmentAdapter(getContext(), "订阅");
		listview.setAdapter(focusonFragmentAdapter);
		focusonFragmentAdapter.setOnItemActionListener(listener);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.circle_personmessage);
		// Binding here fills toptitle, listview and chatRoom, which the rest of this method and
		// initView rely on.
		ButterKnife.bind(this);
		intent = this.getIntent();
		if (intent != null) {
			viewer_id = intent.getStringExtra("viewer_id");
			// On the logged-in user's own profile the follow button and chat entry are hidden.
			if (viewer_id.equals(MainApplication.getInstance().getUser_2()
					.getUser_id())) {
				toptitle.setRightVisible(View.GONE);
				chatRoom.setVisibility(View.GONE);
			}
		}

		// 获取圈子列表

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts from page 1 and replaces the list.
				isrefrash=true;
				pageNo = 1;
				getData();
			}
		});

		listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// canLoadMore is cleared before the request, so last-item callbacks during the
				// load show a toast instead of requesting again; the response sets the flag anew.
				if (canLoadMore) {
					isrefrash=false;
					canLoadMore=false;
					pageNo++;
					getData();
				} else {
					Tools.showToase(CircleUserMessageActivity.this);
				}
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads page 1, so counts and follow state are fetched again when the user
		// returns to this screen.
		isrefrash = true;
		pageNo = 1;
		getData();
	}

	@Override
	protected void onDestroy() {
		// The floating panel is dismissed before the activity goes away, then the reference is
		// dropped.
		if (mMenuView != null && showing) {
			mMenuView.dismiss();
			showing = false;
		}
		mMenuView = null;
		super.onDestroy();
	}

	/**
	 * 浮动面板
	 */
	private MenuView mMenuView;
	/**
	 * Whether mMenuView is currently shown; updated with every show and dismiss call.
	 */
	private boolean showing = false;


	/**
	 * Posts the profile-and-posts request as code 7001. The sign is the MD5 of the app and class
	 * names joined with NetUrl.qiyunapi, the same scheme the follow, like and collect requests
	 * use. No view is passed, so this request's onSuccess call gets a null v.
	 */
	private void getData(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("app", "User");
		params.addBodyParameter("class", "ViewUser");
		params.addBodyParameter("sign",Utils.Md5("UserViewUser" + NetUrl.qiyunapi));
		params.addBodyParameter("user_id", viewer_id);
		params.addBodyParameter("viewer_id", MainApplication.getInstance().getUser_2().getUser_id());
		params.addBodyParameter("pagesize",pageSize+"");
		params.addBodyParameter("page", pageNo+"");
		httpPost(7001, NetUrl.BASE_URL, params, true, null);
	}
	@Override
	public void onRightClick() {
		super.onRightClick();
		// The current right text picks the action: the followed text sends an unfollow (7006), the
		// follow text sends a follow (7007), and any other text does nothing. Both send user_id as
		// the profile owner and fans_id as the logged-in user.
		if (toptitle.getRightTxtstr().equals("已关注")) {
			//取消关注
			RequestParams params = new RequestParams();
			params.addBodyParameter("app", "User");
			params.addBodyParameter("class", "CancelAttention");
			params.addBodyParameter("sign",Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
			params.addBodyParameter("user_id", viewer_id);
			params.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
			httpPost(7006, NetUrl.BASE_URL, params, true, null);
		} else if (toptitle.getRightTxtstr().equals("关注")) {
			//关注
			RequestParams params = new RequestParams();
			params.addBodyParameter("app", "User");
			params.addBodyParameter("class", "Attention");
			params.addBodyParameter("sign",Utils.Md5("UserAttention" + NetUrl.qiyunapi));
			params.addBodyParameter("user_id", viewer_id);
			params.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
			httpPost(7007, NetUrl.BASE_URL, params, true, null);
		}

	}

	/**
	 * 网络请求成功后的响应
	 *
	 * @param requestCode
	 * @param resultBean
	 * @param result
	 * @param v
	 */
	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
							 String result, View v) {
		// Like and collect requests pass the tapped item view, whose tag under R.id.isornot_point
		// holds that item's bean; restoring it here means the bean updated below is the one the
		// request was sent for, even if another item was tapped meanwhile.
		LogUtil.e("sujd", result);
		if (v != null && v.getTag(R.id.isornot_point) instanceof CircleDetaileBean) circleDetaileBean = (CircleDetaileBean) v.getTag(R.id.isornot_point);
		switch (requestCode) {
			case 7001:
				if (resultBean.getStatus() == 0) {
					// isAttention of 1 sets the followed text; onRightClick later reads this text
					// to choose follow or unfollow.
					otherUserDetailBean=JSON.parseObject(resultBean.getData().toString(), OtherUserDetailBean.class);
					if (otherUserDetailBean.getIsAttention() == 1) {
						toptitle.setRightText("已关注");
					} else {
						toptitle.setRightText("关注");
					}
					toptitle.setCenterText(otherUserDetailBean.getNick_name()
							+ "的主页");
					// A photo value containing http: or https: is loaded as is; any other value
					// gets NetUrl.IMAGE_URL in front of it.
					if (otherUserDetailBean.getPhoto().contains(
							"http:") || otherUserDetailBean.getPhoto().contains("https:")) {
						HttpImage.loadImage(otherUserDetailBean.getPhoto(), userhead, getResources().getDrawable(R.drawable.perfect_person));
					} else {
						HttpImage.loadImage(
								NetUrl.IMAGE_URL + otherUserDetailBean.getPhoto(), userhead, getResources().getDrawable(R.drawable.perfect_person));
					}
					neckname.setText(Html
							.fromHtml("<font color=\"#28a08a\">"
									+ otherUserDetailBean.getNick_name()
									+ "</font>| "
									+ otherUserDetailBean.getLevel()
									+ "<br><br><font size=23 color=\"#595757\">"
									+ otherUserDetailBean.getAutograph()
									+ "</font>"));
					fansNum.setText(Html.fromHtml("粉丝"
							+ "<font color=\"#da6317\">"
							+ otherUserDetailBean.getFansNum()
							+ "</font>"));
					focusNum.setText(Html.fromHtml("关注"
							+ "<font color=\"#da6317\">"
							+ otherUserDetailBean.getAttentionNum()
							+ "</font>"));
					circleNum.setText("圈子（" + otherUserDetailBean.getArticle()
							.getNum() + "）");
					int articlesize=otherUserDetailBean.getArticle().getList().size();
					// A full page, e.g. 10 items with pageSize 10, enables load-more; 7 items
					// means no further page is expected.
					if(articlesize==pageSize){
						canLoadMore=true;
					}else{
						canLoadMore=false;
					}
					// A refresh replaces the list contents and hands the list to the adapter
					// again; a load-more appends to circledetailarrayList and only notifies the
					// adapter.
					if(isrefrash){
						circledetailarrayList.clear();
						circledetailarrayList.addAll(otherUserDetailBean
								.getArticle().getList());
						focusonFragmentAdapter.setArrayList(circledetailarrayList);
						focusonFragmentAdapter.notifyDataSetChanged();
					}else{
						circledetailarrayList.addAll(otherUserDetailBean
								.getArticle().getList());
						focusonFragmentAdapter.notifyDataSetChanged();
					}

				} else {
					showToast(resultBean.getMsg());
				}
				// Ends the pull-to-refresh spinner whether the status was success or error.
				listview.onRefreshComplete();
				break;
			case 7002:
				if (resultBean.getStatus() == 0) {
					TextView textView = (TextView) v.findViewById(R.id.pointparse);//获取点赞数控件
					TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);//获取点赞状态文本控件
					ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);//获取点赞icon按钮
					// The new count is parsed from the bean's praiseNum string plus one, e.g. "4"
					// gives 5; the view and the bean are both updated.
					int num = Integer.parseInt(circleDetaileBean.getPraiseNum())+1;
					textView.setText(num + "");//设置点赞数
					if (circleDetaileBean.getIsPraise().equals("1")) {//先前已点赞，再加一次赞
						imageView.setBackgroundResource(R.mipmap.xin);//设置点赞的icon

					} else {//否则未点赞状态
						imageView.setBackgroundResource(R.drawable.my_like);//设置红心
						isornot_point.setText("已点赞");

					}
					circleDetaileBean.setPraiseNum(num + "");//更新用来属性值
					circleDetaileBean.setIsPraise("1");
				} else {
					showToast(resultBean.getMsg());
				}
				break;
			case 7003:
				//收藏

				if (resultBean.getStatus() == 0) {
					// The collect label and star icon change, and isCollection becomes "1"; the
					// label is what the collection listener reads on the next tap.
					TextView textView = (TextView) v.findViewById(R.id.collection);//获取收藏文本textview
					if (circleDetaileBean.getIsCollection().equals("1")) {//先前已收藏，再加一次收藏

						textView.setText("收藏");

					} else {//否则未收藏状态
						textView.setText("已收藏");

					}
					//设置收藏icon的背景颜色显示为红色
					ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);

					imageView.setBackgroundResource(R.drawable.collect_star);
					circleDetaileBean.setIsCollection("1");//更新用来属性值
				} else {
					showToast(resultBean.getMsg());
				}
				break;
			case 7004:
				//取消收藏

				if (resultBean.getStatus() == 0) {
					// Cancelling a collect resets the star icon and sets isCollection to "0".
					TextView textView = (TextView) v.findViewById(R.id.collection);//获取收藏文本textview
					if (circleDetaileBean.getIsCollection().equals("0")) {//先前未收藏
						textView.setText("已收藏");
					} else {//否则已收藏状态
						textView.setText("收藏");
					}
					//恢复未收藏的icon
					ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);

					imageView.setBackgroundResource(R.mipmap.xing);
					circleDetaileBean.setIsCollection("0");//更新用来属性值
				} else {
					showToast(resultBean.getMsg());
				}
				break;
			case 7005:
				//取消点赞
				if (resultBean.getStatus() == 0) {
					TextView textView = (TextView) v.findViewById(R.id.pointparse);//获取点赞数控件
					TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);//获取点赞状态文本控件
					ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);//获取icon按钮
					// Cancelling a like lowers the count by one, e.g. "5" gives 4, and sets
					// isPraise to "0".
					int num = Integer.parseInt(circleDetaileBean.getPraiseNum())-1;
					textView.setText(num + "");//设置点赞数
					if (circleDetaileBean.getIsPraise().equals("0")) {//先前未点赞
						imageView.setBackgroundResource(R.drawable.my_like);//设置红心
						isornot_point.setText("已点赞");
					} else {//否则点赞状态
						imageView.setBackgroundResource(R.mipmap.xin);

						isornot_point.setText("点赞");
					}
					circleDetaileBean.setIsPraise("0");//更新isPraise
					circleDetaileBean.setPraiseNum(num + "");//更新praiseNum

				} else {
					showToast(resultBean.getMsg());
				}
				break;
			case 7006:
				if (resultBean.getStatus() == 0) {
					// The title text switches at once and page 1 is reloaded, which also brings in
					// the updated fan count.
					toptitle.setRightText("关注");

					isrefrash = true;
					pageNo = 1;
					getData();
				} else {
					showToast("取消关注失败");
				}
				break;
			case 7007:
				if (resultBean.getStatus() == 0) {
					toptitle.setRightText("已关注");

					isrefrash = true;
					pageNo = 1;
					getData();
				} else {
					showToast("关注失败");
				}
				break;
		}
	}

	/**
	 * 网络请求失败后的响应
	 */
	@Override
	protected void onFailure(int requestCode) {
		// A failed load-more steps pageNo back, e.g. from 3 to 2, and sets canLoadMore again, so
		// the next last-item callback asks for the same page.
		if (requestCode == 7001 && !isrefrash && pageNo > 1) {
			pageNo--;
			canLoadMore = true;
		}
		// Only the profile request (7001) shows a toast here; the other codes just end the refresh
		// spinner.
		if (requestCode == 7001) {
			showToast("网络请求失败");
		}
		if (listview != null) { // unbound once the screen is gone
			listview.onRefreshComplete();
		}

	}

	@OnClick(R.id.chat_room)
	void chatRoom(View v) {
		// The chat title and receiver id come from the loaded profile, so taps before the first
		// 7001 success are ignored.
		if (otherUserDetailBean == null) {
			return;
		}
		Intent intent = new Intent(this,TalkingRoomActivity.class);
		intent.putExtra("title",otherUserDetailBean.getNick_name());
		intent.putExtra("receiver_id",otherUserDetailBean.getUser_id()+"");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Header clicks: the user block opens a detail screen with the loaded profile bean, while
		// the fan and follow counts open the same list screen, told apart by the title extra.
		switch (v.getId()) {
			case R.id.ll_usermessage:
				Intent intent = new Intent(this,
						OtherPersonMessageActivity.class);
				intent.putExtra("viewer_id", viewer_id);
				Bundle bundle = new Bundle();
				bundle.putSerializable("otherUserDetailBean", otherUserDetailBean);
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			case R.id.fans_num:
				Intent intent_fans = new Intent(this,
						OtherFansOrAttentionActivity.class);
				intent_fans.putExtra("title", "粉丝");
				intent_fans.putExtra("user_id", viewer_id);
				startActivity(intent_fans);
				break;
			case R.id.focus_num:
				Intent intent_focus = new Intent(this,
						OtherFansOrAttentionActivity.class);
				intent_focus.putExtra("title", "关注");
				intent_focus.putExtra("user_id", viewer_id);
				startActivity(intent_focus);
				break;
		}

	}

	//动态的item操作接口
	FocusonFragmentAdapter.OnItemActionListener listener = new FocusonFragmentAdapter.OnItemActionListener() {

		// Adapter callbacks for item actions; each uses position as an index into
		// circledetailarrayList.
		@Override
		public void jumpCircleTextActivity(View view, int position) {
			Intent intent = new Intent(CircleUserMessageActivity.this,
					CircleTextActivity.class);
			intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
			startActivity(intent);
		}

		@Override
		public void goUserNameActivity(View view, int position) {


		}

		//点赞
		@Override
		public void pointPraise(View view, int position) {
			circleDetaileBean = circledetailarrayList
					.get(position);
			// Storing the bean on the item view's tag lets onSuccess find it again when the
			// response for this view arrives.
			view.setTag(R.id.isornot_point, circleDetaileBean);


			//用户点击点赞
			final TextView isornot_point = (TextView) view.findViewById(R.id.isornot_point);
			// The status text, not the bean, decides between like (7002) and cancel (7005); both
			// send type "1" and differ only in class Interact or Cancel.
			if (isornot_point.getText().toString().equals("点赞")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Interact");
				params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());//用户id
				params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());//文章id
				params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());//发布者id
				params.addBodyParameter("type", "1");//点赞type类型是1
				httpPost(7002, NetUrl.BASE_URL, params, true, view);
			} else if (isornot_point.getText().toString().equals("已点赞")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Cancel");
				params.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());//用户id
				params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());//文章id
				params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());//发布者id
				params.addBodyParameter("type", "1");//点赞type类型是1
				httpPost(7005, NetUrl.BASE_URL, params, true, view);


			}


		}

		//对文字内容进行回复
		@Override
		public void saySay(View view, int position) {
			// Replying opens the same detail screen as tapping the item, keyed by the article id.
			Intent intent = new Intent(CircleUserMessageActivity.this,
					CircleTextActivity.class);
			intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
			startActivity(intent);
		}

		//分享功能
		@Override
		public void share(View view, int position) {
			// Passes the whole bean, cast to Serializable, together with its article id.
			Intent intent = new Intent(CircleUserMessageActivity.this,
					ForWordMessageActivity.class);
			intent.putExtra("circleDetaileBean",
					(Serializable) circledetailarrayList.get(position));

			intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
			startActivity(intent);
		}


		//收藏功能
		@Override
		public void collection(View view, int position) {
			circleDetaileBean = circledetailarrayList
					.get(position);
			// The same tag hand-off as pointPraise; here the label picks collect (7003) or cancel
			// (7004), both with type "2".
			view.setTag(R.id.isornot_point, circleDetaileBean);

			//根据已收藏和收藏判定用户是否发出收藏请求
			TextView iscollection = (TextView) view.findViewById(R.id.collection);//获取收藏文本控件
			if (iscollection.getText().toString().equals("收藏")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Interact");
				params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
				params.addBodyParameter("type", "2");//收藏的type类型是2
				httpPost(7003, NetUrl.BASE_URL, params, true, view);
			} else if (iscollection.getText().toString().equals("已收藏")) {
				//收藏的type类型是2
				RequestParams params = new RequestParams();
				params.addBodyParameter("app", "Article");
				params.addBodyParameter("class", "Cancel");
				params.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
				params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
				params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
				params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
				params.addBodyParameter("type", "2");
				httpPost(7004, NetUrl.BASE_URL, params, true, view);


			}
		}

		@Override
		public void delete(View view, int position) {
		}
	};
}
