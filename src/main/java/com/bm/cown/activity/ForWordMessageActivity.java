/*
 * Lets the user forward an item with a comment and optional '#'-delimited tags. initView shows a
 * preview of the forwarded item from the intent's circleDetaileBean. Tapping the tag area opens
 * AddBiaoQianActivity with request code 5, and onActivityResult splits the returned string into
 * tag chips while building a comma list in str_biaoqian. The title bar's right action,
 * onRightClick, posts the comment, tags and forward_id as request 7001, and onSuccess closes the
 * screen when the server reports status 0.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SoftKeyboardUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.TopTitleView;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 转发文章
 */
public class ForWordMessageActivity extends BaseActivity {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.content_say)
    EditText contentSay;
    @Bind(R.id.add_pic)
    ImageView addPic;
    @Bind(R.id.count_txt)
    TextView countTxt;
    @Bind(R.id.add_biaoqian)
    TextView addBiaoqian;
    private LinearLayout ll_biaoqian;
    private HorizontalScrollView hsv_scroll;
    private ArrayList<String> addbiaoqians = new ArrayList<String>();
    /**
     * Comma-terminated tag list such as "a,bc,", rebuilt on each tag result. onRightClick drops
     * the final comma.
     */
    private StringBuffer str_biaoqian = new StringBuffer();
    private ArrayList<String> return_imgurls = new ArrayList<String>();
    /**
     * Indexes of every '#' in the latest tag string, consumed in pairs.
     */
    private ArrayList<Integer> arrayList = new ArrayList<>();
    private LinearLayout llAddTopic;
    private CircleDetaileBean circleDetaileBean;
    private Intent intent;
    /**
     * Taken from the "circle_id" extra and sent as the forward_id parameter.
     */
    private String forward_id;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_forwordmessage);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llAddTopic = (LinearLayout) findViewById(R.id.ll_add_topic);


        hsv_scroll = (HorizontalScrollView) findViewById(R.id.hsv_scroll);
        addBiaoqian.setOnClickListener(this);
        // The scroll area, the add button and the tag row all open the same tag picker with
        // request code 5, which onActivityResult checks.
        hsv_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(ForWordMessageActivity.this, AddBiaoQianActivity.class);
                startActivityForResult(addIntent, 5);
            }
        });
        ll_biaoqian = (LinearLayout) findViewById(R.id.ll_biaoqian);
        ll_biaoqian.setOnClickListener(this);
        toptitle.setOnTitleClickListener(this);
        intent = getIntent();
        if (intent != null) {
            circleDetaileBean = (CircleDetaileBean) intent.getSerializableExtra("circleDetaileBean");
            forward_id = intent.getStringExtra("circle_id");
            if (circleDetaileBean != null) {
                // Preview image is the item's first image under NetUrl.IMAGE_URL. Otherwise it is
                // the photo, used as it is when it contains "http:" or "https:" and prefixed with
                // IMAGE_URL when it does not. perfect_person shows while loading.
                if (circleDetaileBean.getImg() != null && circleDetaileBean.getImg().size() > 0) {
                    Glide.with(this).load(NetUrl.IMAGE_URL + circleDetaileBean.getImg().get(0)).asBitmap().placeholder(R.drawable.perfect_person).into(addPic);
                } else {
                    if (circleDetaileBean.getPhoto() != null && (circleDetaileBean.getPhoto().contains("http:") || circleDetaileBean.getPhoto().contains("https:"))) {
                        Glide.with(this).load(circleDetaileBean.getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(addPic);
                    } else {
                        Glide.with(this).load(NetUrl.IMAGE_URL + circleDetaileBean.getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(addPic);
                    }
                }
            }
            // The quoted text is "@" plus the author's nick name, a newline, four spaces and the
            // original content.
            countTxt.setText("@"+circleDetaileBean.getNick_name() +"\n"+"    "+ circleDetaileBean.getContent());
        }
    }



    @Override
    public void onRightClick() {
        super.onRightClick();
        SoftKeyboardUtil.closeKeybord(contentSay, this);
        RequestParams params = new RequestParams();
        String topicTags="";
        // Drops the trailing comma, so "a,bc," becomes "a,bc". With no tags the buffer is empty,
        // substring(0, -1) throws, the exception is caught, and topicTags stays an empty string.
        try {
            String str = str_biaoqian.toString();
            topicTags=str.substring(0,str.length()-1);
        }catch (Exception e){
            e.printStackTrace();
        }

        params.addBodyParameter("topicTags", topicTags);
        params.addBodyParameter("app", "Article");
        params.addBodyParameter("class", "Publish");
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("sign", Utils.Md5("ArticlePublish" + NetUrl.qiyunapi));
        params.addBodyParameter("type", "2");
        params.addBodyParameter("content", contentSay.getText().toString());
        LogUtil.e("forward_id",""+circleDetaileBean.getId());
        params.addBodyParameter("forward_id",forward_id);
        // 7001 is the only request code onSuccess handles. On status 0 the screen finishes;
        // otherwise the server message is shown.
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @OnClick(R.id.shareactivity)
    void shareactivity(View v) {
        // Hides the soft keyboard when the shareactivity view is tapped, if an input method is
        // active.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    finish();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_biaoqian:
                Intent addIntent = new Intent(this, AddBiaoQianActivity.class);
                startActivityForResult(addIntent, 5);
                break;
            case R.id.ll_biaoqian:
                Intent llIntent = new Intent(this, AddBiaoQianActivity.class);
                startActivityForResult(llIntent, 5);
                break;
        }
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Cleared on every accepted result, even an empty one, so only the newest tags are
            // sent.
            str_biaoqian.delete(0, str_biaoqian.length());
            String str = data.getExtras().getString("biaoqian");
            LogUtil.e("biaoqian", str);
            if (!TextUtils.isEmpty(str)) {
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList.clear();
                }
                ll_biaoqian.removeAllViews();
                // 记录每个 '#' 的位置，两两成对截取标签
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    if (isJing(charAt)) {
                        arrayList.add(i);
                    }
                }
                // Pairs each '#' with the next one. For "#a##bc#" the positions are 0, 2, 3 and 6,
                // giving "a" from 0 to 2 and "bc" from 3 to 6. Each becomes a CustomBiaoQian chip
                // and is appended as "a,bc,". A final '#' with no partner ends the loop.
                for (int i = 0; i < arrayList.size(); i += 2) {
                    if (i % 2 == 0) {
                        int position = arrayList.get(i);
                        if (i + 1 < arrayList.size()) {
                            String splitStr = str.substring(arrayList.get(i) + 1, arrayList.get(i + 1));
                            ll_biaoqian.setVisibility(View.VISIBLE);
                            CustomBiaoQian textView = new CustomBiaoQian(this);
                            textView.setValue(splitStr);
                            str_biaoqian.append(splitStr + ",");
                            // Once a tag is added, the add button is hidden and the tag row is
                            // shown in its place.
                            if (!TextUtils.isEmpty(str_biaoqian.toString())) {
                                addBiaoqian.setVisibility(View.GONE);
                            }
                            ll_biaoqian.addView(textView);
                        } else {
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * True only for the '#' character.
     */
    public boolean isJing(char s) {
        return (s + "").equals("#");
    }


}
