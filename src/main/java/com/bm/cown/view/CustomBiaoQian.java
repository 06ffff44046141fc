/*
 * A label that wraps a single TextView from an inflated layout: setValue sets its text, and
 * setBackground switches it to the checked drawable with white text, with no method to switch
 * back. The three-argument constructor does not inflate, so textView stays null there.
 */
package com.bm.cown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.R;

public class CustomBiaoQian extends LinearLayout{
    private TextView textView;

    public void setValue(String value){
        textView.setText(value);
    }
    public void setBackground(){
        textView.setBackgroundResource(R.drawable.bg_type_check);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    public CustomBiaoQian(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomBiaoQian(Context context) {
        super(context);
        LayoutInflater inflater=(LayoutInflater)CustomBiaoQian.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custombiaoqian, this);
        init();
    }

    public CustomBiaoQian(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater=(LayoutInflater)CustomBiaoQian.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custombiaoqian, this);
        init();
    }

    private void init(){
        textView=(TextView)findViewById(R.id.home_biaoqian);

    }
}
