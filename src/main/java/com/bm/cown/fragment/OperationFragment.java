/*
 * Builds the Operation tab: a ViewPager whose pages come from OperationFragmentFactory, under a
 * fixed TabLayout labelled from TITLES. OpAdapter makes each page on demand and holds back the
 * visible-page call until that page is attached, carrying the held-back page from setPrimaryItem
 * to finishUpdate in its two fields.
 */
package com.bm.cown.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.AbstractFragmentFactory;
import com.bm.cown.util.OperationFragmentFactory;

/**
 * The Operation tab: overview, alerts, work orders and teams in a TabLayout over a ViewPager.
 */
public class OperationFragment extends BaseFragment implements AbstractFragmentFactory.ICreateFragment {
    /**
     * Labels by page position; it needs at least OPFRAGMENTIDS.length entries, because
     * getPageTitle indexes it with every position up to getCount() - 1.
     */
    private static final String[] TITLES = {"概览", "告警", "工单", "团队"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // All four pages stay alive, so none rebuilds its view (and re-registers or re-adds).
        viewPager.setOffscreenPageLimit(OPFRAGMENTIDS.length - 1);
        // The child manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new OpAdapter(getChildFragmentManager()));
        // The tabs are filled from the adapter's getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String responseStr, View v) {
    }

    @Override
    protected void onFailure(int requestCode) {
    }

    private static class OpAdapter extends FragmentPagerAdapter {
        /**
         * Page whose setPrimaryItem arrived before it was attached; null when nothing is waiting,
         * and reset whenever an attached page becomes primary, so a stale page is never promoted.
         */
        private Fragment pendingPrimary;
        private int pendingPosition;

        OpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child manager holds no page for this
            // position yet, so each page is built once while it stays alive.
            return OperationFragmentFactory.getInstance().createFragment(null, OP, OPFRAGMENTIDS[position]);
        }

        @Override
        public int getCount() {
            return OPFRAGMENTIDS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * A page is made visible only once it is attached: the overview loads from setUserVisibleHint
         * and needs its activity.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (((Fragment) object).isAdded()) {
                pendingPrimary = null;
                super.setPrimaryItem(container, position, object);
            } else {
                pendingPrimary = (Fragment) object;
                pendingPosition = position;
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // super.finishUpdate has already run the transaction that adds new pages, so a page
            // held back earlier can be attached by now; if it still is not, it stays pending until
            // the next update.
            if (pendingPrimary != null && pendingPrimary.isAdded()) {
                Fragment f = pendingPrimary;
                // Cleared before the call, so the held-back page is applied only once.
                pendingPrimary = null;
                super.setPrimaryItem(container, pendingPosition, f);
            }
        }
    }
}
