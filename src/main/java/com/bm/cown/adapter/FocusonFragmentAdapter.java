/*
 * Binds a list of CircleDetaileBean posts to rows of two layouts: a forward row when
 * getIs_forward() is "1", and an image-and-text row otherwise. getView inflates or recycles a view
 * for the row's type and caches its children in a ViewHolder. It then fills in the author, time,
 * text, counts, avatar, collect and praise state and tag chips, and rewires every button to the
 * shared OnItemActionListener with that row's position. Only the forward preview block opens
 * CircleTextActivity itself. The flag passed to the constructor decides whether the delete icon is
 * hidden.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 圈子
 */
public class FocusonFragmentAdapter extends BaseAdapter {
    /**
     * The view type values must lie in the range 0 to getViewTypeCount() - 1. That is why they are
     * 0 and 1, while the count is 2.
     */
    private static final int TYPE_FORWARD = 0; //转发item
    private static final int TYPE_NORMAL = 1; //图文item

    private LayoutInflater inflater;
    // 数据源
    private ArrayList<CircleDetaileBean> arrayList = new ArrayList<CircleDetaileBean>();
    private Context context;

    /**
     * Compared with "订阅" and "关注" whenever a row is inflated, so it must not be null. A row built
     * for either value gets no visible delete icon.
     */
    private String flag;

    public void setArrayList(ArrayList<CircleDetaileBean> arrayList) {
        this.arrayList = arrayList;
    }


    /**
     * @param context
     * @param flag    来源标识，为订阅或关注时隐藏删除按钮
     */
    public FocusonFragmentAdapter(Context context, String flag) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    /**
     * Each callback gets the clicked view and the row position. The host resolves the post itself,
     * usually through getItem(position) or its own copy of the list.
     */
    public interface OnItemActionListener {
        void goUserNameActivity(View v, int position);

        void jumpCircleTextActivity(View v, int position);

        void pointPraise(View v, int position);

        void saySay(View v, int position);

        void share(View v, int position);

        void collection(View v, int position);

        void delete(View v, int position);
    }

