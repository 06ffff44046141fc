/*
 * Feeds a circle post list whose row 0 is a header and whose other rows each show one
 * CircleDetaileBean, drawn as either a plain post or a forwarded post depending on its is_forward
 * flag. Callers supply data through setArrayList and callbacks through setOnItemActionListener and
 * setShowHead. getView picks one of three layouts, caches its views in a ViewHolder, fills in
 * text, images, collect and praise state and tags, then routes each tap to the listener. Because
 * the header shifts every row down by one, getCount, getItemViewType, getItem and every listener
 * call convert a list position to an array index by adding or subtracting one.
 */
package com.bm.cown.adapter;

import android.content.Context;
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
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 圈子
 *
 */

public class SubscribeFragmentAdapter extends BaseAdapter{
    // 当前页面需要显示的内容类似数据库中表中的记录
    private ArrayList<CircleDetaileBean> arrayList=new ArrayList<>();
    /**
     * Keeps the caller's list reference; rows are redrawn only after the adapter is told the data
     * changed.
     */
    public void setArrayList(ArrayList<CircleDetaileBean>arrayList){
        this.arrayList=arrayList;
    }
    /**
     * View type 0 is the header; these two values mark post rows, and all three must stay below
     * getViewTypeCount.
     */
    final private  int TYPE_NORMAL=1;
    final private int TYPE_FORWARD=2;
    private LayoutInflater inflater;
    private Context context;
    //监听接口
    public OnItemActionListener listener=null;

    /**
     * Every callback gets the index into the bean list (list position minus one), not the list
     * position.
     */
    public interface OnItemActionListener{
        void jumpCircleTextActivity(View view,int position);//跳转活动详情（文本帖）
        void goUserNameActivity(View view,int position);//进入头像
        void pointPraise(View view,int position);//点赞
        void saySay(View view,int position);//跳转评论
        void share(View view,int position);//分享到圈子
        void collection(View view,int position);//收藏
        void delete(View view,int position);//删除帖子

    }

    //对外方法
    public void setOnItemActionListener(OnItemActionListener listener){
        this.listener=listener;
    }
    // 构造的是会获取上下文对象
    public SubscribeFragmentAdapter(Context context,String flag) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    // 会自动执行listview中数据的记录
    @Override
    public int getCount() {
        // The extra 1 is the header row, so an empty list still gives a count of 1 with only the
        // header shown.
        return arrayList.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the data.
        if(position==0){
            return 0;
        }else{
            // Position p maps to bean p-1; for example, position 3 reads bean 2, and only an
            // is_forward of exactly "1" gives the forwarded layout.
            if(arrayList.get(position-1).getIs_forward().equals("1")){
                return TYPE_FORWARD;
            }else{
                return TYPE_NORMAL;
            }
        }
    }
    /**
     * Types 0, 1 and 2 are in use; ListView needs every type returned by getItemViewType to be
     * below this count.
     */
    public int getViewTypeCount() {
        return 3;
    }
    // 表示表中的一条记录
    @Override
    public Object getItem(int position) {
        // The header has no bean, so null is returned for it.
        return position==0?null:arrayList.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, header included.
        return position;
    }
    /**
     * One holder class serves both post layouts: ll_forword_detail, add_pic and count_txt are
     * filled only for forwarded rows, while imageView, totleimage and fragmentlayout_image_num are
     * filled only for plain rows, and the unused fields stay null.
     */
    class ViewHolder{
        TextView name;
        LinearLayout ll_forword_detail;//原帖整体布局
        TextView time;
        ImageView dustbin,add_pic;
        TextView content,count_txt;
        CircleImageView userhead;
        ImageView imageView;//图片
        TextView textView_praisenum;//点赞数
        TextView totleimage;//多张图片的张数
        TextView textView_saynum;//说说数
        LinearLayout pointpraise;//点赞的布局
        ImageView imageView_praise;//点赞的图片
        TextView isornot_point;//是否点赞了
        LinearLayout saysay;//说说的布局
        ImageView imageView_saysay;//说说的图片
        LinearLayout share;//分享的布局
        ImageView imageView_share;//分享的图片
        TextView textView_sharenum;//分享的数字
        LinearLayout collection;//收藏的布局
        ImageView imageView_collection;//收藏的图片（星）
        TextView textView_collectionnum;//是否收藏了
        LinearLayout jumpcircleactivity;//跳转活动
        LinearLayout ll_addbiaoqian;//标签的布局
        FrameLayout fragmentlayout_image_num;//多张图片的布局
    }
    /**
     * Called with the header view so the owner can fill it in.
     */
    public ShowHead showHead =null;

