/*
 * Shows comment notifications as list rows built from MyMessageListBean items. Each row holds the
 * reviewer's avatar and name, the time, the comment and the name it addresses, an optional block
 * with the current user's own related comment, and a preview of the commented post with its
 * publisher's name and text. Rows are inflated from item_my_message_comment once and reused
 * through a Holder kept in the view tag. Taps on names and the avatar go to the listener's
 * jumpCircleUserMessageActivity with the row position and a status string, and a tap on the reply
 * area goes to jumpCircleTextActivity. Taps are ignored while no listener is set.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.MyMessageListBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until setArticleList is called, which stores the caller's list by reference rather
     * than copying it.
     */
    private List<MyMessageListBean> articleList = new ArrayList<MyMessageListBean>();

    public MyCommentAdapter(Context context) {
        this.context = context;
    }

    public void setArticleList(List<MyMessageListBean> articleList) {
        this.articleList = articleList;
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Child views are looked up once per inflated row. A recycled row reuses its Holder, so
        // every view it holds must be rewritten below for the current item.
        if(convertView==null){
            holder=new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message_comment,null);
            holder.iv_head_icon = (CircleImageView) convertView.findViewById(R.id.iv_head_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            holder.tv_them_to_me = (TextView) convertView.findViewById(R.id.tv_them_to_me);
            holder.tv_them_content = (TextView) convertView.findViewById(R.id.tv_them_content);
            holder.tv_my_name = (TextView) convertView.findViewById(R.id.tv_my_name);
            holder.tv_them_name = (TextView) convertView.findViewById(R.id.tv_them_name);
            holder.tv_my_content = (TextView) convertView.findViewById(R.id.tv_my_content);
            holder.ll_tell_name = (LinearLayout) convertView.findViewById(R.id.ll_tell_name);
            holder.ll_huifu = (LinearLayout) convertView.findViewById(R.id.ll_huifu) ;
            holder.ll_mymsg_mycomment = (LinearLayout) convertView.findViewById(R.id.ll_mymsg_mycomment) ;
            holder.iv_content = (ImageView) convertView.findViewById(R.id.iv_content);
            holder.tv_tell_name = (TextView) convertView.findViewById(R.id.tv_tell_name);
            holder.tv_tell_content = (TextView) convertView.findViewById(R.id.tv_tell_content);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // A reviewer photo containing "http:" or "https:" is used as a full URL. Any other value is a path
        // under NetUrl.IMAGE_URL, so "a/b.jpg" becomes IMAGE_URL + "a/b.jpg". getReviewInfo and
        // its photo must be non-null.
        if(articleList.get(position).getReviewInfo().getReviewer_photo().contains("http:")
                || articleList.get(position).getReviewInfo().getReviewer_photo().contains("https:")){
            HttpImage.loadImage(articleList.get(position).getReviewInfo().getReviewer_photo(),holder.iv_head_icon,context.getResources().getDrawable(R.drawable.perfect_person));
        }else {
            HttpImage.loadImage(NetUrl.IMAGE_URL+articleList.get(position).getReviewInfo().getReviewer_photo(),holder.iv_head_icon,context.getResources().getDrawable(R.drawable.perfect_person));
        }
        holder.tv_name.setText(articleList.get(position).getReviewInfo().getReviewer_name());
        holder.tv_time.setText(articleList.get(position).getPublishTime());

        holder.tv_them_to_me.setText(articleList.get(position).getReviewInfo().getBe_reviewer_name());
        holder.tv_them_content.setText(articleList.get(position).getReviewInfo().getContent());

        // A null MyReviewInfo hides the whole own-comment block. Visibility is set in both
        // branches because a recycled row may have shown or hidden that block for another item.
        if (articleList.get(position).getMyReviewInfo()==null){
            holder.ll_mymsg_mycomment.setVisibility(View.GONE);
        }else {
            holder.ll_mymsg_mycomment.setVisibility(View.VISIBLE);
            holder.tv_my_name.setText(articleList.get(position).getMyReviewInfo().getReviewer_name());
            holder.tv_them_name.setText(articleList.get(position).getMyReviewInfo().getBe_reviewer_name());
            // The content is prefixed with a full-width colon so it reads after the names; for
            // example, content "ok" is shown as "：ok".
            holder.tv_my_content.setText("："+articleList.get(position).getMyReviewInfo().getContent());
        }
        // All name and avatar views call the same callback with the row position; only tv_my_name
        // passes "0", and all the others pass "1".
        holder.iv_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        holder.tv_them_to_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        holder.tv_my_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "0");
                }
            }
        });
        holder.tv_them_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        holder.tv_tell_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        // The reply area is the only view here that leads to jumpCircleTextActivity instead of a
        // user callback.
        holder.ll_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.jumpCircleTextActivity(v,position);
                }
            }
        });
        holder.ll_tell_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v, position, "1");
                }
            }
        });
        // TextUtils.isEmpty treats null and an empty string alike, so an item with no image falls
        // back to the publisher's photo. Both paths prepend IMAGE_URL and pass the person drawable
        // as the placeholder.
        if(TextUtils.isEmpty(articleList.get(position).getImg())){
            HttpImage.loadImage(NetUrl.IMAGE_URL+articleList.get(position).getPublisher_photo(),holder.iv_content,context.getResources().getDrawable(R.drawable.perfect_person));
        }else {
            HttpImage.loadImage(NetUrl.IMAGE_URL+articleList.get(position).getImg(),holder.iv_content,context.getResources().getDrawable(R.drawable.perfect_person));
        }
        holder.tv_tell_name.setText(articleList.get(position).getPublisher_name());
        holder.tv_tell_content.setText(articleList.get(position).getContent());

        return convertView;
    }

    /**
     * Caches the row's child views, so lookups happen only when a row is first inflated.
     */
    class Holder{
        CircleImageView iv_head_icon;
        TextView tv_name;
        TextView tv_time;
        TextView tv_them_to_me;
        TextView tv_them_content;
        TextView tv_my_name;
        TextView tv_them_name;
        TextView tv_my_content;
        TextView tv_tell_name;
        TextView tv_tell_content;
        LinearLayout ll_tell_name,ll_huifu;
        public LinearLayout ll_mymsg_mycomment;
        ImageView iv_content;
    }

    /**
     * Public and null by default; every click handler checks it before calling.
     */
    public OnItemMyCollectListener listener =null;
    public  void setOnItemMyCollecListener(OnItemMyCollectListener l){
        this.listener=l;
    }
    /**
     * status is passed through unchanged; this adapter only ever sends "0" or "1".
     */
    public interface OnItemMyCollectListener {
        public void jumpCircleUserMessageActivity(View v, int position, String status);
        public void jumpCircleTextActivity(View v, int position);
    }
}
