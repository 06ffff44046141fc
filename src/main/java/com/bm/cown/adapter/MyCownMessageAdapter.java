/*
 * Lists system messages as chat-style rows from item_chat_system, reusing recycled rows through a
 * Holder in the view tag. Each row shows a sender avatar, a receive time, and either a text body
 * or an image. setList stores the caller's list by reference and getList returns that same list,
 * so a caller can edit the shown items in place.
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
import com.bm.cown.bean.CownMessageBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class MyCownMessageAdapter extends BaseAdapter {
    private List<CownMessageBean.DataBean.ListBean> list = new ArrayList<>();

    private Context context;

    public MyCownMessageAdapter(Context context) {
        this.context = context;
    }

    public List<CownMessageBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CownMessageBean.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_system, null);
            holder.iv_system_head = (CircleImageView) convertView.findViewById(R.id.iv_system_head);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.cown_image = (ImageView) convertView.findViewById(R.id.cown_image);
            holder.cown_text = (TextView) convertView.findViewById(R.id.cown_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // For image messages the avatar and the body image both load from getImg, each with
        // IMAGE_URL prepended.
        HttpImage.loadImage(NetUrl.IMAGE_URL + list.get(position).getImg(), holder.iv_system_head, context.getResources().getDrawable(R.drawable.perfect_person));
        // getRecieveTime must be non-null. The zero-minute value is shown as its one-minute
        // counterpart, and any other value is shown as received.
        if (list.get(position).getRecieveTime().equals("0分钟前")) {
            holder.tv_time.setText("1分钟前");
        } else {
            holder.tv_time.setText(list.get(position).getRecieveTime());
        }
        // "1".equals tolerates a null content_type, which falls into the image branch. Both views'
        // visibility is set on every bind because rows are recycled.
        if ("1".equals(list.get(position).getContent_type())) {
            holder.cown_text.setVisibility(View.VISIBLE);
            holder.cown_image.setVisibility(View.GONE);
            holder.cown_text.setText(list.get(position).getContent());
        } else {
            holder.cown_text.setVisibility(View.GONE);
            holder.cown_image.setVisibility(View.VISIBLE);
            HttpImage.loadImage(NetUrl.IMAGE_URL + list.get(position).getImg(), holder.cown_image, MainApplication.longDefaultDrawable);
        }
        return convertView;
    }

    class Holder {
        CircleImageView iv_system_head;
        TextView tv_time;
        ImageView cown_image;
        TextView cown_text;
    }
}
