/*
 * Helpers that look up a child view by id under a given root and cast it to a widget type;
 * findViewById returns null when nothing matches, and a view of another type makes the cast throw
 * ClassCastException.
 */
package com.bm.cown.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public class  FindView implements IFindView{

public final View findView(View ly, int viewId){
	return ly.findViewById(viewId);
}
public final TextView findTextView(View ly, int viewId){
	return (TextView) ly.findViewById(viewId);
}
public final ImageView findImageView(View ly, int viewId){
	return (ImageView) ly.findViewById(viewId);
}
public final EditText findEditText(View ly, int viewId){
	return (EditText) ly.findViewById(viewId);
}
public final RadioGroup findRadioGroup(View ly,int viewId){
	return (RadioGroup) ly.findViewById(viewId);
}
public final ImageButton findImageButton(View ly,int viewId){
	return (ImageButton) ly.findViewById(viewId);
}
}
