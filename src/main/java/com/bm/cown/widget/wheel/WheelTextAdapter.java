/*
 * Serves a list of strings to a wheel, with a fixed maximum length of 18 and zero or null from
 * getMaxValue, getMinValue and getM_Day_Week.
 */
package com.bm.cown.widget.wheel;

import java.util.List;

public class WheelTextAdapter implements WheelAdapter {

    private List<String> strContents;

    public WheelTextAdapter(List<String> strContents) {
        this.strContents = strContents;
    }

    public List<String> getStrContents() {
        return strContents;
    }

    public void setStrContents(List<String> strContents) {
        this.strContents = strContents;
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to size - 1 yields null instead of throwing; e.g. index 3 on a
        // three-item list returns null.
        if (index >= 0 && index < getItemsCount()) {
            return strContents.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return strContents.size();
    }

    @Override
    public int getMaximumLength() {
        return 18;
    }

    @Override
    public int getMaxValue() {
        return 0;
    }

    @Override
    public int getMinValue() {
        return 0;
    }

    @Override
    public String getM_Day_Week() {
        return null;
    }


}
