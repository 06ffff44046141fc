/*
 * Base activity that fixes the setup order for each screen, logs the app out after ten minutes
 * without touches, and sends HTTP requests whose results come back through the abstract onSuccess
 * and onFailure. onCreate sets the status bar, registers the activity and records the static
 * screen size. It then calls setContentView, binds views and calls initView and initData. A
 * main-thread handler holds one delayed exit message that touches and onResume re-arm and onPause
 * removes. Both request methods share one HttpUtils, progress dialog and toast, and parse each
 * response into a StringResultBean passed on with the caller's request code and view.
 */
package com.bm.cown.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.ActivityTaskManager;
import com.bm.cown.MainApplication;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.net.XRequestCallBack;
import com.bm.cown.util.ActivityStack;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomProgress;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.lidroid.xutils.http.client.util.URLEncodedUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener

        , TopTitleView.onTopTitleClickListener, View.OnTouchListener {

    /**
     * 应用锁定标志
     */
    private final static int APP_EXIT = 0;

    /**
     * One HttpUtils per activity carries every request sent by sendRequest and sendRequestUseJson.
     */
    protected HttpUtils httpUtils = new HttpUtils();

    public static String TAG = BaseActivity.class.getName();
    /**
     * Static, so shared by all activities; overwritten with the display's pixel size each time any
     * subclass runs onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Called from onCreate before ButterKnife.bind, so the subclass must set its layout here for
     * bound views to be found.
     */
    protected abstract void setContentView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Gets the parsed body, the raw text and the view passed with the request; an exception thrown
     * from here is caught by the callback and turned into onFailure with the same request code.
     */
    protected abstract void onSuccess(int requestCode, StringResultBean resultBean, String responseStr,
                                      View v);

    /**
     * Called on HTTP failure and on any exception while parsing or handling a response, but not
     * when the network check fails, which only shows a toast.
     */
    protected abstract void onFailure(int requestCode);

    private CustomProgress progressDg;

    public MainApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate and before any layout is set.
        setTheme();
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // Throws ClassCastException if the application object is not a MainApplication.
        mApp = (MainApplication) getApplication();

        initScreenSize();

        setContentView();
        // Binding must follow setContentView so the annotated views exist; initView then runs
        // before initData, so data setup can rely on bound views.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);

        Message msg = handler.obtainMessage(APP_EXIT);
        // Arms the inactivity timer: 600000 ms is 10 minutes.
        handler.sendMessageDelayed(msg, 600000);  // 10分钟无操作就登出
    }


    @SuppressWarnings("NewApi")
    protected void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19; on older versions only the tint manager
        // below is applied.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    protected void setTheme() {
        setTranslucentStatus();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns false so the touched view still handles the event itself.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        resetTime();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every touch on the window before any view does, so each touch
        // anywhere restarts the 10-minute count.
        resetTime();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground starts a fresh 10-minute count.
        resetTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the pending exit while paused means time spent in another activity or in the
        // background does not count toward the timeout.
        handler.removeMessages(APP_EXIT);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 锁定应用
                case APP_EXIT:
                    // On timeout the app exits through ActivityTaskManager, "1" is saved under the
                    // "me" key, and this activity finishes.
                    ActivityTaskManager.getInstance().AppExit(getContext(), true);
                    Tools.saveAPPString("me", "1");
                    finish();
                    break;

            }
        }
    };

    /**
     * 重置 等待时间
     */
    private void resetTime() {

        // Removing before posting keeps at most one exit message queued; a touch at minute 9
        // cancels the pending exit, and the new one fires at minute 19 if nothing else happens.
        handler.removeMessages(APP_EXIT);

        Message msg = handler.obtainMessage(APP_EXIT);
        handler.sendMessageDelayed(msg, 600000);
    }


    /**
     * 关闭进度条加载
     */
    public void cancelProgressDialog() {
        if (progressDg != null && progressDg.isShowing()) {
            progressDg.cancel();
        }
    }

    /**
     * 显示进度条加载
     */
    public void showProgressDialog() {

        // Skipped while finishing, and a dialog already on screen is kept, so overlapping requests
        // share one dialog and the first of them to complete closes it for all.
        if (!isFinishing() && (progressDg == null || !progressDg.isShowing())) {
            progressDg = CustomProgress.show(this, null, true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        // The pending exit is removed first so the timer cannot fire for a destroyed activity.
        handler.removeMessages(APP_EXIT);
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Removed from ActivityStack as this instance and from ActivityTaskManager by simple class
        // name.
        ActivityTaskManager.getInstance().removeActivity(this.getClass().getSimpleName());
        ButterKnife.unbind(this);
    }

    private Toast toast = null;

    /**
     * 发出消息
     *
     * @param msg
     */
    public void showToast(String msg) {
        // A single Toast is reused, so a rapid second call replaces the text on screen instead of
        // queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns this activity; the timeout handler passes it to AppExit.
     */
    public Context getContext() {
        return this;
    }


    /**
     * 页面跳转
     *
     * @param cls
     */
    public void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }


    @Override
    public void onLeftClick() {
        // The title bar's left button closes this screen.
        finish();
    }

    @Override
    public void onCenterClick() {
    }

    @Override
    public void onRightClick() {

    }


    /**
     * 获取屏幕尺寸信息
     */
    private void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // Values come from the application context's resources and are stored in the static
        // screenWidth and screenHeight.
        dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float scale = dm.density;
        int dpi = dm.densityDpi;
    }


    /**
     * 请求服务器
     *
     * @param requestCode 请求码
     * @param url         请求地址
     * @param params      请求参数
     * @param showProgress  是否显示进度条
     * @param view
     */
    public void httpPostJson(final int requestCode, final String url,
                             JSONObject params, boolean showProgress, View view) {
        // Takes a fastjson JSONObject that must contain "app" and "class" for signing.
        sendRequestUseJson(requestCode, url, params, showProgress, view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void sendRequestUseJson(final int requestCode, String url,
                                   JSONObject params2,
                                   final boolean showProgress, final View view) {

        RequestParams params1 = new RequestParams();
        // With no network only a toast is shown: no request, no progress dialog and no onFailure
        // call.
        if (!Utils.isNetworkAvailable(this)) {
            showToast("网络错误!");
        } else {
            if (showProgress) {
                // 显示进度
                showProgressDialog();
            }

            // The callback keeps the request code, so concurrent requests can be told apart in
            // onSuccess and onFailure.
            XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    LogUtil.d(arg0.getMessage());
                    BaseActivity.this.onFailure(getRequestCode());
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    LogUtil.d(arg0.result);
                    LogUtil.d("BaseActivity", arg0.result);
                    try {
                        // Any exception from parsing or from the subclass's onSuccess falls to
                        // onFailure; either way the progress dialog closes afterwards.
                        StringResultBean resultBean = JSON.parseObject(arg0.result, StringResultBean.class);
                        BaseActivity.this.onSuccess(getRequestCode(), resultBean, arg0.result, view
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.this.onFailure(getRequestCode());
                    }
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }
            };
            try {
                // The sign is the MD5 of the app value, the class value and a fixed suffix,
                // written into the caller's params2, which therefore carries "sign" after this
                // call.
                String app = params2.getString("app");
                String clas = params2.getString("class");
                params2.put("sign", Utils.Md5(app + clas + "SIGN_SALT_PLACEHOLDER"));


                // The body is params2 serialized as JSON and encoded as UTF-8, sent with content
                // type application/json.
                StringEntity entity = new StringEntity(params2.toString(), "utf-8");
                // 解决中文乱码问题
                LogUtil.d("联网：发送请求>" + params2.toString());
                entity.setContentEncoding("UTF-8");
                entity.setContentType("application/json");
                params1.setBodyEntity(entity);


            } catch (JSONException e) {
                // If an exception is caught here the body entity is not set, but the POST below is
                // still sent.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            httpUtils.send(HttpRequest.HttpMethod.POST, url, params1, callBack);
        }
    }



    public void httpPost(final int requestCode, final String url,
                         RequestParams params, boolean showProgress, View view) {
        sendRequest(HttpRequest.HttpMethod.POST, requestCode, url, params, showProgress, view);
    }

    /**
     * Form request counterpart of sendRequestUseJson, using the same network check, progress
     * handling and callbacks.
     */
    public void sendRequest(HttpRequest.HttpMethod method, final int requestCode, String url,
                            RequestParams params, final boolean showProgress, final View view) {

        if (!Utils.isNetworkAvailable(this)) {
            showToast("网络错误!");
        } else {
            LogUtil.d("url:>>>" + url);
            if (showProgress) {
                // 显示进度
                showProgressDialog();
            }

            XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    LogUtil.d(arg0.getMessage());
                    BaseActivity.this.onFailure(getRequestCode());
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    LogUtil.d(arg0.result);

                    LogUtil.e("BaseActivity", arg0.result);

                    try {

                        StringResultBean resultBean = JSON.parseObject(arg0.result, StringResultBean.class);
                        BaseActivity.this.onSuccess(getRequestCode(), resultBean, arg0.result, view

                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseActivity.this.onFailure(getRequestCode());
                    }
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }
            };
            // With null params a GET to url is sent whatever method was passed; httpPost with null
            // params therefore sends a GET.
            if (params == null) {
                httpUtils.send(HttpRequest.HttpMethod.GET, url, callBack);
            } else {

                if (params.getEntity() instanceof BodyParamsEntity) {
                    try {
                        // For form bodies the body is appended to the URL, decoded as UTF-8 and
                        // split into pairs for the log; for url "/api" and body "k=1&m=2" this
                        // logs "/api?k=1&m=2". Exceptions here are printed and do not stop the
                        // send.
                        String urlStr = URLDecoder.decode(
                                url
                                        + "?"
                                        + Utils.InputStreamTOString(params
                                        .getEntity().getContent()), "utf-8");


                        List<NameValuePair> valueList = URLEncodedUtils.parse(new URI(urlStr));

                        HashMap<String, String> requestMap = new HashMap<>();


                        for (NameValuePair parameter : valueList) {

                            requestMap.put(parameter.getName(), parameter.getValue());


                        }

                        LogUtil.d("BaseActivity", urlStr);

                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sent with the caller's method and params unchanged.
                httpUtils.send(method, url, params, callBack);

            }
        }
    }
}
