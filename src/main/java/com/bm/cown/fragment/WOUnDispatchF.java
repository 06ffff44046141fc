/*
 * Shows one not-yet-dispatched work order passed in the fragment arguments and lets the user
 * assign it to a team or a person. inflaterView inflates the layout once and binds the row views.
 * initViews then digs labels, fields and images out of those rows, and initDatas fills them from
 * the order model, loads attachment images and, when the order has an alarm, fetches its details
 * from the server. The radio selector starts picker screens whose results, through
 * onActivityResult, set the shared orderType and orderId fields. The confirm handler in onClick
 * refuses to submit while orderType is 0 and otherwise posts the assignment.
 */
package com.bm.cown.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.AppToast;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.TeamManagerActivity;
import com.bm.cown.activity.TeamUserListActivity;
import com.bm.cown.activity.WOBigImageActivity;
import com.bm.cown.base.AbstractOpF;
import com.bm.cown.bean.AlarmDetailBody;
import com.bm.cown.bean.AlarmDetailOrder;
import com.bm.cown.bean.UserListBean;
import com.bm.cown.bean.yu.BaseWoBean;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.bean.yu.WOOrderDistributionParams;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.util.WOFindViewUtil;
import com.bm.cown.view.CustomDialog;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the click listener for the attachment images and the dispatch button; those
 * ids are handled in onClick.
 */
public class WOUnDispatchF extends AbstractOpF {

