/*
 * Backs a list of people, one row per ListBean, showing an avatar, a nickname and a follow label.
 * The owner supplies rows through setTopicJoinListBeans and a tap handler through
 * setOnItemActionListener, and taps on the label reach that handler with the row position.
 * sel_list grows inside getView, gaining one SelTag whenever a position at or past its size is
 * drawn, and getSel_list returns that same list.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.SeeMorePeopleBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class SeeMoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getCount is 0 until a list is set.
     */
    private ArrayList<SeeMorePeopleBean.DataBean.ListBean> topicJoinListBeans
            = new ArrayList<>();

    /**
     * Holds one SelTag per position seen by getView; entries are only appended, never removed.
     */
    private List<SelTag> sel_list = new ArrayList<>();

    public SeeMoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public List<SelTag> getSel_list() {
        return sel_list;
    }

    /**
     * Keeps the caller's list reference as is; rows refresh only after the adapter is told its
     * data changed.
     */
    public void setTopicJoinListBeans(ArrayList<SeeMorePeopleBean.DataBean.ListBean> topicJoinListBeans) {
        this.topicJoinListBeans = topicJoinListBeans;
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
        // The row id is simply its position.
        return position;
    }

    public OnItemActionListener listener = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row caches its views in a ViewHolder stored as the view tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ac_focuslist_item, null);
            holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
            holder.is_v = (ImageView) convertView.findViewById(R.id.is_v);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.guanzhu = (TextView) convertView.findViewById(R.id.guanzhu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A photo containing "http:" or "https:" is used as a full URL; anything else is appended to
        // NetUrl.IMAGE_URL.
        if (topicJoinListBeans.get(position).getPhoto().contains("http:")
                || topicJoinListBeans.get(position).getPhoto().contains("https:")) {
            HttpImage.loadImage(topicJoinListBeans.get(position).getPhoto(), holder.userhead, MainApplication.defalutDrawable);
        } else {
            HttpImage.loadImage(NetUrl.IMAGE_URL + topicJoinListBeans.get(position).getPhoto(), holder.userhead, MainApplication.defalutDrawable);
        }
        // The badge is hidden on every bind, so recycled rows never keep it visible.
        holder.is_v.setVisibility(View.GONE);
        holder.username.setText(topicJoinListBeans.get(position).getNick_name());
        SelTag tag;
        // If position is at or past the list size, a new tag is appended; for example, size 3 and
        // position 3 appends index 3, while position 1 reuses the existing tag.
        if (position >= sel_list.size()) {
            tag = new SelTag();
            sel_list.add(tag);
        } else {
            tag = sel_list.get(position);
        }
        if (tag.isSel) {
            holder.guanzhu.setText("已关注");
        } else {
            holder.guanzhu.setText("关注");
        }
        holder.guanzhu.setTag(position);
        // The click handler captures this bind's final position, so it is replaced on every bind
        // of a recycled row.
        holder.guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.subscribe(view, position);
            }
        });
        // This overwrites the label set from the SelTag: "1" shows 已关注, and any other value shows
        // 关注.
        if (topicJoinListBeans.get(position).getIsAttention().equals("1")) {
            holder.guanzhu.setText("已关注");
        } else {
            holder.guanzhu.setText("关注");
        }
        return convertView;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    class ViewHolder {
        CircleImageView userhead;
        ImageView is_v;
        TextView username;
        TextView guanzhu;

    }

    public class SelTag {
        public boolean isSel;
    }

    public interface OnItemActionListener {
        void subscribe(View view, int position);
    }


}
