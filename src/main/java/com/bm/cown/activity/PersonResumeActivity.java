/*
 * Edits a personal profile text and returns it to the screen that started it. The text is
 * prefilled from the "autograph" extra, and a tap on the title's right button ends the screen with
 * RESULT_OK and the trimmed text. The screen makes no network request, so both request callbacks
 * are empty.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

/**
 * 个人简介：编辑后把文字以 personInfo 交回
 */
public class PersonResumeActivity extends BaseActivity {
    private EditText etPersonResume;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_person_resume);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TopTitleView) findViewById(R.id.ac_set_title)).setOnTitleClickListener(this);
        etPersonResume = (EditText) findViewById(R.id.et_person_resume);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the extra is missing the field keeps its layout's default text.
        String autograph = getIntent().getStringExtra("autograph");
        if (autograph != null) {
            etPersonResume.setText(autograph);
        }
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent();
        // An empty field still returns RESULT_OK with "" as personInfo.
        intent.putExtra("personInfo", etPersonResume.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String responseStr, View view) {
    }

    @Override
    protected void onFailure(int requestCode) {
    }
}
