/*
 * Shows one unhandled work order and lets the handling user attach up to five uploaded images and
 * save or submit a handling description. inflaterView builds the view only once: it binds the
 * section containers, reads the order model from the arguments, then runs initViews to pull child
 * views out of each container and initDatas to fill them. If the order has a nonzero alarm id,
 * initDatas also requests the alarm detail from the server. Attachment state is spread over mapId,
 * the tags on attachs and the visibility of dels. The picker, the upload chain, delImage and the
 * save/submit requests all keep these three in step.
 */
package com.bm.cown.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.AppToast;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.WOBigImageActivity;
import com.bm.cown.base.AbstractOpF;
import com.bm.cown.bean.AlarmDetailBody;
import com.bm.cown.bean.AlarmDetailOrder;
import com.bm.cown.bean.yu.BaseWoBean;
import com.bm.cown.bean.yu.LoadImageParams;
import com.bm.cown.bean.yu.WOImageLoadModel;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.bean.yu.WOSaveOrderParams;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.EditTextLongLinistenerUtils;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.util.WOFindViewUtil;
import com.bm.cown.util.XBitmap;
import com.bm.cown.view.CustomDialog;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WOUnhandleF extends AbstractOpF {
    /**
     * Set in inflaterView from the arguments. initDatas and the save/submit dialogs read getData()
     * from it. The save, submit and attach buttons only get click listeners when it is non-null.
     */
    WOOrderDetailModel woDetailModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mFindUtil is created here, before inflaterView runs initViews, because initViews uses it
        // for nearly every child lookup.
        mFindUtil = new WOFindViewUtil();
    }
    /*
     工单编号
     */
    ImageView wo_un_handle_num_flag;
    TextView wo_un_handle_num_header;
    TextView wo_un_handle_num_content;

    /*
     处理联系人
     */
    TextView wo_un_handle_contact_header;
    TextView wo_un_handle_contact_content;
    TextView wo_un_handle_phone_header;
    TextView wo_un_handle_phone_content;
    @Bind(R.id.wo_un_handle_contact)
    View wo_un_handle_contact;
    @Bind(R.id.wo_un_handle_num)
    View wo_un_handle_num;
    /*
     联系地址
      */
    TextView wo_un_handle_contact_ads_header;
    TextView wo_un_handle_contact_ads_content;
    @Bind(R.id.wo_un_handle_contact_ads)
    View wo_un_handle_contact_ads;

    /*
      工单主题
     */
    TextView wo_un_handle_theme_header;
    TextView wo_un_handle_theme_content;
    @Bind(R.id.wo_un_handle_theme)
    View wo_un_handle_theme;
    /*
     工单描述
      */
    TextView wo_un_handle_des_header;
    EditText wo_un_handle_des_edit;
    TextView wo_handle_word_count;
    @Bind(R.id.wo_un_handle_des)
    View wo_un_handle_des;
    /*
      客户联系人
     */
    TextView wo_un_handle_user_header;
    TextView wo_un_handle_user_content;
    TextView wo_un_handle_user_phone_header;
    TextView wo_un_handle_user_phone_content;
    @Bind(R.id.wo_un_handle_user_contact)
    View wo_un_handle_user_contact;
    /*
     联系地址
      */
    TextView wo_un_handle_user_ads_header;
    TextView wo_un_handle_user_ads_content;
    @Bind(R.id.wo_un_handle_user_ads)
    View wo_un_handle_user_ads;
    /**
     * 用户调度照片
     */
    @Bind(R.id.wo_un_dispatch_user_contact_img)
    View wo_un_dispatch_user_contact_img;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    /**
     * Dispatch photo views in slot order. The i-th id parsed from the order files is loaded into
     * imgs[i].
     */
    ImageView[] imgs = new ImageView[5];
    /**
     * Maps an attachment slot index (0 to 4) to the id of its uploaded file. Its size doubles as
     * the count of filled slots in alfileBtn and sysLoadImage. delImage shifts entries down so the
     * filled slots stay packed from index 0.
     */
    private Map<Integer, Integer> mapId = new HashMap<>();
    /*
    告警类型
     */
    ImageView wo_un_handle_alert_flag;
    TextView wo_un_handle_alert_header;
    TextView wo_un_handle_alert_cotent;
    TextView wo_un_handle_alert_time;
    @Bind(R.id.wo_un_handle_alert_type)
    View wo_un_handle_alert_type;
    /*
     告警设备
      */
    @Bind(R.id.view_one)
    View view_one;
    TextView wo_un_handle_alert_dv_header;
    TextView wo_un_handle_alert_dv_content;
    @Bind(R.id.wo_un_handle_alert_dv)
    View wo_un_handle_alert_dv;
    /*
     告警描述
      */
    TextView wo_un_handle_alert_des_header;
    EditText wo_un_handle_alert_des_edit;
    TextView wo_un_handle_alert_word_count;
    @Bind(R.id.wo_un_handle_alert_des)
    View wo_un_handle_alert_des;
    /*
    处理描述
    */
    TextView wo_un_handle_alert_handle_des_header;
    EditText wo_un_handle_alert_handle_des_content;
    TextView wo_un_handle_alert_handle_des_word_count;
    @Bind(R.id.wo_un_handle_alert_handle_des)
    View wo_un_handle_alert_handle_des;
    /*
     提交附件
      */
    //附件
    ImageButton addAttach;
    //暂存
    ImageButton save;
    //提交
    ImageButton confirm;
    ImageView attach1;
    ImageView attach2;
    ImageView attach3;
    ImageView attach4;
    ImageView attach5;

    /**
     * Attachment thumbnails by slot. Each tag holds the slot's file id, or 0 once delImage clears
     * it. onClick reads that tag to decide whether to open the large image.
     */
    ImageView[] attachs = new ImageView[5];
    ImageView cancel1;
    ImageView cancel2;
    ImageView cancel3;
    ImageView cancel4;
    ImageView cancel5;

    /**
     * Delete icons paired by index with attachs. A delete icon is shown exactly when its slot
     * holds an image.
     */
    ImageView[] dels = new ImageView[5];
    @Bind(R.id.wo_un_handle_send_attach)
    View wo_un_handle_send_attach;

    /**
     * Read in initViews with "1" as the default. initDatas checks whether it contains "3" before
     * showing the handling sections.
     */
    private String roleId;
    private WOFindViewUtil mFindUtil;


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        // mView being non-null means the view was already built. In that case it is returned as
        // is, so binding, the argument read and both init methods run only once, and mapId keeps
        // its entries.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wo_detail_unhandle, container, false);
            ButterKnife.bind(this, mView);
            // The arguments must carry a serialized WOOrderDetailModel under "key". If that value
            // is null, initDatas fills only the fixed headers and skips everything that depends on
            // the order.
            woDetailModel = (WOOrderDetailModel) getArguments().getSerializable("key");
            // initViews must come before initDatas, because initDatas writes to and adds listeners
            // on the views initViews finds.
            initViews();
            initDatas();
        }
        return this.mView;
    }

    /**
     * One progress dialog is shared by a whole sysLoadImage chain. It is created at the first
     * upload and reset to null whenever the chain ends or fails, so the next chain creates a fresh
     * one.
     */
    ProgressDialog dialog = null;

    private void initViews() {


        // Within one container, every lookup passes the same first number and a different second
        // one. For example, the contact section uses 2 with 0 to 3 for its four texts.
        wo_un_handle_num_flag = mFindUtil.findImg(wo_un_handle_num, 1, 0);
        wo_un_handle_num_header = mFindUtil.findText(wo_un_handle_num, 1, 0);
        wo_un_handle_num_content = mFindUtil.findText(wo_un_handle_num, 1, 1);

        wo_un_handle_contact_header = mFindUtil.findText(wo_un_handle_contact, 2, 0);
        wo_un_handle_contact_content = mFindUtil.findText(wo_un_handle_contact, 2, 1);
        wo_un_handle_phone_header = mFindUtil.findText(wo_un_handle_contact, 2, 2);
        wo_un_handle_phone_content = mFindUtil.findText(wo_un_handle_contact, 2, 3);


        wo_un_handle_contact_ads_header = mFindUtil.findText(wo_un_handle_contact_ads, 0, 0);
        wo_un_handle_contact_ads_content = mFindUtil.findText(wo_un_handle_contact_ads, 0, 1);


        wo_un_handle_theme_header = mFindUtil.findText(wo_un_handle_theme, 0, 0);
        wo_un_handle_theme_content = mFindUtil.findText(wo_un_handle_theme, 0, 1);

        wo_un_handle_des_header = mFindUtil.findText(wo_un_handle_des, 7, 0);
        // The order description's edit field and word counter are found by resource id directly
        // rather than through mFindUtil.
        wo_un_handle_des_edit = (EditText) wo_un_handle_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_handle_word_count = (TextView) wo_un_handle_des.findViewById(R.id.wo_word_count);
        Utils.setEmojiFilter(wo_un_handle_des_edit);

        wo_un_handle_user_header = mFindUtil.findText(wo_un_handle_user_contact, 2, 0);
        wo_un_handle_user_content = mFindUtil.findText(wo_un_handle_user_contact, 2, 1);
        wo_un_handle_user_phone_header = mFindUtil.findText(wo_un_handle_user_contact, 2, 2);
        wo_un_handle_user_phone_content = mFindUtil.findText(wo_un_handle_user_contact, 2, 3);

        wo_un_handle_user_ads_header = mFindUtil.findText(wo_un_handle_user_ads, 0, 0);
        wo_un_handle_user_ads_content = mFindUtil.findText(wo_un_handle_user_ads, 0, 1);

        // The second numbers here run 0, 2, 4, 5, 6, not 0 to 4. They are stored into imgs in this
        // order, so array position rather than lookup number decides which parsed file id each
        // view gets.
        img1 = mFindUtil.findImg(wo_un_dispatch_user_contact_img, 12, 0);
        img2 = mFindUtil.findImg(wo_un_dispatch_user_contact_img, 12, 2);
        img3 = mFindUtil.findImg(wo_un_dispatch_user_contact_img, 12, 4);
        img4 = mFindUtil.findImg(wo_un_dispatch_user_contact_img, 12, 5);
        img5 = mFindUtil.findImg(wo_un_dispatch_user_contact_img, 12, 6);
        //=========================处理图片====================================================
        imgs[0] = img1;
        imgs[1] = img2;
        imgs[2] = img3;
        imgs[3] = img4;
        imgs[4] = img5;

        // These clicks go to this fragment's onClick, which dispatches on the view id.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);

        /*
        告警类型
       */

        wo_un_handle_alert_flag = mFindUtil.findImg(wo_un_handle_alert_type, 3, 0);
        // The flag image and the header are both fetched with second number 0 but through findImg
        // and findText respectively, so they are different children.
        wo_un_handle_alert_header = mFindUtil.findText(wo_un_handle_alert_type, 3, 0);
        wo_un_handle_alert_cotent = mFindUtil.findText(wo_un_handle_alert_type, 3, 1);
        wo_un_handle_alert_time = mFindUtil.findText(wo_un_handle_alert_type, 3, 3);


        /*
      告警设备
       */
        wo_un_handle_alert_dv_header = mFindUtil.findText(wo_un_handle_alert_dv, 0, 0);
        wo_un_handle_alert_dv_content = mFindUtil.findText(wo_un_handle_alert_dv, 0, 1);

        wo_un_handle_alert_des_header = mFindUtil.findText(wo_un_handle_alert_des, 5, 0);
        // findEdit takes the same numbers as the header lookup; the edit field and the header are
        // told apart by the finder method used.
        wo_un_handle_alert_des_edit = mFindUtil.findEdit(wo_un_handle_alert_des, 5, 0);
        wo_un_handle_alert_word_count = mFindUtil.findText(wo_un_handle_alert_des, 5, 1);
        wo_un_handle_alert_word_count.setVisibility(View.GONE);
        Utils.setEmojiFilter(wo_un_handle_alert_des_edit);

        wo_un_handle_alert_handle_des_header = mFindUtil.findText(wo_un_handle_alert_handle_des, 5, 0);
        wo_un_handle_alert_handle_des_content = mFindUtil.findEdit(wo_un_handle_alert_handle_des, 5, 0);
        wo_un_handle_alert_handle_des_word_count = mFindUtil.findText(wo_un_handle_alert_handle_des, 5, 1);

        Utils.setEmojiFilter(wo_un_handle_alert_handle_des_content);
        //=========================处理图片====================================================
        attach1 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 1);
        // Thumbnails use second numbers 1, 3, 7, 8, 9, while the delete icons below use 0, 2, 4,
        // 5, 6. Pairing happens by array index, so attachs[i] and dels[i] form one slot.
        attach2 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 3);
        attach3 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 7);
        attach4 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 8);
        attach5 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 9);

        //=========================处理图片====================================================
        attachs[0] = attach1;
        attachs[1] = attach2;
        attachs[2] = attach3;
        attachs[3] = attach4;
        attachs[4] = attach5;

        attach1.setOnClickListener(this);
        attach2.setOnClickListener(this);
        attach3.setOnClickListener(this);
        attach4.setOnClickListener(this);
        attach5.setOnClickListener(this);

        cancel1 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 0);
        cancel2 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 2);
        cancel3 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 4);
        cancel4 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 5);
        cancel5 = mFindUtil.findImg(wo_un_handle_send_attach, 13, 6);

        cancel1.setOnClickListener(this);
        cancel2.setOnClickListener(this);
        cancel3.setOnClickListener(this);
        cancel4.setOnClickListener(this);
        cancel5.setOnClickListener(this);

        //=========================处理图片====================================================
        dels[0] = cancel1;
        // Index order must match attachs, because delImage and the upload callbacks address a
        // slot's thumbnail and delete icon by the same index.
        dels[1] = cancel2;
        dels[2] = cancel3;
        dels[3] = cancel4;
        dels[4] = cancel5;

        // These three buttons are found by resource id. Their click listeners are only attached in
        // initDatas when an order model is present.
        addAttach = (ImageButton) wo_un_handle_send_attach.findViewById(R.id.al_file_btn);
        save = (ImageButton) wo_un_handle_send_attach.findViewById(R.id.al_save_btn);
        confirm = (ImageButton) wo_un_handle_send_attach.findViewById(R.id.al_send_btn);

        roleId = (String) SPUtil.get(getActivity(), "role_id", "1");


    }

    private void initDatas() {
        // This default flag stays in place for priority 3 and for any priority outside 1 to 3.
        wo_un_handle_num_flag.setImageResource(R.mipmap.gd_hs);
        wo_un_handle_num_header.setText("工单编号:");
        wo_un_handle_contact_header.setText("处理联系人:");
        wo_un_handle_contact_ads_header.setText("联系地址:");
        wo_un_handle_theme_header.setText("工单主题:");
        wo_un_handle_user_header.setText("客户联系人:");
        wo_un_handle_user_ads_header.setText("联系地址:");


        wo_un_handle_alert_flag.setImageResource(R.drawable.alert_work_mark_bg);
        wo_un_handle_alert_header.setText("告警类型:");
        wo_un_handle_alert_cotent.setText("网络设备");
        wo_un_handle_alert_time.setText("时间");
        wo_un_handle_alert_dv_header.setText("告警设备:");
        wo_un_handle_alert_des_header.setText("告警描述:");
        wo_un_handle_alert_handle_des_header.setText("处理描述:");

        // Links each handling and alarm description edit field to its word-count text view.
        EditTextLongLinistenerUtils.setTextLongLinistener(wo_un_handle_alert_handle_des_content, wo_un_handle_alert_handle_des_word_count);
        EditTextLongLinistenerUtils.setTextLongLinistener(wo_un_handle_alert_des_edit, wo_un_handle_alert_word_count);
        wo_handle_word_count.setVisibility(View.GONE);

        confirm.setBackgroundResource(R.drawable.wo_confirm_selector);
        if (woDetailModel != null) {


            // The order's mid is turned into text by appending "" before comparing, so a mid of 42
            // matches a stored user_id of "42". The role test is a substring check, so any role
            // string containing the character 3 passes.
            String userId = (String) SPUtil.get(MainApplication.context, "user_id", "");
            if (roleId.contains("3") && userId.equals(woDetailModel.getData().getMid() + "")) {
                wo_un_handle_alert_handle_des.setVisibility(View.VISIBLE);
                wo_un_handle_send_attach.setVisibility(View.VISIBLE);
            } else {
                wo_un_handle_alert_handle_des.setVisibility(View.GONE);
                wo_un_handle_send_attach.setVisibility(View.GONE);
            }
            // Priority 1 and 2 get their own flag images, and 3 sets the same image as the default
            // above.
            switch (woDetailModel.getData().getOrderPriority()) {
                case 1:
                    wo_un_handle_num_flag.setImageResource(R.mipmap.gd_dhs);
                    break;
                case 2:
                    wo_un_handle_num_flag.setImageResource(R.mipmap.gd_js);
                    break;
                case 3:
                    wo_un_handle_num_flag.setImageResource(R.mipmap.gd_hs);
                    break;
                default:
                    break;
            }

            // The attach, save and submit listeners exist only when an order model was passed in.
            addAttach.setOnClickListener(this);
            save.setOnClickListener(this);
            confirm.setOnClickListener(this);

            WOOrderDetailModel.DataEntity entity = woDetailModel.getData();

            wo_un_handle_num_content.setText(entity.getOrderTaskId());
            wo_un_handle_contact_content.setText(entity.getConnectPeople());
            wo_un_handle_phone_content.setText(entity.getConnectTel());
            wo_un_handle_contact_ads_content.setText(entity.getOrderAddress());
            wo_un_handle_theme_content.setText(entity.getOrderTopic());
            wo_un_handle_des_edit.setText(entity.getOrderDesc());
            // The order description is display-only here; only the handling description stays
            // editable.
            wo_un_handle_des_edit.setEnabled(false);
            wo_un_handle_user_content.setText(entity.getCuntomerPeople());
            wo_un_handle_user_phone_content.setText(entity.getCuntomerTel());
            wo_un_handle_user_ads_content.setText(entity.getCuntomerAddress());
            // An existing handling description is prefilled only when non-empty, so a saved draft
            // reappears on the next open.
            if(!Utils.isEmpty(entity.getOrderHandlerDes())){
                wo_un_handle_alert_handle_des_content.setText(entity.getOrderHandlerDes());
            }
            String orderFiles = entity.getOrderFiles();
            if (!Utils.isEmpty(orderFiles)) {
                // The file list is flattened by stripping brackets, braces, backslashes, colons
                // and the literal text "id". For example, [{id:12},{id:34}] becomes "12,34", which
                // is then split into ids.
                String orderFilesPlace = orderFiles.replace("[", "").replace("]", "").replace("id", "").replace("\\", "").replace(":", "")
                        .replace("{", "").replace("}", "").trim();
                if (!Utils.isEmpty(orderFilesPlace)) {
                    // The regex [,] splits on commas. The loop stops at whichever is shorter, the
                    // list or the five views. A piece that is not a number is skipped, but its
                    // index is still used, so that view stays unloaded.
                    String[] arrarImages = orderFilesPlace.split("[,]");
                    for (int i = 0; i < arrarImages.length && i < imgs.length; i++) {
                        try {
                            int imageId = Integer.valueOf(arrarImages[i].trim());
                            HttpImage.loadImage(getActivity(), imageId, imgs[i]);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            }


            String orderResolveFiles = entity.getOrderResolveFiles();
            if (!Utils.isEmpty(orderResolveFiles)) {
                // The same stripping is applied to the handler's own uploaded files, without the
                // trailing trim; each piece is trimmed before parsing instead.
                String orderResolveFilesPlace = orderResolveFiles.replace("[", "").replace("]", "").replace("id", "").replace("\\", "").replace(":", "")
                        .replace("{", "").replace("}", "");
                if (!Utils.isEmpty(orderResolveFilesPlace)) {
                    String[] arrarResolveImages = orderResolveFilesPlace.split("[,]");
                    for (int i = 0; i < arrarResolveImages.length && i < attachs.length; i++) {
                        try {
                            int imageId = Integer.valueOf(arrarResolveImages[i].trim());
                            // Recording the id in mapId before loading makes previously uploaded
                            // files count toward the five-slot limit. They are also sent again in
                            // save and submit. A non-numeric piece leaves its index out of mapId.
                            mapId.put(i, imageId);
                            HttpImage.loadImage(getActivity(), imageId, attachs[i], dels[i]);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            }

            // An alarm id of 0 means the order has no alarm, so all alarm sections and the
            // view_one divider are hidden, and no request is made.
            if (woDetailModel.getData().getAlarmId() == 0) {
                wo_un_handle_alert_type.setVisibility(View.GONE);
                wo_un_handle_alert_dv.setVisibility(View.GONE);
                wo_un_handle_alert_des.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
            } else {
                AlarmDetailBody body = new AlarmDetailBody();
                body.setAlarmId(woDetailModel.getData().getAlarmId());
                // The alarm fields are filled asynchronously when the response arrives. Until then
                // they keep the placeholder texts set above.
                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/alarm/alarmDetail", body, new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("sss", s);
                        AlarmDetailOrder alarmOrder = JsonUtils.getModel(s, AlarmDetailOrder.class);
                        // Only a parsed response with resCode "0" and non-null data updates the
                        // views; anything else leaves the placeholders.
                        if (alarmOrder != null && "0".equals(alarmOrder.getResCode())) {
                            if (alarmOrder.getData() != null) {
                                // Level 1 gives a red background and 2 orange. Level 3 and every
                                // other value end with the yellow background.
                                switch (alarmOrder.getData().getCautionLevel()) {
                                    case 1:
                                        wo_un_handle_alert_flag.setBackgroundResource(R.drawable.ic_alert_red);
                                        break;
                                    case 2:
                                        wo_un_handle_alert_flag.setBackgroundResource(R.drawable.ic_alert_orange);
                                        break;
                                    case 3:
                                        wo_un_handle_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                    default:
                                        wo_un_handle_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                        break;
                                }
                                wo_un_handle_alert_cotent.setText(alarmOrder.getData().getAlarmType());
                                wo_un_handle_alert_time.setText(alarmOrder.getData().getCreatedHms());
                                wo_un_handle_alert_dv_content.setText(alarmOrder.getData().getResourceInfo());
                                wo_un_handle_alert_des_edit.setText(alarmOrder.getData().getCautionInformation());
                                wo_un_handle_alert_des_edit.setEnabled(false);
                                // The alarm description is locked after filling, and the type
                                // text's background is set to the transprent color.
                                wo_un_handle_alert_cotent.setBackgroundResource(R.color.transprent);
                            }
                        }
                    }
                });
            }
        }

    }


    /**
     * Opens the image picker for the free slots. With five filled slots only a toast is shown.
     */
    private void alfileBtn() {
        if (mapId.size() == 5) {
            AppToast.getToast().show("图片已上传5张,请先删除");
        } else {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(false);
            // The limit is the number of free slots. For example, two filled slots allow up to
            // three picks. It is set on MainApplication.imagePicker.
            MainApplication.imagePicker.setSelectLimit(5 - mapId.size());
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            // Request code 0 is the one onActivityResult checks before uploading the picked items.
            startActivityForResult(intent, 0);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 2000, the picker opens only when the first three permission results are
        // all granted; otherwise a toast reports the missing grant.
        if (requestCode == 2000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                alfileBtn();
            } else {
                AppToast.getToast().show("未授权权限");
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, then the view id picks the action below.
        switch (v.getId()) {
            case R.id.al_file_btn:
                alfileBtn();
                break;
            case R.id.attachment1:
            case R.id.attachment2:
            case R.id.attachment3:
            case R.id.attachment4:
            case R.id.attachment5:
            case R.id.al_dl_iv1:
            case R.id.al_dl_iv2:
            case R.id.al_dl_iv3:
            case R.id.al_dl_iv4:
            case R.id.al_dl_iv5:
            case R.id.dialog_confirm_btn:
                // These views carry an int tag holding a file id, and 0 marks an empty slot. Only
                // a nonzero id opens the large-image activity, with the id passed as the "id"
                // extra.
                int id = (int) v.getTag();
                if (id != 0) {
                    Intent intent = new Intent(mActivity, WOBigImageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            // Each delete icon clears its slot by index, 0 for the first through 4 for the fifth.
            case R.id.al_dl_x1:
                delImage(0);
                break;
            case R.id.al_dl_x2:
                delImage(1);
                break;
            case R.id.al_dl_x3:
                delImage(2);
                break;
            case R.id.al_dl_x4:
                delImage(3);
                break;
            case R.id.al_dl_x5:
                delImage(4);
                break;
            case R.id.al_save_btn:
                // Saving needs either a non-blank handling description or at least one attachment.
                // The confirmation dialog appears only then.
                if (!Utils.isEmpty(wo_un_handle_alert_handle_des_content.getText().toString().trim()) || mapId.size() != 0) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setTitle("提示").setMessage("确定暂存工单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            WOSaveOrderParams body = new WOSaveOrderParams();
                            body.setOrderTaskId(woDetailModel.getData().getOrderTaskId());
                            body.setOrderHandleDesc(wo_un_handle_alert_handle_des_content.getText().toString());
                            // The ids are written in slot order as a bracketed comma list. For
                            // example, mapId {0:12, 1:34} gives "[12,34]", and an empty map gives
                            // "[]".
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("[");
                            Boolean isFirst = true;
                            for (int i = 0; i < 5; i++) {
                                if (mapId.get(i) != null) {
                                    if (isFirst) {
                                        isFirst = false;
                                    } else {
                                        buffer.append(",");
                                    }
                                    buffer.append(mapId.get(i));
                                }
                            }
                            buffer.append("]");
                            body.setOrderResolveFiles(buffer.toString());
                            // Flag "1" marks a save (draft). Submit sends the same body to the
                            // same endpoint with flag "2".
                            body.setFlag("1");
                            HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/slaveOrder", body, new StringDialogCallback(getActivity()) {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                    if (model != null) {
                                        // resCode "0" shows the fixed save text. Otherwise the
                                        // server's own message is shown, if any.
                                        if("0".equals(model.getResCode())){
                                            AppToast.getToast().show("暂存成功");
                                        } else if(model.getResMsg()!=null){
                                            AppToast.getToast().show(model.getResMsg());
                                        }
                                        // The screen closes only on resCode "0", so after a failed
                                        // save the user keeps their input.
                                        if("0".equals(model.getResCode())){
                                            getActivity().finish();
                                        }
                                    }
                                }
                            });

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    showToast("请输入处理信息");
                }
                break;
            case R.id.al_send_btn:
                // Submit has the same precondition as save: text or at least one attachment.
                if (!Utils.isEmpty(wo_un_handle_alert_handle_des_content.getText().toString().trim()) || mapId.size() != 0) {
                    CustomDialog.Builder builder1 = new CustomDialog.Builder(getActivity());
                    builder1.setTitle("提示").setMessage("确定提交工单?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            WOSaveOrderParams body1 = new WOSaveOrderParams();
                            body1.setOrderTaskId(woDetailModel.getData().getOrderTaskId());
                            body1.setOrderHandleDesc(wo_un_handle_alert_handle_des_content.getText().toString());
                            StringBuffer buffer1 = new StringBuffer();
                            buffer1.append("[");
                            Boolean isFirst1 = true;
                            for (int i = 0; i < 5; i++) {
                                if (mapId.get(i) != null) {
                                    if (isFirst1) {
                                        isFirst1 = false;
                                    } else {
                                        buffer1.append(",");
                                    }
                                    buffer1.append(mapId.get(i));
                                }
                            }
                            buffer1.append("]");
                            body1.setOrderResolveFiles(buffer1.toString());
                            body1.setFlag("2");
                            HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/slaveOrder", body1, new StringDialogCallback(getActivity()) {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                    if (model != null) {
                                        // On submit, the server message is shown whatever the
                                        // result code, and the screen closes only on resCode "0".
                                        if(model.getResMsg()!=null){
                                            AppToast.getToast().show(model.getResMsg());
                                        }
                                        if("0".equals(model.getResCode())){
                                            getActivity().finish();
                                        }
                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder1.create().show();
                } else {
                    showToast("请输入处理信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes slot i and shifts every later filled slot down by one, so filled slots stay packed
     * from 0 and mapId.size() equals the next free index. Example: ids 12, 34, 56 in slots 0 to 2,
     * delete 0. Slot 0 takes 34, slot 1 takes 56, and slot 2 finds slot 3 empty and is cleared, as
     * are 3 and 4. The result is {0:34, 1:56}. Nothing happens when slot i is already empty. Any
     * exception is swallowed.
     */
    private void delImage(int i) {
        try {
            if (mapId.get(i) != null) {
                for (int j = i; j < 5; j++) {
                    int newI = j + 1;
                    if (newI < 5 && mapId.get(newI) != null) {
                        // The next slot's displayed image is captured through its drawing cache
                        // before the cache is turned off again. This way the thumbnail moves
                        // without reloading it from the server.
                        attachs[newI].setDrawingCacheEnabled(true);
                        Bitmap bm = Bitmap.createBitmap(attachs[newI].getDrawingCache());
                        mapId.put(j, (int) attachs[newI].getTag());
                        attachs[j].setImageBitmap(bm);
                        attachs[j].setVisibility(View.VISIBLE);
                        attachs[j].setTag((int) attachs[newI].getTag());
                        dels[j].setVisibility(View.VISIBLE);
                        attachs[newI].setDrawingCacheEnabled(false);
                    } else {
                        // Clearing sets the tag to 0, which onClick treats as an empty slot, and
                        // hides the thumbnail and its delete icon.
                        mapId.remove(j);
                        attachs[j].setImageResource(R.drawable.ic_al_detail_default);
                        attachs[j].setVisibility(View.INVISIBLE);
                        attachs[j].setTag(0);
                        dels[j].setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    private void startImage(int i) {
        Intent local = new Intent();
        local.setType("image/*");
        local.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(local, i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code 0, the request alfileBtn starts, is handled. The
        // picked items under "extra_result_items" are uploaded one after another, starting at
        // index 0.
        if (resultCode == 1004) {
            int currentSize = mapId.size();
            if (data != null && requestCode == 0) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    sysLoadImage(images, 0);
                }
            }
        }
    }


    /**
     * Uploads images[i] and, on success, calls itself with i + 1, so uploads run strictly one at a
     * time. The chain ends when i passes the last index, and the shared dialog is then closed. A
     * failed response, an error or an empty path closes the dialog and stops the chain, leaving
     * later images not uploaded. An IOException skips to the next image.
     */
    private void sysLoadImage(final ArrayList<ImageItem> images, final int i) {
        if (i > images.size() - 1) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请求网络中...");
            dialog.show();
        }
        // The target slot starts as the current count of filled slots, read at the time of the
        // call. For example, two filled slots give slot 2.
        final int currentSize = mapId.size();
        int currentI = currentSize;
        final ImageItem ii = images.get(i);
        int nextI = i + 1;
        try {
            if (Utils.isEmpty(ii.path)) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            } else {
                // The image is compressed by XBitmap with 2048 as its limit, turned into bytes,
                // and Base64-encoded into the request body as jpg.
                String imageEncode = Base64Util.encode(XBitmap.getBitmapByte(XBitmap.compressImage(ii.path, 2048)));
                LoadImageParams body = new LoadImageParams();
                body.setFileType("jpg");
                body.setFileStream(imageEncode);
                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/file/fileUpload", body, new StringDialogCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);
                        if (model == null || !"0".equals(model.getResCode())) {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            return;
                        }
                        // When five slots are already filled, currentI is 5. No slot is written,
                        // but the chain still moves on to the next image.
                        if (currentI >= 0 && currentI <= 4) {
                            int size = -1;
                            // Finds the first empty slot. If it lies below currentI, the image
                            // goes there instead, so a gap left in mapId gets filled first.
                            for (int i = 0; i < 5; i++) {
                                if (mapId.get(i) == null) {
                                    size = i;
                                    break;
                                }
                            }
                            int ccurentI = currentI;
                            if (size != -1 && size < currentI) {
                                ccurentI = size;
                            }
                            mapId.put(ccurentI, model.getData().getId());
                            // Glide 3 keeps its request in the view tag by default, so the id tag
                            // is cleared before loading and set again afterward for onClick and
                            // delImage.
                            attachs[ccurentI].setTag(null);
                            Glide.with(getActivity()).load(ii.path).centerCrop().crossFade().into(attachs[ccurentI]);
                            attachs[ccurentI].setVisibility(View.VISIBLE);
                            attachs[ccurentI].setTag(model.getData().getId());
                            dels[ccurentI].setVisibility(View.VISIBLE);
                        }
                        // The next upload starts only after this one has succeeded and its slot is
                        // filled, so each step sees the updated mapId size.
                        sysLoadImage(images, nextI);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            sysLoadImage(images, nextI);
        }
    }


    private void loadImage(String path, final int requestCode) {
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        String prefix = path.substring(path.lastIndexOf(".") + 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imageEncode = Base64Util.encode(out.toByteArray());
        LoadImageParams body = new LoadImageParams();
        body.setFileType(prefix);
        body.setFileStream(imageEncode);

        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/file/fileUpload", body, new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);
                if (model != null && "0".equals(model.getResCode())) {
                    if (requestCode >= 0 && requestCode < 5) {
                        mapId.put(requestCode, model.getData().getId());
                        attachs[requestCode].setImageBitmap(bitmap);
                        attachs[requestCode].setVisibility(View.VISIBLE);
                        attachs[requestCode].setTag(model.getData().getId());
                        dels[requestCode].setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


}
