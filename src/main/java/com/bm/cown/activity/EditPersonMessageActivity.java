/*
 * Shows and edits the logged-in user's profile: avatar, nickname, signature, first skill tag and
 * authentication state. Each onResume posts request 109 through getInfo, and onSuccess fills the
 * views and keeps the parsed profile in editUserInfo, which later seeds the sub-screens. Row taps
 * open edit screens or the photo dialog, whose camera and gallery buttons call back into onClick.
 * Their results land in onActivityResult, which uploads the image through xUtils and then saves
 * the returned url with editInfo as request 115. fileName carries the camera target and
 * mSelectPath the gallery paths between launch and result.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.EditUserInfo;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PhotoBitmapUtils;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

public class EditPersonMessageActivity extends BaseActivity {

    /**
     * The canonical name includes the package, so log lines carry the full class name.
     */
    private final static String TAG = EditPersonMessageActivity.class.getCanonicalName();
    private TopTitleView view;
    private RelativeLayout rl_person_tell;
    private RelativeLayout rl_nickname;
    private TextView et_nick_name;
    private TextView tv_qiyun_auth;
    private TextView tv_autograph;
    /**
     * Both names start empty. start_name takes whatever nickname text exists when initView runs,
     * before any profile is loaded, and stop_name follows later non-empty edits.
     */
    private String start_name = "";
    private String stop_name = "";
    /**
     * Last profile parsed from request 109. It is null until the first successful load, which is
     * why the resume and skill taps check it before reading.
     */
    private EditUserInfo editUserInfo;
    private RelativeLayout rl_set_head;
    private CircleImageView iv_user_head;
    /**
     * Paths returned by the image selector. It is null until the first gallery result and cleared
     * after each upload, and it is passed back to the selector as its preselected list.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Used both as the storage-permission request code for the gallery button and as the request
     * code of the selector activity.
     */
    private static final int REQUEST_IMAGE = 3;
    /**
     * Target path of the camera shot, set just before the camera is launched and read back when
     * result 11 arrives.
     */
    private String fileName;
    /**
     * These fields are set by the generated ViewBinder only once ButterKnife.bind runs in
     * setContentView.
     */
    @Bind(R.id.rl_edit_auth)
    RelativeLayout rlEditAuth;
    @Bind(R.id.tv_edit_person_skill)
    TextView tvEditPersonSkill;
    @Bind(R.id.rl_skill)
    RelativeLayout rlSkill;
    @Bind(R.id.iv_person_message)
    ImageView ivPersonMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binding right after inflation is needed because initView attaches click listeners to
     * rlEditAuth and rlSkill, which would still be null otherwise.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_person_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        rl_set_head = (RelativeLayout) findViewById(R.id.rl_set_head);
        rl_set_head.setOnClickListener(this);
        rl_person_tell = (RelativeLayout) findViewById(R.id.rl_person_tell);
        rl_person_tell.setOnClickListener(this);
        rlEditAuth.setOnClickListener(this);
        rlSkill.setOnClickListener(this);
        iv_user_head = (CircleImageView) findViewById(R.id.iv_user_head);
        rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rl_nickname.setOnClickListener(this);
        tv_qiyun_auth = (TextView) findViewById(R.id.tv_qiyun_auth);
        et_nick_name = (TextView) findViewById(R.id.et_nick_name);
        // The view may already hold text from the layout, so that text is kept as the starting
        // nickname. An empty view leaves start_name as the empty string.
        if (!TextUtils.isEmpty(et_nick_name.getText().toString())) {
            start_name = et_nick_name.getText().toString();
        }
        et_nick_name.addTextChangedListener(new TextWatcher() {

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
                // Only non-empty text overwrites stop_name, so clearing the field keeps the last
                // non-empty value.
                if (!TextUtils.isEmpty(et_nick_name.getText().toString())) {
                    stop_name = et_nick_name.getText().toString();
                }
            }
        });
        tv_autograph = (TextView) findViewById(R.id.tv_autograph);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求接口
        getInfo();
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e(TAG, result);
        // The request codes are those passed to httpPost: 109 is the profile fetch from getInfo
        // and 115 the single-field update from editInfo.
        switch (requestCode) {
            case 109:
                // Status 0 means success; any other status shows the server message.
                if (resultBean.getStatus() == 0) {
                    editUserInfo = JSON.parseObject(resultBean.getData().toString().trim(), EditUserInfo.class);
                    //设置头像
                    if (editUserInfo.getPhoto().contains("http")) {
                        HttpImage.loadImage(editUserInfo.getPhoto(), iv_user_head, MainApplication.defalutDrawable);
                    } else {
                        Glide.with(this).load(NetUrl.IMAGE_URL + editUserInfo.getPhoto()).asBitmap().centerCrop().placeholder(R.drawable.perfect_person).into(iv_user_head);
                    }
                    et_nick_name.setText(editUserInfo.getNick_name());
                    tv_autograph.setText(editUserInfo.getAutograph());
                    // Only the first skill's name is shown; a null or empty list hides the label.
                    if (editUserInfo.getSkill() != null && editUserInfo.getSkill().size() > 0) {
                        tvEditPersonSkill.setVisibility(View.VISIBLE);
                        tvEditPersonSkill.setText(editUserInfo.getSkill().get(0).getSkill_name());
                    } else {
                        tvEditPersonSkill.setVisibility(View.GONE);
                    }
                    // Only the exact string "1" counts as authenticated; null, empty or any other
                    // value shows the unauthenticated text.
                    if (!TextUtils.isEmpty(editUserInfo.getAuthentic()) && editUserInfo.getAuthentic().equals("1")) {
                        tv_qiyun_auth.setText("已认证");
                    } else {
                        tv_qiyun_auth.setText("未认证");
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 115:
                // A successful update needs no UI change, because the view was already updated
                // before editInfo was called. Only failures are reported.
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Asks for the whole profile with type "info" and an empty column. The user id comes from the
     * user held by MainApplication, and the reply arrives in onSuccess under code 109.
     */
    private void getInfo() {
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Edit";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String type = "info";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("column", "");
        // sign = md5(app + class + api key)
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(109, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * Saves one profile field: type names the field ("photo" or "sign" in this class) and column
     * carries the new value. The app and class match getInfo, so both requests send the same
     * signature.
     */
    private void editInfo(String type, String columnName) {
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Edit";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("column", columnName);
        // sign = md5(app + class + api key)
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(115, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. This switch then handles the rows of this screen and the
        // two buttons of the photo dialog, which was given this activity as its listener.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_person_tell:
                //撰写个人简历
                Intent intent = new Intent(EditPersonMessageActivity.this, PersonResumeActivity.class);
                Bundle bundle = new Bundle();
                // The current signature is forwarded only when a profile is loaded and the text is
                // non-empty. Request code 1 brings the edited text back to onActivityResult.
                if (editUserInfo != null && !TextUtils.isEmpty(editUserInfo.getAutograph())) {
                    bundle.putString("autograph", editUserInfo.getAutograph());
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_set_head:
                //编辑头像
                DialogManager.getInstance().showAddPicFromCameraAndGalleryDialog(EditPersonMessageActivity.this, this);
                break;
            case R.id.rl_skill:
                //技能标签
                Intent skillIntent = new Intent(EditPersonMessageActivity.this, EditSkillActivity.class);
                Bundle skillBundle = new Bundle();
                // The loaded skill list is passed so the next screen can preselect it; before the
                // first load, null is sent.
                skillBundle.putSerializable("select_skills", editUserInfo != null ? editUserInfo.getSkill() : null);
                skillIntent.putExtras(skillBundle);
                startActivity(skillIntent);
                break;
            case R.id.rl_nickname:
                //编辑昵称结束之后跳转的界面
                String nickname = et_nick_name.getText().toString();
                Intent nkIntent = new Intent(EditPersonMessageActivity.this, EditNicknameActivity.class);
                nkIntent.putExtra("nickname", nickname);
                startActivity(nkIntent);
                break;
            case R.id.rl_edit_auth:
                startActivity(EditPersonAuthInfoActivity.class);
                break;
            case R.id.btn_camera:
                // On Android 6.0 and later, a missing permission is requested and this click ends
                // without starting the camera, leaving the dialog open. Camera is checked before
                // storage, so both may need separate taps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                        break;
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                        break;
                    }
                }
                //启动相机
                DialogManager.getInstance().disMissDialog();
                //启动相机程序
                Intent intent_photo = new Intent("android.media.action.IMAGE_CAPTURE");
                // The dialog is dismissed only once both checks have passed. The file is created
                // up front and its Uri passed as EXTRA_OUTPUT, so the camera app writes the full
                // picture to fileName; request code 11 routes the result back.
                fileName = PhotoBitmapUtils.getPhotoFileName(this);
                File file = new File(fileName);

                if (!file.exists()) {
                    try {
                        // A failure to create the file is only logged, and the camera is launched
                        // with the same path anyway.
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent_photo, 11);

                break;
            case R.id.btn_gallery:
                // Browsing images needs only storage permission; the permission request reuses
                // REQUEST_IMAGE as its code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_IMAGE);
                        break;
                    }
                }
                DialogManager.getInstance().disMissDialog();
                Intent intent_photo2 = new Intent(EditPersonMessageActivity.this, MultiImageSelectorActivity.class);
                // The selector is limited to one image and receives the previous selection as its
                // default list.
                intent_photo2.putExtra("max_select_count", 1);
                intent_photo2.putExtra("select_count_mode", 0);
                intent_photo2.putExtra("default_list", mSelectPath);
                startActivityForResult(intent_photo2, REQUEST_IMAGE);

                break;


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //结束页面反馈消息
        super.onActivityResult(requestCode, resultCode, data);
        // Handled codes: 1 from the resume screen, 10 from an edit screen whose result code tells
        // an uploaded url (7002) from a local selection (7003), 3 from the image selector and 11
        // from the camera.
        switch (requestCode) {
            //从编辑界面接收
            case 10:
                // With 7002 the picture is already on the server, so its relative url is shown and
                // saved directly, without another upload.
                if (resultCode == 7002) {
                    if (data != null) {
                        Bundle pathBundle = data.getExtras();
                        String url_img = pathBundle.getString("url_img");
                        pathBundle.getString("picaddress2");
                        Glide.with(this).load(NetUrl.IMAGE_URL + url_img).asBitmap().into(iv_user_head);
                        editInfo("photo", url_img);
                    }
                } else if (resultCode == 7003) {
                    // With 7003, each path first goes to BitmapUtil.getimage. The first path is
                    // then shown at once and uploaded, and sendImgToServer saves the returned url
                    // as the photo.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BitmapUtil.getimage(mSelectPath.get(i));
                    }
                    HttpImage.loadImage(mSelectPath.get(0), iv_user_head, MainApplication.defalutDrawable);
                    LogUtil.d(TAG, "image path : " + mSelectPath.get(0));
                    RequestParams params = new RequestParams();
                    // The sign is md5 of app plus class plus the api key: "File" + "Upload" gives
                    // "FileUpload", the same scheme getInfo uses.
                    params.addBodyParameter("fileName", new File(mSelectPath.get(0)), "image/jpeg");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    sendImgToServer(params, NetUrl.BASE_URL);

                    // Clearing after the request is queued keeps the next selector call from
                    // preselecting this image; the File object in params is unaffected.
                    if (mSelectPath.size() > 0) {
                        mSelectPath.clear();
                    }
                }
                break;
            case 1:
                //选择个人简历回调
                if (resultCode == RESULT_OK) {
                    tv_autograph.setText(data.getStringExtra("personInfo"));
                    editInfo("sign", data.getStringExtra("personInfo"));
                }
                break;
            case REQUEST_IMAGE:
                // The last returned path is used, which is the only one when max_select_count is
                // 1. getimage runs once per entry, each time on that last path.
                if (resultCode == RESULT_OK) {
                    //set head picture
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BitmapUtil.getimage(mSelectPath.get(mSelectPath.size() - 1));
                    }
                    HttpImage.loadImage(mSelectPath.get(mSelectPath.size() - 1), iv_user_head, MainApplication.defalutDrawable);
                    LogUtil.e(TAG, "imagePath :: " + mSelectPath.get(mSelectPath.size() - 1));
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("fileName", new File(mSelectPath.get(mSelectPath.size() - 1)), "image/jpeg");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    sendImgToServer(params, NetUrl.BASE_URL);
                    if (mSelectPath.size() > 0) {
                        mSelectPath.clear();
                    }
                }
                break;
            case 11:
                // -1 is the value of RESULT_OK. The path returned by amendRotatePhoto for the
                // stored fileName is scanned into the media store and uploaded. The progress
                // dialog shown here is closed by sendImgToServer2's callbacks.
                if (resultCode == -1) {
                    showProgressDialog();
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(fileName, this);

                    //notify the system of the latest add images
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(new File(filepath))));

                    //upload picture
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("fileName", new File(filepath), "image/jpeg");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    sendImgToServer2(params, NetUrl.BASE_URL, filepath);

                }
                break;
            default:
                break;


        }

    }

    /**
     * Upload used for camera shots. It reads data.url from the reply, shows it in the avatar and
     * saves it through editInfo. A reply without a data object lands in the catch, and every path,
     * including onFailure, closes the progress dialog opened before the call.
     */
    public void sendImgToServer2(RequestParams params, String uploadHost, final String imgpath) {
        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST,
                uploadHost,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(TAG, responseInfo.result);
                        try {
                            JSONObject jo = new JSONObject(responseInfo.result);
                            JSONObject jo2 = jo.getJSONObject("data");
                            String url_img = jo2.getString("url");
                            Glide.with(EditPersonMessageActivity.this).load(NetUrl.IMAGE_URL + url_img).asBitmap().into(iv_user_head);
                            editInfo("photo", url_img);
                            cancelProgressDialog();

                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtil.e(TAG, msg);
                        cancelProgressDialog();
                    }


                }

        );

    }


    @Override
    public void onLeftClick() {
        // The left title button runs the base handling, then closes the screen.
        super.onLeftClick();
        finish();
    }

    /**
     * Upload server
     */
    public void sendImgToServer(RequestParams params, String uploadHost) {
        // Upload used for gallery picks, with no progress dialog. Status 1 shows the server
        // message; any other status reads data.url into the avatar and saves it as the photo only
        // when non-empty. Parse errors and transport failures are only logged.
        HttpUtils http = new HttpUtils();
        LogUtil.e(TAG, "params:: " + params.toString());
        http.send(HttpRequest.HttpMethod.POST,
                uploadHost,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e(TAG, "sendImgToServer onSuccess : " + responseInfo.result);
                        try {
                            JSONObject objJson = new JSONObject(responseInfo.result);
                            if (objJson.getInt("status") == 1) {
                                Toast.makeText(EditPersonMessageActivity.this, objJson.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject jsonData = objJson.getJSONObject("data");
                                String picaddress = jsonData.getString("url");
                                Glide.with(EditPersonMessageActivity.this).load(NetUrl.IMAGE_URL + picaddress).asBitmap().into(iv_user_head);
                                if (!TextUtils.isEmpty(picaddress)) {
                                    editInfo("photo", picaddress);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtil.e(TAG, "sendImgToServer onFailure : " + msg);
                    }

                }

        );

    }

    /**
     * Writes the bitmap as PNG to /sdcard/DCIM/Camera, replacing any file of the same name. PNG is
     * lossless, so the quality of 90 is ignored. flush runs only when compress succeeds, close
     * always runs, and the path is returned even if writing failed.
     */
    public String saveMyBitmap(Bitmap mBitmap, String bitName) {
        File f = new File("/sdcard/DCIM/Camera/" + bitName);
        if (f.exists()) {
            f.delete();

        }
        try {
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                if (mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut)) {
                    fOut.flush();
                }
            } finally {
                fOut.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f.getAbsolutePath();

    }

    /**
     * Builds a name from the current time in the default locale: 8 date digits, an underscore and
     * 6 time digits, then ".png", for 19 characters in all.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }


}
