/*
 * Hosts the four-tab home screen: a radio group switches between circle, discovery, monitoring and
 * operation fragments held in one container, hiding every created fragment and then showing or
 * adding the chosen one. The first two tabs switch at once. The monitoring and operation tabs
 * first post a role request, and the reply either shows the fragment or shows a toast and
 * re-checks the tab kept in mPreviousFragment or mOprateStateFragment. The preference key "me"
 * records the tab to restore; onResume reads it to repeat the role check after a login, and back,
 * exit and destroy reset it to "1".
 */
package com.bm.cown;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bm.cown.activity.ChooseSendTypeActivity;
import com.bm.cown.activity.IntroduceActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.LoginBean;
import com.bm.cown.bean.RoleBean;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.fragment.CircleFragment;
import com.bm.cown.fragment.FoundFragment;
import com.bm.cown.fragment.OpOverviewFragment;
import com.bm.cown.fragment.OperationFragment;
import com.bm.cown.monitor.MonitorFragment;
import com.bm.cown.net.BaseBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.message.PushAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.contentfragment)
    FrameLayout contentfragment;
    @Bind(R.id.main_radio1)
    RadioButton mainRadio1;
    @Bind(R.id.main_radio2)
    RadioButton mainRadio2;
    @Bind(R.id.main_radio3)
    RadioButton mainRadio3;
    @Bind(R.id.main_radio4)
    RadioButton mainRadio4;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;
    /**
     * 圈友
     **/
    private CircleFragment circleFragment;
    private FoundFragment foundFragment;//发现
    public MonitorFragment monitoringFragment;//监测
    /**
     * 作业
     **/
    private OperationFragment mOpreationF;
    @Bind(R.id.point)
    TextView point;
    /**
     * A single support fragment manager serves every tab switch, the resume handling and the focus
     * handler.
     */
    FragmentManager fm = getSupportFragmentManager();

    @Bind(R.id.dl_main)
    public DrawerLayout dl_main;
    @Bind(R.id.main_ll)
    public LinearLayout main_ll;


    /**
     * Set in initData; setUserIdToUmeng reads its registration id as the device token.
     */
    private PushAgent mPushAgent;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must come after setContentView so the @Bind views exist in the inflated layout; every
        // later use of the tab buttons depends on it.
        ButterKnife.bind(this);

        // 为了android 6.0的权限管理问题,在这里申请相关权限
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String permission = "android.permission.READ_PHONE_STATE";
            int hasWriteContactsPermission =
                    checkSelfPermission(permission);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, 900);
            }
        }
    }

    private void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intro starts when the "isgo" flag is false or absent, and setup below still
        // continues in this activity.
        if (!mApp.sp.getBoolean("isgo", false)) startActivity(IntroduceActivity.class);

        // When autoLogin is "1", the user is marked logged in and restored from the login reply
        // JSON saved under autoLoginUser, taking its data.user_info object.
        if (((String) SPUtil.get(this, "autoLogin")).equals("1")) {// 自动登录
            MainApplication.getInstance().isLogin = true;
            // 从SharedPreferences中获取用户对象
            String data = (String) SPUtil.get(this, "autoLoginUser", "");
            LogUtil.e(TAG, "data : " + data);
            LoginBean loginBean = JSON.parseObject(data, LoginBean.class);
            UserInfo userInfo = loginBean.getData().getUser_info();
            MainApplication.getInstance().setUser(userInfo);
        }


        // Created here but not yet placed in the container; onWindowFocusChanged adds it once the
        // window has focus and it is not yet added.
        circleFragment = new CircleFragment();
        radiogroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        FragmentTransaction transaction = fm.beginTransaction();

                        // Tabs one and two switch fragments inside this transaction. Tabs three
                        // and four only start a role check or the login screen and leave it empty,
                        // because their switch waits for the 10112 reply.
                        switch (checkedId) {
                            case R.id.main_radio1:// 圈一圈
                                // With "me" at "1" or "2", onResume takes none of its restore
                                // branches.
                                Tools.saveAPPString("me", "1");
                                changeTextColor(1);
                                hideFragment(transaction);
                                if (circleFragment != null) {
                                    transaction.show(circleFragment);
                                } else {
                                    circleFragment = new CircleFragment();
                                    transaction.add(R.id.contentfragment, circleFragment);
                                }
                                // Both trackers point at this tab, so a refused monitoring or
                                // operation check comes back here.
                                mPreviousFragment = 1;
                                mOprateStateFragment = mPreviousFragment;
                                break;
                            case R.id.main_radio2:// 新发现
                                Tools.saveAPPString("me", "2");
                                changeTextColor(2);
                                hideFragment(transaction);
                                if (foundFragment != null)
                                    transaction.show(foundFragment);
                                else {
                                    foundFragment = new FoundFragment();
                                    transaction.add(R.id.contentfragment, foundFragment);
                                }
                                mPreviousFragment = 2;
                                mOprateStateFragment = mPreviousFragment;
                                break;
                            case R.id.main_radio3:// 来监测
                                // When logged out, "me" = "3" lets onResume rerun the role check
                                // after the login screen closes, or fall back to tab one if the
                                // user is still logged out.
                                if (MainApplication.getInstance().isLogin) {
                                    isMonitor = true;
                                    // isMonitor picks which tracker the empty-role reply uses to
                                    // go back; mCurrentFragment tells the reply which fragment was
                                    // asked for.
                                    checkRole(true);
                                    mCurrentFragment = 3;
                                } else {
                                    Tools.saveAPPString("me", "3");
                                    startActivity(LoginActivity.class);
                                }
                                // mPreviousFragment is left alone here, so it still holds the tab
                                // to return to if monitoring is refused.
                                mOprateStateFragment = 3;
                                break;
                            case R.id.main_radio4:// 来作业
                                if (MainApplication.getInstance().isLogin) {
                                    isMonitor = false;
                                    checkRole(true);
                                    mCurrentFragment = 4;
                                } else {
                                    Tools.saveAPPString("me", "4");
                                    startActivity(LoginActivity.class);
                                }
                                // Only mPreviousFragment changes; mOprateStateFragment keeps the
                                // tab to return to if operation access is refused.
                                mPreviousFragment = 4;
                                break;
                        }
                        transaction.commitAllowingStateLoss();
                    }
                });
        // Checking the first button fires the listener's tab-one branch, which also sets both
        // trackers to 1.
        mainRadio1.setChecked(true);
        changeTextColor(1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPushAgent = PushAgent.getInstance(this);

        PushAgent.getInstance(this).onAppStart();
    }

    private void setUmengAlias() {
        // 绑定别名
        if (MainApplication.getInstance().isLogin) {
            setUserIdToUmeng();
        }
    }

    /**
     * 用户登录之后调用
     */
    private void setUserIdToUmeng() {
        // Posts the user id and push registration id as request 10114 with no progress indicator;
        // the sign is an MD5 of app, class and NetUrl.qiyunapi joined in that order.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams requestParams = new RequestParams();
        String app = "Platform";
        String cls = "DevicemapInput";
        requestParams.addBodyParameter("app", app);
        requestParams.addBodyParameter("class", cls);
        requestParams.addBodyParameter("user_id", user_id);
        requestParams.addBodyParameter("device_token", mPushAgent.getRegistrationId());
        requestParams.addBodyParameter("sign", Utils.Md5(app + cls + NetUrl.qiyunapi));
        httpPost(10114, NetUrl.BASE_URL, requestParams, false, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean,
                             String result, View v) {
        // Checked before the request code, so a reply to any request whose message contains the
        // word for disabled logs the user out, clears the saved auto-login flag and password,
        // opens the login screen and returns to tab one.
        if (resultBean.getMsg().contains("禁用")) {
            showToast("该账号已禁用或不存在,请重新注册");
            MainApplication.getInstance().isLogin = false;
            MainApplication.getInstance().setUser(new UserInfo());
            SPUtil.put(MainActivity.this, "autoLogin", "0");
            SPUtil.put(this, "password", "");
            startActivity(LoginActivity.class);
            mainRadio1.setChecked(true);
            changeTextColor(1);
        } else {
            switch (requestCode) {
                case 7001:
                    QLog.i("Opration", "result7001 : " + result);
                    QLog.json("Opration", result);
                    // Status 0 reads the "has" field from the data object; any other status shows
                    // the server message.
                    if (resultBean.getStatus() == 0) {
                        try {
                            JSONObject jo = new JSONObject(resultBean.getData().toString());
                            String has = jo.getString("has");
                            if (has.equals("1")) {
                            } else if (has.equals("0")) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast(resultBean.getMsg());
                    }
                    break;
                case 10112:// 查看用户是否有操作权限
                    QLog.i("Opration", "result10112 : " + result);
                    QLog.json("Opration", result);
                    // The reply is parsed twice: once as BaseBean for the status, then as RoleBean
                    // for the role list. Status 1 sends the user back to tab one without reading
                    // any roles.
                    BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                    if (baseBean.getStatus() == 1) {
                        mainRadio1.setChecked(true);
                        changeTextColor(1);
                        showToast("您未登录或者账号被禁用");
                        QLog.i("Opration", "result : " + baseBean.getMsg());
                        return;
                    }
                    RoleBean roleBean = JSON.parseObject(result, RoleBean.class);
                    List<String> roleList = roleBean.getData().getRole();
                    // Roles are joined with "|": ["2", "4"] becomes "2|4|", the trailing separator
                    // is cut, and "2|4" is saved as role_id.
                    StringBuffer sb = new StringBuffer();
                    if (roleList != null && roleList.size() != 0) {
                        for (String string : roleList) {
                            sb.append(string).append("|");
                        }
                        String roleId = sb.substring(0, sb.length() - 1);
                        SPUtil.put(this, "role_id", roleId);

                        FragmentTransaction transaction = fm.beginTransaction();
                        if (mCurrentFragment == 3) {
                            String str = (String) SPUtil.get(this, "role_id", "");
                            // Monitoring needs the role string to contain "4" as a substring;
                            // "2|4" passes, "1|3" does not.
                            if (!str.contains("4")) {
                                showToast("(→_←) 想要体验更多？\n快呼叫小安为您开通吧：4000 000 000");
                                // Re-checking a button re-enters the listener, so returning to tab
                                // four this way starts another operation role check.
                                if(mPreviousFragment == 1){
                                    mainRadio1.setChecked(true);
                                    changeTextColor(1);
                                }else if(mPreviousFragment == 2){
                                    mainRadio2.setChecked(true);
                                    changeTextColor(2);
                                }else if(mPreviousFragment == 4){
                                    mainRadio4.setChecked(true);
                                    changeTextColor(4);
                                }
                                return;
                            }
                            // If tab three was not already checked, as when onResume drives the
                            // check, this re-enters the listener and posts one more role request
                            // before the fragment is shown below.
                            mainRadio3.setChecked(true);
                            changeTextColor(3);
                            hideFragment(transaction);
                            if (monitoringFragment != null) {
                                transaction.show(monitoringFragment);
                            } else {
                                monitoringFragment = new MonitorFragment();
                                transaction.add(R.id.contentfragment, monitoringFragment);
                            }
                            transaction.commitAllowingStateLoss();
                            // Keeping "me" at "3" makes the next resume repeat the role check for
                            // this tab.
                            Tools.saveAPPString("me", "3");
                        } else if (mCurrentFragment == 4) {
                            String role_id = (String) SPUtil.get(this, "role_id", "");
                            boolean isEmpty = false;
                            // Operation access needs "1", "2" or "3" somewhere in the joined
                            // string; "4" alone is refused and "2|4" is allowed.
                            if (role_id.contains("1") || role_id.contains("2") || role_id.contains("3")) {
                                isEmpty = true;
                            }
                            if (TextUtils.isEmpty(role_id) || !isEmpty) {
                                showToast("(→_←) 想要体验更多？\n快呼叫小安为您开通吧：4000 000 000");
                                // Goes back to the tab chosen before operation, which is 1, 2 or
                                // 3.
                                if(mOprateStateFragment == 1){
                                    mainRadio1.setChecked(true);
                                    changeTextColor(1);
                                }else if(mOprateStateFragment == 2){
                                    mainRadio2.setChecked(true);
                                    changeTextColor(2);
                                }else if(mOprateStateFragment == 3){
                                    mainRadio3.setChecked(true);
                                    changeTextColor(3);
                                }
                                return;
                            }
                            mainRadio4.setChecked(true);
                            changeTextColor(4);
                            hideFragment(transaction);
                            if (mOpreationF != null)
                                transaction.show(mOpreationF);
                            else {
                                mOpreationF = new OperationFragment();
                                transaction.add(R.id.contentfragment, mOpreationF);
                            }
                            transaction.commitAllowingStateLoss();
                            // The RECEIVER_ACTION broadcast goes out on every granted operation
                            // switch, including those driven by onResume.
                            Tools.saveAPPString("me", "4");
                            Intent intent = new Intent();
                            intent.setAction(OpOverviewFragment.RECEIVER_ACTION);
                            sendBroadcast(intent);
                        }
                    } else { // 后台没有返回权限值，表示没有权限
                        // role_id in preferences is not rewritten on this path and keeps any
                        // earlier value. isMonitor picks the return tab: mPreviousFragment after a
                        // monitoring request, mOprateStateFragment after an operation request.
                        showToast("(→_←) 想要体验更多？\n快呼叫小安为您开通吧：4000 000 000");
                        if (isMonitor) {
                            if (mPreviousFragment == 1) {
                                mainRadio1.setChecked(true);
                                changeTextColor(1);
                            } else if (mPreviousFragment == 2) {
                                mainRadio2.setChecked(true);
                                changeTextColor(2);
                            } else if (mPreviousFragment == 4) {
                                mainRadio4.setChecked(true);
                                changeTextColor(4);
                            }
                        } else {
                            if(mOprateStateFragment == 1){
                                mainRadio1.setChecked(true);
                                changeTextColor(1);
                            } else if (mOprateStateFragment == 2) {
                                mainRadio2.setChecked(true);
                                changeTextColor(2);
                            }else if(mOprateStateFragment == 3){
                                mainRadio3.setChecked(true);
                                changeTextColor(3);
                            }
                        }


                    }
                    break;
                case 10114:// 上传用户id
                    QLog.i("UmengPush", "result 10114: " + result);
                    QLog.json("UmengPush", result);
                    if (resultBean.getStatus() == 0) {
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }

    /**
     * Wired through the generated view binder with a debouncing click listener, so rapid repeated
     * taps do not each open the screen.
     */
    @OnClick(R.id.main_radioadd)
    void radioadd(View v) {
        startActivity(ChooseSendTypeActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUmengAlias();
        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintResource(R.color.transprent);
            tintManager.setStatusBarTintEnabled(true);
        }
        //跳转
        if (Tools.getAPPString("sendback").equals("true")) {
            FragmentTransaction transaction = fm.beginTransaction();
            hideFragment(transaction);
            circleFragment.showData();
            transaction.show(circleFragment);
            mainRadio1.setChecked(true);
        }
        // Restores the tab saved in "me". For a logged-in user, "3" or "4" repeats the role check
        // without a progress indicator, and the 10112 reply then shows the fragment; a logged-out
        // user goes to tab one. "5" always goes to tab one.
        if (Tools.getAPPString("me").equals("4")) {
            if (MainApplication.getInstance().isLogin) {
                checkRole(false);
                mCurrentFragment = 4;
            } else {
                mainRadio1.setChecked(true);
            }
        } else if (Tools.getAPPString("me").equals("5")) {
            mainRadio1.setChecked(true);
            changeTextColor(1);
        } else if (Tools.getAPPString("me").equals("3")) {
            if (MainApplication.getInstance().isLogin) {
                checkRole(false);
                mCurrentFragment = 3;
            } else {
                mainRadio1.setChecked(true);
            }
        }
        // A user id of "0" is treated like an empty one.
        if (!TextUtils.isEmpty(MainApplication.getInstance().getUser_2().getUser_id()) &&
                !MainApplication.getInstance().getUser_2().getUser_id().equals("0")) {
            getData();
        }
    }

    /**
     * 检查该用户是否拥有操作权限
     *
     * @param isShowProgress 是否显示进度圈
     */
    private void checkRole(boolean isShowProgress) {
        // Posts to LOGIN_URL, not BASE_URL. The 10112 branch of onSuccess reads mCurrentFragment
        // to choose between the monitoring and operation tabs, so callers set it alongside this
        // call.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams requestParams = new RequestParams();
        String app = "User";
        String cls = "RoleList";
        requestParams.addBodyParameter("app", app);
        requestParams.addBodyParameter("class", cls);
        requestParams.addBodyParameter("userId", user_id);
        requestParams.addBodyParameter("sign", Utils.Md5(app + cls + NetUrl.qiyunapi));
        httpPost(10112, NetUrl.LOGIN_URL, requestParams, isShowProgress, null);
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides only fragments already created; each caller then shows or adds one fragment in the
        // same transaction, so only that tab's fragment is left visible.
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (foundFragment != null) {
            transaction.hide(foundFragment);
        }
        if (monitoringFragment != null) {
            transaction.hide(monitoringFragment);
        }
        if (mOpreationF != null) {
            transaction.hide(mOpreationF);
        }
    }

    /**
     * 改变文字颜色
     *
     * @param changeNumber
     */
    private void changeTextColor(int changeNumber) {
        // Highlights the chosen tab in line_orange and greys the other three; a value outside 1 to
        // 4 leaves every colour unchanged.
        if (changeNumber == 1) {
            mainRadio1.setTextColor(getResources().getColor(
                    R.color.line_orange));
            mainRadio2.setTextColor(getResources().getColor(R.color.gray));
            mainRadio3.setTextColor(getResources().getColor(R.color.gray));
            mainRadio4.setTextColor(getResources().getColor(R.color.gray));
        } else if (changeNumber == 2) {
            mainRadio1.setTextColor(getResources().getColor(R.color.gray));
            mainRadio2.setTextColor(getResources().getColor(
                    R.color.line_orange));
            mainRadio3.setTextColor(getResources().getColor(R.color.gray));
            mainRadio4.setTextColor(getResources().getColor(R.color.gray));
        } else if (changeNumber == 3) {
            mainRadio1.setTextColor(getResources().getColor(R.color.gray));
            mainRadio3.setTextColor(getResources().getColor(
                    R.color.line_orange));
            mainRadio2.setTextColor(getResources().getColor(R.color.gray));
            mainRadio4.setTextColor(getResources().getColor(R.color.gray));
        } else if (changeNumber == 4) {
            mainRadio1.setTextColor(getResources().getColor(R.color.gray));
            mainRadio4.setTextColor(getResources().getColor(
                    R.color.line_orange));
            mainRadio2.setTextColor(getResources().getColor(R.color.gray));
            mainRadio3.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs each time the window gains focus, but adds the circle fragment only when it is
        // missing or not yet added, so repeated focus changes never add it twice.
        if (hasFocus) {
            if (circleFragment == null) {
                changeTextColor(1);
                FragmentTransaction transaction = fm.beginTransaction();
                circleFragment = new CircleFragment();
                transaction.add(R.id.contentfragment, circleFragment);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fm.beginTransaction();
                if (!circleFragment.isAdded()) {
                    transaction.add(R.id.contentfragment, circleFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    private long exitTime;

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the hint. For example, a second
        // press 2000 ms later exits, while one 3000 ms later shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2500) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
            // Both branches reset "me" to "1" so a later resume does not restore the monitoring or
            // operation tab.
            Tools.saveAPPString("me", "1");
        } else {
            ActivityTaskManager.getInstance().AppExit(MainActivity.this, true);
            Tools.saveAPPString("me", "1");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting "me" here stops the next launch's onResume from repeating a role check for tab
        // three or four.
        Tools.saveAPPString("me", "1");
    }

    private int mCurrentFragment = 3;// 3:监测 4：作业，用于用户点击作业和监测的时候，在其他地方点击操作权限不是4的操作返回时，状态显示正常
    /**
     * The operation tab also sets this to 4, so a refused monitoring check can send the user back
     * to tab four.
     */
    private int mPreviousFragment = 1;// 1:圈一圈 2:新发现 ，用于用户点击作业和监测的时候，在其他地方点击操作权限不是4的操作返回时，状态显示正常
    /**
     * Last tab chosen before the operation tab: 1 and 2 come from the first two tabs, 3 from the
     * monitoring tab. The 10112 reply reads it to go back when operation access is refused.
     */
    private int mOprateStateFragment = 1;

    private boolean isMonitor = false;// 是否是监测页面 ,true .是监测端 ； false .不是监测端
}
