/*
 * A bottom-up dialog with four wheels that pick a start year and month and an end year and month,
 * reporting both through OnSelectCompleteListener on confirm. onCreate wires the wheel listeners
 * and then fills the wheels from Util's lists; both steps rely on the views found in
 * generateContentView. Wheel changes cascade through onChanged. A start change rebuilds the end
 * years from the start month up to the current month, so the end cannot precede the start. Each
 * update method feeds the next through the shared model lists and index fields.
 */
package com.bm.cown.customPickerView.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bm.cown.R;
import com.bm.cown.customPickerView.Util;
import com.bm.cown.customPickerView.model.SelectDateModel;
import com.bm.cown.customPickerView.model.SelectMonthModel;
import com.bm.cown.customPickerView.model.SelectYearModel;
import com.bm.cown.customPickerView.view.spinnerwheel.AbstractWheel;
import com.bm.cown.customPickerView.view.spinnerwheel.OnWheelChangedListener;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.customPickerView.view.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择起止年月弹出框
 *
 */
public class SelectDateDialog extends BaseBottomUpDialog implements OnWheelChangedListener {
    private AbstractWheel first_select_year;
    private AbstractWheel first_select_month;

    /**
     * These hold the selected positions in the current start and end year and month lists. Each is
     * reset to 0 when a wheel above it changes, so it indexes the freshly built list.
     */
    private int currentFirstYearIndex = 0;
    private int currentFirstMonthIndex = 0;

    private int currentSecondYearIndex = 0;
    private int currentSecondMonthIndex = 0;

    private AbstractWheel second_select_year;
    private AbstractWheel second_select_month;
    private Button btn_confirm;
    private Button btn_cancle;
    OnSelectCompleteListener onSelectCompleteListener;


    private ArrayList<SelectYearModel> startYearModels = new ArrayList<>();
    private ArrayList<SelectMonthModel> startMonthModels = new ArrayList<>();

    private ArrayList<SelectYearModel> endYearModels = new ArrayList<>();
    private ArrayList<SelectMonthModel> endMonthModels = new ArrayList<>();

    /**
     * startDateModel and endDateModel are updated in place as the wheels move. maxDateModel is the
     * current month and caps the end range.
     */
    private SelectDateModel startDateModel = new SelectDateModel();
    private SelectDateModel endDateModel = new SelectDateModel();
    private SelectDateModel maxDateModel = new SelectDateModel();

    //选择器布局
    private int selectItemResource = R.layout.wheel_text_centered_address;
    //选择器文本id
    private int selecttextResource = R.id.text;


    public interface OnSelectCompleteListener {
        void selectComplete(SelectDateModel startDateModel, SelectDateModel endDateModel);
    }


