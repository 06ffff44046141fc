/*
 * Binds team records to rows of item_team_list. A Holder is stored in each row's tag so recycled
 * rows skip the view lookups. The constructor and refreshData set the backing list. getView reads
 * the record at a position and fills a group-name line, the creation time, a charge-person line
 * formatted from a string resource, and an icon chosen by member count. getCount calls
 * list.size(), so the list must not be null while a view is attached.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.TeamListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeamListAdapter extends BaseAdapter {

    private Context context;
    List<TeamListBean.DataBean.ResultBean> list;
    /**
     * Resources are taken once from the constructor's context, so getView can format the
     * charge-person line without fetching them for every row.
     */
    Resources res;

    public TeamListAdapter(Context context, List<TeamListBean.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        res = context.getResources();
    }

    /**
     * Replaces the list reference instead of copying into it, then notifies observers so the
     * attached view re-reads the count and rebinds the visible rows.
     */
    public void refreshData(List<TeamListBean.DataBean.ResultBean> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available. A row is inflated and its four
        // child views are looked up once and kept in a Holder tag; later binds read them back from
        // that tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_team_list, null);
            holder.al_type = (TextView) convertView.findViewById(R.id.al_type);
            holder.al_time = (TextView) convertView.findViewById(R.id.al_time);
            holder.al_dev = (TextView) convertView.findViewById(R.id.al_dev);
            holder.al_item_iv = (ImageView) convertView.findViewById(R.id.al_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TeamListBean.DataBean.ResultBean TeamListBean = list.get(position);
        // TextUtils.isEmpty is true for both null and a zero-length name, so either case shows the
        // fixed placeholder instead of the prefixed name.
        if (!TextUtils.isEmpty(TeamListBean.getGroupName())) {
            holder.al_type.setText("团队名称:" + TeamListBean.getGroupName());
        } else {
            holder.al_type.setText("暂无名称");
        }

        holder.al_time.setText(TeamListBean.getCreateTime());
        // The charge person is substituted into the al_team_item_name format string taken from the
        // cached Resources.
        holder.al_dev.setText(String.format(res.getString(R.string.al_team_item_name), TeamListBean.getChargePerson()));

        // Only a member count of exactly 1 selects the single-person icon. Every other count,
        // including 0, falls to default and gets the multi-person icon.
        switch (TeamListBean.getNumberSize()) {
            case 1:
                holder.al_item_iv.setImageResource(R.drawable.ic_al_team_one);
                break;

            default:
                holder.al_item_iv.setImageResource(R.drawable.ic_al_team_more);
                break;


        }

        return convertView;
    }

    /**
     * Parses a full date-time in the "yyyy-MM-dd HH:mm:ss" pattern and re-formats only its date
     * part. A value that fails to parse logs a stack trace and returns the "0000-00-00" fallback.
     */
    private String convertTime(String oldTime) {
        SimpleDateFormat oldSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM-dd");
        String newTime = "0000-00-00";
        try {
            Date oldDate = oldSdf.parse(oldTime);
            newTime = newSdf.format(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newTime;
    }


    /**
     * Holds the four child views of one row so they are looked up only once per inflated row.
     */
    static final class Holder {
        TextView al_type;
        TextView al_time;
        TextView al_dev;
        ImageView al_item_iv;
    }

}
