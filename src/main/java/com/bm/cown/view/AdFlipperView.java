/*
 * Shows remote images as a swipeable banner in a ViewFlipper, with a row of dots that marks the
 * image on screen. initImageViews rebuilds the images from the bean list, and each image keeps its
 * bean as its tag. With two or more images it also starts a 5 s Timer whose task posts message 17
 * to mainHandler, which flips to the next image on the handler's thread and relights the matching
 * dot. Touches on the flipper go through onTouch: with several images the GestureDetector turns
 * horizontal flings into next or previous, and taps into onSingleTapUp, which opens a screen
 * chosen by the bean's url_type. curIndex, written by mainHandler, is what the optional initThread
 * loop compares against.
 */
package com.bm.cown.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.WebViewActivity;
import com.bm.cown.bean.CircleFocusImagsBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告栏
 * 
 */
public class AdFlipperView extends RelativeLayout implements OnTouchListener,
		GestureDetector.OnGestureListener {

	private int width_;
	private GestureDetector detector;
	public ViewFlipper ggImages;
	/**
	 * Coordinates of the last ACTION_DOWN in single-image mode; onTouch also uses y to decide
	 * whether to consume the event.
	 */
	float x, y;
	/**
	 * curIndex is set by mainHandler after each automatic flip; tempIndex is the copy that
	 * initThread compares with it.
	 */
	int tempIndex = 0, curIndex = 0;
	private Context context;

	private TimerTask task;

	private Timer timer;
	private LinearLayout pointLinear;

	private ArrayList<CircleFocusImagsBean> arrayList;
	private Thread timeThread;

	/**
	 * When true, initImageViews does not start the timer; only setStopAuto sets it.
	 */
	private boolean isAuto;
	private int height;

	public AdFlipperView(Context context) {
		super(context);
		init(context);
	}

	public AdFlipperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AdFlipperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// The layout is attached to this view; in layout preview the method returns before the
		// lookups, so the other fields stay null.
		View view = View.inflate(context, R.layout.layout_adview, this);
		if (this.isInEditMode())
			return;

		pointLinear = (LinearLayout) view.findViewById(R.id.ll_goods_dots);

		ggImages = (ViewFlipper) view.findViewById(R.id.myGallery);

		// This view is its own gesture listener; onDown returns true so the detector keeps the
		// gesture and can later report a fling or a tap.
		detector = new GestureDetector(this);
		ggImages.setOnTouchListener(this);
	}

	int galleryPosition = 0;
	/**
	 * True when exactly one image is loaded; it switches onTouch to hand-made tap detection.
	 */
	private boolean flag = false;;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean isChange = false;
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		// A swipe must move further than the density-scaled paging slop; for example, with a slop
		// of 16 px a drag from x=300 to x=250 (difference 50) shows the next image, and from 250
		// to 300 (difference -50) shows the previous one.
		int mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		if (e1.getX() - e2.getX() > mTouchSlop) {
			ggImages.setInAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_left_in));
			ggImages.setOutAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_left_out));
			ggImages.showNext();
			// The child now displayed gives the index of the dot to highlight.
			imgChange(ggImages.getDisplayedChild());
			isChange = true;
		} else if (e1.getX() - e2.getX() < -mTouchSlop) {
			// The backward swipe uses the right-hand animations, crossed over: the out animation
			// as in and the in animation as out.
			ggImages.setInAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_right_out));
			ggImages.setOutAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_right_in));
			ggImages.showPrevious();
			imgChange(ggImages.getDisplayedChild());
			isChange = true;
		}
		return isChange;
	}

	private void imgChange(int pageId) {
		changePointView(pageId);

	}

	public void initImageViews(int width,
			ArrayList<CircleFocusImagsBean> arrayList) {
		// The old timer is stopped first so that its task cannot flip the flipper while its
		// children are being replaced.
		closeTimer();
		this.arrayList = arrayList;
		this.width_ = width;
		ggImages.removeAllViews();
		// With exactly one image, onTouch skips the detector, so no swipe is handled and a tap
		// without movement opens the target. An empty list adds no images, hides the dots and
		// starts no timer.
		if (arrayList.size() == 1) {
			flag = true;
		} else {
			flag = false;
		}
		for (int i = 0; i < arrayList.size(); i++) {
			initItemImage(arrayList.get(i));
		}
		// The animations are reset to forward so that automatic flips slide left even after a
		// backward swipe changed them.
		ggImages.setInAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.img_to_left_in));
		ggImages.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.img_to_left_out));

		// 判断是否设置图片指示器，少于2张不设置
		if (arrayList.size() > 1) {
			if (!isAuto) {
				startTimer();
			}
			addDot();
			pointLinear.setVisibility(View.VISIBLE);
		} else {
			pointLinear.setVisibility(View.GONE);
		}

	}

	public void setStopAuto() {
		isAuto = true;
	}

	/**
	 * Reuses the existing Timer and task, or creates them; the first tick comes after 5 s and then
	 * every 5 s. The task runs on the timer's own thread, so it only posts a message, and the flip
	 * happens in mainHandler.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 17;
					mainHandler.sendMessage(msg);
				}
			};
		}
		timer.schedule(task, 5000L, 5000L);
	}

	/**
	 * Both objects are nulled because a cancelled Timer or TimerTask cannot be scheduled again, so
	 * the next startTimer must create fresh ones.
	 */
	public void closeTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	/**
	 * Stores the height, then does the same rebuild as the two-argument overload.
	 */
	public void initImageViews(int width, int height,
			ArrayList<CircleFocusImagsBean> arrayList) {
		this.height = height;
		initImageViews(width, arrayList);
	}

	/**
	 * The null check lets each view start at most one such background thread.
	 */
	public void initThread() {
		if (timeThread == null) {
			timeThread = new Thread() {
				@Override
				public void run() {
					tempIndex = ggImages.indexOfChild(ggImages
							.getCurrentView());
					;
					// This loop never ends. Every 2 s it posts a flip, but only while curIndex
					// still equals the index recorded before that wait.
					while (true) {
						try {
							// For example, if tempIndex is 0 and a timer flip sets curIndex to 1
							// during the sleep, this round posts nothing.
							tempIndex = curIndex;
							Thread.sleep(2000);
							Message msg = new Message();
							msg.what = 17;
							if (tempIndex == curIndex) {
								mainHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			timeThread.start();
		}
	}

	/**
	 * Each image fills the flipper and is stretched with FIT_XY. It loads from IMAGE_URL plus the
	 * bean's img, showing the default drawable until then.
	 */
	private void initItemImage(final CircleFocusImagsBean imageItem) {
		RoundCornerImageView imgeView = new RoundCornerImageView(this.context);
		imgeView.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		imgeView.setLayoutParams(params);
		HttpImage.loadImage(NetUrl.IMAGE_URL + imageItem.getImg(), imgeView, MainApplication.longDefaultDrawable);

		// onSingleTapUp reads the bean back from this tag to decide where a tap leads.
		imgeView.setTag(imageItem);

		ggImages.addView(imgeView, params.width, ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * Makes one 6 dp dot per bean, with 5 px side margins; the first is blue because a rebuilt
	 * flipper shows child 0.
	 */
	private void addDot() {
		ImageView mPointImg = null;
		pointLinear.removeAllViews();
		for (int i = 0; i < arrayList.size(); i++) {
			mPointImg = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(6),
					Utils.dip2px(6));
			params.setMargins(5, 0, 5, 0);
			mPointImg.setLayoutParams(params);
			if (i == 0) {
				mPointImg.setImageResource(R.mipmap.dot_blue);
			} else {
				mPointImg.setImageResource(R.mipmap.dot_white);
			}
			pointLinear.addView(mPointImg);
		}
	}

	private void closeAdView() {
		this.setVisibility(View.GONE);
	}

	/**
	 * Only the dot at index cur turns blue; an index outside the row leaves every dot white.
	 */
	public void changePointView(int cur) {
		for (int i = 0; i < pointLinear.getChildCount(); i++) {
			ImageView curView = (ImageView) pointLinear.getChildAt(i);
			if (i == cur) {
				curView.setImageResource(R.mipmap.dot_blue);
			} else {
				curView.setImageResource(R.mipmap.dot_white);
			}
		}
	}

	/**
	 * Advances only when the flipper's own auto-flipping is off, and it does not update the dots.
	 */
	public void showNext() {
		if (!ggImages.isFlipping()) {
			ggImages.setInAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_left_in));
			ggImages.setOutAnimation(AnimationUtils.loadAnimation(context,
					R.anim.img_to_left_out));
			ggImages.showNext();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	float now_x, now_y;
	float move = 10;
	boolean move_flag = true;

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Only beans with type 0 lead anywhere; url_type "1" opens the web view with the whole
		// bean and an empty weburl, "2" opens the circle screen with the bean's url as circle_id,
		// and any other value does nothing. The method returns true in every case.
		View view = ggImages.getCurrentView();
		// no images loaded yet
		if (view == null) {
			return true;
		}
		CircleFocusImagsBean imageItem = (CircleFocusImagsBean) view.getTag();
		if (imageItem.type == 0) {
			/**
			 * 1 H5 2 圈子 3 话题
			 */
			if ("1".equals(imageItem.getUrl_type())) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("circleFocusImagsBean", imageItem);
				intent.putExtra("weburl", "");
				context.startActivity(intent);
			} else if ("2".equals(imageItem.getUrl_type())) {
				Intent intent = new Intent(context, CircleTextActivity.class);
				intent.putExtra("circle_id", imageItem.getUrl());
				intent.putExtra("viewer_id", "");
				context.startActivity(intent);
			} else if ("3".equals(imageItem.getUrl_type())) {
			}
		}

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stops the parent from intercepting the rest of this gesture, so swipes reach the banner
		// and not an enclosing scroller or pager.
		getParent().requestDisallowInterceptTouchEvent(true);
		boolean res = false;

		if (flag) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				move_flag = true;
				break;
			case MotionEvent.ACTION_UP:
				if (move_flag) {
					onSingleTapUp(event);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_MOVE:
				now_x = event.getX();
				now_y = event.getY();
				// Movement over 10 px on either axis cancels the tap, and coming back within 10 px
				// restores it: with a down at (100,100), a move to (115,100) cancels and a later
				// move to (105,100) lets the release open the target.
				if (Math.abs(now_x - x) > move || Math.abs(now_y - y) > move) {
					move_flag = false;
				} else {
					move_flag = true;
				}
				break;

			}
			// The event is consumed only when the last down y is strictly between 0 and 580; a
			// down at y=600 returns false.
			if (y > 0 && y < 580) {
				res = true;
			} else {
				res = false;
			}

		} else {
			res = detector.onTouchEvent(event);
		}

		return res;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, which is
	 * where message 17 flips the images and records curIndex for initThread.
	 */
	public android.os.Handler mainHandler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 17:
				ggImages.showNext();
				imgChange(ggImages.getDisplayedChild()); // 显示当前图的序号图片-高亮显示

				curIndex = ggImages.indexOfChild(ggImages.getCurrentView());
				break;

			default:
				break;
			}
		}
	};
}
