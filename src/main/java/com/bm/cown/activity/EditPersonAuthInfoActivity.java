/*
 * Loads, edits and resubmits a user's personal authentication details. On start it posts a request
 * tagged 120 and fills the form, the role checkboxes, the sex radio buttons and two experience
 * lists from the reply. Adding or editing a work or education entry, picking an industry or
 * picking certificates each open another screen for a result, and onActivityResult merges the
 * returned values into the lists and fields held here. Deletions arrive through keys in SPUtil
 * that onResume reads and clears. Submitting checks the form in a fixed order and posts everything
 * with OkHttp. On success it stores a role_id code and broadcasts a role-change intent before
 * closing.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.EduExperienceAdapter;
import com.bm.cown.adapter.WorkExperienceAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.PersonAuthInfo;
import com.bm.cown.bean.StudyExperience;
import com.bm.cown.bean.WorkExperience;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Utils;
import com.bm.cown.view.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Relies on BaseActivity calling setContentView, then initView and initData, and routing httpPost
 * replies to onSuccess and onFailure by request code.
 */
public class EditPersonAuthInfoActivity extends BaseActivity{

    @Bind(R.id.iv_person_auth_back)
    ImageView ivPersonAuthBack;
    @Bind(R.id.tv_person_auth_right1)
    TextView tvPersonAuthRight1;
    @Bind(R.id.tv_person_auth_title)
    TextView tvPersonAuthTitle;
    @Bind(R.id.tv_auth_add_work)
    TextView tvAuthAddWork;
    @Bind(R.id.tv_auth_add_edu)
    TextView tvAuthAddEdu;
    @Bind(R.id.mlv_work_experience)
    MyListView mlvWorkExperience;
    @Bind(R.id.mlv_edu_experience)
    MyListView mlvEduExperience;
    @Bind(R.id.et_person_auth_truename)
    EditText etPersonAuthTruename;
    @Bind(R.id.et_person_auth_phone)
    EditText etPersonAuthPhone;
    @Bind(R.id.et_person_auth_job)
    EditText etPersonAuthJob;
    @Bind(R.id.et_person_auth_wechat)
    EditText etPersonAuthWechat;
    @Bind(R.id.et_person_auth_company)
    EditText etPersonAuthCompany;
    @Bind(R.id.et_person_auth_invite_code)
    EditText etPersonAuthInviteCode;
    @Bind(R.id.et_person_auth_email)
    EditText etPersonAuthEmail;
    @Bind(R.id.tv_person_auth_industry)
    TextView tvPersonAuthIndustry;
    @Bind(R.id.iv_toselect_industry)
    ImageView ivToselectIndustry;
    @Bind(R.id.iv_toselect_certificate)
    ImageView ivToselectCertificate;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @Bind(R.id.rg_person_auth_sex)
    RadioGroup rgPersonAuthSex;
    @Bind(R.id.rb_person_auth_man)
    RadioButton rbPersonAuthMan;
    @Bind(R.id.rb_person_auth_woman)
    RadioButton rbPersonAuthWoman;
    @Bind(R.id.rl_person_auth_industry)
    RelativeLayout rlPersonAuthIndustry;
    @Bind(R.id.rl_certificate)
    RelativeLayout rlCertificate;
    @Bind(R.id.rl_toselect_role)
    RelativeLayout rlToselectRole;

    /**
     * Back the two list views through their adapters. onSuccess later replaces both references
     * with the server's lists, so any code must reach the list through these fields, not a copy
     * taken earlier.
     */
    private ArrayList<WorkExperience> workExperienceList = new ArrayList<>();
    private ArrayList<StudyExperience> studyExperienceList = new ArrayList<>();

    private EduExperienceAdapter eduExperienceAdapter;
    private WorkExperienceAdapter workExperienceAdapter;



    /**
     * Set from the server reply or from the industry picker's result; sent on submit only when
     * non-empty.
     */
    private String industry_id;
    /**
     * Read from SPUtil key "certificateList" after the certificate screen returns; onDestroy
     * removes that key, so the selection does not carry over to a later visit.
     */
    private String certificateList;
    private PersonAuthInfo personAuthInfo;

    /**
     * Request codes for the work and education editors; onActivityResult matches them as the
     * literals 100 and 200.
     */
    public static int ADDWORK = 100;
    public static int ADDEDU = 200;

