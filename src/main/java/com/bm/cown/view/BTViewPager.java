/*
 * Changes ViewPager touch handling in three ways. On release, a horizontal move under 80 px snaps
 * back to the current page with a private Scroller, which computeScroll drives frame by frame.
 * When MainApplication reports no login, the pager never intercepts, and a release after a left
 * drag over 80 px opens LoginActivity through the context given to setContent. When logged in, it
 * intercepts only gestures whose down y is over 580. setContent must be called before a logged-out
 * drag, because the login screen is started from that context.
 */
package com.bm.cown.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.bm.cown.MainApplication;
import com.bm.cown.activity.LoginActivity;

public class BTViewPager extends ViewPager {
    private static final String TAG="dzt_pager";
    /**
     * Horizontal distance in px, used both as the tap-versus-swipe limit in onTouchEvent and as
     * the left-drag limit for the login prompt.
     */
    private static final int MOVE_LIMITATION=80;
    private static final int MOVE_LIMITATIONY=10;
    private Scroller mScroller;
    private float mLastMotionX;
    private float mLastMotionY;
    private int mCurScreen;


    public BTViewPager(Context context) {
        super(context);
        init(context);
    }

    public BTViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        mScroller = new Scroller(context);
        this.mCurScreen = 0;
    }

private Context content2;
	public void setContent(Context content){
        content2=content;

    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x =  ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "[BTViewPager->]onTouchEvent ACTION_DOWN");
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "[BTViewPager->]onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Item = " + getCurrentItem()
                        + " count = " + getChildCount());
                // For example, down at x=200 and up at x=250 gives 50 < 80, so the pager snaps
                // back and consumes the release, and ViewPager never sees it; an up at x=300 goes
                // on to super.
                if (Math.abs(x - mLastMotionX) < MOVE_LIMITATION) {
                        snapToScreen(getCurrentItem());
                    return true;
                }
                break;
        }

        Log.d(TAG, "[BTViewPager->]onTouchEvent--end");
        return super.onTouchEvent(ev);
    }


    @Override
    public void computeScroll() {
        Log.d(TAG, "[BTViewPager->]computeScroll");
        super.computeScroll();
        // computeScrollOffset stays true while the Scroller animation runs, and each frame scrolls
        // and invalidates so that this method is called again.
        if (mScroller.computeScrollOffset()) {
            Log.d(TAG, "[BTViewPager->]computeScroll x = " + mScroller.getCurrX());
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }



    public void snapToDestination() {
        final int screenWidth = getWidth();
        // Rounds to the nearest page: with width 1080 and scrollX 1700, (1700 + 540) / 1080 gives
        // page 2.
        final int destScreen = (getScrollX() + screenWidth/2)/screenWidth;
        Log.d(TAG, "[BTViewPager->]snapToDestination screenWidth = " + screenWidth + " destScreen = " + destScreen);
        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {
        // Does nothing when the scroll already sits at that page's offset.
        if (getScrollX() != (getWidth()*whichScreen)) {
            final int delta = getWidth()*whichScreen - getScrollX();
            Log.d(TAG, "[BTViewPager->]snapToScreen-whichScreen = " + whichScreen + " delta = " + delta + " scrollX = " + getScrollX());
            // The duration in ms is twice the distance: a delta of 540 px takes 1080 ms.
            mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta)*2);
            mCurScreen = whichScreen;
            invalidate();
        }
    }
        /**
         * Set false on down and move, and true on up, cancel and action code 4; the login prompt
         * fires only when it is true.
         */
        boolean isReleased=true;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.d(TAG, "[BTViewPager->]onInterceptTouchEvent");
        boolean reslut=false;
        final int action = event.getAction();

        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "onInterceptTouchEvent---ACTION_DOWN ");
                mLastMotionX = x;
                mLastMotionY = y;
                isReleased=false;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "onInterceptTouchEvent---ACTION_MOVE ");
                isReleased=false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case 4:
                Log.d(TAG, "onInterceptTouchEvent---ACTION_UP ");
                isReleased=true;
                break;
        }
        // While logged out, reslut stays false. For example, down at x=500 and release at x=400
        // gives dragX -100, which starts LoginActivity.
        if (!MainApplication.getInstance().isLogin){
            float dragX = x - mLastMotionX;
            if(dragX < -MOVE_LIMITATION ){
                if(isReleased){
                Intent intent=new Intent(MainApplication.getContext(), LoginActivity.class);
                content2.startActivity(intent);
                }
            }
        }else {
            Log.e("mLastMotionY",""+mLastMotionY);
            // Uses the y of the last down: only gestures that start below y=580 may be taken over
            // by ViewPager, and others are left to the children.
            if (mLastMotionY > 580) {
               reslut = super.onInterceptTouchEvent(event);
            } else {
              reslut = false;
            }
        }
        return reslut;
    }

}
