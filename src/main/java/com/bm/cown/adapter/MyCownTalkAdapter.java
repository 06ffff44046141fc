/*
 * Feeds a chat ListView from a list of chat-message beans and draws each one as either an incoming
 * bubble or an own bubble. getView picks the bubble by comparing the message's receiver id with
 * the current user's id from MainApplication. It then inflates that bubble layout fresh and puts
 * it inside the recycled row's container. Callers supply data through setList and image taps
 * through setOnItemActionListener, and tapping a message image hands the full image URL to the
 * listener.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.CownTalkListBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面适配器
 *
 */
public class MyCownTalkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setList is called. setList only replaces the
     * reference, so the caller has to call notifyDataSetChanged afterwards. getList returns this
     * same list object, so edits made through it reach the adapter.
     */
    private List<CownTalkListBean.DataBean.ChatListBean> list = new ArrayList<>();
    /**
     * Receives image taps from both bubble kinds through clickpic.
     */
    public OnItemActionListener listener = null;

    public MyCownTalkAdapter(Context context) {
        this.context = context;
    }
    public List<CownTalkListBean.DataBean.ChatListBean> getList() {
        return list;
    }
    public void setList(List<CownTalkListBean.DataBean.ChatListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        // Row ids are just the positions.
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LogUtil.e("头像问题",list.toString());
        Holder holder;
        // Only the outer item_chat_all row is recycled. The holder keeps its ll_add_talk
        // container, which gets a new bubble on every call.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_chat_all, null);
            holder.ll_add_talk = (LinearLayout) view.findViewById(R.id.ll_add_talk);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // A message whose receiver is the logged-in user is incoming and uses item_chat_system.
        // Every other message, including ones the user sent, uses item_chat_my.
        if (list.get(position).getReceiver_id().equals(MainApplication.getInstance().getUser_2().getUser_id())) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_system, null);
            CircleImageView iv_system_head = (CircleImageView) view1.findViewById(R.id.iv_system_head);
            TextView tv_time = (TextView) view1.findViewById(R.id.tv_time);
            TextView cown_text = (TextView) view1.findViewById(R.id.cown_text);
            ImageView cown_image = (ImageView) view1.findViewById(R.id.cown_image);
            // A photo value containing "http:" or "https:" is used as a full URL. Anything else is a path and
            // gets NetUrl.IMAGE_URL in front. perfect_person shows until the image loads.
            if (list.get(position).getSenderPhoto().contains("http:") || list.get(position).getSenderPhoto().contains("https:")){
                HttpImage.loadImage(list.get(position).getSenderPhoto(), iv_system_head, context.getResources().getDrawable(R.drawable.perfect_person));
            }else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + list.get(position).getSenderPhoto(), iv_system_head, context.getResources().getDrawable(R.drawable.perfect_person));
            }
            // The URL passed out is NetUrl.IMAGE_URL plus the message content, which holds the
            // image path for non-text messages. position is captured when the row is bound and is
            // replaced when the row is bound again.
            cown_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.clickpic(v, position, NetUrl.IMAGE_URL+list.get(position).getContent());

                }
            });
            // The exact string "0分钟前" is shown as "1分钟前", so a fresh message never reads as zero
            // minutes old. Any other time string is shown unchanged.
            if (list.get(position).getSendTime().equals("0分钟前")){
                tv_time.setText("1分钟前");
            }else {
                tv_time.setText(list.get(position).getSendTime());
            }

            // Msg_type "1" means text, and any other value, null included, is treated as an image
            // path. Calling equals on the literal "1" means a null type needs no separate check.
            if ("1".equals(list.get(position).getMsg_type())) {
                cown_text.setText(list.get(position).getContent());
            } else {
                HttpImage.loadImage(NetUrl.IMAGE_URL+list.get(position).getContent(), cown_image, MainApplication.longDefaultDrawable);
            }
            // Clearing first keeps a recycled row from still holding the bubble of the row it
            // showed before.
            holder.ll_add_talk.removeAllViews();
            holder.ll_add_talk.addView(view1);
        } else {
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_my, null);
            CircleImageView iv_system_head_my = (CircleImageView) view1.findViewById(R.id.iv_system_head_my);
            TextView tv_time = (TextView) view1.findViewById(R.id.tv_time);
            TextView cown_text = (TextView) view1.findViewById(R.id.cown_text);
            ImageView cown_image = (ImageView) view1.findViewById(R.id.cown_image);
            // Same full-URL-or-path rule as the incoming avatar above.
            if (list.get(position).getSenderPhoto().contains("http:") || list.get(position).getSenderPhoto().contains("https:")){
                HttpImage.loadImage(list.get(position).getSenderPhoto(), iv_system_head_my, context.getResources().getDrawable(R.drawable.perfect_person));
            }else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + list.get(position).getSenderPhoto(), iv_system_head_my, context.getResources().getDrawable(R.drawable.perfect_person));
            }
            cown_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.clickpic(v, position, NetUrl.IMAGE_URL+list.get(position).getContent());

                }
            });
            if (list.get(position).getSendTime().equals("0分钟前")){
                tv_time.setText("1分钟前");
            }else {
                tv_time.setText(list.get(position).getSendTime());
            }
            // This branch toggles visibility so the own bubble shows only the text or only the
            // image.
            if ("1".equals(list.get(position).getMsg_type())) {
                cown_text.setText(list.get(position).getContent());
                cown_text.setVisibility(View.VISIBLE);
                cown_image.setVisibility(View.GONE);
            } else {
                cown_text.setVisibility(View.GONE);
                cown_image.setVisibility(View.VISIBLE);
                HttpImage.loadImage(NetUrl.IMAGE_URL+list.get(position).getContent(), cown_image, MainApplication.longDefaultDrawable);
            }
            holder.ll_add_talk.removeAllViews();
            holder.ll_add_talk.addView(view1);
        }

        return view;
    }

    class Holder {
        LinearLayout ll_add_talk;
    }


    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the tapped image view, its row position and the full image URL built from
     * NetUrl.IMAGE_URL and the message content.
     */
    public interface OnItemActionListener {
        void clickpic(View v,int position,String url);
    }
}
