package com.bm.cown.fragment;

/**
 * The 资讯 tab of search. No server call serves news, so a search finds nothing.
 */
public class SearchNewFragment extends MyNewFragment {
    @Override
    public void showData(boolean isChallenge, String keywords) {
        super.showData(isChallenge, keywords);
        if (textView != null) textView.setText(isChallenge ? "为您搜索到了0条相关内容" : emptyText());
    }
}
