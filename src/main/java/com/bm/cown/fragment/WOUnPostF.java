/*
 * Shows a work order that has not yet been posted, lets the user edit its topic, description,
 * priority and up to five image attachments, and then saves it as a draft or submits it.
 * inflaterView builds the layout once, binds the container views, reads the order model from the
 * arguments, and then runs initViews and initDatas in that order. If the order has a non-zero
 * alarm ID, an alarm detail request fills the alarm rows. Picked images are uploaded one at a time
 * through sysLoadImage. The shared map mapId links each slot index 0–4 to a server file ID, and
 * the upload, delete and save/submit paths all read or change it. Save and submit both post to
 * /order/createOrder after a confirmation dialog and differ only in the order state they send.
 */
package com.bm.cown.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bm.cown.bean.yu.CreateWOReqAddBody;
import com.bm.cown.bean.yu.LoadImageParams;
import com.bm.cown.bean.yu.WOImageLoadModel;
import com.bm.cown.bean.yu.WOOrderDetailModel;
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

/**
 * 未发布工单的工单仓库中的工单详情
 */
public class WOUnPostF extends AbstractOpF {

    // 一
    @Bind(R.id.view_one)
    View view_one;

    /**
     * Container for the alarm-type row. Its child views are looked up inside it in initViews,
     * because several included rows reuse the same child IDs.
     */
    @Bind(R.id.wo_detail_un_post_alert_type)
    View wo_detail_un_post_alert_type;
    /**
     * Child views of the alarm-type row, found in initViews.
     */
    public TextView wo_detail_un_post_type_header;
    public TextView wo_detail_un_post_type;
    public TextView wo_detail_un_post_time;
    public ImageView wo_detail_un_post_alert_icon;

    /**
     * Container for the alarm device row. Its header and content children share IDs with other
     * rows.
     */
    @Bind(R.id.wo_detail_un_post_alert_dv)
    View wo_detail_un_post_alert_dv;
    public TextView wo_detail_un_post_alert_dv_header;
    public TextView wo_detail_un_post_alert_dv_content;

    /**
     * Container for the alarm description row. Its spacer child is hidden in initViews.
     */
    @Bind(R.id.wo_detail_un_post_alert_des)
    View wo_detail_un_post_alert_des;
    public TextView wo_detail_un_post_alert_des_header;
    public TextView wo_detail_un_post_alert_des_content;

    // 二
    @Bind(R.id.wo_detail_un_post_wo_num)
    View wo_detail_un_post_wo_num;
    /**
     * Order number and contact person views, found inside the order-number container.
     */
    public TextView wo_detail_un_post_wo_unm_header;
    public TextView wo_detail_un_post_wo_unm_content;
    public TextView wo_detail_un_post_wo_unm_contact_header;
    public TextView wo_detail_un_post_wo_unm_contact;

    // 三、
    @Bind(R.id.wo_detail_un_post_contact)
    View wo_detail_un_post_contact;
    /**
     * Contact phone header and content, found inside the contact container.
     */
    public TextView wo_detail_un_post_contact_header;
    public TextView wo_detail_un_post_contact_content;

    @Bind(R.id.wo_detail_un_post_address)
    View wo_detail_un_post_address;
    /**
     * Header and content views of the address row.
     */
    public TextView wo_detail_un_post_address_header;
    public TextView wo_detail_un_post_address_conetnt;

    // 四
    @Bind(R.id.wo_detail_un_post_theme_des)
    View wo_detail_un_post_theme_des;
    /**
     * Topic editor, its header and its character counter. The counter is tied to the editor in
     * initDatas.
     */
    public TextView wo_detail_un_post_theme_des_header;
    public EditText wo_detail_un_post_theme_des_edit;
    public TextView wo_detail_un_post_theme_des_count;

    // 五
    @Bind(R.id.wo_detail_un_post_priority)
    View wo_detail_un_post_priority;
    /**
     * Priority radio group. Its checked button sets orderPriority through the listener in
     * initViews.
     */
    public RadioGroup wo_detail_priority;

