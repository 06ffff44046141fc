/*
 * Base fragment that sends HTTP requests for its subclasses and reports each result through the
 * abstract onSuccess and onFailure, with the caller's request code and view. sendRequest posts
 * form params, or sends a GET when there are none. sendRequestUseJson wraps a JSON object in a
 * signed envelope and posts it to a fixed address. The toast, progress dialog and network check
 * all go through getActivity(). The showData overloads, getTopView and onClick are default hooks
 * for subclasses, and onDetach clears the child fragment manager by reflection.
 */
package com.bm.cown.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.net.XRequestCallBack;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomProgress;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.entity.BodyParamsEntity;
import com.lidroid.xutils.http.client.util.URLEncodedUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the contract for all fragment in this app 应该声明为抽象类
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Uses the runtime subclass's simple name, not BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Intent intent;
    protected HttpUtils httpUtils = new HttpUtils();
    /**
     * Holds the host when it is a BaseActivity, otherwise null; set in onCreate.
     */
    protected BaseActivity mActivity;


    /**
     * Gets the parsed body; an exception thrown from here is caught by the callback and reported
     * through onFailure with the same request code.
     */
    protected abstract void onSuccess(int requestCode, StringResultBean resultBean, String responseStr,
                                      View v);

    /**
     * Called on HTTP failure and on any exception while parsing or handling a response, but not
     * when the network check fails.
     */
    protected abstract void onFailure(int requestCode);


    private CustomProgress progressDg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlertDetailActivity hosts fragments without being a BaseActivity.
        mActivity = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    // 显示页面数据
    public void showData() {
    }

    /**
     * Default hooks do nothing; subclasses override the overload they need.
     */
    public void showData(boolean isChallenge) {
    }

    public void showData(boolean isChallenge, String keywords) {

    }


    public View getTopView() {
        return null;
    }

    @Override
    public Context getContext() {
        // Falls back to the framework context when the host is not a BaseActivity.
        return mActivity != null ? mActivity : super.getContext();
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
        // Shows nothing when detached or when the host is finishing, and keeps a dialog that is
        // already showing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressDg == null || !progressDg.isShowing()) {
                // Unlike BaseActivity, passes false and no cancel listener to CustomProgress.show.
                progressDg = CustomProgress.show(getActivity(), null, false, null);
            }
        }
    }

    private Toast toast = null;

    /**
     * 发出消息
     * @param msg
     */
    public void showToast(String msg) {
        if (toast == null) {
            // getActivity() is dereferenced without a check, so this needs the fragment attached.
            toast = Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(getActivity().getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment is hidden; otherwise the base does nothing.
        if (isHidden()) {
            return;
        }
    }


    /**
     * 页面跳转
     * @param cls
     */
    public void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager field after detaching.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field is missing or access is refused, the wrapped exception propagates out
            // of onDetach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 请求服务器
     * @param requestCode 请求码
     * @param url         请求地址
     * @param params      请求参数
     * @param showProgress  是否显示进度条
     * @param view
     */
    public void httpPost(final int requestCode, final String url,
                         RequestParams params, boolean showProgress, View view) {
        sendRequest(HttpRequest.HttpMethod.POST, requestCode, url, params, showProgress, view);
    }


    public void sendRequest(HttpRequest.HttpMethod method, final int requestCode,
                            String url, RequestParams params,
                            final boolean showProgress, final View v) {


        if (url.contains("?")) {

        }

        // When params is non-null its entity content is read here, before the network check; an
        // IOException is only printed.
        if (params != null) {
            try {
                InputStream is = params.getEntity().getContent();
                Utils.convertStreamToString(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // With no network only a toast is shown: no request, no progress dialog and no onFailure
        // call.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showToast("网络错误!");
        } else {

            if (showProgress) {
                // 显示进度
                showProgressDialog();
            }

            XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    BaseFragment.this.onFailure(getRequestCode());
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {

                    try {
                        StringResultBean resultBean = JSON.parseObject(arg0.result, StringResultBean.class);
                        // Any exception from parsing or from the subclass's onSuccess falls to
                        // onFailure; the progress dialog closes afterwards either way.
                        BaseFragment.this.onSuccess(getRequestCode(), resultBean, arg0.result, v);

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.this.onFailure(getRequestCode());
                    }
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }
            };
            // With null params a GET is sent whatever method was passed.
            if (params == null) {
                httpUtils.send(HttpRequest.HttpMethod.GET, url, callBack);
            } else {

                if (params.getEntity() instanceof BodyParamsEntity) {
                    try {
                        // For form bodies the body is appended to the URL, decoded as UTF-8 and
                        // split into name/value pairs; exceptions are printed and the send below
                        // still happens.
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


                    } catch (IllegalStateException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                httpUtils.send(method, url, params, callBack);

            }
        }
    }


    /**
     * Takes an org.json JSONObject, not the fastjson type used by BaseActivity.httpPostJson.
     */
    public void httpPostJson(final int requestCode, final String command,
                             JSONObject params, boolean showProgress, View v) {
        sendRequestUseJson(requestCode, command, params, showProgress, v);
    }


    /**
     * command is not a URL: it becomes the envelope's operateType, and the address is fixed below.
     */
    public void sendRequestUseJson(final int requestCode, String command,
                                   JSONObject jsonParams,
                                   final boolean showProgress, final View v) {

        RequestParams requestParams = new RequestParams();
        if (!Utils.isNetworkAvailable(getActivity())) {
            showToast("网络错误!");
        } else {
            if (showProgress) {
                // 显示进度
                showProgressDialog();
            }

            XRequestCallBack<String> callBack = new XRequestCallBack<String>(requestCode) {

                @Override
                public void onFailure(HttpException arg0, String arg1) {

                    BaseFragment.this.onFailure(getRequestCode());
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    try {
                        StringResultBean resultBean = JSON.parseObject(arg0.result, StringResultBean.class);
                        BaseFragment.this.onSuccess(getRequestCode(), resultBean,
                                arg0.result, v);

                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseFragment.this.onFailure(getRequestCode());
                    }
                    if (showProgress) {
                        // 关闭进度
                        cancelProgressDialog();
                    }
                }
            };
            try {
                // The envelope holds operateType, a fixed sendTime, errorMessage and isSuccess as
                // empty strings, the sign, and the caller's object under "request".
                JSONObject requstJson = new JSONObject();
                requstJson.put("operateType", command);
                requstJson.put("sendTime", "2015-12-09 21:11:12");
                requstJson.put("errorMessage", "");
                requstJson.put("isSuccess", "");
                // The sign is the MD5 of the caller's object as serialized before it is nested in
                // the envelope.
                requstJson.put("sign", Utils.Md5(jsonParams.toString()));
                requstJson.put("request", jsonParams);

                StringEntity entity = new StringEntity(requstJson.toString(), "utf-8");
                // 解决中文乱码问题
                entity.setContentEncoding("UTF-8");
                entity.setContentType("application/json");
                requestParams.setBodyEntity(entity);

            } catch (JSONException e) {
                // If an exception is caught here the body entity is not set, but the POST below is
                // still sent.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The address is a fixed prefix with the value of Utils.getDeviceId() appended as the
            // device parameter.
            String url = "url?tokenId=&device=" + Utils.getDeviceId();

            httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, callBack);

        }

    }


}
