/*
 * Fills a grid of monitor-type tiles. Each tile shows the type icon, the type name, a total count
 * and an alarm count. The context and data list are given at construction, and no method replaces
 * the list, so new data means changing that same list and notifying the adapter. getView reuses
 * tiles through a ViewHolder kept in the view's tag.
 */
package com.bm.cown.monitor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.MonitorTypeList;

import java.util.List;

public class OverAllGridAdapter extends BaseAdapter {

    /**
     * This context is used to inflate tiles instead of the parent's context, so it must stay valid
     * for as long as the grid shows this adapter.
     */
    private Context mContext;
    /**
     * The list is held by reference from the constructor, and its size is the number of tiles.
     */
    private List<MonitorTypeList.DataBean> mDatas;

    public OverAllGridAdapter(Context context, List<MonitorTypeList.DataBean> dataBeanList) {
        mContext = context;
        mDatas = dataBeanList;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // All seven views are looked up once when a tile is inflated. Later binds read them
            // from the tag instead of searching the layout again.
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overall2, null);
            holder.rlDeviceName = (RelativeLayout) convertView.findViewById(R.id.rl_deviceName);
            holder.tvDeviceName = (TextView) convertView.findViewById(R.id.tv_deviceName);
            holder.ivDeviceIcon = (ImageView) convertView.findViewById(R.id.iv_device_icon);
            holder.llDeviceTotal = (LinearLayout) convertView.findViewById(R.id.ll_device_total);
            holder.tvDeviceTotal = (TextView) convertView.findViewById(R.id.tv_device_total);
            holder.llDeviceAlarm = (LinearLayout) convertView.findViewById(R.id.ll_device_alarm);
            holder.tvDeviceAlarm = (TextView) convertView.findViewById(R.id.tv_device_alarm);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MonitorTypeList.DataBean dataBean = mDatas.get(position);
        // Types 1 to 7 use the same icons as DeviceListAdapter. An unlisted type leaves the icon
        // from the tile that was last shown in this view.
        switch (dataBean.getMonitorType()){
            case  1:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_server);
                break;
            case  2:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_network);
                break;
            case  3:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_safe);
                break;
            case  4:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_link);
                break;
            case  5:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_middleware);
                break;
            case  6:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_vpn);
                break;
            case  7:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_wifi);
                break;
        }


        holder.tvDeviceName.setText(dataBean.getMonitorTypeName());
        // Counts are capped for display. Values below 1000 appear as the number, and 1000 or more
        // appear as "999+". For example, 999 shows "999" and 1000 shows "999+".
        if (dataBean.getWarningmonitorCount() < 1000){
            holder.tvDeviceAlarm.setText(dataBean.getWarningmonitorCount() + "");
        } else {
            holder.tvDeviceAlarm.setText("999+");
        }
        // The total count uses the same cap as the alarm count, so both fields fit the same width.
        if (dataBean.getTotalmonitorCount() <1000){
            holder.tvDeviceTotal.setText(dataBean.getTotalmonitorCount() + "");
        } else {
            holder.tvDeviceTotal.setText("999+");
        }

        return convertView;
    }


    static class ViewHolder {
        RelativeLayout rlDeviceName;
        TextView tvDeviceName;
        ImageView ivDeviceIcon;
        LinearLayout llDeviceTotal;
        TextView tvDeviceTotal;
        LinearLayout llDeviceAlarm;
        TextView tvDeviceAlarm;
    }

}
