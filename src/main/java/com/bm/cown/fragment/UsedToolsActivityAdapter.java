/*
 * Fills an adapter view with tools from the list given to setUsedToolItemBeans, binding name,
 * description and an HttpImage-loaded icon into each recycled row.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.UsedToolItemBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;

import java.util.ArrayList;

/**
 * 常用工具列表：图标、名称、说明
 */
public class UsedToolsActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows no rows before data is set.
     */
    private ArrayList<UsedToolItemBean> usedToolItemBeans = new ArrayList<>();

    public UsedToolsActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the list reference without notifying; rows change only after notifyDataSetChanged. A
     * null list makes getCount throw.
     */
    public void setUsedToolItemBeans(ArrayList<UsedToolItemBean> usedToolItemBeans) {
        this.usedToolItemBeans = usedToolItemBeans;
    }

    @Override
    public int getCount() {
        return usedToolItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return usedToolItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; every field is rebound below, so no stale text is
        // left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_used_tool, parent, false);
        }
        UsedToolItemBean item = usedToolItemBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tv_tool_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_tool_des)).setText(item.getDescription());
        // Null and absolute http paths pass through unchanged; any other value counts as relative
        // to NetUrl.IMAGE_URL, e.g. "tool/a.png" becomes IMAGE_URL + "tool/a.png".
        String icon = item.getIcon() == null || item.getIcon().startsWith("http") ? item.getIcon() : NetUrl.IMAGE_URL + item.getIcon();
        HttpImage.loadImage(icon, (ImageView) convertView.findViewById(R.id.iv_tool_icon), MainApplication.defalutDrawable);
        return convertView;
    }
}
