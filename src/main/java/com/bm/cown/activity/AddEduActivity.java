/*
 * Screen for adding or editing one education entry: school, major, degree, and start and end
 * month. When the intent extra isEdit is "1", it pre-fills the fields from a StudyExperience extra
 * and shows the delete button. The date labels open a dialog that sets both dates at once, and the
 * degree label opens a one-column picker. Saving through the title's right button checks school
 * and major, then hands every value back in a RESULT_OK intent. Deleting either posts request 122,
 * whose reply onSuccess handles, or stores the list position in shared preferences and finishes.
 */
package com.bm.cown.activity;

import android.app.Activity;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.cown.widget.pickview.TimePickerView;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.StudyExperience;
import com.bm.cown.customPickerView.model.SelectDateModel;
import com.bm.cown.customPickerView.view.SelectDateDialog;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class AddEduActivity extends BaseActivity {

    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.et_addedu_school)
    EditText etAddeduSchool;
    @Bind(R.id.et_addedu_profession)
    EditText etAddeduProfession;
    @Bind(R.id.tv_addedu_record_schooling)
    TextView tvAddeduRecordSchooling;
    @Bind(R.id.tv_addedu_endtime)
    TextView tvAddeduEndtime;
    @Bind(R.id.btn_addedu_delete)
    Button btnAddeduDelete;
    private TimePickerView pvTime;
    private TimePickerView pvTime1;
    private long startTime;
    private long endTime;
    /**
     * Rebuilt on every tap of the degree label.
     */
    private OptionsPickerView pvOptions;
    /**
     * Degree labels; the picker's first-column index is an index into this list.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Set only in edit mode; the delete handler reads its id.
     */
    private StudyExperience studyExperience;
    /**
     * List position from the intent in edit mode; written under "edu_del_position" when the entry
     * is deleted.
     */
    private String position;
    @Bind(R.id.tv_addedu_starttime)
    TextView tvAddeduStarttime;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_edu_experience);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity itself receives title callbacks and all clicks; onClick dispatches them by
        // view id.
        toptitle.setOnTitleClickListener(this);
        tvAddeduStarttime.setOnClickListener(this);
        tvAddeduEndtime.setOnClickListener(this);
        btnAddeduDelete.setOnClickListener(this);
        tvAddeduRecordSchooling.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The null check guards the equals call. A missing extra or any value other than "1" means
        // add mode: the delete button keeps its layout visibility and studyExperience stays null.
        if (getIntent().getStringExtra("isEdit") != null && getIntent().getStringExtra("isEdit").equals("1")) {
            // 编辑时，显示删除按钮
            btnAddeduDelete.setVisibility(View.VISIBLE);
            studyExperience = (StudyExperience) getIntent().getSerializableExtra("studyExperience");
            etAddeduSchool.setText(studyExperience.getSchool());
            etAddeduProfession.setText(studyExperience.getMajor());
            // Dates and degree are shown as the stored strings, and save returns them unchanged
            // unless the user picks new values.
            tvAddeduStarttime.setText(studyExperience.getStart_date());
            tvAddeduEndtime.setText(studyExperience.getEnd_date());
            tvAddeduRecordSchooling.setText(studyExperience.getDegree());
            position = getIntent().getStringExtra("position");
        }

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

        // Only code 122, posted by toDeleteEdu, is handled; replies to other codes are ignored.
        switch (requestCode) {
            case 122:
                LogUtil.e("result", result);
                // Status 0 means the server accepted the deletion. The position is recorded for
                // the caller, and the screen closes without setting a result intent.
                if (resultBean.getStatus() == 0) {
                    SPUtil.put(this, "edu_del_position", position);
                    finish();
                } else {
                    // Any other status shows the server's message and keeps the screen open.
                    showToast(resultBean.getMsg());
                }
                break;
        }

    }

    /**
     * Left empty, so a failed delete request gives no feedback and leaves the screen open.
     */
    @Override
    protected void onFailure(int requestCode) {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both labels share one handler because the dialog picks start and end together.
            case R.id.tv_addedu_starttime:
            case R.id.tv_addedu_endtime:
                // The keyboard is hidden for both text fields so that it does not cover the
                // dialog.
                InputMethodManager manager1 = ((InputMethodManager) etAddeduProfession
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager1.isActive()) {
                    manager1.hideSoftInputFromWindow(etAddeduProfession.getApplicationWindowToken(), 0);
                }
                InputMethodManager mgr2 = ((InputMethodManager) etAddeduSchool
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (mgr2.isActive()) {
                    mgr2.hideSoftInputFromWindow(etAddeduSchool.getApplicationWindowToken(), 0);
                }
                SelectDateDialog selectDateDialog = new SelectDateDialog(AddEduActivity.this);
                selectDateDialog.setOnSelectCompleteListener(new SelectDateDialog.OnSelectCompleteListener() {
                    @Override
                    public void selectComplete(SelectDateModel startDate, SelectDateModel endDate) {
                        // Year and month are joined as they are, without zero-padding; for
                        // example, year 2015 and month 9 give "2015年9月".
                        tvAddeduStarttime.setText(startDate.year + "年" + startDate.month + "月");
                        tvAddeduEndtime.setText(endDate.year + "年" + endDate.month + "月");
                    }
                });
                selectDateDialog.show();
                break;
            case R.id.btn_addedu_delete:
                // A non-empty id sends a server delete. An entry with an empty id is removed on
                // the caller's side only, by storing its position and finishing.
                if (!TextUtils.isEmpty(studyExperience.getId())) {
                    toDeleteEdu();
                } else {
                    SPUtil.put(AddEduActivity.this, "edu_del_position", position);
                    finish();
                }

                break;
            case R.id.tv_addedu_record_schooling:
                InputMethodManager imm1 = (InputMethodManager) etAddeduProfession.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm1 .isActive()) {
                    imm1 .hideSoftInputFromWindow(etAddeduProfession.getApplicationWindowToken(), 0);
                }
                InputMethodManager mgr = (InputMethodManager) etAddeduSchool.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (mgr.isActive()) {
                    mgr.hideSoftInputFromWindow(etAddeduSchool.getApplicationWindowToken(), 0);
                }

                // A new picker is built on every tap. Its listener reads options1Items only when a
                // row is selected, so filling the list after build is enough.
                pvOptions = new OptionsPickerView.Builder(AddEduActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override

                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // options1 is the selected row; for example, index 5 yields the sixth
                        // label added below.
                        tvAddeduRecordSchooling.setText(options1Items.get(options1).toString());

                    }

                })

                        .setContentTextSize(24)

                        .setCyclic(false, false, false)

                        .setOutSideCancelable(true)

                        .build();
                // Clearing before refilling keeps repeated taps from appending the ten labels
                // again.
                if (options1Items.size() != 0) {
                    options1Items.clear();
                }
                options1Items.add("初中");
                options1Items.add("高中");
                options1Items.add("中技");
                options1Items.add("中专");
                options1Items.add("大专");
                options1Items.add("本科");
                options1Items.add("硕士");
                options1Items.add("MBA");
                options1Items.add("博士");
                options1Items.add("博士后");

                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
        }
    }

    /**
     * 删除教育经历
     */
    private void toDeleteEdu() {
        // The POST names the server action through app and class, identifies the user and the
        // entry, and signs the request with the MD5 of app + class + NetUrl.qiyunapi. Request code
        // 122 routes the reply to onSuccess.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "DelStudy";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        // Concatenating with "" yields the id as a String; the method is only called when that id
        // is non-empty.
        params.addBodyParameter("study_id", studyExperience.getId() + "");
        LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));

        httpPost(122, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // The back button closes the screen without returning a result.
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Trimming rejects input that is only whitespace. School is checked before major, so each
        // tap shows at most one message. Degree and dates are not checked and may come back empty.
        if (TextUtils.isEmpty(etAddeduSchool.getText().toString().trim())) {
            showToast("学校不能为空");
        } else if (TextUtils.isEmpty(etAddeduProfession.getText().toString().trim())) {
            showToast("专业不能为空");
        }
        else {

            InputMethodManager imm1 = (InputMethodManager) etAddeduProfession.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm1.isActive()) {
                imm1.hideSoftInputFromWindow(etAddeduProfession.getApplicationWindowToken(), 0);
            }
            InputMethodManager mgr = (InputMethodManager) etAddeduSchool.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (mgr.isActive()) {
                mgr.hideSoftInputFromWindow(etAddeduSchool.getApplicationWindowToken(), 0);
            }

            // isEdit is passed back as received, possibly null. edit_position is added only in
            // edit mode, so the caller can replace the existing row instead of appending.
            Intent intent = new Intent();
            String isEdit = getIntent().getStringExtra("isEdit");
            intent.putExtra("isEdit", isEdit);
            if (!TextUtils.isEmpty(isEdit)&&isEdit.equals("1")) {
                intent.putExtra("edit_position", getIntent().getStringExtra("position"));
            }
            // The untrimmed text is returned; trimming was only used for the emptiness check.
            intent.putExtra("edu_school", etAddeduSchool.getText().toString());
            intent.putExtra("edu_profession", etAddeduProfession.getText().toString());
            intent.putExtra("edu_record_schooling", tvAddeduRecordSchooling.getText().toString());

            intent.putExtra("edu_start_time", tvAddeduStarttime.getText().toString());
            intent.putExtra("edu_end_time", tvAddeduEndtime.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
