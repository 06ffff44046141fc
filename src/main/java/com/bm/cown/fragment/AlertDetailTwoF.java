/*
 * Shows one alarm's details and lets the user fill in and submit a work order for it. The alarm
 * bean arrives through newInstance's arguments, and onActivityCreated uses it to fill the
 * read-only fields and to request the existing order; setOrder then keeps that order's task id.
 * Picked images are compressed, Base64-encoded and uploaded one at a time. uriList keeps the local
 * paths shown by OrderPicsAdapter, and each confirmed upload appends a server file id to
 * fileIdList. Save and send both open a confirm dialog that calls saveOrder with state 0 or 1,
 * which validates the form, posts it with the collected file ids and finishes the activity on
 * success.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.adapter.AlertListAdapter;
import com.bm.cown.adapter.OrderPicsAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.AlarmDocResBean;
import com.bm.cown.bean.AlarmFileUploadBean;
import com.bm.cown.bean.AlarmOrderBean;
import com.bm.cown.bean.AlarmOrderSaveBean;
import com.bm.cown.bean.AlarmOrderSendBean;
import com.bm.cown.bean.AlarmReqBean;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.AlertDetail;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.XBitmap;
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

/**
 * 详情Fragment
 */
public class AlertDetailTwoF extends BaseFragment {

	@Bind(R.id.al_item_iv)
	ImageView al_item_iv;
	@Bind(R.id.al_type_v)
	TextView al_type_v;
	@Bind(R.id.al_time_v)
	TextView al_time_v;
	@Bind(R.id.al_dev_v)
	TextView al_dev_v;
	@Bind(R.id.al_desc_v)
	TextView al_desc;
	@Bind(R.id.al_ordert_v)
	EditText al_ordert_v;
	@Bind(R.id.al_orderdesc_v)
	EditText al_orderdesc_v;

	@Bind(R.id.al_order_v)
	TextView al_order_v;
	@Bind(R.id.al_contact_v)
	TextView al_contact_v;
	@Bind(R.id.al_phone_v)
	TextView al_phone_v;
	@Bind(R.id.al_ads_v)
	TextView al_ads_v;
	

	@Bind(R.id.al_send_btn)
	ImageButton al_send_btn;
	@Bind(R.id.al_save_btn)
	ImageButton al_save_btn;
	@Bind(R.id.al_file_btn)
	ImageButton al_file_btn;
	@Bind(R.id.al_phy_rg)
	RadioGroup al_phy_rg;
	@Bind(R.id.al_pics_ll)
	RecyclerView al_pics_ll;
	/**
	 * Alarm read from the "data" argument in onActivityCreated. It is null before that point, and
	 * doReq, getData and saveOrder all dereference it.
	 */
	AlertDetail.DataBean mData;
	AlertListAdapter mAdapter;
	AlertDialog   alertDialog;
	OrderPicsAdapter imageAdapter;
	AlertDetailActivity parentA;
	/**
	 * 照片数目
	 */
	private int picSize = 0;
	private static final int SIZE = 5;
	
	
	/**
	 * Set by setOrder from the order-detail response and sent back in every order request. It
	 * stays null until that response arrives.
	 */
	private String orderTaskId;

	/**
	 * 0 means no radio button has been chosen, and saveOrder refuses to submit until the group
	 * listener sets 1, 2 or 3.
	 */
	private int priority=0;

