/*
 * Backs a grid of skills in one category. Each cell is a centred TextView showing the skill name,
 * and recycled cells are reused.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.bean.Skill;

import java.util.ArrayList;

/**
 * 某分类下的技能，每格一个技能名
 */
public class SkillListAdaper extends BaseAdapter {
    private Context context;
    private ArrayList<Skill> list;

    public SkillListAdaper(Context context, ArrayList<Skill> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no cells rather than an exception.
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
        // Works only while every recycled cell is a TextView made below.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // Raw-pixel padding of 10 on the sides and 20 above and below, smaller than the
            // category rows.
            tv.setPadding(10, 20, 10, 20);
        }
        // The name is rewritten each call, since a recycled cell keeps the old one.
        tv.setText(list.get(position).getSkill_name());
        return tv;
    }
}
