/*
 * A picker of one to three cascading lists. The first wheel shows options1Items, the second shows
 * the options2Items list at the first wheel's index, and the third shows the options3Items list at
 * both earlier indices. Changes on the first two wheels rebuild the wheels below them, resetting
 * those wheels to the first item when linkage is on. Confirm reports the three current indices.
 * setPicker should be called before show, since it installs the first adapter and hides the levels
 * that are null.
 */
package com.bm.cown.widget.pickview;

import android.content.Context;
import android.view.View;

import com.bm.cown.customPickerView.view.spinnerwheel.AbstractWheel;
import com.bm.cown.customPickerView.view.spinnerwheel.OnWheelChangedListener;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.widget.pickview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器，一到三级；第二、三级随上一级的选中项变化
 */
public class OptionsPickerView<T> extends BasePickerView implements OnWheelChangedListener {
    private final WheelVerticalView wheel1, wheel2, wheel3;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        // Only the first two wheels are watched, because nothing depends on the third.
        wheel1.addChangingListener(this);
        wheel2.addChangingListener(this);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // A single level: both the second and third wheels are hidden.
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        wheel1.setViewAdapter(textAdapter(texts(options1Items)));
        // A null level hides its wheel, but its current index is still passed to the listener on
        // confirm.
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        updateWheel2();
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // 联动时下级回到第一项，否则保留下级位置
        if (wheel == wheel1) {
            // Resetting first means updateWheel3 reads index 0 from the second wheel. With
            // linkage, moving wheel one to 5 shows options2Items[5] from its start and
            // options3Items[5][0].
            if (linkage) wheel2.setCurrentItem(0);
            updateWheel2();
        } else {
            if (linkage) wheel3.setCurrentItem(0);
            updateWheel3();
        }
    }

    private void updateWheel2() {
        int i = wheel1.getCurrentItem();
        // An index beyond the second level's size leaves the old adapter in place instead of
        // failing.
        if (options2Items != null && i < options2Items.size()) {
            wheel2.setViewAdapter(textAdapter(texts(options2Items.get(i))));
        }
        // The third level is rebuilt too, because its list depends on both indices.
        updateWheel3();
    }

    private void updateWheel3() {
        int i = wheel1.getCurrentItem(), j = wheel2.getCurrentItem();
        // Both indices are bounds-checked; a missing inner list leaves the third wheel with its
        // previous items.
        if (options3Items != null && i < options3Items.size() && j < options3Items.get(i).size()) {
            wheel3.setViewAdapter(textAdapter(texts(options3Items.get(i).get(j))));
        }
    }

    private String[] texts(List<T> items) {
        // A null list gives an empty array, so the wheel shows no items.
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            // Items that implement IPickerViewData supply their own text; anything else goes
            // through String.valueOf, so a null item shows "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            // Reports indices, not items, and the caller maps them back into its own lists.
            optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem());
        }
    }
}
