/*
 * Shows the logged-in user's profile page and sends taps on its rows to other screens. The page
 * shows the nickname, avatar, fan and follow counts, score, level, verification state and an
 * unread-count badge. When the view is created, or the fragment is shown or hidden while logged
 * in, getUserInfo posts request 102, and onSuccess parses the reply into userInfo, level and score
 * and fills the views. Tapping the sign-in text posts request 110; a successful reply marks it
 * signed and requests the profile again. onClick reads userInfo, score and level, which stay null
 * until the first 102 reply arrives.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.AddFriendActivity;
import com.bm.cown.activity.EditPersonMessageActivity;
import com.bm.cown.activity.MyActiveActivity;
import com.bm.cown.activity.MyCollectActivity;
import com.bm.cown.activity.MyDownloadActivity;
import com.bm.cown.activity.MySorceActivity;
import com.bm.cown.activity.PersonListActivity;
import com.bm.cown.activity.SettingActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.NewsNum;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    /**
     * The bound views are package-private so the binder in this package can assign them. They are
     * filled in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.rl_my_question)
    RelativeLayout rlMyQuestion;
    @Bind(R.id.rl_my_raise)
    RelativeLayout rlMyRaise;
    @Bind(R.id.tv_total_num)
    TextView tvTotalNum;
    @Bind(R.id.iv_add_friend)
    ImageView iv_add_friend;
    @Bind(R.id.iv_set)
    ImageView iv_set;


    @Bind(R.id.ll_funs)
    LinearLayout ll_funs;
    @Bind(R.id.ll_follow)
    LinearLayout ll_follow;

    @Bind(R.id.ll_score)
    LinearLayout ll_score;

    @Bind(R.id.ll_mydownload)
    RelativeLayout ll_mydownload;

    @Bind(R.id.rl_my_active)
    RelativeLayout rl_my_active;

    @Bind(R.id.rl_my_message)
    RelativeLayout rl_my_message;

    @Bind(R.id.rl_my_collect)
    RelativeLayout rl_my_collect;

    @Bind(R.id.tv_arrive)
    TextView tv_arrive;

//    头像

    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.head_my)
    CircleImageView headMy;
    @Bind(R.id.tv_is_verified)
    TextView tvIsVerified;
    @Bind(R.id.tv_autograph)
    TextView tvAutograph;
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Bind(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.iv_verified)
    ImageView ivVerified;


    /**
     * Copied from the latest 102 reply. level and score are forwarded as extras when the score
     * screen opens.
     */
    private String sysMsgNum;
    private String level;
    private String score;
    private UserInfo userInfo;
    /**
     * Unread counts taken from the reply's NewsNum object; their sum decides the badge on
     * tvTotalNum.
     */
    private int msgNum;
    private int praiseNum;
    private int reviewNum;

    private static final String TAG = "MineFragment";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_mine, container, false);
        // Must run before the listener calls below, because those calls dereference the fields
        // that binding fills.
        ButterKnife.bind(this, view);
        // The fragment itself handles clicks for thirteen views, and onClick picks the action by
        // view id.
        iv_add_friend.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        ll_funs.setOnClickListener(this);
        ll_follow.setOnClickListener(this);
        ll_score.setOnClickListener(this);
        ll_mydownload.setOnClickListener(this);
        rl_my_active.setOnClickListener(this);
        rl_my_message.setOnClickListener(this);
        rl_my_collect.setOnClickListener(this);
        tv_arrive.setOnClickListener(this);
        headMy.setOnClickListener(this);
        rlMyQuestion.setOnClickListener(this);
        rlMyRaise.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        // Only logs. The profile is reloaded from onViewCreated and onHiddenChanged instead.
        super.onResume();
        LogUtil.d(TAG, "onResume");


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logged-out users send no request, so the views keep the text from the layout.
        if (MainApplication.getInstance().isLogin) {
            LogUtil.d(TAG, "onViewCreated");
            getUserInfo();

        }
    }

    private void getUserInfo() {
        // 获取个人信息
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "Center";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        // The hashed input here is "UserCenter" followed by the key, so the sign changes with the
        // class name but not with the user.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(102, NetUrl.BASE_URL, params, true, null);


    }

    private void signIn() {
        // 签到
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "SignIn";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(110, NetUrl.BASE_URL, params, true, null);

    }

    @Override
    public void onClick(View v) {
        // BaseFragment's handler runs first for every tap, then the switch matches the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_add_friend:
                startActivity(AddFriendActivity.class);
                break;
            case R.id.iv_set:
                Intent intent4=new Intent(getContext(),SettingActivity.class);
                Bundle b=new Bundle();
                // userHead is added only after a profile has loaded; before that, SettingActivity
                // gets an empty bundle.
                if (userInfo != null) {
                    LogUtil.e("userHead",userInfo.getPhoto());
                    b.putString("userHead",userInfo.getPhoto());
                }
                intent4.putExtras(b);
                startActivity(intent4);
                break;
            case R.id.head_my:
                startActivity(EditPersonMessageActivity.class);
                break;
            case R.id.tv_arrive:
                signIn();
                break;
            case R.id.ll_funs:
                Intent intent = new Intent(getContext(), PersonListActivity.class);
                // PersonListActivity serves both lists; the title extra ("fans" here, "following"
                // below) tells it which one to show.
                intent.putExtra("title", "粉丝");
                startActivity(intent);
                break;
            case R.id.ll_follow:
                Intent intent2 = new Intent(getContext(), PersonListActivity.class);
                intent2.putExtra("title", "关注");
                startActivity(intent2);
                break;
            case R.id.ll_score:
                Intent intent1 = new Intent(getContext(), MySorceActivity.class);
                // score and level come from the last 102 reply and are null if none has arrived
                // yet.
                intent1.putExtra("score", score);
                intent1.putExtra("level", level);
                startActivity(intent1);
                break;
            case R.id.rl_my_active:
                startActivity(MyActiveActivity.class);
                break;
            case R.id.rl_my_collect:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.rl_my_question:
                // These rows only show a "not yet available" toast and open no screen.
                showToast("暂未开通");
                break;
            case R.id.ll_mydownload:
                startActivity(MyDownloadActivity.class);
                break;
            case R.id.rl_my_raise:
                showToast("暂未开通");
                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        JSONObject jo = null;
        switch (requestCode) {
            case 102:
                LogUtil.e("sjd", result);
                if (resultBean.getStatus() == 0) {
                    try {
                        // The data payload is parsed again as a JSON object holding user_info,
                        // NewsNum and sysMsgNum. getString throws JSONException for a missing key,
                        // which jumps to the catch and skips the view updates after that point.
                        jo = new JSONObject(resultBean.getData().toString());
                        String str_user_info = jo.getString("user_info");
                        LogUtil.e("user_info", str_user_info);
                        userInfo = JSON.parseObject(str_user_info, UserInfo.class);
                        // isSignIn "1" shows "signed in"; any other value shows the sign-in
                        // prompt.
                        if (userInfo.getIsSignIn().equals("1")) {
                            tv_arrive.setText("已签到");
                        } else {
                            tv_arrive.setText("签到");
                        }
//                        用户消息
                        String strNewsNum = jo.getString("NewsNum");
                        NewsNum newsNum = JSON.parseObject(strNewsNum, NewsNum.class);
                        // The counts arrive as strings and are parsed to ints so they can be added
                        // together.
                        msgNum = Integer.parseInt(newsNum.getMsgNum());
                        praiseNum = Integer.parseInt(newsNum.getPraiseNum());
                        reviewNum = Integer.parseInt(newsNum.getReviewNum());

                        // The badge is hidden at zero. For example, 2 messages, 3 praises and 0
                        // reviews give 5, which is shown.
                        if((msgNum+praiseNum+reviewNum)==0){
                            tvTotalNum.setVisibility(View.GONE);
                        }else{
                            tvTotalNum.setText(""+(msgNum + praiseNum + reviewNum));
                            tvTotalNum.setVisibility(View.VISIBLE);
                        }

                        sysMsgNum = jo.getString("sysMsgNum");
                        level = userInfo.getLevel();
                        score = userInfo.getScore();
//                        头像昵称
                        tvNickName.setText(userInfo.getNick_name());
                        // A photo value containing "http" is treated as a full URL. Otherwise it
                        // is a path appended to NetUrl.IMAGE_URL and loaded by Glide as a
                        // centre-cropped bitmap, with perfect_person as the placeholder.
                        if (userInfo.getPhoto().contains("http")) {
                            HttpImage.loadImage(userInfo.getPhoto(), headMy, MainApplication.defalutDrawable);
                        } else {
                            Glide.with(this).load(NetUrl.IMAGE_URL + userInfo.getPhoto()).asBitmap().centerCrop().placeholder(R.drawable.perfect_person).into(headMy);
                        }
                        // Each field below is set only when its value is non-empty, so an empty
                        // value leaves the text from the previous load or the layout.
                        if (!TextUtils.isEmpty(userInfo.getAttentionNum())) {
                            tvAttentionNum.setText(userInfo.getAttentionNum());
                        }
                        if (!TextUtils.isEmpty(userInfo.getAutograph())) {
                            tvAutograph.setText(userInfo.getAutograph());
                        }
                        if (!TextUtils.isEmpty(userInfo.getFansNum())) {
                            tvFansNum.setText(userInfo.getFansNum());
                        }
                        if (!TextUtils.isEmpty(userInfo.getLevel())) {
                            tvLevel.setText(userInfo.getLevel());
                        }
                        if (!TextUtils.isEmpty(userInfo.getScore())) {
                            tvScore.setText(userInfo.getScore());
                        }
                        // isVerified "1" shows the verified label and the icon, and any other
                        // non-empty value shows "unverified" and hides the icon. An empty value
                        // sets only the label and leaves the icon's visibility unchanged.
                        if (!TextUtils.isEmpty(userInfo.getIsVerified())) {
                            if (userInfo.getIsVerified().equals("1")) {
                                tvIsVerified.setText("晨光认证");
                                ivVerified.setVisibility(View.VISIBLE);
                            } else {
                                tvIsVerified.setText("未认证");
                                ivVerified.setVisibility(View.GONE);
                            }
                        } else {
                            tvIsVerified.setText("未认证");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    this.showToast(resultBean.getMsg());
                }
                break;
            case 110:
                // On success the label changes at once, then getUserInfo fetches the profile again
                // so score and counts reflect the sign-in. Its 102 reply sets the label once more
                // from isSignIn.
                if (resultBean.getStatus() == 0) {
                    tv_arrive.setText("已签到");
                    LogUtil.d(TAG,"签到");
                    getUserInfo();
                } else {
                    this.showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and clears every bound view field through the binder's unbind.
        ButterKnife.unbind(this);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is not checked, so both showing and hiding the fragment trigger a reload while
        // logged in.
        if (MainApplication.getInstance().isLogin) {
            LogUtil.d(TAG, "onHiddenChanged");
            getUserInfo();

        }
    }
}
