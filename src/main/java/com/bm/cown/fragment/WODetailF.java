/*
 * Shows a finished work order as read-only text, taking the WOOrderDetailModel that was serialized
 * into the fragment arguments under "key" and writing its fields into a set of included layout
 * blocks. inflaterView inflates and binds once; initViews then locates the labels, text boxes and
 * image slots inside each block. initDatas fills them and loads attachment images by id. When the
 * order carries a nonzero alarm id, it also posts a request for the alarm details and fills the
 * alarm block from the reply. Image slots and the confirm button route clicks to onClick, which
 * opens a full-size image or finishes the host activity.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.activity.WOBigImageActivity;
import com.bm.cown.base.AbstractOpF;
import com.bm.cown.bean.AlarmDetailBody;
import com.bm.cown.bean.AlarmDetailOrder;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;

import okhttp3.Call;
import okhttp3.Response;

public class WODetailF extends AbstractOpF {

    @Bind(R.id.wo_detail_finish_wo_num)
    View wo_detail_wo_num_layout;
    public ImageView wo_num_icon;
    public TextView wo_num_header;
    public TextView wo_num_content;


    @Bind(R.id.wo_detail_finish_contact_handler)
    View wo_detail_wo_contact_handler;
    public TextView wo_handler_name_header;
    public TextView wo_handler_name;
    public TextView wo_handler_num_header;
    public TextView wo_handler_num;

    @Bind(R.id.wo_detail_finish_contact_address)
    View wo_detail_finish_content_add;
    public TextView wo_handler_address_header;
    public TextView wo_handler_address;

    @Bind(R.id.wo_detail_finish_wo_theme)
    View wo_detail_finish_wo_theme;
    public TextView wo_theme_header;
    public TextView wo_theme_content;

    @Bind(R.id.wo_detail_finish_wo_des)
    View wo_detail_finish_wo_des;
    public TextView wo_des_header;
    public EditText wo_des_edit;
    public TextView wo_des_word_count;

    @Bind(R.id.wo_detail_finish_contact_user)
    View wo_detail_finish_contact_user;
    public TextView wo_user_contact_name_header;
    public TextView wo_user_contact_name;
    public TextView wo_user_contact_num_header;
    public TextView wo_user_contact_num;


    @Bind(R.id.wo_detail_finish_user_contact_address)
    View wo_detail_finish_user_contact_add;
    public TextView wo_user_address_header;
    public TextView wo_user_address;

    @Bind(R.id.wo_detail_finish_wo_des_attach)
    View wo_detail_finish_des_attach;
    public ImageView wo_attachment1;
    public ImageView wo_attachment2;
    public ImageView wo_attachment3;
    public ImageView wo_attachment4;
    public ImageView wo_attachment5;


    @Bind(R.id.wo_detail_finish_wo_alert_type)
    View wo_detail_wo_alert_type;
    public ImageView wo_alert_flag;
    public TextView wo_alert_header;
    public TextView wo_alert_content;
    public TextView wo_alert_time;

    @Bind(R.id.wo_detail_finish_wo_alert_device)
    View wo_detail_finish_wo_alert_device;
    public TextView wo_alert_device_header;
    public TextView wo_alert_device;


    @Bind(R.id.wo_detail_finish_wo_alert_des)
    View wo_detail_finish_alert_des;
    public TextView wo_alert_des_header;
    public EditText wo_alert_des_edit;
    public TextView wo_alert_word_count;

    @Bind(R.id.wo_detail_finish_handle_des)
    View wo_detail_finish_handle_des;
    public TextView wo_handle_des_header;
    public EditText wo_handle_des_edit;
    public TextView wo_handle_word_count;


    @Bind(R.id.wo_detail_finish_handle_attach)
    View wo_detail_finish_handle_attach;
    /**
     * The binder sets this field from the whole layout, and initViews then resets it from within
     * the handle-attachment block.
     */
    @Bind(R.id.wo_attachment_header)
    public TextView wo_attachment_header;
    public ImageView wo_handle_attachment1;
    public ImageView wo_handle_attachment2;
    public ImageView wo_handle_attachment3;
    public ImageView wo_handle_attachment4;
    public ImageView wo_handle_attachment5;

    @Bind(R.id.wo_detail_finish_problem_status)
    View wo_detail_finish_problem_status;
    public TextView wo_problem_status_header;
    public TextView wo_problem_status;

    @Bind(R.id.wo_detail_finish_agree_type)
    View wo_detail_finish_agree_type;
    public TextView wo_agree_type_header;
    public TextView wo_agree_type;

    @Bind(R.id.wo_detail_finish_advice_des)
    View wo_detail_finish_advice_des;
    public TextView wo_advice_header;
    public EditText wo_advice;
    public TextView wo_advice_word_count;


    @Bind(R.id.wo_detail_finish_confirm_btn)
    View wo_detail_finish_btn;
    public ImageButton wo_confirm_btn;
    /**
     * Set from the arguments in inflaterView and may be null. In that case initDatas writes only
     * the fixed headers and styling and skips every order value, attachment and the alarm request.
     */
    WOOrderDetailModel woDetailModel;

    /**
     * Left empty; the alarm-detail post in initDatas is handled by its own callback instead.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }


    /**
     * Slot i of attachment holds the i-th order-description image view, and slot i of manageImgs
     * holds the i-th handling image view. Each array has room for five images, so parsed ids
     * beyond the fifth are not shown.
     */
    ImageView[] attachment = new ImageView[5];
    ImageView[] manageImgs = new ImageView[5];

    /**
     * Divider that is hidden together with the three alarm blocks when the order has no alarm.
     */
    @Bind(R.id.view_one)
    View view_one;

    /**
     * @Description 相关初始化的任务
     */
    private void initViews() {
        // 工单编号
        wo_num_icon = (ImageView) wo_detail_wo_num_layout.findViewById(R.id.wo_detail_flag);
        wo_num_header = (TextView) wo_detail_wo_num_layout.findViewById(R.id.wo_detail_two_header);
        wo_num_content = (TextView) wo_detail_wo_num_layout.findViewById(R.id.wo_detail_two_content);
        // 处理联系人
        wo_handler_name_header = (TextView) wo_detail_wo_contact_handler.findViewById(R.id.wo_detail_three_header_one);
        wo_handler_name = (TextView) wo_detail_wo_contact_handler.findViewById(R.id.wo_detail_three_content_one);
        wo_handler_num_header = (TextView) wo_detail_wo_contact_handler.findViewById(R.id.wo_detail_three_header_two);
        wo_handler_num = (TextView) wo_detail_wo_contact_handler.findViewById(R.id.wo_detail_three_content_two);
        // 联系人地址
        wo_handler_address_header = (TextView) wo_detail_finish_content_add.findViewById(R.id.wo_detail_header);
        wo_handler_address = (TextView) wo_detail_finish_content_add.findViewById(R.id.wo_detail_content);
        // 工单主题
        wo_theme_header = (TextView) wo_detail_finish_wo_theme.findViewById(R.id.wo_detail_header);
        wo_theme_content = (TextView) wo_detail_finish_wo_theme.findViewById(R.id.wo_detail_content);
        // 工单描述
        wo_des_header = (TextView) wo_detail_finish_wo_des.findViewById(R.id.wo_al_orderdesc);
        wo_des_edit = (EditText) wo_detail_finish_wo_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_des_word_count = (TextView) wo_detail_finish_wo_des.findViewById(R.id.wo_word_count);
        // 客户联系人信息
        wo_user_contact_name_header = (TextView) wo_detail_finish_contact_user.findViewById(R.id.wo_detail_three_header_one);
        wo_user_contact_name = (TextView) wo_detail_finish_contact_user.findViewById(R.id.wo_detail_three_content_one);
        wo_user_contact_num_header = (TextView) wo_detail_finish_contact_user.findViewById(R.id.wo_detail_three_header_two);
        wo_user_contact_num = (TextView) wo_detail_finish_contact_user.findViewById(R.id.wo_detail_three_content_two);
        // 客户联系人地址
        wo_user_address_header = (TextView) wo_detail_finish_user_contact_add.findViewById(R.id.wo_detail_header);
        wo_user_address = (TextView) wo_detail_finish_user_contact_add.findViewById(R.id.wo_detail_content);
        // 工单描述附件
        wo_attachment1 = (ImageView) wo_detail_finish_des_attach.findViewById(R.id.attachment1);
        wo_attachment2 = (ImageView) wo_detail_finish_des_attach.findViewById(R.id.attachment2);
        wo_attachment3 = (ImageView) wo_detail_finish_des_attach.findViewById(R.id.attachment3);
        wo_attachment4 = (ImageView) wo_detail_finish_des_attach.findViewById(R.id.attachment4);
        wo_attachment5 = (ImageView) wo_detail_finish_des_attach.findViewById(R.id.attachment5);
        //工单描述附件点击事件
        attachment[0] = wo_attachment1;
        attachment[1] = wo_attachment2;
        attachment[2] = wo_attachment3;
        attachment[3] = wo_attachment4;
        attachment[4] = wo_attachment5;

        wo_attachment1.setOnClickListener(this);
        wo_attachment2.setOnClickListener(this);
        wo_attachment3.setOnClickListener(this);
        wo_attachment4.setOnClickListener(this);
        wo_attachment5.setOnClickListener(this);
        // 告警点(对应系统中的告警类型)
        wo_alert_flag = (ImageView) wo_detail_wo_alert_type.findViewById(R.id.wo_detail_four_flag);
        wo_alert_header = (TextView) wo_detail_wo_alert_type.findViewById(R.id.wo_detail_four_header);
        wo_alert_content = (TextView) wo_detail_wo_alert_type.findViewById(R.id.wo_detail_four_content);
        wo_alert_time = (TextView) wo_detail_wo_alert_type.findViewById(R.id.wo_detail_four_time);
        // 告警设备
        wo_alert_device_header = (TextView) wo_detail_finish_wo_alert_device.findViewById(R.id.wo_detail_header);
        wo_alert_device = (TextView) wo_detail_finish_wo_alert_device.findViewById(R.id.wo_detail_content);
        // 告警描述
        wo_alert_des_header = (TextView) wo_detail_finish_alert_des.findViewById(R.id.wo_al_orderdesc);
        wo_alert_des_edit = (EditText) wo_detail_finish_alert_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_alert_word_count = (TextView) wo_detail_finish_alert_des.findViewById(R.id.wo_word_count);
        // 运维处理描述
        wo_handle_des_header = (TextView) wo_detail_finish_handle_des.findViewById(R.id.wo_al_orderdesc);
        wo_handle_des_edit = (EditText) wo_detail_finish_handle_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_handle_word_count = (TextView) wo_detail_finish_handle_des.findViewById(R.id.wo_word_count);
        // 运维处理附件
        wo_attachment_header = (TextView) wo_detail_finish_handle_attach.findViewById(R.id.wo_attachment_header);
        wo_handle_attachment1 = (ImageView) wo_detail_finish_handle_attach.findViewById(R.id.attachment1);
        wo_handle_attachment2 = (ImageView) wo_detail_finish_handle_attach.findViewById(R.id.attachment2);
        wo_handle_attachment3 = (ImageView) wo_detail_finish_handle_attach.findViewById(R.id.attachment3);
        wo_handle_attachment4 = (ImageView) wo_detail_finish_handle_attach.findViewById(R.id.attachment4);
        wo_handle_attachment5 = (ImageView) wo_detail_finish_handle_attach.findViewById(R.id.attachment5);
        // 运维附件点击事件
        manageImgs[0] = wo_handle_attachment1;
        manageImgs[1] = wo_handle_attachment2;
        manageImgs[2] = wo_handle_attachment3;
        manageImgs[3] = wo_handle_attachment4;
        manageImgs[4] = wo_handle_attachment5;
        wo_handle_attachment1.setOnClickListener(this);
        wo_handle_attachment2.setOnClickListener(this);
        wo_handle_attachment3.setOnClickListener(this);
        wo_handle_attachment4.setOnClickListener(this);
        wo_handle_attachment5.setOnClickListener(this);
        // 是否解决
        wo_problem_status_header = (TextView) wo_detail_finish_problem_status.findViewById(R.id.wo_detail_header);
        wo_problem_status = (TextView) wo_detail_finish_problem_status.findViewById(R.id.wo_detail_content);
        // 满意度
        wo_agree_type_header = (TextView) wo_detail_finish_agree_type.findViewById(R.id.wo_detail_header);
        wo_agree_type = (TextView) wo_detail_finish_agree_type.findViewById(R.id.wo_detail_content);
        // Only the satisfaction block hides its wo_detail_space child.
        wo_detail_finish_agree_type.findViewById(R.id.wo_detail_space).setVisibility(View.GONE);
        // 客户意见
        wo_advice_header = (TextView) wo_detail_finish_advice_des.findViewById(R.id.wo_al_orderdesc);
        wo_advice = (EditText) wo_detail_finish_advice_des.findViewById(R.id.wo_al_orderdesc_v);
        wo_advice_word_count = (TextView) wo_detail_finish_advice_des.findViewById(R.id.wo_word_count);
        // Of the four text boxes, only the advice box receives Utils.setEmojiFilter; initDatas
        // then disables it like the others.
        Utils.setEmojiFilter(wo_advice);
        // 确认按钮
        wo_confirm_btn = ((ImageButton) wo_detail_finish_btn.findViewById(R.id.wo_confirm_btn));
        // The confirm button is hidden here. initDatas still gives it a background and, when a
        // model is present, a click listener.
        wo_confirm_btn.setVisibility(View.GONE);
    }

    /**
     * Builds the view only on the first call and returns the cached mView afterwards, so binding,
     * argument reading and filling happen once while mView is kept. ButterKnife.bind must come
     * before initViews, which reads the bound containers, and initViews must come before
     * initDatas, which writes into the children it found.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wo_detail_finished, container, false);
            ButterKnife.bind(this, mView);
            // 接收传递过来的WOOrderDetailModel对象
            woDetailModel = (WOOrderDetailModel) getArguments().getSerializable("key");
            initViews();
            initDatas();
        }
        return mView;
    }

    /**
     * @Description 设置数据
     */
    private void initDatas() {
        // The gd_ls icon and all header labels are written even when no model was passed; the
        // priority switch below replaces the icon only for priorities 1 to 3.
        wo_num_icon.setImageResource(R.mipmap.gd_ls);
        wo_num_header.setText("工单编号:");
        wo_handler_name_header.setText("处理联系人:");
        wo_handler_address_header.setText("联系地址:");
        wo_theme_header.setText("工单主题:");
        wo_des_header.setText("工单描述:");
        wo_user_contact_name_header.setText("客户联系人:");
        wo_user_address_header.setText("联系地址:");
        wo_alert_flag.setImageResource(R.drawable.alert_work_mark_bg);
        wo_alert_header.setText("告警类型:");
        wo_alert_device_header.setText("告警设备:");
        wo_alert_des_header.setText("告警描述:");
        wo_attachment_header.setText("处理附件:");
        wo_handle_des_header.setText("处理描述:");
        wo_advice_header.setText("意见建议:");
        wo_problem_status_header.setText("是否解决:");
        wo_agree_type_header.setText("是否满意:");

        // Each of the four text boxes gets a transparent background, an empty hint and a hidden
        // word counter, and is disabled, turning the edit blocks into plain read-only text.
        wo_alert_des_edit.setEnabled(false);
        wo_alert_des_edit.setBackgroundResource(R.color.transprent);
        wo_des_edit.setEnabled(false);
        wo_des_edit.setHint("");
        wo_alert_des_edit.setHint("");
        wo_handle_des_edit.setHint("");
        wo_advice.setHint("");
        wo_des_word_count.setVisibility(View.GONE);
        wo_alert_word_count.setVisibility(View.GONE);
        wo_handle_word_count.setVisibility(View.GONE);
        wo_advice_word_count.setVisibility(View.GONE);

        wo_des_edit.setBackgroundResource(R.color.transprent);
        wo_handle_des_edit.setEnabled(false);
        wo_handle_des_edit.setBackgroundResource(R.color.transprent);
        wo_advice.setEnabled(false);
        wo_advice.setBackgroundResource(R.color.transprent);
        wo_confirm_btn.setBackgroundResource(R.drawable.wo_confirm_selector);
        if (woDetailModel != null) {
            // 根据优先级展示不同的样式
            switch (woDetailModel.getData().getOrderPriority()) {
                case 1:
                    wo_num_icon.setImageResource(R.mipmap.gd_dhs);
                    break;
                case 2:
                    wo_num_icon.setImageResource(R.mipmap.gd_js);
                    break;
                case 3:
                    wo_num_icon.setImageResource(R.mipmap.gd_hs);
                    break;
            }
            wo_confirm_btn.setOnClickListener(this);
            // 获取到响应的工单对象
            WOOrderDetailModel.DataEntity entity = woDetailModel.getData();
            // 设置相关的值
            wo_num_content.setText(entity.getOrderTaskId());
            wo_handler_name.setText(entity.getConnectPeople());
            wo_handler_num.setText(entity.getConnectTel());
            wo_handler_address.setText(entity.getOrderAddress());
            wo_theme_content.setText(entity.getOrderTopic());
            wo_des_edit.setText(entity.getOrderDesc());
            wo_user_contact_name.setText(entity.getCuntomerPeople());
            wo_user_contact_num.setText(entity.getCuntomerTel());
            wo_user_address.setText(entity.getCuntomerAddress());
            wo_handle_des_edit.setText(entity.getOrderHandlerDes());
            wo_advice.setText(entity.getOrderCustomerOpinion());

            // 是否解决问题
            String[] problem = {"解决", "未解决"};
            // orderIsSolve is shifted to a zero-based index. 1 gives 解决 and 2 gives 未解决; any
            // larger value is clamped to index 1, so 5 also gives 未解决. 0 or less shows 未知.
            int solve = entity.getOrderIsSolve() - 1;
            if (solve < 0)
                wo_problem_status.setText("未知");
            else {
                if (solve > 1)
                    solve = 1;
                wo_problem_status.setText(problem[solve]);
            }
            // 满意度
            String[] agree = {"非常满意", "一般", "不满意"};
            // Satisfaction uses the same scheme: 1 gives 非常满意, 2 gives 一般 and 3 gives 不满意. Larger
            // values clamp to index 2, so 4 becomes index 3, clamped to 2, and shows 不满意. 0 or
            // less shows 未知.
            int statisfied = entity.getOrderSatisfied() - 1;
            if (statisfied < 0)
                wo_agree_type.setText("未知");
            else {
                if (statisfied > 2)
                    statisfied = 2;
                wo_agree_type.setText(agree[statisfied]);
            }

            // 工单描述的附件
            String orderFiles = entity.getOrderFiles();
            // 判断获取的附件是否有还是没有
            if (Utils.isEmpty(orderFiles)) {
            } else {
                // 先将数据进行处理(将多余的字符去除,最后得到  5666,5667,5668)
                orderFiles = orderFiles.replace("[", "").replace("]", "").replace("id", "").replace("\\", "").replace(":", "").replace("{", "").replace("}", "").trim();
                // The split pieces are matched to slots by position. For example,
                // [{id:5666},{id:5667}] becomes 5666,5667 after stripping, which loads 5666 into
                // attachment[0] and 5667 into attachment[1]. Only brackets, braces, colons,
                // backslashes and every occurrence of id are removed, so any other character left
                // in a piece stops it from parsing.
                String[] arrarImages = orderFiles.split("[,]");
                for (int i = 0; i < arrarImages.length && i < attachment.length; i++) {
                    // A piece that is not an integer, including an empty one, is skipped but its
                    // index still advances. Its slot stays empty, and later images keep their
                    // positions.
                    try {
                        int imageId = Integer.valueOf(arrarImages[i].trim());
                        HttpImage.loadImage(getActivity(), imageId, attachment[i]);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            // 运维处理附件
            String orderResolveFiles = entity.getOrderResolveFiles();
            // Handling attachments go through the same stripping, splitting and positional
            // loading, into the five slots of manageImgs.
            if (Utils.isEmpty(orderResolveFiles)) {
            } else {
                orderResolveFiles = orderResolveFiles.replace("[", "").replace("]", "").replace("id", "").replace("\\", "").replace(":", "").replace("{", "").replace("}", "").trim();
                String[] arrarImages = orderResolveFiles.split("[,]");
                for (int i = 0; i < arrarImages.length && i < manageImgs.length; i++) {
                    try {
                        int imageId = Integer.valueOf(arrarImages[i].trim());
                        HttpImage.loadImage(getActivity(), imageId, manageImgs[i]);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            // 判断当前是否有告示
            if (woDetailModel.getData().getAlarmId() == 0) {
                // 隐藏告警类型
                wo_detail_wo_alert_type.setVisibility(View.GONE);
                // 隐藏告示设备
                wo_detail_finish_wo_alert_device.setVisibility(View.GONE);
                // 隐藏告示描述
                wo_detail_finish_alert_des.setVisibility(View.GONE);
                // 隐藏一条线
                view_one.setVisibility(View.GONE);
            } else {
                // A nonzero alarm id triggers a post to the alarm-detail endpoint. The alarm views
                // are written only inside onSuccess, so until a usable reply arrives they show
                // their fixed headers and no content.
                AlarmDetailBody body = new AlarmDetailBody();
                body.setAlarmId(woDetailModel.getData().getAlarmId());
                // 请求数据--告示
                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/alarm/alarmDetail", body, new StringDialogCallback(getActivity()) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("sss", s);
                        // The reply reaches the views only when it parses, its resCode is the
                        // string "0" and its data is non-null. Any other reply leaves the alarm
                        // block unchanged.
                        AlarmDetailOrder alarmOrder = (AlarmDetailOrder) JsonUtils.getModel(s, AlarmDetailOrder.class);
                        if (alarmOrder != null) {
                            if ("0".equals(alarmOrder.getResCode())) {
                                if (alarmOrder.getData() != null) {
                                    // 处理图标
                                    switch (alarmOrder.getData().getCautionLevel()) {
                                        case 1:
                                            wo_alert_flag.setBackgroundResource(R.drawable.ic_alert_red);
                                            break;
                                        case 2:
                                            wo_alert_flag.setBackgroundResource(R.drawable.ic_alert_orange);
                                            break;
                                        case 3:
                                            wo_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                        default:
                                            wo_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                            break;
                                    }

                                    wo_alert_content.setText(alarmOrder.getData().getAlarmType());
                                    wo_alert_time.setText(alarmOrder.getData().getCreatedHms());
                                    wo_alert_device.setText(alarmOrder.getData().getResourceInfo());
                                    wo_alert_des_edit.setText(alarmOrder.getData().getCautionInformation());
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Clicks from both sets of attachment slots land in the same branch, because both blocks use
     * the ids attachment1 to attachment5; the al_dl_iv ids share that branch too. The image id
     * therefore comes from the clicked view's tag rather than from the arrays. An id of 0 opens
     * nothing, and any other id is passed as the "id" extra to WOBigImageActivity. The confirm
     * button closes the host activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
                int id = (Integer) v.getTag();
                if (id != 0) {
                    Intent intent = new Intent(mActivity, WOBigImageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.wo_confirm_btn:
                getActivity().finish();
                break;
        }
    }
}
