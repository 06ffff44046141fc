/*
 * Screen for composing a post with text, up to nine pictures and topic tags, then publishing it.
 * Pictures come from the multi-image selector or the camera; each is rotation-corrected, shown as
 * a CustomImageView in llAddpic and uploaded, and the server URLs that come back are collected in
 * return_imgurls. Tags come back from AddBiaoQianActivity as a '#'-delimited string, are split
 * into CustomBiaoQian views and accumulated in str_biaoqian. onRightClick joins the URLs and tags
 * into a publish request with code 7001, and onSuccess closes the screen when the server answers
 * status 0. Deleting a picture removes both its view and the URL stored as its tag.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PhotoBitmapUtils;
import com.bm.cown.util.SoftKeyboardUtil;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.CustomImageView;
import com.bm.cown.view.SharePopWindow;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendCircleActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    private LinearLayout llAddTopic;
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    /**
     * Local paths of the rotation-corrected images being uploaded; their order gives the
     * fileName[i] keys of the batch request.
     */
    private ArrayList<String> uploadPathList = new ArrayList<>();
    @Bind(R.id.content_say)
    EditText contentSay;
    @Bind(R.id.ll_addpic)
    LinearLayout llAddpic;
    @Bind(R.id.count_txt)
    TextView countTxt;
    private LinearLayout ll_send;
    private Intent intent;
    private LinearLayout ll_biaoqian;
    @Bind(R.id.add_biaoqian)
    TextView addBiaoqian;
    private ArrayList<String> addbiaoqians = new ArrayList<>();
    /**
     * Tag names, each followed by a comma, e.g. "a,b,"; onRightClick strips the last character
     * before sending.
     */
    private StringBuffer str_biaoqian = new StringBuffer("");
    /**
     * Server URLs of uploaded pictures that are shown; a picture's URL is removed by value when
     * its view is deleted, using the URL stored as the view's tag.
     */
    private ArrayList<String> return_imgurls = new ArrayList<>();
    /**
     * Every picture view created, in creation order, including ones not added because llAddpic
     * already held nine; sendImgToServer indexes from the end of this list to match a batch's
     * response.
     */
    private ArrayList<CustomImageView> CustomImageViews = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath;// 相册选取的图片
    private String imageUrl;
    @Bind(R.id.add_pic)
    ImageView addPic;
    /**
     * Camera output path, chosen in onClick before the camera starts and read again when request
     * code 11 returns.
     */
    private String fileName;
    private HorizontalScrollView hsv_scroll;

    /**
     * Positions of the '#' characters in the last tag string received from the tag picker.
     */
    private ArrayList<Integer> arrayList = new ArrayList<>();

    private String FILES_NAME = "/photo";

    SharePopWindow pop;

    /**
     * Handles the two buttons of pop: the gallery button opens the selector for up to nine images
     * under REQUEST_IMAGE, while the camera button only shows a toast.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_take_photo) {
                pop.dismiss();
                showToast("拍照");
            } else if (v.getId() == R.id.btn_take_picture) {
                pop.dismiss();
                Intent intent = new Intent(SendCircleActivity.this, MultiImageSelectorActivity.class);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 9);
                // 选择模式
                int selectedMode = 1;
                intent.putExtra("select_count_mode", selectedMode);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        }
    };


    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_sendcircle);
        ButterKnife.bind(this);
    }

    /**
     * Attaches a watcher to contentSay that only logs the text length after each change;
     * contentSay must already be bound when this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentSay.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("sujd", "" + s.toString().length());


            }

        });
    }


    /**
     * Handles the publish response (request code 7001): status 0 stores "sendback" as "true"
     * through Tools and finishes the screen, and any other status shows the server message.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=", result);
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    Tools.saveAPPString("sendback", "true");
                    finish();
                } else {
                    showToast(resultBean.getMsg());

                }
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {

    }


    /**
     * Wires the tag area and the send bar; the tag picker is opened under request code 5 from
     * hsv_scroll, llAddTopic, ll_biaoqian and add_biaoqian alike.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        intent = getIntent();
        llAddTopic = (LinearLayout) findViewById(R.id.ll_add_topic);
        hsv_scroll = (HorizontalScrollView) findViewById(R.id.hsv_scroll);
        hsv_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendCircleActivity.this, AddBiaoQianActivity.class);
                startActivityForResult(intent, 5);
            }
        });
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        ll_biaoqian = (LinearLayout) findViewById(R.id.ll_biaoqian);
        ll_biaoqian.setOnClickListener(this);
        ll_send.setOnClickListener(this);
        toptitle.setOnTitleClickListener(this);

        llAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendCircleActivity.this, AddBiaoQianActivity.class);
                startActivityForResult(intent, 5);
            }
        });

        // A non-empty "title" extra becomes an initial tag: it is shown as a CustomBiaoQian and
        // appended as "title," to str_biaoqian, so it is published unless the tag picker later
        // returns and clears that buffer.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            String title = intent.getStringExtra("title");
            addBiaoqian.setVisibility(View.GONE);
            ll_biaoqian.setVisibility(View.VISIBLE);
            CustomBiaoQian textView = new CustomBiaoQian(this);
            textView.setValue(title);
            str_biaoqian.append(title + ",");
            ll_biaoqian.addView(textView);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Handles clicks for the views that use this activity as their listener; the camera and
     * gallery branches each enforce the nine-picture limit themselves.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_biaoqian:
                Intent intent = new Intent(this, AddBiaoQianActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.ll_send:
                // 关闭软键盘
                InputMethodManager imm = (InputMethodManager) v
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard only; the publish request itself is sent from onRightClick.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            // 拍照
            case R.id.btn_camera:
                //判断是否具有相机权限
                if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //若不具有相机权限，则向用户申请相机权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //若不具有存储权限，则向用户申请存储权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    // Reached on API levels below 23, or when both camera and storage permission
                    // are held; a missing one was requested under code 1 or 2 instead, and the
                    // user must click again once it is granted.
                    if (llAddpic.getChildCount() >= 9) {
                        showToast("最多上传9张图片");
                        return;
                    }
                    DialogManager.getInstance().disMissDialog();
                    //启动系统相机
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its output into this file, and fileName is kept in a field
                    // because the code-11 result reads it back.
                    fileName = PhotoBitmapUtils.getPhotoFileName(this);
                    File file = new File(fileName);
                    // A failed createNewFile is only logged; the camera is still launched with the
                    // same Uri.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri imageUri = Uri.fromFile(file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 11);
                }
                break;
            case R.id.btn_gallery:
                //判断是否具有存储权限
                if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //若不具有存储权限，则向用户申请存储权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                } else {
                    // Only storage permission gates the gallery; when it is missing it is
                    // requested under code 3 and this branch is not reached.
                    if (llAddpic.getChildCount() >= 9) {
                        showToast("最多上传9张图片");
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "相册", Toast.LENGTH_SHORT).show();
                    DialogManager.getInstance().disMissDialog();

                    //相册选择图片并放在自定义控件上
                    Intent galleryIntent = new Intent(this, MultiImageSelectorActivity.class);
                    // 最大可选择图片数量
                    galleryIntent.putExtra("max_select_count", 9);
                    // 选择模式
                    int selectedMode = 1;
                    galleryIntent.putExtra("select_count_mode", selectedMode);
                    // 默认选择
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        galleryIntent.putExtra("default_list", mSelectPath);
                    }
                    startActivityForResult(galleryIntent, REQUEST_IMAGE);
                }
                break;


        }
    }

    /**
     * Tapping the horizontalScrollView area closes the soft keyboard.
     */
    @OnClick(R.id.horizontalScrollView)
    void horizontalScrollView(View v) {
        SoftKeyboardUtil.closeKeybord(v, this);
    }

    /**
     * Publishes the post: a logged-out user is sent to LoginActivity, blank trimmed text shows a
     * toast, and otherwise the URLs, tags and text are posted under request code 7001, whose reply
     * reaches onSuccess.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (!MainApplication.getInstance().isLogin) {
            startActivity(LoginActivity.class);
        } else {
            if (TextUtils.isEmpty(contentSay.getText().toString().trim())) {
                showToast("发布内容为空！");
            } else {
                StringBuffer sb = new StringBuffer();
                // Joins return_imgurls with commas and no trailing one, e.g. [u1, u2] gives
                // "u1,u2"; an empty list gives an empty string.
                for (int i = 0; i < return_imgurls.size(); i++) {
                    if (i == return_imgurls.size() - 1) {
                        sb.append(return_imgurls.get(i));
                    } else {
                        sb.append(return_imgurls.get(i) + ",");
                    }
                }
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "Article");
                params2.addBodyParameter("class", "Publish");
                // The sign is the MD5 of the app and class names concatenated with
                // NetUrl.qiyunapi, the same pattern the upload requests use.
                params2.addBodyParameter("sign", Utils.Md5("ArticlePublish" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params2.addBodyParameter("type", "1");
                String topicTags = "";
                // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no tags substring(0,
                // -1) throws, the exception is caught and topicTags stays empty.
                try {
                    String str = str_biaoqian.toString();
                    topicTags = str.substring(0, str.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params2.addBodyParameter("topicTags", topicTags);
                params2.addBodyParameter("fileName", sb.toString());
                params2.addBodyParameter("content", contentSay.getText().toString().trim());
                httpPost(7001, NetUrl.BASE_URL, params2, true, null);

            }
        }
    }

    @OnClick(R.id.add_biaoqian)
    void addBiaoQian(View v) {
        Intent intent = new Intent(this, AddBiaoQianActivity.class);
        startActivityForResult(intent, 5);
    }

    /**
     * Closes the keyboard before showing the camera/gallery chooser from DialogManager.
     */
    @OnClick(R.id.add_pic)
    void addpic(View v) {
        //相机和相册的选择弹窗
        SoftKeyboardUtil.closeKeybord(v, this);
        DialogManager.getInstance().showAddPicFromCameraAndGalleryDialog(this, this);

    }

    /**
     * Routes each result: REQUEST_IMAGE, and code 10 with 7003, are multi-image batches; code 10
     * with 7002 is a single image that is already uploaded; 11 is a camera shot; 5 is the tag
     * picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                showProgressDialog();
                mSelectPath = data.getStringArrayListExtra("select_result");
                // The batch starts fresh, so the fileName[i] keys cover only this selection and
                // their order matches the views appended to CustomImageViews below.
                uploadPathList.clear();

                for (int i = 0; i < mSelectPath.size(); i++) {
                    // amendRotatePhoto returns the path that is then shown and uploaded.
                    imageUrl = PhotoBitmapUtils.amendRotatePhoto(mSelectPath.get(i), SendCircleActivity.this);
                    uploadPathList.add(i, imageUrl);
                    LogUtil.e("uploadPathList", uploadPathList.get(i));
                    CustomImageView contentsay = new CustomImageView(this) {
                        @Override
                        public void deletepic(View v) {
                            llAddpic.removeView(v);
                            countTxt.setText(llAddpic.getChildCount() + "/9");
                            return_imgurls.remove(v.getTag());
                        }
                    };
                    contentsay.setTag(contentsay, i);
                    contentsay.setPadding(10, 0, 10, 0);
                    contentsay.setImageViewPicture(uploadPathList.get(i));
                    CustomImageViews.add(contentsay);
                    // Views past the ninth are still recorded in CustomImageViews and uploaded but
                    // not shown; sendImgToServer then skips their URLs because their parent is not
                    // llAddpic.
                    if (llAddpic.getChildCount() < 9) {
                        llAddpic.addView(contentsay);
                    }
                }
                countTxt.setText(llAddpic.getChildCount() + "/9");
                //上传图片
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "File");
                params.addBodyParameter("class", "UpList");
                params.addBodyParameter("sign", Utils.Md5("FileUpList" + NetUrl.qiyunapi));
                for (int i = 0; i < uploadPathList.size(); i++) {
                    params.addBodyParameter("fileName[" + i + "]", new File(uploadPathList.get(i)), "multipart/form-data");
                }
                //上传图片给服务器
                sendImgToServer(params, NetUrl.BASE_URL, 1);

                // Cleared after the upload so the next selector launch is not pre-filled with
                // these images.
                if (mSelectPath.size() > 0) {
                    mSelectPath.clear();
                }

            }
        } else if (requestCode == 5) {//列表选择标签返回标签名字集合（String类型）
            if (resultCode == -1) {
                // The picker's result replaces all previous tags, including one taken from the
                // title extra.
                str_biaoqian.delete(0,str_biaoqian.length());
                Bundle b = data.getExtras();
                String str = b.getString("biaoqian");
                LogUtil.e("biaoqian", str);
                if (!TextUtils.isEmpty(str)) {
                    if (arrayList != null && arrayList.size() > 0) {
                        arrayList.clear();
                    }

                    ll_biaoqian.removeAllViews();


                    // Records every '#' position, e.g. "#a##b#" gives [0, 2, 3, 5].
                    for (int i = 0; i < str.length(); i++) {
                        char s = str.charAt(i);
                        if (isJing(s)) {
                            arrayList.add(i);
                        }
                    }

                    //按成对的#号位置截取出标签

                    for (int i = 0; i < arrayList.size(); i += 2) {
                        // Positions are paired as (0,1), (2,3) and so on, and the text between
                        // each pair is a tag, e.g. "#a##b#" yields "a" and "b"; an unpaired
                        // trailing '#' ends the method early, keeping the tags already added.
                        if (i % 2 == 0) {
                            int itBiaoQian = arrayList.get(i);
                            if (i + 1 >= arrayList.size()) {
                                return;
                            } else {
                                String splitStr = str.substring(arrayList.get(i) + 1, arrayList.get(i + 1));
                                ll_biaoqian.setVisibility(View.VISIBLE);
                                CustomBiaoQian textView = new CustomBiaoQian(SendCircleActivity.this);
                                textView.setValue(splitStr);
                                str_biaoqian.append(splitStr + ",");

                                // Once at least one tag exists, the add-tag prompt is hidden.
                                if (!TextUtils.isEmpty(str_biaoqian.toString())) {
                                    addBiaoqian.setVisibility(View.GONE);
                                }

                                ll_biaoqian.addView(textView);
                            }
                        }
                    }

                }

            }
        } else if (requestCode == 10 && resultCode == 7002) {
            // This image is already uploaded, so its url_img is recorded and set as the view's tag
            // right away instead of going through sendImgToServer.
            if (data != null) {
                String url_img = data.getExtras().getString("url_img");
                String picaddress = data.getExtras().getString("picaddress2");
                CustomImageView contentsay = new CustomImageView(this) {
                    @Override
                    public void deletepic(View v) {

                        llAddpic.removeView(v);
                        countTxt.setText(llAddpic.getChildCount() + "/9");
                        return_imgurls.remove(v.getTag());

                    }
                };
                contentsay.setPadding(10, 0, 10, 0);

                contentsay.setImageViewPicture(picaddress);
                return_imgurls.add(url_img);
                contentsay.setTag(url_img);
                CustomImageViews.add(contentsay);
                if (llAddpic.getChildCount() < 9) {
                    llAddpic.addView(contentsay);
                }

                countTxt.setText(llAddpic.getChildCount() + "/9");
            }
        } else if (requestCode == 10 && resultCode == 7003) {
            //处理多图返回
            showProgressDialog();
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < mSelectPath.size(); i++) {
                BitmapUtil.getimage(mSelectPath.get(i));

            }
            for (int i = 0; i < mSelectPath.size(); i++) {
                CustomImageView contentsay = new CustomImageView(this) {
                    @Override
                    public void deletepic(View v) {

                        llAddpic.removeView(v);
                        countTxt.setText(llAddpic.getChildCount() + "/9");
                        return_imgurls.remove(v.getTag());
                    }
                };
                contentsay.setPadding(10, 0, 10, 0);

                int postion = i;

                // Appends to uploadPathList without clearing it first, unlike the REQUEST_IMAGE
                // branch; the upload below sends every entry the list holds.
                String imageUrl = PhotoBitmapUtils.amendRotatePhoto(mSelectPath.get(postion), SendCircleActivity.this);
                uploadPathList.add(imageUrl);
                contentsay.setImageViewPicture(uploadPathList.get(postion));
                CustomImageViews.add(contentsay);
                if (llAddpic.getChildCount() < 9) {
                    llAddpic.addView(contentsay);
                }
            }

            countTxt.setText(llAddpic.getChildCount() + "/9");
            //上传图片
            RequestParams params = new RequestParams();
            params.addBodyParameter("app", "File");
            params.addBodyParameter("class", "UpList");
            params.addBodyParameter("sign", Utils.Md5("FileUpList" + NetUrl.qiyunapi));
            for (int i = 0; i < uploadPathList.size(); i++) {
                params.addBodyParameter("fileName[" + i + "]", new File(uploadPathList.get(i)), "multipart/form-data");
            }
            //上传图片给服务器
            sendImgToServer(params, NetUrl.BASE_URL, 1);


            if (mSelectPath.size() > 0) {
                mSelectPath.clear();
            }
        } else if (requestCode == 11 && resultCode == -1) {
            // Camera result: the shot at fileName is rotation-corrected, announced to the media
            // scanner, then uploaded alone through sendImgToServer2.
            showProgressDialog();
            String filepath = PhotoBitmapUtils.amendRotatePhoto(fileName, SendCircleActivity.this);
            //由文件得到uri
            Uri uri = Uri.fromFile(new File(filepath));
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent1);

            RequestParams params = new RequestParams();
            // This single-file request uses class Upload and a plain fileName key, unlike the
            // indexed fileName[i] keys of UpList.
            params.addBodyParameter("fileName", new File(filepath), "image/jpeg");
            params.addBodyParameter("app", "File");
            params.addBodyParameter("class", "Upload");
            params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
            sendImgToServer2(params, NetUrl.BASE_URL, filepath);
        }
    }


    //单张传输返回处理
    public void sendImgToServer2(RequestParams params, String uploadHost, final String imgpath) {
        // Posts one file; on status 0 the picture view is created only at this point, from the
        // local imgpath, and tagged with the returned data.url so that deleting it removes that
        // URL from return_imgurls.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        cancelProgressDialog();
                        LogUtil.e(TAG, responseInfo.result);
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            int status = jsonObject.getInt("status");
                            // A non-zero status shows msg; a parse error is only logged, and the
                            // dialog was already closed at the top of the callback.
                            if (status != 0) {
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            } else {
                                String url_img = jsonObject.getJSONObject("data").getString("url");
                                CustomImageView contentsay = new CustomImageView(SendCircleActivity.this) {
                                    @Override
                                    public void deletepic(View v) {
                                        llAddpic.removeView(v);
                                        countTxt.setText(llAddpic.getChildCount() + "/9");
                                        return_imgurls.remove(v.getTag());
                                    }
                                };

                                contentsay.setPadding(10, 0, 10, 0);
                                contentsay.setImageViewPicture(imgpath);
                                return_imgurls.add(url_img);
                                contentsay.setTag(url_img);
                                CustomImageViews.add(contentsay);
                                // The nine-picture limit applies here too: past it the URL is
                                // still recorded but the view is not shown.
                                if (llAddpic.getChildCount() < 9) {
                                    llAddpic.addView(contentsay);
                                }

                                countTxt.setText(llAddpic.getChildCount() + "/9");
                                cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On network failure the dialog closes and nothing is added to the picture
                        // row.
                        cancelProgressDialog();
                        LogUtil.e(TAG, msg);
                    }
                });
    }

    /**
     * The title-bar back action and the system back key both ask for confirmation instead of
     * closing at once.
     */
    @Override
    public void onLeftClick() {
        showDialog();

    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    Dialog dialog;

    /**
     * Each call builds a new Dialog and stores it in the field, which the cancel handler
     * dismisses; confirming finishes the activity.
     */
    void showDialog() {
        View view = View.inflate(this, R.layout.dialog_finish, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_logout);
        TextView ok = (TextView) view.findViewById(R.id.ok_logout);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Batch upload. The i-th URL in the response "data" array is tagged onto the i-th view of this
     * batch (the last ones in CustomImageViews) and appended to return_imgurls if that view is
     * shown. The progress
     * dialog closes only after the whole array
     * is read.
     */
    public void sendImgToServer(RequestParams params, String uploadHost, final int requestCode) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        {
                            LogUtil.e(TAG, responseInfo.result);
                            try {
                                JSONObject object = new JSONObject(responseInfo.result);
                                // optInt treats a missing status as 0, so only an explicit
                                // non-zero status is reported as a failure.
                                if (object.optInt("status") != 0) {
                                    cancelProgressDialog();
                                    showToast(object.optString("msg"));
                                    return;
                                }
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String url_img = jsonArray.getJSONObject(i).getString("url");
                                    // The index counts back from the end, e.g. with 12 views and a
                                    // 3-entry array, entries 0 to 2 map to views 9 to 11; this
                                    // holds only if no other views were appended before the
                                    // response arrived and the server returns one entry per file
                                    // in order.
                                    CustomImageView imageView = CustomImageViews.get(CustomImageViews.size() - jsonArray.length() + i);
                                    //给view限制图片tag一个图片地址方便删除时比较图片
                                    imageView.setTag(url_img);
                                    if (imageView.getParent() == llAddpic) {
                                        return_imgurls.add(url_img);
                                    }
                                }
                                cancelProgressDialog();
                            } catch (Exception e) {
                                cancelProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        cancelProgressDialog();
                        LogUtil.e(TAG, msg);
                    }
                });

    }
    /**
     * Returns whether s is '#' by comparing its one-character string form.
     */
    public boolean isJing(char s) {
        if ((s + "").equals("#")) {
            return true;
        }
        return false;
    }
}
