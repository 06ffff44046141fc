/*
 * Runs a chat screen in one of two modes chosen by the intent's "title" extra. When the title
 * equals the fixed notice title, it shows a paged list of platform notices (request code 1100) and
 * hides the send bar. Otherwise it shows a conversation with the "receiver_id" user: it loads
 * history (107), sends text or image messages (106), and polls on a timer while visible. Requests
 * go out through the base class httpPost, and results come back to onSuccess/onFailure keyed by
 * request code. Image uploads use HttpUtils directly; the URLs they return collect in
 * return_imgurls until sendMessage posts them. The flags pageNo, isFrist, isrefrash and pullflag
 * decide how each history response is merged into chatListArrayList.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.MyCownMessageAdapter;
import com.bm.cown.adapter.MyCownTalkAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CownMessageBean;
import com.bm.cown.bean.CownTalkListBean;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PhotoBitmapUtils;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Utils;
import com.bm.cown.view.PhotoView;
import com.bm.cown.view.PhotoViewAttacher;
import com.bm.cown.view.SharePopWindow;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

public class TalkingRoomActivity extends BaseActivity implements View.OnLayoutChangeListener{
    /**
     * Request code for the camera intent; onActivityResult matches it to upload the captured file.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_CROP_PHOTO = 102;
    private int type;
    private TopTitleView view;
    private SharePopWindow pop;
    private LinearLayout ll_all;
    private EditText et_talk;
    private TextView tv_send;
    private LinearLayout ll_send;
    /**
     * Page number sent as "page"; it starts at 1 and is raised by each pull for older chat
     * history.
     */
    private int pageNo=1;
    /**
     * Sent as "pagesize". A response holding exactly this many items sets canLoadMore.
     */
    private int pageSize=10;
    /**
     * Set from the last page's size. In chat mode a pull only asks for another page while this is
     * true.
     */
    private boolean canLoadMore = false;
    private MyCownMessageAdapter adapter;
    private MyCownTalkAdapter adapter2;
    private PullToRefreshListView talk_list;
    /**
     * In chat mode this picks the prepend-older-page branch of the 107 response, and onFailure
     * uses it to undo the page increment. In notice mode it makes the 1100 response replace the
     * list.
     */
    private boolean isrefrash ;//是否为下拉
    /**
     * While true, the next 107 response is appended to the full list as-is and bound to adapter2.
     * After that, responses are merged.
     */
    private boolean isFrist = true;//是否为第一次请求
    private Intent intent;
    /**
     * Notices shown by adapter in notice mode.
     */
    private ArrayList<CownMessageBean.DataBean.ListBean> listBeanArrayList = new ArrayList<>();
    /**
     * Holds only the chat page from the most recent 107 response; it is cleared before each fill.
     */
    private ArrayList<CownTalkListBean.DataBean.ChatListBean> chatListBeanArrayList = new ArrayList<>();
    /**
     * The whole conversation in display order, oldest first; adapter2 is bound to this list.
     */
    private ArrayList<CownTalkListBean.DataBean.ChatListBean> chatListArrayList = new ArrayList<>();
    /**
     * Set only by the notice-mode pull. In chat mode it stops the first history load from jumping
     * to the last row.
     */
    private boolean pullflag;
    Timer timer;
    TimerTask task;
    private static final int REQUEST_IMAGE = 2;
    private ListView refreshableView;
    private List<String> pictureList;
    private ImageView iv_picture;
    private String imageUrl;
    private String fileName;
    /**
     * Server URLs of uploaded images. sendMessage joins them into the "fileName" parameter.
     */
    private ArrayList<String> return_imgurls = new ArrayList<>();
    private static final int REQUEST_PICK = 101;
    /**
     * Rotated local paths of the gallery picks, indexed like mSelectPath; each upload reads its
     * file from here.
     */
    private ArrayList<String> uploadPathList = new ArrayList<>();
    private PhotoView photoView;
    private View rootView;

    @Override
    protected void setContentView() {
        // Status-bar tinting is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorMain));
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.activity_talk_framelayout);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        // The same title check that picks the data mode also picks the header text.
        if("旗云通知".equals(intent.getStringExtra("title"))){
            view.setCenterText(intent.getStringExtra("title"));
        }else{
            view.setCenterText("与"+intent.getStringExtra("title")+"的聊天");
        }
        view.setOnTitleClickListener(this);

        photoView = (PhotoView) findViewById(R.id.photoview);
        rootView =  findViewById(R.id.rl_talking_root);
        // Tapping the full-screen photo restores the normal status-bar tint and brings the chat
        // layout back.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (Build.VERSION.SDK_INT >= 19) {
                    SystemStatusManager tintManager = new SystemStatusManager(
                            TalkingRoomActivity.this);
                    tintManager.setStatusBarTintColor(getResources().getColor(
                            R.color.top_color2));
                    tintManager.setStatusBarTintEnabled(true);
                }
                photoView.setVisibility(View.GONE);
                ll_all.setVisibility(View.VISIBLE);
            }
        });

        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        talk_list = (PullToRefreshListView) findViewById(R.id.talk_list);
        refreshableView = talk_list.getRefreshableView();
        // NORMAL transcript mode scrolls to the bottom on data changes only when the last row is
        // already visible. onLayoutChange later switches to ALWAYS_SCROLL.
        refreshableView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        ll_all = (LinearLayout) findViewById(R.id.ll_talk);
        ll_all.setOnClickListener(this);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        iv_picture.setOnClickListener(this);
        et_talk = (EditText) findViewById(R.id.et_talk);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        if("旗云通知".equals(intent.getStringExtra("title"))){
            view.setCenterText(intent.getStringExtra("title"));
            adapter = new MyCownMessageAdapter(this);
            talk_list.setAdapter(adapter);
            // Notice mode: a pull resets to page 1 and refetches; isrefrash makes the response
            // replace the list.
            talk_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        pullflag = true;
                        isrefrash = true;
                        pageNo = 1;
                        getMessage();
                }
            });
            ll_send.setVisibility(View.GONE);
            getMessage();
        }else{
            adapter2 = new MyCownTalkAdapter(this);
            adapter2.setOnItemActionListener(listener);
            talk_list.setAdapter(adapter2);

            // Chat mode: a pull loads the next older page, but only if the last page came back
            // full.
            talk_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (canLoadMore) {
                        isrefrash = true;
                        ++pageNo;
                        getChatRecord(pageNo);
                    } else {
                        // With nothing more to load, the refresh indicator is closed after a
                        // one-second delay and a "no more" toast is shown.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                talk_list.onRefreshComplete();
                            }
                        }, 1000);
                        Toast.makeText(TalkingRoomActivity.this, "没有更多的信息", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ll_send.setVisibility(View.VISIBLE);
            // Pictures are only relevant in chat mode, so the list is created here.
            pictureList = new ArrayList<>();
            // The first history page loads with isFrist still true, so it is appended wholesale.
            getChatRecord(1);
        }

    }

    /**
     * 回调显示数据
     *
     * @param resultBean
     * @param result
     * @param view
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        // 107 is chat history, 1100 is notices and 106 is the reply to a sent message. Any other
        // code is ignored.
        switch (requestCode) {
            case 107:
                if (resultBean.getStatus() == 0) {
                    CownTalkListBean cownTalkListBean = JSON.parseObject(result, CownTalkListBean.class);
                    // The page buffer is rebuilt from this response alone before the branches
                    // below use it.
                    chatListBeanArrayList.clear();
                    for (int i = 0; i < cownTalkListBean.getData().getChatList().size(); i++) {
                        chatListBeanArrayList.add(cownTalkListBean.getData().getChatList().get(i));
                    }
                    int articlesize = chatListBeanArrayList.size();
                    // A full page means more may exist. With pageSize 10, a page of 10 sets
                    // canLoadMore true and a page of 7 sets it false.
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // First load: append the page to the conversation and bind the adapter.
                    if (isFrist) {
                            chatListArrayList.addAll(cownTalkListBean.getData().getChatList());
                            adapter2.setList(chatListArrayList);
                            adapter2.notifyDataSetChanged();
                            isFrist = false;
                        // Without a pull, the list jumps to the newest message.
                        if(!pullflag){
                            refreshableView.setSelection(chatListArrayList.size() - 1);
                        }
                    } else {
                        // Older-page pull: the page goes in front only if its first id differs
                        // from the current first id. If the page is empty, id1 falls back to id2,
                        // so nothing changes.
                        if(isrefrash){
                            String id2 = chatListArrayList.get(0).getId();
                            String id1 = chatListBeanArrayList.isEmpty() ? id2 : chatListBeanArrayList.get(0).getId();
                            if(!TextUtils.equals(id1,id2)){
                                // The current list is copied and then rebuilt as new page plus old
                                // list. For example, current [c,d] with page [a,b] becomes
                                // [a,b,c,d].
                                ArrayList<CownTalkListBean.DataBean.ChatListBean> chatListArrayListClone = new ArrayList<CownTalkListBean.DataBean.ChatListBean>();
                                for (int i = 0; i < chatListArrayList.size() ; i++) {
                                    chatListArrayListClone.add(chatListArrayList.get(i));
                                }
                                chatListArrayList.clear();
                                for (int i = 0; i < chatListBeanArrayList.size() ; i++) {
                                    chatListArrayList.add(chatListBeanArrayList.get(i));
                                }
                                for (int i = 0; i < chatListArrayListClone.size() ; i++) {
                                    chatListArrayList.add(chatListArrayListClone.get(i));
                                }
                                adapter2.notifyDataSetChanged();
                            }else{
                                talk_list.onRefreshComplete();
                            }
                            isrefrash = false;
                        }else{
                            // Poll or post-send reload of page 1: if the newest id differs from
                            // the last shown id, only ids not already present are appended. This
                            // keeps an overlapping page from duplicating rows.
                            List<CownTalkListBean.DataBean.ChatListBean> newChatList = cownTalkListBean.getData().getChatList();
                            CownTalkListBean.DataBean.ChatListBean oldChatListBean = chatListArrayList.get(chatListArrayList.size() - 1);
                            CownTalkListBean.DataBean.ChatListBean newChatListBean = newChatList.get(newChatList.size()-1);
                            if(!TextUtils.equals( oldChatListBean.getId(),newChatListBean.getId())){
                                for (CownTalkListBean.DataBean.ChatListBean bean : newChatList) {
                                    if (!containsChat(bean.getId())) {
                                        chatListArrayList.add(bean);
                                    }
                                }
                                adapter2.setList(chatListArrayList);
                                adapter2.notifyDataSetChanged();
                            }
                        }
                        // Every non-first response ends with the selection on the last row.
                        refreshableView.setSelection(chatListArrayList.size() - 1);
                    }
                    // A second scroll is posted so it happens after the list has laid out the new
                    // data.
                    scrollMyListViewToBottom();
                } else {
                    showToast(resultBean.getMsg());
                }
                // The pull indicator is closed whether or not the status was 0.
                talk_list.onRefreshComplete();
                break;
            case 1100:
                if (resultBean.getStatus() == 0) {
                    CownMessageBean cownMessageBean = JSON.parseObject(result,CownMessageBean.class);
                    // The page is appended first. canLoadMore is then taken from the size of the
                    // whole notice list.
                    for (int i = 0; i < cownMessageBean.getData().getList().size(); i++) {
                        listBeanArrayList.add(cownMessageBean.getData().getList().get(i));
                    }
                    int articlesize = listBeanArrayList.size();
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // On a refresh, the appended items are dropped and the list holds only this
                    // page.
                    if (isrefrash) {
                        listBeanArrayList.clear();
                        listBeanArrayList.addAll(cownMessageBean.getData().getList());
                        adapter.setList(listBeanArrayList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // the items were already appended above
                        adapter.setList(listBeanArrayList);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    showToast(resultBean.getMsg());
                }
                talk_list.onRefreshComplete();
                break;
            case 106:
                if (resultBean.getStatus() == 0) {
                    // After a successful send, stale image URLs are cleared and page 1 is
                    // reloaded. With an empty conversation isFrist makes the reply bind wholesale;
                    // otherwise the reply is merged by id at the end.
                    return_imgurls.clear();
                    if (chatListArrayList == null || chatListArrayList.size() == 0) {
                        isFrist = true;
                        getChatRecord(1);
                    }else{
                        isFrist = false;
                        getChatRecord(1);
                    }
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // A failed older-page load rolls pageNo back, so the next pull asks for the same page
        // again.
        if (requestCode == 107 && isrefrash) {
            --pageNo;
            isrefrash = false;
        }
        talk_list.onRefreshComplete();
    }

    /**
     * Linear scan of the whole conversation by id; it is used to skip duplicates when appending.
     */
    private boolean containsChat(String id) {
        for (CownTalkListBean.DataBean.ChatListBean bean : chatListArrayList) {
            if (TextUtils.equals(bean.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posted to the list's queue so the selection uses the updated count. adapter2 is null in
     * notice mode, so nothing happens there.
     */
    private void scrollMyListViewToBottom() {
        talk_list.post(new Runnable() {
            @Override
            public void run() {
                if(adapter2 != null)
                    refreshableView.setSelection(adapter2.getCount() - 1);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The parameter shadows the pageNo field. The initial load and post-send reloads pass 1, while
     * pulls pass the incremented field.
     */
    private void getChatRecord(int pageNo) {
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "ChatRecord";
        String sender_id = MainApplication.getInstance().getUser_2().getUser_id();
        String receiver_id = intent.getStringExtra("receiver_id");
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        // The sign is the MD5 of app, class and NetUrl.qiyunapi joined, the same scheme used by
        // every request here.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sender_id", sender_id);
        params.addBodyParameter("receiver_id", receiver_id);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(107, NetUrl.BASE_URL, params, false, null);
    }

    /**
     * Joins the uploaded URLs with commas and no trailing comma. For example, [u1,u2] becomes
     * "u1,u2".
     */
    private void sendMessage() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < return_imgurls.size(); i++) {
            if (i == return_imgurls.size() - 1) {
                sb.append(return_imgurls.get(i));
            } else {
                sb.append(return_imgurls.get(i) + ",");
            }
        }

        RequestParams params = new RequestParams();
        String app = "User";
        String className = "Message";
        String sender_id = MainApplication.getInstance().getUser_2().getUser_id();
        String receiver_id = intent.getStringExtra("receiver_id");
        String content = et_talk.getText().toString();
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sender_id", sender_id);
        params.addBodyParameter("receiver_id", receiver_id);
        // If there is no text or any image URL is pending, the joined URLs go as "fileName" and
        // the text is not sent. Otherwise the text goes as "content".
        if (TextUtils.isEmpty(content) || !return_imgurls.isEmpty()) {
            params.addBodyParameter("fileName", sb.toString());
        } else {
            params.addBodyParameter("content", content);
        }
        httpPost(106, NetUrl.BASE_URL, params, true, null);
    }


    /**
     * Requests one page of notices for the logged-in user, using the current pageNo field.
     */
    private void getMessage() {
        RequestParams params = new RequestParams();
        String app = "Platform";
        String className = "Message";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(1100, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_talk:
                // Tapping the chat background hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.iv_picture:
                // The dialog's camera and gallery buttons are routed back to this onClick as
                // btn_camera and btn_gallery.
                DialogManager.getInstance().showAddPicFromCameraAndGalleryDialog(this, this);
                break;
            case R.id.tv_send:
                // Empty input is rejected before any request is made.
                if(TextUtils.isEmpty(et_talk.getText())){
                 Toast.makeText(getApplicationContext(),"不能发送空消息",Toast.LENGTH_SHORT).show();
                }else{
                    // isFrist decides whether the reload after sending binds the list wholesale or
                    // merges it.
                    if (chatListArrayList == null || chatListArrayList.size() == 0) {
                        isFrist = true;
                    }else{
                        isFrist = false;
                    }
                    // Leftover image URLs are cleared so that sendMessage sends the typed text as
                    // "content".
                    return_imgurls.clear();
                    sendMessage();
                    // The input is cleared only after sendMessage has already read it.
                    et_talk.setText("");
                }
                break;
            case R.id.btn_camera:
                // On API 23 and above the camera needs CAMERA permission first and then storage
                // permission, requested with codes 1 and 2. The capture starts only when both are
                // held.
                if (Build.VERSION.SDK_INT >= 23
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else if (Build.VERSION.SDK_INT >= 23
                        && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    DialogManager.getInstance().disMissDialog();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The target file is created before capture so the camera writes there.
                    // onActivityResult later reads the same fileName field.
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
                    startActivityForResult(intent, REQUEST_CAPTURE);
                }
                break;
            case R.id.btn_gallery:
                // The gallery needs storage permission on API 23 and above (request code 3).
                if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    DialogManager.getInstance().disMissDialog();
                    Intent intent = new Intent(TalkingRoomActivity.this, MultiImageSelectorActivity.class);
                    // max select image amount
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 5);
                    // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                    // default select images (support array list)
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        // Earlier picks are preselected. After an upload mSelectPath is cleared,
                        // so this applies only if nothing was uploaded.
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                    }
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
                break;
        }
    }


    private ArrayList<String> mSelectPath;//多图兑现路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Each pick is rotated and stored at its index, then uploaded. The upload gets
                    // its index and the batch's last index.
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    uploadPathList.clear();
                    for (int i = 0; i < mSelectPath.size(); i++) {//做旋转操作
                        imageUrl = PhotoBitmapUtils.amendRotatePhoto(mSelectPath.get(i), this);
                        uploadPathList.add(i, imageUrl);
                        Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(i));
                        BitmapUtil.comp(bitmap);
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("fileName", new File(uploadPathList.get(i)), "multipart/form-data");
                        params.addBodyParameter("app", "File");
                        params.addBodyParameter("class", "Upload");
                        // The upload sign is the MD5 of "FileUpload" plus the key, which matches
                        // the app plus class concatenation used elsewhere.
                        params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                        sendImgToServer(params, NetUrl.BASE_URL, i, mSelectPath.size() - 1);
                    }
                    // The selection is emptied so the next picker opens with nothing preselected.
                    if (mSelectPath.size() > 0) {
                        mSelectPath.clear();
                    }
                }
                //非拍照
                break;
            // Paths returned with result code 7003 are passed through BitmapUtil.getimage, then
            // each is uploaded as a batch like gallery picks.
            case 10://图片剪切
                if (resultCode == 7003) {
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < mSelectPath.size(); i++) {//做舍弃图片裁切
                        BitmapUtil.getimage(mSelectPath.get(i));
                    }
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("fileName", new File(mSelectPath.get(i)), "multipart/form-data");
                        params.addBodyParameter("app", "File");
                        params.addBodyParameter("class", "Upload");
                        params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                        sendImgToServer(params, NetUrl.BASE_URL, i, mSelectPath.size() - 1);
                    }
                    if (mSelectPath.size() > 0) {
                        mSelectPath.clear();
                    }
                }
                break;

            // Camera result: the photo is rotated, a media-scan broadcast is sent so the gallery
            // sees the file, and the single file is uploaded.
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                        String filepath = PhotoBitmapUtils.amendRotatePhoto(fileName, this);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filepath))));
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("fileName", new File(filepath), "multipart/form-data");
                        params.addBodyParameter("app", "File");
                        params.addBodyParameter("class", "Upload");
                        params.addBodyParameter("sign", Utils.Md5("FileUpload" + NetUrl.qiyunapi));
                        sendImgToServer2(params, NetUrl.BASE_URL, filepath);
                }
                break;
        }
    }
    /**
     * Batch upload of one image. size is the batch's last index, and every callback, success or
     * failure, counts toward finishing the batch.
     */
    public void sendImgToServer(RequestParams params, String uploadHost, final int i, final int size) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The hosted URL is read from the response's data.url.
                    String url_img = new JSONObject(responseInfo.result).getJSONObject("data").getString("url");
                    return_imgurls.add(url_img);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片上传失败");
                }
                // The upload is counted even when parsing fails, so one bad reply cannot stall the
                // batch.
                onImageUploaded(size);
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e("错误信息", msg);
                showToast("图片上传失败");
                onImageUploaded(size);
            }
        });
    }

    /**
     * Number of uploads in the current batch whose callbacks have returned.
     */
    private int uploadDoneCount;

    private void onImageUploaded(int size) {
        // size is the last index. For 3 images size is 2, so the third callback makes the count 3
        // = size+1, resets it, and sends one message with every collected URL. If no URL was
        // collected, nothing is sent.
        if (++uploadDoneCount == size + 1) {// every upload is back
            uploadDoneCount = 0;
            if (!return_imgurls.isEmpty()) {
                sendMessage();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is added on each resume.
        rootView.addOnLayoutChangeListener(this);
        if(!"旗云通知".equals(intent.getStringExtra("title"))){
            // Chat mode only: a timer is created when none exists, with its task, so resuming does
            // not stack timers.
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
                // The first tick comes after 1 second, then one every 5 seconds. Each tick sends
                // message 1 to the main-thread handler.
                timer.schedule(task, 1000, 5000);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(!"旗云通知".equals(intent.getStringExtra("title"))){
            // A cancelled Timer cannot be rescheduled, so both references are nulled for onResume
            // to rebuild.
            timer.cancel();
            timer = null;
            task = null;
        }
    }

    /**
     * Built on the thread that creates the activity, so timer ticks are delivered on the main
     * thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The first-load flag is reset when the activity is destroyed.
        isFrist = true;
    }

    /**
     * Tapping an image in a chat row darkens the status bar, loads the URL into the full-screen
     * photoView, and hides the chat layout until the photo is tapped.
     */
    MyCownTalkAdapter.OnItemActionListener listener = new MyCownTalkAdapter.OnItemActionListener() {
        @Override
        public void clickpic(View v, int position, String url) {
            if (Build.VERSION.SDK_INT >= 19) {
                SystemStatusManager tintManager = new SystemStatusManager( TalkingRoomActivity.this);
                tintManager.setStatusBarTintColor(getResources().getColor(
                        R.color.black_light));
                tintManager.setStatusBarTintEnabled(true);   }
            photoView.setVisibility(View.VISIBLE);
            HttpImage.loadImage(url,photoView, MainApplication.defalutDrawable);
            ll_all.setVisibility(View.GONE);
        }
    };

    /**
     * Handles the share popup's buttons: take-photo only dismisses and shows a toast, and
     * pick-photo opens the same multi-picker as btn_gallery.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_take_photo) {// 拍照获取照片
                pop.dismiss();
                showToast("拍照");
            }
            // 选择照片
            else if (v.getId() == R.id.btn_take_picture) {
                pop.dismiss();
                Intent intent = new Intent(TalkingRoomActivity.this,MultiImageSelectorActivity.class);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
                        5);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                        MultiImageSelectorActivity.MODE_MULTI);
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        }
    };

    /**
     * Single-image upload. On success the URL list is replaced by this one URL and sent at once. A
     * failure is only logged, so no message is sent.
     */
    public void sendImgToServer2(RequestParams params, String uploadHost, final String imgpath) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e("result==", responseInfo.result);
                try {
                    String url_img = new JSONObject(responseInfo.result).getJSONObject("data").getString("url");
                    return_imgurls.clear();
                    return_imgurls.add(url_img);
                    LogUtil.e("return_imgurls=", "" + return_imgurls.size());
                    sendMessage();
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

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any layout change of the root view, such as the keyboard resizing it, switches to
        // ALWAYS_SCROLL so later data changes keep the newest row in view.
        refreshableView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }


}
