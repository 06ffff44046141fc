/*
 * Shows each StudyExperience as one text row giving its date range, school and major, reusing row
 * views through a ViewHolder kept in each view's tag. The adapter reads the list it was given
 * directly, so count and contents follow that list.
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
import com.bm.cown.bean.StudyExperience;

import java.util.ArrayList;

public class EduExperienceAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The caller's list is kept by reference and must be non-null; changes to it appear after the
	 * caller calls notifyDataSetChanged.
	 */
	private ArrayList<StudyExperience> studyExperienceList;

	public EduExperienceAdapter(Context context,ArrayList<StudyExperience> studyExperienceList) {
		this.studyExperienceList = studyExperienceList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return studyExperienceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the StudyExperience at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The layout is inflated and its three views looked up only for a new row; recycled rows
		// take them from the tag.
		if (converView == null) {
			viewHolder = new ViewHolder();
			converView = LayoutInflater.from(context).inflate(R.layout.item_edu_experience, null);
			viewHolder.rl_to_edit_study = (RelativeLayout) converView.findViewById(R.id.rl_to_edit_study);
			viewHolder.tv_study_experience = (TextView) converView.findViewById(R.id.tv_study_experience);
			viewHolder.iv_to_edit_study = (ImageView) converView.findViewById(R.id.iv_to_edit_study);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		// Start and end date are joined by "-". School and major each follow after four spaces.
		viewHolder.tv_study_experience.setText(studyExperienceList.get(position).getStart_date() + "-" +
				studyExperienceList.get(position).getEnd_date() + "    " + studyExperienceList.get(position).getSchool() + "    " + 
				studyExperienceList.get(position).getMajor());
		// Each get call reads the same element; no null check is made on the fields, so a null
		// part appears as the text "null".
		return converView;
	}
	static class ViewHolder {
		public ImageView iv_to_edit_study;
		public RelativeLayout rl_to_edit_study;
		public TextView tv_study_experience;
	}
}
