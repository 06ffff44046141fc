/*
 * Shows one unconfirmed work order taken from the fragment arguments and lets the user confirm it
 * with a solved choice, a satisfaction rating and an optional opinion. inflaterView inflates the
 * layout once, binds the container views, then initViews pulls the inner widgets out of each
 * container and initDatas fills in headers, copies the order fields, loads up to five images per
 * attachment group and, when the order carries an alarm id, fetches the alarm details. The two
 * radio listeners write problemState and agreeState, which onClick checks when the confirm button
 * is pressed. Both must be nonzero before the confirmation dialog posts the result, and the
 * activity finishes when the server answers with code "0".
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
import com.bm.cown.bean.yu.WOOrderComfirmParams;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.EditTextLongLinistenerUtils;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.util.WOFindViewUtil;
import com.bm.cown.view.CustomDialog;

import okhttp3.Call;

/**
 * 未确认状态页面
 */
public class WOUnConfirmedF extends AbstractOpF {

	/**
	 * Fragments are recreated through a public no-argument constructor, so the order has to arrive
	 * through the arguments, which inflaterView reads under the key "key".
	 */
	public WOUnConfirmedF() {
	}

	@Bind(R.id.wo_detail_unconfirmed_num)
	View wo_detail_unconfirmed_num;
	@Bind(R.id.wo_detail_unconfirmed_contact)
	View wo_detail_unconfirmed_contact;
	@Bind(R.id.wo_detail_unconfirmed_contact_ads)
	View wo_detail_unconfirmed_contact_ads;
	@Bind(R.id.wo_detail_unconfirmed_wo_theme)
	View wo_detail_unconfirmed_wo_theme;
	@Bind(R.id.wo_detail_unconfirmed_wo_des)
	View wo_detail_unconfirmed_wo_des;
	@Bind(R.id.wo_detail_unconfirmed_user_contact)
	View wo_detail_unconfirmed_user_contact;
	@Bind(R.id.wo_detail_unconfirmed_user_contact_ads)
	View wo_detail_unconfirmed_user_contact_ads;
	@Bind(R.id.wo_detail_unconfirmed_dv_type)
	View wo_detail_unconfirmed_dv_type;
	@Bind(R.id.wo_detail_unconfirmed_dv)
	View wo_detail_unconfirmed_dv;
	@Bind(R.id.wo_detail_unconfirmed_dv_des)
	View wo_detail_unconfirmed_dv_des;
	// 处理描述
	@Bind(R.id.wo_detail_unconfirmed_manage_des)
	View wo_detail_unconfirmed_manage_des;

	@Bind(R.id.wo_detail_unconfirmed_problem_status)
	View wo_detail_unconfirmed_problem_status;
	@Bind(R.id.wo_detail_unconfirmed_agree_type)
	View wo_detail_unconfirmed_agree_type;

	/**
	 * Hidden by default in initDatas and made visible only when the stored user id matches the
	 * order's mid.
	 */
	@Bind(R.id.ll_show)
	View ll_show;

	// 意见或建议
	@Bind(R.id.wo_detail_unconfirmed_advice)
	View wo_detail_unconfirmed_advice;

	// 底部按钮
	@Bind(R.id.wo_detail_unconfirmed_btn)
	View wo_detail_unconfirmed_btn;

	// 工单附件
	@Bind(R.id.wo_detail_unconfirmed_user_contact_img)
	View wo_detail_unconfirmed_user_contact_img;
	// 处理附件
	@Bind(R.id.wo_detail_unconfirmed_user_contact_img_jj)
	View wo_detail_unconfirmed_user_contact_img_jj;

	/**
	 * Hidden together with the three alarm containers when the order's alarm id is 0.
	 */
	@Bind(R.id.view_one)
	View view_one;
	/**
	 * Widget references found inside the containers by initViews; they stay null until
	 * inflaterView has run once.
	 */
	public ImageView wo_num_icon;
	public TextView wo_num_header;
	public TextView wo_num_content;

	public TextView wo_handler_name_header;
	public TextView wo_handler_name;
	public TextView wo_handler_num_header;
	public TextView wo_handler_num;

	public TextView wo_handler_address_header;
	public TextView wo_handler_address;

	public TextView wo_theme_header;
	public TextView wo_theme_content;
	
	public TextView wo_des_header;
	public EditText wo_des_edit;
	
	/**
	 * Each array holds the five image slots of one attachment group in index order. The i-th image
	 * id parsed from the order string goes to slot i, and ids past the fifth are ignored.
	 */
	ImageView[] attachment = new ImageView[5];
	ImageView attachment1, attachment2, attachment3, attachment4, attachment5;

