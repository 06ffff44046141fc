/*
 * A dialog pinned to the bottom of the window, with a text field and a send button. Send passes
 * the typed text to the reply listener as the button's tag, and does nothing when the field is
 * empty. cancel clears the text, and show raises the soft keyboard.
 */
package com.bm.cown.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.bm.cown.R;

public class InputCommentDialog extends Dialog implements View.OnClickListener{

	private int position;
	private String content;
	private EditText et;
	private Button btn;
	private View.OnClickListener listener;
	private String detectionId;

	public InputCommentDialog(Context context,android.view.View.OnClickListener replyListener) {
		super(context,R.style.dialog);
		initilize();
		// The listener is stored after initilize; this is enough because it is read only on click.
		listener = replyListener;
	}

	private void initilize(){
		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		Window window=this.getWindow();
		// Fresh window attributes with bottom gravity replace the dialog window's defaults.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.gravity= Gravity.BOTTOM;
		window.setAttributes(lp);
		// The content spans the full screen width in px and wraps its height.
		setContentView(R.layout.input_popwindow, new ViewGroup.LayoutParams(width,  ViewGroup.LayoutParams.WRAP_CONTENT));

		et = (EditText) findViewById(R.id.edit_reply_content);
		btn = (Button) findViewById(R.id.btn_reply_send);
		btn.setOnClickListener(this);

	}

	/**
	 * Inflates with no parent, so the size must come from the params passed here.
	 */
	public void setContentView(int layoutResID,ViewGroup.LayoutParams params) {
		View view = getLayoutInflater().inflate(layoutResID, null);
		setContentView(view, params);
	}

	public void cancel(){
		et.setText("");
		super.cancel();
	}
	
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(et.getText().toString())){
			// The listener gets the button view and reads the comment text from its tag.
			v.setTag(et.getText().toString());
			listener.onClick(v);
		}
	}
	
	@Override
	public void show() {
		super.show();
		// The window asks for a visible keyboard and toggleSoftInput then flips it, while focus
		// goes to the button rather than the field.
		getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		btn.requestFocus();
	}
}
