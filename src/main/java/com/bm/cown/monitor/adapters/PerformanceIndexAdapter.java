/*
 * Lists performance index options. Each row shows the option title and the title of its currently
 * checked sub-item, and tapping that text opens a picker. getView builds a new picker for the row
 * on every bind. Choosing an entry sets the row text, sends the entry's tag to the listener
 * registered with setOnSelectIndexListener, and moves the checked flag to that entry. The flag is
 * what later binds read to show the selection.
 */
package com.bm.cown.monitor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.bean.IndexScreenOption;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标配置Adapter
 */

public class PerformanceIndexAdapter extends BaseAdapter {

    private Context mContext;
    private List<IndexScreenOption> mDatas;
    /**
     * This field only holds the picker created most recently and is overwritten on every bind.
     * Each row's click handler keeps its own local reference instead.
     */
    private OptionsPickerView indexPickerView;
    /**
     * This listener is optional. While it is null, choosing an entry changes only the row text.
     */
    private OnSelectIndexListener mListener;

    public PerformanceIndexAdapter(Context context, List<IndexScreenOption> indexScreenOptions) {
        mContext = context;
        mDatas = indexScreenOptions;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_perf_index_list, null);
            holder = new ViewHolder();
            holder.tvIndexName = (TextView) convertView.findViewById(R.id.tv_index_name);
            holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndexScreenOption option = mDatas.get(position);
        holder.tvIndexName.setText(option.getTitle());

        List<IndexScreenOption.SubItemsBean> list = option.getSubItems();
        // The text is cleared first so a recycled row is blank when no sub-item is checked. If
        // several are checked, the first one in the list is shown.
        holder.tvIndex.setText("");
        for (IndexScreenOption.SubItemsBean subItemsBean : list){
            if (subItemsBean.isChecked()){
                holder.tvIndex.setText(subItemsBean.getSubTitle());
                break;
            }
        }

        // each row keeps its own picker so a click opens the options of that row
        final OptionsPickerView picker = initIndexPickerView(holder.tvIndex, (ArrayList<IndexScreenOption.SubItemsBean>) option.getSubItems());

        // The click listener is replaced on each bind, so a recycled row opens the picker of the
        // option it now shows and not the previous one.
        holder.tvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }


        });
        return convertView;
    }


    //选择指标
    private OptionsPickerView initIndexPickerView(final TextView textView, final ArrayList<IndexScreenOption.SubItemsBean> list) {
        // Builds a non-cyclic picker over the row's sub-items. The selection callback changes the
        // given TextView and the shared sub-item objects, so the result survives the row being
        // rebound.
        indexPickerView = new OptionsPickerView(mContext);

        indexPickerView.setPicker(list);
        indexPickerView.setCyclic(false);
        indexPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the position of the chosen entry in list, and only the first wheel
                // is read.
                String index = list.get(options1).getSubTitle();
                String indexCode = list.get(options1).getTag();
                textView.setText(index);
                // Checked flags move only when a listener is registered. Without one, the text
                // changes but the next bind shows the previously checked entry again.
                if (mListener != null) {
                    mListener.onSelectedIndex(indexCode);
                    for (IndexScreenOption.SubItemsBean subItemsBean : list) {
                        subItemsBean.setChecked(false);
                    }
                    list.get(options1).setChecked(true);
                }

            }
        });
        return indexPickerView;
    }

    public void setOnSelectIndexListener(OnSelectIndexListener listener) {
        mListener = listener;
    }

    /**
     * Implementations receive the tag of the chosen sub-item, not its title.
     */
    public interface OnSelectIndexListener {
        void onSelectedIndex(String code);
    }

    static class ViewHolder {
        TextView tvIndexName;
        TextView tvIndex;
        com.github.mikephil.charting.charts.LineChart chart;
    }
}
