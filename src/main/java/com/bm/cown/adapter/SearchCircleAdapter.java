/*
 * Binds a list of circle posts (CircleDetaileBean) to list rows and reports taps on those rows to
 * an OnItemActionListener. The caller supplies the data with setArrayList and the callback with
 * setOnItemActionListener. getView inflates fg_circle_item only when the ListView offers no
 * recycled row, caches the row's child views in a ViewHolder stored as the view's tag, and then
 * refills every field from the bean at that position. Each tap handler only passes on the tapped
 * view and the position, so all navigation and network work happens in the listener. The listener
 * field may be null, and then taps do nothing.
 */
package com.bm.cown.adapter;

import android.content.Context;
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
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;

import java.util.ArrayList;

/**
 * @describe：普通文章listview适配器
 */

public class SearchCircleAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to read the default avatar drawable and to construct the tag chips.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 and nothing is drawn before setArrayList is called.
     */
    private ArrayList<CircleDetaileBean> arrayList = new ArrayList<CircleDetaileBean>();
    /**
     * Checked for null when a tap happens, not when the row is bound, so a listener set after rows
     * are already shown still receives taps.
     */
    public OnItemActionListener listener = null;
    public ShowHead showHead=null;

    /**
     * Swaps the backing reference without calling notifyDataSetChanged, so the list redraws only
     * when the caller triggers it; a null list makes getCount throw.
     */
    public void setArrayList(ArrayList<CircleDetaileBean> arrayList) {
        this.arrayList = arrayList;
    }

    public SearchCircleAdapter(Context context, String flag) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it, look up each child once and keep them
        // in the holder tag. A recycled row reuses its holder, and everything below overwrites the
        // previous item's values.
        if(convertView==null){
            holder = new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.fg_circle_item,null);
            holder.userhead=(CircleImageView)convertView.findViewById(R.id.userhead);
            holder.name=(TextView) convertView.findViewById(R.id.name);
            holder.time=(TextView) convertView.findViewById(R.id.time);
            holder.dustbin=(ImageView) convertView.findViewById(R.id.dustbin_pic);
            holder.imageView=(ImageView) convertView.findViewById(R.id.image);
            holder.content=(TextView) convertView.findViewById(R.id.context);

            holder.pointpraise=(LinearLayout) convertView.findViewById(R.id.ll_pointparse);
            holder.imageView_praise=(ImageView) convertView.findViewById(R.id.pointparse_imageview);
            holder.textView_praisenum=(TextView) convertView.findViewById(R.id.pointparse);
            holder.isornot_point=(TextView) convertView.findViewById(R.id.isornot_point);

            holder.saysay=(LinearLayout) convertView.findViewById(R.id.ll_saysay);
            holder.imageView_saysay=(ImageView) convertView.findViewById(R.id.saysay_imageview);
            holder.textView_saynum=(TextView) convertView.findViewById(R.id.saysay);


            holder.share=(LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.imageView_share=(ImageView) convertView.findViewById(R.id.share_imageview);
            holder.textView_sharenum=(TextView) convertView.findViewById(R.id.share);

            holder.collection=(LinearLayout) convertView.findViewById(R.id.ll_collection);
            holder.imageView_collection=(ImageView) convertView.findViewById(R.id.collection_imageview);
            holder.textView_collectionnum=(TextView) convertView.findViewById(R.id.collection);

            holder.ll_addbiaoqian=(LinearLayout)convertView.findViewById(R.id.ll_addbiaoqian);
            holder.jumpcircleactivity=(LinearLayout)convertView.findViewById(R.id.jumpcircleactivity);

            holder.fragmentlayout_image_num=(FrameLayout)convertView.findViewById(R.id.fragmentlayout_image_num);
            holder.totleimage=(TextView)convertView.findViewById(R.id.totleimage);

            // Set only when the row is inflated; no later code makes it visible, so recycled rows
            // keep it hidden too.
            holder.dustbin.setVisibility(View.GONE);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // The ListView only asks for positions below getCount, so this index stays within the
        // list.
        CircleDetaileBean detaileBean = arrayList.get(position);


        //用户昵称
        holder.name.setText(detaileBean.getNick_name());
        //发布时间
        holder.time.setText(detaileBean.getPublishTime());
        //内容
        holder.content.setText(detaileBean.getContent());
        //点赞数量
        holder.textView_praisenum.setText(detaileBean.getPraiseNum());
        //评论数量
        holder.textView_saynum.setText(detaileBean.getCommentNum());
        //转讯数量
        holder.textView_sharenum.setText(detaileBean.getRelayNum());

        // A photo containing "http:" or "https:" is used as a full URL. Anything else is a path appended to
        // NetUrl.IMAGE_URL, e.g. "u/1.jpg" becomes IMAGE_URL + "u/1.jpg". A null photo throws
        // here.
        if (detaileBean.getPhoto().contains("http:") || detaileBean.getPhoto().contains("https:")) {
            HttpImage.loadImage(detaileBean.getPhoto(), holder.userhead, context.getResources().getDrawable(R.drawable.perfect_person));
        } else {
            HttpImage.loadImage(NetUrl.IMAGE_URL + detaileBean.getPhoto(), holder.userhead, context.getResources().getDrawable(R.drawable.perfect_person));
        }

        //设置图片
        if (detaileBean.getImg()!=null&&detaileBean.getImg().size()>0) {
            // Only the first image is loaded, always as a path under NetUrl.IMAGE_URL, and the
            // badge shows the total count. For example, three images load img[0] and display "3".
            HttpImage.loadImage(NetUrl.IMAGE_URL + detaileBean.getImg().get(0), holder.imageView, MainApplication.longDefaultDrawable);
            holder.fragmentlayout_image_num.setVisibility(View.VISIBLE);
            holder.totleimage.setText(""+detaileBean.getImg().size());
        } else {
            // A null or empty image list hides the count badge. The image view keeps whatever it
            // showed before.
            holder.fragmentlayout_image_num.setVisibility(View.GONE);
        }

        // "0" selects the not-liked icon and 点赞 label; any other value selects the liked state.
        // equals is called on the field itself, so a null value throws here.
        if( detaileBean.getIsPraise().equals("0"))
        {
            holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
            holder.isornot_point.setText("点赞");
        } else{
            holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
            holder.isornot_point.setText("已点赞");
        }
        // Calling "1".equals(...) means a null field, or any value other than "1", shows the
        // not-collected label 收藏.
        holder.textView_collectionnum.setText("1".equals(detaileBean.getIsCollection()) ? "已收藏" : "收藏");


        //加载标签

        holder.ll_addbiaoqian.removeAllViews();
        // The chips are cleared just above because rows are recycled; without that, a reused row
        // would pile its new tags on top of the old ones. One CustomBiaoQian is added per tag, in
        // list order.
        if(detaileBean.getTags()!=null&&detaileBean.getTags().size()>0) {
            for (int i = 0; i < detaileBean.getTags().size(); i++) {
                CustomBiaoQian customBiaoQian = new CustomBiaoQian(context);
                customBiaoQian.setValue(detaileBean.getTags().get(i));
                holder.ll_addbiaoqian.addView(customBiaoQian);
            }
        }


        //文章点击
        holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is installed on every bind, so the captured final position always
                // matches the item this row currently shows.
                if(listener!=null){
                    listener.jumpCircleTextActivity(v,position);
                }
            }
        });

        //跳到用户姓名activity
        holder.userhead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.goUserNameActivity(v,position);
                }
            }
        });
        //点赞
        holder.pointpraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Only reports the tap. The like icon and label change only after the data
                    // changes and the row is bound again.
                    listener.pointPraise(v,position);
                }
            }
        });
        //评论
        holder.saysay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.saySay(v,position);
                }
            }
        });
        //分享
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.share(v,position);
                }
            }
        });
        //收藏
        holder.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.collection(v,position);
                }
            }
        });

        holder.dustbin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Sends the tap on the delete icon to listener.delete with the bound position,
                    // in the same way as the other actions.
                    listener.delete(v,position);
                }
            }
        });




        return convertView;
    }




    /**
     * Holds the row's child views so each bind skips the findViewById lookups. It is created once
     * per inflated row and found again through the view tag.
     */
    class ViewHolder{
        CircleImageView userhead;
        TextView name;
        TextView time;
        ImageView dustbin;
        ImageView imageView;
        TextView content;

        LinearLayout pointpraise;
        ImageView imageView_praise;
        TextView textView_praisenum;
        TextView isornot_point;


        LinearLayout saysay;
        ImageView imageView_saysay;
        TextView textView_saynum;

        LinearLayout share;
        ImageView imageView_share;
        TextView textView_sharenum;

        LinearLayout collection;
        ImageView imageView_collection;
        TextView textView_collectionnum;


        LinearLayout jumpcircleactivity;
        LinearLayout ll_addbiaoqian;
        FrameLayout fragmentlayout_image_num;
        TextView totleimage;

    }



    public void setOnItemActionListener(OnItemActionListener listener){
        this.listener=listener;
    }

    /**
     * Every callback receives the tapped view and the adapter position, and getItem(position)
     * returns the matching CircleDetaileBean.
     */
    public interface OnItemActionListener{
        void jumpCircleTextActivity(View v,int position);
        void goUserNameActivity(View v, int position);
        void pointPraise(View v,int position);
        void saySay(View v,int position);
        void share(View v,int position);
        void collection(View v,int position);
        void delete(View v,int position);
    }





   public  void setShowHead(ShowHead showHead){
        this.showHead=showHead;
    }

    public  interface ShowHead{
        void showHead(View v,int position);
    }

}
