/*
 * A compound row that inflates a layout with an image and a name. Clicking the inner row opens
 * WorkDogActivity with the name and group id given through the setters. The three-argument
 * constructor skips both inflation and init, so its getters return null and it sets no click
 * listener.
 */
package com.bm.cown.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.activity.WorkDogActivity;

public class CircleTopicGroup_ll extends LinearLayout implements View.OnClickListener{
private ImageView imageView;
private TextView textView;
private LinearLayout ll;
private String  name;
private String group_id;
	/**
	 * The setters should run before a click, or the extras go out as null.
	 */
	public void setName(String name) {
	this.name = name;
}
	public void setGroup_id(String group_id) {
	this.group_id = group_id;
}
	public ImageView getImageView() {
		return imageView;
	}
	
	public TextView getTextView() {
		return textView;
	}
    private Context context;
	public CircleTopicGroup_ll(Context context) {
		super(context);
		// The layout must be inflated into this view before init, so that findViewById can find
		// its children.
		LayoutInflater inflater=(LayoutInflater)CircleTopicGroup_ll.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_circletopicgroup_ll, this);
        this.context=context;
		init();
	}
	
	public CircleTopicGroup_ll(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater=(LayoutInflater)CircleTopicGroup_ll.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.custom_circletopicgroup_ll, this);
        this.context=context;
		init();
	}

	public CircleTopicGroup_ll(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	private void init(){
		imageView=(ImageView)findViewById(R.id.circlegroup_image);
		textView=(TextView)findViewById(R.id.circlegroup_name);
		ll=(LinearLayout)findViewById(R.id.ll_workdog);
		ll.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {

        // Starts the activity from the context kept by the constructor.
        Intent intent=new Intent(context, WorkDogActivity.class);
		intent.putExtra("name",name);
        intent.putExtra("group_id",group_id);
        context.startActivity(intent);
	}

	
	
	
	
}