	TextView wo_attachment_header;
	ImageView[] manageImgs = new ImageView[5];
	ImageView manageImg1, manageImg2, manageImg3, manageImg4, manageImg5;
	// 客户联系人
	public TextView wo_user_contact_name_header;
	public TextView wo_user_contact_name;
	public TextView wo_user_contact_num_header;
	public TextView wo_user_contact_num;

	public TextView wo_user_address_header;
	public TextView wo_user_address;

	public ImageView wo_alert_flag;// 告警图标
	public TextView wo_alert_header;
	public TextView wo_alert_content;
	public TextView wo_alert_time;

	public TextView wo_alert_device_header;
	public TextView wo_alert_device;

	public TextView wo_alert_des_header;
	public EditText wo_alert_des_edit;

	public TextView wo_manage_des_header;
	public EditText wo_manage_des_edit;

	public TextView wo_problem_status_header;
	public RadioGroup wo_problem_status;

	public TextView wo_agree_type_header;
	public RadioGroup wo_agree_type;

	public TextView wo_advice_header;
	public EditText wo_advice;
	public TextView wo_advice_context;
	// 确认按钮
	public ImageButton wo_confirm_btn;

	/**
	 * Created in onCreate, which runs before inflaterView, so initViews can rely on it.
	 */
	private WOFindViewUtil mViewUtil;

