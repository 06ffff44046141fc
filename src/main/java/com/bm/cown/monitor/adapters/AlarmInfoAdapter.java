/*
 * Binds a list of alarm records to rows of item_moniter_alarm_list, one row per element. Each row
 * shows a level icon, an alarm type label, the device and the time. refreshData swaps in a new
 * list and tells the view to redraw. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag.
 */
package com.bm.cown.monitor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.AlarmList;

import java.util.List;

public class AlarmInfoAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference and not copied, so changes the caller makes appear
     * after the next notify.
     */
    private List<AlarmList.DataBean.ResultBean> mDatas;

    public AlarmInfoAdapter(List<AlarmList.DataBean.ResultBean> alarmListInfoDatas) {
        mDatas = alarmListInfoDatas;
    }

    /**
     * The new list replaces the reference and is not merged, so the caller must pass the complete
     * data each time.
     */
    public void refreshData(List<AlarmList.DataBean.ResultBean> alarmListInfoDatas) {
        mDatas = alarmListInfoDatas;
        notifyDataSetChanged();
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
        // A row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag, so findViewById runs once per row view rather than on every bind.
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_moniter_alarm_list, null);
            holder = new ViewHolder();
            holder.ivWarningLevel = (ImageView) convertView.findViewById(R.id.iv_warning_level);
            holder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
            holder.tvAlarmType = (TextView) convertView.findViewById(R.id.tv_alarm_type);
            holder.tvAlarmTime = (TextView) convertView.findViewById(R.id.tv_alarm_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlarmList.DataBean.ResultBean resultBean = mDatas.get(position);
        // Level 1 gets the orange icon. Any other value, including 0 or an unknown level, gets the
        // red icon.
        if (resultBean.getAlarmLevel() == 1) {
            holder.ivWarningLevel.setImageResource(R.mipmap.warning_orange);
        } else {
            holder.ivWarningLevel.setImageResource(R.mipmap.warning_red);
        }

        // Caution types 1 to 3 map to fixed labels, and any other code shows the unknown label.
        // Every branch sets the text, so a recycled row never keeps a stale label.
        switch (resultBean.getCautionType()) {
            case 1:
                holder.tvAlarmType.setText("告警类型：故障告警");
                break;
            case 2:
                holder.tvAlarmType.setText("告警类型：性能指标告警");
                break;
            case 3:
                holder.tvAlarmType.setText("告警类型：配置变化告警");
                break;
            default:
                holder.tvAlarmType.setText("告警类型：未知");
                break;

        }


        holder.tvCompany.setText(resultBean.getAlarmDevice());
        holder.tvAlarmTime.setText(resultBean.getAlarmTime());

        return convertView;
    }

    static class ViewHolder {
        ImageView ivWarningLevel;
        TextView tvCompany;
        TextView tvAlarmType;
        TextView tvAlarmTime;
    }
}
