/*
 * Drives the app's left-hand drawer menu: it shows the logged-in user's profile, unread-message
 * badge, sign-in state and verification state, and opens the matching screens from the menu
 * entries. Once the view exists, a Timer starts on a background thread and every 3 seconds posts
 * message 1 to a Handler. On the UI thread the Handler restores an auto-login user from
 * preferences and, if someone is logged in, posts a user-info request. BaseFragment delivers
 * replies to onSuccess by request code (102 user info, 110 sign-in), which fills the views and
 * caches userInfo and the message counts for later clicks. Tapping the sign button posts a sign-in
 * request that flips the button to the signed state.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.EditPersonMessageActivity;
import com.bm.cown.activity.MyActiveActivity;
import com.bm.cown.activity.MyCollectActivity;
import com.bm.cown.activity.MyMessageActivity;
import com.bm.cown.activity.MySorceActivity;
import com.bm.cown.activity.PersonListActivity;
import com.bm.cown.activity.SettingActivity;
import com.bm.cown.activity.UsedToolsActivity;
import com.bm.cown.activity.VipAuthActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.LoginBean;
import com.bm.cown.bean.NewsNum;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * menu页面
 * 
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();
	private LinearLayout mContentView;

	public CircleImageView iv_slidingmenu_photo;
	public ImageView iv_have_verified;
	public TextView tv_slide_menu_username;
	public TextView tv_slidingmenu_score;
	public TextView tv_slidingmenu_fansnum;
	public TextView tv_slidingmenu_atten_num;
	public TextView tv_slidingmenu_level;
	public Button btn_slidingmenu_sign;
	public TextView tv_have_verified;

	/**
	 * Unread counts from the last user-info reply; they are passed as string extras when the
	 * message screen is opened.
	 */
	private int msgNum;
	private int praiseNum;
	private int reviewNum;
	private int relayNum;
	/**
	 * Sum of the four counters above, shown on the tv_total_num badge.
	 */
	private int totalMsgNum;
	/**
	 * Kept as the raw reply string, so it is never parsed or added into totalMsgNum.
	 */
	private String sysMsgNum;
	private String level;
	private String score;
	/**
	 * Null until the first successful user-info reply, and replaced by every later reply. The
	 * score and settings entries do nothing while it is null.
	 */
	private UserInfo userInfo;

	private Button signButton;

	private MainActivity mainActivity;

	private int mCarStatus = -1;

	private ImageView iv_reside_menu_setting;
	private LinearLayout myActivityLayout,myMessageLayout,myCollectionLayout,myToolLayout,myAuthLayout;
	private TextView tv_total_num;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = (LinearLayout) inflater.inflate(R.layout.fragment_menu,
				container, false);
		// The host must be a MainActivity, or this cast throws ClassCastException; its dl_main
		// drawer is closed after most navigations.
		mainActivity = (MainActivity) getActivity();
		return mContentView;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are looked up before listeners are attached and before the timer starts, so the
		// handler never touches unbound fields.
		initView();
		initListener();
		initData();
	}


	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		// Builds the user-info request: app, class and user_id, plus a sign that is the Md5 of app
		// + class + NetUrl.qiyunapi. The user_id comes from preferences and is an empty string if
		// none is stored.
		String user_id = (String) SPUtil.get(getContext(), "user_id", "");
		RequestParams params = new RequestParams();
		String app = "User";
		String className= "Center";
		params.addBodyParameter("app", app);
		params.addBodyParameter("class", className);
		params.addBodyParameter("user_id", user_id);
		String str = app + className + NetUrl.qiyunapi;
		params.addBodyParameter("sign", Utils.Md5(str));
		// Request code 102 routes the reply to the user-info branch of onSuccess.
		httpPost(102, NetUrl.BASE_URL, params, false, null);
	}

	public void OnSignClick() {

		// Unlike getUserInfo, the user id here comes from the in-memory user held by
		// MainApplication, not from preferences.
		String user_id = MainApplication.getInstance().getUser_2().getUser_id();

		RequestParams params = new RequestParams();
		String app = "User";
		String className = "SignIn";
		params.addBodyParameter("app",app);
		params.addBodyParameter("class", className);

		params.addBodyParameter("user_id", user_id);
		String str =app+className+ NetUrl.qiyunapi;
		params.addBodyParameter("sign", Utils.Md5(str));
		// Request code 110 routes the reply to the sign-in branch of onSuccess; the sign uses the
		// same app + class + key scheme with class SignIn.
		httpPost(110, NetUrl.BASE_URL, params, true, null);
	}

	private void initView() {
		iv_slidingmenu_photo = (CircleImageView) mContentView
				.findViewById(R.id.iv_slidingmenu_photo);
		iv_have_verified = (ImageView) mContentView
				.findViewById(R.id.iv_have_verified);
		tv_slide_menu_username = (TextView) mContentView
				.findViewById(R.id.tv_slide_menu_username);
		tv_slidingmenu_score = (TextView) mContentView
				.findViewById(R.id.tv_slidingmenu_score);
		tv_slidingmenu_level = (TextView) mContentView
				.findViewById(R.id.tv_slidingmenu_level);
		tv_slidingmenu_fansnum = (TextView) mContentView
				.findViewById(R.id.tv_slidingmenu_fansnum);
		tv_slidingmenu_atten_num = (TextView) mContentView
				.findViewById(R.id.tv_slidingmenu_atten_num);
		tv_have_verified = (TextView) mContentView
				.findViewById(R.id.tv_have_verified);

		btn_slidingmenu_sign = (Button) mContentView
				.findViewById(R.id.btn_slidingmenu_sign);
		iv_reside_menu_setting = (ImageView) mContentView
				.findViewById(R.id.iv_reside_menu_setting);
		myActivityLayout = (LinearLayout) mContentView
				.findViewById(R.id.my_activity_layout);
		myMessageLayout = (LinearLayout) mContentView
				.findViewById(R.id.my_message_layout);
		myCollectionLayout = (LinearLayout) mContentView
				.findViewById(R.id.my_collection_layout);
		myAuthLayout = (LinearLayout) mContentView
				.findViewById(R.id.my_auth_layout);
		myToolLayout = (LinearLayout) mContentView
				.findViewById(R.id.my_tool_layout);
		tv_total_num =  (TextView) mContentView
				.findViewById(R.id.tv_total_num);

	}

	private void initListener() {
		// The fragment itself handles all these clicks, dispatching on view id in onClick.
		iv_reside_menu_setting.setOnClickListener(this);
		myActivityLayout.setOnClickListener(this);
		myMessageLayout.setOnClickListener(this);
		myCollectionLayout.setOnClickListener(this);
		myToolLayout.setOnClickListener(this);
		myAuthLayout.setOnClickListener(this);
		btn_slidingmenu_sign.setOnClickListener(this);
		tv_have_verified.setOnClickListener(this);
		tv_slidingmenu_score.setOnClickListener(this);
	}

	/**
	 * Created in initData and cancelled in onDestroyView.
	 */
	private Timer timer;

	private void initData() {
		timer = new Timer();
		long deplay = 3000;
		// The first run is immediate (delay 0) and then repeats every 3000 ms until cancelled.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread, so view work is handed to mhandler instead of done
				// here; without a network no request is queued for that tick.
				if (Utils.isNetworkAvailable(mActivity)) {
					mhandler.sendEmptyMessage(1);
				}
			}
		}, 0, deplay);
	}

	/**
	 * Built when the fragment is constructed, so it handles messages on that thread's looper,
	 * where the views can be updated.
	 */
	private Handler mhandler = new Handler() {
		// 重写消息处理函数
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Each tick first re-applies auto-login from preferences: when the autoLogin flag is
			// "1", the stored login JSON is parsed into a LoginBean and its user becomes the
			// application user.
			case 1:
				/**
				 * 自动登录
				 */
				if (SPUtil.get(getContext(), "autoLogin").equals("1")) {
					MainApplication.getInstance().isLogin = true;
					String data = (String) SPUtil.get(getContext(),
							"autoLoginUser", "");
					LoginBean loginBean = JSON.parseObject(data,
							LoginBean.class);
					UserInfo userInfo = loginBean.getData().getUser_info();
					MainApplication.getInstance().setUser(userInfo);
				}
				/**
				 * 获取用户信息
				 */
				if (MainApplication.getInstance().isLogin) {
					// With the 3-second timer, the profile and badges are refreshed repeatedly for
					// as long as the view exists.
					getUserInfo();
				}
			}

		};

	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the periodic refresh so no more messages are queued once the views are gone.
		timer.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_have_verified:// 点击跳转至认证
			startActivity(VipAuthActivity.class);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
		case R.id.tv_slidingmenu_score:// 积分
			// Score and level come from the cached userInfo, so this entry is inert until the
			// first profile reply arrives.
			if (userInfo != null) {
				mainActivity.dl_main.closeDrawer(Gravity.LEFT);
				level = userInfo.getLevel();
				score = userInfo.getScore();
				Intent intent1 = new Intent(getContext(), MySorceActivity.class);
				intent1.putExtra("score", score);
				intent1.putExtra("level", level);
				startActivity(intent1);
			}
			break;
		case R.id.btn_slidingmenu_sign:// 签到

			// The drawer stays open here so the user can see the button change after the reply.
			OnSignClick();
			break;
		
		case R.id.my_activity_layout:
			startActivity(MyActiveActivity.class);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
			
		case R.id.my_message_layout:
			Intent intent2 = new Intent(getContext(),
					MyMessageActivity.class);
			// Concatenating with "" turns each int into a string; for example msgNum 3 becomes the
			// extra "3".
			intent2.putExtra("msgNum", "" + msgNum);
			intent2.putExtra("praiseNum", "" + praiseNum);
			intent2.putExtra("reviewNum", "" + reviewNum);
			intent2.putExtra("sysMsgNum", "" + sysMsgNum);
			intent2.putExtra("relayNum", "" + relayNum);
			startActivity(intent2);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
			
		case R.id.my_collection_layout:
			startActivity(MyCollectActivity.class);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
			
		case R.id.my_auth_layout:// 点击跳转至认证
			startActivity(VipAuthActivity.class);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
			
		case R.id.my_tool_layout:
			startActivity(UsedToolsActivity.class);
			mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			break;
			
			
		case R.id.iv_reside_menu_setting:
			// The settings screen receives the current photo path under "userHead", so it also
			// waits for userInfo.
			if (userInfo != null) {
				Intent intent4 = new Intent(getContext(), SettingActivity.class);
				Bundle b = new Bundle();
				b.putString("userHead", userInfo.getPhoto());
				intent4.putExtras(b);
				startActivity(intent4);
				mainActivity.dl_main.closeDrawer(Gravity.LEFT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View v) {
		switch (requestCode) {
		case 102:
			LogUtil.e(TAG, "userinfo-result -- " + result);
			// Status 0 means success; other statuses leave the views showing the last loaded data.
			if (resultBean.getStatus() == 0) {
				try {
					JSONObject jo = new JSONObject(resultBean.getData().toString());
				String str_user_info = jo.getString("user_info");
				 userInfo = JSON.parseObject(str_user_info, UserInfo.class);

				String strNewsNum =  jo.getString("NewsNum");
				NewsNum newsNum = JSON.parseObject(strNewsNum, NewsNum.class);

				// The counts arrive as strings and are parsed to ints, e.g. msg "2", praise "0",
				// review "3", relay "1" give totalMsgNum 6.
				msgNum = Integer.parseInt(newsNum.getMsgNum());
				praiseNum = Integer.parseInt(newsNum.getPraiseNum());
				reviewNum = Integer.parseInt(newsNum.getReviewNum());
				relayNum = Integer.parseInt(newsNum.getRelayNum());

				totalMsgNum = msgNum + praiseNum + reviewNum +relayNum ;

				sysMsgNum = jo.getString("sysMsgNum");

				// INVISIBLE rather than GONE keeps the badge's space in the layout when there is
				// nothing unread.
				if (totalMsgNum == 0){
					tv_total_num.setVisibility(View.INVISIBLE);
				}else{
					tv_total_num.setVisibility(View.VISIBLE);
					tv_total_num.setText("" + totalMsgNum );

				}

				// A photo value containing "http" is treated as a full URL; anything else is a
				// relative path appended to NetUrl.IMAGE_URL and loaded with Glide, using the
				// default person image as placeholder.
				if (userInfo.getPhoto().contains("http")) {
					HttpImage.loadImage(userInfo.getPhoto(),
							iv_slidingmenu_photo,
							MainApplication.defalutDrawable);
				} else {
					Glide.with(getContext())
							.load(NetUrl.IMAGE_URL + userInfo.getPhoto())
							.asBitmap()
							.placeholder(R.drawable.perfect_person)
							.into(iv_slidingmenu_photo);
				}
				tv_slide_menu_username.setText(userInfo.getNick_name());
				tv_slidingmenu_score.setText("积分" + userInfo.getScore());
				tv_slidingmenu_level.setText(userInfo.getLevel());
				tv_slidingmenu_fansnum.setText(userInfo.getFansNum());
				tv_slidingmenu_atten_num.setText(userInfo.getAttentionNum());
				// The server flag "1" means today's sign-in is done; this also resets the label on
				// every refresh.
				if (userInfo.getIsSignIn().equals("1")) {
					btn_slidingmenu_sign.setText("已签到");
				} else {
					btn_slidingmenu_sign.setText("签到");
				}
				// The listeners below are attached again on each reply, each replacing the
				// previous one on the same view.
				iv_slidingmenu_photo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								EditPersonMessageActivity.class);
						startActivity(intent);
						mainActivity.dl_main.closeDrawer(Gravity.LEFT);
					}
				});
				tv_slidingmenu_fansnum.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 粉丝列表
						intent = new Intent(getContext(),
								PersonListActivity.class);
						intent.putExtra("title", "粉丝");
						startActivity(intent);
						mainActivity.dl_main.closeDrawer(Gravity.LEFT);
					}
				});
				tv_slidingmenu_atten_num.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 关注列表
						intent = new Intent(getContext(),
								PersonListActivity.class);
						intent.putExtra("title", "关注");
						startActivity(intent);
						mainActivity.dl_main.closeDrawer(Gravity.LEFT);
					}
				});

				// Audit result "2" shows the verified icon, "3" and "1" show rejected and pending
				// text, and empty or any other value shows unverified.
				if (!TextUtils.isEmpty(userInfo.getAudit_result())) {
					if (userInfo.getAudit_result().equals("2")) {// 已认证
						tv_have_verified.setText("示例认证");
						iv_have_verified.setVisibility(View.VISIBLE);
					} else if (userInfo.getAudit_result().equals("3")) {// 未通过
						tv_have_verified.setText("未通过认证");
						iv_have_verified.setVisibility(View.GONE);
					} else if (userInfo.getAudit_result().equals("1")) {// 认证中
						tv_have_verified.setText("认证中");
						iv_have_verified.setVisibility(View.GONE);
					} else {// 未认证
						tv_have_verified.setText("未认证");
						iv_have_verified.setVisibility(View.GONE);
					}
				} else {
					tv_have_verified.setText("未认证");
					iv_have_verified.setVisibility(View.GONE);
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case 110:// 签到
			LogUtil.e(TAG, "signIn-result -- " + result);
			if (resultBean.getStatus() == 0) {
				// The button is also made unclickable, but a later user-info refresh only rewrites
				// its text from isSignIn.
				btn_slidingmenu_sign.setText("已签到");
				btn_slidingmenu_sign.setClickable(false);
			} else {
				showToast(resultBean.getMsg());
			}
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode) {
	}

	private void getStatus() {
	}

	public void unBingRxBus() {
	}
	 
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void clickDriver() {
		if (mCarStatus == 0) {
			certificationFail();
		} else if (mCarStatus == 1) {
			certificationPass();
		} else if (mCarStatus == 2) {
			certificating();
		} else {
			firstCertification();
		}
		closeDrawer();
	}

	private void closeDrawer() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 500);
	}

	// 1,首次认证
	private void firstCertification() {
	}

	// 2,认证审核中
	private void certificating() {
	}

	// 3,认证成功
	private void certificationPass() {
	};

	// 认证失败
	private void certificationFail() {
	};

	
}
