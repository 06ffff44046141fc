/*
 * Shows a login form for a monitoring service and, once logged in, swaps it for a six-tab pager of
 * monitoring child fragments. Signing in posts the user id, password and domain as JSON, with a
 * Basic Authorization header built from fixed values in NetUrl. A successful reply is parsed into
 * MonitorData and stored in SPUtil preferences, ending with a monitorIsLogin flag of "1".
 * haveLogin then hides the form and posts message 1 to the handler, which builds the pages, the
 * adapter and the page listener. On later creation, onActivityCreated reads that flag to skip the
 * form, or pre-fills the saved user name.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.MonitorData;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.MD5Utils;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.widget.InOutAnalysisPoupWindow;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MonitoringFragment extends BaseFragment {

    public InternetFragment internetFragment;
    public DataFragment dataFragment;
    public MiddleFragment middleFragment;
    public ZongLanFragment zongLanFragment;
    public HostFragment hostFragment;
    public LineRouteFragment lineRouteFragment;
    /**
     * Static, so any class can reach this view without a fragment reference; each onCreateView
     * overwrites it with the newest inflated view, and sv_login below works the same way.
     */
    public static ImageView iv_set;
    private ImageView iv_can_see;
    private ImageView mLine;
    public static ScrollView sv_login;
    private LinearLayout ll_sv_login;
    private EditText et_phone, et_password, et_yu;
    private RelativeLayout rl_title;
    private Button bt_sign;

    private ViewPager mViewPager;
    private TextView text1, text2, text3, text4, text5, text6;
    private FragmentPagerAdapter mAdapter;
    /**
     * Pages in tab order; empty until the handler fills it after login, and the adapter reads it
     * by position.
     */
    private List<Fragment> mDatas;
    /**
     * Set in onCreateView and used by onPageScrolled to place the indicator line; for example, a
     * 1080-pixel-wide display gives 180.
     */
    private int ScreenWidth;
    /**
     * True while the password is shown as plain text; starts false and flips on each tap of
     * iv_can_see.
     */
    private boolean isCan=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fg_monitoring, container, false);
        rl_title = (RelativeLayout) contentView.findViewById(R.id.rl_title);
        iv_set = (ImageView) contentView.findViewById(R.id.iv_set);
        // Every clickable view registers this fragment as its listener, so all taps go through
        // onClick, which dispatches on the view id.
        iv_set.setOnClickListener(this);
        et_phone = (EditText) contentView.findViewById(R.id.et_phone);
        et_password = (EditText) contentView.findViewById(R.id.et_password);
        et_yu = (EditText) contentView.findViewById(R.id.et_yu);
        iv_can_see = (ImageView) contentView.findViewById(R.id.iv_can_see);
        iv_can_see.setOnClickListener(this);
        bt_sign = (Button) contentView.findViewById(R.id.bt_sign);
        sv_login = (ScrollView) contentView.findViewById(R.id.sv_login);
        ll_sv_login = (LinearLayout) contentView.findViewById(R.id.ll_sv_login);
        ll_sv_login.setOnClickListener(this);
        sv_login.setOnClickListener(this);
        bt_sign.setOnClickListener(this);

        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dMetrics = new DisplayMetrics();
        display.getMetrics(dMetrics);
        // width of one of the six tabs
        ScreenWidth = dMetrics.widthPixels / 6;

        mViewPager = (ViewPager) contentView.findViewById(R.id.vp_main);
        text1 = (TextView) contentView.findViewById(R.id.text1);
        text2 = (TextView) contentView.findViewById(R.id.text2);
        text3 = (TextView) contentView.findViewById(R.id.text3);
        text4 = (TextView) contentView.findViewById(R.id.text4);
        text5 = (TextView) contentView.findViewById(R.id.text5);
        text6 = (TextView) contentView.findViewById(R.id.text6);
        mLine = (ImageView) contentView.findViewById(R.id.iv_line);

        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        text4.setOnClickListener(this);
        text5.setOnClickListener(this);
        text6.setOnClickListener(this);

        // Created empty here and filled only by the handler after login, so the pager has no
        // adapter until then.
        mDatas = new ArrayList<>();

        return contentView;
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_set:
                showWindow();
                break;
            case R.id.iv_can_see:
                // Each tap toggles the state; after the input type changes, the selection is
                // placed at the end of the text so typing continues after the last character.
                isCan = !isCan;
                if (isCan) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_password.setSelection(et_password.getText().toString().length());
                    int index = et_password.getSelectionStart();
                    iv_can_see.setImageResource(R.drawable.can_see);
                }else{
                    // Adding the password variation to the text class masks the characters again.
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    et_password.setSelection(et_password.getText().toString().length());
                    int index = et_password.getSelectionStart();
                    iv_can_see.setImageResource(R.drawable.no_see);
                }
                break;
            case R.id.bt_sign:
                // Fields are checked in the order user name, password, domain; only the first
                // empty one is reported, and the request is sent only when all three are filled.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    showToast("用户名不能为空");
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    showToast("密码不能为空");
                } else if (TextUtils.isEmpty(et_yu.getText().toString())) {
                    showToast("域不能为空");
                } else {
                    LoginMonitor();
                }
                break;
            // Tapping a label moves the pager; if the page changes, onPageSelected then resets all
            // labels and highlights the selected one.
            case R.id.text1:
                mViewPager.setCurrentItem(0);
                text1.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.text2:
                mViewPager.setCurrentItem(1);
                text2.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.text3:
                mViewPager.setCurrentItem(2);
                text3.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.text4:
                mViewPager.setCurrentItem(3);
                text4.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.text5:
                mViewPager.setCurrentItem(4);
                text5.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.text6:
                mViewPager.setCurrentItem(5);
                text6.setTextColor(Color.parseColor("#2c3135"));
                break;
            case R.id.ll_sv_login:
                // A tap on the blank area of the login form hides the soft keyboard, using the
                // tapped view's window token.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is "1" only after HttpsCallBack stores a successful login, so a returning user
        // skips the form; the value is read with an empty default and cast to String.
        if(((String)SPUtil.get(getContext(),"monitorIsLogin","")).equals("1")){
            haveLogin();
        }else{
            // Otherwise the last saved user name, if any, is pre-filled, so only the password and
            // domain need typing.
            if(!TextUtils.isEmpty((String)SPUtil.get(getContext(),"monitorName",""))){
                et_phone.setText((String)SPUtil.get(getContext(),"monitorName",""));
            }
        }
    }

    /**
     * Builds and sends the login request from the three form fields; onClick calls it only after
     * all three are non-empty.
     */
    private void LoginMonitor() {
        String userId = et_phone.getText().toString();
        String pwd = et_password.getText().toString();
        String yu = et_yu.getText().toString();
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("userId", userId);
        map1.put("password", pwd);
        map1.put("domain", yu);

        // Only the user id and domain are logged; the password is not.
        LogUtil.e("userId", userId);
        LogUtil.e("domain", yu);

        JSONObject jsonObject = new JSONObject(map1);
        // These Basic credentials come from NetUrl, not from the form; the form values travel in
        // the JSON body instead.
        String username = NetUrl.MonitorUser;            // your username
        String password = NetUrl.MonitorPassword;
        try {
            // For example, a username u and password p give the string u:p, which is
            // Base64-encoded and then prefixed with the scheme word and a space.
            String strBasic = username + ":" + password;
            //通过base64进行编码
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            // "Basic ":在Basic后必须加一个空格
            String strBasicContent = "Basic " + strbase64;

            // The request is tagged with this fragment so it can be found by that tag, and its
            // reply goes to HttpsCallBack, which is built with the hosting activity.
            OkHttpUtils.post(NetUrl.MonitorBaseURL + NetUrl.MonitorLogin)//
                    .tag(MonitoringFragment.this)//
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", strBasicContent)
                .upJson(jsonObject.toString())
                .setCertificates()
                .execute(new HttpsCallBack(this.getActivity()));
        } catch (Exception e) {
            // Any exception while building or queuing the request is only printed, so the user
            // sees no message.
            e.printStackTrace();
        }
    }

    /**
     * As an inner class it reads the form fields and calls haveLogin on the enclosing fragment;
     * its constructor passes the activity to StringDialogCallback.
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {

            LogUtil.e("data", s);
            if (getActivity() == null) return; // the screen was left before the reply
            // The reply body is parsed into MonitorData, and isSuccess decides between storing the
            // session and showing the server's message.
            MonitorData monitorJson = com.alibaba.fastjson.JSONObject.parseObject(s, MonitorData.class);
            if (monitorJson.isSuccess()) {
                showToast("登陆成功");
                // The form values are read again when the reply arrives, so they are whatever the
                // fields hold then; the password is stored only as its MD5 string, and the numeric
                // user id is turned into a String by concatenation.
                SPUtil.put(getContext(),"monitorName",et_phone.getText().toString());
                SPUtil.put(getContext(),"monitorPwd",MD5Utils.getMD5Str(et_password.getText().toString()));
                SPUtil.put(getContext(),"monitorYu",et_yu.getText().toString());
                SPUtil.put(getContext(),"tenantId",monitorJson.getBody().getTenantId());
                SPUtil.put(getContext(),"monitorUserId",monitorJson.getBody().getUserId()+"");
                SPUtil.put(getContext(),"monitorUser",monitorJson.getBody().getUserName());
                // Written after the other values; onActivityCreated checks it on the next
                // creation.
                SPUtil.put(getContext(),"monitorIsLogin","1");
                haveLogin();
            } else {
                showToast(monitorJson.getMsg());
            }
        }
    }

    /**
     * Sets every label to the inactive grey; onPageSelected calls it before darkening one label,
     * so after a selection only the selected label stays dark.
     */
    void resetFontColor() {
        text1.setTextColor(Color.parseColor("#8b8c8c"));
        text2.setTextColor(Color.parseColor("#8b8c8c"));
        text3.setTextColor(Color.parseColor("#8b8c8c"));
        text4.setTextColor(Color.parseColor("#8b8c8c"));
        text5.setTextColor(Color.parseColor("#8b8c8c"));
        text6.setTextColor(Color.parseColor("#8b8c8c"));
    }

    /**
     * Replaced on each tap of iv_set, so every tap makes a new pop-up anchored to the title bar.
     */
    private InOutAnalysisPoupWindow inOutAnalysisPoupWindow;

    private void showWindow() {
        inOutAnalysisPoupWindow = new InOutAnalysisPoupWindow(getActivity());
        inOutAnalysisPoupWindow.showPopupWindow(rl_title, Gravity.TOP);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from onActivityCreated when the saved flag is set, and from HttpsCallBack after a
     * successful login. It swaps the login form for the settings icon and leaves building the
     * pages to the handler; a Message is created, but only its what value, 1, is sent.
     */
    private void haveLogin() {
        sv_login.setVisibility(View.GONE);
        iv_set.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 1;
        handler.sendEmptyMessage(msg.what);
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment; 1 is the only message code it handles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // ZongLanFragment is given the pager so it can work with it directly; the
                    // order of the adds below is the tab order, from text1 to text6.
                    zongLanFragment = new ZongLanFragment();
                    zongLanFragment.setVp(mViewPager);
                    hostFragment = new HostFragment();
                    lineRouteFragment = new LineRouteFragment();
                    internetFragment = new InternetFragment();
                    dataFragment = new DataFragment();
                    middleFragment = new MiddleFragment();

                    mDatas.add(zongLanFragment);
                    mDatas.add(hostFragment);
                    mDatas.add(lineRouteFragment);
                    mDatas.add(internetFragment);
                    mDatas.add(dataFragment);
                    mDatas.add(middleFragment);

                    // Built on the child fragment manager, so the pages are nested inside this
                    // fragment, and it serves them straight from mDatas.
                    mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return mDatas.get(position);
                        }

                        @Override
                        public int getCount() {
                            return mDatas.size();
                        }
                    };

                    mViewPager.setAdapter(mAdapter);
                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            LogUtil.d("TAG", position + "," + positionOffset + "," + positionOffsetPixels);
                            // move the indicator line along with the page scroll
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLine.getLayoutParams();
                            // For example, with 180-pixel tabs, position 2 and offset 0.5 give 360
                            // + 90 = 450, halfway between the third and fourth tab.
                            lp.leftMargin = ScreenWidth * position + (int) (ScreenWidth * positionOffset);
                            mLine.setLayoutParams(lp);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            resetFontColor();
                            // Positions 0 to 5 match text1 to text6; any other position leaves
                            // every label grey.
                            switch (position) {
                                case 0:
                                    text1.setTextColor(Color.parseColor("#2c3135"));
                                    break;
                                case 1:
                                    text2.setTextColor(Color.parseColor("#2c3135"));
                                    break;
                                case 2:
                                    text3.setTextColor(Color.parseColor("#2c3135"));
                                    break;
                                case 3:
                                    text4.setTextColor(Color.parseColor("#2c3135"));
                                    break;
                                case 4:
                                    text5.setTextColor(Color.parseColor("#2c3135"));
                                    break;
                                case 5:
                                    text6.setTextColor(Color.parseColor("#2c3135"));
                                    break;

                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    break;
            }
        }
    };
}
