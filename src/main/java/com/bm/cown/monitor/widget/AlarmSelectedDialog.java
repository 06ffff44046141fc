/*
 * Lets the user pick alarm-list filters (resource type, alarm type, level, confirmation state and
 * a start date) in a dialog, and reports them to a listener. The five filter fields are the shared
 * state: the constructors seed them, initData() turns them into checked boxes, onCheckedChanged()
 * keeps each checkbox group to one stored code, and selectDate() fills in the date. A value of -1
 * (or an empty date string) means no filter for that group. The back button sends the current
 * values through onSeletedCallback; the reset button clears everything and sends the cleared
 * values through onResetCallback. Both buttons then close the dialog.
 */
package com.bm.cown.monitor.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.util.ScreenUtils;

import java.util.Calendar;

/**
 * Function:告警列表筛选弹窗
 */
public class AlarmSelectedDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as an Activity rather than a plain Context because onCreate() needs its
     * getWindowManager(), and it also serves as the inflater and DatePickerDialog context.
     */
    private Activity mContext;

    /**
     * Shows the chosen date, or the placeholder text that resetChoose() writes back.
     */
    private TextView tvStartDate;
    /**
     * Each group of boxes below stands for one filter field, and only the stored code of the box
     * last checked in a group is kept.
     */
    private CheckBox cbResourceServer;
    private CheckBox cbResourceSafe;
    private CheckBox cbResourceLink;
    private CheckBox cbResourceMiddleware;
    private CheckBox cbResourceNetwork;
    private CheckBox cbResourceVpn;
    private CheckBox cbResourceWifi;
    private CheckBox cbTypeGuzhang;
    private CheckBox cbTypeXingneng;
    private CheckBox cbTypePeizhi;
    private CheckBox cbLevelGeneral;
    private CheckBox cbLevelSerious;
    private CheckBox cbStateUnconfirmed;
    private CheckBox cbStateConfirmed;
    private CheckBox cbStateRemove;
    private Button btnReset;
    private Button btnBack;

    /**
     * Filter codes: level 1 or 2, resource 1 to 7, confirmation 0, 1 or 10, type 1 to 3; -1 in any
     * of them means that filter is off.
     */
    private int alarmLevel = -1;
    private int resourceType = -1;
    private int cautionConfirmed = -1;
    /**
     * An empty string means no start date; otherwise it holds a yyyy-MM-dd string built in
     * selectDate().
     */
    private String createdAt = "";
    private int cautionType = -1;

    /**
     * Optional; while it is null, the buttons just close the dialog.
     */
    private OnSelectedListener mListener = null;

    /**
     * Starts with every filter off.
     */
    public AlarmSelectedDialog(@NonNull Activity context) {
        super(context, R.style.alarm_selected_dialog);
        this.mContext = context;
    }

    /**
     * Seeds the filters from a previous selection. The boxes are only checked later, in
     * initData(), once onCreate() has found the views.
     */
    public AlarmSelectedDialog(@NonNull Activity context, int paraLevel, int paraResourceType, int paraRonfirmed, String paraCreatedAt, int paraType) {
        super(context, R.style.alarm_selected_dialog);
        this.mContext = context;
        this.alarmLevel = paraLevel;
        this.resourceType = paraResourceType;
        this.cautionConfirmed = paraRonfirmed;
        this.createdAt = paraCreatedAt;
        this.cautionType = paraType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the size is passed to setContentView() directly.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_monitor_alarm_list, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.alarm_selected_dialog_animator);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sets the horizontal offset to the full display width and the vertical offset to zero.
        wl.x = mContext.getWindowManager().getDefaultDisplay().getWidth();
        wl.y = 0;

        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Pushes the changed attributes to the window so the size and offsets take effect.
        onWindowAttributesChanged(wl);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // On a screen 1080 px wide the target is (int)(1080 * 0.85) = 918 px.
        int targetWidth = (int) (ScreenUtils.getScreenWidth() * 0.85);
        // If the real display is narrower than that target, the window wraps its content;
        // otherwise it is fixed at the target width. Either way it fills the full height.
        if (dm.widthPixels < targetWidth) {
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            getWindow().setLayout(targetWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        cbResourceServer = (CheckBox) contentView.findViewById(R.id.cb_resource_server);
        cbResourceSafe = (CheckBox) contentView.findViewById(R.id.cb_resource_safe);
        cbResourceLink = (CheckBox) contentView.findViewById(R.id.cb_resource_link);
        cbResourceMiddleware = (CheckBox) contentView.findViewById(R.id.cb_resource_middleware);
        cbResourceNetwork = (CheckBox) contentView.findViewById(R.id.cb_resource_network);
        cbResourceVpn = (CheckBox) contentView.findViewById(R.id.cb_resource_vpn);
        cbResourceWifi = (CheckBox) contentView.findViewById(R.id.cb_resource_wifi);

        cbTypeGuzhang = (CheckBox) contentView.findViewById(R.id.cb_type_guzhang);
        cbTypeXingneng = (CheckBox) contentView.findViewById(R.id.cb_type_xingneng);
        cbTypePeizhi = (CheckBox) contentView.findViewById(R.id.cb_type_peizhi);

        cbLevelGeneral = (CheckBox) contentView.findViewById(R.id.cb_level_general);
        cbLevelSerious = (CheckBox) contentView.findViewById(R.id.cb_level_serious);

        cbStateUnconfirmed = (CheckBox) contentView.findViewById(R.id.cb_state_unconfirmed);
        cbStateConfirmed = (CheckBox) contentView.findViewById(R.id.cb_state_confirmed);
        cbStateRemove = (CheckBox) contentView.findViewById(R.id.cb_state_remove);

        tvStartDate = (TextView) contentView.findViewById(R.id.tv_start_date);
        btnReset = (Button) contentView.findViewById(R.id.btn_reset);
        btnBack = (Button) contentView.findViewById(R.id.btn_back);

        tvStartDate.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Listeners are attached before initData(), so the setChecked(true) calls there run
        // through onCheckedChanged() just as a user tap would.
        cbResourceServer.setOnCheckedChangeListener(this);
        cbResourceSafe.setOnCheckedChangeListener(this);
        cbResourceLink.setOnCheckedChangeListener(this);
        cbResourceMiddleware.setOnCheckedChangeListener(this);
        cbResourceNetwork.setOnCheckedChangeListener(this);
        cbResourceVpn.setOnCheckedChangeListener(this);
        cbResourceWifi.setOnCheckedChangeListener(this);

        cbTypeGuzhang.setOnCheckedChangeListener(this);
        cbTypeXingneng.setOnCheckedChangeListener(this);
        cbTypePeizhi.setOnCheckedChangeListener(this);

        cbLevelGeneral.setOnCheckedChangeListener(this);
        cbLevelSerious.setOnCheckedChangeListener(this);

        cbStateUnconfirmed.setOnCheckedChangeListener(this);
        cbStateConfirmed.setOnCheckedChangeListener(this);
        cbStateRemove.setOnCheckedChangeListener(this);
        // Must come after every findViewById() above, because it checks the boxes and sets the
        // date text.
        initData();
    }

    /**
     * Maps each stored code to its box. A code matching no case, including -1, leaves the whole
     * group unchecked.
     */
    private void initData() {
        switch (alarmLevel) {
            case 1:
                cbLevelGeneral.setChecked(true);
                break;
            case 2:
                cbLevelSerious.setChecked(true);
                break;
        }
        // Resource codes are not in layout order: 2 is network, and 3 to 5 are safe, link and
        // middleware.
        switch (resourceType) {
            case 1:
                cbResourceServer.setChecked(true);
                break;
            case 2:
                cbResourceNetwork.setChecked(true);
                break;
            case 3:
                cbResourceSafe.setChecked(true);
                break;
            case 4:
                cbResourceLink.setChecked(true);
                break;
            case 5:
                cbResourceMiddleware.setChecked(true);
                break;
            case 6:
                cbResourceVpn.setChecked(true);
                break;
            case 7:
                cbResourceWifi.setChecked(true);
                break;
        }
        // The removed state uses code 10, not 2.
        switch (cautionConfirmed) {
            case 0:
                cbStateUnconfirmed.setChecked(true);
                break;
            case 1:
                cbStateConfirmed.setChecked(true);
                break;
            case 10:
                cbStateRemove.setChecked(true);
                break;
        }
        switch (cautionType) {
            case 1:
                cbTypeGuzhang.setChecked(true);
                break;
            case 2:
                cbTypeXingneng.setChecked(true);
                break;
            case 3:
                cbTypePeizhi.setChecked(true);
                break;
        }
        // An empty date keeps whatever text the layout gives tvStartDate.
        if (!TextUtils.isEmpty(createdAt)) {
            tvStartDate.setText(createdAt);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so only the three views given this listener in onCreate() reach a
        // case.
        switch (v.getId()) {
            case R.id.tv_start_date:
                selectDate();
                break;
            // Reports the filters as they stand right now, then closes the dialog if it is still
            // showing.
            case R.id.btn_back:
                if (mListener != null) {
                    mListener.onSeletedCallback(alarmLevel,resourceType,cautionConfirmed,createdAt,cautionType);
                }
                if (AlarmSelectedDialog.this.isShowing()) {
                    AlarmSelectedDialog.this.dismiss();
                }
                break;
            // Clears the fields before the callback, so the listener gets -1 for every code and ""
            // for the date.
            case R.id.btn_reset:
                resetChoose();
                if (mListener != null) {
                    mListener.onResetCallback(alarmLevel,resourceType,cautionConfirmed,createdAt,cautionType);
                }
                if (AlarmSelectedDialog.this.isShowing()) {
                    AlarmSelectedDialog.this.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_resource_server:
                // Checking a box clears its group's boxes, stores that box's code and then checks
                // the box again. The clearing step unchecks this box too, which fires this method
                // with false and sets -1, so the code is only assigned after clearResource()
                // returns.
                if (isChecked) {
                    clearResource();
                    resourceType = 1;
                    cbResourceServer.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_safe:
                if (isChecked) {
                    clearResource();
                    resourceType = 3;
                    cbResourceSafe.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_link:
                if (isChecked) {
                    clearResource();
                    resourceType = 4;
                    cbResourceLink.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_middleware:
                if (isChecked) {
                    clearResource();
                    resourceType = 5;
                    cbResourceMiddleware.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_network:
                if (isChecked) {
                    clearResource();
                    resourceType = 2;
                    cbResourceNetwork.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_vpn:
                if (isChecked) {
                    clearResource();
                    resourceType = 6;
                    cbResourceVpn.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            case R.id.cb_resource_wifi:
                if (isChecked) {
                    clearResource();
                    resourceType = 7;
                    cbResourceWifi.setChecked(true);
                } else {
                    resourceType = -1;
                }
                break;
            // The type group follows the same pattern with codes 1 to 3, matching initData().
            case R.id.cb_type_guzhang:
                if (isChecked) {
                    clearType();
                    cautionType = 1;
                    cbTypeGuzhang.setChecked(true);
                } else {
                    cautionType = -1;
                }
                break;
            case R.id.cb_type_xingneng:
                if (isChecked) {
                    clearType();
                    cautionType = 2;
                    cbTypeXingneng.setChecked(true);
                } else {
                    cautionType = -1;
                }
                break;
            case R.id.cb_type_peizhi:
                if (isChecked) {
                    clearType();
                    cautionType = 3;
                    cbTypePeizhi.setChecked(true);
                } else {
                    cautionType = -1;
                }
                break;
            // Level group: general is 1 and serious is 2.
            case R.id.cb_level_general:
                if (isChecked) {
                    clearLevel();
                    alarmLevel = 1;
                    cbLevelGeneral.setChecked(true);
                } else {
                    alarmLevel = -1;
                }
                break;
            case R.id.cb_level_serious:
                if (isChecked) {
                    clearLevel();
                    alarmLevel = 2;
                    cbLevelSerious.setChecked(true);
                } else {
                    alarmLevel = -1;
                }
                break;
            // State group: unconfirmed 0, confirmed 1, removed 10.
            case R.id.cb_state_unconfirmed:
                if (isChecked) {
                    clearState();
                    cautionConfirmed = 0;
                    cbStateUnconfirmed.setChecked(true);
                } else {
                    cautionConfirmed = -1;
                }
                break;
            case R.id.cb_state_confirmed:
                if (isChecked) {
                    clearState();
                    cautionConfirmed = 1;
                    cbStateConfirmed.setChecked(true);
                } else {
                    cautionConfirmed = -1;
                }
                break;
            case R.id.cb_state_remove:
                if (isChecked) {
                    clearState();
                    cautionConfirmed = 10;
                    cbStateRemove.setChecked(true);
                } else {
                    cautionConfirmed = -1;
                }
                break;
        }
    }

    /**
     * Sets every field to its "off" value and then unchecks all boxes. Any box that changes fires
     * onCheckedChanged() with false, which writes -1 again, so the fields end the same either way.
     */
    private void resetChoose() {
        alarmLevel = -1;
        resourceType = -1;
        cautionConfirmed = -1;
        createdAt = "";
        cautionType = -1;
        clearResource();
        clearType();
        clearLevel();
        clearState();
        // Writes a fixed placeholder instead of the layout's own text, because createdAt is now
        // empty.
        tvStartDate.setText("请选择日期");
    }

    /**
     * Opens a date picker preset to today. createdAt changes only when a date is confirmed, so
     * cancelling keeps the previous date.
     */
    private void selectDate() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                String yyyy = year + "";
                String MM;
                // DatePicker months are zero-based, so one is added before padding. For example,
                // month index 2 with day 5 gives "03" and "05".
                if (monthOfYear + 1 < 10) {
                    MM = "0" + (monthOfYear + 1);
                } else {
                    MM = (monthOfYear + 1) + "";
                }
                String dd;
                // Pads single-digit days so the string always has two day digits.
                if (dayOfMonth < 10) {
                    dd = "0" + dayOfMonth;
                } else {
                    dd = dayOfMonth + "";
                }

                // Joins the parts as yyyy-MM-dd, for example yyyy-03-05, which is also the text
                // initData() later shows.
                createdAt = yyyy + "-" + MM + "-" + dd;
                tvStartDate.setText(createdAt);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Unchecks all seven resource boxes. Only boxes that were checked fire onCheckedChanged(), and
     * each of those sets resourceType to -1.
     */
    private void clearResource() {
        cbResourceServer.setChecked(false);
        cbResourceSafe.setChecked(false);
        cbResourceLink.setChecked(false);
        cbResourceMiddleware.setChecked(false);
        cbResourceNetwork.setChecked(false);
        cbResourceVpn.setChecked(false);
        cbResourceWifi.setChecked(false);
    }

    /**
     * Same for the three type boxes, which resets cautionType to -1 through the listener.
     */
    private void clearType() {
        cbTypeGuzhang.setChecked(false);
        cbTypeXingneng.setChecked(false);
        cbTypePeizhi.setChecked(false);
    }

    /**
     * Same for the two level boxes, which resets alarmLevel.
     */
    private void clearLevel() {
        cbLevelGeneral.setChecked(false);
        cbLevelSerious.setChecked(false);
    }

    /**
     * Same for the three state boxes, which resets cautionConfirmed.
     */
    private void clearState() {
        cbStateUnconfirmed.setChecked(false);
        cbStateConfirmed.setChecked(false);
        cbStateRemove.setChecked(false);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks while the buttons still
     * dismiss the dialog.
     */
    public void setOnSelectedListener(OnSelectedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Both callbacks get the five filter values in the same order as the seeding constructor, so a
     * caller can pass them straight back into it to reopen the dialog with the same filters.
     */
    public interface OnSelectedListener {
        void onResetCallback(int alarmLevel,int resourceType,int cautionConfirmed,String createdAt,int cautionType);
        void onSeletedCallback(int alarmLevel,int resourceType,int cautionConfirmed,String createdAt,int cautionType);
    }

}