	/**
	 * Must run after ButterKnife.bind has filled the containers. The two attachment containers
	 * reuse the same ids attachment1 to attachment5, and the handler and customer contact rows
	 * reuse the same header and content ids, so every lookup is scoped to its own container rather
	 * than to the whole layout.
	 */
	private void initViews() {

		wo_num_icon = (ImageView) wo_detail_unconfirmed_num
				.findViewById(R.id.wo_detail_flag);
		wo_num_header = (TextView) wo_detail_unconfirmed_num
				.findViewById(R.id.wo_detail_two_header);
		wo_num_content = (TextView) wo_detail_unconfirmed_num
				.findViewById(R.id.wo_detail_two_content);

		wo_handler_name_header = (TextView) wo_detail_unconfirmed_contact
				.findViewById(R.id.wo_detail_three_header_one);
		wo_handler_name = (TextView) wo_detail_unconfirmed_contact
				.findViewById(R.id.wo_detail_three_content_one);
		wo_handler_num_header = (TextView) wo_detail_unconfirmed_contact
				.findViewById(R.id.wo_detail_three_header_two);
		wo_handler_num = (TextView) wo_detail_unconfirmed_contact
				.findViewById(R.id.wo_detail_three_content_two);

		wo_handler_address_header = (TextView) wo_detail_unconfirmed_contact_ads
				.findViewById(R.id.wo_detail_header);
		wo_handler_address = (TextView) wo_detail_unconfirmed_contact_ads
				.findViewById(R.id.wo_detail_content);

		wo_theme_header = (TextView) wo_detail_unconfirmed_wo_theme
				.findViewById(R.id.wo_detail_header);
		wo_theme_content = (TextView) wo_detail_unconfirmed_wo_theme
				.findViewById(R.id.wo_detail_content);

		// 工单描述
		wo_des_header = (TextView) wo_detail_unconfirmed_wo_des
				.findViewById(R.id.wo_description_header);
		wo_des_edit = (EditText) wo_detail_unconfirmed_wo_des
				.findViewById(R.id.wo_description_content);

		// 工单附件
		attachment1 = (ImageView) wo_detail_unconfirmed_user_contact_img
				.findViewById(R.id.attachment1);
		attachment2 = (ImageView) wo_detail_unconfirmed_user_contact_img
				.findViewById(R.id.attachment2);
		attachment3 = (ImageView) wo_detail_unconfirmed_user_contact_img
				.findViewById(R.id.attachment3);
		attachment4 = (ImageView) wo_detail_unconfirmed_user_contact_img
				.findViewById(R.id.attachment4);
		attachment5 = (ImageView) wo_detail_unconfirmed_user_contact_img
				.findViewById(R.id.attachment5);
		// The arrays let initDatas address an image slot by the position of the parsed id instead
		// of naming each view.
		attachment[0] = attachment1;
		attachment[1] = attachment2;
		attachment[2] = attachment3;
		attachment[3] = attachment4;
		attachment[4] = attachment5;

		// Both image groups route clicks to this fragment's onClick, which treats every slot alike
		// and opens the enlarged image when the slot's tag is nonzero.
		attachment1.setOnClickListener(this);
		attachment2.setOnClickListener(this);
		attachment3.setOnClickListener(this);
		attachment4.setOnClickListener(this);
		attachment5.setOnClickListener(this);

		// 处理附件
		wo_attachment_header = (TextView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.wo_attachment_header);
		manageImg1 = (ImageView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.attachment1);
		manageImg2 = (ImageView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.attachment2);
		manageImg3 = (ImageView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.attachment3);
		manageImg4 = (ImageView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.attachment4);
		manageImg5 = (ImageView) wo_detail_unconfirmed_user_contact_img_jj
				.findViewById(R.id.attachment5);
		manageImgs[0] = manageImg1;
		manageImgs[1] = manageImg2;
		manageImgs[2] = manageImg3;
		manageImgs[3] = manageImg4;
		manageImgs[4] = manageImg5;
		manageImg1.setOnClickListener(this);
		manageImg2.setOnClickListener(this);
		manageImg3.setOnClickListener(this);
		manageImg4.setOnClickListener(this);
		manageImg5.setOnClickListener(this);

		wo_user_contact_name_header = (TextView) wo_detail_unconfirmed_user_contact
				.findViewById(R.id.wo_detail_three_header_one);
		wo_user_contact_name = (TextView) wo_detail_unconfirmed_user_contact
				.findViewById(R.id.wo_detail_three_content_one);
		wo_user_contact_num_header = (TextView) wo_detail_unconfirmed_user_contact
				.findViewById(R.id.wo_detail_three_header_two);
		wo_user_contact_num = (TextView) wo_detail_unconfirmed_user_contact
				.findViewById(R.id.wo_detail_three_content_two);

		wo_user_address_header = (TextView) wo_detail_unconfirmed_user_contact_ads
				.findViewById(R.id.wo_detail_header);
		wo_user_address = (TextView) wo_detail_unconfirmed_user_contact_ads
				.findViewById(R.id.wo_detail_content);

		// 按布局类型和位置查找控件
		// 告警类型
		wo_alert_flag = mViewUtil.findImg(wo_detail_unconfirmed_dv_type,
				3, 0);// 告警图标
		wo_alert_header = mViewUtil.findText(wo_detail_unconfirmed_dv_type,
				3, 0);
		wo_alert_content = mViewUtil.findText(wo_detail_unconfirmed_dv_type,
				3, 1);
		wo_alert_time = mViewUtil.findText(wo_detail_unconfirmed_dv_type,
				3, 3);
		// 告警设备
		wo_alert_device_header = mViewUtil.findText(wo_detail_unconfirmed_dv,
				0, 0);
		wo_alert_device = mViewUtil.findText(wo_detail_unconfirmed_dv,
				0, 1);
		// 告警描述
		wo_alert_des_header = mViewUtil.findText(wo_detail_unconfirmed_dv_des,
				4, 0);
		wo_alert_des_edit = mViewUtil.findEdit(wo_detail_unconfirmed_dv_des,
				4, 0);
		Utils.setEmojiFilter(wo_alert_des_edit);
		// 处理描述
		wo_manage_des_header = mViewUtil.findText(wo_detail_unconfirmed_manage_des,
				4, 0);
		wo_manage_des_edit = mViewUtil.findEdit(wo_detail_unconfirmed_manage_des,
				4, 0);
		Utils.setEmojiFilter(wo_manage_des_edit);

		// 是否解决
		wo_problem_status_header = (TextView) wo_detail_unconfirmed_problem_status
				.findViewById(R.id.wo_problem_status_header);
		wo_problem_status = (RadioGroup) wo_detail_unconfirmed_problem_status
				.findViewById(R.id.wo_problem_status_selector);
		// 是否满意
		wo_agree_type_header = (TextView) wo_detail_unconfirmed_agree_type
				.findViewById(R.id.wo_agree_header);
		wo_agree_type = (RadioGroup) wo_detail_unconfirmed_agree_type
				.findViewById(R.id.wo_agree_selector);
		// Hides the separator line inside the satisfaction container.
		wo_detail_unconfirmed_agree_type.findViewById(R.id.wo_agree_space_line)
				.setVisibility(View.GONE);
		// 意见或建议
		wo_advice_header = (TextView) wo_detail_unconfirmed_advice
				.findViewById(R.id.wo_al_orderdesc);
		wo_advice = (EditText) wo_detail_unconfirmed_advice
				.findViewById(R.id.wo_al_orderdesc_v);
		wo_advice_context = (TextView) wo_detail_unconfirmed_advice
				.findViewById(R.id.wo_word_count);
		Utils.setEmojiFilter(wo_advice);

		// 确认按钮
		wo_confirm_btn = mViewUtil.findImgBtn(wo_detail_unconfirmed_btn,
				10, 0);

	}

