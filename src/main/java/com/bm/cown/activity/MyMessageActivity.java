/*
 * Shows four message tabs, each backed by a fragment in a ViewPager, with a sliding indicator line
 * under the tab labels and a numeric badge on each label. The launching intent supplies the badge
 * counts and the system message count, which picks the title bar's right icon; tapping that icon
 * opens TalkingRoomActivity. Tapping a label and swiping both select a page. Selecting a page
 * hides that tab's badge, and resetFontColor followed by colouring the chosen label redoes the
 * highlight. getMyMessage posts a request under code 105, and onSuccess only logs the reply.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.fragment.MyCommentFragment;
import com.bm.cown.fragment.MyForwardFragment;
import com.bm.cown.fragment.MyPrivateLetterFragment;
import com.bm.cown.fragment.MyUpFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.BadgeView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {
    private TopTitleView view;
    private LinearLayout mLinerLayout1, mLinerLayout2, mLinerLayout3, mLinerLayout4;
    private List<Fragment> mDatas;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private ImageView mLine;

    private TextView text1, text2, text3, text4;

    private BadgeView badge1, badge2, badge3, badge4;
    private Intent intent;

    /**
     * Holds one quarter of the display width in pixels, which is one tab's width; onPageScrolled
     * multiplies it to place the indicator.
     */
    private int ScreenWidth;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_my_message);
        // Binding must follow setContentView so that the inflated views already exist.
        ButterKnife.bind(this);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        intent = getIntent();

        // Requires a "sysMsgNum" extra, since a missing one makes this call throw a
        // NullPointerException; any value other than "0" shows the other right icon.
        if (!intent.getStringExtra("sysMsgNum").equals("0")) {
            view.setRightImg(R.drawable.my_message_xiaodian);
        } else {
            view.setRightImg(R.drawable.my_message_tell);
        }

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        //创建一个DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        //然后取得该Activity里面的DisplayMetrics对象
        display.getMetrics(dm);

        // With a display 1080 pixels wide this is 270.
        ScreenWidth = dm.widthPixels / 4;

        mViewPager = (ViewPager) findViewById(R.id.vp_main);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);

        mLine = (ImageView) findViewById(R.id.iv_line);
        mLinerLayout1 = (LinearLayout) findViewById(R.id.ll_tab1);
        mLinerLayout2 = (LinearLayout) findViewById(R.id.ll_tab2);
        mLinerLayout3 = (LinearLayout) findViewById(R.id.ll_tab3);
        mLinerLayout4 = (LinearLayout) findViewById(R.id.ll_tab4);

        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        text4.setOnClickListener(this);

        ViewTreeObserver vto = mLine.getViewTreeObserver();
        // Waits for the first layout so that mLine has a measured width, then centres the line
        // inside one tab with left padding: on a 1080-pixel display with a 90-pixel line, (270 -
        // 90) / 2 = 90. The listener removes itself, so this runs only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int with = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 4 - mLine.getWidth();
                mLine.setPadding(with / 2, 0, 0, 0);
                LogUtil.e("tabline", getWindow().getWindowManager().getDefaultDisplay().getWidth() + "   " + mLine.getWidth());
            }
        });
        showBadge();


        // List order fixes the page indexes: MyCommentFragment is page 0, MyPrivateLetterFragment
        // 1, MyUpFragment 2 and MyForwardFragment 3, matching text1 to text4.
        mDatas = new ArrayList<Fragment>();
        MyCommentFragment myCommentFragment = new MyCommentFragment();
        MyPrivateLetterFragment myPrivateLetterFragment = new MyPrivateLetterFragment();
        MyUpFragment myUpFragment = new MyUpFragment();
        MyForwardFragment myForwardFragment = new MyForwardFragment();

        mDatas.add(myCommentFragment);
        mDatas.add(myPrivateLetterFragment);
        mDatas.add(myUpFragment);
        mDatas.add(myForwardFragment);


        // Returns the same prebuilt fragment instance for each position.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mDatas.get(position);
            }

        };

        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d("TAG", position + "," + positionOffset + "," + positionOffsetPixels);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLine.getLayoutParams();
                // Moves the line's left margin by whole tabs plus the swiped fraction: at position
                // 1 with offset 0.5 and a 270-pixel tab, 270 + 135 = 405.
                lp.leftMargin = (int) (ScreenWidth * position + (int) (ScreenWidth * positionOffset));
                mLine.setLayoutParams(lp);


            }

            @Override
            public void onPageSelected(int position) {
                // Greys all labels, then darkens the selected page's label and hides its badge;
                // nothing shows the badge again while this screen lives.
                resetFontColor();


                switch (position) {
                    case 0:
                        badge1.setVisibility(View.GONE);
                        text1.setTextColor(Color.parseColor("#2c3135"));
                        break;
                    case 1:
                        badge2.setVisibility(View.GONE);
                        text2.setTextColor(Color.parseColor("#2c3135"));

                        break;
                    case 2:
                        badge3.setVisibility(View.GONE);
                        text3.setTextColor(Color.parseColor("#2c3135"));
                        break;
                    case 3:
                        badge4.setVisibility(View.GONE);
                        text4.setTextColor(Color.parseColor("#2c3135"));
                        break;
                    default:
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Attaches a badge to each label, in tab order, with counts parsed from the extras reviewNum,
     * msgNum, praiseNum and relayNum. Each extra must hold a decimal integer or Integer.parseInt
     * throws. The method must run after the labels are found and intent is read, which is the
     * order initView follows.
     */
    private void showBadge() {
        badge1 = new BadgeView(this);
        badge1.setTargetView(text1);
        badge1.setBackground(R.drawable.message_number);
        badge1.setBadgeCount(Integer.parseInt(intent.getStringExtra("reviewNum")));
        badge1.setBadgeGravity(Gravity.RIGHT);
        badge1.setTextColor(getResources().getColor(R.color.white));
        badge2 = new BadgeView(this);
        badge2.setTargetView(text2);
        badge2.setBackground(R.drawable.message_number);
        badge2.setBadgeCount(Integer.parseInt(intent.getStringExtra("msgNum")));
        badge2.setBadgeGravity(Gravity.RIGHT);
        badge2.setTextColor(getResources().getColor(R.color.white));
        badge3 = new BadgeView(this);
        badge3.setTargetView(text3);
        badge3.setBackground(R.drawable.message_number);
        badge3.setBadgeCount(Integer.parseInt(intent.getStringExtra("praiseNum")));
        badge3.setBadgeGravity(Gravity.RIGHT);
        badge3.setTextColor(getResources().getColor(R.color.white));
        badge4 = new BadgeView(this);
        badge4.setTargetView(text4);
        badge4.setBackground(R.drawable.message_number);
        badge4.setBadgeCount(Integer.parseInt(intent.getStringExtra("relayNum")));
        badge4.setBadgeGravity(Gravity.RIGHT);
        badge4.setTextColor(getResources().getColor(R.color.white));
    }

    private void hiddenBadge(TextView tagetTv){

    }
    /**
     * Only code 105, from getMyMessage, is handled; a success is logged and nothing is shown to
     * the user.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=", result);
        switch (requestCode) {
            case 105:
                if (resultBean.getStatus() == 0) {
                    LogUtil.e("msgdebug", result);

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }


    }

    @Override
    protected void onFailure(int requestCode) {
        LogUtil.e("msgdebug", requestCode + "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 我的消息
     */
    private void getMyMessage() {


        // Requests page "1" with page size "10" and type "1"; the sign is the MD5 of app, class
        // and NetUrl.qiyunapi joined, as in the other requests.
        RequestParams params = new RequestParams();

        String app = "User";
        String className = "MyNews";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String type = "1";
        String pagesize = "10";
        String page = "1";

        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pagesize);
        params.addBodyParameter("page", page);
        LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(105, NetUrl.BASE_URL, params, true, null);

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens TalkingRoomActivity and passes a fixed string under the "title" extra.
        Intent intent = new Intent(this, TalkingRoomActivity.class);
        intent.putExtra("title","旗云通知");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clearing first and then darkening only the tapped label keeps one label highlighted.
        // When the page actually changes, setCurrentItem also leads to onPageSelected, which
        // repeats the highlight and hides that tab's badge.
        resetFontColor();
        switch (v.getId()) {


            case R.id.text1:
                mViewPager.setCurrentItem(0);
                text1.setTextColor(Color.parseColor("#2c3135"));
                break;

            case R.id.text2:
                mViewPager.setCurrentItem(1);
                text2.setTextColor(Color.parseColor("#2c3135"));

                break;

            case R.id.text3:
                mViewPager.setCurrentItem(2);
                text3.setTextColor(Color.parseColor("#2c3135"));
                break;

            case R.id.text4:
                mViewPager.setCurrentItem(3);
                text4.setTextColor(Color.parseColor("#2c3135"));
                break;

            default:
                break;
        }

    }

    /**
     * Sets all four labels to the unselected grey; callers then darken the active one.
     */
    void resetFontColor() {
        text1.setTextColor(Color.parseColor("#8b8c8c"));
        text2.setTextColor(Color.parseColor("#8b8c8c"));
        text3.setTextColor(Color.parseColor("#8b8c8c"));
        text4.setTextColor(Color.parseColor("#8b8c8c"));
    }
}
