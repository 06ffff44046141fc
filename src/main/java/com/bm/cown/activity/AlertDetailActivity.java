/*
 * Shows alarm details as two stacked fragments in one container. onCreate adds the first fragment
 * for the "alarmId" extra. goToDetail02 adds the second fragment on top and hides the first. The
 * over flag and the back-stack count decide whether back pops to the first fragment or closes the
 * activity.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.bean.AlertDetail;
import com.bm.cown.fragment.AlertDetailOneF;
import com.bm.cown.fragment.AlertDetailTwoF;

public class AlertDetailActivity extends FragmentActivity implements View.OnClickListener {


    @Bind(R.id.al_back1)
    ImageView al_back1;
    FragmentManager fragmentManager;
    AlertDetailOneF oneF;
    AlertDetailTwoF twoF;
    /**
     * True while only the first fragment is on screen; goToDetail01 sets it, goToDetail02 clears
     * it, and back sets it again after a pop.
     */
    boolean over;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_detail);
        ButterKnife.bind(this);
        al_back1.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragments itself, so only the first
        // fragment's reference is found again by its tag.
        if (savedInstanceState == null) {
            goToDetail01();
        } else {
            oneF = (AlertDetailOneF) fragmentManager.findFragmentByTag("alertDetailOne");
        }
    }

    public void back() {
        // For example: after goToDetail01 the count is 1, so back finishes. After goToDetail02 the
        // count is 2 and over is false, so back pops to the first fragment and sets over; the next
        // back finishes.
        if (over || fragmentManager.getBackStackEntryCount() < 2) {
            finish();
        } else {
            fragmentManager.popBackStack();
            over = true;
        }

    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void goToDetail01() {
        over=true;
        // Defaults to 1 when the intent has no "alarmId".
        int id = getIntent().getIntExtra("alarmId", 1);
        oneF = AlertDetailOneF.newInstance(id);
        // 添加到 FragmentManager
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.alert_pager, oneF, "alertDetailOne");
        // Putting the first fragment on the back stack makes the count 1; back relies on this
        // count.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    public void goToDetail02(AlertDetail.DataBean data) {
        over=false;
        // 添加到 FragmentManager
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        twoF = AlertDetailTwoF.newInstance(data);

        // Hiding rather than replacing keeps the first fragment's state, and popping this
        // transaction removes the second fragment and shows the first again.
        transaction
                .add(R.id.alert_pager, twoF).hide(oneF);

        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound back-arrow field after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.al_back1:
                back();
                break;

        }
    }
}
