/*
 * Feeds a ListView whose first row is a header and whose remaining rows each show one
 * CircleDetaileBean post, so list index equals row position minus one. getView inflates the header
 * and hands it to the ShowHead callback when that view is first created; for post rows it caches
 * child views in a ViewHolder stored as the view's tag, then fills them on every bind. Taps on a
 * row's avatar, body and action areas are forwarded to an OnItemActionListener with the list
 * index. Callers set the data with setArrayList and the callbacks with their setters.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;

import java.util.ArrayList;

/**
 * Row 0 is the header and rows 1..n map to arrayList entries 0..n-1; every method below applies
 * that offset.
 */
public class JoinAndShareActivityAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so before any data is set the adapter still reports one row, the header.
	 */
	private ArrayList<CircleDetaileBean> arrayList = new ArrayList<CircleDetaileBean>();
	private LayoutInflater inflater;
	public OnItemActionListener listener = null;
	public ShowHead showHead=null;
	/**
	 * Replaces the list reference without refreshing; the owning ListView only redraws once
	 * notifyDataSetChanged is called.
	 */
	public void setArrayList(ArrayList<CircleDetaileBean> arrayList) {
		this.arrayList = arrayList;
	}

	public JoinAndShareActivityAdapter(Context context,String flag) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// One extra row for the header; with 3 posts this returns 4.
		return arrayList.size()+1;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep the header and post layouts apart, so a recycled convertView always
		// matches the layout of the row it is reused for.
		return position==0?0:1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		// The header has no data item; position 2, for example, returns arrayList.get(1).
		return position==0?null:arrayList.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A header view is never tagged, so if a recycled header reaches the else branch, holder
		// is null; the position check further down keeps it from being used.
		if (convertView == null) {
			holder = new ViewHolder();
			if(position==0){
				// ShowHead is called only here, when the header view is first inflated, and not
				// when an existing header view is reused.
				convertView=LayoutInflater.from(context).inflate(R.layout.ac_joinandshare_head, null);
				if(showHead!=null){
					showHead.showHead(convertView,position);
				}
				return convertView;
			}
			convertView = LayoutInflater.from(context).inflate(R.layout.fg_circle_item, null);
			holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.dustbin = (ImageView) convertView.findViewById(R.id.dustbin_pic);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.content = (TextView) convertView.findViewById(R.id.context);
			holder.pointpraise = (LinearLayout) convertView.findViewById(R.id.ll_pointparse);
			holder.imageView_praise = (ImageView) convertView.findViewById(R.id.pointparse_imageview);
			holder.textView_praisenum = (TextView) convertView.findViewById(R.id.pointparse);
			holder.isornot_point = (TextView) convertView.findViewById(R.id.isornot_point);
			holder.saysay = (LinearLayout) convertView.findViewById(R.id.ll_saysay);
			holder.imageView_saysay = (ImageView) convertView.findViewById(R.id.saysay_imageview);
			holder.textView_saynum = (TextView) convertView.findViewById(R.id.saysay);
			holder.share = (LinearLayout) convertView.findViewById(R.id.ll_share);
			holder.imageView_share = (ImageView) convertView.findViewById(R.id.share_imageview);
			holder.textView_sharenum = (TextView) convertView.findViewById(R.id.share);
			holder.collection = (LinearLayout) convertView.findViewById(R.id.ll_collection);
			holder.imageView_collection = (ImageView) convertView.findViewById(R.id.collection_imageview);
			holder.textView_collectionnum = (TextView) convertView.findViewById(R.id.collection);
			holder.ll_addbiaoqian = (LinearLayout) convertView.findViewById(R.id.ll_addbiaoqian);
			holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);
			holder.fragmentlayout_image_num = (FrameLayout) convertView.findViewById(R.id.fragmentlayout_image_num);
			holder.totleimage = (TextView) convertView.findViewById(R.id.totleimage);
			// The delete icon is hidden once when the row is built, and reused rows keep that
			// state.
			holder.dustbin.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(position!=0){
		// Every field below is set on each bind because a recycled row still holds the previous
		// post's values.
		final CircleDetaileBean circleDetaileBean=arrayList.get(position-1);
		holder.name.setText(circleDetaileBean.getNick_name());
		holder.time.setText(circleDetaileBean.getPublishTime());
		holder.content.setText(circleDetaileBean.getContent());
		holder.textView_praisenum.setText(circleDetaileBean.getPraiseNum());
		holder.textView_saynum.setText(circleDetaileBean.getCommentNum());
		holder.textView_sharenum.setText(circleDetaileBean.getRelayNum());
		// A photo value containing "http:" or "https:" is used as a full URL. Any other value is treated as a
		// path under IMAGE_URL.
		if (circleDetaileBean.getPhoto().contains("http:") || circleDetaileBean.getPhoto().contains("https:")) {
			HttpImage.loadImage(circleDetaileBean.getPhoto(), holder.userhead,
					context.getResources().getDrawable(R.drawable.perfect_person));
		} else {
			HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getPhoto(),
					holder.userhead, context.getResources().getDrawable(R.drawable.perfect_person));
		}
		// Only the first image is loaded, and the badge shows the total count; a post with 3
		// images loads img[0] and shows "3".
		if (circleDetaileBean.getImg().size() > 0) {
			HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getImg().get(0),
					holder.imageView, MainApplication.longDefaultDrawable);
			holder.fragmentlayout_image_num.setVisibility(View.VISIBLE);
			holder.totleimage.setText(circleDetaileBean.getImg().size() + "");
		} else {
			// Hiding the badge here clears the leftovers from an earlier post that had images when
			// this row is reused.
			holder.fragmentlayout_image_num.setVisibility(View.GONE);
		}
		// Only the exact string "0" selects the 收藏 icon and label; any other value shows 已收藏.
		if (circleDetaileBean.getIsCollection().equals("0")) {
			holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
			holder.textView_collectionnum.setText("收藏");

		} else {
			holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
			holder.textView_collectionnum.setText("已收藏");
		}
		// Same rule as collection: "0" shows 点赞, anything else 已点赞.
		if (circleDetaileBean.getIsPraise().equals("0")) {
			holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
			holder.isornot_point.setText("点赞");
		} else {
			holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
			holder.isornot_point.setText("已点赞");
		}
		// Clearing first matters because a reused row still holds the previous post's tag views;
		// without it, tags would pile up.
		holder.ll_addbiaoqian.removeAllViews();
		// One CustomBiaoQian view is added per tag, in list order; an empty tag list leaves the
		// container empty.
		for (int j = 0; j < circleDetaileBean.getTags().size(); j++) {
			CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
			customBiaoQian.setValue(circleDetaileBean.getTags().get(j));
			holder.ll_addbiaoqian.addView(customBiaoQian);
		}
		// Listeners are set again on each bind so a recycled row reports its current position.
		// Each handler reads the listener field at click time, so a listener set later still gets
		// the callback. Passing position-1 gives the callback an index into arrayList, not a row
		// position.
		holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 调到详情页面
				if (listener != null) {
					listener.jumpCircleTextActivity(view, position-1);
				}
			}
		});
		holder.userhead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 前往用户主页
				if (listener != null) {
					listener.goUserNameActivity(view, position-1);
				}
			}
		});
		holder.pointpraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 对某条朋友圈点赞
				if (listener != null) {
					listener.pointPraise(view, position-1);
				}
			}
		});
		holder.saysay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 对某条朋友圈说说
				if (listener != null) {
					listener.saySay(view, position-1);
				}
			}
		});
		holder.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 对某条朋友圈分享
				if (listener != null) {
					listener.share(view, position-1);
				}
			}
		});
		holder.collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 对某条朋友圈收藏
				if (listener != null) {
					listener.collection(view, position-1);
				}
			}
		});
		holder.dustbin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 删除
				if (listener != null) {
					listener.delete(view, position-1);
				}
			}
		});
	  }
		// For the header row this is a recycled view returned unchanged, because the post binding
		// above is skipped.
		return convertView;
	}
	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Must be set before the header is first inflated; otherwise that header view never reaches
	 * the callback.
	 */
	public void setShowHead(ShowHead showHead){
		this.showHead=showHead;
	}
	/**
	 * Receives the freshly inflated header view and position 0 so the caller can fill it.
	 */
	public interface ShowHead{
		public void showHead(View view,int position);
	}
	/**
	 * Each callback gets the clicked view and the post's index in arrayList, already adjusted for
	 * the header row.
	 */
	public interface OnItemActionListener {
		public void jumpCircleTextActivity(View view, int position);

		public void goUserNameActivity(View view, int position);

		public void pointPraise(View view, int position);

		public void saySay(View view, int position);

		public void share(View view, int position);

		public void collection(View view, int position);

		public void delete(View view, int position);
	}

	/**
	 * Stored in the row's tag so findViewById runs only once per inflated post row; header rows
	 * carry no holder.
	 */
	class ViewHolder {
		CircleImageView userhead;
		TextView name;
		TextView time;
		ImageView dustbin;
		TextView content;
		ImageView imageView;
		LinearLayout pointpraise;
		ImageView imageView_praise;
		TextView textView_praisenum;
		TextView isornot_point;
		LinearLayout saysay;
		ImageView imageView_saysay;
		TextView textView_saynum;
		LinearLayout share;
		ImageView imageView_share;
		TextView textView_sharenum;
		LinearLayout collection;
		ImageView imageView_collection;
		TextView textView_collectionnum;
		LinearLayout ll_addbiaoqian;
		LinearLayout jumpcircleactivity;
		FrameLayout fragmentlayout_image_num;
		TextView totleimage;
	}
}
