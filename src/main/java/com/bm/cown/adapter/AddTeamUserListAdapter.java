/*
 * Backs a list of team members, showing each member's name with a delete icon. The list given to
 * the constructor or to refreshData is held by reference and read directly by getCount and
 * getView. Tapping a row's delete icon reports that row's position to the listener set through
 * setOnDeleteMemberListener. The adapter itself removes nothing, so changing the list and calling
 * refreshData is left to that listener's owner.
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
import com.bm.cown.bean.UserListBean;

import java.util.List;

public class AddTeamUserListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned as given, not copied; a null list makes getCount throw NullPointerException.
     */
    private List<UserListBean.DataBean> mData;

    private OnDeleteMemberListener mListener;

    public interface OnDeleteMemberListener {
        void onDeleteMember(int pos);
    }

    public AddTeamUserListAdapter(Context context, List<UserListBean.DataBean> users) {
        this.context = context;
        this.mData = users;
    }

    public void refreshData(List<UserListBean.DataBean> mData) {
        this.mData = mData;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_users_gv, null);

            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.ivDeleteUser = (ImageView) convertView.findViewById(R.id.iv_delete_user);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserListBean.DataBean item = mData.get(position);
        holder.tvUserName.setText(item.getNumberName());
        // The click listener is set again on every bind because a recycled row may now show a
        // different position; each new listener captures this call's position.
        holder.ivDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read at click time, so a listener set after the rows were built
                // still gets the event, and clicks before one is set are dropped.
                if (mListener != null) {
                    mListener.onDeleteMember(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        private ImageView ivDeleteUser;

        private TextView tvUserName;
    }

    public void setOnDeleteMemberListener(OnDeleteMemberListener onDeleteMemberListener) {
        mListener = onDeleteMemberListener;
    }
}
