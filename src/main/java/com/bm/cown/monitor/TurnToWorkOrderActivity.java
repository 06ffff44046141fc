/*
 * Shows an alarm passed in the intent and lets the user turn it into a work order by choosing a
 * priority, writing a topic and description, attaching up to five images, and then saving or
 * sending it. initData reads the alarm, fills the alarm fields through getData, and posts a detail
 * request. HttpsCallBack handles that response, storing woData and filling the contact fields, and
 * saveOrder refuses to post until woData is set. Picked images are compressed, Base64-encoded and
 * uploaded one by one, and each successful upload's server id is appended to fileIdList, which
 * saveOrder sends as orderFiles. The save and send buttons share one confirm dialog, and alertRes
 * tells its confirm button which orderState to post.
 */
package com.bm.cown.monitor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.AlertListAdapter;
import com.bm.cown.adapter.OrderPicsAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.AlarmDocResBean;
import com.bm.cown.bean.AlarmFileUploadBean;
import com.bm.cown.bean.AlarmOrderSaveBean;
import com.bm.cown.monitor.bean.AlarmInfo;
import com.bm.cown.monitor.bean.WorkOrderDetail;
import com.bm.cown.monitor.bean.request.WorkOrderDetailBody;
import com.bm.cown.monitor.bean.request.WorkOrderDetailReq;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.XBitmap;
import com.bm.cown.view.TopTitleView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TurnToWorkOrderActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Maximum number of attached images. onClick passes SIZE - picSize to the picker, so with 2
     * already attached the picker allows 3 more.
     */
    private static final int SIZE = 5;
    /**
     * titleview
     */
    @Bind(R.id.ac_set_title)
    TopTitleView titleView;
    /**
     * item icon
     */
    @Bind(R.id.al_item_iv)
    ImageView al_item_iv;
    /**
     * 告警类型
     */
    @Bind(R.id.al_type_v)
    TextView al_type_v;
    /**
     * 发生时间
     */
    @Bind(R.id.al_time_v)
    TextView al_time_v;
    /**
     * 告警设备
     */
    @Bind(R.id.al_dev_v)
    TextView al_dev_v;
    /**
     * 告警描述
     */
    @Bind(R.id.al_desc_v)
    TextView al_desc;
    /**
     * 事件主题
     */
    @Bind(R.id.al_ordert_v)
    EditText al_ordert_v;
    /**
     * 事件描述
     */
    @Bind(R.id.al_orderdesc_v)
    EditText al_orderdesc_v;
    @Bind(R.id.al_order_v)
    TextView al_order_v;
    /**
     * 联系人
     */
    @Bind(R.id.al_contact_v)
    TextView al_contact_v;
    /**
     * 联系电话
     */
    @Bind(R.id.al_phone_v)
    TextView al_phone_v;
    /**
     * 维护地点
     */
    @Bind(R.id.al_ads_v)
    TextView al_ads_v;
    /**
     * btns
     */
    @Bind(R.id.al_send_btn)
    ImageButton al_send_btn;
    @Bind(R.id.al_save_btn)
    ImageButton al_save_btn;
    @Bind(R.id.al_file_btn)
    ImageButton al_file_btn;
    /**
     * 事件物理分级
     */
    @Bind(R.id.al_phy_rg)
    RadioGroup al_phy_rg;
    /**
     * recycleview
     */
    @Bind(R.id.al_pics_ll)
    RecyclerView al_pics_ll;
    /**
     * Built on the first showAlertDialog call and reused after that. Later calls only replace its
     * message.
     */
    AlertDialog alertDialog;
    // message of the dialog currently shown, decides which action the confirm button runs
    private int alertRes;
    /**
     * Set by HttpsCallBack once the detail request succeeds with data, and null until then.
     * saveOrder stops with a toast while it is null, and otherwise copies its orders into the
     * request.
     */
    WorkOrderDetail.DataBean woData;
    /**
     * Alarm read from the "alarmInfo" extra. Its id keys the detail request and fills both alarmId
     * and id in the save request.
     */
    AlarmInfo.DataBean mData;
    /**
     * Local paths of attached images, shown by imageAdapter. It stays null until the first picker
     * result with resultCode 1004.
     */
    List<String> uriList;
    OrderPicsAdapter imageAdapter;
    AlertListAdapter mAdapter;
    /**
     * Number of attached images. It is refreshed from uriList before the picker opens and after
     * each picker result, and stays 0 while uriList is null.
     */
    private int picSize = 0;
    /**
     * 0 means no priority is chosen, and saveOrder rejects it. The radio group sets 1, 2 or 3.
     */
    private int priority = 0;
    /**
     * Grows only in the upload callback, so it can lag behind uriList while uploads are still in
     * flight.
     */
    List<Integer> fileIdList;//已上传到服务器的文件列表，用于发送

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_turn_to_work_order);
    }


    /**
     * Requests the work-order detail for mData's id. The response goes to HttpsCallBack.
     */
    void doReq() {
        PropertyFilter filter = new PropertyFilter() {
            @Override
            public boolean apply(Object o, String s, Object o1) {
                // Returning false drops the property from the JSON. Null values and Integer zeros
                // are omitted, so an id of 0 is not sent at all, while any other value is
                // serialized.
                if (o1 instanceof Integer) {
                    if ((Integer) o1 == 0) {
                        return false;
                    }
                }
                return o1 != null;
            }
        };
        WorkOrderDetailReq alarmReqCom = new WorkOrderDetailReq(MainApplication.getInstance().getHeaderByTenantid(), new WorkOrderDetailBody(mData.getId()));
        PostRequest postRequest = OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_DETAIL).tag(this).headers("Connection", "close").headers("Accept", "application/json").headers("Content-Type", "application/json").upJson(JSON.toJSONString(alarmReqCom, filter));
        ((PostRequest) (postRequest.setCertificates())).execute(new TurnToWorkOrderActivity.HttpsCallBack(this));
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View successView) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent has to carry an "alarmInfo" parcelable, because getData and doReq both read
        // it straight away.
        mData = getIntent().getParcelableExtra("alarmInfo");
        getData(mData);
        doReq();
        al_pics_ll.setHasFixedSize(true);


        // Lays the image thumbnails out in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        al_pics_ll.setLayoutManager(manager);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity itself receives these clicks, and onClick below dispatches them by view id.
        titleView.setOnTitleClickListener(this);

        al_send_btn.setOnClickListener(this);
        al_save_btn.setOnClickListener(this);
        al_file_btn.setOnClickListener(this);

        // Both editable fields reject input that contains surrogate characters.
        InputFilter[] filter = new InputFilter[]{EMOJI_FILTER};
        al_ordert_v.setFilters(filter);
        al_orderdesc_v.setFilters(filter);

        al_phy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the three listed leaves priority unchanged.
                switch (i) {
                    case R.id.phy1:
                        priority = 1;
                        break;
                    case R.id.phy2:
                        priority = 2;
                        break;
                    case R.id.phy3:
                        priority = 3;
                        break;
                }
            }
        });

        // The thumbnail row stays hidden until a picker result brings images.
        al_pics_ll.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_file_btn:
                // Before any image is picked, uriList is null and picSize stays 0, so the full
                // SIZE is offered.
                if (uriList != null)
                    picSize = uriList.size();
                if (picSize == SIZE) {
                    Toast.makeText(this, "最多5张图片", Toast.LENGTH_SHORT).show();
                } else {
                    MainApplication.imagePicker.setSelectLimit(SIZE - picSize);
                    Intent intent = new Intent(TurnToWorkOrderActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.al_save_btn:
                showAlertDialog(R.string.al_detail_save_mes);
                break;
            case R.id.al_send_btn:
                showAlertDialog(R.string.al_detail_send_mes);
                break;
            // Removes only the first entry of fileIdList. uriList and the shown thumbnails are
            // left as they are.
            case R.id.al_dl1:
                fileIdList.remove(0);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1004 is handled. Any other result code leaves both lists and picSize
        // untouched.
        if (resultCode == 1004) {
            // Both lists are created together on the first handled result, so uriList is non-null
            // from here on.
            if (fileIdList == null) {
                fileIdList = new ArrayList<Integer>(SIZE);
                uriList = new ArrayList<>(SIZE);
            }
            if (data != null && requestCode == 0) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                System.out.println("ozil imagesize = " + images.size());
                al_pics_ll.setVisibility(View.VISIBLE);

                // Each path is added right away and then uploaded. Its id reaches fileIdList
                // later, in the callback. If compression throws, the path is taken back out of
                // uriList and the user is told.
                for (int i = 0; i < images.size(); i++) {
                    ImageItem ii = images.get(i);
                    uriList.add(ii.path);
                    try {
                        // Compresses the image at the path, converts it to bytes, Base64-encodes
                        // them and uploads the result as type "jpg". Only an IOException from this
                        // chain undoes the path added above.
                        uploadFile("jpg", Base64Util.encode(XBitmap.getBitmapByte(XBitmap.compressImage(ii.path, 200))));
                    } catch (IOException e) {
                        e.printStackTrace();
                        uriList.remove(uriList.size() - 1);
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after the loop, so the adapter sees only the paths that survived
                // compression.
                setAdapter();
            } else {
                // Reached when data is null or the request was not the picker's (requestCode 0).
                // The row is hidden even if earlier images are attached.
                al_pics_ll.setVisibility(View.GONE);
            }
            picSize = uriList.size();
        }
    }

    /**
     * Creates the adapter once over uriList and attaches it. Later calls pass the current list
     * through resetList instead of rebuilding.
     */
    private void setAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new OrderPicsAdapter(uriList, this);
            al_pics_ll.setAdapter(imageAdapter);
        } else {
            imageAdapter.resetList(uriList);
        }
    }


    /**
     * flag becomes orderState: 0 for a saved draft, 1 for a sent order. The checks run in order
     * (priority, description, woData), and the first one that fails shows a toast and returns
     * without sending. The topic may be empty.
     */
    void saveOrder(final int flag) {
        if (priority == 0) {
            Toast.makeText(this, "请选择优先级", Toast.LENGTH_SHORT).show();
            return;
        }
        final String orderDesc = al_orderdesc_v.getText().toString();
        // toString never returns null, so the trim check is what rejects a description made only
        // of spaces.
        if (orderDesc == null || orderDesc.trim().equals("")) {
            Toast.makeText(this, "请填写工单描述", Toast.LENGTH_SHORT).show();
            return;
        }
        AlarmOrderSaveBean req = new AlarmOrderSaveBean();
        req.head = MainApplication.getInstance().getHeaderByTenantid();
        req.body = new AlarmOrderSaveBean.OrderBean();
        req.body.alarmId = mData.getId();
        // Both alarmId and id carry the alarm's id, and orderTaskId is sent as an empty string.
        req.body.id = mData.getId();
        req.body.orderTaskId = "";
        req.body.orderTopic = al_ordert_v.getText().toString();
        req.body.orderPriority = priority;
        req.body.orderDesc = orderDesc;
        if (woData == null) {
            showToast("工单数据错误");
            return;
        } else
            req.body.orders = woData.getOrders();
        if (fileIdList != null && fileIdList.size() > 0) {
            // Formats the ids as a compact array string. For ids 12 and 34, toString gives "[12,
            // 34]" and the replace turns it into "[12,34]".
            req.body.orderFiles = fileIdList.toString().replace(" ", "");
        } else
            req.body.orderFiles = "[]";
        req.body.orderState = flag;
        // Unlike doReq, no PropertyFilter is used here, so integer fields equal to 0, such as
        // orderState for a draft, are still serialized.
        PostRequest postRequest = OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_TURN_ORDER).tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(req));
        ((PostRequest) (postRequest.setCertificates())).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.d(TAG, "ss ：" + s);
                AlarmDocResBean data = JSONObject.parseObject(s, AlarmDocResBean.class);
                // resCode 0 shows the toast that matches flag and closes the activity. Any other
                // code shows the server's resMsg and keeps the form open.
                if (data.resCode == 0) {
                    String ms;
                    if (flag == 0)
                        ms = "暂存工单成功！";
                    else
                        ms = "派工单成功！";
                    Toast.makeText(TurnToWorkOrderActivity.this, ms, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(TurnToWorkOrderActivity.this, data.resMsg, Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * Sends one Base64 image with the header from getHeader. A successful response with data
     * appends the returned Id to fileIdList, and any other response adds nothing.
     */
    void uploadFile(String type, String file) {
        AlarmFileUploadBean req = new AlarmFileUploadBean();
        req.head = MainApplication.getInstance().getHeader();
        req.body = new AlarmFileUploadBean.DataBean();
        req.body.fileStream = file;
        req.body.fileType = type;

        PostRequest postRequest = OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_UPLOAD).tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(req));
        ((PostRequest) (postRequest.setCertificates())).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                AlarmDocResBean data = JSONObject.parseObject(s, AlarmDocResBean.class);
                if (data.resCode == 0 && data.data != null) {
                    fileIdList.add(data.data.Id);
                }
            }

        });
    }

    /**
     * Records res in alertRes before showing the dialog, so the single confirm listener, built
     * once, acts on the current message.
     */
    void showAlertDialog(final int res) {
        alertRes = res;
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(res)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The send message posts orderState 1, and every other message, such
                            // as the save message, posts 0.
                            if (alertRes == R.string.al_detail_send_mes)
                                saveOrder(1);
                            else
                                saveOrder(0);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .create();
        }
        // The builder's message only applies when the dialog is first created, so it is reset here
        // on every call to match res.
        alertDialog.setMessage(getText(res));
        alertDialog.show();
    }

    void getData(AlarmInfo.DataBean detailBean) {
        // Caution level 1 shows the yellow icon and 2 the red one. Any other level hides the icon.
        switch (detailBean.getCautionLevel()) {
            case 1:
                al_item_iv.setBackgroundResource(R.drawable.ic_alert_yellow);
                break;
            case 2:
                al_item_iv.setBackgroundResource(R.drawable.ic_alert_red);
                break;
            default:
                al_item_iv.setVisibility(View.GONE);
                break;
        }
        al_type_v.setText(detailBean.getAlarmType());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createdAt is displayed exactly as received.
        al_time_v.setText(detailBean.getCreatedAt());
        al_dev_v.setText(detailBean.getResourceName());
        al_desc.setText(detailBean.getCautionInformation());
    }

    /**
     * Fills the contact, phone and address fields from the work-order detail.
     */
    private void setOrder(WorkOrderDetail.DataBean dataBean) {
        al_contact_v.setText(dataBean.getConnectPeople());
        al_phone_v.setText(dataBean.getConnectTel());
        al_ads_v.setText(dataBean.getAddress());
    }

    /**
     * 屏蔽Emoji表情
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Handles the detail response sent by doReq. resCode is compared as the string "0" here, while
     * the save and upload callbacks compare an int.
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            WorkOrderDetail data = JSONObject.parseObject(s, WorkOrderDetail.class);
            if ("0".equals(data.getResCode())) {
                // A success with null data leaves woData null without a toast, so a later
                // saveOrder shows its own error.
                if (data.getData() != null) {
                    setOrder(data.getData());
                    woData = data.getData();
                }
            } else {
                showToast("工单数据错误");
            }
        }


    }

}
