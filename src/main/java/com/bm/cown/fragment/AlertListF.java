/*
 * Shows a paged list of alarms that can be narrowed by level, type, date range or an equipment
 * search, and opens the detail screen for a tapped row. Buttons, wheel pickers, pull-to-refresh
 * gestures and onResume all end in getList, which posts a JSON request. The nested HttpsCallBack
 * then fills mDatas, the list shared with the adapter. The page field is shared by both sides:
 * callers set or advance it before a request, and the callback steps it back on error or resets it
 * to 1 when the list is replaced.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.adapter.AlertListAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.AlarmBean;
import com.bm.cown.bean.AlarmReqBean;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.AlertListBean;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Xdate;
import com.bm.cown.widget.wheel.XWheel;
import com.bm.cown.widget.wheel.XWheelAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AlertListF extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2 {

	@Bind(R.id.al_btn1)
	Button al_btn1;
	@Bind(R.id.al_btn2)
	Button al_btn2;
	@Bind(R.id.al_btn3)
	Button al_btn3;
	@Bind(R.id.al_btn4)
	Button al_btn4;
	@Bind(R.id.al_search_btn)
	ImageButton al_search_btn;
	@Bind(R.id.al_search_edit)
	EditText al_search_edit;

	/**
	 * One-based page index sent with list requests. Pull-up increments it, and an error steps it
	 * back. A response whose totalPage is below it, or equal to 1, clears the list and sets it
	 * back to 1.
	 */
	int page = 1;
	/**
	 * Replaced by the page size reported in each successful response.
	 */
	int pageSize = 15;

	/**
	 * Looked up with findViewById rather than bound; the callback calls onRefreshComplete on it
	 * after every response.
	 */
	PullToRefreshListView al_listview;
	/**
	 * Rows shown by the adapter; the callback clears or appends to this same list, and item clicks
	 * index into it.
	 */
	private List<AlertListBean> mDatas;
	private AlertListAdapter mAlertAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alert_list, container,
				false);
		// Binding must come before the setOnClickListener calls below, since the button fields are
		// null until then.
		ButterKnife.bind(this, view);
		al_listview = (PullToRefreshListView) view
				.findViewById(R.id.al_listview);
		al_btn1.setOnClickListener(this);
		al_btn2.setOnClickListener(this);
		al_btn3.setOnClickListener(this);
		al_btn4.setOnClickListener(this);
		al_search_btn.setOnClickListener(this);
		al_listview.setOnRefreshListener(this);
		// The list and adapter must exist before onResume sends its first request, because the
		// callback writes into them.
		initData();
		return view;
	}

	private void initData() {
		mDatas = new ArrayList<AlertListBean>();
		mAlertAdapter = new AlertListAdapter(getActivity(), mDatas);
		al_listview.setAdapter(mAlertAdapter);
	}

	@Override
	public void onClick(View v) {
		// Every click restarts paging, including the wheel buttons, whose confirm handlers reset
		// it again.
		page = 1;
		switch (v.getId()) {
		case R.id.al_search_btn:
			// Search sends only the trimmed equipment text: getList's filter drops zero and null
			// arguments from the JSON, so no other filter and no index go out.
			getList(0, 0, null, null, 0, al_search_edit.getText().toString()
					.trim());
			break;
		case R.id.al_btn1:
			List<String> list = Arrays.asList(getResources().getStringArray(
					R.array.al01));
			// Flag 1 makes the shared wheel's confirm set the level filter; flag 2 below makes it
			// set the type filter.
			showWheel(list, 1);
			break;
		case R.id.al_btn2:
			List<String> list2 = Arrays.asList(getResources().getStringArray(
					R.array.al02));
			showWheel(list2, 2);
			break;
		case R.id.al_btn3:
			showWheel2();
			break;
		case R.id.al_btn4:
			all();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the single-column wheel on first use with the given entries; later calls only swap
	 * its entries, so the confirm handler reads wheelFlag instead of capturing flag.
	 */
	private void showWheel(final List<String> list, final int flag) {
		wheelFlag = flag;
		if (wheel == null) {
			wheel = new XWheel.Builder(getActivity())
					.layout(R.layout.wheel_layout)
					.wheel(R.id.wheelview)
					.adapter(new XWheelAdapter(getActivity()))
					.list(list)
					.event(R.id.wok)
					.type(true)
					.ok(new XWheel.Action() {
						@Override
						public void ok(XWheel.Result result) {
							page = 1;
							if (wheelFlag == 1) {
								// The picked item index is zero-based while the filter is
								// one-based, so the first entry sends 1 and 0 stays free to mean
								// no filter.
								getList(result.item + 1, 0, null, null, page,
										null);
							} else {
								getList(0, result.item + 1, null, null, page,
										null);
							}
						}
					}).event(R.id.wno).create();
		} else {
			wheel.update(list);
		}
		// Selection goes back to the first entry each time the wheel opens.
		wheel.item(0);
		wheel.show();
	}

	private XWheel wheel;
	private XWheel wheel2;
	// The wheel is built once and reused, so the current filter kind is kept here
	private int wheelFlag;

	/**
	 * Four wheels pick a start month and day and an end month and day; the confirm handler turns
	 * each pair into a date string for the range filter.
	 */
	private void showWheel2() {
		if (wheel2 == null) {
			wheel2 = new XWheel.Builder(getActivity())
					.layout(R.layout.wheel_layout_date)
					.count(4)
					.wheel(R.id.wheelview1).wheel(R.id.wheelview2)
					.wheel(R.id.wheelview3).wheel(R.id.wheelview4)
					.adapter(new XWheelAdapter(getActivity()),
							new XWheelAdapter(getActivity()),
							new XWheelAdapter(getActivity()),
							new XWheelAdapter(getActivity()))
					.lists(Xdate.getM()).lists(Xdate.getD(1))
					.lists(Xdate.getM()).lists(Xdate.getD(1)).bind(0, 1)
					.bind(2, 3).event(R.id.wok).type(true)
					.ok(new XWheel.Action() {
						@Override
						public void ok(XWheel.Result result) {
							page = 1;
							String startDate = Xdate.getCustomDate(result.results
									.get(0), result.results.get(1));
							String endDate = Xdate.getCustomDate(result.results
									.get(2), result.results.get(3));
							getList(0, 0, startDate, endDate, page, null);
						}
					}).event(R.id.wno).create();
		}
		wheel2.show();
	}

	public static AlertListF newInstance() {
		Bundle args = new Bundle();
		AlertListF fragment = new AlertListF();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the fragment reloads the first page with no filters, so any filter chosen
		// earlier no longer applies.
		page = 1;
		all();
	}

	/**
	 * Sends no filters, so pull-down and pull-up also page through the unfiltered list even after
	 * a filter was used.
	 */
	private void all() {
		getList(0, 0, null, null, page, null);
	}

	private void getList(int level, int type, String start, String end,
			int index, String equipment) {
		// Leaves out null values and Integer zeros when serialising, so a 0 level, type or index
		// and a null date or equipment are not sent at all.
		PropertyFilter propertyFilter = new PropertyFilter() {
			public boolean apply(Object object, String name, Object value) {
				if (value instanceof Integer && ((Integer) value) == 0)
					return false;
				return value != null;
			}
		};
		AlarmReqBean alarmReqBean = new AlarmReqBean(level, type, start, end,
				index, equipment);
		// The request wraps the filter bean together with the tenant header from the application
		// object.
		AlarmReqCom alarmReqCom = new AlarmReqCom(MainApplication.getInstance()
				.getHeaderByTenantid(), alarmReqBean);
		String uri = NetUrl.YUNWEI_URL + NetUrl.ALARM_LIST;
		String jsonString = JSON.toJSONString(alarmReqCom, propertyFilter);
		PostRequest post = (PostRequest) OkHttpUtils.post(uri).tag(this)
				.headers("Connection", "close")
				.headers("Accept", "application/json")
				.headers("Content-Type", "application/json").upJson(jsonString);
		post = (PostRequest) post.setCertificates();
		// Rows are not handled here; HttpsCallBack updates the list when the response arrives.
		post.execute(new HttpsCallBack(getActivity()));

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		page = 1;
		all();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The callback decrements this again on error, so the next pull retries the same page.
		page++;
		all();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Removes the item click listener, an inner class that holds this fragment, from the list
		// view.
		if (al_listview != null)
			al_listview.setOnItemClickListener(null);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View v) {
		if (requestCode == 9001 && resultBean.getStatus() == 0) {
		}
	}

	@Override
	protected void onFailure(int requestCode) {
	}

	private class HttpsCallBack extends StringDialogCallback {

		public HttpsCallBack(Activity activity) {
			super(activity);
		}

		@Override
		public void onError(Call call, Response response, Exception e) {
			super.onError(call, response, e);
			al_listview.onRefreshComplete();
			// Steps back the page that a pull-up advanced, so a retry requests it again; page 1 is
			// never lowered.
			if (page > 1) page--;
		}

		@Override
		public void onSuccess(String s, Call call, Response response) {
			al_listview.onRefreshComplete();
			AlarmBean alarmBean = JSONObject.parseObject(s, AlarmBean.class);
			List<AlertListBean> result = alarmBean.data.result;
			pageSize = alarmBean.data.pageSize;
			if (result != null && result.size() != 0) {
				// Replaces the list instead of appending on the first page, or when the server
				// reports fewer pages than requested. For example, with page 4 and totalPage 3 the
				// list is cleared, page becomes 1, and the returned rows become the whole list.
				if (alarmBean.data.totalPage < page || page == 1) {
					mDatas.clear();
					page = 1;
				}
				mDatas.addAll(result);
				mAlertAdapter.reset(mDatas);
				// The click listener is set only once rows exist, and is replaced on each
				// non-empty response.
				al_listview
						.setOnItemClickListener(new MyOnItemClickListener());
			} else {
				// An empty later page leaves the shown rows and the advanced page number
				// unchanged; an empty first page empties the list.
				if (page == 1) {
					mDatas.clear();
					mAlertAdapter.reset(mDatas);					
				}
			}
		}

	}

	final class MyOnItemClickListener implements AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id)
		{
			// positions are shifted by the pull-to-refresh header
			if (position >= 1) {
				position = position - 1;
			}
			int alarmId = mDatas.get(position).alarmId;
			Intent intent = new Intent(getActivity(),
					AlertDetailActivity.class);
			// Same extra key that AlertManagerF.goToDetailA uses.
			intent.putExtra("alarmId", alarmId);
			startActivity(intent);
		}

	}
}
