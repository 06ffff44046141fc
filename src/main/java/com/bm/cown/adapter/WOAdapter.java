/*
 * Lists work orders in fragment_wo_list_item rows. Each row shows the creation time, an order
 * number and a topic prefixed by string resources, a status label, and an icon. getView sets the
 * icon first from the status and then, for priorities 1 to 3, replaces it by priority. The role
 * given to the constructor is kept alongside the list and context.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.WOBean;
import com.bm.cown.bean.yu.WOQueryModel;
import com.bm.cown.role.IRole;

import java.util.ArrayList;
import java.util.List;

public class WOAdapter
        extends BaseAdapter implements IRole.IPlayerRole, IRole.IWOStatus {

    private List<WOQueryModel.DataEntity.ResultEntity> mWoList;

    private int mPlayerRole;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    class ViewHolder {
        ImageView woIcon;
        TextView woNum;
        TextView woTheme;
        TextView woTime;
        TextView woStatus;
    }
    /**
     * 传递进来的参数
     * @param context 上下文
     * @param woList 要显示的工单
     * @param playerRole 身份
     */
    public WOAdapter(Context context, List<WOQueryModel.DataEntity.ResultEntity> woList,
                     int playerRole){
        this.mWoList = woList;
        this.mContext = context;
        this.mPlayerRole = playerRole;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference and notifies no observers, so the caller must trigger the
     * refresh itself.
     */
    public void setData(List<WOQueryModel.DataEntity.ResultEntity> woList ){
        this.mWoList=woList;
    }

    @Override
    public int getCount() {
        return mWoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its holder tagged only when nothing is recycled; either way, the
        // holder is then read from the tag.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.fragment_wo_list_item, null);
            holder.woIcon = (ImageView) convertView.findViewById(R.id.wo_item_iv);
            holder.woNum = (TextView) convertView.findViewById(R.id.wo_number);
            holder.woStatus = (TextView) convertView.findViewById(R.id.wo_status);
            holder.woTheme = (TextView) convertView.findViewById(R.id.wo_theme);
            holder.woTime = (TextView) convertView.findViewById(R.id.wo_time);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.woTime.setText(mWoList.get(position).getCreateTime());
        // The order number line is the header string resource followed directly by the task id,
        // with no separator added.
        holder.woNum.setText(mContext.getResources().getString(R.string.wo_manager_no_header)+mWoList.get(position).getOrderTaskId());
        holder.woTheme.setText(mContext.getResources().getString(R.string.wo_manager_theme_header)+mWoList.get(position).getOrderTopic());
        // Status codes 0 to 5 each set an icon and a label. Any other code sets neither, so a
        // recycled row keeps its previous icon and label.
        switch (mWoList.get(position).getOrderStatus()){
            case 0:
                holder.woIcon.setImageResource(R.mipmap.gd_dhs);
                holder.woStatus.setText("暂存");
                break;
            case 1:
                holder.woIcon.setImageResource(R.mipmap.gd_js);
                holder.woStatus.setText("待分配");
                break;
            case 2:
                holder.woIcon.setImageResource(R.mipmap.gd_hs);
                holder.woStatus.setText("待解决");
                break;
            case 3:
                holder.woIcon.setImageResource(R.mipmap.gd_lsd);
                holder.woStatus.setText("待确认");
                break;
            case 4:
                holder.woIcon.setImageResource(R.mipmap.gd_ls);
                holder.woStatus.setText("已解决");
                break;
            case 5:
                holder.woIcon.setImageResource(R.mipmap.gd_ls);
                holder.woStatus.setText("已中止");
                break;
        }

        // This switch runs after the status switch, so for priorities 1, 2 and 3 its icon replaces
        // the status icon. For example, status 4 with priority 2 shows gd_js next to the status-4
        // label.
        switch (mWoList.get(position).getOrderPriority()){
            case 1:
                holder.woIcon.setImageResource(R.mipmap.gd_dhs);
                break;
            case 2:
                holder.woIcon.setImageResource(R.mipmap.gd_js);
                break;
            case 3:
                holder.woIcon.setImageResource(R.mipmap.gd_hs);
                break;
        }
        return convertView;
    }

    //用于测试
    public static List<WOBean> doUnitTest() {
        List<WOBean> woList = new ArrayList<>();
        for (int i=0;i<100;i++) {
            woList.add(new WOBean(1, ("1000" + i), 1, "2011-12-12 21:21:56", "网络警告", 4));
        }
        return woList;
    }
}
