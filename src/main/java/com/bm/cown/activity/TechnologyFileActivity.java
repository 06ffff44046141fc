/*
 * Shows technical documents grouped by category, and lets the user download, pause, resume and
 * open each document. initData asks the server for the categories (code 7001). onSuccess then
 * builds one tappable title per category into a horizontal strip, fills a grid of the same names,
 * and asks for the first category's documents (code 7002). The document list is drawn by
 * MyAdapter, which writes each file to a .tmp path, renames it when done, and reports the finished
 * download (code 112) through downFinishMark. Download handlers are kept per file path in handlers
 * so rows can cancel them and onDestroy can stop them all.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.Constant;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.TechnologBean;
import com.bm.cown.bean.TechnologDocumentBean;
import com.bm.cown.bean.TechnologyListBean;
import com.bm.cown.bean.TechnologyListDetailBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.FileUtil;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.MD5ChangeUtile;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.RoundProgressBar;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TechnologyFileActivity extends BaseActivity {
    private TopTitleView view;
    private ImageView iv_next;
    private LinearLayout ll_add_title;
    /**
     * Holds one title view per category, in server order; index i here matches technologyListBeans
     * and titleList at i, which the grid click and the title tag lookup rely on.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Replaced wholesale when the 7001 response arrives; titles and grid positions index into it
     * to find a category_id.
     */
    private ArrayList<TechnologyListDetailBean> technologyListBeans = new ArrayList<>();
    /**
     * The list MyAdapter actually reads; each 7002 response replaces it before a new adapter is
     * set.
     */
    private ArrayList<TechnologDocumentBean> technologDocumentBeans = new ArrayList<>();
    /**
     * Category names fed to the grid; only appended to in the 7001 handler.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ListView lv_technology;
    private GridView gv_technology;
    private View bg_line;
    /**
     * True while the document list is shown, false while the category grid is shown; iv_next
     * toggles it and a grid tap sets it back to true.
     */
    private boolean isListView = true;
    /**
     * Handler of the most recent download started from any row; the iv_stop listener calls resume
     * on this one, not on a per-row handler.
     */
    private HttpHandler httpHandler;
    /**
     * One handler per target file path, so the pause button can cancel the right download and
     * onDestroy can cancel every registered one; starting again for the same path overwrites the
     * entry.
     */
    private Map<String, HttpHandler> handlers = new HashMap<>();
    private MyAdapter adapter;
    private BaseCommonAdapter adapter1;
    private HorizontalScrollView hsv_scroll;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_technology_file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        // init must run before the listener below is attached, because it is what assigns
        // gv_technology.
        init();
        // A grid tap selects that category the same way a title tap does, then switches back to
        // list mode and loads the category's documents.
        gv_technology.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                setColor();
                setLine();
                // Grid position equals the index in textViewList because both lists are filled by
                // the same loop in the 7001 handler.
                textViewList.get(position).setTextColor(Color.parseColor("#2c3135"));
                Drawable drawable = getResources().getDrawable(R.drawable.technology_line);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textViewList.get(position).setCompoundDrawables(null, null, null, drawable);
                textViewList.get(position).setCompoundDrawablePadding(40);
                isListView = true;
                bg_line.setVisibility(View.VISIBLE);
                lv_technology.setVisibility(View.VISIBLE);
                gv_technology.setVisibility(View.GONE);
                // For positions past 3 the title strip jumps to a fixed offset of 920 pixels; for
                // the first four it scrolls back to the start.
                if (position > 3) {
                    hsv_scroll.scrollTo(920, 0);//滑动滚动条
                } else {
                    hsv_scroll.scrollTo(0, 0);//滑动滚动条
                }
                String category_id = technologyListBeans.get(position).getCategory_id();
                getListData(category_id);
            }
        });
        // List mode is the starting state, matching isListView being true.
        gv_technology.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First request, type "list" with an empty category_id, page 1 of size 10; its reply is
        // handled under code 7001 in onSuccess.
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Platform");
        params.addBodyParameter("class", "TecDocument");
        // The sign is the MD5 of app plus class joined with NetUrl.qiyunapi; getListData uses the
        // same scheme and downFinishMark builds it from its own app and class.
        params.addBodyParameter("sign", Utils.Md5("PlatformTecDocument" + NetUrl.qiyunapi));
        params.addBodyParameter("type", "list");
        params.addBodyParameter("category_id", "");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("page", "1");
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * Looks up the remaining views; iv_next clicks are routed to onClick in this activity.
     */
    private void init() {
        ll_add_title = (LinearLayout) findViewById(R.id.ll_add_title);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        iv_next.setOnClickListener(this);
        lv_technology = (ListView) findViewById(R.id.lv_technology);
        gv_technology = (GridView) findViewById(R.id.gv_technology);
        bg_line = (View) findViewById(R.id.bg_line);
        hsv_scroll = (HorizontalScrollView) findViewById(R.id.hsv_scroll);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A category title was tapped; these views get this activity as listener in the 7001
            // handler.
            case R.id.tv_title:
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                // Every title is first reset to grey with no underline, so only the tapped one
                // ends up dark and underlined.
                setColor();
                setLine();
                tv_title.setTextColor(Color.parseColor("#2c3135"));
                Drawable drawable = getResources().getDrawable(R.drawable.technology_line);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, null, drawable);
                tv_title.setCompoundDrawablePadding(40);
                // The tag is the loop index stored in the 7001 handler, so it maps straight to the
                // category at that position.
                int currentposition = (Integer) tv_title.getTag();
                String category_id = technologyListBeans.get(currentposition).getCategory_id();
                getListData(category_id);
                break;
            case R.id.iv_next:
                // Flips the mode: true becomes false (grid shown, list and line hidden), false
                // becomes true (list shown).
                if (isListView) {
                    isListView = false;
                } else {
                    isListView = true;
                }
                if (isListView) {
                    bg_line.setVisibility(View.VISIBLE);
                    lv_technology.setVisibility(View.VISIBLE);
                    gv_technology.setVisibility(View.GONE);
                } else {
                    bg_line.setVisibility(View.GONE);
                    lv_technology.setVisibility(View.GONE);
                    gv_technology.setVisibility(View.VISIBLE);
                    // A new grid adapter is built from titleList every time the grid is shown.
                    setGridView(titleList);//GridView展示
                }
                break;
        }
    }

    /**
     * Requests page 1 (10 items) of documents for one category, with type "subList"; the 7002
     * reply replaces the whole document list.
     */
    private void getListData(String category_id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Platform");
        params.addBodyParameter("class", "TecDocument");
        params.addBodyParameter("sign", Utils.Md5("PlatformTecDocument" + NetUrl.qiyunapi));
        params.addBodyParameter("type", "subList");
        params.addBodyParameter("category_id", category_id);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("page", "1");
        httpPost(7002, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * Resets every category title to the grey unselected color; callers follow it with setLine and
     * then highlight one title.
     */
    public void setColor() {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(Color.parseColor("#8b8c8c"));
        }
    }

    /**
     * Removes the bottom underline drawable from every title.
     */
    public void setLine() {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置文档列表，下载完成后上报下载记录
     */
    public void setListView(List<TechnologDocumentBean> technologDocumentBeans) {
        // A new adapter is made on each call. It reads the technologDocumentBeans field, not this
        // parameter, so the field must be assigned first, as case 7002 does.
        adapter = new MyAdapter() {
            @Override
            void downFinishMark(TechnologDocumentBean doc) {

                // Records the finished download for the logged-in user from getUser_2, with type
                // "1", empty paging and the document's id; the reply comes back as code 112.
                RequestParams params = new RequestParams();
                String app = "User";
                String className = "MyDownload";
                String user_id = MainApplication.getInstance().getUser_2().getUser_id();
                String type = "1";
                String pagesize = "";
                String page = "";
                String document_id = doc.getDocument_id();

                params.addBodyParameter("app",app);
                params.addBodyParameter("class",className);
                params.addBodyParameter("user_id",user_id);
                params.addBodyParameter("type",type);
                params.addBodyParameter("pagesize",pagesize);
                params.addBodyParameter("page",page);
                params.addBodyParameter("document_id",document_id);
                LogUtil.e("sign=", Utils.Md5(app + className  + NetUrl.qiyunapi));
                // Here the sign covers "User" plus "MyDownload" plus NetUrl.qiyunapi, unlike the
                // document requests.
                params.addBodyParameter("sign", Utils.Md5(app + className  + NetUrl.qiyunapi));
                httpPost(112, NetUrl.BASE_URL, params,true,null);
            }
        };

        lv_technology.setAdapter(adapter);
    }

    public void setGridView(ArrayList<String> titleList) {
        // The parameter titleList hides the field of the same name; convert puts the name at each
        // position into tv_name.
        adapter1 = new BaseCommonAdapter<String>(this, titleList, R.layout.item_technology_text) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                super.convert(helper, item, position);
                TextView view = (TextView) helper.getView(R.id.tv_name);
                view.setText(titleList.get(position));
            }
        };
        gv_technology.setAdapter(adapter1);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        // Replies are dispatched by the request code given to httpPost: 112 download mark, 7001
        // categories, 7002 documents.
        switch (requestCode) {
            case 112:
                // A failed download mark is only logged; the user is not told.
                if (resultBean.getStatus() == 0){
                    LogUtil.e("DownLoadMark", result);
                } else {
                    LogUtil.e("标记下载失败原因",resultBean.getMsg());
                }
                break;
            case 7001:
                if (resultBean.getStatus() == 0) {
                    TechnologyListBean technologyBeans = JSON.parseObject(result, TechnologyListBean.class);
                    // The category list from the reply becomes the source that title tags and grid
                    // positions index into.
                    technologyListBeans = technologyBeans.getData();
                    for (int i = 0; i < technologyListBeans.size(); i++) {
                        // One title item is inflated per category and appended to ll_add_title, in
                        // server order.
                        View itemView = LayoutInflater.from(this).inflate(R.layout.item_add_technology_title, null);
                        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                        // Tag i is read back in onClick to find this title's category.
                        tv_title.setTag(i);
                        tv_title.setOnClickListener(this);
                        titleList.add(technologyBeans.getData().get(i).getCategory_name());
                        tv_title.setText(technologyBeans.getData().get(i).getCategory_name());
                        textViewList.add(tv_title);
                        ll_add_title.addView(itemView);//动态添加
                        // Index 0 is set dark and underlined on each pass, so the first category
                        // shows as selected, matching the request made below.
                        textViewList.get(0).setTextColor(Color.parseColor("#2c3135"));
                        Drawable drawable = getResources().getDrawable(R.drawable.technology_line);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textViewList.get(0).setCompoundDrawables(null, null, null, drawable);
                        textViewList.get(0).setCompoundDrawablePadding(40);
                    }
                    // The grid adapter is ready before the user first switches to grid mode.
                    setGridView(titleList);
                    // With no categories, no document request is made and the list stays empty.
                    if (technologyListBeans.size() > 0) {
                        String category_id = technologyListBeans.get(0).getCategory_id();
                        getListData(category_id);
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7002:
                if (resultBean.getStatus() == 0) {
                    LogUtil.e("technologDocumentBeans", result);
                    // Only the data part of the reply is parsed, as a TechnologBean whose list
                    // holds the documents.
                    TechnologBean technologBean = JSON.parseObject(resultBean.getData().toString(), TechnologBean.class);
                    technologDocumentBeans = technologBean.getList();
                    setListView(technologDocumentBeans);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels each download still registered, so none keeps running after the screen is
        // destroyed.
        for (HttpHandler handler : handlers.values()) {
            handler.cancel();
        }
        super.onDestroy();
    }

    /**
     * 保留两位小数
     *
     * @param rateStr
     * @return
     */
    public String formateRate(String rateStr) {
        // Keeps two decimals by cutting, not rounding. For "12.345", num is 2, the prefix "12." is
        // removed to leave "345", and the result is "12.34". For "0.5", "5" is padded to "50",
        // giving "0.50".
        if (rateStr.indexOf(".") != -1) {
            int num = rateStr.indexOf(".");

            String dianAfter = rateStr.substring(0, num + 1);
            // replace removes every occurrence of the prefix up to and including the dot, leaving
            // the fraction digits.
            String afterData = rateStr.replace(dianAfter, "");
            if (afterData.length() < 2) {
                afterData = afterData + "0";
            }
            rateStr = rateStr.substring(0, num) + "." + afterData.substring(0, 2);
        } else if ("1".equals(rateStr)) {
            rateStr = "100";

        }
        return rateStr;
    }

    /**
     * Caches one row's views. filePath records which document the row currently shows, so download
     * callbacks can tell whether the row has been reused for another item.
     */
    private class MyHolder {

        private final TextView tv_look;
        private TextView name;
        private TextView description;
        private TextView author;
        private RoundProgressBar progressBar;
        private ImageView img;
        private ImageView iv_continue,iv_stop;
        private LinearLayout ll_down_progress;
        private ImageView iv_delete_download;//删除下载记录
        private String filePath;
        public MyHolder(View convertView) {
            iv_delete_download =  (ImageView) convertView.findViewById(R.id.iv_delete_download);
            img = (ImageView) convertView.findViewById(R.id.iv_file_icon);
            iv_continue = (ImageView) convertView.findViewById(R.id.iv_continue);
            iv_stop = (ImageView) convertView.findViewById(R.id.iv_stop);
            name = (TextView) convertView.findViewById(R.id.name);
            description = (TextView) convertView.findViewById(R.id.description);
            author = (TextView) convertView.findViewById(R.id.author);
            tv_look = (TextView) convertView.findViewById(R.id.tv_look);
            progressBar = (RoundProgressBar) convertView.findViewById(R.id.progress);
            ll_down_progress = (LinearLayout) convertView.findViewById(R.id.ll_down_progress);
        }

    }

    /**
     * Binds technologDocumentBeans to download rows. Subclasses supply downFinishMark, which is
     * called after each successful download.
     */
    private abstract class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return technologDocumentBeans.size();
        }

        @Override
        public TechnologDocumentBean getItem(int position) {
            return technologDocumentBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TechnologDocumentBean docBean = getItem(position);
            MyHolder holder;
            // Rows are inflated once and reused; a reused row gets its holder back from the tag
            // and must be fully reset below.
            if (convertView == null) {
                convertView = View.inflate(TechnologyFileActivity.this,R.layout.item_my_download,null);
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The local file name is the 16-character MD5 from MD5ChangeUtile.Md5_16 of the full
            // download URL, plus "." and the document's mime type, so the same document always
            // maps to the same file in the cache dir.
            final String path = NetUrl.IMAGE_URL + docBean.getDocument_path();
            final String fileName = MD5ChangeUtile.Md5_16(path)+"."+docBean.getMime_type();
            final String filePath = FileUtil.getCacheDir() + "/" + fileName;// 文件下载路径
            // Downloads are written to the .tmp path and renamed only on success, so the final
            // file existing means a complete download.
            final String tempPath = filePath + ".tmp";
            final File file = new File(filePath);
            // The button label comes from whether the final file exists, and the click handler
            // later branches on this label text.
            if (file.exists()) {
                holder.tv_look.setText("查阅");
            } else {
                holder.tv_look.setText("下载");
            }
            final MyHolder finalHolder = holder;
            // Every row is reset to the idle state because a recycled view may still show another
            // document's progress.
            holder.iv_delete_download.setVisibility(View.GONE);
            // Later callbacks compare against this value to skip UI updates once the row shows a
            // different document.
            holder.filePath = filePath;
            holder.tv_look.setVisibility(View.VISIBLE);
            holder.ll_down_progress.setVisibility(View.GONE);
            holder.name.setText(docBean.getDocument_name());
            holder.description.setText(docBean.getDescription());
            holder.author.setText(docBean.getAuthor());
            HttpImage.loadImage(NetUrl.IMAGE_URL + docBean.getIcon(), holder.img, MainApplication.defalutDrawable);
            holder.tv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "下载" means the file is not yet on disk; any other label means it exists and
                    // should be opened.
                    if (finalHolder.tv_look.getText().equals("下载")) {
                        if (!MainApplication.getInstance().isLogin) {//如果没登录
                            startActivity(LoginActivity.class);
                        } else {
                            finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                            finalHolder.ll_down_progress.setVisibility(View.VISIBLE);//显示下载布局
                            finalHolder.progressBar.setProgress(0);
                            // 创建httpUtils对象 去下载
                            if (httpUtils == null) {
                                httpUtils = new HttpUtils();
                            }
                            // 从哪儿 下载文件 到那儿去
                            httpHandler = httpUtils.download(path, tempPath, true,
                                    false, new RequestCallBack<File>() {
                                        @Override
                                        public void onStart() {//开始下载文件

                                            super.onStart();
                                            LogUtil.e("开始下载", path);
                                            // If the row has been rebound to another document, its
                                            // views are left alone.
                                            if (!filePath.equals(finalHolder.filePath)) return;
                                            finalHolder.ll_down_progress.setVisibility(View.VISIBLE);
                                            finalHolder.iv_continue.setVisibility(View.VISIBLE);
                                            finalHolder.iv_stop.setVisibility(View.GONE);
                                            finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                                            finalHolder.progressBar.setProgress(0);
                                        }

                                        /**
                                         * 下载中的方法
                                         * @param total      文件的长度
                                         * @param current  已经下载 的长度
                                         * @param isUploading
                                         */

                                        @Override
                                        public void onLoading(long total, long current,
                                                              boolean isUploading) {//文件正在下载
                                            if (!filePath.equals(finalHolder.filePath)) return;
                                            // Percent is current over total times 100, formatted
                                            // with no decimals: 250 of 1000 bytes gives 25.0,
                                            // shown as "25". When the two are equal, the row
                                            // switches straight to the "查阅" state.
                                            if (total > current) {
                                                NumberFormat formatter = new DecimalFormat("0");// 先创建格式化对象 参数0表示显示整数
                                                Double x = new Double(current / (double) total) * 100;
                                                String percent = formatter.format(x);
                                                LogUtil.e("name进度", percent + "%" + fileName);
                                                finalHolder.ll_down_progress.setVisibility(View.VISIBLE);//显示下载布局
                                                finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                                                finalHolder.iv_stop.setVisibility(View.GONE);
                                                finalHolder.iv_continue.setVisibility(View.VISIBLE);
                                                finalHolder.progressBar.setProgress(Integer.parseInt(percent));
                                            } else if (total == current) {
                                                finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                                finalHolder.tv_look.setVisibility(View.VISIBLE);
                                                finalHolder.tv_look.setText("查阅");
                                            }
                                            super.onLoading(total, current, isUploading);
                                        }

                                        @Override
                                        public void onSuccess(ResponseInfo<File> responseInfo) {
                                            // The rename and the download record happen even when
                                            // the row now shows another document; only the view
                                            // update is guarded.
                                            new File(tempPath).renameTo(file);
                                            showToast("下载完成");
                                            LogUtil.e("path", path);
                                            if (filePath.equals(finalHolder.filePath)) {
                                                finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                                finalHolder.tv_look.setVisibility(View.VISIBLE);
                                                finalHolder.tv_look.setText("查阅");
                                            }
                                            downFinishMark(docBean);
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg) {
                                            // On failure the label falls back to "查阅" if a
                                            // complete file already exists at the final path,
                                            // otherwise to "下载".
                                            if (!filePath.equals(finalHolder.filePath)) return;
                                            File file = new File(filePath);
                                            finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                            finalHolder.tv_look.setVisibility(View.VISIBLE);
                                            if (file.exists()) {
                                                finalHolder.tv_look.setText("查阅");

                                            } else {
                                                finalHolder.tv_look.setText("下载");

                                            }

                                        }
                                    });
                            // Registers the handler under this file path, overwriting any earlier
                            // one, for the pause button and onDestroy.
                            handlers.put(filePath, httpHandler);
                        }
                    } else {
                        // Opens the file with a view intent, using a file Uri and the type from
                        // getMIMEType. If launching throws, the toast names the document's mime
                        // type.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromFile(new File(filePath));
                            String type = getMIMEType(new File(filePath));
                            LogUtil.e("type", type);
                            intent.setDataAndType(uri, type);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("打开文件失败，请安装" + docBean.getMime_type() + "应用来打开");
                        }
                    }
                }

            });
            // iv_continue is the button shown while downloading. Tapping it cancels this path's
            // registered handler and shows iv_stop instead; it expects a handler to be registered
            // for filePath.
            holder.iv_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlers.get(filePath).cancel();
                    finalHolder.iv_continue.setVisibility(View.GONE);
                    finalHolder.iv_stop.setVisibility(View.VISIBLE);
                }
            });
            // iv_stop first resumes the httpHandler field, then starts a fresh download to the
            // same tempPath with resume enabled, so xUtils can continue from the partial .tmp
            // file. The new handler replaces this path's entry.
            holder.iv_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开始继续下载或开始下载
                    httpHandler.resume();
                    finalHolder.iv_continue.setVisibility(View.VISIBLE);
                    finalHolder.iv_stop.setVisibility(View.GONE);
                    if (!MainApplication.getInstance().isLogin) {//如果没登录
                        startActivity(LoginActivity.class);
                    } else {
                        finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                        finalHolder.ll_down_progress.setVisibility(View.VISIBLE);//显示下载布局
                        finalHolder.progressBar.setProgress(0);
                        // 创建httpUtils对象 去下载
                        if (httpUtils == null) {
                            httpUtils = new HttpUtils();
                        }
                        // 从哪儿 下载文件 到那儿去
                        httpHandler = httpUtils.download(path, tempPath, true,
                                false, new RequestCallBack<File>() {
                                    @Override
                                    public void onStart() {//开始下载文件

                                        super.onStart();
                                        LogUtil.e("开始下载", path);
                                        if (!filePath.equals(finalHolder.filePath)) return;
                                        finalHolder.ll_down_progress.setVisibility(View.VISIBLE);
                                        finalHolder.iv_continue.setVisibility(View.VISIBLE);
                                        finalHolder.iv_stop.setVisibility(View.GONE);
                                        finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                                        finalHolder.progressBar.setProgress(0);
                                    }

                                    /**
                                     * 下载中的方法
                                     * @param total      文件的长度
                                     * @param current  已经下载 的长度
                                     * @param isUploading
                                     */

                                    @Override
                                    public void onLoading(long total, long current,
                                                          boolean isUploading) {//文件正在下载
                                        // Same row-reuse guard and percent calculation as the
                                        // first download's callback.
                                        if (!filePath.equals(finalHolder.filePath)) return;
                                        if (total > current) {
                                            NumberFormat formatter = new DecimalFormat("0");// 先创建格式化对象 参数0表示显示整数
                                            Double x = new Double(current / (double) total) * 100;
                                            String percent = formatter.format(x);
                                            LogUtil.e("name进度", percent + "%" + fileName);
                                            finalHolder.ll_down_progress.setVisibility(View.VISIBLE);//显示下载布局
                                            finalHolder.tv_look.setVisibility(View.GONE);//下载状态隐藏下载按钮
                                            finalHolder.iv_stop.setVisibility(View.GONE);
                                            finalHolder.iv_continue.setVisibility(View.VISIBLE);
                                            finalHolder.progressBar.setProgress(Integer.parseInt(percent));
                                        } else if (total == current) {
                                            finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                            finalHolder.tv_look.setVisibility(View.VISIBLE);
                                            finalHolder.tv_look.setText("查阅");
                                        }
                                        super.onLoading(total, current, isUploading);
                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {
                                        // As in the first callback, the completed .tmp file is
                                        // renamed and the download is recorded whatever the row
                                        // now shows.
                                        new File(tempPath).renameTo(file);
                                        showToast("下载完成");
                                        LogUtil.e("path", path);
                                        if (filePath.equals(finalHolder.filePath)) {
                                            finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                            finalHolder.tv_look.setVisibility(View.VISIBLE);
                                            finalHolder.tv_look.setText("查阅");
                                        }
                                        downFinishMark(docBean);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        if (!filePath.equals(finalHolder.filePath)) return;
                                        File file = new File(filePath);
                                        finalHolder.ll_down_progress.setVisibility(View.GONE);//隐藏下载布局
                                        finalHolder.tv_look.setVisibility(View.VISIBLE);
                                        if (file.exists()) {
                                            finalHolder.tv_look.setText("查阅");
                                        } else {
                                            finalHolder.tv_look.setText("下载");

                                        }

                                    }
                                });
                        handlers.put(filePath, httpHandler);
                    }
                }
            });
            return convertView;
        }
        /**
         * Called with the document whose download just finished; the implementation in setListView
         * reports it to the server.
         */
        abstract void downFinishMark(TechnologDocumentBean doc);
    }
    private String getMIMEType(File f) {
        String type = "*/*";
        String fName = f.getName();
        // 获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        // A name with no dot keeps the default type.
        if (dotIndex < 0) {
            return type;
        }
        // 获取文件的后缀名
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "")
            return type;
        // 在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < Constant.MIME_MapTable.length; i++) {
            if (end.equals(Constant.MIME_MapTable[i][0]))
                type = Constant.MIME_MapTable[i][1];
        }
        return type;
    }


}
