/*
 * A popup window whose content shows the circle count. show places it at the top of the parent
 * with a y offset and then fills in the number. showMenu and hideMenu only change the content's
 * visibility and do not dismiss the popup.
 */
package com.bm.cown.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.cown.R;

public class MenuView extends PopupWindow {
	private View ll_menu;
	private final TextView circle_num;
	private Context context;

	public MenuView(Context context) {
		super(context);
        this.context=context;
		View view = LayoutInflater.from(context).inflate(R.layout.header_circel_num, null);
		circle_num = (TextView) view.findViewById(R.id.circle_num);
		ll_menu = view;
		this.setContentView(view);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// A background drawable is set on the popup window.
		this.setBackgroundDrawable(new ColorDrawable(0));
	}
	public void showMenu(){
		ll_menu.setVisibility(View.VISIBLE);
	}
	public void hideMenu(){
		ll_menu.setVisibility(View.GONE);
	}
	public void show(View parent,String number,int hight) {
		showAtLocation(parent, Gravity.TOP, 0, hight);
		// The text reads 圈子（number）, for example 圈子（12） for the number "12".
		circle_num.setText("圈子（"+number+"）");
	}
}
