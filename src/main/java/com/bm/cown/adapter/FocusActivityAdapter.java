/*
 * Shows a list of TopicJoinListBean users, each row with an avatar, nickname and a follow label.
 * getView binds one row: it loads the avatar, sets the name, and sets the label text and color
 * from the bean's attention flags. It also grows sel_list so that every shown position has a
 * SelTag. A tap on the label is passed to the OnItemActionListener together with the row position.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.TopicJoinListBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class FocusActivityAdapter extends BaseAdapter {

	/**
	 * setTopicJoinListBeans stores the caller's list itself and does not call
	 * notifyDataSetChanged, so the caller has to call it after replacing the list.
	 */
	private ArrayList<TopicJoinListBean> topicJoinListBeans = new ArrayList<TopicJoinListBean>();
	/**
	 * Holds one SelTag per row position. getView fills it lazily up to the highest position shown
	 * so far, and getSel_list exposes the same list so the host can read or flip isSel.
	 */
	private List<SelTag> sel_list =new ArrayList<>() ;
	
	public void setTopicJoinListBeans(
			ArrayList<TopicJoinListBean> topicJoinListBeans) {
		this.topicJoinListBeans = topicJoinListBeans;
	}




	private Context context;
	private LayoutInflater inflater;
	
	
	public FocusActivityAdapter(Context context) {
		super();
		this.context = context;
		inflater=LayoutInflater.from(context);
	}



	/**
	 * The host implements this to handle a tap on a row's follow label; position is the index into
	 * topicJoinListBeans.
	 */
	public interface OnItemActionListener {
		void subscribe(View view, int position);

	}
	
	
	public List<SelTag> getSel_list() {
		return sel_list;
	}


	@Override
	public int getCount() {
		return topicJoinListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return topicJoinListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the list changes.
		return position;
	}

	/**
	 * Must be set before any label is tapped, because the click handler below calls it without a
	 * null check.
	 */
	public OnItemActionListener listener = null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TopicJoinListBean topicJoinListBean =topicJoinListBeans.get(position);
		ViewHolder holder =null;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated with a null parent, so the row's root layout params come from the ListView
			// rather than from the XML.
			convertView=inflater.inflate(R.layout.ac_focuslist_item, null);
			holder.userhead=(CircleImageView) convertView.findViewById(R.id.userhead);
			holder.is_v = (ImageView) convertView.findViewById(R.id.is_v);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.guanzhu = (TextView) convertView.findViewById(R.id.guanzhu);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// A photo that contains "http:" or "https:" is loaded as given. Anything else is treated as a path and
		// appended to NetUrl.IMAGE_URL. getPhoto() must not be null.
		if (topicJoinListBean.getPhoto().contains("http:") || topicJoinListBean.getPhoto().contains("https:")) {
			HttpImage.loadImage(topicJoinListBean.getPhoto(),
					holder.userhead, context.getResources().getDrawable(
							R.drawable.perfect_person));
		} else {
			HttpImage.loadImage(NetUrl.IMAGE_URL + topicJoinListBean.getPhoto(),
					holder.userhead, context.getResources()
					.getDrawable(R.drawable.perfect_person));
		}
		
		if(topicJoinListBean.getIsAttention().equals("1")){
          	holder.is_v.setVisibility(View.GONE);
          }else{
          	holder.is_v.setVisibility(View.GONE);
          }
		
		holder.username.setText(topicJoinListBean.getNick_name());
		
		boolean is_sel = false;
		FocusActivityAdapter.SelTag st;
		// Pads sel_list so that index position exists. For example, with size 1 and position 3 the
		// loop adds entries at indexes 1 and 2, and st then lands at index 3, giving size 4.
		if (position >= sel_list.size()){
			st = new FocusActivityAdapter.SelTag();
			while (sel_list.size() < position) {
				sel_list.add(new FocusActivityAdapter.SelTag());
			}
			sel_list.add(st);
			is_sel = st.isSel;
		}else{
			st = sel_list.get(position);
			is_sel = st.isSel;
		}
		if (is_sel){
			holder.guanzhu.setText("已关注");
		}else{
			holder.guanzhu.setText("关注");
		}
		// Tags the label with its position, so a listener that only receives the view can still
		// tell which row was tapped.
		holder.guanzhu.setTag(position);
		// The listener is set again on every bind, so a recycled view always reports the position
		// it currently shows.
		holder.guanzhu.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.subscribe(v, position);
					}
				});
		
		
		// When both attention flags are "1" the label gets the mutual text in orange. When only
		// getIsAttention() is "1" it gets the followed text in grey, and otherwise the follow text
		// in grey. Both getters must not return null.
		if(topicJoinListBean.getIsAttention().equals("1")&&topicJoinListBean.getIsAttentionMe().equals("1")){
			holder.guanzhu.setText("互相关注");
			holder.guanzhu.setTextColor(Color.parseColor("#eb651a"));
		}else if(topicJoinListBean.getIsAttention().equals("1")){
			holder.guanzhu.setText("已关注");
			holder.guanzhu.setTextColor(Color.parseColor("#333333"));
		}else{
			holder.guanzhu.setText("关注");
			holder.guanzhu.setTextColor(Color.parseColor("#333333"));
		}
		
		
		return convertView;
	}

	/**
	 * Caches the row's views once at inflate time, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView is_v;
		CircleImageView userhead;
		TextView username;
		TextView guanzhu;
	
	
	}
	/**
	 * A selection flag for one row; new instances start unselected.
	 */
	public class SelTag {
		public boolean isSel;
	}

	public void setOnItemActionListener(OnItemActionListener listener) {
		
		this.listener = listener;
	}
}
