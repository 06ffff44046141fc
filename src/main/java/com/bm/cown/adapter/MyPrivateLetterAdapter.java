/*
 * Lists private-letter conversations. Each row shows the other party's avatar and name, the send
 * date and time, and the message text. Which party counts as the other one is decided per row by
 * comparing the sender id with the current user's id from MainApplication. Rows are filled from a
 * list handed in through setArticleList, and row views are recycled through a Holder tag.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.MyPrivateLetterBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateLetterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until setArticleList is called. The setter only swaps the reference, so the caller
     * triggers the redraw with notifyDataSetChanged.
     */
    private List<MyPrivateLetterBean.DataBean.ListBean> articleList = new ArrayList<>();
    public OnItemMyCollectListener listener = null;

    public MyPrivateLetterAdapter(Context context) {
        this.context = context;
    }

    public void setArticleList(List<MyPrivateLetterBean.DataBean.ListBean> articleList) {
        this.articleList = articleList;
    }


    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(int i) {
        return articleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_message_latter, null);
            // The Holder keeps the icon and the three text views, so a recycled row only needs new
            // values, not new lookups.
            holder.iv_head_icon = (CircleImageView) view.findViewById(R.id.iv_head_icon);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_context = (TextView) view.findViewById(R.id.tv_context);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // When the logged-in user sent the letter, the row shows the receiver's photo and name.
        // Otherwise it shows the sender's, so each row names the person on the other side.
        if (articleList.get(position).getSender_id().equals(MainApplication.getInstance().getUser_2().getUser_id())) {
            // A photo containing "http:" or "https:" is a full URL. Otherwise it is a path prefixed with
            // NetUrl.IMAGE_URL.
            if (articleList.get(position).getReceiverPhoto().contains("http:") || articleList.get(position).getReceiverPhoto().contains("https:")) {
                HttpImage.loadImage(articleList.get(position).getReceiverPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
            } else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getReceiverPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
            }
            holder.tv_name.setText(articleList.get(position).getReceiverName());
        } else {
            // Same full-URL-or-path rule, applied to the sender's photo.
            if (articleList.get(position).getSenderPhoto().contains("http:") || articleList.get(position).getSenderPhoto().contains("https:")) {
                HttpImage.loadImage(articleList.get(position).getSenderPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
            } else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getSenderPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
            }
            holder.tv_name.setText(articleList.get(position).getSenderName());
        }
        // Date and time are joined with a single space.
        holder.tv_time.setText(articleList.get(position).getSendDate()+ " " + articleList.get(position).getSendTime());
        holder.tv_context.setText(articleList.get(position).getContent());
        return view;
    }

    class Holder {
        CircleImageView iv_head_icon;
        TextView tv_name;
        TextView tv_time;
        TextView tv_context;
    }


    public void setOnItemMyCollecListener(OnItemMyCollectListener listener) {
        this.listener = listener;
    }

    public interface OnItemMyCollectListener {
        void jumpCircleUserMessageActivity(View v, int position);
    }

}
