/*
 * Lets a user view and edit company authentication details and a scanned business licence.
 * initData asks the server for the saved record (code 121), and onSuccess fills the form and
 * preview from it. Tapping the scan area opens a camera or gallery dialog whose buttons come back
 * to onClick; the chosen image is uploaded straight away with HttpUtils, and the server path in
 * the reply is kept in url_img. Submitting checks every field plus url_img, then posts the record
 * (code 124), and on success opens MainActivity. fileName must be set before the camera starts,
 * because onActivityResult reads it back.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CompanyAuthInfo;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PhotoBitmapUtils;
import com.bm.cown.util.SoftKeyboardUtil;
import com.bm.cown.util.Utils;
import com.bumptech.glide.Glide;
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

import org.json.JSONObject;

/**
 *  编辑企业认证信息
 */
public class EditCompanyAuthInfoActivity extends BaseActivity {

    /**
     * The annotated fields are filled when setContentView calls ButterKnife.bind and are null
     * before that.
     */
    @Bind(R.id.iv_company_auth_back)
    ImageView ivCompanyAuthBack;
    @Bind(R.id.tv_company_auth_right1)
    TextView tvCompanyAuthRight1;
    @Bind(R.id.tv_company_auth_title)
    TextView tvCompanyAuthTitle;
    @Bind(R.id.et_company_auth_companyname)
    EditText etCompanyAuthCompanyname;
    @Bind(R.id.et_company_auth_register_num)
    EditText etCompanyAuthRegisterNum;
    @Bind(R.id.rl_work)
    RelativeLayout rlWork;
    @Bind(R.id.et_operation_name)
    EditText etOperationName;
    @Bind(R.id.rl_person_tell)
    RelativeLayout rlPersonTell;
    @Bind(R.id.et_operation_card_id)
    EditText etOperationCardId;
    @Bind(R.id.et_operation_phone)
    EditText etOperationPhone;
    /**
     * Record parsed from a status-0 reply to request 121, used to prefill the form.
     */
    private CompanyAuthInfo companyAuthInfo;
    /**
     * The scan preview and its tappable container are not annotated, so initView looks them up by
     * hand.
     */
    private ImageView iv_toUpload_scan;
    private RelativeLayout rl_toUpload_scan;
    private int type;
    /**
     * Paths returned by the image selector; they are passed back as the default selection when the
     * gallery reopens, and they are cleared after each upload starts.
     */
    private ArrayList<String> mSelectPath;
    /**
     * 照相请求码
     */
    private static final int REQUEST_CAPTURE = 100;
    /**
     * 相册请求码
     */
    private static final int REQUEST_PICK = 101;
    /**
     * 裁剪照片请求码
     */
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * 图库请求码
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Absolute path chosen for the camera output just before capture starts; the REQUEST_CAPTURE
     * result reads it to find the photo.
     */
    private String fileName;
    /**
     * Server-side path of the licence scan, joined to NetUrl.IMAGE_URL for display. It is filled
     * from the info reply, an upload reply or a result extra, set to null when a gallery upload
     * fails, and must be non-empty before submit.
     */
    private String url_img;



    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_company_auth);
        // Binding right after inflating ensures the annotated fields exist before initView sets
        // listeners on them.
        ButterKnife.bind(this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivCompanyAuthBack.setOnClickListener(this);
        tvCompanyAuthRight1.setOnClickListener(this);
        iv_toUpload_scan = (ImageView) findViewById(R.id.iv_toUpload_scan);
        rl_toUpload_scan = (RelativeLayout) findViewById(R.id.rl_toUpload_scan);
        // Tapping the scan area opens the camera/gallery choice dialog, handled in onClick.
        rl_toUpload_scan.setOnClickListener(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the saved record so the form opens prefilled; the reply arrives in onSuccess with
        // code 121.
        getCompanyAuthInfo();

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        // requestCode is the first argument given to httpPost: 121 from getCompanyAuthInfo, 124
        // from toSubmitCompanyAuth.
        switch (requestCode) {
            case 121:        //获取企业认证信息
                LogUtil.e("result", result);
                // Status 0 is success; any other status shows the server message and leaves the
                // form unchanged.
                if (resultBean.getStatus() == 0) {
                    // The data member is turned back into a string so that fastjson can map it
                    // onto CompanyAuthInfo.
                    companyAuthInfo = JSON.parseObject(resultBean.getData().toString(),CompanyAuthInfo.class);
                    etCompanyAuthCompanyname.setText(companyAuthInfo.getCompany_name());
                    etCompanyAuthRegisterNum.setText(companyAuthInfo.getBusiness_license_num());
                    url_img = companyAuthInfo.getBusiness_license_scanning();
                    // An empty scan path skips loading the image; url_img still takes the empty
                    // value, so submit will ask for an upload.
                    if(!TextUtils.isEmpty(url_img)){
                        Glide.with(getContext()).load(NetUrl.IMAGE_URL + url_img).asBitmap().into(iv_toUpload_scan);
                    }
                    etOperationName.setText(companyAuthInfo.getOperator_name());
                    etOperationCardId.setText(companyAuthInfo.getOperator_id_num());
                    etOperationPhone.setText(companyAuthInfo.getOperator_tel());
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 124:        //提交企业认证
                LogUtil.e("result", result);
                if (resultBean.getStatus() == 0) {
                    showToast("提交成功");
                    // A new MainActivity is started on success, while this screen itself is not
                    // finished.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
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
    public void onClick(View v) {
        // The base class handles the click first, and then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_company_auth_back:
                finish();
                break;
            // Checks run in form order and stop at the first empty value, so only one toast shows
            // per tap. For example, with the name filled and the register number empty, only the
            // register-number message appears. The scan check comes last and tests url_img, not
            // the preview.
            case R.id.tv_company_auth_right1:   //提交审核
                if (TextUtils.isEmpty(etCompanyAuthCompanyname.getText().toString())) {
                    showToast("企业名称不能为空");
                } else if(TextUtils.isEmpty(etCompanyAuthRegisterNum.getText().toString())){
                    showToast("营业执照注册号不能为空");
                }else if(TextUtils.isEmpty(etOperationName.getText().toString())){
                    showToast("运营者姓名不能为空");
                }else if(TextUtils.isEmpty(etOperationCardId.getText().toString())){
                    showToast("运营者身份证号不能为空");
                }else if(TextUtils.isEmpty(etOperationPhone.getText().toString())){
                    showToast("运营者手机号不能为空");
                }else if(TextUtils.isEmpty(url_img)){
                    showToast("请上传营业执照扫描件");
                }else {
                    toSubmitCompanyAuth();
                }
                break;
            case R.id.rl_toUpload_scan:         //点击执照扫描件
                SoftKeyboardUtil.closeKeybord(v,this);
                DialogManager.getInstance().showAddPicFromCameraAndGalleryDialog(this, this);
                break;
            // The camera and gallery ids arrive here from the picker dialog, which was given this
            // activity as its second argument.
            case R.id.btn_camera:       //相机
                checkCameraPermission();
                break;
            case R.id.btn_gallery://图库
                // On API 23 and above without storage permission, only the request (code 3) is
                // made, and the selector does not open on this tap.
                if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(EditCompanyAuthInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(EditCompanyAuthInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    DialogManager.getInstance().disMissDialog();
                    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                    // A count of 1 limits the selector to one image even though multi mode is set.
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    // REQUEST_IMAGE is 2, so the result is handled by case 2 in onActivityResult.
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
                break;
        }
    }

    private void getCompanyAuthInfo() {
        // The user id comes from the app-wide user object, which must already be set.
        // authentic_type 2 is sent both here and on submit.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        int authentic_type = 2;
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String r_class = "AuthInfo";
        // The sign is the MD5 of app + class + NetUrl.qiyunapi, here Md5("UserSet" + "AuthInfo" +
        // NetUrl.qiyunapi); it does not cover user_id or any other field.
        String sign = app + r_class + NetUrl.qiyunapi;
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", r_class);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("authentic_type", authentic_type + "");
        LogUtil.e("user_id=", user_id + authentic_type);
        params.addBodyParameter("sign", Utils.Md5(sign));
        // Code 121 routes the reply to the first case of onSuccess.
        httpPost(121, NetUrl.BASE_URL, params, true, null);
    }
    private void toSubmitCompanyAuth() {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        int authentic_type = 2;
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String r_class = "AddAuth";
        // Uses the same sign scheme as the info request, with class AddAuth.
        String sign = app + r_class + NetUrl.qiyunapi;
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", r_class);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("authentic_type", authentic_type + "");
        params.addBodyParameter("sign", Utils.Md5(sign));
        // onClick calls this method only after every field and url_img pass the empty checks, so
        // these values are non-empty text.
        params.addBodyParameter("business_license_num", etCompanyAuthRegisterNum.getText().toString());
        params.addBodyParameter("company_name", etCompanyAuthCompanyname.getText().toString());
        // Sends the uploaded server path, not the local file; the image itself was uploaded
        // earlier by sendImgToServer or sendImgToServer2.
        params.addBodyParameter("business_license_scanning", url_img);
        params.addBodyParameter("operator_id_num", etOperationCardId.getText().toString());
        params.addBodyParameter("operator_name", etOperationName.getText().toString());
        params.addBodyParameter("operator_tel", etOperationPhone.getText().toString());
        httpPost(124, NetUrl.BASE_URL, params, true, null);
    }
    /**
     * 发送图片到服务器
     */
    public void sendImgToServer(RequestParams params, String uploadHost, int i) {
        // The loading indicator shown here is closed on every callback path: success, parse error
        // and network failure.
        Utils.showLoading(this);
        com.lidroid.xutils.HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("result==", responseInfo.result);
                        try {
                            // The reply must be a JSON object whose data member holds url. A
                            // missing key or a non-JSON body goes to the catch and is treated as a
                            // failed upload.
                            JSONObject jsondata = new JSONObject(responseInfo.result).getJSONObject("data");
                            url_img = jsondata.getString("url");
                            Utils.closeLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Clearing url_img on failure makes submit ask for a new upload, even
                            // if an earlier upload had succeeded.
                            url_img = null;
                            Utils.closeLoading();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtil.e("错误信息", msg);
                        url_img = null;
                        Utils.closeLoading();
                        showToast("上传失败");
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the gallery selector, 10 comes with the custom result codes below, and 100 is
        // the camera.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // Get the result list of select image paths
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BitmapUtil.getimage(mSelectPath.get(mSelectPath.size() - 1));

                    }
                    // The preview is set from the local file at once, before the upload replies.
                    HttpImage.loadImage(mSelectPath.get(mSelectPath.size() - 1), iv_toUpload_scan, MainApplication.defalutDrawable);
                    RequestParams params = new RequestParams();
                    // The file goes as a multipart part named fileName. The sign is the MD5 of
                    // "FileUpload" + NetUrl.qiyunapi, matching the app + class scheme.
                    params.addBodyParameter("fileName", new File(mSelectPath.get(0)), "multipart/form-data");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    // url_img is set only when this upload's callback succeeds, so submit fails
                    // the scan check until then.
                    sendImgToServer(params, NetUrl.BASE_URL, 0);
                    // Clearing here means the next gallery launch carries no default selection.
                    if (mSelectPath.size() > 0)
                        mSelectPath.clear();
                }
                break;
            case 10:
                // Result 7002 carries a path that is already on the server, in the url_img extra,
                // and it is shown without uploading. Result 7003 carries local paths, which are
                // uploaded the same way as in the gallery case.
                if (resultCode == 7002) {
                    if (data != null) {
                        url_img = data.getExtras().getString("url_img");
                        data.getExtras().getString("picaddress2");
                        Glide.with(this).load(NetUrl.IMAGE_URL+url_img).asBitmap().into(iv_toUpload_scan);
                    }
                }else if(resultCode == 7003){
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BitmapUtil.getimage(mSelectPath.get(i));
                    }
                    HttpImage.loadImage(mSelectPath.get(0), iv_toUpload_scan, MainApplication.defalutDrawable);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("fileName", new File(mSelectPath.get(0)), "multipart/form-data");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    sendImgToServer(params, NetUrl.BASE_URL, 0);
                    if(mSelectPath.size()>0)
                        mSelectPath.clear();
                }
                break;

            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // fileName was set by checkWriteStoragePermission before the camera started;
                    // amendRotatePhoto returns the path that is then scanned and uploaded.
                    String filepath = PhotoBitmapUtils.amendRotatePhoto(fileName,
                            this);
                    // The media-scan broadcast asks the system to index the new photo file so it
                    // shows in galleries.
                    this.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(filepath))));
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("fileName", new File(filepath),
                            "multipart/form-data");
                    params.addBodyParameter("app", "File");
                    params.addBodyParameter("class", "Upload");
                    params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                    // Uses the second upload method, which loads the returned image into the
                    // preview itself.
                    sendImgToServer2(params, NetUrl.BASE_URL, filepath);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 申请相机权限
     */
    private void checkCameraPermission() {
        // Camera permission is checked first (request code 1); only once it is held does the flow
        // move on to the storage check, which is what starts the camera.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            checkWriteStoragePermission();
        }

    }
    /**
     * 申请读写权限
     */
    private void checkWriteStoragePermission() {
        // Storage permission uses request code 2. When it is already held, or on versions below
        // 23, the dialog closes and capture starts.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            DialogManager.getInstance().disMissDialog();
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // 获取每次拍照后图片的绝对路径
            fileName = PhotoBitmapUtils.getPhotoFileName(this);
            // An empty file is created so the camera has an existing target at the EXTRA_OUTPUT
            // URI; if creation fails, the error is only printed and the camera still starts.
            File file = new File(fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }
    /**
     * 发送图片到服务器
     */
    public void sendImgToServer2(RequestParams params, String uploadHost,
                                 final String imgpath) {
        // Unlike sendImgToServer, this shows no loading indicator. On success it stores the
        // returned path, loads it into the preview and calls cancelProgressDialog; on a network
        // failure it only logs, and url_img keeps its previous value.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtil.e("result==", responseInfo.result);
                        try {
                            JSONObject jsondata = new JSONObject(responseInfo.result).getJSONObject("data");
                            url_img = jsondata.getString("url");
                            // 得到图片地址后加载显示
                            Glide.with(EditCompanyAuthInfoActivity.this).load(NetUrl.IMAGE_URL + url_img).asBitmap().into(iv_toUpload_scan);
                            cancelProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtil.e("错误信息", msg);
                    }
                });
    }
}
