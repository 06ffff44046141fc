/*
 * Lists work-experience entries in item_work_experience rows, each rendered as a single text line.
 * getItem returns the position rather than the entry, so callers look up entries in their own
 * list. The list reference passed to the constructor is kept as is and is never replaced.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.WorkExperience;

import java.util.ArrayList;

public class WorkExperienceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WorkExperience> workExperienceList;

    /**
     * Keeps the caller's list reference, so changes the caller makes appear after the view is next
     * refreshed.
     */
    public WorkExperienceAdapter(Context context, ArrayList<WorkExperience> workExperienceList) {
        super();
        this.context = context;
        this.workExperienceList = workExperienceList;
    }

    @Override
    public int getCount() {
        return workExperienceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the WorkExperience at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only when no recycled row is passed in; otherwise
        // the ViewHolder comes from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_experience, null);
            holder.rl_to_edit_work = (RelativeLayout) convertView.findViewById(R.id.rl_to_edit_work);
            holder.tv_work_experience = (TextView) convertView.findViewById(R.id.tv_work_experience);
            holder.iv_to_edit_work = (ImageView) convertView.findViewById(R.id.iv_to_edit_work);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Start and end dates are joined by "-". Company and profession each follow after four spaces.
        holder.tv_work_experience.setText(workExperienceList.get(position).getStart_date() + "-" + workExperienceList.get(position).getEnd_date() + "    " + workExperienceList.get(position).getCompany_name() + "    " + workExperienceList.get(position).getProfession());
        return convertView;
    }


    /**
     * Caches a row's edit layout, text line and edit icon so they are looked up once per inflated
     * row.
     */
    static class ViewHolder {
        public RelativeLayout rl_to_edit_work;
        public TextView tv_work_experience;
        public ImageView iv_to_edit_work;
    }
}
