/*
 * onTouch feeds each event to a scale detector and a gesture detector, whose callbacks edit matrix
 * and push it to the view. base holds the fitted matrix from the last reset and scale() measures
 * zoom against it, so a fitted photo has zoom 1. reset needs a drawable and a laid-out view, which
 * PhotoView arranges.
 */
package com.bm.cown.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: pinch or double tap to zoom, drag to move, a single tap is reported where it hit the photo,
 * a long press goes to the view's long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the photo's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private Matrix base = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect under the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // A later setOnTouchListener on the view would replace this one and stop all zooming.
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The zoom after this step is checked first: at 3.8 a factor of 1.1 would reach
                // 4.18, so that step is skipped.
                float scale = scale() * d.getScaleFactor();
                if (scale >= 1f && scale <= 4f) matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = displayRect();
                // Taps outside the drawn photo, such as in margins left by centring, are not
                // reported.
                if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    // Example: a 400-wide rect at left 100 tapped at x 300 reports x 0.5.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 rather than 1 lets small drift after pinching back still count as fitted,
                // so a second double tap returns to the fit.
                if (scale() > 1.01f) reset();
                else {
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    apply();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are previous minus current position, so negating moves the photo with
                // the finger.
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                PhotoViewAttacher.this.imageView.performLongClick();
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the gesture's moves coming here, and the view's own click
        // handling never sees them, which is why long press is forwarded by hand.
        return true;
    }

    /** Fits the photo to the view, centred. */
    public void reset() {
        matrix.reset();
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        // Without a drawable or a size the matrix stays identity, and base becomes identity too.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.setRectToRect(src, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(matrix);
        // A copy, so later zooming of matrix leaves base as it was.
        base = new Matrix(matrix);
    }


    private float scale() {
        float[] m = new float[9], b = new float[9];
        matrix.getValues(m);
        base.getValues(b);
        // Ratio of x scales: a fit at 0.5 zoomed to 1.0 gives 2; a zero base counts as 1.
        return b[Matrix.MSCALE_X] == 0 ? 1f : m[Matrix.MSCALE_X] / b[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The intrinsic bounds mapped through the current matrix give where the photo sits in the
        // view.
        matrix.mapRect(r);
        return r;
    }

    private void apply() {
        imageView.setImageMatrix(matrix);
    }
}
