/*
 * Lists users grouped by sort letter in item_team_user_list rows, each with a checkbox whose state
 * lives on the user bean rather than on the view. For each row, getView asks getSectionForPosition
 * for the row's first sort character and getPositionForSection for the first row carrying it. Only
 * that first row shows the letter header. Clicking a checkbox flips the bean's checked flag, so
 * the selection survives row recycling and can be read back from the list. Headers group correctly
 * only when users sharing a letter sit next to each other in the list.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.UserListBean;
import com.bm.cown.util.LogUtil;

import java.util.List;

public class TeamManagerListAdapter extends BaseAdapter implements SectionIndexer {
    private static final String TAG = "TeamUserListAdapter";
    private Context context; //上下文
    private List<UserListBean.DataBean> friends; //数据

    public TeamManagerListAdapter(Context context, List<UserListBean.DataBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * 刷新data,并更新listView
     *
     * @param list
     */
    public void refreshDataSetChanged(List<UserListBean.DataBean> list) {
        // Replaces the list reference and triggers a rebind, then logs every user's id and checked
        // flag through LogUtil at error level.
        this.friends = list;
        notifyDataSetChanged();
        for (UserListBean.DataBean user : friends) {
            LogUtil.e(TAG, "userId : " + user.getNumberId() + " , ischecked : " + user.isChecked());
        }
    }


    @Override
    public int getCount() {
        // Both branches return friends.size(), so an empty list gives 0.
        return friends.size() == 0 ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        // A null element is returned as the boxed Integer 0; a non-null element is returned
        // unchanged.
        return friends.get(position) == null ? 0 : friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Both branches yield the position itself, so the id always equals the position.
        return position == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views are cached in a ViewHolder tag only when no
        // recycled view is offered; otherwise the existing tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_user_list, null);
            holder.letterView = (TextView) convertView.findViewById(R.id.catalog);
            holder.cbSelectUser = (CheckBox) convertView.findViewById(R.id.cb_select_user);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.dividerView = convertView.findViewById(R.id.list_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserListBean.DataBean dataBean = friends.get(position);

        // The section is the char code of the first sort character, e.g. a sort letter of "B"
        // gives 66.
        int section = getSectionForPosition(position);

        // For sort letters A, A, B: row 0 maps to 65 and getPositionForSection(65) returns 0, so
        // it shows a header. Row 1 also gets 0, which is not 1, so it shows the divider. Row 2
        // maps to 66, gets 2, and shows a header.
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            // The header shows the whole sortLetters string, not just its first character.
            holder.letterView.setText(dataBean.getSortLetters());
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.letterView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        holder.tvUserName.setText(dataBean.getNumberName());
        // The checkbox is reset from the bean on every bind, because a recycled view may still
        // show another user's state.
        holder.cbSelectUser.setChecked(dataBean.isChecked());

        final ViewHolder finalHolder = holder;
        // A new listener is set on every bind so it captures this row's bean, not the bean the
        // recycled view showed before.
        holder.cbSelectUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the bean rather than the checkbox. The checkbox
                // and the bean are then both set to its opposite, so the two stay equal.
                boolean ischecked = dataBean.isChecked();
                if (ischecked) {
                    finalHolder.cbSelectUser.setChecked(false);
                    dataBean.setChecked(false);
                } else {
                    finalHolder.cbSelectUser.setChecked(true);
                    dataBean.setChecked(true);
                }
            }
        });
        return convertView;


    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sortLetters character; an empty sortLetters string
        // makes charAt(0) throw.
        return friends.get(position).getSortLetters().charAt(0); //字母
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from index 0 and returns the first row whose upper-cased first sort
        // character equals section, or -1 if none does. This scan runs once for every bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friends.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) { //返回第一个目录所在的id
                return i;
            }
        }

        return -1;
    }

    /**
     * Trims the string and upper-cases its first character. Letters A to Z come back as that
     * letter, e.g. "  zhang" gives "Z"; a digit or any other character gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static class ViewHolder {
        TextView letterView;  //分类字母
        CheckBox cbSelectUser;
        TextView tvUserName;
        View dividerView;
    }


    private OnCheckedUserListener mListener;


    public void setOnCheckedUserListener(OnCheckedUserListener listener) {
        mListener = listener;
    }

    /**
     * Callback shape carrying a row position and that row's checked state.
     */
    public  interface OnCheckedUserListener {

        void onCheckedUser(int position, boolean isChecked);
    }

}