    /**
     * Receives the freshly inflated header view and its position, which is always 0.
     */
    public interface ShowHead{
        void showHead(View view,int post);
    }
    public void setShowHead(ShowHead showHead){
        this.showHead =showHead;
    }
    // 存放的是每一项的操作
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The type is computed once; ListView recycles only views of the same type, so a reused
        // view's tag matches the layout this branch expects.
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            if(itemViewType==0){
                // 头部布局只在首次创建时加载
                convertView = LayoutInflater.from(context).inflate(R.layout.fg_checkdingyue, null);
                // The callback fires only when the header is first inflated; a recycled header
                // returns further down without calling it again.
                if(showHead !=null){
                    showHead.showHead(convertView,position);
                }
                // The header gets no holder tag and no data binding.
                return convertView;
            }
            if (itemViewType == TYPE_NORMAL) {
                // 加载每项对应的layout每项的重用对象对应的是holder对象
                convertView = LayoutInflater.from(context).inflate(R.layout.fg_circle_item, null);
                holder.userhead=(CircleImageView)convertView.findViewById(R.id.userhead);//头像
                holder.name=(TextView)convertView.findViewById(R.id.name);//昵称
                holder.time=(TextView)convertView.findViewById(R.id.time);//时间
                holder.dustbin=(ImageView)convertView.findViewById(R.id.dustbin_pic);//删除
                holder.imageView=(ImageView)convertView.findViewById(R.id.image);//图片
                holder.content=(TextView)convertView.findViewById(R.id.context);//标题
                holder.pointpraise=(LinearLayout)convertView.findViewById(R.id.ll_pointparse);//点赞
                holder.imageView_praise=(ImageView)convertView.findViewById(R.id.pointparse_imageview);
                holder.textView_praisenum=(TextView)convertView.findViewById(R.id.pointparse);//点赞数量
                holder.isornot_point=(TextView)convertView.findViewById(R.id.isornot_point);//是否点赞了
                holder.saysay=(LinearLayout)convertView.findViewById(R.id.ll_saysay);//说说
                holder.imageView_saysay=(ImageView)convertView.findViewById(R.id.saysay_imageview);
                holder.textView_saynum=(TextView)convertView.findViewById(R.id.saysay);//说说数量
                holder.share=(LinearLayout)convertView.findViewById(R.id.ll_share);//分享
                holder.imageView_share=(ImageView)convertView.findViewById(R.id.share_imageview);
                holder.textView_sharenum=(TextView)convertView.findViewById(R.id.share);//分享数量
                holder.collection=(LinearLayout)convertView.findViewById(R.id.ll_collection);//收藏
                holder.imageView_collection=(ImageView)convertView.findViewById(R.id.collection_imageview);
                holder.textView_collectionnum=(TextView)convertView.findViewById(R.id.collection);//是否收藏了
                holder.ll_addbiaoqian=(LinearLayout)convertView.findViewById(R.id.ll_addbiaoqian);//标签
                holder.jumpcircleactivity=(LinearLayout)convertView.findViewById(R.id.jumpcircleactivity);//跳转帖子详情
                holder.fragmentlayout_image_num=(FrameLayout)convertView.findViewById(R.id.fragmentlayout_image_num);//多张图片的布局
                holder.totleimage=(TextView)convertView.findViewById(R.id.totleimage);//图片张数
                // The delete icon is hidden only in plain rows; forwarded rows leave it as their
                // layout defines it.
                holder.dustbin.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else if(itemViewType==TYPE_FORWARD){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_forword, null);
                holder.ll_forword_detail=(LinearLayout)convertView.findViewById(R.id.ll_forword_detail);
                holder.userhead=(CircleImageView)convertView.findViewById(R.id.userhead);//头像
                holder.name=(TextView)convertView.findViewById(R.id.name);//昵称
                holder.time=(TextView)convertView.findViewById(R.id.time);//时间
                holder.dustbin=(ImageView)convertView.findViewById(R.id.dustbin_pic);//删除
                holder.add_pic=(ImageView)convertView.findViewById(R.id.add_pic);//图片
                holder.content=(TextView)convertView.findViewById(R.id.context);//标题
                holder.pointpraise=(LinearLayout)convertView.findViewById(R.id.ll_pointparse);//点赞
                holder.imageView_praise=(ImageView)convertView.findViewById(R.id.pointparse_imageview);
                holder.textView_praisenum=(TextView)convertView.findViewById(R.id.pointparse);//点赞数量
                holder.isornot_point=(TextView)convertView.findViewById(R.id.isornot_point);//是否点赞了
                holder.saysay=(LinearLayout)convertView.findViewById(R.id.ll_saysay);//说说
                holder.imageView_saysay=(ImageView)convertView.findViewById(R.id.saysay_imageview);
                holder.textView_saynum=(TextView)convertView.findViewById(R.id.saysay);//说说数量
                holder.share=(LinearLayout)convertView.findViewById(R.id.ll_share);//分享
                holder.imageView_share=(ImageView)convertView.findViewById(R.id.share_imageview);
                holder.textView_sharenum=(TextView)convertView.findViewById(R.id.share);//分享数量
                holder.collection=(LinearLayout)convertView.findViewById(R.id.ll_collection);//收藏
                holder.imageView_collection=(ImageView)convertView.findViewById(R.id.collection_imageview);
                holder.textView_collectionnum=(TextView)convertView.findViewById(R.id.collection);//是否收藏了
                holder.ll_addbiaoqian=(LinearLayout)convertView.findViewById(R.id.ll_addbiaoqian);//标签
                holder.jumpcircleactivity=(LinearLayout)convertView.findViewById(R.id.jumpcircleactivity);//跳转帖子详情
                holder.count_txt=(TextView)convertView.findViewById(R.id.count_txt);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A recycled header view comes back through here unchanged.
        if(position==0){
            return convertView;
        }
        //加载数据
        CircleDetaileBean bean=arrayList.get(position-1);
        // Every view is rebound on each call so recycled rows never keep a previous bean's text,
        // images or listeners.
        switch (itemViewType){
            case TYPE_NORMAL:
                holder.name.setText(bean.getNick_name());
                holder.time.setText(bean.getPublishTime());
                holder.content.setText(bean.getContent());
                holder.textView_praisenum.setText(bean.getPraiseNum());
                holder.textView_saynum.setText(bean.getCommentNum());
                holder.textView_sharenum.setText(bean.getRelayNum());
                //头像
                if(bean.getPhoto().contains("http")){
                    // A photo containing "http" is used as a full URL; anything else, such as
                    // "a/b.jpg", becomes NetUrl.IMAGE_URL + "a/b.jpg".
                    HttpImage.loadImage(bean.getPhoto(),holder.userhead,context.getResources().getDrawable(R.drawable.perfect_person));
                }else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL+ bean.getPhoto(), holder.userhead,context.getResources().getDrawable(R.drawable.perfect_person));
                }
                //图片
                if(bean.getImg().size()>0){
                    // Only the first image is loaded, and the total count is shown over it; for
                    // example, three images show the first one and the text "3".
                    HttpImage.loadImage(NetUrl.IMAGE_URL+bean.getImg().get(0), holder.imageView, MainApplication.longDefaultDrawable);
                    holder.fragmentlayout_image_num.setVisibility(View.VISIBLE);
                    holder.totleimage.setText(bean.getImg().size()+"");
                }else{
                    // The image block is hidden when there are no images, so a recycled row does
                    // not show an old picture or count.
                    holder.fragmentlayout_image_num.setVisibility(View.GONE);
                }
                //收藏
                if(bean.getIsCollection().equals("0")){
                    // "0" means not collected; any other value is shown as collected.
                    holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
                    holder.textView_collectionnum.setText("收藏");
                }else {
                    holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
                    holder.textView_collectionnum.setText("已收藏");
                }
                //点赞
                if(bean.getIsPraise().equals("0")){
                    // "0" means not praised; any other value is shown as praised.
                    holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
                    holder.isornot_point.setText("点赞");
                }else {
                    holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
                    holder.isornot_point.setText("已点赞");
                }
                //这些在加载数据之前，不能再有内容，不然会有重复的显示
                holder.ll_addbiaoqian.removeAllViews();
                // Each tag becomes one CustomBiaoQian added in order; tags are cast to String, so
                // a non-string entry would throw here.
                for(int i=0;i<bean.getTags().size();i++){
                    CustomBiaoQian myDrama=new CustomBiaoQian(context);
                    myDrama.setValue((String) bean.getTags().get(i));
                    holder.ll_addbiaoqian.addView(myDrama);
                }