    /**
     * Public, so it can also be assigned directly. While it is null, every row button below
     * ignores taps, because each handler checks it first.
     */
    public OnItemActionListener listener = null;

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // getIs_forward() must not be null. Only the exact string "1" selects the forward layout,
        // and any other value, such as "0" or "", gives the normal layout.
        if (arrayList.get(position).getIs_forward().equals("1")) {//获取是否是转发
            return TYPE_FORWARD;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values that getItemViewType can return. Otherwise the
        // ListView can hand a row a recycled view of the wrong layout.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it does not follow a post when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed once and used both for inflating and for binding, so the holder
        // fields that the bind step reads are the ones that inflate step set.
        int type = getItemViewType(position);
        final CircleDetaileBean dateBean = arrayList.get(position);
        // Logs the whole list on every row bind through the project's LogUtil.
        LogUtil.e("arrayList", arrayList.toString());
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Each case inflates its own layout and finds only the views that layout has. The
            // holder fields of the other type stay null for this row.
            switch (type) {
                case TYPE_FORWARD:
                    // Inflated with a null parent, so the row root takes default layout params
                    // from the ListView.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_forword, null);
                    holder.ll_forword_detail = (LinearLayout) convertView.findViewById(R.id.ll_forword_detail);
                    holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.time = (TextView) convertView.findViewById(R.id.time);
                    holder.dustbin = (ImageView) convertView.findViewById(R.id.dustbin_pic);
                    holder.add_pic = (ImageView) convertView.findViewById(R.id.add_pic);
                    holder.content = (TextView) convertView.findViewById(R.id.context);
                    //赞
                    holder.pointpraise = (LinearLayout) convertView.findViewById(R.id.ll_pointparse);
                    holder.imageView_praise = (ImageView) convertView.findViewById(R.id.pointparse_imageview);
                    holder.textView_praisenum = (TextView) convertView.findViewById(R.id.pointparse);
                    holder.isornot_point = (TextView) convertView.findViewById(R.id.isornot_point);
                    //说
                    holder.saysay = (LinearLayout) convertView.findViewById(R.id.ll_saysay);
                    holder.imageView_saysay = (ImageView) convertView.findViewById(R.id.saysay_imageview);
                    holder.textView_saynum = (TextView) convertView.findViewById(R.id.saysay);
                    //分享
                    holder.share = (LinearLayout) convertView.findViewById(R.id.ll_share);
                    holder.imageView_share = (ImageView) convertView.findViewById(R.id.share_imageview);
                    holder.textView_sharenum = (TextView) convertView.findViewById(R.id.share);
                    //收藏
                    holder.collection = (LinearLayout) convertView.findViewById(R.id.ll_collection);
                    holder.imageView_collection = (ImageView) convertView.findViewById(R.id.collection_imageview);
                    holder.textView_collectionnum = (TextView) convertView.findViewById(R.id.collection);

                    holder.ll_addbiaoqian = (LinearLayout) convertView.findViewById(R.id.ll_addbiaoqian);
                    holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);

                    holder.count_txt = (TextView) convertView.findViewById(R.id.count_txt);

                    // The delete icon is hidden only here, at inflate time. Because flag never
                    // changes for an adapter instance, every recycled view keeps the same
                    // visibility, and nothing needs to reset it on bind.
                    if (flag.equals("订阅") || flag.equals("关注")) {
                        holder.dustbin.setVisibility(View.GONE);
                    }

                    convertView.setTag(holder);
                    break;
                // The normal layout has a main image and an image-count badge in place of the
                // forward preview, count text and detail link.
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(context).inflate(R.layout.fg_circle_item, null);
                    holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.time = (TextView) convertView.findViewById(R.id.time);
                    holder.dustbin = (ImageView) convertView.findViewById(R.id.dustbin_pic);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                    holder.content = (TextView) convertView.findViewById(R.id.context);
                    //赞
                    holder.pointpraise = (LinearLayout) convertView.findViewById(R.id.ll_pointparse);
                    holder.imageView_praise = (ImageView) convertView.findViewById(R.id.pointparse_imageview);
                    holder.textView_praisenum = (TextView) convertView.findViewById(R.id.pointparse);
                    holder.isornot_point = (TextView) convertView.findViewById(R.id.isornot_point);
                    //说
                    holder.saysay = (LinearLayout) convertView.findViewById(R.id.ll_saysay);
                    holder.imageView_saysay = (ImageView) convertView.findViewById(R.id.saysay_imageview);
                    holder.textView_saynum = (TextView) convertView.findViewById(R.id.saysay);
                    //分享
                    holder.share = (LinearLayout) convertView.findViewById(R.id.ll_share);
                    holder.imageView_share = (ImageView) convertView.findViewById(R.id.share_imageview);
                    holder.textView_sharenum = (TextView) convertView.findViewById(R.id.share);
                    //收藏
                    holder.collection = (LinearLayout) convertView.findViewById(R.id.ll_collection);
                    holder.imageView_collection = (ImageView) convertView.findViewById(R.id.collection_imageview);
                    holder.textView_collectionnum = (TextView) convertView.findViewById(R.id.collection);
                    holder.ll_addbiaoqian = (LinearLayout) convertView.findViewById(R.id.ll_addbiaoqian);
                    holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);
                    //图片
                    holder.fragmentlayout_image_num = (FrameLayout) convertView.findViewById(R.id.fragmentlayout_image_num);
                    holder.totleimage = (TextView) convertView.findViewById(R.id.totleimage);


                    // Same rule as for the forward layout: the delete icon is hidden once per
                    // inflated view when flag is "订阅" or "关注".
                    if (flag.equals("订阅") || flag.equals("关注")) {
                        holder.dustbin.setVisibility(View.GONE);
                    }
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // A recycled view handed to this position has the same view type, because the ListView
            // matches recycling on getItemViewType. Its holder therefore already has this type's
            // fields set.
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case TYPE_FORWARD:

                // Opens the forwarded post's detail screen. The handler reads
                // arrayList.get(position) at click time instead of the captured dateBean, and it
                // does nothing when that post has no forward object.
                holder.ll_forword_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (arrayList.get(position).getForward() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, CircleTextActivity.class);
                        // CircleTextActivity receives the forwarded post's article id as
                        // "circle_id" and its author's user id as "viewer_id", not the ids of the
                        // forwarding post.
                        intent.putExtra("circle_id", arrayList.get(position).getForward().getArticle_id());
                        intent.putExtra("viewer_id", arrayList.get(position).getForward().getUser_id());
                        context.startActivity(intent);
                    }
                });

                holder.name.setText(dateBean.getNick_name());
                holder.time.setText(dateBean.getPublishTime());
                // TextUtils.isEmpty is true for both null and "", so the text view is shown only
                // for real content. Otherwise it is set to GONE, so a recycled row doesn't keep
                // the previous post's text visible.
                if (!TextUtils.isEmpty(dateBean.getContent()) && dateBean.getContent() != null) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(dateBean.getContent());
                } else {
                    holder.content.setVisibility(View.GONE);
                }


                // The counts are passed straight to setText as the bean returns them, with no
                // formatting.
                holder.textView_praisenum.setText(dateBean.getPraiseNum());
                holder.textView_saynum.setText(dateBean.getCommentNum());
                holder.textView_sharenum.setText(dateBean.getRelayNum());


                // A photo that contains "http:" or "https:" is used as given. Anything else is a path under
                // NetUrl.IMAGE_URL. getPhoto() must not be null.
                if (dateBean.getPhoto().contains("http:") || dateBean.getPhoto().contains("https:")) {
                    HttpImage.loadImage(dateBean.getPhoto(),
                            holder.userhead, context.getResources().getDrawable(
                                    R.drawable.perfect_person));
                } else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL + dateBean.getPhoto(),
                            holder.userhead, context.getResources()
                                    .getDrawable(R.drawable.perfect_person));
                }


                // Fills the forward preview: a thumbnail plus an "@author" line and the forwarded
                // text.
                if (dateBean.getForward() != null) {

                    // The thumbnail is the forwarded post's first image when its image list is
                    // non-null and non-empty, and otherwise that post's author photo. Both are
                    // always prefixed with NetUrl.IMAGE_URL, unlike the avatar above, which checks
                    // for an http or https address first.
                    if (dateBean.getForward().getImg() != null && dateBean.getForward().getImg().size() > 0) {

                        Glide.with(context)
                                .load(NetUrl.IMAGE_URL + dateBean.getForward().getImg().get(0))
                                .asBitmap()
                                .placeholder(R.drawable.perfect_person)
                                .into(holder.add_pic);

                    } else {

                        Glide.with(context)
                                .load(NetUrl.IMAGE_URL + dateBean.getForward().getPhoto())
                                .asBitmap()
                                .placeholder(R.drawable.perfect_person)
                                .into(holder.add_pic);
                    }


                    // For example, a forward with nick name "abc" and content "hi" shows "@abc", a
                    // line break, four spaces, then "hi". An empty or null nick name leaves "@"
                    // alone on the first line.
                    if (!TextUtils.isEmpty(dateBean.getForward().getNick_name())) {
                        holder.count_txt.setText("@" + dateBean.getForward().getNick_name() + "\n" + "    " + dateBean.getForward().getContent());
                    } else {
                        holder.count_txt.setText("@" + "\n" + "    " + dateBean.getForward().getContent());
                    }


                } else {
                    // Cancels any Glide load still aimed at add_pic and empties it. The count text
                    // is blanked as well, so a recycled row doesn't show a preview that belongs to
                    // another post.
                    Glide.clear(holder.add_pic);
                    holder.add_pic.setImageDrawable(null);
                    holder.count_txt.setText("");
                }


                // Only "0" counts as not collected. Any other value, such as "1" or "", shows the
                // collected star and label. getIsCollection() must not be null.
                if (dateBean.getIsCollection().equals("0")) {
                    holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
                    holder.textView_collectionnum.setText("收藏");
                } else {
                    holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
                    holder.textView_collectionnum.setText("已收藏");
                }
                // Same rule for praise: "0" shows the empty heart and the like prompt, and any
                // other value shows the liked state. getIsPraise() must not be null.
                if (dateBean.getIsPraise().equals("0")) {
                    holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
                    holder.isornot_point.setText("点赞");
                } else {
                    holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
                    holder.isornot_point.setText("已点赞");
                }
                // Tag chips are rebuilt on every bind. Clearing first stops a recycled row from
                // adding to the previous post's chips. getTags() must not be null, and each tag
                // becomes one CustomBiaoQian in list order.
                holder.ll_addbiaoqian.removeAllViews();
                for (int i = 0; i < dateBean.getTags().size(); i++) {
                    CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
                    customBiaoQian.setValue(dateBean.getTags().get(i));
                    holder.ll_addbiaoqian.addView(customBiaoQian);
                }
                //跳转详情
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleTextActivity(v, position);
                        }
                    }
                });

                //点击用户头像
                holder.userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.goUserNameActivity(v, position);
                        }
                    }
                });
                //点赞
                holder.pointpraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.pointPraise(v, position);
                        }
                    }
                });
                //说
                holder.saysay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.saySay(v, position);
                        }
                    }
                });
                //分享
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.share(v, position);
                        }
                    }
                });

                //收藏
                holder.collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.collection(v, position);
                        }
                    }
                });
                // Wired even when the icon was hidden at inflate time, but a GONE view receives no
                // taps, so delete can only come from rows built with another flag.
                holder.dustbin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.delete(v, position);
                        }
                    }
                });
                break;
            // Binds the same author, text, count, avatar, collect, praise, tag and listener fields
            // as the forward case, without the forward preview, and adds the image badge instead.
            case TYPE_NORMAL:
                holder.name.setText(dateBean.getNick_name());
                holder.time.setText(dateBean.getPublishTime());
                if (!TextUtils.isEmpty(dateBean.getContent()) && dateBean.getContent() != null) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(dateBean.getContent());
                } else {
                    holder.content.setVisibility(View.GONE);
                }


                holder.textView_praisenum.setText(dateBean.getPraiseNum());
                holder.textView_saynum.setText(dateBean.getCommentNum());
                holder.textView_sharenum.setText(dateBean.getRelayNum());


                // The avatar follows the same address rule as in the forward case, so getPhoto()
                // must not be null here either.
                if (dateBean.getPhoto().contains("http:") || dateBean.getPhoto().contains("https:")) {
                    HttpImage.loadImage(dateBean.getPhoto(),
                            holder.userhead, context.getResources().getDrawable(
                                    R.drawable.perfect_person));
                } else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL + dateBean.getPhoto(),
                            holder.userhead, context.getResources()
                                    .getDrawable(R.drawable.perfect_person));
                }
                // getImg() must not be null. Only the first image is loaded, and the badge shows
                // the total count. For example, three images load img[0] and the badge reads "3".
                // With no images the badge frame is hidden.
                if (dateBean.getImg().size() > 0) {
                    HttpImage.loadImage(NetUrl.IMAGE_URL + dateBean.getImg().get(0),
                            holder.imageView, MainApplication.defalutDrawable);
                    holder.fragmentlayout_image_num.setVisibility(View.VISIBLE);
                    holder.totleimage.setText(dateBean.getImg().size() + "");
                } else {
                    holder.fragmentlayout_image_num.setVisibility(View.GONE);
                }
                if (dateBean.getIsCollection().equals("0")) {
                    holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
                    holder.textView_collectionnum.setText("收藏");
                } else {
                    holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
                    holder.textView_collectionnum.setText("已收藏");
                }
                if (dateBean.getIsPraise().equals("0")) {
                    holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
                    holder.isornot_point.setText("点赞");
                } else {
                    holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
                    holder.isornot_point.setText("已点赞");
                }
                // Chips are cleared and rebuilt for the same reason as in the forward case.
                holder.ll_addbiaoqian.removeAllViews();
                for (int i = 0; i < dateBean.getTags().size(); i++) {
                    CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
                    customBiaoQian.setValue(dateBean.getTags().get(i));
                    holder.ll_addbiaoqian.addView(customBiaoQian);


                }
                //跳转详情
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.jumpCircleTextActivity(v, position);
                        }
                    }
                });

                //点击用户头像
                holder.userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.goUserNameActivity(v, position);
                        }
                    }
                });
                //点赞
                holder.pointpraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.pointPraise(v, position);
                        }
                    }
                });
                //说
                holder.saysay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.saySay(v, position);
                        }
                    }
                });
                //分享
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.share(v, position);
                        }
                    }
                });

                //收藏
                holder.collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.collection(v, position);
                        }
                    }
                });
                // Same guarded delete callback as in the forward case.
                holder.dustbin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.delete(v, position);
                        }
                    }
                });

                break;
        }

        return convertView;
    }

    /**
     * One holder type serves both layouts. ll_forword_detail, count_txt and add_pic are set only
     * for forward rows, and imageView, fragmentlayout_image_num and totleimage only for normal
     * rows. Each bind case reads only its own fields.
     */
    class ViewHolder {
        public LinearLayout ll_forword_detail;
        public TextView count_txt;
        public ImageView add_pic;
        TextView totleimage;
        LinearLayout jumpcircleactivity;
        LinearLayout ll_addbiaoqian;
        ImageView imageView, dustbin, imageView_share, imageView_collection, imageView_praise, imageView_saysay;
        CircleImageView userhead;
        TextView name, time, content, textView_praisenum, textView_saynum, isornot_point, textView_sharenum, textView_collectionnum;
        LinearLayout pointpraise, saysay, share, collection;
        FrameLayout fragmentlayout_image_num;
    }

    /**
     * Replaces any previous listener. The change takes effect on the next tap, because each
     * handler reads the field when it is clicked.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
