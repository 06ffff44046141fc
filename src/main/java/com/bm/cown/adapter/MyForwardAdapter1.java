/*
 * Lists forwards of the user's posts. Each row shows the forwarder's avatar, a colored sentence
 * naming who forwarded the post, and the forward date and time. The constructor keeps the list
 * reference, and each getView reads its row straight from that list by position.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.ForwardMyList;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;

/**
 * 我的转发
 *
 */
public class MyForwardAdapter1 extends BaseAdapter {
	private Context context;
	private ArrayList<ForwardMyList> forwardMyLists;
	public MyForwardAdapter1(Context context,ArrayList<ForwardMyList> forwardMyLists){
		this.context =context;
		this.forwardMyLists = forwardMyLists;
	}
	@Override
	public int getCount() {
		return forwardMyLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view_, ViewGroup arg2) {
		Holder holder;
		// The inflated row keeps its three child views in a Holder tag, so recycled rows skip the
		// findViewById lookups.
		if (view_ == null) {
			holder = new Holder();
			view_ = LayoutInflater.from(context).inflate(R.layout.item_my_message_forward, null);
			holder.iv_head_icon=(CircleImageView) view_.findViewById(R.id.iv_head_icon);
			holder.tv_name=(TextView) view_.findViewById(R.id.tv_name);
			holder.tv_time=(TextView) view_.findViewById(R.id.tv_time);
			view_.setTag(holder);
		}else{
			holder = (Holder) view_.getTag();
		}
		// A photo containing "http:" or "https:" is a full URL. Otherwise it is a path prefixed with
		// NetUrl.IMAGE_URL.
		if (forwardMyLists.get(position).getPhoto().contains("http:") || forwardMyLists.get(position).getPhoto().contains("https:")){
			HttpImage.loadImage(forwardMyLists.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
		}else {
			HttpImage.loadImage(NetUrl.IMAGE_URL+forwardMyLists.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
		}
		// The span offsets below assume the fixed text " 转发了你的圈子：". It has 6 characters from the
		// leading space through 的, then the 2 characters of 圈子.
		String string = forwardMyLists.get(position).getNick_name()+" 转发了你的圈子："+forwardMyLists.get(position).getContent();
		SpannableStringBuilder style=new SpannableStringBuilder(string);
		// Worked example with nick name "Tom" (n = 3): 0..3 gets #2c3135, 3..9 (the space through
		// 的) gets #595757, 9..11 (圈子) gets #eb651a, and 11 to the end (the colon and the post
		// content) gets #595757.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")),0,forwardMyLists.get(position).getNick_name().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#595757")),forwardMyLists.get(position).getNick_name().length(),forwardMyLists.get(position).getNick_name().length()+6,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#eb651a")),forwardMyLists.get(position).getNick_name().length()+6,forwardMyLists.get(position).getNick_name().length()+8,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#595757")),forwardMyLists.get(position).getNick_name().length()+8,string.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.tv_name.setText(style);
		// Date and time come as separate fields and are joined with one space.
		holder.tv_time.setText(forwardMyLists.get(position).getRelayDate()+" "+forwardMyLists.get(position).getRelayTime());
		return view_;
	}
	class Holder{
		CircleImageView iv_head_icon;
		TextView tv_name;
		TextView tv_time;
	}
}
