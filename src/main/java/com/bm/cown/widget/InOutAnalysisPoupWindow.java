/*
 * A drop-down account menu for the monitoring screen that shows the stored monitor user name and a
 * default avatar. It offers three options: close, open the feedback screen, or log out. The
 * constructor inflates the layout, configures the popup and binds the three click targets through
 * main, and showPopupWindow toggles it. Logging out writes a flag to preferences and changes the
 * visibility of two static views held by MonitoringFragment, which must already exist when that
 * option is tapped.
 */
package com.bm.cown.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.activity.MonitorFeedbackActivity;
import com.bm.cown.fragment.MonitoringFragment;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.RoundImageView;

public class InOutAnalysisPoupWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private Activity mContext;
    private final RoundImageView iv_photo;
    private TextView ll_name;
    private TextView ll_feedback;
    private TextView ll_back;

    public InOutAnalysisPoupWindow(final Activity context) {
        this.mContext = context;
        // 设置弹出窗体的View
        this.conentView = LayoutInflater.from(context).inflate(R.layout.monitor_pop, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的宽
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focus together with outside touch lets a tap outside the popup or the back key close it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_text_back));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        ll_name = (TextView) conentView.findViewById(R.id.ll_name);
        ll_feedback = (TextView) conentView.findViewById(R.id.ll_feedback);
        ll_back = (TextView) conentView.findViewById(R.id.ll_back);
        iv_photo = (RoundImageView) conentView.findViewById(R.id.iv_photo);
        // The saved name is read with an empty default, so a missing entry falls back to the
        // placeholder text below.
        String userName = (String) SPUtil.get(context, "monitorUser", "");
        if (!TextUtils.isEmpty(userName)) {
            ll_name.setText("" + userName);
        } else {
            ll_name.setText("用户名");
        }
        iv_photo.setImageResource(R.drawable.defult_head);
        main();
    }

    public void main() {
        ll_name.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, int gravity) {
        // Works as a toggle: calling it while the popup is showing dismisses it; otherwise the
        // popup is anchored below parent with an x offset of 2000 px.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 2000, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name: // 点击用户名
                this.dismiss();
                break;
            case R.id.ll_feedback: // 问题反馈
                Intent intent = new Intent(mContext, MonitorFeedbackActivity.class);
                mContext.startActivity(intent);
                this.dismiss();
                break;
            case R.id.ll_back: // 退出登录
                // Only the stored flag is reset to "0". The popup is dismissed first, then the
                // fragment's static fields show the login view and hide the settings icon.
                SPUtil.put(mContext, "monitorIsLogin", "0");
                this.dismiss();
                MonitoringFragment.sv_login.setVisibility(View.VISIBLE);
                MonitoringFragment.iv_set.setVisibility(View.GONE);
                break;
        }
    }

}
