package com.bm.cown.fragment;

/**
 * The 问答 page of 我的收藏; no server call serves it.
 */
public class MyAskFragment extends MyNewFragment {
    @Override
    protected String emptyText() {
        return "暂无问答";
    }
}
