/*
 * Declares typed view lookups by id under a root view, one for each widget type, as implemented by
 * FindView.
 */
package com.bm.cown.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public interface IFindView {
 View findView(View ly, int viewId);

 TextView findTextView(View ly, int viewId);

 ImageView findImageView(View ly, int viewId);

 EditText findEditText(View ly, int viewId);

 RadioGroup findRadioGroup(View ly,int viewId);

 ImageButton findImageButton(View ly,int viewId);
}
