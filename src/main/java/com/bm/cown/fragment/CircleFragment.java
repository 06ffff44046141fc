/*
 * Hosts the circle screen's two tabs, topic and follow, as child fragments stacked in one
 * container, and drives the main activity's side drawer and a slide-in profile menu. onCreateView
 * binds the views, wires the drawer through initView, then adds whichever tab the stored
 * "sendback" flag selects. Later tab clicks and showData reuse any tab fragment already created
 * and call hideFragment first, so only one tab is visible. The follow tab, the search button and
 * the drawer send the user to login when MainApplication reports no login. setUpMenu builds the
 * profile menu, which onSuccess fills when request 102 succeeds; the sign button posts request
 * 110, and its success marks the menu as signed.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bm.cown.activity.PersonListActivity;
import com.bm.cown.activity.SearchActivity;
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
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

/*圈*/
public class CircleFragment extends BaseFragment {

    /**
     * These four views are assigned by ButterKnife.bind in onCreateView and set to null in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.topview_top_iv_back)
    ImageView topviewTopIvBack;
    @Bind(R.id.topview_top_iv_right)
    ImageView topviewTopIvRight;

    @Bind(R.id.topic_textview)
    RadioButton topicTextview;//话题
    @Bind(R.id.foucson_textview2)
    RadioButton foucsonTextview2;//关注

    /**
     * A null tab field means that tab has not been created yet; once set, the same fragment is
     * shown or hidden rather than added again.
     */
    private TopFragment topFragment;//话题
    private FocusonFragment focusonFragment;//关注

    /**
     * Tab fragments are committed through the activity's support FragmentManager, not this
     * fragment's child manager.
     */
    private FragmentManager fm;
    private MainActivity mainActivity;

    private ResideMenuInfo resideMenuInfo;
    private ResideMenu resideMenu;
    private ResideMenuSetting resideMenuSetting;
    private ResideMenuItem item1;
    private ResideMenuItem item2;
    private ResideMenuItem item3;
    private ResideMenuItem item4;
    private ResideMenuItem item5;