	/**
	 * Server ids of uploaded images, appended asynchronously by uploadFile callbacks. It is
	 * created together with uriList on the first picker result, so both lists are null until then.
	 */
	List<Integer> fileIdList;
	/**
	 * Local paths of picked images in pick order. Its size drives picSize and the five-image limit
	 * in onClick.
	 */
	List<String> uriList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Posts the alarm id, wrapped with the tenant header, to the order-detail endpoint, and
	 * HttpsCallBack handles the reply.
	 */
	void   doReq(){
		// Drops null values and Integer values equal to 0 from the JSON, so unset numeric fields
		// are left out of the body instead of being sent as 0.
		PropertyFilter  filter=new PropertyFilter() {
			@Override
			public boolean apply(Object object, String name, Object value) {
				if (value instanceof Integer){
					if (((Integer) value).intValue()==0)
						return false;
				}
				if(value==null)
					return false;
				return true;
			}
		};
		AlarmReqCom  reqBean=new AlarmReqCom(MainApplication.getInstance().getHeaderByTenantid(),new AlarmReqBean(mData.getAlarmId()));
		String  userId= (String) SPUtil.get(getActivity(), "user_id","0");
		OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_DETAIL)
				.tag(this)
				.headers("Connection","close")
				.headers("Accept","application/json")
				.headers("Content-Type","application/json")
				.upJson(JSON.toJSONString(reqBean,filter))
				.setCertificates()
				.execute(new HttpsCallBack(getActivity()));
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The fields below are null until ButterKnife.bind fills them, so binding must come before
		// any listener setup.
		View view = inflater.inflate(R.layout.fragment_alert_detail_two, container, false);
		ButterKnife.bind(this, view);
		al_send_btn.setOnClickListener(this);
		al_save_btn.setOnClickListener(this);
		al_file_btn.setOnClickListener(this);
		// The cast ties this fragment to AlertDetailActivity; any other host throws
		// ClassCastException here.
		parentA = (AlertDetailActivity) getActivity();
		// Both order text fields share EMOJI_FILTER, so surrogate characters cannot be typed or
		// pasted into them.
		InputFilter[] filter=new InputFilter[]{EMOJI_FILTER};
		al_ordert_v.setFilters(filter);
		al_orderdesc_v.setFilters(filter);
		al_phy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the three radio ids to priorities 1 to 3. Any other id leaves the previous
				// priority in place.
				switch (checkedId) {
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
		// The picture strip stays hidden until the picker returns images.
		al_pics_ll.setVisibility(View.GONE);
		return  view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.al_file_btn:
				// Recounts images already chosen so the picker is limited to the remainder. For
				// example, 3 chosen paths give a select limit of 5 − 3 = 2, and 5 chosen paths
				// show the limit toast instead.
				if (uriList!=null)
					picSize = uriList.size();
				if (picSize == 5) {
					Toast.makeText(getActivity(), "最多5张图片", Toast.LENGTH_SHORT).show();
				} else {
					MainApplication.instance.imagePicker.setSelectLimit(5-picSize);
					Intent intent = new Intent(getActivity(), ImageGridActivity.class);
					startActivityForResult(intent, 0);
				}
				break;
			case R.id.al_save_btn:
				showAlertDialog(R.string.al_detail_save_mes);
				break;
			case R.id.al_send_btn:
				showAlertDialog(R.string.al_detail_send_mes);
				break;
			case R.id.al_dl1:
				fileIdList.remove(0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1004: the image picker returned selected items
		if (resultCode == 1004) {
			// Both lists are created together, each with room for five entries, on the first
			// picker result.
			if (fileIdList==null) {
				fileIdList = new ArrayList<>(5);
				uriList = new ArrayList<>(5);
			}
			// requestCode 0 matches the picker launch in onClick. A result without data hides the
			// strip instead.
			if (data != null && requestCode == 0) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				System.out.println("ozil imagesize = "+images.size());
				al_pics_ll.setVisibility(View.VISIBLE);
				for (int i = 0; i < images.size(); i++) {
					ImageItem  ii= images.get(i);
					this.uriList.add(ii.path);
					try {
						// Each image is compressed, turned into bytes and Base64 encoded. An
						// IOException skips that image's upload and removes its path from uriList.
						uploadFile("jpg", Base64Util.encode(XBitmap.getBitmapByte(XBitmap.compressImage(ii.path, 200))));
					} catch (IOException e) {
						e.printStackTrace();
						// Removes the path just added, so uriList only holds images whose upload
						// was attempted.
						this.uriList.remove(this.uriList.size() - 1);
					}
				}
				setAdapter();
			} else {
				al_pics_ll.setVisibility(View.GONE);
			}
			// Keeps picSize current for the next file-button click.
			picSize = uriList.size();
		}
	}

	
	/**
	 * The first call builds the adapter over uriList and hands it the fileIdList reference. Later
	 * calls pass the list to resetList so the same adapter redraws.
	 */
	private void setAdapter() {
		if (imageAdapter==null){
			imageAdapter = new OrderPicsAdapter(uriList, getActivity());
			imageAdapter.ids = fileIdList;
			al_pics_ll.setAdapter(imageAdapter);
		}else{
			imageAdapter.resetList(uriList);
		}

	}

