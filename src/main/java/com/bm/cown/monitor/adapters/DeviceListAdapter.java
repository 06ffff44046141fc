/*
 * Binds monitored device entries to rows of item_device_list. Each row shows a type icon, a title,
 * a subtitle and an alarm marker. refeshData swaps in a new list and redraws the view. getView
 * reuses recycled rows through a ViewHolder stored in the view's tag, so any field that a branch
 * does not set keeps the value from the row it last showed.
 */
package com.bm.cown.monitor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.MonitorSubTypeList;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, and refeshData replaces that reference.
     */
    private List<MonitorSubTypeList.DataBean.ResultBean> mData;

    public DeviceListAdapter(List<MonitorSubTypeList.DataBean.ResultBean> result) {
        mData = result;
    }

    public void refeshData(List<MonitorSubTypeList.DataBean.ResultBean> result) {
        mData = result;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches of this conditional return the list size, so an empty list simply gives no
        // rows.
        return mData.size() == 0 ? 0 : mData.size();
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
            // The row is inflated without a parent, so the list view supplies its layout
            // parameters.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list
                    , null);
            holder = new ViewHolder();
            holder.ivDeviceIcon = (ImageView) convertView.findViewById(R.id.iv_device_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            holder.ivAlarmLevel = (ImageView) convertView.findViewById(R.id.iv_alarm_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MonitorSubTypeList.DataBean.ResultBean resultBean = mData.get(position);
        // Monitor types 1 to 7 each pick an icon. Any other type sets no icon, so a recycled row
        // keeps the icon of the item it showed before.
        switch (resultBean.getMonitorType()) {
            case 1:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_server);
                break;
            case 2:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_network);
                break;
            case 3:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_safe);
                break;
            case 4:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_link);
                break;
            case 5:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_middleware);
                break;
            case 6:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_vpn);
                break;
            case 7:
                holder.ivDeviceIcon.setImageResource(R.mipmap.icon_wifi);
                break;
        }
        holder.tvTitle.setText(resultBean.getTitle());
        holder.tvSubtitle.setText(resultBean.getSubtitle());

        // Level 0 hides the marker but keeps its space with INVISIBLE, and level 1 shows the small
        // orange icon. Any other level changes neither visibility nor image, so the row keeps
        // whatever the recycled view had, for example hidden if it last showed a level-0 item.
        if (resultBean.getAlarmLevel() == 0) {
            holder.ivAlarmLevel.setVisibility(View.INVISIBLE);
        } else if (resultBean.getAlarmLevel() == 1) {
            holder.ivAlarmLevel.setVisibility(View.VISIBLE);
            holder.ivAlarmLevel.setImageResource(R.mipmap.warning_orange_little);
        }

        return convertView;
    }


    static class ViewHolder {
        ImageView ivDeviceIcon;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivAlarmLevel;
    }
}
