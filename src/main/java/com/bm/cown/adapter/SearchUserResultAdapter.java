/*
 * Shows rows of users found by a search, using item_search_user: an avatar, a nickname and a
 * follow label, with taps passed to OnItemSearchTopicListener. The caller gives the rows through
 * setArticleList and the callback through setOnItemMyCollecListener. getView recycles rows through
 * a Holder stored as the view tag and fills every field again on each call. The follow label is
 * chosen from getIsAttention, and the iv_head_icon_xin view is hidden on every bind. Tapping the
 * label calls getFollow and tapping the row calls jumpCircleTextActivity.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.SearchUserBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：搜索userlistview适配器(搜索结果)
 */

public class SearchUserResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Empty at first, so getCount is 0 until results arrive.
     */
    private List<SearchUserBean.DataBean.ListBean> articleList = new ArrayList<>();
    public OnItemSearchTopicListener listener = null;

    public SearchUserResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without telling the ListView; a null list makes getCount throw.
     */
    public void setArticleList(List<SearchUserBean.DataBean.ListBean> articleList) {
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
        // The id is the position, so it does not stay attached to a user when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Only a new row is inflated and searched for its children. A recycled row reuses the
        // Holder from its tag, and all values are rebound below.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_user, null);
            holder.rl_to = (RelativeLayout) convertView.findViewById(R.id.rl_to);
            holder.iv_head_icon = (CircleImageView) convertView.findViewById(R.id.iv_head_icon);
            holder.iv_head_icon_xin = (ImageView) convertView.findViewById(R.id.iv_head_icon_xin);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A photo containing "http:" or "https:" is used as a full URL. Otherwise it is a path appended to
        // NetUrl.IMAGE_URL, e.g. "u/1.jpg" becomes IMAGE_URL + "u/1.jpg". A null photo throws.
        if (articleList.get(position).getPhoto().contains("http:") || articleList.get(position).getPhoto().contains("https:")) {
            HttpImage.loadImage(articleList.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
        } else {
            HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
        }

        // Hidden on every bind, so this view does not appear in any row of this adapter.
        holder.iv_head_icon_xin.setVisibility(View.GONE);
        holder.tv_name.setText(articleList.get(position).getNick_name());

        // 0 gives 关注 and 1 gives 已关注, read from getIsAttention. These are separate checks, so
        // another value sets no text and a reused row keeps its previous label.
        if (articleList.get(position).getIsAttention() == 0) {
            holder.tv_follow.setText("关注");
        }
        if (1 == articleList.get(position).getIsAttention()) {
            holder.tv_follow.setText("已关注");
        }


        // A fresh listener on each bind keeps the captured position in step with the row's current
        // user; a null listener makes the tap do nothing.
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getFollow(v, position);
                }
            }
        });

        holder.rl_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.jumpCircleTextActivity(view, position);
                }
            }
        });


        return convertView;
    }


    /**
     * Caches the five child views that are looked up once at inflation.
     */
    class Holder {
        RelativeLayout rl_to;
        CircleImageView iv_head_icon;
        ImageView iv_head_icon_xin;
        TextView tv_name;
        TextView tv_follow;
    }

    public void setOnItemMyCollecListener(OnItemSearchTopicListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets the tapped view and the position, which indexes the list last passed to
     * setArticleList.
     */
    public interface OnItemSearchTopicListener {
        void getFollow(View v, int position);

        void jumpCircleTextActivity(View v, int position);

        void goUserNameActivity(View v, int position);


    }
}
