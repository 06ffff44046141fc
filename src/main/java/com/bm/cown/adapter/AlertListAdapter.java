/*
 * Shows a list of alerts, one row per AlertListBean, with type, time and device text and an icon
 * chosen by alert level. Each text is built by formatting a string resource with one field of the
 * bean, using the Resources taken once from the context in the constructor. reset swaps in a new
 * list and redraws; the list is read straight from the field, not copied.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.AlarmType;
import com.bm.cown.bean.AlertListBean;

import java.util.List;

public class AlertListAdapter extends BaseAdapter {

	List<AlertListBean> list;

	private Context context;
	
	Resources res;
	
	public AlertListAdapter(Context context,List<AlertListBean> list){
		this.context = context;
		this.list = list;
		this.res = context.getResources();
	}

	public void reset(List<AlertListBean> list){
		this.list=list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		Holder holder;
		// The Holder stored as the view's tag lets recycled rows skip the findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_alert_list_list_item, null);
			holder.al_type = (TextView) convertView.findViewById(R.id.al_type);
			holder.al_time = (TextView) convertView.findViewById(R.id.al_time);
			holder.al_dev = (TextView) convertView.findViewById(R.id.al_dev);

			holder.al_item_iv = (ImageView) convertView.findViewById(R.id.al_item_iv);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		AlertListBean ab = list.get(position);
		
		// alarmType is used as an index into AlarmType.TYPE, so a value outside that array's
		// bounds throws ArrayIndexOutOfBoundsException while the row is drawn.
		holder.al_type.setText(String.format(res.getString(R.string.al_item_type),
				AlarmType.TYPE[ab.alarmType]));
		
		holder.al_time.setText(String.format(res.getString(R.string.al_item_time),ab.alarmTime));
		holder.al_dev.setText(String.format(res.getString(R.string.al_item_dev),ab.alarmDevice));
		// Levels 1, 2 and 3 map to the red, yellow and orange icons; any other level sets no image
		// in this call.
		switch (ab.alarmLevel){
			case 1:
				holder.al_item_iv.setImageResource(R.drawable.ic_alert_red);
				break;
			case 2:
				holder.al_item_iv.setImageResource(R.drawable.ic_alert_yellow);
				break;
			case 3:
				holder.al_item_iv.setImageResource(R.drawable.ic_alert_orange);
				break;
		}

		return convertView;
	}


	final static class Holder {

		TextView al_type;
		TextView al_time;
		TextView al_dev;

		ImageView al_item_iv;
	}

}
