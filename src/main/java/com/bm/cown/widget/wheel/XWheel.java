/*
 * Builds a bottom dialog holding one wheel or several linked wheels and reports the chosen
 * positions through a callback. Builder calls map onto private setters of one XWheel and must run
 * in order: layout inflates the view and creates the dialog, count creates the wheel and adapter
 * lists, wheel looks up each wheel view and creates the click listener, then adapter/list or
 * adapters/lists fill the data, bind links wheels, event attaches buttons, and ok plus type set
 * the callback. Pressing a bound button dismisses the dialog, gathers each wheel's position into a
 * Result and, when type was true, passes it to the Action.
 */
package com.bm.cown.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bm.cown.MainApplication;
import com.bm.cown.util.ComDialog;
import com.bm.cown.util.Xdate;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项和级联三项选择
 */
public class XWheel {
    private XWheel() {
    }


    /**
     * Filled by setWheel only after count has created it; index i here lines up with adapter i in
     * mListAdapter.
     */
    private List<MyWheelView> myWheelViewList;//你想要几个自行控制
    private Context context;
    private List<MyWheelBaseAdapter> mListAdapter;
    /**
     * When false, button clicks only dismiss the dialog and the Action is not called.
     */
    private boolean more;
    private LayoutInflater mInflater;
    private Dialog mDialog;
    /**
     * Last wheel passed to setWheel; the single-item adapter, item() and Result.item all use this
     * one.
     */
    private MyWheelView myWheelView;
    private Action mListener;
    private View mView;
    private WheelClickListenerX mBtnListener;
    /**
     * Lists given to setDataX, keyed by call order; its size picks the adapter the next list goes
     * to.
     */
    private SparseArray<List<?>> myList;
    private MyWheelBaseAdapter mAdapter;//单项时使用


    private static final class Holder {
        private static final XWheel newInstance = new XWheel();
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static XWheel newIntance() {
        return new XWheel();
    }

    {
        // Runs before any constructor body, so every instance can inflate layouts from the
        // application context before setLayout is called.
        mInflater = LayoutInflater.from(MainApplication.getInstance());
    }

    /**
     * 设置布局
     *
     * @param res
     */
    private void setLayout(int res, Context context) {
        this.context = context;
        mView = mInflater.inflate(res, null);
        // setLayout must come first because setWheel and setEvent search mView for their ids;
        // show() later calls mDialog.show().
        mDialog = ComDialog.showDialog(context, mView, Gravity.BOTTOM, 1.0, 0.3);
    }

    /**
     * 设置wheelview
     *
     * @param wheel id
     */
    private void setWheel(int wheel) {
        MyWheelView myWheelViewTemp = (MyWheelView) mView.findViewById(wheel);
        this.myWheelView = myWheelViewTemp;
        // Each call replaces the click listener, so event must come after at least one wheel call
        // or setOnClickListener gets null.
        mBtnListener = new WheelClickListenerX();
        // Without a prior count call the list is null and the wheel is kept only in myWheelView.
        if (myWheelViewList != null) {
            myWheelViewList.add(myWheelViewTemp);
        }
    }

