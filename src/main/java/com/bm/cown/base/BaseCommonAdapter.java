/*
 * Implements a list adapter whose rows all use one layout. getView gets a holder through
 * ViewHolder.get, calls convert with the item and position, and returns the holder's row.
 * Subclasses override either convert overload to fill the row.
 */
package com.bm.cown.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout. Subclasses fill a row in either convert form.
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public BaseCommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder, so views already found are not looked up again.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Empty by default; a subclass that overrides neither overload gets rows that are never
     * filled.
     */
    public void convert(ViewHolder helper, T item) {
    }

    /**
     * Passes on to the two-argument form, so subclasses that don't need the position can override
     * that one instead.
     */
    public void convert(ViewHolder helper, T item, int position) {
        convert(helper, item);
    }
}