    // 六
    @Bind(R.id.wo_detail_un_post_des)
    View wo_detail_un_post_des;
    /**
     * Description editor, its header and its character counter.
     */
    public TextView wo_detail_un_post_des_header;
    public EditText wo_detail_un_post_des_content;
    public TextView wo_detail_un_post_des_count;


    // 七
    @Bind(R.id.wo_detail_un_post_push_attach)
    View wo_detail_un_post_push_attach;
    /**
     * The five attachment thumbnails. Each one's tag holds the file ID shown in it, and 0 marks an
     * empty slot.
     */
    public ImageView wo_push_attach1, wo_push_attach2, wo_push_attach3, wo_push_attach4,
            wo_push_attach5;
    /**
     * Buttons that add an image, save a draft and submit the order. All three are handled in
     * onClick.
     */
    public ImageButton wo_push_add_attach;
    public ImageButton wo_push_save_attach;
    public ImageButton wo_push_send_attach;

    /**
     * Delete marks, one per thumbnail. A mark is visible only while its slot is filled.
     */
    public ImageView wo_push_attach_cancel1, wo_push_attach_cancel2, wo_push_attach_cancel3,
            wo_push_attach_cancel4, wo_push_attach_cancel5;

    /**
     * Slot arrays indexed 0–4. Index i of attachs, index i of dels and key i of mapId all describe
     * the same slot.
     */
    ImageView[] attachs = new ImageView[5];
    ImageView[] dels = new ImageView[5];

    /**
     * Maps slot index to uploaded file ID. Its size is used as the number of filled slots, so
     * delImage shifts entries to keep the keys packed from 0.
     */
    private Map<Integer, Integer> mapId = new HashMap<>();
    /**
     * Progress dialog shared by every step of an upload chain. It stays null when no chain is
     * running, and each path that ends a chain dismisses it and sets it back to null.
     */
    ProgressDialog dialog = null;
    /**
     * 0 means no priority chosen yet, and save/submit refuse to proceed in that case. Otherwise it
     * holds 1–3 from the radio buttons or the value from the loaded order.
     */
    private int orderPriority;

    /**
     * Order passed in the fragment arguments under "key". It may be null, and initDatas and the
     * save/submit bodies check for that.
     */
    private WOOrderDetailModel woDetailModel;
    private String roleId;

