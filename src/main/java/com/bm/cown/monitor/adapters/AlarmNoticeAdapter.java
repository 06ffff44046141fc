/*
 * Shows notice messages, each with a time, a main content line and a second rule line, and
 * highlights given substrings in red. getContent and getRedString are parallel lists matched by
 * index. The first content string is highlighted with the first substring list, and the second
 * content string with the second list. formatContent wraps each substring in a red font tag, and
 * Html.fromHtml renders the result into the TextView.
 */
package com.bm.cown.monitor.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.NoticeMessage;
import com.bm.cown.util.LogUtil;

import java.util.List;

/**
 * 告警通知适配器
 */
public class AlarmNoticeAdapter extends BaseAdapter {
    private List<NoticeMessage.DataBean.MessageBean> mData;

    public AlarmNoticeAdapter(List<NoticeMessage.DataBean.MessageBean> noticeMessageData) {
        mData = noticeMessageData;
    }

    /**
     * The new list replaces the old reference and the view redraws, the same contract that
     * WorkOrderNoticeActivity relies on.
     */
    public void refeshData(List<NoticeMessage.DataBean.MessageBean> noticeMessageData) {
        mData = noticeMessageData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_notice_list, null);
            holder = new ViewHolder();
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvGuize = (TextView) convertView.findViewById(R.id.tv_guize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NoticeMessage.DataBean.MessageBean messageBean = mData.get(position);
        holder.tvTime.setText(messageBean.getAddTime());

        // Index 0 of both getContent and getRedString is read without a size check, so each
        // message must carry at least one entry in each list.
        String content = messageBean.getContent().get(0);
        List<String> redList = messageBean.getRedString().get(0);
        String s = formatContent(content, redList);
        holder.tvContent.setText(Html.fromHtml(s));

        // The second content entry is the rule text. If it is missing or empty, "暂无" is shown
        // instead.
        if (messageBean.getContent().size() > 1){
            String guize = messageBean.getContent().get(1);

            if (TextUtils.isEmpty(guize)){
                holder.tvGuize.setText("暂无");
            } else {
                // The rule is highlighted only when a second substring list exists and is
                // non-empty. Otherwise it is shown as plain text.
                if (messageBean.getRedString().size() > 1){
                    List<String> guizeRedList = messageBean.getRedString().get(1);
                    if (guizeRedList == null || guizeRedList.size() == 0){
                        holder.tvGuize.setText(guize);
                    } else {
                        String guizeContent = formatContent(guize, guizeRedList);
                        holder.tvGuize.setText(Html.fromHtml(guizeContent));
                    }
                } else {
                    holder.tvGuize.setText(guize);
                }
            }

        } else {
            holder.tvGuize.setText("暂无");
        }


        return convertView;
    }


    static class ViewHolder {
        private TextView tvTime, tvContent, tvGuize;
    }


    /**
     * Each substring is processed in list order against the result of the previous one, and every
     * occurrence is wrapped. For example, "CPU 95%" with ["95%"] becomes "CPU <font
     * color=\"#FF0000\">95%</font>". An empty list returns the content unchanged.
     */
    private String formatContent(String content, List<String> tagList) {

        for (String tag : tagList) {
            content = content.replace(tag, "<font color=\"#FF0000\">" + tag + "</font>");

        }
        LogUtil.e("ContentFormat", content);
        return content;

    }
}
