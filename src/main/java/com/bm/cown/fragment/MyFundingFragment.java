package com.bm.cown.fragment;

/**
 * The 众筹 page of 我的收藏; no server call serves it.
 */
public class MyFundingFragment extends MyNewFragment {
    @Override
    protected String emptyText() {
        return "暂无众筹";
    }
}
