/*
 * Lists the signed-in user's downloaded documents and lets the user open or remove each one.
 * initData posts a list request under code 113, and the shared onSuccess callback parses the reply
 * into DownLoadList rows and binds them through an adapter. Each row maps its document URL to a
 * fixed cache file. Opening uses that file if it exists; otherwise it downloads the file first,
 * then hands it to another app through a VIEW intent typed by getMIMEType. Removing a row drops it
 * from the list, deletes the cached file and posts a request under code 114, and onDestroy cancels
 * the latest download.
 */
package com.bm.cown.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.bm.cown.bean.DownLoadList;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.FileUtil;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.MD5ChangeUtile;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomDialog;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends BaseActivity {
    private TopTitleView view;
    private ListView lv_downlist;
    private LinearLayout ll_search_people;
    private List<String> list;
    private BaseCommonAdapter adapter;
    /**
     * Rebuilt on every delete tap, so it refers only to the most recent confirmation dialog.
     */
    private CustomDialog.Builder ibuilder;
    /**
     * Holds only the handler of the most recently started download; each new download replaces it,
     * and onDestroy cancels whatever it holds.
     */
    private HttpHandler httpHandler;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {


        setContentView(R.layout.activity_down_load_my);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        lv_downlist = (ListView) findViewById(R.id.down_list);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

        // Dispatches on the request code given to httpPost: 113 comes from getDownLoad and 114
        // from DeleteDownLoad, and any other code falls through untouched.
        switch (requestCode) {
            case 113:


                // A status of 0 means success; any other status shows the server's message and
                // leaves the list as it is.
                if (resultBean.getStatus() == 0) {
                    LogUtil.e("DownLoadList", result);

                    // The data payload is turned back into text and parsed as a JSON array of
                    // DownLoadList; the list is final because the row callbacks below remove
                    // entries from it.
                    final ArrayList<DownLoadList> downLoadLists = (ArrayList<DownLoadList>) JSON.parseArray(resultBean.getData().toString(), DownLoadList.class);


                    // The adapter is created and attached only on the first successful response;
                    // later responses reach the else branch, which refreshes the adapter already
                    // attached together with the list it was built with.
                    if (adapter == null) {
                        adapter = new BaseCommonAdapter<DownLoadList>(MyDownloadActivity.this, downLoadLists, R.layout.item_my_download) {

                            @Override
                            public void convert(final ViewHolder helper, final DownLoadList item, final int position) {
                                super.convert(helper, item);


                                ImageView iv_delete_download = (ImageView) helper.getView(R.id.iv_delete_download);

                                ImageView img = (ImageView) helper.getView(R.id.iv_file_icon);
                                ImageView ivContinue = (ImageView) helper.getView(R.id.iv_continue);
                                ImageView ivStop = (ImageView) helper.getView(R.id.iv_stop);
                                TextView name = (TextView) helper.getView(R.id.name);
                                TextView description = (TextView) helper.getView(R.id.description);
                                TextView author = (TextView) helper.getView(R.id.author);
                                TextView tv_look = (TextView) helper.getView(R.id.tv_look);


                                tv_look.setText("查阅");
                                name.setText(item.getDocument_name());
                                description.setText(item.getDescription());
                                author.setText(item.getAuthor());
                                HttpImage.loadImage(NetUrl.IMAGE_URL + item.getIcon(), img, MainApplication.defalutDrawable);


                                // Derives a cache path that is the same every time for one
                                // document: the full URL is hashed and the mime type becomes the
                                // extension, so a pdf document becomes <hash>.pdf in the cache
                                // directory. Opening and deleting both rely on this path matching.
                                final String path = NetUrl.IMAGE_URL + item.getDocument_path();
                                final String fileName = MD5ChangeUtile.Md5_16(path) + "." + item.getMime_type();
                                final String filePath = FileUtil.getCacheDir() + "/" + fileName;

                                iv_delete_download.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ibuilder = new CustomDialog.Builder(MyDownloadActivity.this);
                                        ibuilder.setTitle("删除");
                                        ibuilder.setMessage(R.string.delete_download);
                                        ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {


                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // The row is removed and the list refreshed before
                                                // the server answers; the 114 reply only shows a
                                                // toast, so a non-zero status there does not bring
                                                // the row back.
                                                downLoadLists.remove(position);
                                                adapter.notifyDataSetChanged();

                                                // Deletes the cached copy if there is one;
                                                // File.delete returns false rather than throwing
                                                // when no file is present.
                                                File file = new File(filePath);
                                                file.delete();


                                                DeleteDownLoad(item.getDocument_id());

                                            }
                                        });
                                        ibuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        ibuilder.create().show();

                                    }
                                });
                                tv_look.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        File file = new File(filePath);
                                        boolean exists = file.exists();
                                        // A cached file is opened at once; otherwise it is
                                        // downloaded to filePath first and opened in the success
                                        // callback.
                                        if (exists) {
                                            try {
                                                // Asks any installed app to view the file; the type
                                                // from getMIMEType decides which apps qualify, and
                                                // startActivity throws when none does, which the
                                                // catch turns into a toast naming the mime type.
                                                Intent intent = new Intent("android.intent.action.VIEW");
                                                intent.addCategory("android.intent.category.DEFAULT");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                Uri uri = Uri.fromFile(new File(filePath));

                                                //得到文件的mineType类型
                                                String type = getMIMEType(new File(filePath));
                                                LogUtil.e("type", type);
                                                intent.setDataAndType(uri, type);
                                                startActivity(intent);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                showToast("打开文件失败，请安装" + item.getMime_type() + "应用来打开");
                                            }
                                        } else {

                                            // The HttpUtils instance is created on the first
                                            // download and reused for every later one.
                                            if (httpUtils == null) {
                                                httpUtils = new HttpUtils();
                                            }
                                            // The two flags ask xUtils to resume a partial file
                                            // and not to rename it, so the download lands exactly
                                            // at filePath, where later taps look for it.
                                            httpHandler = httpUtils.download(path, filePath, true, false, new RequestCallBack<File>() {
                                                @Override
                                                public void onSuccess(ResponseInfo<File> responseInfo) {


                                                    try {
                                                        Intent intent = new Intent("android.intent.action.VIEW");
                                                        intent.addCategory("android.intent.category.DEFAULT");
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        Uri uri = Uri.fromFile(new File(filePath));

                                                        //得到文件的mineType类型
                                                        String type = getMIMEType(new File(filePath));
                                                        LogUtil.e("type", type);
                                                        intent.setDataAndType(uri, type);
                                                        startActivity(intent);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        showToast("打开文件失败，请安装" + item.getMime_type() + "应用来打开");
                                                    }
                                                }

                                                @Override
                                                public void onFailure(HttpException e, String s) {
                                                    // Removes any partial file so that the next tap does
                                                    // not find it and try to open an incomplete
                                                    // document.
                                                    new File(filePath).delete();
                                                    showToast("下载失败，请重试");
                                                }

                                                @Override
                                                public void onCancelled() {
                                                    // Cancelled downloads also drop their partial file,
                                                    // for the same reason.
                                                    new File(filePath).delete();
                                                }
                                            });
                                        }

                                    }
                                });
                            }
                        };
                        lv_downlist.setAdapter(adapter);

                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 114:
                if (resultBean.getStatus() == 0) {
                    showToast("删除成功");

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
    protected void onDestroy() {
        // The check covers the case where no download was ever started on this screen.
        if (httpHandler != null) {
            httpHandler.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Loads the list once per creation; the reply arrives in onSuccess under code 113.
        getDownLoad();


    }


    /**
     * 我的下载
     */
    private void getDownLoad() {


        // Builds the form body: app and class pick the endpoint, type "2" marks the list request
        // (DeleteDownLoad sends "3"), and paging and document_id are sent empty. The sign is the
        // MD5 of app, class and NetUrl.qiyunapi joined, so it does not depend on the user or the
        // type.
        RequestParams params = new RequestParams();

        String app = "User";
        String className = "MyDownload";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String type = "2";
        String pagesize = "";
        String page = "";
        String document_id = "";

        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pagesize);
        params.addBodyParameter("page", page);
        params.addBodyParameter("document_id", document_id);
        LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        // Posts under request code 113 so that onSuccess parses the reply as the download list.
        httpPost(113, NetUrl.BASE_URL, params, true, null);

    }




    /**
     * 删除下载
     */
        private void DeleteDownLoad(String doc) {


        // Builds the same body as getDownLoad except for type "3" and the id of the removed
        // document; the sign is identical because it covers only app and class.
        RequestParams params = new RequestParams();

        String app = "User";
        String className = "MyDownload";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String type = "3";
        String pagesize = "";
        String page = "";
        String document_id = doc;

        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pagesize);
        params.addBodyParameter("page", page);
        params.addBodyParameter("document_id", document_id);
        LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        // Code 114 routes the reply to the toast-only branch of onSuccess.
        httpPost(114, NetUrl.BASE_URL, params, true, null);

    }


    private String getMIMEType(File file) {

        String type = "*/*";
        String fName = file.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
    /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "") return type;
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < Constant.MIME_MapTable.length; i++) {
            if (end.equals(Constant.MIME_MapTable[i][0]))
                type = Constant.MIME_MapTable[i][1];
        }
        return type;
    }




}
