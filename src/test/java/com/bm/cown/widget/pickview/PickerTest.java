package com.bm.cown.widget.pickview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static View find(View v, Class<?> type, String text, int[] n) {
        if (type.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString())) && n[0]-- == 0) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text, n);
            if (f != null) return f;
        }
        return null;
    }

    private static View find(Dialog d, Class<?> type, String text, int index) {
        return find(d.getWindow().getDecorView(), type, text, new int[]{index});
    }

    @Test
    public void optionsPickerPicksBySwipeAndLinks() {
        final int[] got = new int[3];
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        ArrayList<ArrayList<String>> second = new ArrayList<>();
        second.add(new ArrayList<>(Arrays.asList("a1", "a2")));
        second.add(new ArrayList<>(Arrays.asList("b1", "b2", "b3")));
        picker.setPicker(new ArrayList<>(Arrays.asList("A", "B")), second, null, false);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int o1, int o2, int o3) {
                got[0] = o1; got[1] = o2; got[2] = 1;
            }
        });
        picker.show();
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        WheelVerticalView w1 = (WheelVerticalView) find(d, WheelVerticalView.class, null, 0);
        WheelVerticalView w2 = (WheelVerticalView) find(d, WheelVerticalView.class, null, 1);
        int h = w1.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * h, 0));
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 2 * h, 0));
        w1.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 2 * h, 0));
        assertEquals(1, w1.getCurrentItem());
        w2.setCurrentItem(2);
        find(d, Button.class, "确定", 0).performClick();
        assertEquals(1, got[2]);
        assertEquals(1, got[0]);
        assertEquals(2, got[1]);
    }

    @Test
    public void timePickerGivesChosenDate() throws Exception {
        final Date[] got = new Date[1];
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setRange(2020, 2025);
        picker.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29"));
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                got[0] = date;
            }
        });
        picker.show();
        find(ShadowDialog.getLatestDialog(), Button.class, "确定", 0).performClick();
        assertEquals("2024-02-29", new SimpleDateFormat("yyyy-MM-dd").format(got[0]));
    }
}
