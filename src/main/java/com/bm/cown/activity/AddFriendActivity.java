/*
 * Menu screen for finding friends, in which each of three tappable views opens another activity.
 * The phone-contacts and Weibo rows both open PersonListActivity and differ only in the title
 * extra. The search label opens SearchActivity with a flag extra. The activity sends no network
 * requests, so its success and failure callbacks are empty.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

public class AddFriendActivity extends BaseActivity {

    private TopTitleView view;
    private LinearLayout ll_add_phone_friend;
    private LinearLayout ll_weibo;
    private TextView tv_search_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the superclass's creation.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title view reports its button clicks to this activity.
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);

        ll_add_phone_friend = (LinearLayout) findViewById(R.id.ll_add_phone_friend);
        ll_add_phone_friend.setOnClickListener(this);

        ll_weibo = (LinearLayout) findViewById(R.id.ll_weibo);
        ll_weibo.setOnClickListener(this);

        tv_search_user = (TextView) findViewById(R.id.tv_search_user);
        tv_search_user.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by id; any other click is left to the superclass call above.
        switch (v.getId()) {
            case R.id.ll_add_phone_friend:
                // The title extra is the only thing that tells PersonListActivity which source it
                // was opened for.
                Intent intent = new Intent(getContext(),PersonListActivity.class);
                intent.putExtra("title","手机通讯录好友");
                startActivity(intent);
                break;
            case R.id.ll_weibo:
                Intent intent1 = new Intent(getContext(),PersonListActivity.class);
                intent1.putExtra("title","新浪微博好友");
                startActivity(intent1);
                break;
            case R.id.tv_search_user:
                Intent intent2 = new Intent(AddFriendActivity.this, SearchActivity.class);
                // SearchActivity receives the flag extra with the value "3".
                intent2.putExtra("flag","3");
                startActivity(intent2);
                break;
        }
    }
}
