/*
 * Shows a search-results tab that switches between two lists over a fixed list of three strings,
 * "0" to "2". Which list shows is decided by the static flag newandold: showData stores it and
 * redraws, onResume redraws from it, and onStop resets it to false. When true, it shows the
 * history header with a coloured count message and the second list using item_search_ack rows;
 * when false, it shows the first list with item_search_ask_question rows and ll_add. Each redraw
 * builds a new adapter over the same list.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.activity.SearchActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.net.StringResultBean;

import java.util.ArrayList;

public class SearchAskFragment extends BaseFragment {

    private LinearLayout ll_fg_add;
    private TextView tv_leibie;
    private LinearLayout ll_add_history;
    private TextView tv_history_sum;
    private LinearLayout ll_add;
    private ListView search_new_list;
    private ListView search_new_list_two;
    private SearchActivity activity;
    private ArrayList<String> list;
    private BaseCommonAdapter adapter;
    /**
     * Static, so it is shared by all instances of this fragment and outlives any one of them;
     * showData sets it and onStop clears it.
     */
    private static boolean newandold = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_search_ask, container, false);
        ll_fg_add = (LinearLayout) view.findViewById(R.id.ll_fg_add);
        // Tapping this container runs onClick, which hides the soft keyboard.
        ll_fg_add.setOnClickListener(this);
        tv_leibie = (TextView) view.findViewById(R.id.tv_leibie);
        tv_leibie.setText("悬赏问答");
        ll_add_history = (LinearLayout) view.findViewById(R.id.ll_add_history);
        tv_history_sum = (TextView) view.findViewById(R.id.tv_history_sum);
        ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        search_new_list = (ListView) view.findViewById(R.id.search_new_list);
        search_new_list_two = (ListView) view.findViewById(R.id.search_new_list_two);
        // Fills three rows, "0", "1" and "2"; convert adds nothing beyond the base adapter, so
        // every row shows the same layout.
        list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(i + "");
        }
        // Starting state matches the false branch of showData and onResume.
        search_new_list.setVisibility(View.VISIBLE);
        search_new_list_two.setVisibility(View.GONE);
        ll_add.setVisibility(View.VISIBLE);
        adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_ask_question) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                super.convert(helper, item, position);

            }
        };
        search_new_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean st, String s, View notConnectView) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_fg_add://隐藏软键盘
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when the input method reports it is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); // 隐藏键盘
                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the showData branches so the chosen list comes back after a pause; after onStop
        // the flag is false, so a return shows the default list.
        if (newandold) {
            ll_add_history.setVisibility(View.VISIBLE);
            String string = "为您搜索到了3条相关内容";
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2c3135"));//颜色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#eb651a"));//颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#2c3135"));//颜色
            // In "为您搜索到了3条相关内容" index 6 is the digit 3, so spans 0–6 and 7–end are dark and only
            // 6–7 (the digit) is orange; SPAN_EXCLUSIVE_INCLUSIVE lets text typed at a span's end
            // take its colour.
            builder.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(foregroundColorSpan1, 6, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(foregroundColorSpan2, 7, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_history_sum.setText(builder);
            search_new_list.setVisibility(View.GONE);
            search_new_list_two.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
            // Builds a new adapter over the same list, but with the item_search_ack row layout for
            // the second list.
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_ack) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    super.convert(helper, item, position);
                }
            };
            search_new_list_two.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ll_add_history.setVisibility(View.GONE);
            search_new_list.setVisibility(View.VISIBLE);
            search_new_list_two.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_ask_question) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    super.convert(helper, item, position);
                }
            };
            search_new_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showData(boolean isChallenge) {
        super.showData(isChallenge);
        // Stored before redrawing so a later onResume redraws the same branch.
        newandold = isChallenge;
        if (newandold) {
            ll_add_history.setVisibility(View.VISIBLE);
            String string = "为您搜索到了3条相关内容";
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2c3135"));//颜色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#eb651a"));//颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#2c3135"));//颜色
            builder.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(foregroundColorSpan1, 6, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(foregroundColorSpan2, 7, string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_history_sum.setText(builder);
            search_new_list.setVisibility(View.GONE);
            search_new_list_two.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_ack) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    super.convert(helper, item, position);
                }
            };
            search_new_list_two.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ll_add_history.setVisibility(View.GONE);
            search_new_list.setVisibility(View.VISIBLE);
            search_new_list_two.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_ask_question) {
                @Override
                public void convert(ViewHolder helper, String item, int position) {
                    super.convert(helper, item, position);
                }
            };
            search_new_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the shared flag so the next start shows the default list until showData sets it
        // again.
        newandold=false;
    }
}
