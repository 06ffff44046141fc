/*
 * Shows a paged, filterable list of work orders, and opens an order's details or a new-order form.
 * The search button, the four filter buttons, the picker dialogs and pull-to-refresh all set the
 * shared fields page, httpState and the filter values, then build a request body and send it
 * through http() to the order query endpoint. HttpsCallBack takes the reply and either replaces
 * woList (page 1) or appends to it. It then drops orders the current role may not see and pushes
 * the list into WOAdapter. onResume reads the role from SPUtil, which the row-click and filtering
 * rules depend on, and resets the screen to an unfiltered first page.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.AppToast;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.WOAddOrderA;
import com.bm.cown.activity.WOManagerDetailA;
import com.bm.cown.adapter.WOAdapter;
import com.bm.cown.base.AbstractOpF;
import com.bm.cown.bean.CreateTimersBean;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.QueryWOReqBody;
import com.bm.cown.bean.WODetailReqBody;
import com.bm.cown.bean.yu.QueryAllParams;
import com.bm.cown.bean.yu.QueryPriorityParams;
import com.bm.cown.bean.yu.QueryTimeParams;
import com.bm.cown.bean.yu.QueryTypeParams;
import com.bm.cown.bean.yu.WOOrderAddModel;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.bean.yu.WOOrderType;
import com.bm.cown.bean.yu.WOQueryModel;
import com.bm.cown.net.BaseRequestBody;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.role.IRole;
import com.bm.cown.util.AbstractFragmentFactory;
import com.bm.cown.util.JsonUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the search, filter and add buttons itself through onClick, while row clicks on the list
 * go through the anonymous listener set in initEvent.
 */
public class WOManagerF extends AbstractOpF implements AdapterView.OnItemClickListener, IRole.IPlayerRole, AbstractFragmentFactory.ICreateFragment {
    /**
     * Read in onResume, defaulting to "1", and tested with contains("1"), contains("2") and
     * contains("3"), so one value may carry several role digits; it is null until the first
     * onResume.
     */
    private String roleId;//角色级别
    private static final String TAG = "WOManagerF";
    ImageButton al_order_add, mSearchBtn;
    Button al_btn1, al_btn2, al_btn3, al_btn4;
    EditText mSearchEditText;
    WOAdapter mAdapter;
    PullToRefreshListView mWOList;

    TextView mOpSearchHeader;
    View headerView;
    /**
     * Rows shown by the adapter; HttpsCallBack replaces this reference on page 1 and appends to it
     * on later pages, and row clicks index into it.
     */
    List<WOQueryModel.DataEntity.ResultEntity> woList = new ArrayList<>();
    OptionsPickerView pickerView = null;
    QueryWOReqBody body = null;

