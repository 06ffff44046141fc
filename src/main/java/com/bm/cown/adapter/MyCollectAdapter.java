/*
 * Binds a list of ArticleListBean items to rows of a list view, one item_my_active_collect layout
 * per row, and reuses recycled rows through a Holder kept in the view's tag. getView fills each
 * row from the item at its position: author avatar, name and time, the first image with an image
 * count, text, tag chips, like and collect states, and counters. Taps on the row body, avatar,
 * like area and collect area go to the listener set by setOnItemMyCollecListener, along with the
 * row position, and are ignored while no listener is set. A tap on the share count opens
 * ForWordMessageActivity directly.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.bean.ArticleListBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseAdapter{

    /**
     * Used to inflate rows, to look up drawables and to start the share activity.
     */
    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setArticleList is called. setArticleList stores
     * the caller's list itself rather than a copy, so later changes the caller makes to it appear
     * on the next bind.
     */
    private List<ArticleListBean> articleList=new ArrayList<ArticleListBean>();

    public MyCollectAdapter(Context context) {
        this.context = context;
    }
    public void setArticleList(List<ArticleListBean> articleList) {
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
        // The row position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // Holder back from the tag, so every view below must be reset on each bind or the previous
        // item's state would stay visible.
        if(convertView==null){
            holder=new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_active_collect,null);
            holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);
            holder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.iv_content = convertView.findViewById(R.id.iv_content);
            holder.totleimage = (TextView)convertView.findViewById(R.id.totleimage);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.ll_addbiaoqian = (LinearLayout)convertView.findViewById(R.id.ll_addbiaoqian);
            holder.iv_like = convertView.findViewById(R.id.iv_like);
            holder.tv_like = convertView.findViewById(R.id.tv_like);
            holder.ll_like = (LinearLayout)convertView.findViewById(R.id.ll_like);
            holder.ll_collect = (LinearLayout)convertView.findViewById(R.id.ll_collect);
            holder.tv_comment = convertView.findViewById(R.id.tv_comment);
            holder.tv_collect = convertView.findViewById(R.id.tv_collect);
            holder.tv_share = convertView.findViewById(R.id.tv_share);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        HttpImage.loadImage(NetUrl.IMAGE_URL+articleList.get(position).getPhoto(),holder.iv_head,context.getResources().getDrawable(R.drawable.perfect_person));
        holder.tv_name.setText(articleList.get(position).getNick_name());
        holder.tv_time.setText(articleList.get(position).getPublishTime());
        // Only the first image is shown, with the total count beside it; for example, three images
        // show the first one and the text "3". A null or empty image list hides both views, which
        // a recycled row needs.
        if(articleList.get(position).getImg() != null && articleList.get(position).getImg().size()>0) {
            HttpImage.loadImage(NetUrl.IMAGE_URL+articleList.get(position).getImg().get(0),holder.iv_content, MainApplication.longDefaultDrawable);
            holder.iv_content.setVisibility(View.VISIBLE);
            holder.totleimage.setText(""+articleList.get(position).getImg().size());
            holder.totleimage.setVisibility(View.VISIBLE);
        } else  {
            holder.iv_content.setVisibility(View.GONE);
            holder.totleimage.setVisibility(View.GONE);
        }
        // getIsCollection must be non-null. "1" shows the filled star with the collected label;
        // any other value shows the outline star with the plain label.
        if(articleList.get(position).getIsCollection().equals("1")){
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.collect_star);
            // setCompoundDrawables draws with the drawable's own bounds, which start at zero size,
            // so they are set to its minimum width and height first or the icon would not appear.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawable1, null, null, null);
            holder.tv_collect.setText("已收藏");
        }else {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.xing);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),  drawable1.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawable1, null, null, null);
            holder.tv_collect.setText("收藏");
        }
        holder.tv_content.setText(articleList.get(position).getContent());
        // Cleared first because a recycled row still holds the previous item's chips; each tag
        // string then becomes one CustomBiaoQian added in list order.
        holder.ll_addbiaoqian.removeAllViews();
        if(articleList.get(position).getTags() != null && articleList.get(position).getTags().size() > 0) {
            for (int i = 0; i < articleList.get(position).getTags().size(); i++) {
                CustomBiaoQian cViewAtView = new CustomBiaoQian(context);
                cViewAtView.setValue(articleList.get(position).getTags().get(i));
                holder.ll_addbiaoqian.addView(cViewAtView);
            }
        }
        // getIsPraise must be non-null. Only "0" shows the unliked heart; every other value shows
        // the liked icon.
        if(articleList.get(position).getIsPraise().equals("0")) {
            holder.iv_like.setImageResource(R.mipmap.xin);
        } else {
            holder.iv_like.setImageResource(R.drawable.my_like);
        }
        // Listeners are replaced on every bind, so each one captures the current position rather
        // than the position the recycled row was first built for.
        holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleTextActivity(v,position);
                }
            }
        });
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.jumpCircleUserMessageActivity(v,position);
                }
            }
        });
        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.pointPraise(v,position);
                }
            }
        });
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.collection(v,position);
                }
            }
        });
        holder.tv_like.setText(articleList.get(position).getPraiseNum());
        holder.tv_comment.setText(articleList.get(position).getCommentNum());
        holder.tv_share.setText(articleList.get(position).getRelayNum());
        // Handled here rather than through the listener: it passes the article id as "circle_id"
        // and the whole item under "circleDetaileBean". The cast means each ArticleListBean must
        // be Serializable at runtime, or the tap throws ClassCastException.
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForWordMessageActivity.class);
                intent.putExtra("circle_id", articleList.get(position).getArticle_id());
                Bundle bundle = new Bundle();
                bundle.putSerializable("circleDetaileBean", (Serializable) articleList.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    class Holder{
        LinearLayout jumpcircleactivity;
        CircleImageView iv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView totleimage;
        LinearLayout ll_addbiaoqian;
        ImageView iv_like,iv_content;
        TextView tv_like;
        LinearLayout ll_like,ll_collect;
        TextView tv_comment,tv_collect,tv_share;
    }
    /**
     * Public and null by default; every click handler checks it, so taps do nothing until a
     * listener is set.
     */
    public OnItemMyCollectListener listener =null;
    public  void setOnItemMyCollecListener(OnItemMyCollectListener l){
        this.listener=l;
    }
    /**
     * Each callback receives the tapped view and the row position, which indexes the list passed
     * to setArticleList.
     */
    public interface OnItemMyCollectListener {
        public void pointPraise(View v, int position);
        public void goUserNameActivity(View v, int position);
        public void share(View v, int position);
        public void delete(View v, int position);
        public void collection(View v, int position);
        public void saySay(View v, int position);
        public void jumpCircleTextActivity(View v, int position);
        public void jumpCircleUserMessageActivity(View v, int position);

    }
}
