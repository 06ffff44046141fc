/*
 * Screen that collects a text description and up to nine image views for a certificate, then hands
 * them back to the caller as the activity result. Images come from the camera (request 11), from a
 * multi-image picker (request 2), or as a result arriving under request 10. Each image is shown as
 * a CustomImageView in llAddpic and uploaded by POST, and the returned URL is kept both as the
 * view's tag and in return_imgurls, so deleting a view removes its URL by that tag. onRightClick
 * packs the description, the cer_name extra and the URL list into a Certificate and finishes.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.Certificate;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PhotoBitmapUtils;
import com.bm.cown.util.SoftKeyboardUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomImageView;
import com.bm.cown.view.EmojiEditText;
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

import org.json.JSONObject;

public class UploadCertificateActivity extends BaseActivity {
  @Bind(R.id.toptitle)
  TopTitleView toptitle;
  @Bind(R.id.content_say)
  EmojiEditText contentSay;
  @Bind(R.id.ll_addpic)
  LinearLayout llAddpic;
  @Bind(R.id.add_pic)
  ImageView addPic;
  @Bind(R.id.horizontalScrollView)
  HorizontalScrollView horizontalScrollView;
  /**
   * Paths returned by the picker for the current result; the list is emptied once their uploads
   * are queued.
   */
  private ArrayList<String> mSelectPath;
  private static final int REQUEST_IMAGE = 2;
  /**
   * Path of the file the camera writes into; it is kept in a field because the request-11 result
   * must find the same file.
   */
  private String fileName;
  @Bind(R.id.count_txt)
  TextView countTxt;
  @Bind(R.id.fl_send)
  FrameLayout flSend;
  @Bind(R.id.ll_send)
  LinearLayout llSend;
  /**
   * Server URLs of uploaded images, in the order their replies arrived; this is the list placed
   * into the Certificate.
   */
  private ArrayList<String> return_imgurls = new ArrayList<String>();
  private Intent intent;
  /**
   * Every image view created on this screen, in creation order, including views never attached
   * because nine were already shown. No entry is ever removed, which keeps the indexes handed to
   * sendImgToServer valid.
   */
  private ArrayList<CustomImageView> CustomImageViews = new ArrayList<CustomImageView>();
  private ArrayList<Integer> arrayList = new ArrayList<Integer>();
  SharePopWindow pop;
  private LinearLayout llAddTopic;
  /**
   * Certificate name taken from the "cer_name" extra and copied into the result unchanged.
   */
  private String cer_name;
  /**
   * Number of sendImgToServer requests still waiting for a callback; the loading indicator closes
   * when it drops back to zero.
   */
  private int pendingUploads = 0;

  private LinearLayout ll_send;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_upload_certificate);
    ButterKnife.bind(this);

  }

  @Override
  protected void onSuccess(int tag, StringResultBean resultBean, String resultString,
      View loadingLayout) {

  }

  @Override
  protected void onFailure(int tag) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    addPic.setOnClickListener(this);
    llAddTopic = (LinearLayout) findViewById(R.id.ll_add_topic);
    ll_send = (LinearLayout) findViewById(R.id.ll_send);
    ll_send.setOnClickListener(this);
    toptitle.setOnTitleClickListener(this);
    cer_name = getIntent().getStringExtra("cer_name");
  }

  @Override
  public void onLeftClick() {
    super.onLeftClick();

  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Submits the form. A user who is not logged in is sent to LoginActivity, and a blank or
   * whitespace-only description only shows a toast. Otherwise the untrimmed text, cer_name and
   * return_imgurls go into a Certificate under the "certificate" key, the result is set to
   * RESULT_OK and the screen finishes. An image whose upload has not answered yet has no URL in
   * the list at that moment.
   */
  @Override
  public void onRightClick() {
    super.onRightClick();
    if (!MainApplication.getInstance().isLogin) {
      startActivity(LoginActivity.class);
      return;
    } else {
      if (!TextUtils.isEmpty(contentSay.getText().toString().trim())) {
        showToast("上传成功");
        Certificate certificate = new Certificate();
        certificate.setDesc(contentSay.getText().toString());
        certificate.setName(cer_name);
        certificate.setPath(return_imgurls);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("certificate",certificate);
        intent.putExtras(b);
        setResult(Activity.RESULT_OK,intent);
        finish();
      } else {
        showToast("描述不能为空！");
      }
    }
  }

  /**
   * add_pic opens a dialog with this activity as its click listener. btn_camera and btn_gallery
   * are handled here as well.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_camera:

        // On API 23 and later, a missing camera or storage permission is requested (codes 1 and
        // 2), and this call returns without opening the camera.
        if (Build.VERSION.SDK_INT >= 23) {
          if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
              != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
          }
          if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
          }
        }
        // The nine-image limit counts views attached to llAddpic, and these include images whose
        // upload is still running.
        if (llAddpic.getChildCount() >= 9) {
          showToast("最多上传9张图片");
          return;
        }
        DialogManager.getInstance().disMissDialog();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into this pre-created file through EXTRA_OUTPUT, and its path stays in
        // fileName for the request-11 result.
        fileName = PhotoBitmapUtils.getPhotoFileName(this);
        File file = new File(fileName);
        if (!file.exists()) {
          try {
            file.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 11);
        break;

      case R.id.btn_gallery:

        if (Build.VERSION.SDK_INT >= 23) {
          if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            return;
          }
        }
        if (llAddpic.getChildCount() >= 9) {
          showToast("最多上传9张图片");
          return;
        }
        Toast.makeText(getApplicationContext(), "相册", Toast.LENGTH_SHORT).show();
        DialogManager.getInstance().disMissDialog();

        // The picker allows nine picks however many images are already shown; onActivityResult
        // attaches only as many views as fit.
        Intent intent2 = new Intent(UploadCertificateActivity.this, MultiImageSelectorActivity.class);

        // 最大图片选择数量
        intent2.putExtra("max_select_count", 9);
        // 设置模式 (多选)
        intent2.putExtra("select_count_mode", 1);

        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
          intent2.putExtra("default_list", mSelectPath);
        }

        startActivityForResult(intent2, REQUEST_IMAGE);
        break;
      case R.id.add_pic:
        SoftKeyboardUtil.closeKeybord(v, this);
        DialogManager.getInstance().showAddPicFromCameraAndGalleryDialog(this, this);
        break;


      default:
        break;
    }
  }

  /**
   * Dispatches on request and result code. Picker results (2, or 10 with 7003) build views and
   * start one upload each. A 10 with 7002 result brings a URL and only adds a view. A camera
   * result (11) is corrected for rotation and uploaded before any view exists.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
      mSelectPath = data.getStringArrayListExtra("select_result");
      for (int i = 0; i < mSelectPath.size(); i++) {
        BitmapUtil.getimage(mSelectPath.get(i));
      }
      for (int i = 0; i < mSelectPath.size(); i++) {
        // Deleting a view detaches it, refreshes the n/9 counter and removes its URL by tag.
        // getTag returns Object, so remove matches by value, not by index.
        CustomImageView customImageView = new CustomImageView(this) {
          @Override
          public void deletepic(View v) {
            llAddpic.removeView(v);
            countTxt.setText(llAddpic.getChildCount() + "/" + 9);
            return_imgurls.remove(v.getTag());
          }
        };
        customImageView.setPadding(10, 0, 10, 0);
        customImageView.setImageViewPicture(mSelectPath.get(i));
        CustomImageViews.add(customImageView);
        // Views past the ninth are still added to CustomImageViews, so the indexes computed below
        // line up, but they are never attached.
        if (llAddpic.getChildCount() < 9) {
          llAddpic.addView(customImageView);
        }
      }
      countTxt.setText(llAddpic.getChildCount() + "/" + 9);
      Utils.showLoading(this);
      // Index example: with 3 views already in CustomImageViews and 2 new paths, the list holds 5
      // entries after the loop above, so the uploads get 5 - 2 + 0 = 3 and 5 - 2 + 1 = 4.
      for (int i = 0; i < mSelectPath.size(); i++) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("fileName", new File(mSelectPath.get(i)),
            "multipart/form-data");
        params.addBodyParameter("app", "File");
        params.addBodyParameter("class", "Upload");
        // The sign field is an MD5 of "FileUpload" joined to a constant from NetUrl; every upload
        // on this screen sends the same four fields.
        params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
        // position of this image's view in CustomImageViews
        sendImgToServer(params, NetUrl.BASE_URL, CustomImageViews.size() - mSelectPath.size() + i);
      }
      // send is asynchronous, so loading closes when the last pending upload finishes.
      if (pendingUploads == 0) {
        Utils.closeLoading();
      }
      if (mSelectPath.size() > 0) {
        mSelectPath.clear();
      }
    }
    // Code 7002 delivers a URL and a local path. The URL is recorded and set as the tag at once,
    // with no upload started from here.
    if (requestCode == 10 && resultCode == 7002) {

      if (data != null) {
        String url_img = data.getExtras().getString("url_img");
        String picaddress = data.getExtras().getString("picaddress2");
        CustomImageView customImageView = new CustomImageView(this) {
          @Override
          public void deletepic(View v) {
            llAddpic.removeView(v);
            countTxt.setText(llAddpic.getChildCount() + "/" + 9);
            return_imgurls.remove(v.getTag());
          }
        };
        customImageView.setPadding(10, 0, 10, 0);
        customImageView.setImageViewPicture(picaddress);
        return_imgurls.add(url_img);
        customImageView.setTag(url_img);
        CustomImageViews.add(customImageView);
        llAddpic.addView(customImageView);
        countTxt.setText(llAddpic.getChildCount() + "/" + 9);
      }
    } else if (requestCode == 10 && resultCode == 7003) {
      // Same flow as the picker result above: build the views, attach those that fit, then upload
      // each one with its index in CustomImageViews.
      mSelectPath = data.getStringArrayListExtra("select_result");
      for (int i = 0; i < mSelectPath.size(); i++) {
        BitmapUtil.getimage(mSelectPath.get(i));
      }
      for (int i = 0; i < mSelectPath.size(); i++) {
        CustomImageView customImageView = new CustomImageView(this) {
          @Override
          public void deletepic(View v) {
            llAddpic.removeView(v);
            countTxt.setText(llAddpic.getChildCount() + "/" + 9);
            return_imgurls.remove(v.getTag());
          }
        };

        customImageView.setPadding(10, 0, 10, 0);
        customImageView.setImageViewPicture(mSelectPath.get(i));
        CustomImageViews.add(customImageView);
        if (llAddpic.getChildCount() < 9) {
          llAddpic.addView(customImageView);
        }
      }
      countTxt.setText(llAddpic.getChildCount() + "/" + 9);
      Utils.showLoading(this);
      for (int i = 0; i < mSelectPath.size(); i++) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("fileName", new File(mSelectPath.get(i)),
            "multipart/form-data");
        params.addBodyParameter("app", "File");
        params.addBodyParameter("class", "Upload");
        params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
        // position of this image's view in CustomImageViews
        sendImgToServer(params, NetUrl.BASE_URL, CustomImageViews.size() - mSelectPath.size() + i);
      }
      if (pendingUploads == 0) {
        Utils.closeLoading();
      }
      if (mSelectPath.size() > 0) {
        mSelectPath.clear();
      }
    } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
      // The single camera upload is covered by the progress dialog, not by the pendingUploads
      // loader.
      showProgressDialog();

      // The path returned by amendRotatePhoto, not fileName, is the one that gets scanned and
      // uploaded. The media-scanner broadcast makes that file visible to other apps.
      String filepath = PhotoBitmapUtils.amendRotatePhoto(fileName, this);
      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
          Uri.fromFile(new File(filepath))));
      RequestParams params = new RequestParams();
      params.addBodyParameter("fileName", new File(filepath),
          "multipart/form-data");
      params.addBodyParameter("app", "File");
      params.addBodyParameter("class", "Upload");
      params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));

      sendImgToServer2(params, NetUrl.BASE_URL, filepath);
    }
  }

  /**
   * 上传图片
   *
   * @param params
   * @param uploadHost
   */
  public void sendImgToServer(RequestParams params, String uploadHost, final int i) {
    // Raises pendingUploads before sending, and each callback lowers it once, so the loader closes
    // only after the last upload of a batch answers. i is the image's index in CustomImageViews.
    HttpUtils http = new HttpUtils();
    pendingUploads++;
    // 开始上传
    http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtil.e("result==", responseInfo.result);
        try {
          JSONObject object = new JSONObject(responseInfo.result);
          // Expects a response like {"data":{"url":...}}. Any other shape is logged and the view
          // is removed.
          String url_img = object.getJSONObject("data").getString("url");
          // A view that was never attached (beyond nine) or was deleted before the reply has no
          // parent, so its URL is not recorded.
          if (CustomImageViews.get(i).getParent() != null) {
            return_imgurls.add(url_img);
            CustomImageViews.get(i).setTag(url_img);
          }
        } catch (Exception e) {
          e.printStackTrace();
          showToast("文件上传失败");
          llAddpic.removeView(CustomImageViews.get(i));
          countTxt.setText(llAddpic.getChildCount() + "/" + 9);
        }
        if (--pendingUploads == 0) {
          Utils.closeLoading();
        }
      }

      @Override
      public void onFailure(HttpException error, String msg) {
        showToast("文件上传失败");
        if (llAddpic != null) { // unbound once the screen is gone
          llAddpic.removeView(CustomImageViews.get(i));
          countTxt.setText(llAddpic.getChildCount() + "/" + 9);
        }
        if (--pendingUploads == 0) {
          Utils.closeLoading();
        }
      }
    });
  }

  /**
   * Uploads one camera photo and creates its view only after the server returns a URL, so a failed
   * upload leaves no view behind. It does not touch pendingUploads.
   */
  public void sendImgToServer2(RequestParams params, String uploadHost, final String imgpath) {
    HttpUtils http = new HttpUtils();
    // 开始上传
    http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtil.e("result==", responseInfo.result);
        try {
          JSONObject object = new JSONObject(responseInfo.result);
          String url_img = object.getJSONObject("data").getString("url");
          // The view is built here because the camera path shows nothing before the upload; its
          // delete handler matches the ones in onActivityResult.
          CustomImageView customImageView = new CustomImageView(UploadCertificateActivity.this) {
            @Override
            public void deletepic(View v) {
              llAddpic.removeView(v);
              countTxt.setText(llAddpic.getChildCount() + "/" + 9);
              return_imgurls.remove(v.getTag());
            }
          };
          customImageView.setPadding(10, 0, 10, 0);
          customImageView.setImageViewPicture(imgpath);
          return_imgurls.add(url_img);
          customImageView.setTag(url_img);
          CustomImageViews.add(customImageView);
          if (llAddpic.getChildCount() < 9) {
            llAddpic.addView(customImageView);
          }
          countTxt.setText(llAddpic.getChildCount() + "/" + 9);
          // Reached only on success. The failure paths cancel the progress dialog as well.
          cancelProgressDialog();
        } catch (Exception e) {
          e.printStackTrace();
          cancelProgressDialog();
        }
      }

      @Override
      public void onFailure(HttpException error, String msg) {
        LogUtil.e("错误信息", msg);
        cancelProgressDialog();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