    /**
     * Filter values kept so pull-to-refresh can repeat the last query; startTime and endTime are
     * "yyyy-MM-dd" strings set by the time picker.
     */
    String startTime, endTime, orderTopic;
    /**
     * 1-based page index stamped into every query body; each new filter or search resets it to 1
     * and pull-up increments it.
     */
    int page = 1;
    /**
     * Priority 1 to 3, taken from the priority wheel position plus one.
     */
    int priority;
    /**
     * Order type 1 to 5, taken from the type wheel position plus one.
     */
    int orderState;
    //0,初始状态,1,按照优先级筛选,2,按照工单状态搜索筛选,3等于按照时间段筛选,4等于按照查询所有工单
    int httpState = 0;
    /**
     * Passed to WOAdapter and switched on in onItemClick.
     */
    int mPlayerLevel;//当前登陆人等级

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If the user or its level is missing or not numeric, the exception is logged and
            // mPlayerLevel keeps its default of 0.
            mPlayerLevel = Integer.parseInt(MainApplication.getInstance().getUser_2().getLevel());
        } catch (Exception e) {
            LogUtil.e(TAG, "--->parse player level comes error--->" + e);
        }
    }

    /**
     * Read from the SPUtil key "monitorUserId" on first inflation, defaulting to an empty string.
     */
    private String userId = "";

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        // The view is built once and reused, so listeners, the adapter and the first query are set
        // up only on the first inflation.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_order_list, container, false);
            ButterKnife.bind(this, mView);
            al_order_add = (ImageButton) mView.findViewById(R.id.al_order_add);
            mWOList = (PullToRefreshListView) mView.findViewById(R.id.pull_refresh_list);
            mOpSearchHeader = (TextView) mView.findViewById(R.id.op_search_header);
            mSearchEditText = (EditText) mView.findViewById(R.id.al_search_edit);
            mSearchBtn = (ImageButton) mView.findViewById(R.id.al_search_btn);
            al_btn1 = (Button) mView.findViewById(R.id.al_btn1);
            al_btn2 = (Button) mView.findViewById(R.id.al_btn2);
            al_btn3 = (Button) mView.findViewById(R.id.al_btn3);
            al_btn4 = (Button) mView.findViewById(R.id.al_btn4);
            mOpSearchHeader.setText(R.string.wo_search_header_txt);
            mSearchEditText.setHint(R.string.wo_search_hint_txt);
            mSearchBtn.setOnClickListener(this);
            al_btn1.setOnClickListener(this);
            al_btn2.setOnClickListener(this);
            al_btn3.setOnClickListener(this);
            al_btn4.setOnClickListener(this);
            al_order_add.setOnClickListener(this);
            userId = (String)SPUtil.get(getContext(),"monitorUserId","");
            initEvent();

            // Shared picker used by the priority and type filters; the time filter replaces it
            // with a new instance each time it opens.
            pickerView = new OptionsPickerView<>(getActivity());
        }
        return mView;
    }

    /**
     * Labels the filter buttons, attaches the adapter, sends the first unfiltered query for page
     * 1, and wires pull-to-refresh and row clicks.
     */
    private void initEvent() {
        al_btn1.setText("优先级");
        al_btn2.setText("工单类型");
        al_btn3.setText("工单时间");
        al_btn4.setText("全部");
        al_btn1.setBackgroundResource(R.drawable.wo_order_press_selector);
        al_btn2.setBackgroundResource(R.drawable.wo_order_press_selector);
        al_btn3.setBackgroundResource(R.drawable.wo_order_press_selector);
        al_btn4.setBackgroundResource(R.drawable.wo_order_press_selector);

        mAdapter = new WOAdapter(getActivity(), woList, mPlayerLevel);
        mWOList.setAdapter(mAdapter);
        page = 1;
        // Marks "all orders" mode so a later pull-to-refresh repeats it with the stored
        // orderTopic.
        httpState = 4;
        http(getAllOrderList(""));

        mWOList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-down always restarts at page 1, so HttpsCallBack replaces the list instead
                // of appending; the branch repeats whichever query httpState says ran last. In
                // state 0 the search box is read again, while state 4 keeps the topic captured
                // when that query started.
                page = 1;
                if (httpState == 1) {
                    http(getPriorityOrderList(priority, orderTopic));
                } else if (httpState == 2) {
                    http(getTypeOrderList(orderState, orderTopic));
                } else if (httpState == 3) {
                    http(getTimeOrderList(startTime, endTime, orderTopic));
                } else {
                    if (httpState != 4) {
                        orderTopic = mSearchEditText.getText().toString();
                    }
                    http(getAllOrderList(orderTopic));
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up asks for the next page of the same query; after pages 1 and 2 have
                // loaded, page becomes 3 and the reply is appended to woList.
                page += 1;

                if (httpState == 1) {
                    http(getPriorityOrderList(priority, orderTopic));
                } else if (httpState == 2) {
                    http(getTypeOrderList(orderState, orderTopic));
                } else if (httpState == 3) {
                    http(getTimeOrderList(startTime, endTime, orderTopic));
                } else {
                    if (httpState != 4) {
                        orderTopic = mSearchEditText.getText().toString();
                    }
                    http(getAllOrderList(orderTopic));
                }
            }
        });
        mWOList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListView positions run one ahead of woList indices because the pull-to-refresh
                // header takes the first row, hence position - 1.
                int orderStatus = woList.get(position - 1).getOrderStatus();
                // Status 0 opens only for a role containing "1", and status 1 for a role
                // containing "1" or "2"; statuses 2 to 5 open for everyone, and any other status
                // does nothing. Blocked users get a toast instead.
                if (orderStatus == 0) {
                    if (roleId.contains("1")) {
                        goToWODetailA(position - 1);
                    } else {
                        Toast.makeText(getActivity(), "仅客户能执行此操作", Toast.LENGTH_SHORT).show();
                    }
                } else if (orderStatus == 1) {
                    if (roleId.contains("1") || roleId.contains("2")) {
                        goToWODetailA(position - 1);
                    } else {
                        Toast.makeText(getActivity(), "仅客户或者管理员能执行此操作", Toast.LENGTH_SHORT).show();
                    }
                } else if (orderStatus == 2) {
                    goToWODetailA(position - 1);
                } else if (orderStatus == 3) {
                    goToWODetailA(position - 1);
                } else if (orderStatus == 4) {
                    goToWODetailA(position - 1);
                } else if (orderStatus == 5) {
                    goToWODetailA(position - 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, and the add button is shown only when the role contains "2".
        roleId = (String) SPUtil.get(getActivity(), "role_id", "1");
        if (roleId.contains("2")) {
            al_order_add.setVisibility(View.VISIBLE);
        }else {
            al_order_add.setVisibility(View.GONE);
        }
        // Every resume clears the search box and topic and reloads page 1 of all orders, so a
        // filter chosen before leaving the screen is not kept.
        httpState = 0;
        page = 1;
        httpState = 4;
        mSearchEditText.setText("");
        orderTopic = "";
        http(getAllOrderList(""));
    }

    /**
     * Wheel index 0 to 2 becomes priority 1 to 3 in initWheel.
     */
    private ArrayList<String> createMainDatas() {
        ArrayList<String> list = new ArrayList<>();
        list.add("严重");
        list.add("重要");
        list.add("一般");
        return list;
    }

    /**
     * Wheel index 0 to 4 becomes order type 1 to 5 in initWheel.
     */
    private ArrayList<String> createOrderDatas() {
        ArrayList<String> list = new ArrayList<>();
        list.add("我的工单");
        list.add("已处理工单");
        list.add("待处理工单");
        list.add("已完成工单");
        list.add("已中止工单");
        return list;
    }

    /**
     * Builds a flat list of every day of the year, from January 1 through the last day of
     * December, with day counts from Utils.getDaysOfMonth; it is the start-date column.
     */
    private ArrayList<CreateTimersBean> createTimes() {
        ArrayList<CreateTimersBean> list = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            int range = Utils.getDaysOfMonth(month);
            for (int day = 1; day <= range; day++) {
                CreateTimersBean bean = new CreateTimersBean();
                bean.setMonth(month);
                bean.setDay(day);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Builds the end-date column: one entry per day in the same order as createTimes, each
     * pointing to the same shared list of all days, so the second column offers the whole year
     * whatever start day is chosen. Both lists have the same length, which lets options1 index
     * either one.
     */
    private ArrayList<ArrayList<CreateTimersBean>> createChildTimes() {
        ArrayList<ArrayList<CreateTimersBean>> listlist = new ArrayList<>();
        ArrayList<CreateTimersBean> list = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            int range = Utils.getDaysOfMonth(month);
            for (int day = 1; day <= range; day++) {
                CreateTimersBean bean = new CreateTimersBean();
                bean.setMonth(month);
                bean.setDay(day);
                list.add(bean);
            }
        }
        for (int month = 1; month <= 12; month++) {
            int range = Utils.getDaysOfMonth(month);
            for (int day = 1; day <= range; day++) {
                listlist.add(list);
            }
        }
        return listlist;
    }

    /**
     * Builds a QueryWOReqBody holding the current page plus only the non-zero or non-empty
     * filters, then sends it.
     */
    private void getOrderList(int level, int orderState, String startTime, String endTime, String orderTopic) {
        body = new QueryWOReqBody();
        if (level != 0) {
            body.setOrderPriority(level);
        }

        body.setPageIndex(page);
        if (orderState != 0) {
            body.setOrderType(orderState);
        }

        if (!Utils.isEmpty(startTime)) {
            body.setStartTime(startTime);
        }

        if (!Utils.isEmpty(endTime)) {
            body.setEndTime(endTime);
        }

        if (!Utils.isEmpty(orderTopic)) {
            body.setOrderTopic(orderTopic);
        }

        http(body);
    }

    /**
     * 查询所有工单
     */
    private BaseRequestBody getAllOrderList(String topic) {
        // A null topic becomes "", so the field is always set; the other builders pass the topic
        // through as given.
        QueryAllParams body = new QueryAllParams();
        body.setOrderTopic(topic == null ? "" : topic);
        body.setPageIndex(page);
        return body;
    }

    /**
     * 查询按照优先级筛选
     */
    private BaseRequestBody getPriorityOrderList(int priority, String topic) {
        // Each builder copies the current page field, so callers set page before calling.
        QueryPriorityParams body = new QueryPriorityParams();
        body.setOrderTopic(topic);
        body.setOrderPriority(priority);
        body.setPageIndex(page);
        return body;
    }

    /**
     * 查询按照类型筛选
     */
    private BaseRequestBody getTypeOrderList(int type, String topic) {
        QueryTypeParams body = new QueryTypeParams();
        body.setOrderTopic(topic);
        body.setOrderType(type);
        body.setPageIndex(page);
        return body;
    }

    /**
     * 查询时间段
     */
    private BaseRequestBody getTimeOrderList(String startTime, String endTime, String topic) {
        QueryTimeParams body = new QueryTimeParams();
        body.setOrderTopic(topic);
        body.setStartTime(startTime);
        body.setEndTime(endTime);
        body.setPageIndex(page);
        return body;
    }

    private void http(BaseRequestBody body) {
        // Every filter type goes to the same /order/query endpoint, and the body class chosen by
        // the caller decides which filter applies; every reply is handled by HttpsCallBack.
        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/query", body, new HttpsCallBack(getActivity()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.al_search_btn:
                //根据搜索条件 查询。
                orderTopic = mSearchEditText.getText().toString();
                // Search drops the priority, type and time filters and runs an "all orders" query
                // from page 1 with the typed topic.
                page = 1;
                httpState = 4;
                http(getAllOrderList(orderTopic));
                break;
            // The priority and type pickers share initWheel; the second argument tells its select
            // handler which query to run.
            case R.id.al_btn1:
                //初始化 选择器
                initWheel(createMainDatas(), 1);
                break;
            case R.id.al_btn2:
                initWheel(createOrderDatas(), 2);
                break;
            case R.id.al_btn3:
                initWheelTwo(createTimes(), createChildTimes());
                break;
            case R.id.al_btn4:
                // "全部" keeps the typed topic but drops the priority, type and time filters.
                page = 1;
                httpState = 4;
                orderTopic = mSearchEditText.getText().toString();
                http(getAllOrderList(orderTopic));
                break;
            case R.id.al_order_add:
                // Asks the server for new-order data first. Only when resCode is "0" and data is
                // present does it open WOAddOrderA with that entity; otherwise it toasts the
                // server message if there is one.
                HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/order/newOrder", new WOOrderType(), new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.d("sss", "result: " + s);
                        WOOrderAddModel model = (WOOrderAddModel) JsonUtils.getModel(s, WOOrderAddModel.class);
                        if (model != null) {
                            if ("0".equals(model.getResCode())) {
                                WOOrderAddModel.DataEntity entity = model.getData();
                                if (entity != null) {
                                    Intent intent = new Intent(getActivity(), WOAddOrderA.class);
                                    intent.putExtra("data", entity);
                                    startActivity(intent);
                                }
                            } else {
                                if (model.getResMsg() != null) {
                                    AppToast.getToast().show(model.getResMsg());
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    //工单时间
    private void initWheelTwo(final ArrayList<CreateTimersBean> times, final ArrayList<ArrayList<CreateTimersBean>> clildTimes) {
        /*用当前时间对应的下标作为初始时间可选中*/
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // Today's date in the GMT+08:00 zone sets the wheels' starting position; year is final
        // because the select handler needs it to turn both picked days into dates.
        final int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // A new picker is made for each time selection, replacing the shared instance that
        // initWheel uses.
        pickerView = new OptionsPickerView<>(getActivity());
        pickerView.setPicker(times, clildTimes, null, false);
        pickerView.setCyclic(false);
        pickerView.show();
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //获取选中的开始时间和结束时间
                Date startDate = formatDate(year, times.get(options1).getPickerViewText());
                // Both picks are parsed in the current year, and the end must be strictly later,
                // so choosing 3月5日 for both start and end is rejected with a toast.
                Date endDate = formatDate(year, clildTimes.get(options1).get(option2).getPickerViewText());
                boolean before = startDate.before(endDate);
                //开始时间必须早于结束时间
                if (!before) {
                    showToast("开始时间必须早于结束时间，\n请重新选择");
                } else {
                    // An accepted range is sent as "yyyy-MM-dd" strings with the current search
                    // text as the topic, and httpState 3 makes later refreshes repeat this range.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    startTime = sdf.format(startDate);
                    endTime = sdf.format(endDate);
                    orderTopic = mSearchEditText.getText().toString();
                    page = 1;
                    httpState = 3;
                    http(getTimeOrderList(startTime, endTime, orderTopic));
                }
            }
        });
        // Preselects today in both columns after show(); each lookup falls back to index 0 when
        // today's label is not found.
        int options1 = cuclTimeOptions1(month, day, times);
        int options2 = cuclTimeOptions2(month, day, options1, clildTimes);
        pickerView.setSelectOptions(options1, options2);
    }

    /**
     * 时间的格式化
     */
    private Date formatDate(int year, String dateContent) {
        // Puts the year in front of the wheel text and parses the result with "yyyy年MM月dd日";
        // returns null when the text does not parse.
        String content = year + "年" + dateContent;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = simpleDateFormat.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前时间的标签位置
     */
    private int cuclTimeOptions1(int month, int day, ArrayList<CreateTimersBean> times) {
        // Month 3 and day 5 give the label "3月5日", and the method returns the index of the first
        // item whose getPickerViewText equals it, or 0 if none does.
        String seek = month + "月" + day + "日";
        int options = 0;
        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i).getPickerViewText();
            if (time.equals(seek)) {
                options = i;
                break;
            }
        }
        return options;
    }

    /**
     * 获取当前时间的标签位置
     */
    private int cuclTimeOptions2(int month, int day, int options1, ArrayList<ArrayList<CreateTimersBean>> times) {
        String seek = month + "月" + day + "日";
        int options = 0;
        // Searches only the child list for options1; since every child list is the same full-year
        // list, this gives the same index as cuclTimeOptions1.
        ArrayList<CreateTimersBean> list = times.get(options1);
        for (int i = 0; i < list.size(); i++) {
            String time = list.get(i).getPickerViewText();
            if (time.equals(seek)) {
                options = i;
                break;
            }
        }
        return options;
    }

    //工单优先级或类型
    private void initWheel(final ArrayList<String> mainDatas, final int state) {
        // Reuses the picker made at inflation, and the listener set here replaces any earlier one.
        pickerView.setPicker(mainDatas, null, null, false);

        pickerView.setCyclic(false);

        pickerView.show();

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                int levelOrOrderState = options1 + 1;
                // Wheel positions start at 0 while the server values start at 1; picking "一般" at
                // index 2 sends priority 3.
                orderTopic = mSearchEditText.getText().toString();
                // State 1 stores priority and runs a priority query, otherwise orderState is
                // stored and a type query runs, so pull-to-refresh can repeat either one.
                if (state == 1) {
                    //工单优先级
                    page = 1;
                    httpState = 1;
                    priority = levelOrOrderState;
                    http(getPriorityOrderList(levelOrOrderState, orderTopic));
                } else {
                    //工单类型
                    page = 1;
                    httpState = 2;
                    orderState = levelOrOrderState;
                    LogUtil.e(TAG, "orderState : " + orderState);
                    LogUtil.e("orderState","orderState = " + orderState);
                    http(getTypeOrderList(orderState, orderTopic));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every level takes the default branch, which opens the row at position with no header
        // offset.
        switch (mPlayerLevel) {
            default:
                goToWODetailA(position);
                break;
        }
    }

    private void goToWODetailA(int position) {
        // Positions past the end of woList and null rows are ignored.
        if (woList.size() <= position) {
            return;
        }
        WOQueryModel.DataEntity.ResultEntity woBean = woList.get(position);
        if (null == woBean) {
            return;
        }
        // Header fields are the platform, app version, device id, current time in milliseconds,
        // the stored user id twice, and the stored role id defaulting to "1".
        final HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity()), Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()), (String) SPUtil.get(getActivity(), "user_id", ""),
                (String) SPUtil.get(getActivity(), "user_id", ""), "" + SPUtil.get(getActivity(), "role_id", "1"));

        // The body {"Id": orderId} is wrapped with the header in WODetailReqBody and sent as JSON.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Id", woBean.getOrderId());

        final WODetailReqBody woDetailReqBody = new WODetailReqBody(headerBean, jsonObject);

        // Tagged with this fragment. On resCode "0" it opens WOManagerDetailA, otherwise it shows
        // the server message when that is non-empty; a network error shows a fixed server-error
        // toast.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/orderDetail")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(woDetailReqBody))
                .setCertificates()
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WOOrderDetailModel model = (WOOrderDetailModel) JsonUtils.getModel(s, WOOrderDetailModel.class);

                        if (null != model) {
                            if ("0".equals(model.getResCode())) {
                                //解析数据
                                Intent intent = new Intent(getContext(), WOManagerDetailA.class);
                                //工单状态
                                intent.putExtra("statusF", WOFRAGMENTIDS[woBean.getOrderStatus()]);
                                // statusF comes from WOFRAGMENTIDS indexed by the row's order
                                // status, and the parsed detail model is passed whole as objParam.
                                intent.putExtra("objParam", model);
                                startActivity(intent);
                            } else if (!Utils.isEmpty(model.getResMsg())) {
                                AppToast.getToast().show(model.getResMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        AppToast.getToast().show("服务器异常！");
                    }
                });
    }

    /**
     * Only logs the result; list replies arrive through HttpsCallBack instead.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        LogUtil.d("sss",result);
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Handles each /order/query reply, and reads page when the reply arrives to decide between
     * replacing and appending.
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.d("sss", "result :: " + s);
            // Only resCode "0" with non-null data and result changes the list; another reply that
            // carries a message shows it as a toast.
            WOQueryModel model = (WOQueryModel) JsonUtils.getModel(s, WOQueryModel.class);
            if (model != null && "0".equals(model.getResCode())) {
                if (null != model.getData()) {
                    if (null != model.getData().getResult()) {
                        if (page == 1) {
                            woList = model.getData().getResult();
                        } else {
                            if (model.getData().getResult() != null) {
                                woList.addAll(model.getData().getResult());
                            }
                        }
                        //非客户角色屏蔽部分状态的工单
                        if ((roleId.contains("2") || roleId.contains("3")) && !roleId.contains("1")) {
                            // Filters the whole current list by role. A role with "2" but not "1"
                            // hides status 0, and a role with "3" but neither "1" nor "2" hides
                            // statuses 0 and 1; role "2,3" hides only status 0.
                            List<WOQueryModel.DataEntity.ResultEntity> removerList = new ArrayList<WOQueryModel.DataEntity.ResultEntity>();
                            if (roleId.contains("2")) {
                                for (int j = 0; j < woList.size(); j++) {
                                    if (woList.get(j).getOrderStatus() == 0) {
                                        removerList.add(woList.get(j));
                                    }
                                }
                            } else {
                                for (int j = 0; j < woList.size(); j++) {
                                    if (woList.get(j).getOrderStatus() == 0 || woList.get(j).getOrderStatus() == 1) {
                                        removerList.add(woList.get(j));
                                    }
                                }
                            }
                            // Removals happen after the scan, so removing rows never shifts the
                            // indices the scan loops are reading.
                            if (removerList.size() > 0) {
                                for (int j = 0; j < removerList.size(); j++) {
                                    woList.remove(removerList.get(j));
                                }
                            }
                        }
                        // The adapter gets the current woList reference each time, because a
                        // page-1 reply replaces that reference.
                        if (mAdapter == null) {
                            mAdapter = new WOAdapter(getActivity(), woList, mPlayerLevel);
                            mWOList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setData(woList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (model != null && model.getResMsg() != null) {
                AppToast.getToast().show(model.getResMsg());
            }
            // The refresh indicator is stopped whatever the reply, here and in onError.
            if (mWOList != null) {
                mWOList.onRefreshComplete();
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            if (mWOList != null) {
                mWOList.onRefreshComplete();
            }
        }
    }
}