	/**
	 * Read from the arguments in inflaterView. When it is null, initDatas only sets headers and
	 * listeners, and the confirm button never gets its click listener, so the submit branch of
	 * onClick is reached only with a non-null model.
	 */
	WOOrderDetailModel woDetailModel;// 工单详情数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewUtil = new WOFindViewUtil();
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container) {
		// The mView guard makes inflating, binding, reading the arguments and both init steps run
		// once per fragment instance; later calls return the cached view with whatever the user
		// has already entered.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_wo_detail_unconfirmed,
					container, false);
			ButterKnife.bind(this, mView);

			woDetailModel = (WOOrderDetailModel) getArguments()
					.getSerializable("key");
			// The order matters: initViews finds the widgets that initDatas then writes to.
			initViews();
			initDatas();
		}
		return mView;
	}


	/**
	 * Sets static headers, hints and read-only fields first, then the radio listeners, and only
	 * then the order-specific content, so the labels appear even when no order model was passed.
	 */
	private void initDatas() {
		// 工单编号
		wo_num_icon.setImageResource(R.mipmap.gd_lsd);
		wo_num_header.setText("工单编号:");
		// 处理联系人
		wo_handler_name_header.setText("处理联系人:");
		wo_handler_address_header.setText("联系地址:");
		// 工单主题
		wo_theme_header.setText("工单主题:");
		// 工单描述
		wo_des_header.setText("工单描述:");
		
		// 客户联系人
		wo_user_contact_name_header.setText("客户联系人:");
		wo_user_address_header.setText("联系地址:");
		// 告警类型
		wo_alert_flag.setImageResource(R.drawable.alert_work_mark_bg);
		wo_alert_header.setText("告警类型:");
		// 告警设备
		wo_alert_device_header.setText("告警设备:");
		// 告警描述
		wo_alert_des_header.setText("告警描述:");
		// 处理附件
		wo_attachment_header.setText("处理附件:");
		// 处理描述
		wo_manage_des_header.setText("处理描述:");
		// 意见或建议
		wo_advice_header.setText("意见或建议:");
		// The word-count helper keeps wo_advice_context updated as the user types in wo_advice.
		wo_advice.setHint("请填写建议或意见,200个字以内");
		// 意见或建议输入框字数监听
		EditTextLongLinistenerUtils.setTextLongLinistener(wo_advice,
				wo_advice_context);

		// 告警描述
		wo_alert_des_edit.setEnabled(false);
		wo_alert_des_edit.setBackgroundResource(R.color.transprent);
		// 工单描述
		wo_des_edit.setEnabled(false);
		wo_des_edit.setBackgroundResource(R.color.transprent);
		// 处理描述
		wo_manage_des_edit.setEnabled(false);
		wo_manage_des_edit.setBackgroundResource(R.color.transprent);

		// 确认按钮
		wo_confirm_btn.setBackgroundResource(R.drawable.wo_confirm_selector);

		// Maps wo_problem_status2 to 1, wo_problem_status1 to 2 and any other id to 1. The value
		// changes only on a checked change, so problemState stays 0 until the user picks, and
		// onClick rejects a submit in that state.
		wo_problem_status
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.wo_problem_status2:

							problemState = 1;
							break;

						case R.id.wo_problem_status1:

							problemState = 2;
							break;

						default:
							problemState = 1;
							break;
						}
					}
				});
		// Maps great to 1, normal to 2, bad to 3 and any other id to 1. agreeState stays 0 until a
		// choice is made.
		wo_agree_type
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.wo_agree_great:

							agreeState = 1;
							break;

						case R.id.wo_agree_normal:

							agreeState = 2;
							break;
						case R.id.wo_agree_bad:

							agreeState = 3;
							break;
						default:
							agreeState = 1;
							break;
						}
					}
				});

		// 判断进来的订单是否是自己的订单，如果是就是全部显示，如果不是就只显示部分条目
		ll_show.setVisibility(View.GONE);
		if (woDetailModel != null) {
			String userId = (String) SPUtil.get(MainApplication.context,
					"user_id", "");
			// The mid is turned into a string for the comparison: a stored id "42" and a mid of 42
			// give "42".equals("42"), which shows ll_show.
			if (userId.equals("" + woDetailModel.getData().getMid()))
				ll_show.setVisibility(View.VISIBLE);
			else
				ll_show.setVisibility(View.GONE);

			final WOOrderDetailModel.DataEntity dataEntity = woDetailModel
					.getData();
			// 按工单优先级切换图标
			int priority = dataEntity.getOrderPriority();
			switch (priority) {
			case 1:
				wo_num_icon.setImageResource(R.mipmap.gd_dhs);
				break;
			case 2:
				wo_num_icon.setImageResource(R.mipmap.gd_js);
				break;
			case 3:
				wo_num_icon.setImageResource(R.mipmap.gd_hs);
				break;
				default:
					break;
			}
			// 工单的处理
			wo_confirm_btn.setOnClickListener(this);

			// 工单编号,工单主题 ,工单描述
			wo_num_content.setText(dataEntity.getOrderTaskId());
			wo_theme_content.setText(dataEntity.getOrderTopic());
			wo_des_edit.setText(dataEntity.getOrderDesc());

			wo_handler_name.setText(dataEntity.getConnectPeople());
			wo_handler_num.setText(dataEntity.getConnectTel());
			wo_handler_address.setText(dataEntity.getOrderAddress());

			// 客户联系人
			wo_user_contact_name.setText(dataEntity.getCuntomerPeople());
			wo_user_contact_num.setText(dataEntity.getCuntomerTel());
			wo_user_address.setText(dataEntity.getCuntomerAddress());
			// 处理描述
			wo_manage_des_edit.setText(dataEntity.getOrderHandlerDes());
			// 工单图片字符串
			String orderFiles = dataEntity.getOrderFiles();
			String orderResolveFiles = dataEntity.getOrderResolveFiles();
			// 去掉多余词汇
			if (!Utils.isEmpty(orderFiles)) {
				String orderFilesPlace = orderFiles.replace("[", "")
						.replace("]", "").replace("id", "").replace("\\", "")
						.replace(":", "").replace("{", "").replace("}", "")
						.trim();
				if (!Utils.isEmpty(orderFilesPlace)) {
					String arrarImages[] = orderFilesPlace.split("[,]");
					for (int i = 0; i < arrarImages.length && i < attachment.length; i++) {
						try {
							int imageId = Integer.valueOf(arrarImages[i].trim());
							HttpImage.loadImage(getActivity(), imageId,
									attachment[i]);
						} catch (NumberFormatException e) {
						}
					}
				}
			}
			// Same parsing as above, but the processing attachments go into manageImgs.
			if (!Utils.isEmpty(orderResolveFiles)) {
				String orderResolveFilesPlace = orderResolveFiles.replace("[", "")
						.replace("]", "").replace("id", "").replace("\\", "")
						.replace(":", "").replace("{", "").replace("}", "").trim();
				if (!Utils.isEmpty(orderResolveFilesPlace)) {
					String arrarResolveImages[] = orderResolveFilesPlace
							.split("[,]");
					for (int i = 0; i < arrarResolveImages.length && i < manageImgs.length; i++) {
						try {
							int imageId = Integer.valueOf(arrarResolveImages[i]
									.trim());
							HttpImage.loadImage(getActivity(), imageId,
									manageImgs[i]);
						} catch (NumberFormatException e) {
						}

					}
				}
			}

			// An alarm id of 0 hides the alarm type, device and description rows plus view_one,
			// and no alarm request is made.
			if (woDetailModel.getData().getAlarmId() == 0) {
				wo_detail_unconfirmed_dv_type.setVisibility(View.GONE);
				wo_detail_unconfirmed_dv.setVisibility(View.GONE);
				wo_detail_unconfirmed_dv_des.setVisibility(View.GONE);
				view_one.setVisibility(View.GONE);
			} else {
				// 告警ID为0时不显示告警信息，否则请求告警详情
				AlarmDetailBody body = new AlarmDetailBody();
				body.setAlarmId(woDetailModel.getData().getAlarmId());
				// Posts the alarm id to the alarm detail endpoint. StringDialogCallback is built
				// with the activity, and the widgets are written in onSuccess after the response
				// arrives.
				HttpApi.post(
						getActivity(),
						NetUrl.YUNWEI_URL + "/alarm/alarmDetail", body,
						new StringDialogCallback(getActivity()) {
							@Override
							public void onSuccess(String s, Call call,
									okhttp3.Response response) {

								LogUtil.d("sss", s);

								AlarmDetailOrder alarmOrder = (com.bm.cown.bean.AlarmDetailOrder) JsonUtils
										.getModel(s,
												com.bm.cown.bean.AlarmDetailOrder.class);
								// The alarm rows are filled only when the response parses, its
								// resCode is "0" and its data is present; otherwise they keep
								// their headers with empty content.
								if (alarmOrder != null
										&& "0".equals(alarmOrder.getResCode())
										&& alarmOrder.getData() != null) {
									// Caution level 1 gives a red background and 2 gives orange;
									// level 3 and every other value end with yellow.
									switch (alarmOrder.getData()
											.getCautionLevel()) {
									case 1:
										wo_alert_flag
												.setBackgroundResource(R.drawable.ic_alert_red);
										break;
									case 2:
										wo_alert_flag
												.setBackgroundResource(R.drawable.ic_alert_orange);
										break;
									case 3:
										wo_alert_flag
												.setBackgroundResource(R.drawable.ic_alert_yellow);

									default:
										wo_alert_flag
												.setBackgroundResource(R.drawable.ic_alert_yellow);
										break;
									}
									wo_alert_content.setText(alarmOrder
											.getData().getAlarmType());
									wo_alert_time.setText(alarmOrder.getData()
											.getCreatedHms());
									wo_alert_device.setText(alarmOrder.getData()
											.getResourceInfo());
									wo_alert_des_edit.setText(alarmOrder
											.getData()
											.getCautionInformation());
								}

							}

						});
			}

		}
	}

	/**
	 * The superclass handler runs first for every click. Image slots from either group, plus the
	 * al_dl_iv ids, share one branch that opens WOBigImageActivity with the slot's Integer tag as
	 * the "id" extra; a tag of 0 opens nothing.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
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
			int id = (Integer) v.getTag();
			if (id != 0) {
				// 加载大图
				Intent intent = new Intent(mActivity, WOBigImageActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
			}

			break;
		case R.id.wo_confirm_btn:
			// The solved choice is checked before the satisfaction choice, so at most one prompt
			// shows per tap, and the dialog appears only when both are nonzero.
			if (problemState == 0) {
				AppToast.getToast().show("请选择是否解决");
			} else if (agreeState == 0) {
				AppToast.getToast().show("请选择是否满意");
			} else {
				// 进行数据提交
				CustomDialog.Builder builder = new CustomDialog.Builder(
						getActivity());
				builder.setTitle("提示")
						.setMessage("确定提交工单?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The dialog is dismissed before the request starts, so
										// the callback's own progress handling is not hidden
										// behind it.
										dialog.dismiss();
										// 确定提交工单数据
										WOOrderComfirmParams body = new WOOrderComfirmParams();
										// The request carries the order task id, the two integer
										// choices and the advice text, which may be empty.
										body.setOrderTaskId(woDetailModel
												.getData().getOrderTaskId());
										// 是否解决 是否满意为int
										body.setOrderIsSolve(problemState);
										body.setOrderSatisfied(agreeState);
										// 意见或建议
										body.setOrderCustomerOpinion(wo_advice
												.getText().toString());

										// 数据提交到服务器上
										HttpApi.post(
												getActivity(),
												NetUrl.YUNWEI_URL + "/order/confirm", body,
												new StringDialogCallback(
														getActivity()) {

													@Override
													public void onSuccess(
															String s, Call call,
															okhttp3.Response response) {
														// The server message is shown whenever it is
														// present, even on failure, but the hosting activity
														// finishes only when resCode is "0"; any other code
														// leaves the form open for another try.
														BaseWoBean baseWoBean = (BaseWoBean) JsonUtils.getModel(
																s, BaseWoBean.class);
											                if(baseWoBean != null){
											                    if(baseWoBean.getResMsg() != null)
											                        AppToast.getToast().show(baseWoBean.getResMsg());
											                    if("0".equals(baseWoBean.getResCode()))
											                        getActivity().finish();
											                }
													}

												});
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
				builder.create().show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Left empty: the requests in this class report through their own StringDialogCallback
	 * instances.
	 */
	@Override
	protected void onSuccess(int requestcode, StringResultBean t, String json,
			View v) {

	}

	/**
	 * Left empty for the same reason as onSuccess above.
	 */
	@Override
	protected void onFailure(int requestcode) {

	}

	/**
	 * 是否解决
	 */
	private int problemState = 0;

	/**
	 * 是否满意
	 */
	private int agreeState = 0;
}
