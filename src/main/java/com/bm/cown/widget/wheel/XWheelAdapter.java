/*
 * Supplies each wheel item's text from a string list kept in step with the base adapter's list.
 */
package com.bm.cown.widget.wheel;

import android.content.Context;

import java.util.List;

public class XWheelAdapter extends MyWheelBaseAdapter {

    List<String> list;

    public XWheelAdapter(Context context) {
        // No list yet; updateWheelTexts must supply one before items are read.
        super(context, null);
    }

    @Override
    public void updateWheelTexts(List<?> temp) {
        list = (List<String>) temp;
        super.updateWheelTexts(temp);
    }

    public XWheelAdapter(Context context, List<String> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected CharSequence getValue(int index) {
        return list.get(index);
    }
}
