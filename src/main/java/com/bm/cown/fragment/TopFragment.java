/*
 * Hosts two pages in a swipeable pager, the recommended page at position 0 and the subscription
 * page at position 1, with a tab header above them. Tab taps and page changes both move the
 * underline indicator and call showData on the page being shown; only onPageSelected also swaps
 * the tab text colours. Tapping the subscription tab needs a logged-in user, otherwise the login
 * screen opens instead. Starting a drag while logged out also opens the login screen.
 */
package com.bm.cown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.BTViewPager;

import java.util.ArrayList;
import java.util.List;

public class TopFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.comment_line)
    TextView commentLine;
    @Bind(R.id.subscribe_line)
    TextView subscribeLine;
    @Bind(R.id.circle_viewpager)
    BTViewPager circleViewpager;
    @Bind(R.id.tuijian)
    TextView tuijian;
    @Bind(R.id.dingyue)
    TextView dingyue;
    private FragmentManager mFragmentManager;
    private CommentFragment commentFragment; //  推荐
    private SubscribeFragment subscribeFragment;    // 订阅
    private MyAdapter myAdapter;
    /**
     * The order of this list fixes the positions that onPageSelected and the tab handlers use:
     * index 0 is commentFragment, index 1 is subscribeFragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_focuson2, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mFragmentManager = getActivity().getSupportFragmentManager();
        // 要显示的Fragment
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            subscribeFragment = new SubscribeFragment();
            mFragments.add(commentFragment);
            mFragments.add(subscribeFragment);
        }
        // The adapter is built on the activity's fragment manager, not a child manager, and is
        // recreated with each view.
        myAdapter = new MyAdapter(mFragmentManager);
        circleViewpager.setContent(getActivity());
        circleViewpager.setAdapter(myAdapter);
        circleViewpager.setOnPageChangeListener(this);
    }

    @OnClick(R.id.ll_comment_line)
    void commentline(View view) {
        commentLine.setVisibility(View.VISIBLE);
        subscribeLine.setVisibility(View.INVISIBLE);
        commentFragment.showData(); //推荐
        // setCurrentItem triggers onPageSelected when the page actually changes, which also
        // updates the tab colours.
        circleViewpager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_subscribe_line)
    void subscribeline(View view) {
        // A logged-out user stays on the current page; only the login screen is started.
        if (!MainApplication.getInstance().isLogin) {
            startActivity(LoginActivity.class);
        } else {
            commentLine.setVisibility(View.INVISIBLE);
            subscribeLine.setVisibility(View.VISIBLE);
            subscribeFragment.showData(); // 订阅
            circleViewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so nothing may use them after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
//  推荐订阅 切换

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            commentLine.setVisibility(View.VISIBLE);
            subscribeLine.setVisibility(View.INVISIBLE);
            tuijian.setTextColor(getResources().getColor(R.color.black));
            dingyue.setTextColor(getResources().getColor(R.color.gray));
            commentFragment.showData();
        } else if (position == 1) {
            commentLine.setVisibility(View.INVISIBLE);
            subscribeLine.setVisibility(View.VISIBLE);
            tuijian.setTextColor(getResources().getColor(R.color.gray));
            dingyue.setTextColor(getResources().getColor(R.color.black));
            subscribeFragment.showData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager's dragging state; the login screen opens but the drag itself is not
        // cancelled.
        if (state == 1) {
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            }
        }
    }

    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 arrive here, since getCount returns the list size.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
