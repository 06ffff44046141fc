/*
 * Runs a paged guide screen whose pages are start-page images fetched from the server, with a row
 * of dots marking the current page. initData asks for up to five images. onSuccess builds one
 * full-screen ImageView per returned item in the views list that the adapter from initView also
 * holds, loads each image into it, builds the dots and refreshes the adapter. Leaving the screen
 * writes "isgo" true into the app's SharedPreferences, opens MainActivity and finishes. It happens
 * when the user tries to scroll past the last page, or clicks the image whose id is 102.
 */
package com.bm.cown.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.ViewPagerAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager vp_guide;
    private ViewPagerAdapter vpAdapter;
    /**
     * The same list object is handed to vpAdapter, so pages added here reach the pager after
     * notifyDataSetChanged.
     */
    private ArrayList<ImageView> views;
    /**
     * One dot per page, built by initPoint once the image list has arrived.
     */
    private ImageView[] points;
    /**
     * Set when the pager comes to rest on the last page. A second rest there with no settling in
     * between counts as a swipe past the end.
     */
    boolean isScroll = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_guide);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        views = new ArrayList<>();
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        vpAdapter = new ViewPagerAdapter(views);
        vp_guide.setAdapter(vpAdapter);
        vp_guide.setOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // sign is the MD5 of "Circle" + "StartPage" + NetUrl.qiyunapi, the app and class values
        // joined with the key. Request code 7001 routes the reply to the matching case in
        // onSuccess.
        RequestParams params2 = new RequestParams();
        params2.addBodyParameter("app", "Circle");
        params2.addBodyParameter("class", "StartPage");
        params2.addBodyParameter("sign", Utils.Md5("Circle" + "StartPage" + NetUrl.qiyunapi));
        // Caps the guide at five pages, so image ids run from 100 to at most 104.
        params2.addBodyParameter("limit", "5");
        httpPost(7001, NetUrl.BASE_URL, params2, true, null);
    }

    private void initPoint() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_guide);
        // Sized from views, so it must run after the image list is filled. With no images the
        // array is empty and the length check below skips the blue dot.
        points = new ImageView[views.size()];

        //循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.mipmap.dot_white);
            linearLayout.addView(point);
            points[i] = point;
        }
        //设置当前页面的位置
        if (points.length > 0) {
            points[0].setImageResource(R.mipmap.dot_blue);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ViewPager reports 0 for idle and 2 for settling. Example: a swipe onto the last page
        // settles (2, flag cleared) and then idles (0, flag set). A further drag on that page has
        // nothing to settle, so it goes straight to idle again with the flag still set, and the
        // screen exits.
        switch (state) {
            case 0:
                // With no pages getCount is 0, and 0 + 1 never equals 0, so an empty guide never
                // exits this way.
                if (vp_guide.getCurrentItem() + 1 == vp_guide.getAdapter()
                        .getCount()) {
                    if (true == isScroll) {
                        //向SharedPreferences中写入标志表明已经使用过了
                        SharedPreferences sharedPreferences = mApp.sp;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isgo", true);
                        editor.commit();
                        startActivity(MainActivity.class);
                        finish();

                        isScroll = false;
                    } else {

                        isScroll = true;
                    }
                }
                break;
            case 2:
                isScroll = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        /**
         * 检测当前点，并且进行相应跟新
         */
        setCurDot(position);
    }

    private void setCurDot(int pos) {
        for (int i = 0; i < points.length; i++) {
            // Exactly one dot is blue, the one at the selected position, and the rest are white.
            if (i == pos) {
                points[i].setImageResource(R.mipmap.dot_blue);

            } else {
                points[i].setImageResource(R.mipmap.dot_white);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Image ids are i + 100, so 102 is the third image. Clicks on any other image do
            // nothing.
            case 100 + 2:
                //向SharedPreferences中写入标志表明已经使用过了
                SharedPreferences sharedPreferences = mApp.sp;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isgo", true);
                editor.commit();
                startActivity(MainActivity.class);
                finish();
                break;
        }

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001:
                // A status of 0 means success, and the data is then a JSON array of objects whose
                // "img" path is appended to IMAGE_URL.
                if (resultBean.getStatus() == 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(resultBean.getData().toString());
                        // All ImageViews are created before any image loads. If a later item has
                        // no "img", the JSONException stops only the loading, and the dots and
                        // adapter refresh below still run for every created page.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //初始化引导图片列表
                            ImageView view2 = new ImageView(this);
                            view2.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            // This id is what onClick compares against.
                            view2.setId(i + 100);
                            view2.setScaleType(ImageView.ScaleType.FIT_XY);
                            view2.setOnClickListener(this);
                            views.add(view2);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            HttpImage.loadImage(NetUrl.IMAGE_URL + jsonObject.getString("img"), views.get(i), mApp.defalutDrawable);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //初始化底部小点
                    initPoint();
                    // Needed because the adapter only sees the pages added to the shared list once
                    // it is notified.
                    vpAdapter.notifyDataSetChanged();
                } else {
                    // On a nonzero status no pages or dots are built, and only the server's
                    // message is shown.
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
