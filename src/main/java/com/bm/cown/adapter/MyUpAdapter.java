/*
 * Lists likes on the user's posts. Each row shows the liker's avatar, a colored sentence naming
 * who liked the post, and the like date and time. Tapping the avatar or the sentence calls
 * jumpCircleUserMessageActivity on the listener set through setOnItemMyCollecListener, passing the
 * row's position so the host can look up the bean. Data arrives through setArticleList, which does
 * not refresh the list on its own.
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
import com.bm.cown.bean.MyUpBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的点赞
 *
 */
public class MyUpAdapter extends BaseAdapter {
    private Context context;
    /**
     * Empty until setArticleList swaps in a new list, so getCount is 0 before that.
     */
    private List<MyUpBean.DataBean.ListBean> articleList = new ArrayList<>();
    public OnItemMyCollectListener listener = null;

    public MyUpAdapter(Context context) {
        this.context = context;
    }

    public void setArticleList(List<MyUpBean.DataBean.ListBean> articleList) {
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
    public View getView(final int position, View view_, ViewGroup viewGroup) {
        Holder holder;
        // The Holder tag keeps the icon and the two text views, so recycled rows skip
        // findViewById.
        if (view_ == null) {
            holder = new Holder();
            view_ = LayoutInflater.from(context).inflate(R.layout.item_my_message_like, null);
            holder.iv_head_icon = (CircleImageView) view_.findViewById(R.id.iv_head_icon);
            holder.tv_name = (TextView) view_.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view_.findViewById(R.id.tv_time);
            view_.setTag(holder);
        } else {
            holder = (Holder) view_.getTag();
        }
        // Listeners are set on every bind and replace those of the recycled row, so a click always
        // reports the position currently shown. The null check lets rows work before any listener
        // is set.
        holder.iv_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.jumpCircleUserMessageActivity(view, position);
                }
            }
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.jumpCircleUserMessageActivity(view, position);
                }
            }
        });
        // A photo containing "http:" or "https:" is a full URL. Otherwise it is a path prefixed with
        // NetUrl.IMAGE_URL.
        if (articleList.get(position).getPhoto().contains("http:") || articleList.get(position).getPhoto().contains("https:")) {
            HttpImage.loadImage(articleList.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
        } else {

            HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getPhoto(), holder.iv_head_icon, context.getResources().getDrawable(R.drawable.perfect_person));
        }
        // " 喜欢了你的圈子：" has 6 characters from the space through 的, then the 2 characters of 圈子, and
        // the span offsets below rely on that.
        String string = articleList.get(position).getNick_name() + " 喜欢了你的圈子：" + articleList.get(position).getContent();
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // Worked example with nick name "Ann" (n = 3): 0..3 gets #2c3135, 3..9 gets #595757, 9..11
        // (圈子) gets #eb651a, and 11 to the end gets #595757.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")), 0, articleList.get(position).getNick_name().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#595757")), articleList.get(position).getNick_name().length(), articleList.get(position).getNick_name().length() + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#eb651a")), articleList.get(position).getNick_name().length() + 6, articleList.get(position).getNick_name().length() + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#595757")), articleList.get(position).getNick_name().length() + 8, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_name.setText(style);
        // Like date and time are joined with one space.
        holder.tv_time.setText(articleList.get(position).getPraiseDate() + " " + articleList.get(position).getPraiseTime());
        holder.iv_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.jumpCircleUserMessageActivity(view, position);
                }
            }
        });
        return view_;
    }

    class Holder {
        CircleImageView iv_head_icon;
        TextView tv_name;
        TextView tv_time;
    }

    public void setOnItemMyCollecListener(OnItemMyCollectListener listener) {
        this.listener = listener;
    }

    /**
     * position indexes the list given to setArticleList.
     */
    public interface OnItemMyCollectListener {
        void jumpCircleUserMessageActivity(View v, int position);
    }

}
