/*
 * Shows a selectable list of industries fetched from the server and returns the chosen one to the
 * calling screen. initData posts a dictionary request with code 116. onSuccess parses the reply
 * into industryList and builds two parallel lists, pictureList and colorList, holding each row's
 * check image and text color, which MessageAdapter reads by position. A row click rewrites both
 * lists so only the clicked index is highlighted, and records that index in pos. The right title
 * button returns the name and id at pos with RESULT_OK, and the left one cancels.
 */
package com.bm.cown.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.IndustryBean;
import com.bm.cown.bean.IndustryList;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

//修改行业
public class EditIndustryActivity extends BaseActivity {
	private TopTitleView view;
	private ListView industry_list;
	private IndustryList industry;
	private List<String> list;
	/**
	 * Parallel to industryList: index i holds the check drawable for row i, and colorList holds
	 * the matching text color string that getView passes to Color.parseColor.
	 */
	private List<Integer> pictureList;
	private List<String> colorList;
	private ArrayList<IndustryList> industryList;
	private MessageAdapter adapter;
	/**
	 * Index of the selected row; it starts at 0, matching the row highlighted when the list first
	 * loads, so saving without a click returns the first industry.
	 */
	private int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_edit_industry);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		view = (TopTitleView) findViewById(R.id.ac_set_title);
		view.setOnTitleClickListener(this);
		view.setCenterText("修改行业");
		view.setRightText("保存");
		industry_list = (ListView) findViewById(R.id.industry_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		getIndustryList();
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View view) {
		switch (requestCode) {
		// 116 is the request code sent by getIndustryList.
		case 116:
			if (resultBean.getStatus() == 0) {
				LogUtil.e("IndustryList", result);
				IndustryBean indus = JSON.parseObject(resultBean.getData()
						.toString(), IndustryBean.class);
				// The adapter and the click handler share this list by reference, so indices in
				// pictureList and colorList line up with it.
				industryList = (ArrayList<IndustryList>) indus.getList();

				// Rebuilt on each successful load with one entry per industry, so both lists
				// always have the same size as industryList.
				colorList = new ArrayList<String>();
				pictureList = new ArrayList<Integer>();
				// the first item starts out selected
				for (int i = 0; i < industryList.size(); i++) {
					if (i == 0) {
						pictureList.add(R.drawable.edit_industry_select);
						colorList.add("#eb651a");
					} else {
						pictureList.add(R.drawable.edit_industry_no);
						colorList.add("#2c3135");
					}
				}

				adapter = new MessageAdapter(this, industryList, pictureList,
						colorList);
				industry_list.setAdapter(adapter);
				industry_list
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Visits every row so the previous selection is cleared; e.g.
								// clicking row 2 of 4 sets index 2 to the selected image and
								// highlight color, and indexes 0, 1 and 3 to the plain ones.
								for (int i = 0; i < industryList.size(); i++) {
									if (position == i) {

										pictureList
												.set(i,
														R.drawable.edit_industry_select);
										colorList.set(i, "#eb651a");
										pos = position;
										industry = industryList.get(position);
									} else {
										pictureList
												.set(i,
														R.drawable.edit_industry_no);
										colorList.set(i, "#2c3135");
									}
								}

								// The adapter holds these same list objects, so refreshing it is
								// enough to redraw the new states.
								adapter.notifyDataSetChanged();
							}
						});
			} else {
				showToast(resultBean.getMsg());
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onFailure(int requestCode) {

	}

	/**
	 * Renders rows only from the three lists it was given and keeps references to them, so changes
	 * the activity makes to pictureList and colorList appear after notifyDataSetChanged.
	 */
	public class MessageAdapter extends BaseAdapter {
		private Context context;

		private List<IndustryList> list;

		private List<Integer> pictureList;

		private List<String> colorList;

		public MessageAdapter(Context context, List<IndustryList> list,
				List<Integer> pictureList, List<String> colorList) {
			this.context = context;
			this.list = list;
			this.pictureList = pictureList;
			this.colorList = colorList;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;

			// Inflates a row and caches its two child views in a Holder only for a new row view;
			// recycled views reuse the tag, so findViewById runs once per row view.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_edit_industry, null);
				holder.industry_name = (TextView) convertView
						.findViewById(R.id.industry_name);
				holder.activity_check = (ImageView) convertView
						.findViewById(R.id.activity_check);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.activity_check.setImageResource(pictureList.get(position));
			holder.industry_name.setTextColor(Color.parseColor(colorList
					.get(position)));
			holder.industry_name.setText(list.get(position).getIndustry_name());

			return convertView;
		}

		class Holder {
			TextView industry_name;
			ImageView activity_check;

		}
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		// Nothing is returned until the list has loaded with at least one entry, which also keeps
		// industryList.get(pos) in range.
		if (industryList == null || industryList.isEmpty()) {
			return;
		}
		Intent it = new Intent(EditIndustryActivity.this,
				EditPersonMessageActivity.class);
		// Concatenating with "" turns the name and id into strings, giving "null" if a getter
		// returns null.
		it.putExtra("industry_name", "" + industryList.get(pos).getIndustry_name());
		it.putExtra("industry_id", "" + industryList.get(pos).getIndustry_id());
		setResult(RESULT_OK, it);
		finish();

	}

	/**
	 * Posts a signed dictionary lookup of type "industry" for the current user; the reply arrives
	 * in onSuccess under code 116.
	 */
	private void getIndustryList() {
		RequestParams params = new RequestParams();
		String app = "UserSet";
		String className = "DictList";

		String user_id = MainApplication.getInstance().getUser_2()
				.getUser_id();
		LogUtil.e("user_id", user_id);

		String type = "industry";

		params.addBodyParameter("app", app);
		params.addBodyParameter("class", className);
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("type", type);
		// The sign is an MD5 of app and class joined with the NetUrl.qiyunapi constant; user_id
		// and type are not part of it.
		params.addBodyParameter("sign", Utils.Md5(app + className+ NetUrl.qiyunapi));

		httpPost(116, NetUrl.BASE_URL, params, true, null);
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
		// Leaving through the title bar reports RESULT_CANCELED with no extras.
		setResult(RESULT_CANCELED);
		finish();
	}
}
