/*
 * Shows the education-experience screen, with its title and delete button set by the "type" extra.
 * onCreate connects the title bar to this activity's click handlers and labels its right button
 * 保存. Type "watch" gives the title 教育经历 and shows the delete button, and type "add" gives 添加教育经历
 * and hides it. The network callbacks and the initView/initData hooks are empty, so this class
 * sends no requests.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

public class EducationExperienceActivity extends BaseActivity {

    private TopTitleView view;
    private Intent intent;
    private Button btn_delete;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_education_experience);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        view.setRightText("保存");
        btn_delete = (Button)findViewById(R.id.btn_delete);

        intent = getIntent();
        // Any type other than "watch" or "add" leaves the layout's own title and delete-button
        // visibility.
        if (intent.getStringExtra("type").equals("watch")){
            view.setCenterText("教育经历");
            btn_delete.setVisibility(View.VISIBLE);
        }
        if (intent.getStringExtra("type").equals("add")){
            view.setCenterText("添加教育经历");
            btn_delete.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


}
