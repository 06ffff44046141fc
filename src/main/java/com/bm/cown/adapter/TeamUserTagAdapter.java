/*
 * Supplies user beans to a FlowLayout tag view, one inflated tag per user, showing the user's name
 * and a delete icon. Tapping the delete icon passes the tag's position to a callback registered
 * through deteleSkill. The adapter removes nothing itself; the callback owner changes the list and
 * can pass the new one to refreshData, which asks the flow layout to redraw.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.UserListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TeamUserTagAdapter extends TagAdapter<UserListBean.DataBean> {
    private Context mContext;
    private List<UserListBean.DataBean> mDatas;
    private LayoutInflater mInflater;

    public TeamUserTagAdapter(Context context, List<UserListBean.DataBean> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * getCount, getItem and getView here all read mDatas, so after this call they reflect the new
     * list.
     */
    public void refreshData(List<UserListBean.DataBean> datas) {
        this.mDatas = datas;
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero tags instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public UserListBean.DataBean getItem(int position) {
        return mDatas.get(position);
    }


    @Override
    public View getView(FlowLayout parent, final int position, UserListBean.DataBean sickBean) {
        // A fresh view is inflated for every tag with no recycling. The name is read from mDatas
        // at the position rather than from the bean parameter.
        View contentView = mInflater.inflate(R.layout.item_team_users_gv, null);
        // 拿到控件
        TextView skilfulText = (TextView) contentView.findViewById(R.id.tv_user_name);
        ImageView skilfulImage = (ImageView) contentView
                .findViewById(R.id.iv_delete_user);
        String s = mDatas.get(position).getNumberName();
        skilfulText.setText(s);
        skilfulImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be registered through deteleSkill before any delete tap; with
                // none set, this call throws a NullPointerException.
                callback.deleteSkill(position);
            }
        });
        return contentView;
    }

    private IDeleteSkillCallback callback;

    public void deteleSkill(IDeleteSkillCallback callback) {
        this.callback = callback;
    }

    public interface IDeleteSkillCallback {
        public void deleteSkill(int pos);

    }


}