    public SelectDateDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use the wheel fields, so generateContentView must have run before this point
        // or those fields would be null.
        init();
        initData();
    }

    @Override
    public View generateContentView() {
        View selectProvincePopup = View.inflate(mContext, R.layout.select_date_address, null);
        first_select_year = (WheelVerticalView) selectProvincePopup.findViewById(R.id.first_select_year);
        first_select_month = (WheelVerticalView) selectProvincePopup.findViewById(R.id.first_select_month);

        second_select_year = (WheelVerticalView) selectProvincePopup.findViewById(R.id.second_select_year);
        second_select_month = (WheelVerticalView) selectProvincePopup.findViewById(R.id.second_select_month);

        btn_confirm = (Button) selectProvincePopup.findViewById(R.id.btn_confirm);
        btn_cancle = (Button) selectProvincePopup.findViewById(R.id.btn_cancle);
        return selectProvincePopup;
    }

    public void init() {
        setListener();
    }

    public void initData() {

        //1970年至今年所有月份
        startYearModels = Util.getBeforeModels();
        first_select_year.setViewAdapter(getYearAdapter(startYearModels));

        // currentFirstMonthIndex is 0 here, so this takes the first year's months, January to
        // December 1970.
        startMonthModels = startYearModels.get(currentFirstMonthIndex).getChild();
        first_select_month.setViewAdapter(getMonthAdapter(startMonthModels));


        //1970年至今年所有月份
        endYearModels = Util.getBeforeModels();
        second_select_year.setViewAdapter(getYearAdapter(endYearModels));

        endMonthModels = endYearModels.get(currentSecondMonthIndex).getChild();
        second_select_month.setViewAdapter(getMonthAdapter(endMonthModels));

        //--------------最大时间 默认是当前系统时间 --年份时间-------
        Calendar cal = Calendar.getInstance();
        maxDateModel.year = cal.get(java.util.Calendar.YEAR);
        maxDateModel.month = cal.get(java.util.Calendar.MONTH) + 1;

        //--------------默认开始和结束的时间都选择第一年的时间
        startDateModel = new SelectDateModel(startYearModels.get(0).year, startMonthModels.get(0).month);
        endDateModel = new SelectDateModel(startYearModels.get(0).year, startMonthModels.get(0).month);
    }


    public void setListener() {
        first_select_year.addChangingListener(this);
        first_select_month.addChangingListener(this);

        second_select_year.addChangingListener(this);
        second_select_month.addChangingListener(this);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCompleteListener != null) {
                    // The listener gets copies of the dialog's model objects, so later wheel
                    // changes on this dialog do not write into them.
                    onSelectCompleteListener.selectComplete(
                            new SelectDateModel(startDateModel.year, startDateModel.month),
                            new SelectDateModel(endDateModel.year, endDateModel.month));
                }
                // The dialog closes on confirm whether or not a listener was set.
                cancel();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }


    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Each wheel resets the indices of the wheels below it and starts the update chain at its
        // own level. For example, a new start year runs updateFirstMonth, then updateSecondYear,
        // then updateSecondMonth.
        if (wheel == first_select_year) {
            currentFirstYearIndex = newValue;
            currentFirstMonthIndex = 0;
            currentSecondYearIndex = 0;
            currentSecondMonthIndex = 0;
            updateFirstMonth();
        } else if (wheel == first_select_month) {
            currentFirstMonthIndex = newValue;
            currentSecondYearIndex = 0;
            currentSecondMonthIndex = 0;
            updateSecondYear();
        } else if (wheel == second_select_year) {
            currentSecondYearIndex = newValue;
            currentSecondMonthIndex = 0;
            updateSecondMonth();
        } else if (wheel == second_select_month) {
            currentSecondMonthIndex = newValue;
            updateResult();
        }
    }

    public void updateResult() {
        // Only the month changes here, because the end year was already set by updateSecondMonth
        // when the end year wheel last moved.
        endDateModel.month = endMonthModels.get(currentSecondMonthIndex).month;
    }

    public void updateFirstMonth() {
        SelectYearModel yearModel = startYearModels.get(currentFirstYearIndex);
        startDateModel.year = yearModel.year;
        startMonthModels = yearModel.getChild();
        //赋值给月份选择器
        first_select_month.setViewAdapter(getMonthAdapter(startMonthModels));
        // currentFirstMonthIndex was reset to 0 in onChanged, so the month wheel returns to the
        // year's first month.
        first_select_month.setCurrentItem(currentFirstMonthIndex);
        updateSecondYear();
    }

    /**
     * 根据选择的开始年月对结束年份选择进行处理
     */
    public void updateSecondYear() {
        // The start month must be set before getBeforeModels reads startDateModel as the lower
        // bound.
        startDateModel.month = startMonthModels.get(currentFirstMonthIndex).month;

        //重新查询所有可选项
        endYearModels = Util.getBeforeModels(startDateModel, maxDateModel);
        second_select_year.setViewAdapter(getYearAdapter(endYearModels));
        second_select_year.setCurrentItem(currentSecondYearIndex);
        updateSecondMonth();
    }


    public void updateSecondMonth() {

        SelectYearModel yearModel = endYearModels.get(currentSecondYearIndex);
        endDateModel.year = yearModel.year;
        endMonthModels = yearModel.getChild();

        second_select_month.setViewAdapter(getMonthAdapter(endMonthModels));
        second_select_month.setCurrentItem(currentSecondMonthIndex);

        // endDateModel takes the year and month at the reset index 0, so after any start change
        // the end equals the start.
        endDateModel.month = endMonthModels.get(currentSecondMonthIndex).month;
    }


    public void setOnSelectCompleteListener(OnSelectCompleteListener onSelectCompleteListener) {
        this.onSelectCompleteListener = onSelectCompleteListener;
    }


    /**
     * Both adapters share the same item layout and text view id, so year and month rows look
     * alike.
     */
    private ArrayWheelAdapter getYearAdapter(ArrayList<SelectYearModel> data) {
        ArrayWheelAdapter<SelectYearModel> selectAdapter = new SelectYearWheelAdapter(mContext, data);
        selectAdapter.setItemResource(selectItemResource);
        selectAdapter.setItemTextResource(selecttextResource);
        return selectAdapter;
    }

    private ArrayWheelAdapter getMonthAdapter(ArrayList<SelectMonthModel> data) {
        ArrayWheelAdapter<SelectMonthModel> selectAdapter = new SelectMonthWheelAdapter(mContext, data);
        selectAdapter.setItemResource(selectItemResource);
        selectAdapter.setItemTextResource(selecttextResource);
        return selectAdapter;
    }
}