    /**
     * Builds the view only on the first call and returns the cached mView after that, so binding
     * and data filling happen once. ButterKnife.bind must run before initViews, because initViews
     * searches inside the bound containers.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wo_detail_unpost, container, false);
            ButterKnife.bind(this, mView);
            woDetailModel = (WOOrderDetailModel) getArguments().getSerializable("key");
            initViews();
            initDatas();
        }
        return mView;
    }

    /**
     * Each row is an included layout that reuses generic child IDs such as wo_detail_header. Each
     * lookup is therefore scoped to its own container, not to mView.
     */
    private void initViews() {

        wo_detail_un_post_alert_icon = (ImageView) wo_detail_un_post_alert_type.findViewById(R.id.wo_detail_four_flag);
        wo_detail_un_post_type_header = (TextView) wo_detail_un_post_alert_type.findViewById(R.id.wo_detail_four_header);
        wo_detail_un_post_type = (TextView) wo_detail_un_post_alert_type.findViewById(R.id.wo_detail_four_content);
        wo_detail_un_post_time = (TextView) wo_detail_un_post_alert_type.findViewById(R.id.wo_detail_four_time);

        wo_detail_un_post_alert_dv_header = (TextView) wo_detail_un_post_alert_dv.findViewById(R.id.wo_detail_header);
        wo_detail_un_post_alert_dv_content = (TextView) wo_detail_un_post_alert_dv.findViewById(R.id.wo_detail_content);

        wo_detail_un_post_alert_des_header = (TextView) wo_detail_un_post_alert_des.findViewById(R.id.wo_detail_header);
        wo_detail_un_post_alert_des_content = (TextView) wo_detail_un_post_alert_des.findViewById(R.id.wo_detail_content);

        // Hides the spacer under the alarm description row.
        wo_detail_un_post_alert_des.findViewById(R.id.wo_detail_space).setVisibility(View.GONE);

        wo_detail_un_post_wo_unm_header = (TextView) wo_detail_un_post_wo_num.findViewById(R.id.wo_detail_three_header_one);
        wo_detail_un_post_wo_unm_content = (TextView) wo_detail_un_post_wo_num.findViewById(R.id.wo_detail_three_content_one);
        wo_detail_un_post_wo_unm_contact_header = (TextView) wo_detail_un_post_wo_num.findViewById(R.id.wo_detail_three_header_two);
        wo_detail_un_post_wo_unm_contact = (TextView) wo_detail_un_post_wo_num.findViewById(R.id.wo_detail_three_content_two);

        wo_detail_un_post_contact_header = (TextView) wo_detail_un_post_contact.findViewById(R.id.wo_detail_header);
        wo_detail_un_post_contact_content = (TextView) wo_detail_un_post_contact.findViewById(R.id.wo_detail_content);

        wo_detail_un_post_address_header = (TextView) wo_detail_un_post_address.findViewById(R.id.wo_detail_header);
        wo_detail_un_post_address_conetnt = (TextView) wo_detail_un_post_address.findViewById(R.id.wo_detail_content);
        wo_detail_un_post_address.findViewById(R.id.wo_detail_space).setVisibility(View.GONE);

        wo_detail_un_post_theme_des_header = (TextView) wo_detail_un_post_theme_des.findViewById(R.id.wo_un_handle_theme);

        wo_detail_un_post_theme_des_edit = (EditText) wo_detail_un_post_theme_des.findViewById(R.id.wo_un_handle_theme_edit);

        wo_detail_un_post_theme_des_count = (TextView) wo_detail_un_post_theme_des.findViewById(R.id.wo_word_count);
        View wo_detail_space_three = wo_detail_un_post_theme_des.findViewById(R.id.wo_detail_space_three);
        wo_detail_space_three.setVisibility(View.GONE);
        // The emoji filter is applied to both editable fields, the topic here and the description
        // below.
        Utils.setEmojiFilter(wo_detail_un_post_theme_des_edit);

        wo_detail_priority = (RadioGroup) wo_detail_un_post_priority.findViewById(R.id.al_phy_rg);

        wo_detail_un_post_des_header = (TextView) wo_detail_un_post_des.findViewById(R.id.wo_al_orderdesc);
        wo_detail_un_post_des_content = (EditText) wo_detail_un_post_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_detail_un_post_des_count = (TextView) wo_detail_un_post_des.findViewById(R.id.wo_word_count);

        Utils.setEmojiFilter(wo_detail_un_post_des_content);

        wo_push_attach1 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_iv1);
        wo_push_attach2 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_iv2);
        wo_push_attach3 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_iv3);
        wo_push_attach4 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_iv4);
        wo_push_attach5 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_iv5);
        // The array order must match the onClick cases: al_dl_x1…x5 call delImage(0…4), and those
        // indexes address this array.
        attachs[0] = wo_push_attach1;
        attachs[1] = wo_push_attach2;
        attachs[2] = wo_push_attach3;
        attachs[3] = wo_push_attach4;
        attachs[4] = wo_push_attach5;

        wo_push_attach_cancel1 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_x1);
        wo_push_attach_cancel2 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_x2);
        wo_push_attach_cancel3 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_x3);
        wo_push_attach_cancel4 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_x4);
        wo_push_attach_cancel5 = (ImageView) wo_detail_un_post_push_attach.findViewById(R.id.al_dl_x5);
        dels[0] = wo_push_attach_cancel1;
        dels[1] = wo_push_attach_cancel2;
        dels[2] = wo_push_attach_cancel3;
        dels[3] = wo_push_attach_cancel4;
        dels[4] = wo_push_attach_cancel5;

        // Thumbnails, delete marks and buttons all send clicks to this fragment's onClick, which
        // tells them apart by view ID.
        wo_push_attach1.setOnClickListener(this);
        wo_push_attach2.setOnClickListener(this);
        wo_push_attach3.setOnClickListener(this);
        wo_push_attach4.setOnClickListener(this);
        wo_push_attach5.setOnClickListener(this);

        wo_push_attach_cancel1.setOnClickListener(this);
        wo_push_attach_cancel2.setOnClickListener(this);
        wo_push_attach_cancel3.setOnClickListener(this);
        wo_push_attach_cancel4.setOnClickListener(this);
        wo_push_attach_cancel5.setOnClickListener(this);

        wo_push_add_attach = (ImageButton) wo_detail_un_post_push_attach.findViewById(R.id.al_file_btn);
        wo_push_save_attach = (ImageButton) wo_detail_un_post_push_attach.findViewById(R.id.al_save_btn);
        wo_push_send_attach = (ImageButton) wo_detail_un_post_push_attach.findViewById(R.id.al_send_btn);

        wo_push_add_attach.setOnClickListener(this);
        wo_push_save_attach.setOnClickListener(this);
        wo_push_send_attach.setOnClickListener(this);

        // Maps the three radio IDs to priority 1, 2 or 3. Any other checked ID leaves
        // orderPriority unchanged.
        wo_detail_priority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.phy1:
                        orderPriority = 1;
                        break;
                    case R.id.phy2:
                        orderPriority = 2;
                        break;
                    case R.id.phy3:
                        orderPriority = 3;
                        break;
                }

            }
        });

        // Reads the role ID from preferences, defaulting to "1". The test uses contains, so any
        // role string containing the digit 1, such as "12", shows the send button.
        roleId = (String) SPUtil.get(getActivity(), "role_id", "1");
        if (roleId.contains("1")) {
            wo_push_send_attach.setVisibility(View.VISIBLE);
        } else {
            wo_push_send_attach.setVisibility(View.GONE);
        }


    }


    /**
     * Sets the fixed row headers, then fills the fields from the order model if one was passed. It
     * fetches alarm detail only when the order has a linked alarm.
     */
    private void initDatas() {
        // 一
        wo_detail_un_post_alert_icon.setImageResource(R.drawable.alert_work_mark_bg);
        wo_detail_un_post_type_header.setText(getContext().getString(R.string.wo_manager_theme_header_gj));
        // This text stays unless the alarm detail request succeeds and replaces it with the
        // alarm's creation time.
        wo_detail_un_post_time.setText("2017-1-5:20:20:20 ? ");

        // 告警设备
        wo_detail_un_post_alert_dv_header.setText("告警设备:");
        // 告警描述
        wo_detail_un_post_alert_des_header.setText("告警描述:");

        // 二、工单编号
        wo_detail_un_post_wo_unm_header.setText("工单编号:");
        // 联系方式
        wo_detail_un_post_contact_header.setText("联系方式:");

        // 三、联系地址
        wo_detail_un_post_address_header.setText("联系地址:");

        // 四、主题描述
        EditTextLongLinistenerUtils.setText20LongLinistener(wo_detail_un_post_theme_des_edit, wo_detail_un_post_theme_des_count);

        // 六、工单描述
        EditTextLongLinistenerUtils.setTextLongLinistener(wo_detail_un_post_des_content, wo_detail_un_post_des_count);

        // Without a model, only the headers set above are shown.
        if (woDetailModel != null) {
            WOOrderDetailModel.DataEntity entity = woDetailModel.getData();
            wo_detail_un_post_wo_unm_content.setText(entity.getOrderTaskId());
            wo_detail_un_post_wo_unm_contact.setText(entity.getConnectPeople());
            wo_detail_un_post_contact_content.setText(entity.getConnectTel());
            wo_detail_un_post_address_conetnt.setText(entity.getOrderAddress());
            wo_detail_un_post_theme_des_edit.setText(entity.getOrderTopic());
            // Moves the cursor to the end of the loaded topic.
            wo_detail_un_post_theme_des_edit.setSelection(wo_detail_un_post_theme_des_edit.getText().toString().length());
            orderPriority = entity.getOrderPriority();
            // Turns the 1-based priority into a radio child index. For example, priority 2 selects
            // child 1. A priority of 0 or less falls back to child 0.
            int i = entity.getOrderPriority() - 1;
            if (i < 0) {
                i = 0;
            }
            ((RadioButton) wo_detail_priority.getChildAt(i)).setChecked(true);
            wo_detail_un_post_des_content.setText(entity.getOrderDesc());

            // Removes brackets, braces, backslashes, colons and every "id" substring, leaving
            // comma-separated numbers. For example, "[{id:12},{id:34}]" becomes "12,34".
            String arrarImages = entity.getOrderFiles().replace("[", "").replace("]", "").replace("id", "")
                    .replace("\\", "").replace(":", "").replace("{", "").replace("}", "").trim();

            if (!Utils.isEmpty(arrarImages)) {
                String[] split = arrarImages.split("[,]");
                // Fills at most five slots, so any IDs beyond the fifth are ignored.
                for (int j = 0; j < split.length && j < attachs.length; j++) {
                    // A piece that is not a number is skipped, which leaves that slot empty and
                    // its key out of mapId.
                    try {
                        int idi = Integer.valueOf(split[j].trim());
                        mapId.put(j, idi);
                        // Passes the file ID to HttpImage.loadImage together with slot j's
                        // thumbnail and delete mark.
                        HttpImage.loadImage(getActivity(), idi, attachs[j], dels[j]);
                    } catch (NumberFormatException e) {

                    }
                }
            }

            // An alarm ID of 0 means no linked alarm. The alarm type row, the device row and the
            // divider are hidden, while the alarm description row stays.
            if (woDetailModel.getData().getAlarmId() == 0) {
                wo_detail_un_post_alert_type.setVisibility(View.GONE);
                wo_detail_un_post_alert_dv.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
            } else {
                // Otherwise, requests the alarm's details and fills the alarm rows when the answer
                // arrives.
                AlarmDetailBody body = new AlarmDetailBody();

                body.setAlarmId(woDetailModel.getData().getAlarmId());

                HttpApi.post(getActivity(),
                        NetUrl.YUNWEI_URL + "/alarm/alarmDetail",
                        body,
                        new com.bm.cown.net.StringDialogCallback(getActivity()) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                LogUtil.d("sss", s);

                                AlarmDetailOrder alarmOrder = JsonUtils.getModel(s, AlarmDetailOrder.class);

                                // Views change only when the result code is "0" and data is
                                // present. Any other reply leaves the headers and the initial time
                                // text in place.
                                if (alarmOrder != null && "0".equals(alarmOrder.getResCode())) {
                                    if (alarmOrder.getData() != null) {
                                        // Caution level 1 shows red and 2 shows orange. Level 3
                                        // and every other value show yellow.
                                        switch (alarmOrder.getData().getCautionLevel()) {
                                            case 1:
                                                wo_detail_un_post_alert_icon.setBackgroundResource(R.drawable.ic_alert_red);
                                                break;
                                            case 2:
                                                wo_detail_un_post_alert_icon.setBackgroundResource(R.drawable.ic_alert_orange);
                                                break;
                                            case 3:
                                                wo_detail_un_post_alert_icon.setBackgroundResource(R.drawable.ic_alert_yellow);
                                            default:
                                                wo_detail_un_post_alert_icon.setBackgroundResource(R.drawable.ic_alert_yellow);
                                                break;
                                        }
                                        wo_detail_un_post_type.setText(alarmOrder.getData().getAlarmType());
                                        wo_detail_un_post_time.setText(alarmOrder.getData().getCreatedHms());
                                        wo_detail_un_post_alert_dv_content.setText(alarmOrder.getData().getResourceInfo());
                                        wo_detail_un_post_alert_des_content.setText(alarmOrder.getData().getCautionInformation());
                                    }
                                }
                            }
                        });
            }
        }


    }


    /**
     * Opens the image picker with a limit equal to the free slots. For example, 2 filled slots
     * give a limit of 3, and with all 5 slots filled it only shows a toast.
     */
    private void alfileBtn() {
        if (mapId.size() == 5) {
            AppToast.getToast().show("图片已上传5张,请先删除");
            return;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        MainApplication.imagePicker.setSelectLimit(5 - mapId.size());
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        // The picked images come back in onActivityResult under the IMAGE_PICKER request code.
        startActivityForResult(intent, IMAGE_PICKER);
    }


    /**
     * Lets the base class see every click first, then handles this screen's view IDs.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
            case R.id.al_file_btn:
                alfileBtn();
                break;
            case R.id.al_save_btn:
                // Both save and submit are blocked until a priority has been chosen or loaded.
                if (orderPriority == 0) {
                    showToast("请选择优先级");
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("提示").setMessage("确定暂存工单?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The body is built inside the confirm handler, so it reads the
                                // fields as they are when the user confirms, not when the dialog
                                // opened.
                                CreateWOReqAddBody body = new CreateWOReqAddBody();
                                if (woDetailModel != null) {
                                    body.setAlarmId(woDetailModel.getData().getAlarmId());
                                    body.setOrderTaskId(woDetailModel.getData().getOrderTaskId());
                                }
                                body.setOrderPriority(orderPriority);
                                body.setOrderTopic(wo_detail_un_post_theme_des_edit.getText().toString());
                                body.setOrderDesc(wo_detail_un_post_des_content.getText().toString());
                                // Joins the file IDs of slots 0–4 in order, skipping empty keys.
                                // For example, slots {0:12, 1:34} give "[12,34]", and no images
                                // give "[]".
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
                                body.setOrderFiles(buffer.toString());
                                // State 0 stores the order as a draft, while the submit branch
                                // below sends 1.
                                body.setOrderState(0);
                                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/createOrder", body, new com.bm.cown.net.StringDialogCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                        if (model != null) {
                                            // When the server returns a message, the fixed success
                                            // text is shown for result code "0" and the server's
                                            // message otherwise. The screen closes only when the
                                            // result code is "0".
                                            if (model.getResMsg() != null) {
                                                AppToast.getToast().show("0".equals(model.getResCode()) ? "暂存成功" : model.getResMsg());
                                            }
                                            if ("0".equals(model.getResCode())) {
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
                break;
            // Same flow as saving, but the confirmation text differs, the state sent is 1, and the
            // server's message is shown as it is.
            case R.id.al_send_btn:
                if (orderPriority == 0) {
                    showToast("请选择优先级");
                    return;
                }
                CustomDialog.Builder builder1 = new CustomDialog.Builder(getActivity());
                builder1.setTitle("提示").setMessage("确定提交工单?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                CreateWOReqAddBody body = new CreateWOReqAddBody();
                                if (woDetailModel != null) {
                                    body.setAlarmId(woDetailModel.getData().getAlarmId());
                                    body.setOrderTaskId(woDetailModel.getData().getOrderTaskId());
                                }
                                body.setOrderPriority(orderPriority);
                                body.setOrderTopic(wo_detail_un_post_theme_des_edit.getText().toString());
                                body.setOrderDesc(wo_detail_un_post_des_content.getText().toString());
                                StringBuffer buffer = new StringBuffer();
                                buffer.append("[");
                                boolean isFirsts = true;
                                for (int i = 0; i < 5; i++) {
                                    if (mapId.get(i) != null) {
                                        if (isFirsts) {
                                            isFirsts = false;
                                        } else {
                                            buffer.append(",");
                                        }
                                        buffer.append(mapId.get(i));
                                    }
                                }
                                buffer.append("]");
                                body.setOrderFiles(buffer.toString());
                                body.setOrderState(1);
                                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/createOrder", body, new com.bm.cown.net.StringDialogCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                        if (model != null) {
                                            // Here the server message is always shown, including
                                            // on success, and the screen closes only on result
                                            // code "0".
                                            if (model.getResMsg() != null) {
                                                AppToast.getToast().show(model.getResMsg());
                                            }
                                            if ("0".equals(model.getResCode())) {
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
                break;
            case R.id.al_dl_iv1:
            case R.id.al_dl_iv2:
            case R.id.al_dl_iv3:
            case R.id.al_dl_iv4:
            case R.id.al_dl_iv5:
            case R.id.attachment1:
            case R.id.attachment2:
            case R.id.attachment3:
            case R.id.attachment4:
            case R.id.attachment5:
                // The thumbnail's tag holds its file ID. A value of 0 marks an empty slot, so
                // nothing is opened for it.
                int id = (int) v.getTag();
                if (id != 0) {
                    Intent intent = new Intent(mActivity, WOBigImageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Removes slot i and shifts each later filled slot one place left, carrying its picture, tag
     * and mapId entry, so filled slots stay packed from 0. For example, with slots 0–2 filled,
     * delImage(0) copies 1→0 and 2→1, then clears slots 2–4. Any exception is caught and ignored.
     */
    private void delImage(int i) {
        try {
            if (mapId.get(i) != null) {
                for (int loop = i; loop < 5; loop++) {

                    if ((loop + 1) < 5 && mapId.get(loop + 1) != null) {
                        // Turning on the drawing cache lets the next thumbnail's rendered image be
                        // read as a bitmap. The cache is turned off again once it has been used.
                        attachs[loop + 1].setDrawingCacheEnabled(true);  // 获取缓存    ----    这样就可以把imageView上传入的图片拿来使用了
                        Bitmap bm = Bitmap.createBitmap(attachs[loop + 1].getDrawingCache());      //  解析出一个Bitmap 对象

                        // The moved slot's file ID comes from the next thumbnail's tag, which must
                        // hold an int ID at this point.
                        mapId.put(loop, (int) attachs[loop + 1].getTag());
                        attachs[loop].setImageBitmap(bm);
                        attachs[loop].setVisibility(View.VISIBLE);
                        attachs[loop].setTag((int) attachs[loop + 1].getTag());
                        dels[loop].setVisibility(View.VISIBLE);

                        attachs[loop + 1].setDrawingCacheEnabled(false);

                    } else {
                        // Reached at the first empty or out-of-range successor. This slot becomes
                        // the trailing empty one: key removed, default image, hidden, tag 0.
                        mapId.remove(loop);
                        attachs[loop].setImageResource(R.drawable.ic_al_detail_default);
                        attachs[loop].setVisibility(View.INVISIBLE);
                        attachs[loop].setTag(0);
                        dels[loop].setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Starts the system content picker for any image type, using the given ID as the request code.
     */
    private void startImage(int id) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, id);
    }


    /**
     * For request code 2000, reopens the image picker only when the first three results are all
     * granted, and otherwise shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                alfileBtn();
            } else {
                AppToast.getToast().show("未授权权限");
            }
        }
    }

    /**
     * Request code passed by alfileBtn and matched in onActivityResult.
     */
    public static final int IMAGE_PICKER = 0;

    /**
     * Handles only result code 1004. The picked items are read from the "extra_result_items"
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            int currentSize = mapId.size();
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Starts the upload chain at the first picked image.
                    sysLoadImage(images, 0);
                }
            }
        }
    }

    // 逐张上传所选图片，上传成功后再处理下一张
    private void sysLoadImage(final ArrayList<ImageItem> images, int i) {
        // Uploads image i, and on success calls itself for i + 1. Running past the last image ends
        // the chain and closes the shared dialog.
        if (i > images.size() - 1) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } else {
            // The dialog is created only once per chain, so later steps reuse the one already
            // showing.
            if (dialog == null) {
                dialog = new ProgressDialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("请求网络中...");
                dialog.show();
            }
            // The number of filled slots when this upload starts becomes the default target slot.
            final int currentSize = mapId.size();
            final int currentI = currentSize;
            final ImageItem ii = images.get(i);
            final int nextI = i + 1;
            try {
                // An image with no path ends the chain, and the images after it are not uploaded.
                if (Utils.isEmpty(ii.path)) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } else {
                    // Compresses the picked file through XBitmap, Base64-encodes the bytes and
                    // labels the upload as "jpg".
                    String imageEncode = Base64Util.encode(XBitmap.getBitmapByte(XBitmap.compressImage(ii.path, 2048)));
                    LoadImageParams body = new LoadImageParams();
                    body.setFileType("jpg");
                    body.setFileStream(imageEncode);
                    HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/file/fileUpload", body,
                            new com.bm.cown.net.StringDialogCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);
                                    if (model != null && "0".equals(model.getResCode())) {

                                        // Only target slots 0–4 are filled. For any other value
                                        // the image is not shown, but the chain still continues.
                                        if (currentI >= 0 && currentI <= 4) {
                                            int size = -1;
                                            // Finds the first slot with no key. If that slot is
                                            // lower than the default target, it is used instead.
                                            // For example, with slots {0, 2} filled, the count is
                                            // 2, but slot 1 is free, so the image goes into slot
                                            // 1.
                                            for (int i = 0; i < 5; i++) {
                                                if (mapId.get(i) == null) {
                                                    size = i;
                                                    break;
                                                }
                                            }

                                            int ccurentI = currentI;
                                            if (size != -1) {
                                                if (size < currentI) {
                                                    ccurentI = size;
                                                }
                                            }
                                            mapId.put(ccurentI, model.getData().getId());
                                            // The tag is cleared before the Glide load, because
                                            // Glide keeps its request in the view's tag. The file
                                            // ID is stored in the tag after the load has been
                                            // started.
                                            attachs[ccurentI].setTag(null);
                                            Glide
                                                    .with(getActivity())
                                                    .load(ii.path)
                                                    .centerCrop()
                                                    .crossFade()
                                                    .into(attachs[ccurentI]);
                                            attachs[ccurentI].setVisibility(View.VISIBLE);
                                            attachs[ccurentI].setTag(model.getData().getId());
                                            dels[ccurentI].setVisibility(View.VISIBLE);
                                        }
                                        // The next image is sent only after this one succeeds. A
                                        // bad result or a network error ends the chain and closes
                                        // the dialog.
                                        sysLoadImage(images, nextI);
                                    } else {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                            dialog = null;
                                        }
                                    }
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
                // A compression or read failure skips this image and moves on to the next one.
                e.printStackTrace();
                sysLoadImage(images, nextI);
            }
        }
    }

    /**
     * Uploads one file and, on success, shows it in slot requestCode, but only for slots 0–3. The
     * decoded bitmap is kept so the same image can be displayed without decoding it again.
     */
    private void loadImage(final String path, final int requestCode) {
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The file type is the text after the last dot: "a.png" gives "png", and a path with no
        // dot gives the whole path.
        String prefix = path.substring(path.lastIndexOf(".") + 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 100 whatever the source format, while the type label still
        // comes from the extension.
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

        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/file/fileUpload", body,
                new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);
                        if (model != null && "0".equals(model.getResCode())) {
                            if (requestCode >= 0 && requestCode < 4) {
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

    /**
     * Result hook from the base class. Here it only logs the raw result.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        LogUtil.d("sss", result);
    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