    /**
     * Created in onCreate and used only by initViews, which relies on it already existing when the
     * views are built.
     */
    private WOFindViewUtil mFindUtil;
    /**
     * Role string read from preferences with default "1". initViews and initDatas each reload it
     * before using it.
     */
    private String roleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFindUtil = new WOFindViewUtil();
    }

    @Bind(R.id.wo_un_dispatch_num)//工单编号
    View wo_un_dispatch_num;
    @Bind(R.id.wo_un_dispatch_contact)//处理联系人
    View wo_un_dispatch_contact;
    @Bind(R.id.wo_un_dispatch_contact_ads)//联系人地址
    View wo_un_dispatch_contact_ads;
    @Bind(R.id.wo_un_dispatch_theme)//工单主题
    View wo_un_dispatch_theme;
    @Bind(R.id.wo_un_dispatch_des)//描述
    View wo_un_dispatch_des;
    @Bind(R.id.wo_un_dispatch_user_contact)//客户联系人
    View wo_un_dispatch_user_contact;
    @Bind(R.id.wo_un_dispatch_user_contact_ads)//客户联系人地址
    View wo_un_dispatch_user_contact_ads;
    @Bind(R.id.wo_un_dispatch_user_contact_img)//客户联系人图片
    View wo_un_dispatch_user_contact_img;
    @Bind(R.id.wo_un_dispatch_alert_type)//告警类型 : 网络设备
    View wo_un_dispatch_alert_type;
    @Bind(R.id.wo_un_dispatch_alert_dv)//告警设备
    View wo_un_dispatch_alert_dv;
    @Bind(R.id.view_one)
    View view_one;
    @Bind(R.id.wo_un_dispatch_alert_des)//告警描述
    View wo_un_dispatch_alert_des;
    @Bind(R.id.wo_un_dispatch_type)//分配方式
    View wo_un_dispatch_type;
    @Bind(R.id.wo_un_dispatch_handler)//处理人
    View wo_un_dispatch_handler;
    @Bind(R.id.wo_un_dispatch_op_btn)//分配操作
    View wo_un_dispatch_op_btn;

    /**
     * The fields below are not bound by ButterKnife. initViews finds them inside the bound row
     * views, so they stay null until inflaterView has run.
     */
    RadioGroup wo_un_dispatch_type_selector;
    TextView wo_un_dispatch_handler_name;
    View wo_un_dispatch_handler_detail_space;
    ImageButton wo_un_dispatch_dispatch;
    EditText wo_un_dispatch_order_des;

    TextView wo_un_dispatch_num_header;
    TextView wo_un_dispatch_num_content;
    TextView wo_un_dispatch_handler_header;
    ImageView wo_un_dispatch_num_flag;
    TextView wo_un_dispatch_contact_header;
    TextView wo_un_dispatch_contact_content;
    TextView wo_un_dispatch_phone_header;
    TextView wo_un_dispatch_phone_content;
    TextView wo_un_dispatch_ads_header;
    TextView wo_un_dispatch_ads_content;
    TextView wo_un_dispatch_theme_header;
    TextView wo_un_dispatch_theme_content;
    TextView wo_un_dispatch_user_contact_header;
    TextView wo_un_dispatch_user_contact_content;
    TextView wo_un_dispatch_user_contact_tel;
    TextView wo_un_dispatch_user_ads_header;
    TextView wo_un_dispatch_user_ads_content;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    /**
     * Filled in initViews in the order img1 to img5, so the i-th attachment id parsed in initDatas
     * loads into imgs[i]. At most five attachments are shown.
     */
    ImageView[] imgs = new ImageView[5];
    ImageView wo_un_dispatch_alert_flag;
    TextView wo_un_dispatch_alert_header;
    TextView wo_un_dispatch_alert_content;
    TextView wo_un_dispatch_alert_dv_header;
    TextView wo_un_dispatch_alert_dv_content;
    RadioButton wo_dispatch_team;
    RadioButton wo_dispatch_personal;
    TextView wo_un_dispatch_alert_time;
    /**
     * These two come from the wo_un_dispatch_alert_des row, not the alert_dv row. The header gets
     * the alarm description label and the editor gets the caution information.
     */
    TextView Wo_un_dispatch_alert_dv_header;
    EditText Wo_un_dispatch_alert_dv_content;

    /**
     * Order read from the "key" argument in inflaterView. It may be null; then initDatas sets only
     * the fixed labels and the dispatch button gets no click listener.
     */
    WOOrderDetailModel woDetailModel;

    int orderType = 0;//具体责任人类型：0（默认未选择）1（具体责任人：班组）2（具体责任人：人员）
    int orderId = 0;//具体责任人ID

    @Bind(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Must run after ButterKnife.bind, because every lookup starts from a bound row view. The same
     * layout type and index can yield a TextView or an EditText depending on which finder is
     * called, as in the alert description row.
     */
    private void initViews() {
        // 按布局类型和子控件序号查找各行中的控件
        wo_un_dispatch_num_flag = mFindUtil.findImg(wo_un_dispatch_num,1, 0);
        wo_un_dispatch_num_header = mFindUtil.findText(wo_un_dispatch_num,1, 0);

        wo_un_dispatch_contact_header = mFindUtil.findText(wo_un_dispatch_contact,2, 0);
        wo_un_dispatch_phone_header = mFindUtil.findText(wo_un_dispatch_contact,2, 2);
        wo_un_dispatch_ads_header = mFindUtil.findText(wo_un_dispatch_contact_ads,0, 0);
        wo_un_dispatch_theme_header = mFindUtil.findText(wo_un_dispatch_theme,0, 0);
        wo_un_dispatch_user_contact_header = mFindUtil.findText(wo_un_dispatch_user_contact,2, 0);
        wo_un_dispatch_user_ads_header = mFindUtil.findText(wo_un_dispatch_user_contact_ads,0, 0);

        wo_un_dispatch_num_content = mFindUtil.findText(wo_un_dispatch_num,1, 1);
        wo_un_dispatch_contact_content = mFindUtil.findText(wo_un_dispatch_contact,2, 1);
        wo_un_dispatch_phone_content = mFindUtil.findText(wo_un_dispatch_contact,2, 3);
        wo_un_dispatch_ads_content = mFindUtil.findText(wo_un_dispatch_contact_ads,0, 1);
        wo_un_dispatch_theme_content = mFindUtil.findText(wo_un_dispatch_theme,0, 1);
        wo_un_dispatch_order_des = mFindUtil.findEdit(wo_un_dispatch_des,4, 0);
        // Both this editor and the alert description editor get the emoji filter, although
        // initDatas later disables both.
        Utils.setEmojiFilter(wo_un_dispatch_order_des);
        wo_un_dispatch_user_contact_content = mFindUtil.findText(wo_un_dispatch_user_contact,2, 1);
        wo_un_dispatch_user_contact_tel = mFindUtil.findText(wo_un_dispatch_user_contact,2, 3);
        wo_un_dispatch_user_ads_content = mFindUtil.findText(wo_un_dispatch_user_contact_ads,0,1);
        img1 = mFindUtil.findImg(wo_un_dispatch_user_contact_img,12, 0);
        img2 = mFindUtil.findImg(wo_un_dispatch_user_contact_img,12, 2);
        img3 = mFindUtil.findImg(wo_un_dispatch_user_contact_img,12, 4);
        img4 = mFindUtil.findImg(wo_un_dispatch_user_contact_img,12, 5);
        img5 = mFindUtil.findImg(wo_un_dispatch_user_contact_img,12, 6);
        imgs[0] = img1;
        imgs[1] = img2;
        imgs[2] = img3;
        imgs[3] = img4;
        imgs[4] = img5;
        // Clicks on any of the five images go to this fragment's onClick, which opens the full
        // image when the view's tag holds a non-zero id.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        wo_un_dispatch_alert_flag = mFindUtil.findImg(wo_un_dispatch_alert_type,3, 0);
        wo_un_dispatch_alert_header = mFindUtil.findText(wo_un_dispatch_alert_type,3, 0);
        wo_un_dispatch_alert_content = mFindUtil.findText(wo_un_dispatch_alert_type,3, 1);
        wo_un_dispatch_alert_time = mFindUtil.findText(wo_un_dispatch_alert_type,3, 3);
        wo_un_dispatch_alert_dv_header = mFindUtil.findText(wo_un_dispatch_alert_dv,0, 0);
        wo_un_dispatch_alert_dv_content = mFindUtil.findText(wo_un_dispatch_alert_dv,0, 1);
        Wo_un_dispatch_alert_dv_header = mFindUtil.findText(wo_un_dispatch_alert_des,4, 0);
        Wo_un_dispatch_alert_dv_content = mFindUtil.findEdit(wo_un_dispatch_alert_des,4, 0);
        Utils.setEmojiFilter(Wo_un_dispatch_alert_dv_content);

        wo_un_dispatch_type_selector = mFindUtil.findRadio(wo_un_dispatch_type,8, 0);
        wo_dispatch_team = (RadioButton) wo_un_dispatch_type.findViewById(R.id.wo_dispatch_team);
        wo_dispatch_personal = (RadioButton) wo_un_dispatch_type.findViewById(R.id.wo_dispatch_personal);

        wo_un_dispatch_handler_header = mFindUtil.findText(wo_un_dispatch_handler,0, 0);
        wo_un_dispatch_handler_name = mFindUtil.findText(wo_un_dispatch_handler,0, 1);
        wo_un_dispatch_handler_detail_space = wo_un_dispatch_handler.findViewById(R.id.wo_detail_space);

        wo_un_dispatch_dispatch = mFindUtil.findImgBtn(wo_un_dispatch_op_btn,10, 0);

        // 角色包含 2 时才显示分配按钮
        roleId = (String) SPUtil.get(getActivity(),"role_id","1");
        // contains is a substring test, so any role string with a 2 in it, such as "2" or "1,2",
        // shows the button. The default "1" hides it.
        if (roleId.contains("2")){
            wo_un_dispatch_dispatch.setVisibility(View.VISIBLE);
        }else {
            wo_un_dispatch_dispatch.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after initViews, since it writes into the views found there. Fixed labels are set
     * first; order-specific content follows only when woDetailModel is not null.
     */
    private void initDatas() {
        // Fallback flag; the priority switch below replaces it only for priorities 1, 2 and 3.
        wo_un_dispatch_num_flag.setImageResource(R.mipmap.gd_js);
        wo_un_dispatch_num_header.setText("工单编号:");
        wo_un_dispatch_contact_header.setText("处理联系人:");
        wo_un_dispatch_ads_header.setText("联系地址:");
        wo_un_dispatch_theme_header.setText("工单主题:");
        wo_un_dispatch_user_contact_header.setText("客户联系人:");
        wo_un_dispatch_user_ads_header.setText("联系地址:");
        wo_un_dispatch_alert_flag.setImageResource(R.drawable.alert_work_mark_bg);
        wo_un_dispatch_alert_header.setText("告警类型:");
        wo_un_dispatch_alert_content.setText("网络设备");
        wo_un_dispatch_alert_time.setText("时间");
        wo_un_dispatch_alert_dv_header.setText("告警设备:");
        Wo_un_dispatch_alert_dv_header.setText("告警描述:");
        wo_un_dispatch_handler_header.setText("处理人:");
        wo_un_dispatch_handler_detail_space.setVisibility(View.GONE);
        // These three are disabled and given a transparent background so they read as plain text
        // while still showing the server values.
        wo_un_dispatch_theme_content.setEnabled(false);
        wo_un_dispatch_theme_content.setBackgroundResource(R.color.transprent);
        Wo_un_dispatch_alert_dv_content.setEnabled(false);
        Wo_un_dispatch_alert_dv_content.setBackgroundResource(R.color.transprent);
        wo_un_dispatch_order_des.setEnabled(false);
        wo_un_dispatch_order_des.setBackgroundResource(R.color.transprent);
        wo_un_dispatch_dispatch.setBackgroundResource(R.drawable.wo_dispatch_selector);

        if (woDetailModel != null) {
            roleId = (String) SPUtil.get(getActivity(),"role_id","1");
            String userId= (String) SPUtil.get(MainApplication.context,"user_id","");

            // The bottom action area appears only for a role containing 2 whose stored user id
            // equals the order's mid as text. For example, user_id "37" matches mid 37 because
            // ""+37 gives "37".
            if (roleId.contains("2") && userId.equals(""+woDetailModel.getData().getMid())){
                ll_show.setVisibility(View.VISIBLE);
            }else {
                ll_show.setVisibility(View.GONE);
            }
            switch (woDetailModel.getData().getOrderPriority()){
                case 1:
                    wo_un_dispatch_num_flag.setImageResource(R.mipmap.gd_dhs);

                    break;
                case 2:
                    wo_un_dispatch_num_flag.setImageResource(R.mipmap.gd_js);

                    break;
                case 3:
                    wo_un_dispatch_num_flag.setImageResource(R.mipmap.gd_hs);

                    break;
            }
            // The dispatch button gets its listener only here, so it does nothing when no order
            // was passed.
            wo_un_dispatch_dispatch.setOnClickListener(this);
            WOOrderDetailModel.DataEntity entity = woDetailModel.getData();
            wo_un_dispatch_num_content.setText(entity.getOrderTaskId());
            wo_un_dispatch_contact_content.setText(entity.getConnectPeople());
            wo_un_dispatch_phone_content.setText(entity.getConnectTel());
            wo_un_dispatch_ads_content.setText(entity.getOrderAddress());
            wo_un_dispatch_theme_content.setText(entity.getOrderTopic());
            wo_un_dispatch_order_des.setText(entity.getOrderDesc());
            wo_un_dispatch_user_contact_content.setText(entity.getCuntomerPeople());
            wo_un_dispatch_user_contact_tel.setText(entity.getCuntomerTel());
            wo_un_dispatch_user_ads_content.setText(entity.getCuntomerAddress());

            // The attachment field is reduced to bare numbers by stripping brackets, braces,
            // backslashes, colons and every "id" substring, then split on commas. For example,
            // "[{id:12},{id:34}]" becomes "12,34" and loads images 12 and 34 into the first two
            // slots.
            String orderFiles = entity.getOrderFiles();
            if (!Utils.isEmpty(orderFiles)) {

                orderFiles = orderFiles.replace("[", "");
                String strs = orderFiles.replace("]", "");
                String s2 = strs.replace("id", "");
                String s3 = s2.replace("\\", "");
                String s4 = s3.replace(":", "");
                String s5 = s4.replace("{", "");
                String result = s5.replace("}", "").trim();
                if (!Utils.isEmpty(result)) {
                    String[] arrarImages = result.split("[,]");
                    // Stops at whichever is shorter, the id list or the five image slots; extra
                    // ids are ignored.
                    for (int i = 0; i < arrarImages.length && i < imgs.length; i++) {
                        try {
                            // A piece that is not a whole number is skipped and its slot is left
                            // as it was. Later pieces still load into their own slots.
                            int imageId = Integer.valueOf(arrarImages[i].trim());
                            HttpImage.loadImage(getActivity(), imageId,imgs[i]);
                        } catch (NumberFormatException e) {
                        }
                    }
                }

            }

            // 1 班组 2 人员
            if (entity.getOrderDistributionType() == 1){
                orderType = 1;
                try {
                    // If the id does not parse, orderType returns to 0, so submitting is refused
                    // until a team or person is chosen.
                    orderId = Integer.valueOf(entity.getOrderDistributionId());
                }catch (Exception e){
                    // 暂无处理人
                    orderType = 0;
                }
                // The stored name is shown even when the id failed to parse and orderType went
                // back to 0.
                wo_un_dispatch_handler_name.setText(entity.getOrderDistributionName());
            }else if (entity.getOrderDistributionType() == 2){
                // Same parsing as the team branch. Any other distribution type leaves orderType at
                // 0 and the handler name empty.
                orderType = 2;
                try {
                    orderId = Integer.valueOf(entity.getOrderDistributionId());
                }catch (Exception e){
                    // 暂无处理人
                    orderType = 0;
                }
                wo_un_dispatch_handler_name.setText(entity.getOrderDistributionName());
            }

            // Each pick either opens a chooser or clears the handler; the choice is not kept as a
            // checked state in the group.
            wo_un_dispatch_type_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Set while the listener unchecks the tapped button, so callbacks fired by that
                // unchecking return at once instead of running the switches again.
                private boolean unchecking;

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (unchecking) {
                        return;
                    }
                    unchecking = true;
                    // Unchecks the button just checked, found by its child position 0, 1 or 2.
                    // This leaves the group with no lasting selection, so picking the same option
                    // again still reports a change.
                    switch (checkedId) {
                        case R.id.wo_dispatch_team:
                            ((RadioButton) (group.getChildAt(0))).setChecked(false);
                            break;
                        case R.id.wo_dispatch_personal:
                            ((RadioButton) (group.getChildAt(1))).setChecked(false);
                            break;
                        case R.id.wo_clear_dispatch:
                            ((RadioButton) (group.getChildAt(2))).setChecked(false);
                            break;
                    }
                    unchecking = false;
                    // Request code 1001 is the team chooser and 1000 the person chooser;
                    // onActivityResult maps them to orderType 1 and 2.
                    switch (checkedId) {
                        case R.id.wo_dispatch_team:
                            Intent intent1 = new Intent(getActivity(), TeamManagerActivity.class);
                            intent1.putExtra("type", 1);
                            WOUnDispatchF.this.startActivityForResult(intent1, 1001);

                            break;
                        case R.id.wo_dispatch_personal:
                            Intent intent = new Intent(getActivity(), TeamUserListActivity.class);
                            intent.putExtra("type", 1);
                            WOUnDispatchF.this.startActivityForResult(intent, 1000);
                            break;
                        // Clearing resets both values to 0, which makes the confirm button refuse
                        // to submit.
                        case R.id.wo_clear_dispatch:
                            orderType = 0;
                            orderId = 0;
                            wo_un_dispatch_handler_name.setText("");
                            break;
                    }
                }
            });

            // An alarmId of 0 means the order has no alarm. The three alarm rows and view_one are
            // hidden and no request is made.
            if (woDetailModel.getData().getAlarmId() == 0){
                wo_un_dispatch_alert_type.setVisibility(View.GONE);
                wo_un_dispatch_alert_dv.setVisibility(View.GONE);
                wo_un_dispatch_alert_des.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
            }else {
                final AlarmDetailBody alarmDetailBody = new AlarmDetailBody();
                alarmDetailBody.setAlarmId(woDetailModel.getData().getAlarmId());
                // Fetches the alarm by id. The rows are filled only when the reply parses, its
                // resCode is "0" and it carries data; otherwise the fixed labels set above stay.
                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/alarm/alarmDetail", alarmDetailBody, new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.d("sss",result);
                        AlarmDetailOrder alarmDetailOrder = (AlarmDetailOrder) JsonUtils.getModel(result,AlarmDetailOrder.class);
                        if (alarmDetailOrder != null && "0".equals(alarmDetailOrder.getResCode())){
                            if (alarmDetailOrder.getData() != null){
                                // Level 1 gives red and 2 orange; 3 or any other level gives
                                // yellow. Case 3 runs on into the default and sets the same image
                                // again.
                                switch (alarmDetailOrder.getData().getCautionLevel()){
                                    case 1:
                                        wo_un_dispatch_alert_flag.setBackgroundResource(R.drawable.ic_alert_red);
                                        break;
                                    case 2:
                                        wo_un_dispatch_alert_flag.setBackgroundResource(R.drawable.ic_alert_orange);
                                        break;
                                    case 3:
                                        wo_un_dispatch_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                    default:
                                        wo_un_dispatch_alert_flag.setBackgroundResource(R.drawable.ic_alert_yellow);
                                        break;
                                }

                                wo_un_dispatch_alert_content.setText(alarmDetailOrder.getData().getAlarmType());
                                wo_un_dispatch_alert_time.setText(alarmDetailOrder.getData().getCreatedHms());
                                wo_un_dispatch_alert_dv_content.setText(alarmDetailOrder.getData().getResourceInfo());
                                // The caution information goes into the editor of the alert
                                // description row, which was disabled above.
                                Wo_un_dispatch_alert_dv_content.setText(alarmDetailOrder.getData().getCautionInformation());
                            }
                        }

                    }
                });


            }

        }
    }

    /**
     * Builds the view only on the first call and returns the cached mView afterwards, so binding,
     * argument reading and both init steps run once per fragment instance. getArguments is used
     * directly, so the fragment must be created with arguments.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wo_detail_undispatch, container, false);
            // Binding has to come before initViews, which starts every lookup from a bound row.
            ButterKnife.bind(this, mView);
            woDetailModel = (WOOrderDetailModel) getArguments().getSerializable("key");
            initViews();
            initDatas();
        }
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Runs the base class handling first, then the ids handled here.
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
                // The tag must hold an Integer. A tag of 0 means no image, so nothing opens.
                int id = (int) v.getTag();
                if (id != 0) {
                    Intent intent = new Intent(mActivity, WOBigImageActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.wo_confirm_btn:
                // orderType 0 means no handler is chosen, whether never picked, cleared, or left
                // unparsed from the order, so the dialog is not shown.
                if (orderType == 0){
                    AppToast.getToast().show("请先分配人员!");
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("提示")
                        .setMessage("确定分配工单？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request takes the orderType and orderId current when the
                                // dialog is confirmed, with the id sent as text, for example
                                // orderType 2 and "15".
                                final WOOrderDistributionParams body = new WOOrderDistributionParams();
                                body.setOrderTaskId(woDetailModel.getData().getOrderTaskId());
                                body.setOrderDistributionType(orderType);
                                body.setOrderDistributionId(String.valueOf(orderId));
                                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/orderDistribution", body, new StringDialogCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(String result, Call call, Response response) {
                                        BaseWoBean baseWoBean = (BaseWoBean) JsonUtils.getModel(result,BaseWoBean.class);
                                        // The toast appears and the screen closes only when
                                        // resCode is "0".
                                        if (baseWoBean != null){

                                            if ("0".equals(baseWoBean.getResCode())){
                                                AppToast.getToast().show("分配成功");
                                                WOUnDispatchF.this.getActivity().finish();
                                            }
                                        }
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();

                break;
        }
    }

    /**
     * Left empty: the requests in this fragment pass their own callbacks to HttpApi.post instead
     * of going through these hooks.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // resultCode -1 is Activity.RESULT_OK. Code 1000 comes from the person chooser and sets
        // orderType 2; code 1001 comes from the team chooser and sets orderType 1.
        if (resultCode == -1 && requestCode == 1000){
//            具体责任人类型：0（默认未选择）1（具体责任人：班组）2（具体责任人：人员）
            if (data != null){
                // Only the first entry of the returned list is used. A missing or empty list
                // leaves the earlier choice unchanged.
                ArrayList<UserListBean.DataBean> beanArrayList = data.getParcelableArrayListExtra("data");
                if (beanArrayList != null && beanArrayList.size() > 0){
                    orderType = 2;
                    orderId = beanArrayList.get(0).getNumberId();
                    wo_un_dispatch_handler_name.setText(beanArrayList.get(0).getNumberName());
                }
            }
        }else if (resultCode == -1 && requestCode == 1001) {
            if (data != null){
                ArrayList<UserListBean.DataBean> beanArrayList = data.getParcelableArrayListExtra("data");
                if (beanArrayList != null && beanArrayList.size() > 0){
                    orderType = 1;
                    orderId = beanArrayList.get(0).getNumberId();
                    wo_un_dispatch_handler_name.setText(beanArrayList.get(0).getNumberName());
                }
            }
        }

    }
}