    private OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * Both start true and are flipped on every click of their checkbox. Submission is refused
     * while either is false.
     */
    private boolean isSelectedProtocol = true;
    private boolean isSelectedPrivacy = true;

    /**
     * "1" for the man button and "0" for the woman button, matching the radio handler and the
     * value sent on submit.
     */
    private String sex = "1";

    private TextView tv_mianfei,tv_queren;
    private CheckBox cb_user,cb_winner,cb_project;
    /**
     * Each holds its role label while the matching checkbox is checked and "" otherwise. The
     * submit check and the role string read these, not the checkboxes.
     */
    private String name1 = "",name2 = "",name3 = "";

    @Override
    protected void setContentView() {
        // The status bar tint needs API 19 or later, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorMain));
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.activity_edit_person_auth);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These views have no @Bind field, so they are looked up by hand here and must exist in
        // the layout.
        tv_mianfei = (TextView) this.findViewById(R.id.tv_mianfei);
        tv_mianfei.setOnClickListener(this);
        tv_queren = (TextView) this.findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(this);
        cbPrivacy.setOnClickListener(this);
        cbProtocol.setOnClickListener(this);

        cb_user = (CheckBox) this.findViewById(R.id.cb_user);
        cb_winner = (CheckBox) this.findViewById(R.id.cb_winner);
        cb_project = (CheckBox) this.findViewById(R.id.cb_project);

