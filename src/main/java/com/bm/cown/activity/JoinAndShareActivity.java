/*
 * Shows one topic: a header with the participant count and avatars, a subscribe toggle in the
 * title bar, and a paged list of shared articles with like, collect, comment and forward actions.
 * Every request goes through httpPost with a request code, and onSuccess and onFailure dispatch on
 * that code. The codes are 7001 page load, 7002/7005 like and unlike, 7003/7004 collect and
 * uncollect, and 7006/7007 subscribe and unsubscribe. The refresh and last-item listeners,
 * onResume and the 7001 handlers share the paging fields. Like and collect taps record the item in
 * circleDetaileBean and pass the row view along, so the success handler can update both.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.JoinAndShareActivityAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.JoinAndShareBean;
import com.bm.cown.bean.UserListItemBean;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.ShareTools;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The activity itself is registered as the title bar's listener and as the share dialog's click
 * listener; taps on share targets in the dialog arrive in onClick.
 */
public class JoinAndShareActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    private JoinAndShareActivityAdapter focusonFragmentAdapter;//关注适配器
    /**
     * Backing data for the list: a refresh clears and refills it, and a load-more appends to it.
     * Row positions reported by the adapter index into this list.
     */
    private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<CircleDetaileBean>();//存放圈子内容的集合;
    /**
     * Replaced by the participant list from each successful 7001 reply, then drawn as avatars by
     * addHead.
     */
    private ArrayList<UserListItemBean> partlnBeans=new ArrayList<UserListItemBean>();
    /**
     * Set by pointPraise and collection just before posting, and read by the 7002–7005 success
     * handlers to update that item's count and flags.
     */
    private CircleDetaileBean circleDetaileBean;//圈子内容的bean

    /**
     * Participant count from the last 7001 reply, written into the header text by addHead.
     */
    private String partlnnum;
    /**
     * Starts at 1. A pull-to-refresh or a return to this screen resets it to 1. Load-more
     * increments it, and a failed load-more rolls it back.
     */
    private int pageNo = 1;//页码数
    /**
     * Sent as pagesize; a reply with exactly this many articles is taken to mean another page may
     * exist.
     */
    private int pageSize = 10;
    /**
     * True when the next 7001 reply should replace the list, false when it should be appended.
     * onFailure uses false to tell that a load-more failed.
     */
    private boolean isrefrash = true;//是否刷新
    /**
     * Set from the size of the last 7001 response, and cleared while a load-more is pending. It stays false until the first page
     * arrives.
     */
    private boolean canLoadMore=false;//是否可以加载下一页
    TextView joinnum;//参与数目
    /**
     * Header count label found by showHead. addHead writes to it and to llJoinhead, and both are
     * assigned only in showHead.
     */
    public TextView textView;
    /**
     * Avatar container inside the header row, emptied and refilled by addHead.
     */
    LinearLayout llJoinhead;
    private String topic_id;//#话题的topicid
    private String titlename;//#话题的名字
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_joinandshare);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Caller supplies the topic id and title. If they are missing, topic_id is sent as null
        // and the title reads "#null#".
        intent=getIntent();
        if (intent!=null){
            topic_id=intent.getStringExtra("topic_id");
            titlename=intent.getStringExtra("title");
        }
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("#"+titlename+"#");//添加中间标题的值
        toptitle.setRightTextColor(getResources().getColor(R.color.black));
        toptitle.setRightTextBackimage(R.mipmap.dingyue);//添加右边布局的背景
        focusonFragmentAdapter=new JoinAndShareActivityAdapter(getContext(),"订阅");
        // Row actions come back through listener; showHead lets the adapter hand over its header
        // view so the count label and avatar row can be found.
        focusonFragmentAdapter.setOnItemActionListener(listener);
        focusonFragmentAdapter.setShowHead(showHead);
        listview.setAdapter(focusonFragmentAdapter);
        // Pull-down restarts at page 1 in replace mode.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash=true;
                pageNo=1;
                getData();
            }
        });
        // Fires when the last row scrolls into view; it is the only place pageNo is incremented.
        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // canLoadMore is cleared before the request so further last-item events cannot
                // start a second load; the 7001 reply or failure sets it again. For example, at
                // pageNo 2 a full page of 10 sets it, and the next bottom scroll asks for page 3.
                if (canLoadMore){
                    isrefrash=false;
                    canLoadMore=false;
                    pageNo++;
                    getData();
                }else {
                    // No next page, or a load is still pending: Tools.showToase is called instead.
                    Tools.showToase(JoinAndShareActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to this screen, reloading from page 1 in replace mode.
        isrefrash=true;
        pageNo=1;
        getData();
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus()==0){
                    // The header, the subscribe label and the article list all come from this one
                    // parsed payload.
                    JoinAndShareBean joinAndShareBean= JSON.parseObject(resultBean.getData().toString(),JoinAndShareBean.class);
                    partlnnum=joinAndShareBean.getPartIn().getNum();//获取参与人数
                    partlnBeans=joinAndShareBean.getPartIn().getUserList();//接口返回参与的数据
                    LogUtil.d("dddddddddddddd"+result);
                    addHead(partlnBeans);
                    // is_Rss "1" marks the topic as subscribed. The right text set here is also
                    // the state onRightClick reads back.
                    if (joinAndShareBean.getIs_Rss().equals("1")) {
                        toptitle.setRightText("已订阅");
                    } else {
                        toptitle.setRightText("订阅");
                    }


                    // Example: with pageSize 10, a reply of 10 articles sets canLoadMore and a
                    // reply of 7 clears it; an exactly full last page leaves it set, and the next
                    // load-more returns 0 items.
                    int articlesize=joinAndShareBean.getArticle().getList().size();//分享内容数量
                      if (articlesize==pageSize){//本页满页时才可能有下一页
                          canLoadMore=true;
                      }else {
                          canLoadMore=false;
                      }
                    // Replace mode clears and refills the list and hands it to the adapter. Append
                    // mode only adds and notifies, relying on the adapter holding this list from
                    // an earlier refresh.
                    if (isrefrash){
                        circledetailarrayList.clear();
                        circledetailarrayList.addAll(joinAndShareBean.getArticle().getList());
                        focusonFragmentAdapter.setArrayList(circledetailarrayList);
                        focusonFragmentAdapter.notifyDataSetChanged();
                    }else {
                        circledetailarrayList.addAll(joinAndShareBean.getArticle().getList());
                        focusonFragmentAdapter.notifyDataSetChanged();
                    }
                }else {
                    // A non-zero status leaves the list and the paging fields as they were.
                    showToast(resultBean.getMsg());
                }
                // Ends the pull-to-refresh spinner for both the success and the error status.
                listview.onRefreshComplete();
                break;
            case 7002://点赞
                if (resultBean.getStatus()==0){
                    // Views are looked up inside the tapped row that was passed through httpPost.
                    TextView textView= (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point= (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView= (ImageView) v.findViewById(R.id.pointparse_imageview);
                    // Example: praiseNum "4" becomes 5 on screen and in the bean. parseInt throws
                    // if the count is not numeric.
                    int num=Integer.parseInt(circleDetaileBean.getPraiseNum())+1;//如果接口调用成功，给文本设置加1，设置状态
                    textView.setText(""+num);
                    // This tests the bean's flag from before the reply; the flag is set to "1"
                    // only afterwards.
                    if (circleDetaileBean.getIsPraise().equals("1")){
                        imageView.setBackgroundResource(R.mipmap.xin);
                    }else {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    }
                    circleDetaileBean.setPraiseNum(""+num);//设置已经点赞,同时改变点赞数目为加1之后数目
                    circleDetaileBean.setIsPraise("1");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7005://取消点赞
                if (resultBean.getStatus()==0){//取消成功之后，取消点赞状态
                    TextView textView= (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point= (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView= (ImageView) v.findViewById(R.id.pointparse_imageview);
                    // Example: praiseNum "5" becomes 4.
                    int num=Integer.parseInt(circleDetaileBean.getPraiseNum())-1;//如果接口调用成功，给文本设置减1，设置状态
                    textView.setText(""+num);
                    // As in 7002, the flag tested is the value from before the reply; it is set to
                    // "0" just below.
                    if (circleDetaileBean.getIsPraise().equals("0")){
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    }else {
                        imageView.setBackgroundResource(R.mipmap.xin);
                        isornot_point.setText("点赞");
                    }
                    circleDetaileBean.setIsPraise("0");//记录取消点赞状态
                    circleDetaileBean.setPraiseNum(""+num);
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7003://收藏

                if (resultBean.getStatus()==0){
                    TextView textView= (TextView) v.findViewById(R.id.collection);
                    // The label is chosen from the bean's collection flag before it is overwritten
                    // below.
                    if (circleDetaileBean.getIsCollection().equals("1")){
                        textView.setText("收藏");
                    }else {
                        textView.setText("已收藏");
                    }
                    ImageView imageView= (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.drawable.collect_star);//点击收藏的时候，改变为收藏图标
                    circleDetaileBean.setIsCollection("1");//记录收藏状态
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7004://取消收藏
                if (resultBean.getStatus()==0){
                    TextView textView= (TextView) v.findViewById(R.id.collection);
                    // Reads the flag from before the reply, which is then set to "0".
                    if (circleDetaileBean.getIsCollection().equals("0")){
                        textView.setText("已收藏");
                    }else {
                        textView.setText("收藏");
                    }
                    ImageView imageView= (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.mipmap.xing);//点击取消收藏的时候，恢复未收藏图标
                    circleDetaileBean.setIsCollection("0");//记录取消收藏状态
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7006://订阅成功
                if (resultBean.getStatus()==0){
                    // Only the title text changes; the subscription is not fetched again here.
                    toptitle.setRightText("已订阅");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7007://取消订阅
                if (resultBean.getStatus()==0){
                    toptitle.setRightText("订阅");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only failed page loads get handling here.
        if (requestCode==7001){
            if (listview != null) { // unbound once the screen is gone
                listview.onRefreshComplete();
            }
            // A failed load-more undoes its pageNo++ and reopens paging, so the next bottom scroll
            // retries the same page. For example, a failure on page 3 returns pageNo to 2.
            if (!isrefrash){
                pageNo--;
                canLoadMore=true;
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Issues the first page load with the initial values, pageNo 1 and replace mode.
        getData();
    }

    /**
     * Posts the topic-detail request under code 7001, using the current pageNo and pageSize, so
     * callers set pageNo and isrefrash first. sign is Utils.Md5 over the route name joined with
     * NetUrl.qiyunapi.
     */
    private void getData() {
        RequestParams params2 = new RequestParams();
        params2.addBodyParameter("app", "Topic");
        params2.addBodyParameter("class", "Detail");
        params2.addBodyParameter("sign", Utils.Md5("TopicDetail" + NetUrl.qiyunapi));
        params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params2.addBodyParameter("topic_id", topic_id);
        params2.addBodyParameter("pagesize",""+pageSize);
        params2.addBodyParameter("page", "" + pageNo);
        params2.addBodyParameter("limit", "10");
        // A null view means the reply has no row to update.
        httpPost(7001, NetUrl.BASE_URL, params2, true,null);
    }

    /**
     * 参与按钮
     */
    @OnClick(R.id.join_bt)
    void join_bt (View view){
        // Logged-out users go to login; otherwise the topic title is handed to SendCircleActivity.
        if (!MainApplication.getInstance().isLogin){
            startActivity(LoginActivity.class);
        }else{
            Intent intent=new Intent(this,SendCircleActivity.class);
            intent.putExtra("title", titlename);
            startActivity(intent);}
    }

    /**
     * 分享按钮
     */
    @OnClick(R.id.share_bt)
    void shareBt (View view){
            // Opens the share dialog with this activity as its click listener and 2 as the last
            // argument; the chosen target comes back through onClick.
            DialogManager.getInstance().circleShare(this,this,2);

    }


    /**
     * 给listview添加Adapter里面接口
     */
    JoinAndShareActivityAdapter.ShowHead showHead=new JoinAndShareActivityAdapter.ShowHead() {
        @Override
        public void showHead(View v,int position) {

            // The adapter calls this with its header view. The fields found here are the ones
            // addHead fills on each 7001 reply.
            textView = (TextView) v.findViewById(R.id.join_num);
            llJoinhead= (LinearLayout) v.findViewById(R.id.ll_joinhead);
            // Tapping the count opens FocusActivity with topic_id, or login if signed out.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MainApplication.getInstance().isLogin){
                        startActivity(LoginActivity.class);
                    }else{
                     Intent intent=new Intent( JoinAndShareActivity.this,FocusActivity.class);
                     intent.putExtra("topic_id",topic_id);
                     startActivity(intent);
                    }
                }
            });

        }
    };

    /**
     * 给listview添加Adapter里面接口
     */
    JoinAndShareActivityAdapter.OnItemActionListener listener = new JoinAndShareActivityAdapter.OnItemActionListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {
            Intent intent=new Intent(JoinAndShareActivity.this,CircleTextActivity.class);
            // position indexes circledetailarrayList, so the list and the adapter's rows must stay
            // in step.
            intent.putExtra("circle_id",circledetailarrayList.get(position).getArticle_id());
            intent.putExtra("viewer_id",circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v,int postion) {
            if (!MainApplication.getInstance().isLogin){
                startActivity(LoginActivity.class);
            }else{
            Intent intent=new Intent(JoinAndShareActivity.this,CircleUserMessageActivity.class);
            intent.putExtra("viewer_id",circledetailarrayList.get(postion).getUser_id());//把分享内容的用户ID传递到CircleuserMessageACtivity
            startActivity(intent);}
        }

        @Override
        public void delete(View v,int postion) {

        }

        @Override
        public void pointPraise(View v, int postion) {
               if (!MainApplication.getInstance().isLogin){
                startActivity(LoginActivity.class);
            }else{
                   // Stores the item for the 7002/7005 handler, then chooses like or unlike from
                   // the row's current label rather than from the bean. A label matching neither
                   // text sends nothing.
                   circleDetaileBean=circledetailarrayList.get(postion);
                   TextView isornot_point= (TextView) v.findViewById(R.id.isornot_point);
                   if (isornot_point.getText().toString().equals("点赞")){
                       RequestParams params2 = new RequestParams();
                       params2.addBodyParameter("app", "Article");
                       params2.addBodyParameter("class","Interact");
                       params2.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                       params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                       params2.addBodyParameter("article_id",circleDetaileBean.getArticle_id());//article_id
                       params2.addBodyParameter("publisher_id",circleDetaileBean.getUser_id());//publisher_id
                       // Type 1 goes with Interact and Cancel for likes here; collection uses type
                       // 2 with the same routes.
                       params2.addBodyParameter("type", "1");
                       httpPost(7002,NetUrl.BASE_URL,params2,true,v);
                   }else if (isornot_point.getText().toString().equals("已点赞")){
                       RequestParams params2 = new RequestParams();
                       params2.addBodyParameter("app", "Article");
                       params2.addBodyParameter("class", "Cancel");
                       params2.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                       params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                       params2.addBodyParameter("article_id",circleDetaileBean.getArticle_id());//article_id
                       params2.addBodyParameter("publisher_id",circleDetaileBean.getUser_id());//publisher_id
                       params2.addBodyParameter("type", "1");
                       httpPost(7005,NetUrl.BASE_URL,params2,true,v);
                   }
               }
        }

        @Override
        public void saySay(View v,int postion) {
            if (!MainApplication.getInstance().isLogin){
                startActivity(LoginActivity.class);
            }else{
                circleDetaileBean=circledetailarrayList.get(postion);
                Intent intent=new Intent(JoinAndShareActivity.this,CircleTextActivity.class);
                intent.putExtra("circle_id",circleDetaileBean.getArticle_id());
                intent.putExtra("viewer_id",circledetailarrayList.get(postion).getUser_id());
                startActivity(intent);
            }
        }

        @Override
        public void share(View v,int postion) {
            Intent intent1=new Intent(JoinAndShareActivity.this,ForWordMessageActivity.class);
                 // The whole item travels as a Serializable extra, so CircleDetaileBean must
                 // implement Serializable or the cast throws.
                 intent1.putExtra("circleDetaileBean",(Serializable) circledetailarrayList.get(postion));
                 intent1.putExtra("circle_id",circledetailarrayList.get(postion).getArticle_id());
            startActivity(intent1);
        }

        @Override
        public void collection(View v,int postion) {
            if (!MainApplication.getInstance().isLogin){
                startActivity(LoginActivity.class);
            }else{
                // Same pattern as pointPraise: the row's label, 收藏 or 已收藏, chooses between codes
                // 7003 and 7004.
                circleDetaileBean=circledetailarrayList.get(postion);
                TextView iscollection= (TextView) v.findViewById(R.id.collection);
                if (iscollection.getText().toString().equals("收藏")){
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "Article");
                    params2.addBodyParameter("class", "Interact");
                    params2.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                    params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params2.addBodyParameter("article_id",circleDetaileBean.getArticle_id());//article_id
                    params2.addBodyParameter("publisher_id",circleDetaileBean.getUser_id());//publisher_id
                    params2.addBodyParameter("type", "2");
                    httpPost(7003,NetUrl.BASE_URL,params2,true,v);
                }else if (iscollection.getText().toString().equals("已收藏")){
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "Article");
                    params2.addBodyParameter("class", "Cancel");
                    params2.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                    params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params2.addBodyParameter("article_id",circleDetaileBean.getArticle_id());//article_id
                    params2.addBodyParameter("publisher_id",circleDetaileBean.getUser_id());//publisher_id
                    params2.addBodyParameter("type", "2");
                    httpPost(7004,NetUrl.BASE_URL,params2,true,v);
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        // super runs first, then the dialog's share-target ids are matched. Each share sends the
        // title wrapped in # and a link made of NetUrl.topic_shareurl plus topic_id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.join_num:
                startActivity(FocusActivity.class);
                break;
            case R.id.weixin_zone:
                ShareTools.getInstance().shareToWxCircle(JoinAndShareActivity.this, "", null, "#"+titlename+"#", "高人气工程师社区、交流平台", NetUrl.topic_shareurl+topic_id);
                break;
            case R.id.weixin_frient:
                ShareTools.getInstance().shareToWX(JoinAndShareActivity.this, "", null, "#"+titlename+"#", "高人气工程师社区、交流平台", NetUrl.topic_shareurl+topic_id);
                break;
            case R.id.weibo:
                ShareTools.getInstance().shareToWeibo(JoinAndShareActivity.this, "", null, "#"+titlename+"#", "高人气工程师社区、交流平台", NetUrl.topic_shareurl+topic_id);
                break;
            case R.id.qq_frient:
                ShareTools.getInstance().shareToQQ(JoinAndShareActivity.this, "", null, "#"+titlename+"#", "高人气工程师社区、交流平台", NetUrl.topic_shareurl + topic_id);
                break;
            case R.id.qq_zone:
                ShareTools.getInstance().shareToQzone(JoinAndShareActivity.this, "", null, "#"+titlename+"#", "高人气工程师社区、交流平台", NetUrl.topic_shareurl + topic_id);
                break;
            default:
                break;
        }
    }

    /**
     * 给TopTitleView右按钮的监听
     */
    @Override
    public void onRightClick() {
       // Subscribe state is read from the title's right text, which the 7001, 7006 and 7007
       // handlers set. Text matching neither label sends nothing.
       if (!MainApplication.getInstance().isLogin){
           startActivity(LoginActivity.class);
       }else{
       if ( toptitle.getRightTxtstr().equals("订阅")){
           RequestParams params2 = new RequestParams();
           params2.addBodyParameter("app", "Topic");
           params2.addBodyParameter("class", "Interact");
           params2.addBodyParameter("sign", Utils.Md5("TopicInteract" + NetUrl.qiyunapi));
           params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
           params2.addBodyParameter("topic_id", topic_id);
           params2.addBodyParameter("type", "1");
           httpPost(7006,NetUrl.BASE_URL,params2,true,null);//订阅
       }else if (toptitle.getRightTxtstr().equals("已订阅")){
           RequestParams params2 = new RequestParams();
           params2.addBodyParameter("app", "Topic");
           params2.addBodyParameter("class", "Cancel");
           params2.addBodyParameter("sign", Utils.Md5("TopicCancel" + NetUrl.qiyunapi));
           params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
           params2.addBodyParameter("topic_id", topic_id);
           params2.addBodyParameter("type", "1");
           httpPost(7007,NetUrl.BASE_URL,params2,true,null);//取消订阅

       }}

    }

    private void addHead(ArrayList<UserListItemBean> partlnBeans) {
        // Rebuilt from empty on every 7001 reply so repeated loads do not stack avatars. Example:
        // num "12" with 3 users shows "12人参与>>" and three avatars.
        llJoinhead.removeAllViews();//先移出所有的布局
        textView.setText(partlnnum + "人参与>>");
        for (int i=0;i<partlnBeans.size();i++){
            final CircleImageView imageView=new CircleImageView(this);
            // Each avatar gets 55×55 layout params and is loaded from NetUrl.IMAGE_URL plus its
            // photo path, with perfect_person as the placeholder.
            LinearLayout.LayoutParams  layoutParams= new LinearLayout.LayoutParams(55,55);
            layoutParams.setMargins(3,10,10,3);
            imageView.setLayoutParams(layoutParams);
            HttpImage.loadImage(NetUrl.IMAGE_URL + partlnBeans.get(i).getPhoto(), imageView,getResources().getDrawable(R.drawable.perfect_person));
            imageView.setPadding(5,0,5,0);
            llJoinhead.addView(imageView);
        }
    }
}
