/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame, in a static
 * method annotated for API 16.
 */
package com.bm.cown.view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16{

    public static void postOnAnimation(View view, Runnable runnable){
        view.postOnAnimation(runnable);
    }
}
