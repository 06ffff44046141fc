/*
 * Text adapter for a wheel that inflates R.layout.wheel_item, writes each item's text into
 * R.id.wheel_name and uses its replaceable list for the item count; getValue returns null here, so
 * subclasses override it to supply the text.
 */
package com.bm.cown.widget.wheel;

import android.content.Context;

import com.bm.cown.R;

import java.util.List;

public class MyWheelBaseAdapter extends AbstractWheelTextAdapter {

    List<?> mList;

    public MyWheelBaseAdapter(Context context, List<?> list) {
        super(context, R.layout.wheel_item, 0);
        setItemTextResource(R.id.wheel_name);
        this.mList = list;
    }


    public void updateWheelTexts(List<?> temp) {
        this.mList = temp;
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

    @Override
    public int getScaledTextSize() {
        return 15;
    }

    @Override
    public int getDefaultTextSize() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getValue(index);
    }

    protected CharSequence getValue(int index) {
        return null;
    }
}
