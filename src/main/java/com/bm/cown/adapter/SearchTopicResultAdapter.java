/*
 * Shows topic rows from item_search_topic for a list of search results, with an icon, a name and a
 * subscribe label, and sends taps to OnItemSearchTopicResultListener. Results are set with
 * setArticleList and the callback with setOnItemMyCollecResultListener. getView reuses recycled
 * rows through a Holder kept in the view tag, and it rebinds the icon, the name and the label on
 * every call. Tapping the label calls getMessage and tapping the row calls jumpCircleTextActivity,
 * each with the row position.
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
import com.bm.cown.bean.SearchTopicResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：搜索topiclistview适配器(搜索结果)
 */
public class SearchTopicResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Empty at first, so getCount returns 0 until results are supplied.
     */
    private List<SearchTopicResultBean.DataBean.ListBean> articleList = new ArrayList<>();
    public OnItemSearchTopicResultListener listener = null;

    public SearchTopicResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given reference without calling notifyDataSetChanged; passing null makes the next
     * getCount throw.
     */
    public void setArticleList(List<SearchTopicResultBean.DataBean.ListBean> articleList) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Inflation and view lookup happen only for a new row. A recycled row reuses its cached
        // Holder, and all fields are set again below.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_topic, null);
            holder.ll_to = (LinearLayout) convertView.findViewById(R.id.ll_to);
            holder.iv_topic = (ImageView) convertView.findViewById(R.id.iv_topic);
            holder.tv_topic = (TextView) convertView.findViewById(R.id.tv_topic);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The icon is always loaded as NetUrl.IMAGE_URL followed by the bean's path, with the
        // shared default drawable as placeholder.
        HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getIcon_img(), holder.iv_topic, MainApplication.longDefaultDrawable);
        holder.tv_topic.setText(articleList.get(position).getTopic_name());

        // 0 maps to 订阅 and 1 maps to 已订阅. A value other than these sets nothing, so a recycled row
        // would keep the text from its last item.
        if (articleList.get(position).getIsRss() == 0) {
            holder.tv_read.setText("订阅");
        }        if (1 == articleList.get(position).getIsRss()) {
            holder.tv_read.setText("已订阅");
        }


        // Installed again on each bind so the captured position matches the row's current item; a
        // null listener makes the tap do nothing.
        holder.tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getMessage(v, position);
                }
            }
        });

        holder.ll_to.setOnClickListener(new View.OnClickListener() {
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
     * Caches the row's children so that binding a recycled row needs no findViewById calls.
     */
    class Holder {
        LinearLayout ll_to;
        ImageView iv_topic;
        TextView tv_topic;
        TextView tv_read;
    }

    public void setOnItemMyCollecResultListener(OnItemSearchTopicResultListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks get the tapped view and the position, which indexes the list last given to
     * setArticleList.
     */
    public interface OnItemSearchTopicResultListener {
        void getMessage(View v, int position);

        void jumpCircleTextActivity(View v, int position);

        void goUserNameActivity(View v, int position);


    }
}
