/*
 * Lists work-order notices: each row shows a message's add time, the first entry of its content
 * list as the body and the second in tv_guize.
 */
package com.bm.cown.monitor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.NoticeMessage;

import java.util.List;

/**
 * 工单通知适配器
 */
public class WorkOrderNoticeAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; it must be non-null, because getCount calls size on it.
     */
    private List<NoticeMessage.DataBean.MessageBean> mData;

    public WorkOrderNoticeAdapter(List<NoticeMessage.DataBean.MessageBean> data) {
        mData = data;
    }

    /**
     * Replaces the whole list and redraws at once.
     */
    public void refeshData(List<NoticeMessage.DataBean.MessageBean> data) {
        mData = data;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_notice_list, null);
        }
        NoticeMessage.DataBean.MessageBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getAddTime());
        // Content is positional: index 0 is the body and index 1 the tv_guize text. For ["a"] the
        // row shows "a" and 暂无; for null or an empty list it shows an empty body and 暂无.
        List<String> content = bean.getContent();
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(content == null || content.isEmpty() ? "" : content.get(0));
        ((TextView) convertView.findViewById(R.id.tv_guize)).setText(content != null && content.size() > 1 ? content.get(1) : "暂无");
        return convertView;
    }
}
