/*
 * Shows a search results page that holds two list views, both filled from the same three-item list
 * of strings, and switches between them on a static boolean. When the flag is false, the first
 * list and ll_add are shown. When it is true, a colored result-count header and the second list
 * are shown instead. showData stores the flag and applies that layout at once, while onResume
 * applies it again whenever the page comes back. Tapping ll_fg_add hides the soft keyboard.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * Clicks reach onClick because views register the fragment itself as their listener, and network
 * results come back through the onSuccess and onFailure overrides.
 */
public class SearchFileFragment extends BaseFragment {
    private LinearLayout ll_fg_add;
    private TextView tv_leibie;

    private LinearLayout ll_add_history;
    private TextView tv_history_sum;
    private LinearLayout ll_add;

    private ListView search_new_list;
    private ListView search_new_list_two;
    /**
     * Holds only the most recently built adapter, since every layout switch replaces it with a new
     * instance.
     */
    private BaseCommonAdapter adapter;
    private ArrayList<String> list;
    /**
     * Static, so the value is shared by every instance of this fragment and survives view
     * recreation. showData sets it and onDestroy clears it.
     */
    private static boolean newandold = false;
    private SearchActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_search_file, container, false);
        ll_fg_add = (LinearLayout) view.findViewById(R.id.ll_fg_add);
        ll_fg_add.setOnClickListener(this);
        tv_leibie = (TextView) view.findViewById(R.id.tv_leibie);
        tv_leibie.setText("热门下载");
        ll_add_history = (LinearLayout) view.findViewById(R.id.ll_add_history);
        tv_history_sum = (TextView) view.findViewById(R.id.tv_history_sum);
        ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
        search_new_list = (ListView) view.findViewById(R.id.search_new_list);
        search_new_list_two = (ListView) view.findViewById(R.id.search_new_list_two);
        list = new ArrayList<>();
        // Fills the list with "0", "1" and "2", so whichever list is visible shows three rows.
        for (int i = 0; i < 3; i++) {
            list.add("" + i);
        }
        // Starts in the same state as the false branch below, but leaves ll_add_history alone;
        // onResume, which runs after this method, sets that header's visibility.
        search_new_list.setVisibility(View.VISIBLE);
        search_new_list_two.setVisibility(View.GONE);
        ll_add.setVisibility(View.VISIBLE);
        // convert only calls super, so what each row shows comes from the base adapter and the
        // item_search_file layout.
        adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_file) {
            @Override
            public void convert(ViewHolder helper, String item, final int position) {
                super.convert(helper, item, position);

            }
        };
        search_new_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the flag is static, a value stored by showData on any instance also picks the
        // layout here, including after the view has been rebuilt.
        if (newandold) {
            ll_add_history.setVisibility(View.VISIBLE);
            String text = "为您搜索到了3条相关内容";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // The three spans split the text at characters 6 and 7. Indices 0 to 6 and 7 to the
            // end share one color, and index 6, the digit 3, gets the other color. The count is
            // part of the fixed string, not read from the list size.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#eb651a")), 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")), 7, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_history_sum.setText(spannableStringBuilder);
            search_new_list.setVisibility(View.GONE);
            search_new_list_two.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
            // A fresh adapter is built and bound to the second list, while the first list keeps
            // whatever adapter it was given earlier.
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_file) {
                @Override
                public void convert(ViewHolder helper, String item, final int position) {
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
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_file) {
                @Override
                public void convert(ViewHolder helper, String item, final int position) {
                    super.convert(helper, item, position);

                }
            };
            search_new_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showData(boolean isChallenge, String keywords) {
        // Passes only the flag to the base class's one-argument showData.
        super.showData(isChallenge);
        newandold = isChallenge;
        if (newandold) {
            ll_add_history.setVisibility(View.VISIBLE);
            String text = "为您搜索到了3条相关内容";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#eb651a")), 6, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2c3135")), 7, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_history_sum.setText(spannableStringBuilder);
            search_new_list.setVisibility(View.GONE);
            search_new_list_two.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_file) {
                @Override
                public void convert(ViewHolder helper, String item, final int position) {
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
            adapter = new BaseCommonAdapter<String>(getActivity(), list, R.layout.item_search_file) {
                @Override
                public void convert(ViewHolder helper, String item, final int position) {
                    super.convert(helper, item, position);

                }
            };
            search_new_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only ll_fg_add is handled here; any other view id that reaches this method does nothing
        // beyond the base class call.
        switch (v.getId()) {
            case R.id.ll_fg_add:
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Skips the hide request when the input method reports that it is not active.
                if (imm.isActive()) {
                    // Uses the tapped view's application window token, so the keyboard is
                    // dismissed for the whole window, not only for one focused field.
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onStop() {
        // Only defers to the base class, so stopping the page does not change the flag or the
        // views.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here means a newly created page starts from the first-list layout, even if
        // showData(true) was called earlier.
        newandold = false;
    }
}
