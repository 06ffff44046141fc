/*
 * Shows topics with an icon, a name, and either a subscribe button or an unread count, chosen by
 * the flag given at construction. A tap on the subscribe button forwards the view and position to
 * an OnItemActionListener. A parallel sel_list holds one SelTag per bound position; getSel_list
 * exposes it and clearSel resets it. The topic list starts empty and is replaced through
 * setArrayList.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.TopicListBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;
import java.util.List;

public class WorkDogAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<TopicListBean> arrayList = new ArrayList<>();// 话题的数组
    private List<SelTag> sel_list = new ArrayList<>();
    /**
     * Must be set through setOnItemActionListener before any subscribe tap, since the click
     * handler calls it without a null check.
     */
    public OnItemActionListener listener = null;
    private Context context;
    /**
     * getView compares this against a fixed string. Any other value shows the subscribe button,
     * and a null flag makes equals throw.
     */
    private String flag;// 判断是“话题”还是“我的话题”

    public WorkDogAdapter(Context context, String flag) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    /**
     * Replaces the list reference without notifying observers.
     */
    public void setArrayList(ArrayList<TopicListBean> arrayList) {
        this.arrayList = arrayList;
    }

    public List<SelTag> getSel_list() {
        return sel_list;
    }

    @Override
    public int getCount() {// 总有多少条目
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {// 得到指定条目
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ac_workovertime_listview_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.dingyue);
            holder.num_dingyue = (TextView) convertView.findViewById(R.id.num_dingyue);
            holder.topicname = (TextView) convertView.findViewById(R.id.topicname);
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicListBean topicListBean = arrayList.get(position);
        holder.topicname.setText(topicListBean.getTopic_name());
        // The image URL is NetUrl.IMAGE_URL followed by the topic's icon path; the perfect_person
        // drawable is passed as the placeholder.
        HttpImage.loadImage(NetUrl.IMAGE_URL + topicListBean.getIcon_img(), holder.head, context.getResources().getDrawable(R.drawable.perfect_person));
        // Only an exact match hides the subscribe button and shows the unread count; every other
        // flag does the reverse.
        if (flag.equals("我的话题")) {
            holder.textView.setVisibility(View.GONE);
            holder.num_dingyue.setVisibility(View.VISIBLE);
            holder.num_dingyue.setText(topicListBean.getUnViewNum());
        } else {
            holder.num_dingyue.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
        }
        SelTag tag;
        // A SelTag is appended, after padding any skipped positions, the first time a position at
        // or past the end is bound. sel_list never shrinks, even when setArrayList supplies a
        // shorter list.
        if (position >= sel_list.size()) {
            tag = new SelTag();
            // For example, binding position 3 when sel_list holds one tag adds padding tags at
            // indexes 1 and 2, then the new tag at index 3.
            while (sel_list.size() < position) {
                sel_list.add(new SelTag());
            }
            sel_list.add(tag);
        } else {
            tag = sel_list.get(position);
        }
        if (tag.isSel) {
            holder.textView.setText("已订阅");
        } else {
            holder.textView.setText("订阅");
        }
        // This check runs after the SelTag check and sets the text in both branches. The shown
        // label therefore follows getIsRss: 1 gives the subscribed text, anything else the plain
        // text.
        if (topicListBean.getIsRss() == 1) {
            holder.textView.setText("已订阅");
        } else {
            holder.textView.setText("订阅");
        }
        // The position is stored as the button's tag, so code holding only the view can recover
        // the row.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.subscribe(v, position);
            }
        });
        return convertView;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears every SelTag flag but does not rebind rows.
     */
    public void clearSel() {
        for (SelTag tag : sel_list) {
            tag.isSel = false;
        }
    }

    public interface OnItemActionListener {
        public void subscribe(View v, int position);// 点击订阅
    }

    class ViewHolder {
        TextView topicname, textView;// 话题名称.订阅
        ImageView head;
        TextView num_dingyue;
    }

    /**
     * One selection flag per bound row position, held in sel_list.
     */
    public class SelTag {
        public boolean isSel;
    }

}