    /**
     * 绑定
     *
     * @param from
     * @param to
     */
    private void setBind(final int from, final int to) {
        myWheelViewList.get(from).addScrollingListener(new OnWheelScrollListenerSP() {
            @Override
            public void onScrollingStarted(MyWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(MyWheelView wheel) {
                // When scrolling on wheel 'from' stops at position index, the 'to' adapter is
                // refilled with Xdate.getD(index + 1), so position 0 passes 1, and the 'to' wheel
                // resets to its first item because its old position may lie past the new list.
                int index = wheel.getCurrentItem();
                mListAdapter.get(to)
                        .updateWheelTexts(Xdate.getD(index + 1));
                myWheelViewList.get(to).setCurrentItem(0);
            }
        });
    }

    //添加要设置的wheel个数，多个wheelview
    private void setWheelCount(int count) {
        // The count is only a capacity hint; wheels and adapters still grow as they are added.
        myWheelViewList = new ArrayList<MyWheelView>(count);
        mListAdapter = new ArrayList<>(count);
    }

    /**
     * 设置监听
     *
     * @param event id
     */
    private WheelClickListenerX setEvent(int event) {
        View view = mView.findViewById(event);
        view.setOnClickListener(mBtnListener);
        return mBtnListener;
    }

    //是是否为确定按钮
    private void setType(boolean type) {
        this.more = type;
    }

    /**
     * 单项时设置适配器,需在设置wheelview之后调用
     *
     * @param mAdapter wheel的adapter
     */
    private void setAdapter(MyWheelBaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
        // Uses myWheelView, so adapter must follow the wheel call it belongs to.
        myWheelView.setViewAdapter(mAdapter);
    }

    /**
     * 供级联的时候
     *
     * @param mAdapter wheel的adapter
     */
    private void setAdapters(MyWheelBaseAdapter... mAdapter) {
        for (int i = 0; i < mAdapter.length; i++) {
            MyWheelBaseAdapter myWheelBaseAdapter = mAdapter[i];
            mListAdapter.add(myWheelBaseAdapter);
            // Adapter i goes to wheel i in the order wheel was called, so at least as many wheels
            // must already be registered.
            myWheelViewList.get(i).setViewAdapter(myWheelBaseAdapter);
        }
    }

    /**
     * 设置数据适用于单项
     *
     * @param addata data
     */
    private void setData(List<?> addata) {
        mAdapter.updateWheelTexts(addata);
    }

    /**
     * 供级联的时候，活得当前的itemList,注意调用的顺序，按返回类型形参形式放进来
     *
     * @param addata
     */
    private void setDataX(List<?> addata) {
        if (myList == null) {
            myList = new SparseArray<>();
        }
        // The index comes from how many lists were given before: the first call fills adapter 0,
        // the second adapter 1, so lists must follow adapters in wheel order.
        mListAdapter.get(myList.size()).updateWheelTexts(addata);//通知更新
        myList.put(myList.size(), addata);//position date
    }

    /**
     * 更新数据
     *
     * @param addata
     */
    public void update(List<?> addata) {
        setData(addata);
    }

    /**
     * 设置当前item
     *
     * @param item
     */
    public void item(int item) {
        myWheelView.setCurrentItem(item);
    }

    /**
     * 显示Dialog
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 点击
     */
    final class WheelClickListenerX implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            mDialog.dismiss();
            Result result = new Result();
            // results holds positions by wheel index, e.g. three wheels at 2, 0 and 5 give {0:2,
            // 1:0, 2:5}; with more than four wheels only the first four are recorded.
            result.item = myWheelView.getCurrentItem();
            if (myWheelViewList != null) {
                int myWheelViewSize = myWheelViewList.size();
                result.results = new SparseArray<>(myWheelViewSize);
                switch (myWheelViewSize) {
                    case 0:
                        break;
                    case 1:
                        result.results.put(0, myWheelViewList.get(0).getCurrentItem());
                        break;
                    case 2:
                        result.results.put(0, myWheelViewList.get(0).getCurrentItem());
                        result.results.put(1, myWheelViewList.get(1).getCurrentItem());
                        break;
                    case 3:
                        result.results.put(0, myWheelViewList.get(0).getCurrentItem());
                        result.results.put(1, myWheelViewList.get(1).getCurrentItem());
                        result.results.put(2, myWheelViewList.get(2).getCurrentItem());
                        break;
                    default:
                        result.results.put(0, myWheelViewList.get(0).getCurrentItem());
                        result.results.put(1, myWheelViewList.get(1).getCurrentItem());
                        result.results.put(2, myWheelViewList.get(2).getCurrentItem());
                        result.results.put(3, myWheelViewList.get(3).getCurrentItem());
                        break;
                }
            }
            if (more) {
                mListener.ok(result);
            }
        }
    }

    /**
     * 结果回调
     */
    public interface Action {
        void ok(Result date);
    }

    /**
     * 用户选择结果
     */
    public class Result {
        public SparseArray<Integer> results;
        public int item;
        public String result0;
        public String result1;

    }


    public static class Builder {
        XWheel wheel;
        Context context;

        public Builder(final Context context) {
            this.context = context;
            this.wheel = new XWheel();
        }


        //单项和级联布局

        //布局
        public Builder layout(int layout) {
            wheel.setLayout(layout, context);
            return this;
        }

        public Builder wheel(int wheel) {
            this.wheel.setWheel(wheel);
            return this;
        }

        public Builder adapter(MyWheelBaseAdapter adapter) {
            wheel.setAdapter(adapter);
            return this;
        }

        //级联的时候的适配
        public Builder adapter(MyWheelBaseAdapter... adapters) {
            wheel.setAdapters(adapters);
            return this;
        }

        public Builder event(int event) {
            wheel.setEvent(event);
            return this;
        }

        public Builder ok(Action action) {
            this.wheel.mListener = action;
            return this;
        }

        public Builder type(boolean type) {
            wheel.setType(type);
            return this;
        }


        public Builder count(int count) {
            wheel.setWheelCount(count);
            return this;
        }

        public Builder list(List<?> list) {
            wheel.setData(list);
            return this;
        }

        public Builder lists(List<?> list) {
            wheel.setDataX(list);
            return this;
        }

        public Builder bind(int one, int two) {//有序
            wheel.setBind(one, two);
            return this;
        }

        public XWheel create() {
            return wheel;
        }

    }
}