        // Keeps name1 in step with cb_user. setChecked calls in onSuccess also fire this listener.
        cb_user.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    name1 = "用户";
                }else {
                    name1 = "";
                }
            }
        });

        cb_winner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    name2 = "管理员";
                }else {
                    name2 = "";
                }
            }
        });

        cb_project.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    name3 = "工程师";
                }else {
                    name3 = "";
                }
            }
        });

        tvPersonAuthTitle.setText("个人认证信息");
        tvPersonAuthTitle.setTextSize(16);
        ivPersonAuthBack.setOnClickListener(this);
        tvPersonAuthRight1.setOnClickListener(this);
        tvAuthAddWork.setOnClickListener(this);
        tvAuthAddEdu.setOnClickListener(this);
        rlPersonAuthIndustry.setOnClickListener(this);
        rlCertificate.setOnClickListener(this);
        rlToselectRole.setOnClickListener(this);

        // Resets sex to "1" before the listener is attached. Only the drawables show the choice,
        // so they are swapped by hand on each change.
        sex = "1";
        rgPersonAuthSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves both sex and the drawables unchanged.
                switch (checkedId) {
                    case R.id.rb_person_auth_man:
                        rbPersonAuthMan.setButtonDrawable(R.drawable.btn_radio_selected);
                        rbPersonAuthWoman.setButtonDrawable(R.drawable.btn_radio_unselected);
                        sex = "1";
                        break;
                    case R.id.rb_person_auth_woman:
                        rbPersonAuthMan.setButtonDrawable(R.drawable.btn_radio_unselected);
                        rbPersonAuthWoman.setButtonDrawable(R.drawable.btn_radio_selected);
                        sex = "0";
                        break;

                }
            }
        });

        // Tapping an entry opens the editor with that entry, isEdit "1" and its index as a string.
        // The editor's result is expected to return the index under "edit_position".
        mlvWorkExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EditPersonAuthInfoActivity.this,AddWorkActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("workExperience",(Serializable) workExperienceList.get(position));
                b.putString("isEdit","1");
                b.putString("position",position+"");
                intent.putExtras(b);
                startActivityForResult(intent,ADDWORK);
            }
        });

        mlvEduExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EditPersonAuthInfoActivity.this,AddEduActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("studyExperience",(Serializable) studyExperienceList.get(position));
                b.putString("isEdit","1");
                b.putString("position",position+"");
                intent.putExtras(b);
                startActivityForResult(intent,ADDEDU);
            }
        });

        // Temporary adapters over the initially empty lists. They are replaced when the 120 reply
        // succeeds.
        mlvWorkExperience.setAdapter(workExperienceAdapter = new WorkExperienceAdapter(this, workExperienceList));
        mlvEduExperience.setAdapter(eduExperienceAdapter = new EduExperienceAdapter(this, studyExperienceList));
        // Called last so the list views already have adapters when the reply is applied.
        getAuthInfo();


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only one deletion is applied per resume, and work is checked before education. Each key
        // is removed before the item, so returning again does not delete a second entry.
        if(!TextUtils.isEmpty((String) SPUtil.get(this,"work_del_position",""))){
             String str_position1 = (String) SPUtil.get(this,"work_del_position","");
             SPUtil.remove(this,"work_del_position");
            // The stored value is an index: for "2", the third entry is removed from the list.
            int edu_work_position = Integer.valueOf(str_position1);
            workExperienceList.remove(edu_work_position);
            workExperienceAdapter.notifyDataSetChanged();

        }else if (!TextUtils.isEmpty((String) SPUtil.get(this,"edu_del_position",""))){
            String str_position =  (String) SPUtil.get(this,"edu_del_position","");
            SPUtil.remove(this,"edu_del_position");
            int edu_del_position = Integer.valueOf(str_position);
            studyExperienceList.remove(edu_del_position);
            eduExperienceAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Posts the UserSet/AuthInfo request with authentic_type 1 for the current user. The reply
     * comes back through onSuccess under code 120.
     */
    private void getAuthInfo() {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();

        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "AuthInfo";
        int authentic_type = 1;
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("authentic_type", authentic_type+"");
        LogUtil.e("user_id=", user_id + authentic_type);
        // sign is the MD5 of app, class and NetUrl.qiyunapi joined together, so it changes only
        // when one of those three changes.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(120, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        // Only code 120 is handled; status 0 means the data field holds the user's PersonAuthInfo
        // JSON.
        switch (requestCode) {
            case 120:
                LogUtil.e("result", result);
                if (resultBean.getStatus() == 0) {
                    personAuthInfo = JSON.parseObject(resultBean.getData().toString(), PersonAuthInfo.class);
                    etPersonAuthTruename.setText(personAuthInfo.getTruename());
                    // Only "0" selects the woman drawable; any other value, including empty, shows
                    // man. The radio group's checked id is not changed here.
                    if ("0".equals(personAuthInfo.getSex())){
                        rbPersonAuthMan.setButtonDrawable(R.drawable.btn_radio_unselected);
                        rbPersonAuthWoman.setButtonDrawable(R.drawable.btn_radio_selected);
                    }else {
                        rbPersonAuthMan.setButtonDrawable(R.drawable.btn_radio_selected);
                        rbPersonAuthWoman.setButtonDrawable(R.drawable.btn_radio_unselected);
                    }
                    sex = personAuthInfo.getSex();
                    if (TextUtils.isEmpty(sex)){
                        sex = "1";
                    }
                    //role的显示

                    StringBuffer sb = new StringBuffer();
                    // Joins all role entries without separators and then tests for each label as a
                    // substring. The order of the list does not matter.
                    for (int i = 0;i<personAuthInfo.getRole().size();i++){
                        sb.append(personAuthInfo.getRole().get(i));
                    }
                    if (sb.toString().contains("工程师")){
                        name3 = "工程师";
                        cb_project.setChecked(true);
                    }else {
                        name3 = "";
                        cb_project.setChecked(false);
                    }

                    if (sb.toString().contains("管理员")){
                        name2 = "管理员";
                        cb_winner.setChecked(true);
                    }else {
                        name2 = "";
                        cb_winner.setChecked(false);
                    }

                    if (sb.toString().contains("用户")){
                        name1 = "用户";
                        cb_user.setChecked(true);
                    }else {
                        name1 = "";
                        cb_user.setChecked(false);
                    }
                    etPersonAuthPhone.setText(personAuthInfo.getMobile_phone());
                    etPersonAuthJob.setText(personAuthInfo.getJob());
                    etPersonAuthWechat.setText(personAuthInfo.getWeChat());
                    etPersonAuthCompany.setText(personAuthInfo.getCompany_name());
                    etPersonAuthEmail.setText(personAuthInfo.getEmail());
                    tvPersonAuthIndustry.setText(personAuthInfo.getIndustry());
                    industry_id = personAuthInfo.getIndustry_id();

                    // Swaps in the server's lists and builds new adapters over them. The adapter
                    // fields are reassigned too, so later notifyDataSetChanged calls reach the
                    // adapters that are actually shown.
                    workExperienceList = personAuthInfo.getWork_experience();
                    studyExperienceList = personAuthInfo.getStudy_experience();
                    workExperienceAdapter = new WorkExperienceAdapter(this, workExperienceList);
                    mlvWorkExperience.setAdapter(workExperienceAdapter);
                    eduExperienceAdapter = new EduExperienceAdapter(this, studyExperienceList);
                    mlvEduExperience.setAdapter(eduExperienceAdapter);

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
    public void onClick(View v) {
        // Each case runs after BaseActivity's own click handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_person_auth_back:
                finish();
                break;
            case R.id.tv_person_auth_right1:
                /*--------------------------------------------------个人认证信息重新设置---------------------------------------------------------*/
                if (TextUtils.isEmpty(etPersonAuthTruename.getText().toString())) {
                    showToast("真实姓名不能为空");
                } else if (TextUtils.isEmpty(etPersonAuthPhone.getText().toString())) {
                    showToast("联系电话不能为空");
                } else if (!Utils.isMobile(etPersonAuthPhone.getText().toString())) {
                    showToast("手机号码不正确");
                } else if (TextUtils.isEmpty(etPersonAuthCompany.getText().toString())) {
                    showToast("公司名称不能为空");
                }else if (etPersonAuthCompany.getText().toString().length()<6) {
                    showToast("公司名称长度为6位以上");
                } else if (TextUtils.isEmpty(name1)&&TextUtils.isEmpty(name2)&&TextUtils.isEmpty(name3)) {
                    showToast("角色不能为空");
                }
                else if (TextUtils.isEmpty(etPersonAuthEmail.getText().toString())) {
                    showToast("邮箱不能为空");
                } else if (!Utils.isEmail(etPersonAuthEmail.getText().toString())){
                    showToast("邮箱格式不正确");
                } else if (!isSelectedProtocol){
                    showToast("请确认免责声明");
                } else if (!isSelectedPrivacy){
                    showToast("请勾选隐私确认");
                } else {
                    String user_id = MainApplication.getInstance().getUser_2().getUser_id();
                    String app = "UserSet";
                    String className = "AddAuth";
                    String sign = Utils.Md5(app + className + NetUrl.qiyunapi);
                    String authentic_type = "1";
                    String invite_code = etPersonAuthInviteCode.getText().toString();
                    String truename = etPersonAuthTruename.getText().toString();
                    String wechat = etPersonAuthWechat.getText().toString();
                    String mobile_phone = etPersonAuthPhone.getText().toString();
                    String job = etPersonAuthJob.getText().toString();
                    String company_name = etPersonAuthCompany.getText().toString();

                    // Joins the checked labels with commas in the fixed order name3, name2, name1.
                    // With only cb_project and cb_user checked it takes name3, skips the empty
                    // name2 and appends "," + name1, giving two labels with one comma.
                    String role = "";
                    if (!TextUtils.isEmpty(name3)){

                        role = role + name3;
                        if (!TextUtils.isEmpty(name2)){
                            role = role + "," + name2;
                            if (!TextUtils.isEmpty(name1)){
                                role = role + "," + name1;
                            }
                        }else if (!TextUtils.isEmpty(name1)){
                            role = role + "," + name1;
                        }

                    }else if (!TextUtils.isEmpty(name2)){
                        role = role + name2;
                        if (!TextUtils.isEmpty(name1)){
                            role = role + "," + name1;
                        }
                    }else if (!TextUtils.isEmpty(name1)){
                        role = role + name1;
                    }


                    String email = etPersonAuthEmail.getText().toString();
                    Map<String, String> params = new HashMap<>();
                    params.put("app", app);
                    params.put("class", className);
                    params.put("sign", sign);
                    params.put("user_id", user_id);
                    params.put("authentic_type", authentic_type);
                    params.put("invite_code", invite_code);
                    params.put("truename", truename);
                    // Guards against sex having been set empty elsewhere; the server then receives
                    // "1".
                    if (TextUtils.isEmpty(sex)) {
                        params.put("sex", "1");
                    }else{
                        params.put("sex", sex);
                    }
                    params.put("mobile_phone", mobile_phone);
                    // job, industry_id and certificate are left out of the map when empty, while
                    // wechat and invite_code are always sent, even as "".
                    if (!TextUtils.isEmpty(job)) {
                        params.put("job", job);
                    }
                    params.put("wechat", wechat);
                    params.put("company_name", company_name);
                    LogUtil.e("role=",role);
                    params.put("role", role);
                    params.put("email", email);
                    if (!TextUtils.isEmpty(industry_id)) {
                        params.put("industry_id", industry_id);
                    }
                    if (!TextUtils.isEmpty(certificateList)) {
                        params.put("certificate", certificateList);
                    }

                    // An empty list serialises to "[]", which is not empty, so studys and works
                    // are sent even with no entries.
                    if (!TextUtils.isEmpty(JSONObject.toJSONString(studyExperienceList))){
                        params.put("studys",JSONObject.toJSONString(studyExperienceList));
                    }
                    if (!TextUtils.isEmpty(JSONObject.toJSONString(workExperienceList))){
                        params.put("works",JSONObject.toJSONString(workExperienceList));
                    }
                    // Posted directly with OkHttp, so the reply bypasses onSuccess and is handled
                    // in the callback below.
                    OkHttpUtils
                            .post()
                            .url(NetUrl.BASE_URL)
                            .params(params)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(getContext(), "提交失败", Toast.LENGTH_SHORT).show();
                                    LogUtil.e("response", e.getStackTrace().toString());
                                }


                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        LogUtil.e("response", response);
                                        StringResultBean result = JSON.parseObject(response, StringResultBean.class);
                                        // On status 0 the long centred toast is shown first, then
                                        // the role code is saved and broadcast, and the screen
                                        // closes.
                                        if (result.getStatus() == 0) {

                                            Toast toast = Toast.makeText(getContext(), "提交成功 我们需要1-2天的审核时间 请耐心等待", Toast.LENGTH_LONG);
                                            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                                            toast.show();
                                            saveRole();
                                            finish();
                                        } else {
                                            showToast(result.getMsg());
                                        }
                                    }catch (Exception e){
                                        showToast("服务器异常");
                                    }
                                }
                            });
                }
                break;
            // The industry and certificate screens return under codes 300 and 400.
            case R.id.rl_person_auth_industry:
                Intent intent3 = new Intent(this, EditIndustryActivity.class);
                startActivityForResult(intent3, 300);
                break;
            case R.id.rl_certificate:
                Intent intent4 = new Intent(this, CertificateCategoryActivity.class);
                startActivityForResult(intent4, 400);
                break;

            // isEdit "0" tells the editor to create a new entry; its result is appended to the
            // list.
            case R.id.tv_auth_add_work:
                Intent intent10 = new Intent(this, AddWorkActivity.class);
                Bundle b = new Bundle();
                b.putString("isEdit","0");
                intent10.putExtras(b);
                startActivityForResult(intent10, ADDWORK);
                break;
            case R.id.tv_auth_add_edu:
                Intent intent1 = new Intent(this, AddEduActivity.class);
                Bundle b1 = new Bundle();
                b1.putString("isEdit","0");
                intent1.putExtras(b1);
                startActivityForResult(intent1, ADDEDU);
                break;
            // Flips the flag on each click instead of reading the checkbox state.
            case R.id.cb_protocol:
                isSelectedProtocol = !isSelectedProtocol;
                break;
            // Opens VipActivity with type "7" for the disclaimer text; tv_queren does the same
            // with type "6".
            case R.id.tv_mianfei:
                Intent intent2 = new Intent(this,VipActivity.class);
                intent2.putExtra("type","7");
                intent2.putExtra("name","免责声明");
                startActivity(intent2);
                break;
            case R.id.cb_privacy:
                isSelectedPrivacy = !isSelectedPrivacy;
                break;
            case R.id.tv_queren:
                Intent intent21 = new Intent(this,VipActivity.class);
                intent21.putExtra("type","6");
                intent21.putExtra("name","隐私确认");
                startActivity(intent21);
                break;

        }
    }

    /**
     * Encodes the checked boxes as role_id, with cb_user as 1, cb_winner as 2 and cb_project as 3,
     * joined by "|" in ascending order; user and project give "1|3". With none checked, role_id is
     * left unchanged, but the broadcast is still sent.
     */
    private void saveRole() {

        if (cb_user.isChecked()&&!cb_winner.isChecked()&&!cb_project.isChecked()){
            SPUtil.put(this,"role_id","1");
        }else if (!cb_user.isChecked()&&cb_winner.isChecked()&&!cb_project.isChecked()){
            SPUtil.put(this,"role_id","2");
        }else if (!cb_user.isChecked()&&!cb_winner.isChecked()&&cb_project.isChecked()){
            SPUtil.put(this,"role_id","3");
        }else if (cb_user.isChecked()&&cb_winner.isChecked()&&!cb_project.isChecked()){
            SPUtil.put(this,"role_id","1|2");
        }else if (cb_user.isChecked()&&!cb_winner.isChecked()&&cb_project.isChecked()){
            SPUtil.put(this,"role_id","1|3");
        }else if (!cb_user.isChecked()&&cb_winner.isChecked()&&cb_project.isChecked()){
            SPUtil.put(this,"role_id","2|3");
        }else if (cb_user.isChecked()&&cb_winner.isChecked()&&cb_project.isChecked()){
            SPUtil.put(this,"role_id","1|2|3");
        }
        // The broadcast is sent even when role_id was not written.
        Intent intent = new Intent("com.bm.cown.role_changed_receiver");
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Work and education results are applied only on RESULT_OK; the certificate case reads its
        // stored value whatever the result.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    String work_unit = data.getStringExtra("work_unit"); //工作单位
                    String work_professional = data.getStringExtra("work_professional"); //工作职位
                    String work_start_time = data.getStringExtra("work_start_time"); //开始日期
                    String work_end_time = data.getStringExtra("work_end_time"); //结束日期
                    String work_des = data.getStringExtra("work_des");//工作描述
                    LogUtil.e("work_time", work_start_time + work_end_time);
                    // "1" overwrites the entry at edit_position field by field in place; any other
                    // value builds a new entry and appends it. Either way, the adapter is then
                    // told to redraw.
                    if (data.getStringExtra("isEdit").equals("1")){
                        String edit_position = data.getStringExtra("edit_position");//位置
                        workExperienceList.get(Integer.parseInt(edit_position)).setCompany_name(work_unit);
                        workExperienceList.get(Integer.parseInt(edit_position)).setProfession(work_professional);
                        workExperienceList.get(Integer.parseInt(edit_position)).setStart_date(work_start_time);
                        workExperienceList.get(Integer.parseInt(edit_position)).setEnd_date(work_end_time);
                        workExperienceList.get(Integer.parseInt(edit_position)).setDescription(work_des);

                    }else{
                        WorkExperience workExperience = new WorkExperience();
                        workExperience.setCompany_name(work_unit);
                        workExperience.setProfession(work_professional);
                        workExperience.setStart_date(work_start_time);
                        workExperience.setEnd_date(work_end_time);
                        workExperience.setDescription(work_des);
                        workExperienceList.add(workExperience);

                    }



                    workExperienceAdapter.notifyDataSetChanged();
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    String edu_school = data.getStringExtra("edu_school"); //学校
                    String edu_profession = data.getStringExtra("edu_profession"); //专业
                    String edu_record_schooling = data.getStringExtra("edu_record_schooling"); //学历
                    String edu_start_time = data.getStringExtra("edu_start_time"); //开始日期
                    String edu_end_time = data.getStringExtra("edu_end_time"); //结束日期
                    LogUtil.e("edu_time", edu_start_time + edu_end_time);
                    if (data.getStringExtra("isEdit").equals("1")){
                        String edit_position = data.getStringExtra("edit_position");//位置
                        studyExperienceList.get(Integer.parseInt(edit_position)).setSchool(edu_school);
                        studyExperienceList.get(Integer.parseInt(edit_position)).setMajor(edu_profession);
                        studyExperienceList.get(Integer.parseInt(edit_position)).setDegree(edu_record_schooling);
                        studyExperienceList.get(Integer.parseInt(edit_position)).setStart_date(edu_start_time);
                        studyExperienceList.get(Integer.parseInt(edit_position)).setEnd_date(edu_end_time);
                    }else{
                        StudyExperience studyExperience = new StudyExperience();
                        studyExperience.setSchool(edu_school);
                        studyExperience.setMajor(edu_profession);
                        studyExperience.setDegree(edu_record_schooling);
                        studyExperience.setStart_date(edu_start_time);
                        studyExperience.setEnd_date(edu_end_time);
                        studyExperienceList.add(studyExperience);
                    }

                    eduExperienceAdapter.notifyDataSetChanged();
                }
                break;
            // Both the displayed name and the id sent on submit come from the picker's result.
            case 300:
                if (resultCode == RESULT_OK) {
                    tvPersonAuthIndustry.setText(data.getStringExtra("industry_name"));
                    industry_id = data.getStringExtra("industry_id");

                }
                break;
            case 400:
                // The certificate screen passes its selection through SPUtil rather than the
                // intent. An empty stored value means no certificate field is sent.
                certificateList =  (String) SPUtil.get(this, "certificateList", "");
                LogUtil.e("str_certificateList",certificateList);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored certificate selection so the next visit starts without one.
        SPUtil.remove(this,"certificateList");
    }
}
