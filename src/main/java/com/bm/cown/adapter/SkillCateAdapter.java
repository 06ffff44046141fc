/*
 * Backs a list of skill categories. Each row is a centred TextView showing the category name, and
 * recycled rows are reused.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.bean.SkillCategory;

import java.util.List;

/**
 * 技能分类列表，每行一个分类名
 */
public class SkillCateAdapter extends BaseAdapter {
    private Context context;
    private List<SkillCategory> list;

    public SkillCateAdapter(Context context, List<SkillCategory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not called on it.
        return list == null ? 0 : list.size();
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
        // The cast relies on every recycled row being a TextView made below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp: 10 on the sides and 30 above and below.
            tv.setPadding(10, 30, 10, 30);
        }
        // The text is set on every call because a recycled view still shows its previous row's
        // name.
        tv.setText(list.get(position).getCategory_name());
        return tv;
    }
}
