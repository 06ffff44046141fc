/*
 * A reusable title bar that inflates a back button, centre title, right image and right text into
 * itself and styles them from XML attributes. init reads the attributes once, applies only the
 * ones that differ from their defaults, and decides whether the right slot shows the image or the
 * text. Clicks on the back button and on either right view go through onClick to one registered
 * listener. The setters change text, images, colours and visibility after construction.
 */
package com.bm.cown.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.cown.R;

public class TopTitleView extends RelativeLayout implements View.OnClickListener {
	private TextView centerTxt;
	private ImageView leftBtn, rightImg, title_iv;
	private RelativeLayout rl;
	private Context context;
	private String centerTxtStr = "";
	/**
	 * In init, 0 keeps the chosen right view visible and any other value makes it INVISIBLE.
	 */
	private int rightVisibleInt = 0;// 右边默认visuble
	/**
	 * -1 and 0 mean "not set": init applies a background or title colour only when it differs from
	 * them, so an attribute that really is -1 (opaque white) or 0 (transparent) is ignored.
	 */
	private int backgroundcolor = -1, centerTextColor = 0;
	private int rightImgResurce;
	private int leftImgResurce;
	private onTopTitleClickListener listener;
	private TextView rightTxt;
	private String rightTxtstr = "";

	public void setLeftVisible(int type) {
		leftBtn.setVisibility(type);
	}

	public void setRightVisible(int type) {
		rightImg.setVisibility(type);
		rightTxt.setVisibility(type);
	}

	/**
	 * 标题栏点击事件接口
	 */
	public interface onTopTitleClickListener {
		void onLeftClick();

		void onRightClick();

		void onCenterClick();
	}

	public void setOnTitleClickListener(onTopTitleClickListener listener) {
		this.listener = listener;
	}

	public TopTitleView(Context context) {
		super(context);
		this.context = context;
		init(null);
	}

	public TopTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	public TopTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			// Values are read by index in the obtained array, so changing that order changes which
			// value lands in which field; absent attributes keep the defaults passed here.
			TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.TopTitleView);
			centerTxtStr = type.getString(0);
			centerTextColor = type.getColor(3, 0);
			backgroundcolor = type.getColor(4, -1);
			rightVisibleInt = type.getInt(5, 0);
			rightImgResurce = type.getResourceId(6, 0);
			leftImgResurce = type.getResourceId(7, 0);
			rightTxtstr = type.getString(2);
			type.recycle();
		}
		// Inflating with this view as the root returns this layout itself, so the lookups below
		// search its newly added children.
		View view = View.inflate(context, R.layout.layout_top, this);
		rl = (RelativeLayout) view.findViewById(R.id.topview_title_rl);

		centerTxt = (TextView) view.findViewById(R.id.topview_top_tv_title);
		leftBtn = (ImageView) view.findViewById(R.id.topview_top_iv_back);
		rightImg = (ImageView) view.findViewById(R.id.topview_top_iv_right);
		rightTxt = (TextView) view.findViewById(R.id.topview_top_txt_right);

		if (backgroundcolor != -1) {
			rl.setBackgroundColor(backgroundcolor);
			TopTitleView.this.setBackgroundColor(backgroundcolor);
		}
		if (centerTextColor != 0) {
			centerTxt.setTextColor(centerTextColor);
		}
		if (centerTxtStr != null && !centerTxtStr.isEmpty()) {
			centerTxt.setText(centerTxtStr);
		}
		if (rightTxtstr != null && !rightTxtstr.isEmpty()) {
			rightTxt.setText(rightTxtstr);
		}
		if (leftImgResurce != 0) {
			leftBtn.setImageResource(leftImgResurce);
		}

		// A right image takes priority over right text: the text is hidden and rightVisibleInt
		// controls only the image, while without an image it controls the text; for example, an
		// image with rightVisibleInt 1 leaves both hidden.
		if (rightImgResurce != 0) {
			rightImg.setImageResource(rightImgResurce);
			rightTxt.setVisibility(View.INVISIBLE);
			if (rightVisibleInt == 0) {
				rightImg.setVisibility(View.VISIBLE);
			} else {
				rightImg.setVisibility(View.INVISIBLE);
			}
		} else {
			if (rightVisibleInt == 0) {
				rightTxt.setVisibility(View.VISIBLE);
			} else {
				rightTxt.setVisibility(View.INVISIBLE);
			}
		}
		rightImg.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		rightTxt.setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (isInEditMode()) {

		}
	}

	public ImageView getRightImgCom() {
		return rightImg;
	}

	public void setRightImg(int ID) {
		rightImg.setImageResource(ID);
	}

	public void setRightImgMagintop(int hight) {
		rightImg.setPadding(3, 3, 3, hight);
	}

	@Override
	public void onClick(View v) {
		// The right image and right text share one case, so either triggers onRightClick; when no
		// listener is set, clicks are ignored.
		switch (v.getId()) {
		case R.id.topview_top_iv_back:
			if (listener != null) {
				listener.onLeftClick();
			}
			break;
		case R.id.topview_top_iv_right:
		case R.id.topview_top_txt_right:
			if (listener != null) {
				listener.onRightClick();
			}
			break;

		default:
			break;
		}
	}

	public View getRightView() {
		return rightImg;
	}

	public void setCenterText(String text) {
		centerTxt.setText(text);
	}

	public void setRightText(String text) {
		rightTxt.setText(text);
	}

	/**
	 * Reads the live TextView, so it reflects setRightText calls rather than the rightTxtstr value
	 * captured in init.
	 */
	public String getRightTxtstr() {
		return rightTxt.getText().toString();
	}

	/**
	 * Besides the colour, this always replaces the right text's background with the dingyue image.
	 */
	public void setRightTextColor(int id) {
		rightTxt.setTextColor(id);
		rightTxt.setBackgroundResource(R.mipmap.dingyue);
	}
	/**
	 * 设置右边按纽图片
	 * @param id
	 */
	public void setRightTextBackimage(int id){
		rightTxt.setBackgroundResource(id);
	}

	public void setRightTextSize(int id) {
		rightTxt.setTextSize(id);
	}

	public void setCenterText(int text) {
		centerTxt.setText(text);
	}

	public void setBackground(int resid) {
		rl.setBackgroundResource(resid);
	}
}
