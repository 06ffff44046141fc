/*
 * Builds a comment thread list. Row 0 is a header whose content is filled in by the ShowHead
 * callback, and each later row shows one entry from commentAndReplyBeans, either a plain comment
 * or a reply to another user. Rows map to the list with an offset of one, so position p shows
 * entry p - 1, and clicks report p - 1 back through OnItemActionListener. The two view types keep
 * header views and comment rows in separate recycling pools. The callbacks and the list are set by
 * the caller, and setCommentAndReplyBeans does not call notifyDataSetChanged.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.commentAndReplyBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;

public class CircleTextActivityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 1, the header only, before any data is set.
     */
    private ArrayList<commentAndReplyBean> commentAndReplyBeans = new ArrayList<>();
    public OnItemActionListener listener = null;
    public ShowHead showHead = null;

    public CircleTextActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCommentAndReplyBeans(ArrayList<commentAndReplyBean> commentAndReplyBeans) {
        this.commentAndReplyBeans = commentAndReplyBeans;
    }

    @Override
    public int getCount() {
        // One extra row for the header: with 3 entries the count is 4, and positions 1 to 3 show
        // entries 0 to 2.
        return commentAndReplyBeans.size() + 1;
    }

    @Override
    //第一个显示发送者头像  后面的显示评论回复人
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    //int getViewTypeCount()返回的数字必须与实际的条目类型的数目相同。
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // The header has no backing bean, so position 0 yields null.
        return position == 0 ? null : commentAndReplyBeans.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder ;
        if (convertView == null){
            holder = new ViewHolder();
            // The header view is returned without a tag, and showHead runs only here, when the
            // header is first inflated.
            if(position == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.small_circle_item, null);
                if (showHead != null) {
                    showHead.showHead(convertView, position);
                }
                return convertView;
            }

            convertView = inflater.inflate(R.layout.circletextactivityadapter_item, null);

            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.qqqqq);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.lllllll);

            holder.name1 = (TextView) convertView.findViewById(R.id.name1);
            holder.name2 = (TextView) convertView.findViewById(R.id.name2);

            holder.userhand = (CircleImageView) convertView.findViewById(R.id.userhand3);
            holder.userhand1 = (CircleImageView) convertView.findViewById(R.id.userhand1);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.sendtime = (TextView) convertView.findViewById(R.id.sendtime);
            holder.usercomment = (TextView) convertView.findViewById(R.id.user_comment);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled header comes from the type-0 pool and has no tag, so holder is null here; it
        // is returned as is, without calling showHead again.
        if(position == 0)
            return convertView;
        commentAndReplyBean bean = commentAndReplyBeans.get(position - 1);
        // Type "2" marks a reply: the reply layout is shown and the replied-to user's photo goes
        // into userhand1. Every other type is drawn as a plain comment, with the commenter's photo
        // in userhand. A null type throws NullPointerException here.
        if (bean.getType().equals("2")) {
            //回复
            holder.commentLayout.setVisibility(View.INVISIBLE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.name2.setVisibility(View.VISIBLE);
            holder.usercomment.setVisibility(View.GONE);
            holder.name1.setText(bean.getReviewer_name());
            // With be_reviewer_name X and content Y, this renders as 回复X:Y, with only X coloured
            // #28a08a.
            holder.name2.setText(Html.fromHtml("回复<font color=\"#28a08a\">" +
                    bean.getBe_reviewer_name() + "</font>:" + bean.getContent()));

            // Photos that already contain "http:" or "https:" are loaded as given; others are treated as paths
            // under NetUrl.IMAGE_URL.
            if (bean.getBe_reviewer_photo().contains("http:") || bean.getBe_reviewer_photo().contains("https:")) {
                HttpImage.loadImage(bean.getBe_reviewer_photo(), holder.userhand1, context.getResources().getDrawable(R.drawable.perfect_person));

            } else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + bean.getBe_reviewer_photo(), holder.userhand1,
                        context.getResources().getDrawable(R.drawable.perfect_person));
            }
        } else {
            holder.usercomment.setText(bean.getContent());
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.name2.setVisibility(View.GONE);
            holder.usercomment.setVisibility(View.VISIBLE);
            if (bean.getReviewer_photo().contains("http:") || bean.getReviewer_photo().contains("https:")) {
                HttpImage.loadImage(bean.getReviewer_photo(), holder.userhand, context.getResources().getDrawable(R.drawable.perfect_person));
            } else {
                HttpImage.loadImage(NetUrl.IMAGE_URL + bean.getReviewer_photo(),
                        holder.userhand, context.getResources().getDrawable(R.drawable.perfect_person));
            }
        }
        holder.username.setText(bean.getReviewer_name());

        // Listeners are attached again on every bind because a recycled row may show a different
        // position. Each passes position - 1, the index into commentAndReplyBeans, and reads
        // listener at click time, so it may be set after the rows exist.
        holder.name1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.name1(v, position - 1);

                }
            });

            holder.name2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.name2(v, position - 1);

                }
            });

            holder.userhand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.head(v, position - 1);
                }
            });

            holder.userhand1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.userhead1(v, position - 1);

                }
            });

            holder.sendtime.setText(bean.getPublishTime());

        return convertView;
    }


    /**
     * Built only for comment rows; header rows carry no holder.
     */
    class ViewHolder {

        LinearLayout replyLayout;
        LinearLayout commentLayout;
        TextView name1;
        TextView name2;

        CircleImageView userhand;
        CircleImageView userhand1;
        TextView username;
        TextView sendtime;
        TextView usercomment;

        public LinearLayout ll_forword_detail;
    }

    public interface OnItemActionListener {
        public void name1(View v, int position);
        public void name2(View v, int position);
        public void head(View v, int position);
        public void userhead1(View v, int position);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface ShowHead{
        public void showHead(View v,int position);
    }

    public void setShowHead(ShowHead showHead){
        this.showHead = showHead;
    }
}
