/*
 * Binds the user's own circle posts to a ListView, with two row layouts: a forward row that also
 * previews the reposted article, and a normal row. getView inflates a layout only when no recycled
 * view is passed in, caches the row's child views in a Holder stored as the view's tag, and on
 * every call rebinds text, images, tags and click handlers for the current position. Opening the
 * forwarded article and opening the share screen are handled here by starting activities directly.
 * Head, body, delete, like and collect clicks are passed to the registered OnItemMyCollectListener
 * with the row position. Callers supply data through setArticleList and the listener through
 * setOnItemMyCollecListener.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.bean.MyActiveBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each item's forward flag picks its row type, so the ListView recycles forward rows and normal
 * rows separately.
 */
public class MyActiveCircleAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any data is set; setArticleList replaces it with
     * the caller's own list.
     */
    private List<MyActiveBean.ListBean> articleList = new ArrayList<>();
    private Context context;
    /**
     * Null until a listener is registered; every delegated click checks it first, so those clicks
     * do nothing while it is null.
     */
    public OnItemMyCollectListener listener = null;
    /**
     * These two values are also used as indexes into the ListView's recycler, so they must stay
     * between 0 and getViewTypeCount() - 1.
     */
    private static final int TYPE_FORWARD = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * The context is used to inflate rows, load images and start activities with startActivity, so
     * it should be an Activity; starting an activity from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK fails.
     */
    public MyActiveCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged, so the
     * caller must request a refresh after setting or changing the list; passing null would make
     * getCount throw.
     */
    public void setArticleList(List<MyActiveBean.ListBean> articleList) {
        this.articleList = articleList;
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    /**
     * Must equal the number of distinct values getItemViewType can return; a smaller count would
     * let the ListView index its recycler out of range.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only the exact string "1" marks a forward; any other value, such as "0" or "2", gives a
     * normal row. This choice also decides which layout a recycled convertView will have.
     */
    @Override
    public int getItemViewType(int position) {
        return articleList.get(position).getIs_forward().equals("1") ? TYPE_FORWARD : TYPE_NORMAL;
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    /**
     * The position is used as the id, so ids are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call either builds a fresh row or reuses convertView, then rebinds every field and
     * listener from articleList.get(position). Each branch below sets or clears every view it
     * uses, so nothing from a previous item stays visible.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Holder holder;
        // The ListView only hands back views of the same type as this position, so a reused view's
        // tag always holds a Holder filled for the matching layout.
        if (convertView == null) {
            holder = new Holder();
            switch (type) {
                case TYPE_FORWARD:
                    // Only the forward layout has ll_forword_detail, add_pic and count_txt; in a
                    // normal row's Holder these stay null, and the normal branch below never reads
                    // them.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forword1, null);
                    holder.ll_forword_detail = convertView.findViewById(R.id.ll_forword_detail);
                    holder.jumpcircleactivity = convertView.findViewById(R.id.jumpcircleactivity);
                    holder.iv_head = convertView.findViewById(R.id.iv_head);
                    holder.tv_name = convertView.findViewById(R.id.tv_name);
                    holder.iv_delete = convertView.findViewById(R.id.iv_delete);
                    holder.tv_publish_time = convertView.findViewById(R.id.tv_publish_time);
                    holder.add_pic = convertView.findViewById(R.id.add_pic);
                    holder.count_txt=convertView.findViewById(R.id.count_txt);
                    holder.totleimage = convertView.findViewById(R.id.totleimage);
                    holder.iv_active_picture = convertView.findViewById(R.id.iv_active_picture);
                    holder.tv_content = convertView.findViewById(R.id.tv_content);
                    holder.ll_addbiaoqian = convertView.findViewById(R.id.ll_addbiaoqian);
                    holder.iv_like = convertView.findViewById(R.id.iv_like);
                    holder.tv_like = convertView.findViewById(R.id.tv_like);
                    holder.ll_like = convertView.findViewById(R.id.ll_like);
                    holder.tv_collect = convertView.findViewById(R.id.tv_collect);
                    holder.iv_collect = convertView.findViewById(R.id.iv_collect);
                    holder.ll_collect = convertView.findViewById(R.id.ll_collect);
                    holder.tv_comment = convertView.findViewById(R.id.tv_comment);
                    holder.tv_share = convertView.findViewById(R.id.tv_share);
                    // Storing the Holder as the tag lets later calls skip the findViewById lookups
                    // when this view is recycled.
                    convertView.setTag(holder);
                    break;
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_my_active_circle, null);
                    holder.jumpcircleactivity = convertView.findViewById(R.id.jumpcircleactivity);
                    holder.iv_head = convertView.findViewById(R.id.iv_head);
                    holder.tv_name = convertView.findViewById(R.id.tv_name);
                    holder.iv_delete = convertView.findViewById(R.id.iv_delete);
                    holder.tv_publish_time = convertView.findViewById(R.id.tv_publish_time);
                    holder.totleimage = convertView.findViewById(R.id.totleimage);
                    holder.iv_active_picture = convertView.findViewById(R.id.iv_active_picture);
                    holder.tv_content = convertView.findViewById(R.id.tv_content);
                    holder.ll_addbiaoqian = convertView.findViewById(R.id.ll_addbiaoqian);
                    holder.iv_like = convertView.findViewById(R.id.iv_like);
                    holder.tv_like = convertView.findViewById(R.id.tv_like);
                    holder.ll_like = convertView.findViewById(R.id.ll_like);
                    holder.tv_collect = convertView.findViewById(R.id.tv_collect);
                    holder.iv_collect = convertView.findViewById(R.id.iv_collect);
                    holder.ll_collect = convertView.findViewById(R.id.ll_collect);
                    holder.tv_comment = convertView.findViewById(R.id.tv_comment);
                    holder.tv_share = convertView.findViewById(R.id.tv_share);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (MyActiveCircleAdapter.Holder) convertView.getTag();
        }
        // Listeners are reattached on every bind because they capture position; a recycled row
        // that kept its old listeners would act on the item it showed before.
        switch (type) {
            case TYPE_FORWARD:
                holder.ll_forword_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If a forward row's forwarded article is missing, the tap is ignored
                        // instead of starting an activity with no ids.
                        if (articleList.get(position).getForward() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, CircleTextActivity.class);
                        // The detail screen gets the forwarded article's id and its author's id,
                        // not those of the repost itself.
                        intent.putExtra("circle_id", articleList.get(position).getForward().getArticle_id());
                        intent.putExtra("viewer_id", articleList.get(position).getForward().getUser_id());
                        context.startActivity(intent);
                    }
                });
                // Only a value containing "http:" or "https:" is used as a full URL. Anything else
                // is treated as a relative path, e.g. "a/b.jpg" becomes NetUrl.IMAGE_URL + "a/b.jpg".
                if (articleList.get(position).getPulisher_photo().contains("http:") || articleList.get(position).getPulisher_photo().contains("https:")) {
                    HttpImage.loadImage(articleList.get(position).getPulisher_photo(), holder.iv_head, context.getResources().getDrawable(R.drawable.perfect_person));
                } else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getPulisher_photo(), holder.iv_head, context.getResources().getDrawable(R.drawable.perfect_person));
                }
                holder.tv_name.setText(articleList.get(position).getPulisher_name());
                holder.tv_publish_time.setText(articleList.get(position).getPublishTime());
                // The preview prefers the forwarded article's first picture, which always gets the
                // NetUrl.IMAGE_URL prefix. If there are no pictures, it falls back to the
                // forwarded article's photo and applies the same http/https rule as the head
                // image.
                if (articleList.get(position).getForward() != null) {
                    if (articleList.get(position).getForward().getImg() != null && articleList.get(position).getForward().getImg().size() > 0) {
                        Glide.with(context).load(NetUrl.IMAGE_URL + articleList.get(position).getForward().getImg().get(0)).asBitmap().placeholder(R.drawable.perfect_person).into(holder.add_pic);
                    } else if (articleList.get(position).getForward().getPhoto().contains("http:") || articleList.get(position).getForward().getPhoto().contains("https:")) {
                        Glide.with(context).load(articleList.get(position).getForward().getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(holder.add_pic);
                    } else {
                        Glide.with(context).load(NetUrl.IMAGE_URL + articleList.get(position).getForward().getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(holder.add_pic);
                    }
                } else {
                    // Clearing cancels any pending Glide load into this recycled view, so an image
                    // requested for the row's previous item cannot arrive after the view is
                    // blanked.
                    Glide.clear(holder.add_pic);
                    holder.add_pic.setImageDrawable(null);
                }
                if (articleList.get(position).getForward() != null) {
                    // Builds two lines: for example, nick "amy" and content "hello" give "@amy",
                    // then "    hello" with four leading spaces.
                    holder.count_txt.setText("@" + articleList.get(position).getForward().getNick_name() + "\n" + "    " + articleList.get(position).getForward().getContent());
                } else {
                    holder.count_txt.setText("");
                }
                // Only the first picture is loaded; totleimage shows the total, so an item with
                // three paths shows "3" over the first picture.
                if (articleList.get(position).getImg() != null && articleList.get(position).getImg().size() > 0) {
                    holder.iv_active_picture.setVisibility(View.VISIBLE);
                    HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getImg().get(0), holder.iv_active_picture, MainApplication.longDefaultDrawable);
                    holder.totleimage.setText("" + articleList.get(position).getImg().size());
                    holder.totleimage.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_active_picture.setVisibility(View.GONE);
                    holder.totleimage.setVisibility(View.GONE);
                }
                // The forward row hides the text view when the content is null or empty.
                if (TextUtils.isEmpty(articleList.get(position).getContent())) {
                    holder.tv_content.setVisibility(View.GONE);
                } else {
                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.tv_content.setText(articleList.get(position).getContent());
                }
                // A recycled row still holds its previous item's tag views, so they are removed
                // before this item's tags are added; without this, tags would pile up as the list
                // scrolls.
                holder.ll_addbiaoqian.removeAllViews();
                if (articleList.get(position).getTags() != null && articleList.get(position).getTags().size() > 0) {
                    for (int i = 0; i < articleList.get(position).getTags().size(); i++) {
                        CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
                        customBiaoQian.setValue(articleList.get(position).getTags().get(i));
                        holder.ll_addbiaoqian.addView(customBiaoQian);
                    }
                }
                // Only the exact string "0" means not liked; any other value shows the liked icon.
                // getIsPraise must not return null here.
                if (articleList.get(position).getIsPraise().equals("0")) {
                    holder.iv_like.setImageResource(R.mipmap.xin);
                } else {
                    holder.iv_like.setImageResource(R.drawable.my_like);
                }
                // Collection uses the same rule: "0" shows the empty star with the first label,
                // and any other value shows the filled star with the second label.
                if (articleList.get(position).getIsCollection().equals("0")) {
                    holder.iv_collect.setImageResource(R.mipmap.xing);
                    holder.tv_collect.setText("收藏");
                } else {
                    holder.iv_collect.setImageResource(R.drawable.collect_star);
                    holder.tv_collect.setText("已收藏");
                }
                // These five handlers only pass the view and position to the listener. Any change
                // to the data, such as removing an item after deleteActive, is up to the caller,
                // who must then refresh.
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleTextActivity(v, position);
                        }
                    }
                });
                holder.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleUserMessageActivity(v, position);
                        }
                    }
                });
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.deleteActive(v, position);
                        }
                    }
                });
                holder.ll_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.pointPraise(v, position);
                        }
                    }
                });
                holder.ll_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.collection(v, position);
                        }
                    }
                });
                holder.tv_like.setText(articleList.get(position).getPraiseNum());
                holder.tv_comment.setText(articleList.get(position).getCommentNum());
                holder.tv_share.setText(articleList.get(position).getRelayNum());
                // The share screen gets the article id plus the whole item under
                // "circleDetaileBean". The cast requires ListBean to implement Serializable;
                // otherwise the click throws ClassCastException.
                holder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ForWordMessageActivity.class);
                        intent.putExtra("circle_id", articleList.get(position).getArticle_id());
                        Bundle b = new Bundle();
                        b.putSerializable("circleDetaileBean", (Serializable) articleList.get(position));
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_NORMAL:
                // The normal row binds the head, name, time, picture, tags, like and collect state
                // with the same rules as the forward branch, but has no forwarded preview.
                if (articleList.get(position).getPulisher_photo().contains("http:") || articleList.get(position).getPulisher_photo().contains("https:")) {
                    HttpImage.loadImage(articleList.get(position).getPulisher_photo(), holder.iv_head, context.getResources().getDrawable(R.drawable.perfect_person));
                } else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getPulisher_photo(), holder.iv_head, context.getResources().getDrawable(R.drawable.perfect_person));
                }
                holder.tv_name.setText(articleList.get(position).getPulisher_name());
                holder.tv_publish_time.setText(articleList.get(position).getPublishTime());
                if (articleList.get(position).getImg() != null && articleList.get(position).getImg().size() > 0) {
                    holder.iv_active_picture.setVisibility(View.VISIBLE);
                    holder.totleimage.setVisibility(View.VISIBLE);
                    HttpImage.loadImage(NetUrl.IMAGE_URL + articleList.get(position).getImg().get(0), holder.iv_active_picture, MainApplication.longDefaultDrawable);
                    holder.totleimage.setText("" + articleList.get(position).getImg().size());
                } else {
                    holder.iv_active_picture.setVisibility(View.GONE);
                    holder.totleimage.setVisibility(View.GONE);
                }
                // Unlike the forward row, the text is set even when it is empty, and the view's
                // visibility is left as it is.
                holder.tv_content.setText(articleList.get(position).getContent());
                holder.ll_addbiaoqian.removeAllViews();
                if (articleList.get(position).getTags() != null && articleList.get(position).getTags().size() > 0) {
                    for (int i = 0; i < articleList.get(position).getTags().size(); i++) {
                        CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
                        customBiaoQian.setValue(articleList.get(position).getTags().get(i));
                        holder.ll_addbiaoqian.addView(customBiaoQian);
                    }
                }
                if (articleList.get(position).getIsPraise().equals("0")) {
                    holder.iv_like.setImageResource(R.mipmap.xin);
                } else {
                    holder.iv_like.setImageResource(R.drawable.my_like);
                }
                if (articleList.get(position).getIsCollection().equals("0")) {
                    holder.iv_collect.setImageResource(R.mipmap.xing);
                    holder.tv_collect.setText("收藏");
                } else {
                    holder.iv_collect.setImageResource(R.drawable.collect_star);
                    holder.tv_collect.setText("已收藏");
                }
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleTextActivity(v, position);
                        }
                    }
                });
                holder.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleUserMessageActivity(v, position);
                        }
                    }
                });
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.deleteActive(v, position);
                        }
                    }
                });
                holder.ll_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.pointPraise(v, position);
                        }
                    }
                });
                holder.ll_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.collection(v, position);
                        }
                    }
                });
                holder.tv_like.setText(articleList.get(position).getPraiseNum());
                holder.tv_comment.setText(articleList.get(position).getCommentNum());
                holder.tv_share.setText(articleList.get(position).getRelayNum());
                // Same share handling as the forward branch, so normal items must also be
                // Serializable.
                holder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ForWordMessageActivity.class);
                        intent.putExtra("circle_id", articleList.get(position).getArticle_id());
                        Bundle b = new Bundle();
                        b.putSerializable("circleDetaileBean", (Serializable) articleList.get(position));
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        // Returns either the reused view or a newly inflated one; it is never null, because both
        // view types inflate a layout when convertView is null.
        return convertView;
    }

    /**
     * Cache of a row's child views, created once per inflated row. getView fills the fields from
     * jumpcircleactivity through tv_share for both layouts, and also ll_forword_detail, add_pic
     * and count_txt for forward rows.
     */
    class Holder {
        public com.bm.cown.util.CircleImageView userhead;
        public TextView name;
        public ImageView dustbin;
        public TextView time;
        public LinearLayout ll_forword_detail, ll_forword_addbiaoqian;
        public ImageView add_pic;
        public TextView count_txt;
        public TextView content;
        public TextView isornot_point;
        public ImageView imageView_saysay, imageView_praise, imageView_collection, imageView_share;
        public TextView textView_saynum, textView_praisenum, textView_collectionnum, textView_sharenum;
        public LinearLayout pointpraise, saysay, share, ll_pointpraise, collection;

        LinearLayout jumpcircleactivity;
        CircleImageView iv_head;
        TextView tv_name;
        ImageView iv_delete;
        TextView tv_publish_time;
        TextView totleimage;
        ImageView iv_active_picture;
        TextView tv_content;
        LinearLayout ll_addbiaoqian;
        ImageView iv_like;
        TextView tv_like;
        LinearLayout ll_like;
        TextView tv_collect;
        ImageView iv_collect;
        LinearLayout ll_collect;
        TextView tv_comment;
        TextView tv_share;
    }

    /**
     * Replaces any earlier listener; passing null turns off all delegated clicks.
     */
    public void setOnItemMyCollecListener(OnItemMyCollectListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets the clicked view and the adapter position, which the implementer can map
     * back to the item through getItem or the list it passed to setArticleList.
     */
    public interface OnItemMyCollectListener {
        public void saySay(View detail, int position);

        public void share(View detail, int position);

        public void pointPraise(View detail, int position);

        public void collection(View detail, int position);

        public void delete(View detail, int position);

        public void jumpCircleUserMessageActivity(View detail, int position);

        public void jumpCircleTextActivity(View detail, int position);

        public void goUserNameActivity(View detail, int position);

        public void deleteActive(View detail, int position);
    }
}
