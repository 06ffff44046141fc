/*
 * Hosts a five-tab search screen. onCreate finds the views and calls initData, which builds the
 * fragments and connects the ViewPager to the tab strip. It then attaches listeners to the search
 * field. Search or Enter sends the field's text to the current fragment with showData(true, text).
 * Emptying the field sends showData(false, "") to that fragment. Each fragment is kept in a field
 * so the listeners can reach it, so initData has to run before the listeners can fire.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.adapter.AdvisoryAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.fragment.SearchCircleFragment;
import com.bm.cown.fragment.SearchFileFragment;
import com.bm.cown.fragment.SearchNewFragment;
import com.bm.cown.fragment.SearchTopicFragment;
import com.bm.cown.fragment.SearchUserFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private Intent intent;
    private SlidingTabLayout stl_indicator;
    private ViewPager viewPager;
    private TextView tv_history_sum;
    private LinearLayout ll_add_history;
    private EditText et_search;
    private TextView tv_delete;
    private SearchNewFragment searchNewFragment;
    private SearchCircleFragment searchCircleFragment;
    private SearchTopicFragment searchTopicFragment;
    private SearchUserFragment searchUserFragment;
    private SearchFileFragment searchFileFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search);
    }

    /**
     * Left empty; all setup happens in onCreate after super.onCreate returns.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so initData can read the optional "flag" extra that picks the opening tab.
        intent = getIntent();
        tv_history_sum = (TextView) findViewById(R.id.tv_history_sum);
        ll_add_history = (LinearLayout) findViewById(R.id.ll_add_history);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        stl_indicator = (SlidingTabLayout) findViewById(R.id.stl_indicator);
        stl_indicator.setOverScrollMode(SlidingTabLayout.OVER_SCROLL_NEVER);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        stl_indicator.setSelectedIndicatorColors();
        stl_indicator.setSelectedIndicatorColors(getResources().getColor(R.color.line_orange));
        // Must run before the listeners below are added, because they call the fragment fields
        // that this method fills.
        initData();
        // The cursor stays hidden until the field holds text; onTextChanged switches it on and
        // off.
        et_search.setCursorVisible(false);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // actionId covers the keyboard's search button. The key-event test covers Enter,
                // and keyEvent is checked for null first because IME actions can arrive without
                // one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Indices follow mList order in initData: 0 SearchNewFragment, 1
                    // SearchCircleFragment, 2 SearchTopicFragment, 3 SearchUserFragment, 4
                    // SearchFileFragment.
                    if (viewPager.getCurrentItem() == 0) {
                        searchNewFragment.showData(true, et_search.getText().toString());
                    } else if (viewPager.getCurrentItem() == 1) {
                        searchCircleFragment.showData(true, et_search.getText().toString());
                    } else if (viewPager.getCurrentItem() == 2) {
                        searchTopicFragment.showData(true, et_search.getText().toString());
                    } else if (viewPager.getCurrentItem() == 3) {
                        searchUserFragment.showData(true, et_search.getText().toString());
                    } else if (viewPager.getCurrentItem() == 4) {
                        searchFileFragment.showData(true, et_search.getText().toString());
                    }
                }
                // Returns true for every action, so the event is consumed even when it was neither
                // search nor Enter.
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(et_search.getText())) {
                    et_search.setCursorVisible(false);
                } else {
                    et_search.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied field resets the current fragment; typing alone starts no search
                // until the action key is pressed.
                if (TextUtils.isEmpty(et_search.getText())) {
                    if (viewPager.getCurrentItem() == 0) {
                        searchNewFragment.showData(false, "");
                    } else if (viewPager.getCurrentItem() == 1) {
                        searchCircleFragment.showData(false, "");
                    } else if (viewPager.getCurrentItem() == 2) {
                        searchTopicFragment.showData(false, "");
                    } else if (viewPager.getCurrentItem() == 3) {
                        searchUserFragment.showData(false, "");
                    } else if (viewPager.getCurrentItem() == 4) {
                        searchFileFragment.showData(false, "");
                    }
                }
            }
        });
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    protected void initData() {
        List<String> titleList = new ArrayList<>();
        titleList.add("资讯");
        titleList.add("圈子");
        titleList.add("话题");
        titleList.add("用户");
        titleList.add("文档");
        List<Fragment> mList = new ArrayList<>();
        // Each fragment is created only when its field is null, so a repeat call reuses the same
        // instances. The order of adds sets the tab indices the listeners rely on, and titleList
        // follows the same order.
        if (searchNewFragment == null) {
            searchNewFragment = new SearchNewFragment();
            mList.add(searchNewFragment);
        } else {
            mList.add(searchNewFragment);
        }
        if (searchCircleFragment == null) {
            searchCircleFragment = new SearchCircleFragment();
            mList.add(searchCircleFragment);
        } else {
            mList.add(searchCircleFragment);
        }
        if (searchTopicFragment == null) {
            searchTopicFragment = new SearchTopicFragment();
            mList.add(searchTopicFragment);
        } else {
            mList.add(searchTopicFragment);
        }
        if (searchUserFragment == null) {
            searchUserFragment = new SearchUserFragment();
            mList.add(searchUserFragment);
        } else {
            mList.add(searchUserFragment);
        }
        if (searchFileFragment == null) {
            searchFileFragment = new SearchFileFragment();
            mList.add(searchFileFragment);
        } else {
            mList.add(searchFileFragment);
        }
        AdvisoryAdapter mAdapter = new AdvisoryAdapter((getSupportFragmentManager()), mList, titleList);
        viewPager.setAdapter(mAdapter);
        // The screen opens on index 2, "话题", or on the tab the "flag" extra names. setText_number receives the same index.
        int tab = intent.hasExtra("flag") ? Integer.parseInt(intent.getStringExtra("flag")) : 2;
        // A "flag" that is not numeric makes parseInt throw, and nothing here catches it.
        viewPager.setCurrentItem(tab);
        stl_indicator.setText_number(tab);
        // Each tab gets one fifth of the display width, for example 1080 px gives 216 px, so the
        // five tabs together span the screen.
        stl_indicator.setTabWidth(getWindowManager().getDefaultDisplay().getWidth() / 5);
        // Attached last, after the adapter and current item are set, so the strip starts with the
        // chosen tab.
        stl_indicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete:
                // tv_delete closes the screen rather than clearing the field.
                finish();
                break;
        }
    }
}