	/**
	 * Posts an order with state 1 for the current task id and alarm. On resCode 0 it toasts and
	 * finishes the activity; otherwise it shows resMsg.
	 */
	void   sendOrder(){
		AlarmOrderSendBean  req=new AlarmOrderSendBean();
		req.head=MainApplication.getInstance().getHeaderByTenantid();
		req.body=new AlarmOrderSendBean.OrderBean();
		req.body.orderTaskId=orderTaskId;
		req.body.orderState=1;
		req.body.alarmId=mData.getAlarmId();
		OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_CREATE)
				.tag(this)
				.headers("Connection", "close")
				.headers("Accept", "application/json")
				.headers("Content-Type", "application/json")
				.upJson(JSON.toJSONString(req))
				.setCertificates()
				.execute(new StringDialogCallback(getActivity()) {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						AlarmDocResBean  data=JSONObject.parseObject(s, AlarmDocResBean.class);
						if (data.resCode==0){
							Toast.makeText(AlertDetailTwoF.this.getActivity(), "派工单成功！", Toast.LENGTH_SHORT).show();
							AlertDetailTwoF.this.getActivity().finish();
						}else{
							Toast.makeText(AlertDetailTwoF.this.getActivity(), data.resMsg, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	/**
	 * flag 0 saves a draft and 1 dispatches the order, as chosen in showAlertDialog. Priority is
	 * checked first and then the description; each failure shows a toast and returns before any
	 * request is made.
	 */
	void   saveOrder(final int flag){
		if (priority==0){
			Toast.makeText(getActivity(), "请选择优先级", Toast.LENGTH_SHORT).show();
			return;
		}
		String   orderDesc= al_orderdesc_v.getText().toString();
		// A description made only of whitespace counts as empty.
		if (orderDesc==null||orderDesc.trim().equals("")){
			Toast.makeText(getActivity(), "请填写工单描述", Toast.LENGTH_SHORT).show();
			return;
		}
		AlarmOrderSaveBean  req=new AlarmOrderSaveBean();
		req.head=MainApplication.getInstance().getHeaderByTenantid();
		req.body=new AlarmOrderSaveBean.OrderBean();
		// The alarm id string is parsed into both alarmId and id. A non-numeric id throws
		// NumberFormatException before the request is built.
		req.body.alarmId = Integer.parseInt(mData.getAlarmId());
		req.body.id = Integer.parseInt(mData.getAlarmId());
		req.body.orderTaskId=orderTaskId;
		req.body.orderTopic= al_ordert_v.getText().toString();
		req.body.orderPriority=priority;
		req.body.orderDesc=orderDesc;
		// List.toString gives "[12, 34]", and removing the spaces sends "[12,34]"; with no uploads
		// the literal "[]" is sent.
		if (fileIdList!=null&&fileIdList.size()>0) {
			req.body.orderFiles = fileIdList.toString().replace(" ", "");
		}else
			req.body.orderFiles = "[]";
		req.body.orderState=flag;
		OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_CREATE)
				.tag(this)
				.headers("Connection", "close")
				.headers("Accept", "application/json")
				.headers("Content-Type", "application/json")
				.upJson(JSON.toJSONString(req))
				.setCertificates()
				.execute(new StringDialogCallback(getActivity()) {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						LogUtil.d(AlertDetailTwoF.this.TAG,"ss ："+s);
						AlarmDocResBean  data=JSONObject.parseObject(s, AlarmDocResBean.class);
						if (data.resCode==0){
							String ms;
							// The success text depends on flag: 0 reports a saved draft, and
							// anything else reports a dispatched order.
							if (flag==0)
								ms="暂存工单成功！";
							else
								ms="派工单成功！";
							Toast.makeText(AlertDetailTwoF.this.getActivity(), ms, Toast.LENGTH_SHORT).show();
							// The activity is finished; its fragments are torn down with it.
							AlertDetailTwoF.this.getActivity().finish();
						}else{
							Toast.makeText(AlertDetailTwoF.this.getActivity(), data.resMsg, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Uploads one Base64 payload using getHeader rather than the tenant header. Only a reply with
	 * resCode 0 and non-null data adds an id, so fileIdList holds confirmed uploads only. The id
	 * arrives asynchronously, often after setAdapter has already run.
	 */
	void   uploadFile(String type,String file){
		AlarmFileUploadBean req=new AlarmFileUploadBean();
		req.head=MainApplication.getInstance().getHeader();
		req.body=new AlarmFileUploadBean.DataBean();
		req.body.fileStream=file;
		req.body.fileType=type;
		OkHttpUtils.post(NetUrl.YUNWEI_URL + NetUrl.ALARM_ORDER_UPLOAD)
				.tag(this)
				.headers("Connection", "close")
				.headers("Accept", "application/json")
				.headers("Content-Type", "application/json")
				.upJson(JSON.toJSONString(req))
				.setCertificates()
				.execute(new StringDialogCallback(getActivity()) {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						AlarmDocResBean  data=JSONObject.parseObject(s, AlarmDocResBean.class);
						if (data.resCode==0&&data.data!=null){
							AlertDetailTwoF.this.fileIdList.add(Integer.valueOf(data.data.Id));
						}
					}
				});
	}
	/**
	 * The message resource also picks the action: the send message leads to saveOrder(1), and any
	 * other resource leads to saveOrder(0). Cancel only dismisses the dialog.
	 */
	void   showAlertDialog(final  int res){
		// rebuilt each time so the confirm action matches the current message
		alertDialog=new AlertDialog.Builder(getActivity()).setMessage(res)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (res==R.string.al_detail_send_mes)
							saveOrder(1);
						else
							saveOrder(0);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		// Sets the resolved text on the built dialog just before showing it.
		alertDialog.setMessage(getText(res));
		alertDialog.show();
	}

	/**
	 * Stores the bean as a Serializable under "data", the key onActivityCreated reads back.
	 * Fragment arguments are kept when the system recreates the fragment.
	 */
	public static AlertDetailTwoF newInstance(AlertDetail.DataBean bean){
		Bundle args=new Bundle();
		args.putSerializable("data",bean);
		AlertDetailTwoF  fragment=new AlertDetailTwoF();
		fragment.setArguments(args);
		return  fragment;
	}

	/**
	 * Steps run in this order: read the argument, fill the static fields, request the order
	 * detail, then give the picture strip a horizontal layout manager.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mData= (AlertDetail.DataBean) getArguments().getSerializable("data");
		getData(mData);
		doReq();
		al_pics_ll.setHasFixedSize(true);
		LinearLayoutManager
				   manager=new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		al_pics_ll.setLayoutManager(manager);
	}



	void  getData(AlertDetail.DataBean  detailBean){
		// "1" shows the red icon and "2" the yellow one. Any other value leaves the icon and type
		// text as the layout defines them.
		switch (detailBean.getOrderDistributionType()){
			case "1":
				al_item_iv.setBackgroundResource(R.drawable.ic_alert_red);
				al_type_v.setText("严重告警");
				break;
			case "2":
				al_item_iv.setBackgroundResource(R.drawable.ic_alert_yellow);
				al_type_v.setText("一般告警");
				break;
		}
		SimpleDateFormat  format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// createTime is parsed as epoch milliseconds and formatted in the device time zone. For
		// example, "0" prints as 1970-01-01 00:00:00 on a UTC device, and a non-numeric value
		// throws NumberFormatException.
		al_time_v.setText(format.format(Long.valueOf(detailBean.getCreateTime())));
		al_dev_v.setText(detailBean.getResourceName());
		al_desc.setText(detailBean.getOrderDesc());
	}



	/**
	 * Handles the order-detail reply. resCode 0 with data fills the order fields, and resCode 0
	 * without data changes nothing. Any other code shows resMsg and pops the fragment back stack.
	 */
	private class HttpsCallBack extends StringDialogCallback {
		public HttpsCallBack(Activity activity) {
			super(activity);
		}
		@Override
		public void onSuccess(String s, Call call, Response response) {
			AlarmOrderBean data = JSONObject.parseObject(s, AlarmOrderBean.class);
			if (data.resCode == 0) {
				if (data.data != null) {
					AlertDetailTwoF.this.setOrder(data.data);
				}
			} else {
				AlertDetailTwoF.this.showToast(data.resMsg);
				AlertDetailTwoF.this.getActivity().getSupportFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * Keeps the task id for later save requests and shows it together with the contact, phone and
	 * address.
	 */
	private void setOrder(AlarmOrderBean.DataBean dataBean) {
		orderTaskId = dataBean.orderTaskId;
		al_order_v.setText(orderTaskId);
		al_contact_v.setText(dataBean.orderConnectPeople);
		al_phone_v.setText(dataBean.orderConnectTel);
		al_ads_v.setText(dataBean.orderAddress);
	}
	
	/**
	 * Left empty because every request here passes its own callback.
	 */
	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
	}

	@Override
	protected void onFailure(int requestCode) {
	}


	/**
	 * ButterKnife.unbind runs the ViewBinder's unbind, which sets every bound view field back to
	 * null.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * 输入框过滤emojo表情
	 */
	public static InputFilter EMOJI_FILTER = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Any surrogate character in the inserted range makes the filter return "", which
			// rejects the whole insertion; returning null keeps the input as typed. Most emoji lie
			// outside the Basic Multilingual Plane and are stored as surrogate pairs, so pasting
			// "ab😀" inserts none of the three characters.
			for (int index = start; index < end; index++) {

				int type = Character.getType(source.charAt(index));
				if (type == Character.SURROGATE) {
					return "";
				}
			}
			return null;
		}
	};
}