                // Listeners are set again on every bind so they capture this row's position, and
                // the null check drops taps made before a listener is set.
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            // position-1 turns the list position into the bean index the callbacks
                            // expect.
                            listener.jumpCircleTextActivity(view,position-1);
                        }
                    }
                });
                holder.userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.goUserNameActivity(view,position-1);
                        }
                    }
                });

                holder.pointpraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.pointPraise(view,position-1);
                        }
                    }
                });
                holder.saysay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.saySay(view,position-1);
                        }
                    }
                });
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.share(view,position-1);
                        }
                    }
                });
                holder.collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.collection(view,position-1);
                        }
                    }
                });
                // The listener is attached even though the icon was hidden when the row was
                // created.
                holder.dustbin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.delete(view,position-1);
                        }
                    }
                });

                // Plain rows stop here, so forwarded-row fields are never touched for them.
                break;
            case TYPE_FORWARD:
                // Forwarded rows bind the same header fields as plain rows, but their content and
                // picture come from different sources.
                holder.name.setText(bean.getNick_name());
                holder.time.setText(bean.getPublishTime());

                // Empty content hides the text view, so no blank gap remains where the text would
                // be.
                if(!TextUtils.isEmpty(bean.getContent())&&bean.getContent()!=null){
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(bean.getContent());
                }else {
                    holder.content.setVisibility(View.GONE);
                }
                // Counts go straight into the text views with no formatting.
                holder.textView_praisenum.setText(bean.getPraiseNum());
                holder.textView_saynum.setText(bean.getCommentNum());
                holder.textView_sharenum.setText(bean.getRelayNum());
                //头像
                if(bean.getPhoto().contains("http")){
                    // The avatar follows the same rule as plain rows: a value containing "http" is
                    // used as is, anything else is prefixed.
                    HttpImage.loadImage(bean.getPhoto(),holder.userhead,context.getResources().getDrawable(R.drawable.perfect_person));
                }else {
                    HttpImage.loadImage(NetUrl.IMAGE_URL+ bean.getPhoto(), holder.userhead,context.getResources().getDrawable(R.drawable.perfect_person));
                }
                //图片
                if(bean.getForward()!=null){
                    // The first image of the forwarded post is shown if there is one; otherwise
                    // its author's photo is shown.
                    if(bean.getForward().getImg()!=null&&bean.getForward().getImg().size()>0){
                        // The placeholder shows while the image loads.
                        Glide.with(context).load(NetUrl.IMAGE_URL+bean.getForward().getImg().get(0)).asBitmap().placeholder(R.drawable.perfect_person)
                        .into(holder.add_pic);
                    }else {
                        Glide.with(context).load(NetUrl.IMAGE_URL+bean.getForward().getPhoto()).asBitmap().placeholder(R.drawable.perfect_person)
                                .into(holder.add_pic);
                    }
                    // For example, a forwarded nickname "abc" with content "hi" shows "@abc", then
                    // a new line with four spaces and "hi".
                    holder.count_txt.setText("@"+bean.getForward().getNick_name()+"\n    "+bean.getForward().getContent());
                }else {
                    // Clearing the pending Glide request and the drawable stops a recycled row
                    // from showing an earlier post's original picture.
                    Glide.clear(holder.add_pic);
                    holder.add_pic.setImageDrawable(null);
                    holder.count_txt.setText("");
                }
                //收藏
                if(bean.getIsCollection().equals("0")){
                    holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
                    holder.textView_collectionnum.setText("收藏");
                }else {
                    holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
                    holder.textView_collectionnum.setText("已收藏");
                }
                //点赞
                if(bean.getIsPraise().equals("0")){
                    holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
                    holder.isornot_point.setText("点赞");
                }else {
                    holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
                    holder.isornot_point.setText("已点赞");
                }
                //这些在加载数据之前，不能再有内容，不然会有重复的显示
                holder.ll_addbiaoqian.removeAllViews();
                // Tags are rebuilt after the views were cleared, in the same way as plain rows.
                for(int i=0;i<bean.getTags().size();i++){
                    CustomBiaoQian myDrama=new CustomBiaoQian(context);
                    myDrama.setValue((String) bean.getTags().get(i));
                    holder.ll_addbiaoqian.addView(myDrama);
                }

                // These listeners match the plain-row ones and pass position-1 to each callback.
                holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.jumpCircleTextActivity(view,position-1);
                        }
                    }
                });
                holder.userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.goUserNameActivity(view,position-1);
                        }
                    }
                });

                holder.pointpraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.pointPraise(view,position-1);
                        }
                    }
                });
                holder.saysay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.saySay(view,position-1);
                        }
                    }
                });
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.share(view,position-1);
                        }
                    }
                });
                holder.collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.collection(view,position-1);
                        }
                    }
                });
                // In this layout the delete icon keeps its layout-defined visibility, so it may be
                // tappable here.
                holder.dustbin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.delete(view,position-1);
                        }
                    }
                });
                break;
        }
        // Post rows return the recycled or newly inflated view, now filled with this bean's data.
        return convertView;
    }
}
