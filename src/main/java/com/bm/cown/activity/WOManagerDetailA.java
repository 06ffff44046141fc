/*
 * Hosts a work order detail fragment that OperationFragmentFactory builds from the "statusF" and
 * "objParam" intent extras. The factory instance is taken in the constructor. onCreate reads the
 * extras and fills in the layout id, root id and fragment before calling super.onCreate, then sets
 * pan mode for the soft keyboard.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.WOBase;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.AbstractFragmentFactory;
import com.bm.cown.util.OperationFragmentFactory;

/**
 * 该Activity是配置工单的详情的Activity
 */
public class WOManagerDetailA extends AbstractBaseA implements AbstractFragmentFactory.ICreateFragment{
    private int mFragmentId;
    private AbstractFragmentFactory mInstance;
    private TextView tvTitle;

    public WOManagerDetailA(){
        mInstance = OperationFragmentFactory.getInstance();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate, so mLayoutId, mLayoutRootId and mFragment are already
        // assigned when the base onCreate runs.
        initData();
        setUpActivity();
        super.onCreate(savedInstanceState);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initData() {
        if(getIntent()==null){
            finish();
        }else {
            // -1 is the default for a missing "statusF", and it leads to finish().
            mFragmentId = getIntent().getIntExtra("statusF",-1);
            mObj = (WOBase) getIntent().getSerializableExtra("objParam");
            if(mFragmentId==-1){
                finish();
            }
        }
    }

    @Override
    void setUpActivity() {
        mLayoutId   = R.layout.activity_wo_detail;
        mLayoutRootId = R.id.root_wo_detail_fragment;
        mFragment = mInstance.createFragment(mObj,2000,mFragmentId);
    }

    @Override
    protected void setContentView() {

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