    /**
     * userInfo and the three counters are filled by onSuccess for request 102; totalMsgNum is
     * their sum and becomes the messages item's number when setUpMenu builds the menu.
     */
    private UserInfo userInfo;
    private int totalMsgNum;
    private int msgNum;// 单个消息
    private int praiseNum;// 总赞
    private int reviewNum;// 总评
    private String sysMsgNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_focuson, container, false);
        ButterKnife.bind(this, view);
        // The topic tab starts checked and highlighted; the "sendback" branch below switches the
        // styling to the follow tab.
        topicTextview.setChecked(true);
        topicTextview.setBackgroundResource(R.drawable.topic);
        topicTextview.setTextColor(getResources().getColor(R.color.top_color2));
        foucsonTextview2.setTextColor(getResources().getColor(R.color.white));
        mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            mainActivity = new MainActivity();
        }
        // initView must run after mainActivity is set, because it reaches into the activity's
        // drawer layout and main_ll.
        fm = mainActivity.getSupportFragmentManager();
        initView();
        FragmentTransaction transaction = fm.beginTransaction();
        // When the app string "sendback" is "true", the follow tab is opened instead of topic, and
        // the flag is reset to "false" so it takes effect only once.
        if (Tools.getAPPString("sendback").equals("true")) {
            focusonFragment = new FocusonFragment();
            transaction.add(R.id.contentfragment2, focusonFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, at the cost of the change being lost if that state is restored.
            transaction.commitAllowingStateLoss();
            foucsonTextview2.setChecked(true);
            foucsonTextview2.setBackgroundResource(R.drawable.focuson);
            topicTextview.setTextColor(getResources().getColor(R.color.white));
            foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
            foucsonTextview2.setBackgroundResource(R.drawable.focuson);
            topicTextview.setTextColor(getResources().getColor(R.color.white));
            foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
            Tools.saveAPPString("sendback", "false");
        } else {
            topFragment = new TopFragment();
            transaction.add(R.id.contentfragment2, topFragment);
            transaction.commitAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void showData() {
        super.showData();
        FragmentTransaction transaction = fm.beginTransaction();
        // 将所有的Fragment都置为隐藏状态。
        hideFragment(transaction);
        if (focusonFragment != null) {
            transaction.show(focusonFragment);
        } else {
            focusonFragment = new FocusonFragment();
            transaction.add(R.id.contentfragment2, focusonFragment);
        }
        transaction.commitAllowingStateLoss();
        foucsonTextview2.setChecked(true);
        foucsonTextview2.setBackgroundResource(R.drawable.focuson);
        topicTextview.setTextColor(getResources().getColor(R.color.white));
        foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
        foucsonTextview2.setBackgroundResource(R.drawable.focuson);
        topicTextview.setTextColor(getResources().getColor(R.color.white));
        foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
        Tools.saveAPPString("sendback", "false");
    }

    @OnClick(R.id.topic_textview)
    void topic_textview(View view) {
        // The topic tab has no login check: it restyles both buttons, hides every created tab,
        // then shows topFragment or adds it on first use.
        topicTextview.setBackgroundResource(R.drawable.topic);
        topicTextview.setTextColor(getResources().getColor(R.color.top_color2));
        foucsonTextview2.setTextColor(getResources().getColor(R.color.white));
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        if (topFragment != null) {
            transaction.show(topFragment);
        } else {
            topFragment = new TopFragment();
            transaction.add(R.id.contentfragment2, topFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        // A scrim colour of 0 is fully transparent, so the content is not dimmed while a drawer is
        // open.
        mainActivity.dl_main.setScrimColor(0);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mainActivity.dl_main, R.mipmap.ic_launcher, R.string.app_name, R.string.app_name) {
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

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The drawer layout's first child is its main content, which is scaled and moved
                // as a drawer slides over it.
                View mContent = mainActivity.dl_main.getChildAt(0);
                View mMenu = drawerView;
                LinearLayout main = mainActivity.main_ll;
                // scale runs from 1 when closed down to 0 when fully open. At slideOffset 1, scale
                // is 0, giving rightLeftScale 0.9, rightBottomScale 0.8, mainLeftScale 0.86 and
                // mainbottomScale 0.955. At slideOffset 0 all four are 1.
                float scale = 1 - slideOffset;
                float rightScale = 0.85f - scale * 0.85f;
                float rightLeftScale = 0.9f + scale * 0.1f;
                float rightBottomScale = 0.8f + scale * 0.2f;
                float mainLeftScale = 0.86f + scale * 0.14f;
                float mainbottomScale = 0.955f + 0.045f * scale;
                // Only a drawer whose tag is "LEFT" gets the scale and fade effect; any other
                // drawer only pushes the content sideways.
                if (drawerView.getTag().equals("LEFT")) {
                    // The menu grows from 0.7 to full size and fades in from alpha 0.6 to 1 as the
                    // drawer opens.
                    float leftScale = 1 - 0.3f * scale;
                    ViewHelper.setScaleX(mMenu, leftScale);
                    ViewHelper.setScaleY(mMenu, leftScale);
                    ViewHelper.setAlpha(mMenu, 0.6f + 0.4f * (1 - scale));
                    // 0.85 - rightScale simplifies to 0.85 * scale. With a 400 px menu at
                    // slideOffset 0.5, the content is shifted 400 * 0.425 = 170 px.
                    ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * (0.85f - rightScale));
                    // The pivot at the left edge and vertical middle makes the content shrink
                    // toward its left side.
                    ViewHelper.setPivotX(mContent, 0);
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, rightLeftScale);
                    ViewHelper.setScaleY(mContent, rightBottomScale);
                    ViewHelper.setScaleX(main, mainLeftScale);
                    // main_ll is moved right by up to 80 px when the drawer is fully open.
                    ViewHelper.setTranslationX(main, 80 * slideOffset);
                    ViewHelper.setScaleY(main, mainbottomScale);

                } else {
                    // The content is pushed left by the menu width times the offset, and it pivots
                    // on its right edge.
                    ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth() * slideOffset);
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    mContent.invalidate();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer while logged out sends the user to login and closes the left
                // drawer again.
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

    @OnClick(R.id.foucson_textview2)
    void foucson_textview(View view) {
        if (!MainApplication.getInstance().isLogin) {
            // When logged out, the topic button is set checked again and login is opened; the
            // visible tab fragment is left unchanged.
            topicTextview.setChecked(true);
            startActivity(LoginActivity.class);
        } else {
            foucsonTextview2.setBackgroundResource(R.drawable.focuson);
            topicTextview.setTextColor(getResources().getColor(R.color.white));
            foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
            foucsonTextview2.setBackgroundResource(R.drawable.focuson);
            topicTextview.setTextColor(getResources().getColor(R.color.white));
            foucsonTextview2.setTextColor(getResources().getColor(R.color.top_color2));
            // The same hide, then show-or-add, sequence as topic_textview, so only the follow
            // fragment remains visible.
            FragmentTransaction transaction = fm.beginTransaction();
            hideFragment(transaction);
            if (focusonFragment != null) {
                transaction.show(focusonFragment);
            } else {
                focusonFragment = new FocusonFragment();
                transaction.add(R.id.contentfragment2, focusonFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        // Null checks skip any tab that has never been created; the caller then shows or adds
        // exactly one tab in the same transaction.
        if (topFragment != null) {
            transaction.hide(topFragment);
        }
        if (focusonFragment != null) {
            transaction.hide(focusonFragment);
        }
    }

    public void setUpMenu(Context context) {
        // The overridden setTitleColor tints the status bar with R.color.transprent on API 19 and
        // above, and does nothing on older versions.
        resideMenu = new ResideMenu(context) {

            @Override
            public void setTitleColor() {
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    SystemStatusManager tintManager = new SystemStatusManager(CircleFragment.this.getActivity());
                    tintManager.setStatusBarTintColor(getResources().getColor(R.color.transprent));
                    tintManager.setStatusBarTintEnabled(true);
                }
            }
        };
        resideMenu.setBackground(R.color.bg_score);
        resideMenu.attachToActivity(getActivity());
        resideMenu.setScaleValue(0.6f);
        item1 = new ResideMenuItem(getActivity(), R.drawable.my_dynamic, "我的动态", 1, 0);//我的动态
        // totalMsgNum is read when setUpMenu runs, so the count reflects the last request 102 that
        // succeeded before this call.
        item2 = new ResideMenuItem(getActivity(), R.drawable.my_msg, "我的消息", 2, totalMsgNum);//我的消息
        item3 = new ResideMenuItem(getActivity(), R.drawable.my_collection, "我的收藏", 3, 0);//我的收藏
        item4 = new ResideMenuItem(getActivity(), R.drawable.my_auth, "我的认证", 4, 0);//我的认证
        item5 = new ResideMenuItem(getActivity(), R.drawable.my_common_use_tools, "常用工具", 5, 0);//常用工具
        // This fragment is the click listener for all five items; onClick tells them apart by
        // reference.
        item1.setOnClickListener(this);//我的动态
        item2.setOnClickListener(this);//我的消息
        item3.setOnClickListener(this);//我的收藏
        item4.setOnClickListener(this);//我的认证
        item5.setOnClickListener(this);//常用工具
        /*侧滑菜单用户信息*/
        resideMenuInfo = new ResideMenuInfo(
                context,
                userInfo,
                new OnSignClick(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resideMenu.closeMenu();
                        // intent is not declared in this class, so this assigns a field inherited
                        // from BaseFragment rather than a local variable.
                        intent = new Intent(getContext(), PersonListActivity.class);
                        intent.putExtra("title", "粉丝");
                        startActivity(intent);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resideMenu.closeMenu();
                        intent = new Intent(getContext(), PersonListActivity.class);
                        intent.putExtra("title", "关注");
                        startActivity(intent);
                    }
                },
                new OnPhotoClickListener()
        );
        resideMenu.addMenuInfo(resideMenuInfo);
        // The five items are added in order from item1 to item5, all with the same second argument
        // of 0.
        resideMenu.addMenuItem(item1, 0);
        resideMenu.addMenuItem(item2, 0);
        resideMenu.addMenuItem(item3, 0);
        resideMenu.addMenuItem(item4, 0);
        resideMenu.addMenuItem(item5, 0);
        resideMenuSetting = new ResideMenuSetting(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                Bundle b = new Bundle();
                // The "userHead" extra is added only once user info has loaded; otherwise
                // SettingActivity receives an empty bundle.
                if (userInfo != null) {
                    LogUtil.e("userHead", userInfo.getPhoto());
                    b.putString("userHead", userInfo.getPhoto());
                }
                intent.putExtras(b);
                startActivity(intent);
                resideMenu.closeMenu();
            }
        });
        resideMenu.addMenuSetting(resideMenuSetting);
    }

    @OnClick(R.id.topview_top_iv_right)
    void topview_top_iv_right(View view) {
        // Search is available only when logged in; otherwise the login screen opens.
        if (!MainApplication.getInstance().isLogin) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(SearchActivity.class);
        }
    }

    @OnClick(R.id.topview_top_iv_back)
    void topview_top_iv_back(View view) {
        // The back icon opens the left drawer when logged in; otherwise it opens login without
        // touching the drawer.
        if (MainApplication.getInstance().isLogin) {
            mainActivity.dl_main.openDrawer(Gravity.LEFT);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the items created in setUpMenu; a handled item
        // opens its screen and then closes the menu.
        if (v == item1) {//我的动态
            startActivity(MyActiveActivity.class);
            resideMenu.closeMenu();
        } else if (v == item2) {//我的消息
        } else if (v == item3) {//我的收藏
            startActivity(MyCollectActivity.class);
            resideMenu.closeMenu();
        } else if (v == item4) {//我的认证
            startActivity(VipAuthActivity.class);
            resideMenu.closeMenu();
        } else if (v == item5) {//常用工具
            startActivity(UsedToolsActivity.class);
            resideMenu.closeMenu();
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            // Request 102 carries user_info, NewsNum and sysMsgNum inside data; status 0 means
            // success, and any other status shows the server message as a toast.
            case 102: {
                if (resultBean.getStatus() == 0) {
                    try {
                        JSONObject jo = new JSONObject(resultBean.getData().toString());
                        //userInfo
                        String str_user_info = jo.getString("user_info");
                        LogUtil.e("user_info", str_user_info);
                        userInfo = JSON.parseObject(str_user_info, UserInfo.class);
                        //NewsNum
                        String strNewsNum = jo.getString("NewsNum");
                        NewsNum newsNum = JSON.parseObject(strNewsNum, NewsNum.class);
                        // The counts arrive as strings and are parsed to int; for example "3", "5"
                        // and "2" give totalMsgNum 10.
                        msgNum = Integer.parseInt(newsNum.getMsgNum());
                        praiseNum = Integer.parseInt(newsNum.getPraiseNum());
                        reviewNum = Integer.parseInt(newsNum.getReviewNum());
                        totalMsgNum = msgNum + praiseNum + reviewNum;
                        //sysMsg
                        sysMsgNum = jo.getString("sysMsgNum");
                        // The photo URL is NetUrl.IMAGE_URL followed by the user's photo path,
                        // with perfect_person shown until the image loads.
                        Glide.with(getActivity()).load(NetUrl.IMAGE_URL + userInfo.getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(resideMenuInfo.iv_slidingmenu_photo);
                        resideMenuInfo.tv_slide_menu_username.setText(userInfo.getNick_name());
                        resideMenuInfo.tv_slidingmenu_score.setText("积分" + userInfo.getScore());
                        resideMenuInfo.tv_slidingmenu_level.setText(userInfo.getLevel());
                        resideMenuInfo.tv_slidingmenu_fansnum.setText(userInfo.getFansNum());
                        resideMenuInfo.tv_slidingmenu_atten_num.setText(userInfo.getAttentionNum());
                        // An IsSignIn value of "1" shows the signed-in label; any other value
                        // shows the sign-in prompt.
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
                        // Only an IsVerified value of "1" shows the verified text and badge; an
                        // empty value or any other value shows the pending text and hides the
                        // badge.
                        if (!TextUtils.isEmpty(userInfo.getIsVerified())) {
                            if (userInfo.getIsVerified().equals("1")) {
                                resideMenuInfo.tv_have_verified.setText("Contoso认证");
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
            }
            // Request 110 is the sign-in post sent by OnSignClick; on success the menu header
            // switches to its signed state.
            case 110: {
                if (resultBean.getStatus() == 0) {  //success
                    resideMenuInfo.setSign();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            }
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        // The views are unbound after the superclass tears down, which nulls the four bound
        // fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public class OnPhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), EditPersonMessageActivity.class);//数据不传过去
            startActivity(intent);
        }
    }

    public class OnSignClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The user id comes from the application's getUser_2 record and is sent with the
            // sign-in request.
            String user_id = MainApplication.getInstance().getUser_2().getUser_id();
            LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
            RequestParams params = new RequestParams();
            String app = "User";
            String className = "SignIn";
            params.addBodyParameter("app", app);
            params.addBodyParameter("class", className);
            params.addBodyParameter("user_id", user_id);
            // The sign parameter is the Md5 of the string "UserSignIn" followed by
            // NetUrl.qiyunapi, built from the same app and class values sent in the body.
            params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
            // Request code 110 routes the server reply to the matching case in onSuccess.
            httpPost(110, NetUrl.BASE_URL, params, true, null);
        }
    }

}
