/*
 * Screen for filling in and submitting a work order whose number, contact person, phone and
 * address arrive as a serialized WOOrderAddModel.DataEntity in the "data" intent extra. The user
 * enters a topic and description, picks a priority, and assigns the order to a team or a person;
 * those choices come back through onActivityResult into orderType, orderId and the handler label.
 * Up to five pictures are picked, Base64-encoded and uploaded one at a time, and the returned file
 * ids fill the mapId slots that drive the thumbnails. Save and send both post the same body to
 * /order/createOrder, with orderState 0 for save and 2 for send.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.cown.AppToast;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.UserListBean;
import com.bm.cown.bean.yu.BaseWoBean;
import com.bm.cown.bean.yu.CreateWOAddReqBody;
import com.bm.cown.bean.yu.LoadImageParams;
import com.bm.cown.bean.yu.WOImageLoadModel;
import com.bm.cown.bean.yu.WOOrderAddModel;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.EditTextLongLinistenerUtils;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.util.XBitmap;
import com.bm.cown.view.CustomDialog;
import com.bm.cown.view.TopTitleView;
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

public class WOAddOrderA extends BaseActivity {


    TopTitleView titleView;

    ImageView iv_flag;
    TextView wo_detail_header;
    TextView wo_detail_content;
    TextView wo_handle_person_header;
    TextView wo_handle_person_content;
    TextView wo_handle_tel_header;
    TextView wo_handle_tel_content;
    TextView wo_address_header;
    TextView wo_address_content;
    EditText wo_theme_content;
    TextView wo_theme_count;
    TextView wo_des_count;
    EditText wo_des_content;
    RadioGroup wo_gr_check;
    RadioGroup wo_gr_team;
    TextView wo_handle_team_header;
    TextView wo_handle_team_content;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView del1;
    ImageView del2;
    ImageView del3;
    ImageView del4;
    ImageView del5;
    /**
     * Parallel slot arrays: index i is the thumbnail and its delete badge for picture slot i, and
     * the same index is the key in mapId, so all three must stay in step when a slot is filled or
     * shifted.
     */
    ImageView[] imgs = new ImageView[5];
    ImageView[] dels = new ImageView[5];
    /**
     * Maps slot index 0..4 to the server file id returned by /file/fileUpload; delImage shifts
     * entries left so filled slots stay contiguous from 0, which lets mapId.size() serve as the
     * next free slot and the picker limit.
     */
    private Map<Integer, Integer> mapId = new HashMap<Integer, Integer>();

    ImageButton uploadBtn;
    ImageButton saveBtn;
    ImageButton sendBtn;
    /**
     * Order being filled in; its task id is reused as orderTaskId in both the save and send
     * bodies.
     */
    WOOrderAddModel.DataEntity entity = null;

    /**
     * 0 means no priority chosen yet; the radio listener sets 1, 2 or 3, and save, send and the
     * dispatch selector all refuse to proceed while it is 0.
     */
    int orderPriority = 0;
    int orderTeamId = 1;
    /**
     * Assignment kind: 0 none, 1 team (request 1001), 2 single person (request 1000); send is
     * blocked while it is 0.
     */
    int orderType = 0;
    /**
     * Id of the chosen team or person, sent as a string; reset to 0 together with orderType when
     * the assignment is cleared.
     */
    int orderId = 0;
    /**
     * Spinner shared by the whole chain of sysLoadImage calls; created by the first upload and set
     * back to null whenever the chain ends or fails, so the next batch creates a fresh one.
     */
    ProgressDialog dialog = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_order);
    }

    /**
     * Binds the included sub-layouts, sets their fixed Chinese labels, collects the five picture
     * slots into the arrays and fills the header fields from the intent entity.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        titleView = (TopTitleView) findViewById(R.id.ac_set_title);
        titleView.setOnTitleClickListener(new TopTitleView.onTopTitleClickListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // Left title button only closes the screen; nothing typed or uploaded is kept.
                WOAddOrderA.this.finish();
            }

            @Override
            public void onCenterClick() {

            }
        });

        //初始化基本信息
        View findViewById = findViewById(R.id.wo_detail_finish_wo_num);
        iv_flag = (ImageView) findViewById.findViewById(R.id.wo_detail_flag);
        wo_detail_header = (TextView) findViewById.findViewById(R.id.wo_detail_two_header);
        wo_detail_content = (TextView) findViewById.findViewById(R.id.wo_detail_two_content);
        wo_detail_header.setText("工单编号");

        //初始化联系人信息
        View findViewById1 = findViewById(R.id.wo_detail_finish_contact_handler);
        wo_handle_person_header = (TextView) findViewById1.findViewById(R.id.wo_detail_three_header_one);
        wo_handle_person_content = (TextView) findViewById1.findViewById(R.id.wo_detail_three_content_one);
        wo_handle_tel_header = (TextView) findViewById1.findViewById(R.id.wo_detail_three_header_two);
        wo_handle_tel_content = (TextView) findViewById1.findViewById(R.id.wo_detail_three_content_two);
        wo_handle_person_header.setText("处理联系人:");
        wo_handle_tel_header.setText("联系方式:");

        //初始化地址信息
        View findViewById2 = findViewById(R.id.wo_detail_finish_wo_theme);
        wo_address_header = (TextView) findViewById2.findViewById(R.id.wo_detail_header);
        wo_address_content = (TextView) findViewById2.findViewById(R.id.wo_detail_content);
        wo_address_header.setText("联系地址:");

        //初始化工单主题
        View findViewById3 = findViewById(R.id.wo_detail_finish_contact_theme);
        wo_theme_content = (EditText) findViewById3.findViewById(R.id.wo_un_handle_theme_edit);
        // Both the topic and the description edits get the same filter before their counter
        // listeners are attached.
        Utils.setEmojiFilter(wo_theme_content);
        wo_theme_count = (TextView) findViewById3.findViewById(R.id.wo_word_count);
        EditTextLongLinistenerUtils.setText20LongLinistener(wo_theme_content, wo_theme_count);

        //初始化工单描述
        View findViewById4 = findViewById(R.id.wo_detail_finish_wo_des);
        wo_des_content = (EditText) findViewById4.findViewById(R.id.wo_al_orderdesc_v);
        Utils.setEmojiFilter(wo_des_content);
        wo_des_count = (TextView) findViewById4.findViewById(R.id.wo_word_count);
        EditTextLongLinistenerUtils.setTextLongLinistener(wo_des_content, wo_des_count);

        //初始化优先级
        View findViewById5 = findViewById(R.id.wo_detail_select_priority);
        wo_gr_check = (RadioGroup) findViewById5.findViewById(R.id.al_phy_rg);

        //初始化分配
        View findViewById6 = findViewById(R.id.wo_un_dispatch_type);
        wo_gr_team = (RadioGroup) findViewById6.findViewById(R.id.wo_dispatch_selector);
        View findViewById7 = findViewById(R.id.wo_un_dispatch_handler);
        wo_handle_team_header = (TextView) findViewById7.findViewById(R.id.wo_detail_header);
        wo_handle_team_content = (TextView) findViewById7.findViewById(R.id.wo_detail_content);
        wo_handle_team_header.setText("处理人:");
        //初始化图片
        View findViewById8 = findViewById(R.id.wo_detail_un_post_push_attach);
        img1 = (ImageView) findViewById8.findViewById(R.id.al_dl_iv1);
        img2 = (ImageView) findViewById8.findViewById(R.id.al_dl_iv2);
        img3 = (ImageView) findViewById8.findViewById(R.id.al_dl_iv3);
        img4 = (ImageView) findViewById8.findViewById(R.id.al_dl_iv4);
        img5 = (ImageView) findViewById8.findViewById(R.id.al_dl_iv5);
        del1 = (ImageView) findViewById8.findViewById(R.id.al_dl_x1);
        del2 = (ImageView) findViewById8.findViewById(R.id.al_dl_x2);
        del3 = (ImageView) findViewById8.findViewById(R.id.al_dl_x3);
        del4 = (ImageView) findViewById8.findViewById(R.id.al_dl_x4);
        del5 = (ImageView) findViewById8.findViewById(R.id.al_dl_x5);

        // Filling the arrays lets delImage and sysLoadImage address a slot by index instead of
        // repeating code per ImageView.
        imgs[0] = img1;
        imgs[1] = img2;
        imgs[2] = img3;
        imgs[3] = img4;
        imgs[4] = img5;

        dels[0] = del1;
        dels[1] = del2;
        dels[2] = del3;
        dels[3] = del4;
        dels[4] = del5;

        // Every thumbnail and delete badge is routed to this activity's onClick, which tells them
        // apart by view id.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);

        del1.setOnClickListener(this);
        del2.setOnClickListener(this);
        del3.setOnClickListener(this);
        del4.setOnClickListener(this);
        del5.setOnClickListener(this);

        uploadBtn = (ImageButton) findViewById8.findViewById(R.id.al_file_btn);
        saveBtn = (ImageButton) findViewById8.findViewById(R.id.al_save_btn);
        sendBtn = (ImageButton) findViewById8.findViewById(R.id.al_send_btn);
        sendBtn.setBackgroundResource(R.drawable.wo_dispatch_selector);

        // The whole screen depends on this extra; without it there is no task id to send.
        entity = (WOOrderAddModel.DataEntity) getIntent().getSerializableExtra("data");

        // The upload, save and send buttons get listeners only here, so with no entity they never
        // react, and the screen is closed just below.
        if (entity != null) {
            uploadBtn.setOnClickListener(this);
            saveBtn.setOnClickListener(this);
            sendBtn.setOnClickListener(this);
            wo_detail_content.setText(entity.getOrderTaskId());
            wo_handle_person_content.setText(entity.getOrderConnectPeople());
            wo_handle_tel_content.setText(entity.getOrderConnectTel());
            wo_address_content.setText(entity.getOrderAddress());
        } else {
            finish();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wo_gr_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //重写onCheckedChanged()方法来获得改变之后的状态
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
                    default:
                        break;
                }
            }
        });
        // Installs the dispatch selector listener once the priority listener is in place.
        checkTeam();
    }

    public void checkTeamNull() {
        wo_gr_team.setOnCheckedChangeListener(null);
    }

    /**
     * The dispatch group acts like three push buttons: each selection is immediately unchecked
     * again, so tapping the same option twice still fires a change and reopens the picker.
     */
    public void checkTeam() {
        wo_gr_team.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Guard set while the handler unchecks a button, so any callback fired by that
            // setChecked(false) returns at once instead of running the handler again.
            private boolean unchecking;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (unchecking) {
                    return;
                }
                unchecking = true;
                switch (checkedId) {
                    case R.id.wo_dispatch_team:
                        // Relies on the child order in the layout: child 0 must be the team
                        // button, 1 the personal button and 2 the clear button.
                        RadioButton radioButton0 = (RadioButton) group.getChildAt(0);
                        radioButton0.setChecked(false);
                        break;
                    case R.id.wo_dispatch_personal:
                        RadioButton radioButton1 = (RadioButton) group.getChildAt(1);
                        radioButton1.setChecked(false);
                        break;
                    case R.id.wo_clear_dispatch:
                        RadioButton radioButton2 = (RadioButton) group.getChildAt(2);
                        radioButton2.setChecked(false);
                        break;
                }
                unchecking = false;

                // Without a priority the selection is still cleared above but no picker opens, so
                // the user must choose a priority first and then tap again.
                if (orderPriority == 0) {
                    showToast("请选择优先级");
                } else {
                    switch (checkedId) {
                        case R.id.wo_dispatch_team:
                            // Team picker; its result arrives in onActivityResult with request
                            // 1001 and sets orderType to 1.
                            Intent intent1 = new Intent(WOAddOrderA.this, TeamManagerActivity.class);
                            intent1.putExtra("type", 1);
                            startActivityForResult(intent1, 1001);
                            break;
                        case R.id.wo_dispatch_personal:
                            // Person picker; its result arrives with request 1000 and sets
                            // orderType to 2.
                            Intent intent2 = new Intent(WOAddOrderA.this, TeamUserListActivity.class);
                            intent2.putExtra("type", 1);
                            startActivityForResult(intent2, 1000);
                            break;
                        case R.id.wo_clear_dispatch:
                            // Clearing resets both assignment fields and the label, which makes
                            // send refuse again until a new assignment is made.
                            orderType = 0;
                            orderId = 0;
                            wo_handle_team_content.setText("");
                            break;
                    }
                }

            }
        });

    }

    /**
     * Opens the picture picker for the free slots, or refuses when all five slots already hold an
     * uploaded file.
     */
    private void alfileBtn() {
        int size = mapId.size();
        if (size == 5) {
            AppToast.getToast().show("图片已上传5张,请先删除");
        } else {
            for (int i = 0; i < 5; i++) {
                if (mapId.get(i) == null) {
                    break;
                }
            }
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setCrop(false);
            // The picker may only return as many pictures as slots remain, e.g. with three uploads
            // mapId.size() is 3 and at most 2 can be chosen.
            imagePicker.setSelectLimit(5 - mapId.size());
            Intent intent2 = new Intent(this, ImageGridActivity.class);
            // Request code 0 is the one onActivityResult checks before starting sysLoadImage.
            startActivityForResult(intent2, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2000:
                // Request 2000 reopens the picker only if the first three requested permissions
                // were all granted; otherwise a toast reports the refusal.
                if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED && grantResults[1] == android.content.pm.PackageManager.PERMISSION_GRANTED && grantResults[2] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    alfileBtn();
                } else {
                    //权限拒绝
                    AppToast.getToast().show("未授权权限");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //查看图片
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
                // The tag holds the uploaded file id for a filled slot and 0 for a slot reset by
                // delImage; only a non-zero id opens the large-image screen.
                int id = (int) v.getTag();
                if(id != 0) {
                    Intent intent = new Intent(this, WOBigImageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            //删除图片
            case R.id.al_dl_x1:
                // Badge k deletes slot k-1, matching the array index used by imgs and dels.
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

            //上传文件
            case R.id.al_file_btn:
                alfileBtn();
                break;

            //保存
            case R.id.al_save_btn:
                // Save needs a non-empty topic and a priority but, unlike send, no assignment.
                if (Utils.isEmpty(wo_theme_content.getText().toString())) {
                    showToast("请输入工单主题");
                } else if (orderPriority == 0) {
                    showToast("请选择优先级");
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示").setMessage("确定暂存工单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The body is built only after confirmation, so it reads the
                                    // form as it is at that moment.
                                    dialog.dismiss();
                                    //暂存业务逻辑
                                    CreateWOAddReqBody body = new CreateWOAddReqBody();
                                    body.setOrderTaskId(entity.getOrderTaskId());
                                    body.setOrderPriority(orderPriority);
                                    body.setOrderTopic(wo_theme_content.getText().toString());
                                    body.setOrderDesc(wo_des_content.getText().toString());

                                    // Assignment fields are sent only when one was chosen; for a
                                    // single person (orderType 2) the save body also carries type
                                    // "order".
                                    if (orderType != 0) {

                                        if(orderType == 2){
                                            body.setType("order");
                                        }
                                        body.setOrderDistributionType(orderType);
                                        body.setOrderDistributionId(String.valueOf(orderId));
                                    }

                                    // Builds a JSON-style array of file ids by walking slots 0..4
                                    // in order and skipping empty ones, e.g. slots {0:12, 1:7}
                                    // give "[12,7]" and no pictures give "[]".
                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append("[");
                                    Boolean b = true;
                                    for (int i = 0; i < 5; i++) {
                                        if (mapId.get(i) != null) {
                                            if (b) {
                                                b = false;
                                            } else {
                                                buffer.append(",");
                                            }
                                            buffer.append(mapId.get(i));
                                        }
                                    }
                                    buffer.append("]");
                                    body.setOrderFiles(buffer.toString());
                                    // State 0 marks the order as stored but not yet dispatched;
                                    // the send branch uses 2.
                                    body.setOrderState(0);
                                    HttpApi.post(WOAddOrderA.this, NetUrl.YUNWEI_URL + "/order/createOrder", body, new StringDialogCallback(WOAddOrderA.this) {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                            if (model != null) {
                                                // Only resCode "0" counts as success; any other code
                                                // leaves the screen open with no message from this
                                                // handler.
                                                if ("0".equals(model.getResCode())) {
                                                    AppToast.getToast().show("暂存成功");
                                                    finish();
                                                }
                                            }
                                        }
                                    });

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
                break;

            //发送
            case R.id.al_send_btn:
                // Send checks topic, then priority, then that an assignment exists, and reports
                // only the first one missing.
                if (Utils.isEmpty(wo_theme_content.getText().toString())) {
                    showToast("请输入工单主题");
                } else if (orderPriority == 0) {
                    showToast("请选择优先级");
                } else if (orderType == 0) {
                    AppToast.getToast().show("请先分配");
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("提示").setMessage("确定分配工单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    CreateWOAddReqBody body = new CreateWOAddReqBody();
                                    body.setOrderTaskId(entity.getOrderTaskId());
                                    body.setOrderPriority(orderPriority);
                                    body.setOrderTopic(wo_theme_content.getText().toString());
                                    body.setOrderDesc(wo_des_content.getText().toString());

                                    // This check always passes here because the outer branch
                                    // already required orderType to be non-zero.
                                    if (orderType != 0) {

                                        body.setOrderDistributionType(orderType);
                                        body.setOrderDistributionId(String.valueOf(orderId));
                                    }

                                    // Same file-id array as in the save branch, built from the
                                    // slots in order.
                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append("[");
                                    Boolean b = true;
                                    for (int i = 0; i < 5; i++) {
                                        if (mapId.get(i) != null) {
                                            if (b) {
                                                b = false;
                                            } else {
                                                buffer.append(",");
                                            }
                                            buffer.append(mapId.get(i));
                                        }
                                    }
                                    buffer.append("]");
                                    body.setOrderFiles(buffer.toString());
                                    // State 2 submits the order as dispatched to the chosen team
                                    // or person.
                                    body.setOrderState(2);
                                    HttpApi.post(WOAddOrderA.this, NetUrl.YUNWEI_URL + "/order/createOrder", body, new StringDialogCallback(WOAddOrderA.this) {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            BaseWoBean model = JsonUtils.getModel(s, BaseWoBean.class);
                                            if (model != null) {
                                                if ("0".equals(model.getResCode())) {
                                                    AppToast.getToast().show("分配成功");
                                                    finish();
                                                }
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
                break;
        }
    }

    //删除图片
    private void delImage(int i) {
        try {
            // Deleting slot i shifts every later filled slot one place left and resets the slots
            // left over, e.g. with slots 0..2 filled, deleting 1 copies slot 2 into 1 and clears
            // 2, 3 and 4.
            if (mapId.get(i) != null) {
                for (int j = i; j < 5; j++) {
                    if (j + 1 < 5) {
                        // The next slot is filled, so its picture, file id and tag move into slot
                        // j.
                        if (mapId.get(j + 1) != null) {

                            // The visible picture is copied through the view's drawing cache,
                            // since only the ImageView and not the original file is kept per slot.
                            imgs[j + 1].setDrawingCacheEnabled(true);
                            Bitmap bm = Bitmap.createBitmap(imgs[j + 1].getDrawingCache());
                            mapId.put(j, (Integer) imgs[j + 1].getTag());
                            imgs[j].setImageBitmap(bm);
                            imgs[j].setVisibility(View.VISIBLE);
                            imgs[j].setTag((Integer) imgs[j + 1].getTag());
                            dels[j].setVisibility(View.VISIBLE);

                            imgs[j + 1].setDrawingCacheEnabled(false);
                        } else {
                            // The next slot is empty, so slot j is the end of the filled run and
                            // is reset to the default image, hidden and tagged 0.
                            mapId.remove(j);
                            imgs[j].setImageResource(R.drawable.ic_al_detail_default);
                            imgs[j].setVisibility(View.INVISIBLE);
                            imgs[j].setTag(0);
                            dels[j].setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // The fifth slot has no successor, so it is always reset once the shift
                        // reaches it.
                        mapId.remove(j);
                        imgs[j].setImageResource(R.drawable.ic_al_detail_default);
                        imgs[j].setVisibility(View.INVISIBLE);
                        imgs[j].setTag(0);
                        dels[j].setVisibility(View.INVISIBLE);
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    private void startImage(int requestCode) {

        Intent getImage = new Intent();
        getImage.setType("image/*");
        getImage.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(getImage, requestCode);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports its selection with its own result code rather than RESULT_OK,
        // so this check runs separately from the RESULT_OK branches below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            int sizeId = mapId.size();
            if (data != null && requestCode == 0) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Upload starts at index 0 of the chosen list and proceeds one picture at a
                    // time.
                    sysLoadImage(images, 0);
                }

            }
        }
        if (resultCode == Activity.RESULT_OK && (requestCode >= 0 && requestCode <= 4)) {

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Person picker result: only the first entry of the returned list is used for the id
            // and the label.
            if (data != null) {
                ArrayList<UserListBean.DataBean> resultList = data.getParcelableArrayListExtra("data");
                if (resultList != null && resultList.size() > 0) {
                    orderType = 2;
                    orderId = resultList.get(0).getNumberId();
                    wo_handle_team_content.setText(resultList.get(0).getNumberName());
                }

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Team picker result, handled the same way but recorded as orderType 1.
            if (data != null) {
                ArrayList<UserListBean.DataBean> resultList = data.getParcelableArrayListExtra("data");
                if (resultList != null && resultList.size() > 0) {
                    orderType = 1;
                    orderId = resultList.get(0).getNumberId();
                    wo_handle_team_content.setText(resultList.get(0).getNumberName());
                }

            }
        }
    }

    private void sysLoadImage(final ArrayList<ImageItem> images, final int i) {

        // An index past the end means every picture has been handled, so the shared spinner is
        // closed.
        if (i > images.size() - 1) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

        } else {
            // The spinner is created only on the first call of a batch and reused by the recursive
            // calls.
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("请求网络中...");
                dialog.show();
            }
            // The slot count is captured before the request is sent, because mapId may change
            // before the callback runs.
            final int currentI = mapId.size();
            final ImageItem imgItem = images.get(i);
            final int nextI = i + 1;
            try {

                // A picture with an empty path ends the batch here without uploading it or any
                // later one.
                if (Utils.isEmpty(imgItem.path)) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } else {
                    Bitmap bitmap = XBitmap.compressImage(imgItem.path, 2048);
                    byte[] b = XBitmap.getBitmapByte(bitmap);
                    String imageEncode = Base64Util.encode(b);
                    LoadImageParams body = new LoadImageParams();

                    body.setFileType("jpg");
                    body.setFileStream(imageEncode);

                    // The request is sent with the file type fixed as "jpg" and the Base64 text of
                    // the compressed bitmap.
                    HttpApi.post(WOAddOrderA.this, NetUrl.YUNWEI_URL + "/file/fileUpload", body, new StringDialogCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);

                            if (model != null && "0".equals(model.getResCode())) {
                                // With five slots already filled, currentI is 5, so the upload
                                // result is ignored and the chain simply moves on.
                                if (currentI >= 0 && currentI <= 4) {
                                    // Finds the first empty slot; it replaces currentI only when
                                    // it is lower, e.g. with two filled slots currentI is 2 and
                                    // the first empty slot is also 2.
                                    int size = -1;
                                    //查找空位
                                    for (int i = 0; i < 5; i++) {
                                        if (mapId.get(i) == null) {
                                            size = i;
                                            break;
                                        }
                                    }
                                    int resI = currentI;

                                    if (size != -1 && size < currentI) {
                                        resI = size;
                                    }

                                    mapId.put(resI, model.getData().getId());

                                    // The tag is cleared before Glide loads into the view and set
                                    // to the file id afterwards, so the slot ends up holding the
                                    // id that onClick and delImage read.
                                    imgs[resI].setTag(null);
                                    Glide.with(WOAddOrderA.this).load(imgItem.path).centerCrop().crossFade().into(imgs[resI]);
                                    imgs[resI].setVisibility(View.VISIBLE);
                                    imgs[resI].setTag(model.getData().getId());
                                    dels[resI].setVisibility(View.VISIBLE);

                                }
                                // The next picture is uploaded only after this one has been
                                // stored.
                                sysLoadImage(images, nextI);
                            } else {
                                // A response that is not resCode "0" closes the spinner and ends
                                // the batch without trying the remaining pictures.
                                if (WOAddOrderA.this.dialog != null) {
                                    WOAddOrderA.this.dialog.dismiss();
                                    WOAddOrderA.this.dialog = null;
                                }
                            }


                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (WOAddOrderA.this.dialog != null) {
                                WOAddOrderA.this.dialog.dismiss();
                                WOAddOrderA.this.dialog = null;
                            }
                        }
                    });
                }
            } catch (IOException e) {
                // Failing to read or compress the picture aborts the batch and tells the user the
                // upload failed.
                e.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                AppToast.getToast().show("图片上传失败");
            }

        }
    }

    private void loadImage(String imagePath, final int requestCode) {

        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        String prefix = imagePath.substring(imagePath.lastIndexOf(".") + 1);


        //压缩图片
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        try {
            b.flush();
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] bimg = b.toByteArray();

        String imageEncode = Base64Util.encode(bimg);
        LoadImageParams body = new LoadImageParams();

        body.setFileType(prefix);
        body.setFileStream(imageEncode);
        HttpApi.post(this, NetUrl.YUNWEI_URL + "/file/fileUpload", body, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                WOImageLoadModel model = JsonUtils.getModel(s, WOImageLoadModel.class);

                if (model != null && "0".equals(model.getResCode())) {
                    if (requestCode >= 0 && requestCode <= 4) {
                        mapId.put(requestCode, model.getData().getId());
                        imgs[requestCode].setImageBitmap(bitmap);
                        imgs[requestCode].setVisibility(View.VISIBLE);
                        imgs[requestCode].setTag(model.getData().getId());
                        dels[requestCode].setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }
}
