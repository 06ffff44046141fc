/*
 * Base for screens that host a single fragment. On a first start only, onCreate inflates mLayoutId
 * and adds mFragment into the mLayoutRootId container, with mObj passed as the argument "key".
 * Subclasses must set all three fields before this runs, since they are used directly. A restored
 * instance skips the add.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.WOBase;

public abstract class AbstractBaseA extends BaseActivity {

    int mLayoutId;
    int mLayoutRootId;

    BaseFragment mFragment;
    public WOBase mObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);

        if (savedInstanceState == null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putSerializable("key",mObj);
            mFragment.setArguments(bundle);
            mFragmentTransaction.add(mLayoutRootId, mFragment, mFragment.getClass().getSimpleName());
            // The fragment's simple class name serves as both its tag and its back-stack entry
            // name.
            mFragmentTransaction.addToBackStack(mFragment.getClass().getSimpleName());
            mFragmentTransaction.commit();
        }

        // The back button is optional; layouts without back_btn just skip the listener.
        ImageView back = (ImageView) findViewById(R.id.back_btn);
        if(back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    abstract void setUpActivity();
}
