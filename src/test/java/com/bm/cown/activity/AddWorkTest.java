package com.bm.cown.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 工作经历: the range comes from the year/month wheels of the bottom dialog and goes back with the entry. */
@RunWith(RobolectricTestRunner.class)
public class AddWorkTest {
    @Test
    public void picksRangeAndReturnsEntry() {
        AddWorkActivity activity = Robolectric.buildActivity(AddWorkActivity.class,
                new Intent().putExtra("isEdit", "0")).setup().get();
        ((EditText) activity.findViewById(R.id.et_addwork_unit)).setText("华东数据");
        ((EditText) activity.findViewById(R.id.et_addwork_professional)).setText("网络工程师");
        activity.findViewById(R.id.tv_addwork_endtime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ((WheelVerticalView) dialog.findViewById(R.id.first_select_year)).setCurrentItem(2019 - 1970);
        WheelVerticalView month = (WheelVerticalView) dialog.findViewById(R.id.first_select_month);
        int h = month.getHeight() / 5, y = month.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - 6 * h, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - 6 * h, 0));
        ShadowLooper.idleMainLooper();
        ((WheelVerticalView) dialog.findViewById(R.id.second_select_year)).setCurrentItem(2);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2019年7月-2021年1月", ((TextView) activity.findViewById(R.id.tv_addwork_endtime)).getText().toString());
        activity.findViewById(R.id.topview_top_txt_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("华东数据", result.getStringExtra("work_unit"));
        assertEquals("2019年7月-2021年1月", result.getStringExtra("work_end_time"));
    }
}
