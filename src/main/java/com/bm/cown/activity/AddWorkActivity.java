/*
 * Form screen for adding or editing one work-experience entry with unit, profession, a start/end
 * month range and a description. When the intent carries isEdit "1", initData fills the form from
 * a serialized WorkExperience and shows the delete button. The title bar's right action checks the
 * form and returns the values to the caller through setResult. Delete either posts a DelWork
 * request or finishes at once. Both delete paths store the caller's position string under
 * "work_del_position".
 */
package com.bm.cown.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.widget.pickview.TimePickerView;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.WorkExperience;
import com.bm.cown.customPickerView.model.SelectDateModel;
import com.bm.cown.customPickerView.view.SelectDateDialog;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 功能:添加工作经验
 */
public class AddWorkActivity extends BaseActivity {


    /**
     * These seven views are filled by ButterKnife.bind in setContentView, so they are null until
     * that call has run.
     */
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.et_addwork_unit)
    EditText etAddworkUnit;
    @Bind(R.id.et_addwork_professional)
    EditText etAddworkProfessional;
    @Bind(R.id.et_addwork_des)
    EditText etAddworkDes;
    @Bind(R.id.btn_addwork_delete)
    Button btnAddworkDelete;
    @Bind(R.id.tv_addwork_endtime)
    TextView tvAddworkEndtime;
    @Bind(R.id.tv_addwork_starttime)
    TextView tvAddworkStarttime;
    //时间选择器
    private TimePickerView pvTime;
    //时间选择器
    private TimePickerView pvTime1;

    private long startTime;
    private long endTime;
    /**
     * Only set in edit mode, from the "workExperience" extra; the delete branch reads its id.
     */
    private WorkExperience workExperience;

    /**
     * List position string handed in by the caller in edit mode and written back to SPUtil when
     * the entry is deleted.
     */
    private String position;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_work_experience);
        // Must follow setContentView, because binding searches the layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity itself handles title, time and delete clicks, so every tap ends up in
        // onClick below.
        toptitle.setOnTitleClickListener(this);
        tvAddworkStarttime.setOnClickListener(this);
        tvAddworkEndtime.setOnClickListener(this);
        btnAddworkDelete.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The null check comes before equals, and only the exact string "1" turns on edit mode;
        // any other value leaves the form empty for a new entry.
        if(getIntent().getStringExtra("isEdit")!=null&&getIntent().getStringExtra("isEdit").equals("1")){
              btnAddworkDelete.setVisibility(View.VISIBLE);
              workExperience = (WorkExperience) getIntent().getSerializableExtra("workExperience");
              etAddworkUnit.setText(workExperience.getCompany_name());
              etAddworkProfessional.setText(workExperience.getProfession());
              tvAddworkStarttime.setText(workExperience.getStart_date());
              tvAddworkEndtime.setText(workExperience.getEnd_date());
              etAddworkDes.setText(workExperience.getDescription());
              position = getIntent().getStringExtra("position");
        }

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            // 123 is the request code used by toDeleteWork, so this branch handles only the delete
            // reply.
            case 123:
                LogUtil.e("result",result);
                if(resultBean.getStatus()==0){
                    // Status 0 means the server deleted the entry; the position is stored before
                    // finishing so the calling screen can read which entry went.
                    SPUtil.put(this,"work_del_position",position);
                    finish();
                }else{
                    showToast(resultBean.getMsg());
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both time labels open the same range dialog, and its callback always overwrites both
            // labels. For example, picking 2015/3 to 2018/7 gives "2015年3月" and "2018年7月".
            case R.id.tv_addwork_starttime:
            case R.id.tv_addwork_endtime:
                //隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the dialog opens.
                if (imm1.isActive()) {
                    imm1.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                SelectDateDialog selectDateDialog = new SelectDateDialog( AddWorkActivity.this);
                selectDateDialog.setOnSelectCompleteListener(new SelectDateDialog.OnSelectCompleteListener() {

                    @Override
                    public void selectComplete(SelectDateModel startDate,SelectDateModel endDate) {
                        tvAddworkStarttime.setText(startDate.year+"年"+startDate.month+"月");
                        tvAddworkEndtime.setText(endDate.year+"年"+endDate.month+"月");
                    }
                });
                selectDateDialog.show();
                break;
            case R.id.btn_addwork_delete:
                // An entry with an id goes to the server for deletion. Without an id, the entry
                // only exists on the calling screen, so the position is stored and the screen
                // closes with no request.
                if(!TextUtils.isEmpty(workExperience.getId()) ){
                    toDeleteWork();
                }else{
                    SPUtil.put(this,"work_del_position",position);
                    finish();
                }
                break;
        }
    }

    private void toDeleteWork() {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "DelWork";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        // Appending "" turns the id into a string for the form body.
        params.addBodyParameter("work_id",workExperience.getId() + "");
        // The sign is the MD5 of app + class + NetUrl.qiyunapi joined together, here "UserSet" +
        // "DelWork" + that value.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        // The reply comes back to onSuccess with request code 123.
        httpPost(123, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Trimming makes whitespace-only input count as empty, but the values put into the result
        // below are not trimmed.
        if (TextUtils.isEmpty(etAddworkUnit.getText().toString().trim())) {
            showToast("单位不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAddworkProfessional.getText().toString().trim())) {
            showToast("职业不能为空");
            return;
        }
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) etAddworkProfessional.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etAddworkProfessional.getApplicationWindowToken(), 0);
        }

        InputMethodManager imm2 = (InputMethodManager) etAddworkUnit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm2.isActive()) {
            imm2.hideSoftInputFromWindow(etAddworkUnit.getApplicationWindowToken(), 0);
        }

        InputMethodManager imm3 = (InputMethodManager) etAddworkDes.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm3.isActive()) {
            imm3.hideSoftInputFromWindow(etAddworkDes.getApplicationWindowToken(), 0);
        }
        Intent intent = new Intent();
        // Passes the caller's isEdit value back unchanged, and adds the original position only in
        // edit mode.
        String isEdit = getIntent().getStringExtra("isEdit");
        intent.putExtra("isEdit",isEdit);
        if(!TextUtils.isEmpty(isEdit)&&isEdit.equals("1")){
            intent.putExtra("edit_position",getIntent().getStringExtra("position"));
        }
        intent.putExtra("work_unit", etAddworkUnit.getText().toString());
        intent.putExtra("work_professional", etAddworkProfessional.getText().toString());
        // The times are sent as their displayed text, such as "2015年3月" from the dialog or the
        // dates loaded in edit mode. If no range was picked, the text comes from the layout.
        intent.putExtra("work_start_time", tvAddworkStarttime.getText().toString());
        intent.putExtra("work_end_time", tvAddworkEndtime.getText().toString());
        intent.putExtra("work_des", etAddworkDes.getText().toString());
        // RESULT_OK together with the data intent hands the form values to whichever activity
        // started this one for a result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
