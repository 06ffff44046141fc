/*
 * Drives the operations screen's top bar and the left-side personal menu. The menu button opens
 * MainActivity's left drawer when the user is logged in, and otherwise starts the login screen.
 * While the drawer slides, a listener scales, fades and shifts the drawer, its content and
 * main_ll. setUpMenu builds a ResideMenu with a user-info header, five items and a settings
 * footer, and when logged in it posts request 102, whose reply fills userInfo, the message counts
 * and the header views. Request 110 signs the user in, and a single onClick routes button and item
 * clicks by view identity.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ResideMenu.ResideMenu;
import com.bm.cown.ResideMenu.ResideMenuInfo;
import com.bm.cown.ResideMenu.ResideMenuItem;
import com.bm.cown.ResideMenu.ResideMenuSetting;
import com.bm.cown.activity.EditPersonMessageActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.activity.MyActiveActivity;
import com.bm.cown.activity.MyCollectActivity;
import com.bm.cown.activity.MyMessageActivity;
import com.bm.cown.activity.PersonListActivity;
import com.bm.cown.activity.SettingActivity;
import com.bm.cown.activity.UsedToolsActivity;
import com.bm.cown.activity.VipAuthActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.NewsNum;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Utils;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationsFragment extends BaseFragment {
	@Bind(R.id.ib_oper_slidingmenu)
	ImageButton ivOperSlidingmenu;
	@Bind(R.id.ib_pravite_letter)
	ImageButton ivPraviteLetter;
	private MainActivity mainActivity;
	private ResideMenu resideMenu;
	private ResideMenuItem item1;
	private ResideMenuItem item2;
	private ResideMenuItem item3;
	private ResideMenuItem item4;
	private ResideMenuItem item5;
	private ResideMenuInfo resideMenuInfo;
	private ResideMenuSetting resideMenuSetting;
	private UserInfo userInfo;

	/**
	 * Unread-count state comes from the NewsNum object of the 102 reply. sysMsgNum stays a string
	 * and is not part of totalMsgNum, which sums only the other three.
	 */
	private String sysMsgNum;
	private int msgNum;
	private int reviewNum;
	private int praiseNum;
	private int totalMsgNum;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_operations, container, false);
		// Binding must run before the listeners below, because it is what fills the two buttons
		// from the inflated view.
		ButterKnife.bind(this, view);
		ivOperSlidingmenu.setOnClickListener(this);
		ivPraviteLetter.setOnClickListener(this);
		// initView reads dl_main and main_ll from this activity, so the cast must come first; a
		// host that is not a MainActivity throws ClassCastException.
		mainActivity = (MainActivity) getActivity();
		initView();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// A scrim color of zero keeps the content from being dimmed, so the scale and translation
		// below are the only visual change while the drawer opens.
		mainActivity.dl_main.setScrimColor(0);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mainActivity.dl_main,
				R.mipmap.ic_launcher, R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		mainActivity.dl_main.setDrawerListener(toggle);
		mainActivity.dl_main.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {

			}

			// Every factor is linear in slideOffset, which runs from 0 (closed) to 1 (open). At
			// 0.5, scale is 0.5 and scale1 is 0.425, giving rightScale 0.95, leftScale 0.85,
			// leftAlpha 0.8, rightBottomScale 0.9, mainRightScale 0.93 and mainbottomScale 0.9775.
			// drawerView must carry a tag, because getTag() is compared without a null check.
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				//获取当前屏幕界面
				View mContent = mainActivity.dl_main.getChildAt(0);
				//获取菜单业，及左侧的view
				View mMenu = drawerView;
				LinearLayout main = mainActivity.main_ll;
				//滑动的程度
				float scale = 1 - slideOffset;
				float scale1 = 0.85f - 0.85f * slideOffset;
				//更新主界面和菜单页面的缩放效果
				float rightScale = 0.9f + 0.1f * scale;
				float leftScale = 1 - 0.3f * scale;
				float leftAlpha = 0.6f + 0.4f * (1 - scale);
				float rightBottomScale = 0.80f + 0.2f * scale;
				float mainRightScale = 0.86f + 0.14f * scale;
				float mainbottomScale = 0.955f + 0.045f * scale;
				//设置左布局的效果
				if(drawerView.getTag().equals("LEFT")){
					//设置菜单缩放效果
					ViewHelper.setScaleX(mMenu, leftScale);
					ViewHelper.setScaleY(mMenu, leftScale);
					//设置透明度的渐变
					ViewHelper.setAlpha(mMenu, leftAlpha);
					//设置左右平移的动画
					ViewHelper.setTranslationX(mContent,
							mMenu.getMeasuredWidth() * (0.85f - scale1));
					//设置主界面页面向右缩放
					ViewHelper.setPivotX(mContent, 0);
					// With the pivot at the left edge and vertical middle, the content shrinks
					// toward its left side while it moves right. Its translation works out to 0.85
					// times the menu width times slideOffset, for example 0.425 of the menu width
					// at half open.
					ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
					// Width and height shrink by different amounts, so at full open the content is
					// scaled to 0.9 wide and 0.8 tall.
					ViewHelper.setScaleX(mContent, rightScale);
					ViewHelper.setScaleY(mContent, rightBottomScale);

					// main_ll gets a milder scale, ending at 0.86 by 0.955, and moves right by up
					// to 80 pixels at full open.
					ViewHelper.setScaleX(main, mainRightScale);
					ViewHelper.setTranslationX(main, slideOffset * 80);
					ViewHelper.setScaleY(main, mainbottomScale);
				}else{
					//设置主界面的平移
					ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth() * slideOffset);
					// A drawer not tagged LEFT only pushes the content left by the menu width
					// times slideOffset; the pivot is set here, but no scale is applied.
					ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
					ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
					mContent.invalidate();
				}
			}


			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer while logged out sends the user to login and closes the
				// drawer again, so a logged-out user does not keep the menu open.
				if (!MainApplication.getInstance().isLogin) {
					startActivity(LoginActivity.class);
					mainActivity.dl_main.closeDrawer(Gravity.LEFT);
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The buttons and menu items share this listener. Because the chain compares references,
		// item clicks only match after setUpMenu has created item1 to item5.
		if (v == ivOperSlidingmenu) {
			if (MainApplication.getInstance().isLogin) {
				mainActivity.dl_main.openDrawer(Gravity.LEFT);
			} else {
				startActivity(LoginActivity.class);
			}
		} else if (v == ivPraviteLetter) {
		} else if (v == item1) {
			startActivity(MyActiveActivity.class);
			// Each item closes the reside menu after starting its screen; resideMenu is set in
			// setUpMenu, the same place the items are created.
			resideMenu.closeMenu();
		} else if (v == item2) {
			Intent intent = new Intent(getContext(),MyMessageActivity.class);
			// The counts are sent as strings. sysMsgNum stays null until a 102 reply arrives, and
			// string concatenation then sends the text "null".
			intent.putExtra("msgNum",msgNum+"");
			intent.putExtra("praiseNum",praiseNum+"");
			intent.putExtra("reviewNum",reviewNum+"");
			intent.putExtra("sysMsgNum",sysMsgNum+"");
			startActivity(intent);
			resideMenu.closeMenu();
		} else if (v == item3) {
			startActivity(MyCollectActivity.class);
			resideMenu.closeMenu();
		} else if (v == item4) {
			startActivity(VipAuthActivity.class);
			resideMenu.closeMenu();
		} else if (v == item5) {
			startActivity(UsedToolsActivity.class);
			resideMenu.closeMenu();
		}
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
		// The request codes match the posts in this class: 102 comes from getUserInfo and 110 from
		// OnSignClick. A status of 0 means success, and any other status shows the server message.
		switch (requestCode) {
			case 102:
				if (resultBean.getStatus() == 0) {
					try {
						// data is turned back into a string and parsed again so the nested
						// user_info, NewsNum and sysMsgNum values can be read. A missing key
						// throws JSONException, which is only printed, so every step after the
						// failing one is skipped.
						JSONObject jo = new JSONObject(resultBean.getData().toString());
						String str_user_info = jo.getString("user_info");
						LogUtil.e("user_info", str_user_info);
						userInfo = JSON.parseObject(str_user_info, UserInfo.class);

						String strNewsNum = jo.getString("NewsNum");
						NewsNum newsNum = JSON.parseObject(strNewsNum, NewsNum.class);
						// Each count must be a numeric string, because parseInt throws
						// NumberFormatException on null or other text, and the JSONException
						// handler does not catch that. With counts 3, 1 and 2, totalMsgNum becomes
						// 6.
						msgNum = Integer.parseInt(newsNum.getMsgNum());
						praiseNum = Integer.parseInt(newsNum.getPraiseNum());
						reviewNum = Integer.parseInt(newsNum.getReviewNum());
						totalMsgNum= msgNum+praiseNum+reviewNum;

						sysMsgNum = jo.getString("sysMsgNum");
						// The photo loads as a bitmap from IMAGE_URL plus the returned path, and
						// perfect_person is shown until it arrives.
						Glide.with(getActivity()).load(NetUrl.IMAGE_URL + userInfo.getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(resideMenuInfo.iv_slidingmenu_photo);
						resideMenuInfo.tv_slide_menu_username.setText(userInfo.getNick_name());
						resideMenuInfo.tv_slidingmenu_score.setText("积分" + userInfo.getScore());
						resideMenuInfo.tv_slidingmenu_level.setText(userInfo.getLevel());
						resideMenuInfo.tv_slidingmenu_fansnum.setText(userInfo.getFansNum());
						resideMenuInfo.tv_slidingmenu_atten_num.setText(userInfo.getAttentionNum());
						// Only the exact string "1" shows the signed-in label; any other value
						// shows the sign-in label.
						if (userInfo.getIsSignIn().equals("1")) {
							resideMenuInfo.btn_slidingmenu_sign.setText("已签到");
						} else {
							resideMenuInfo.btn_slidingmenu_sign.setText("签到");
						}
						resideMenuInfo.iv_slidingmenu_photo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getContext(), EditPersonMessageActivity.class);
								startActivity(intent);
							}
						});
						// An empty or null isVerified is handled like any value other than "1":
						// the pending label is shown and the verified icon is hidden.
						if (!TextUtils.isEmpty(userInfo.getIsVerified())) {
							if (userInfo.getIsVerified().equals("1")) {
								resideMenuInfo.tv_have_verified.setText("示例认证");
								resideMenuInfo.iv_have_verified.setVisibility(View.VISIBLE);
							} else {
								resideMenuInfo.tv_have_verified.setText("认证中");
								resideMenuInfo.iv_have_verified.setVisibility(View.GONE);
							}
						} else {
							resideMenuInfo.tv_have_verified.setText("认证中");
							resideMenuInfo.iv_have_verified.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToast(resultBean.getMsg());
				}
				break;
			case 110:
				if (resultBean.getStatus() == 0) {
					// Both the header button and the cached userInfo are updated so that later
					// reads of isSignIn agree. userInfo is set by an earlier 102 reply.
					resideMenuInfo.setSign();
					userInfo.setIsSignIn("1");
				} else {
					showToast(resultBean.getMsg());
				}
				break;
		}
	}

	@Override
	protected void onFailure(int requestCode) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the two bound buttons when the view is destroyed.
		ButterKnife.unbind(this);
	}

	public void setUpMenu(Context context) {
		// setTitleColor is overridden so that on KITKAT and later the status bar is tinted with
		// the transprent color through SystemStatusManager.
		resideMenu = new ResideMenu(context) {
			@Override
			public void setTitleColor() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					SystemStatusManager tintManager = new SystemStatusManager(OperationsFragment.this.getActivity());
					tintManager.setStatusBarTintColor(getResources().getColor(R.color.transprent));
					tintManager.setStatusBarTintEnabled(true);
				}
			}
		};
		resideMenu.setBackground(R.color.bg_score);
		resideMenu.attachToActivity(getActivity());
		resideMenu.setScaleValue(0.6f);

		// create menu items;
		item1 = new ResideMenuItem(getActivity(), R.drawable.my_dynamic, "我的动态", 1, 0);
		// Only the message item takes a count. It reads totalMsgNum now, before the getUserInfo
		// call at the end of this method is answered, so it holds the total from an earlier 102
		// reply, or 0.
		item2 = new ResideMenuItem(getActivity(), R.drawable.my_msg, "我的消息", 2, totalMsgNum);
		item3 = new ResideMenuItem(getActivity(), R.drawable.my_collection, "我的收藏", 3, 0);
		item4 = new ResideMenuItem(getActivity(), R.drawable.my_auth, "我的认证", 4, 0);
		item5 = new ResideMenuItem(getActivity(), R.drawable.my_common_use_tools, "常用工具", 5, 0);
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		item4.setOnClickListener(this);
		item5.setOnClickListener(this);

		//menu head view
		resideMenuInfo = new ResideMenuInfo(context, userInfo, new OnSignClick(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resideMenu.closeMenu();
				intent = new Intent(getContext(), PersonListActivity.class);
				intent.putExtra("title", "粉丝");
				startActivity(intent);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resideMenu.closeMenu();
				intent = new Intent(getContext(), PersonListActivity.class);
				intent.putExtra("title", "关注");
				startActivity(intent);
			}
		}, new OnPhotoClickListener());

		// The header is added first, then the items in order, then the footer; every item is
		// passed side 0.
		resideMenu.addMenuInfo(resideMenuInfo);
		resideMenu.addMenuItem(item1, 0); // 设置菜单项ui,方向
		resideMenu.addMenuItem(item2, 0);
		resideMenu.addMenuItem(item3, 0);
		resideMenu.addMenuItem(item4, 0);
		resideMenu.addMenuItem(item5, 0);

		//menu bottom view
		resideMenuSetting = new ResideMenuSetting(getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), SettingActivity.class);
				Bundle b = new Bundle();
				// userInfo is read at click time, so a successful 102 reply must come first or
				// this throws NullPointerException.
				LogUtil.e("userHead", userInfo.getPhoto());
				b.putString("userHead", userInfo.getPhoto());
				intent.putExtras(b);
				startActivity(intent);
				resideMenu.closeMenu();
			}
		});

		resideMenu.addMenuSetting(resideMenuSetting);
		// Logged-out users get the menu with an unfilled header, because the info request only
		// goes out while logged in.
		if (MainApplication.getInstance().isLogin) {
			getUserInfo();
		}
	}

	public class OnPhotoClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getContext(), EditPersonMessageActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Posts sign-in request 110 with the same body layout as getUserInfo. The sign field is
	 * Utils.Md5 of app, class and NetUrl.qiyunapi joined, so it does not depend on the user id.
	 */
	public class OnSignClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String user_id = MainApplication.getInstance().getUser_2().getUser_id();
			LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
			RequestParams params = new RequestParams();
			String app = "User";
			String calssName = "SignIn";
			params.addBodyParameter("app", app);
			params.addBodyParameter("class", calssName);
			params.addBodyParameter("user_id", user_id);
			params.addBodyParameter("sign", Utils.Md5(app + calssName + NetUrl.qiyunapi));
			httpPost(110, NetUrl.BASE_URL, params, false, null);
		}
	}

	/**
	 * Posts request 102 for the user center data, which onSuccess handles. getUser_2 must return a
	 * user, so callers check isLogin first.
	 */
	private void getUserInfo() {
		String user_id = MainApplication.getInstance().getUser_2().getUser_id();
		LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
		RequestParams params = new RequestParams();
		String app = "User";
		String calssName = "Center";
		params.addBodyParameter("app", app);
		params.addBodyParameter("class", calssName);
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("sign", Utils.Md5(app + calssName + NetUrl.qiyunapi));
		httpPost(102, NetUrl.BASE_URL, params, true, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes the header each time the fragment is shown again, but only while logged in and
		// after setUpMenu has built resideMenuInfo.
		if (MainApplication.getInstance().isLogin) {
			if (!hidden && resideMenuInfo != null) {
				getUserInfo();
			}
		}
	}
}
