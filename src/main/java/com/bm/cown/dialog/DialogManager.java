/*
 * Keeps one Dialog in a singleton and builds every bottom sheet through show. show dismisses any
 * open sheet, inflates the layout, points each listed button at the caller's listener and
 * btn_cancel at disMissDialog, then shows the sheet full width at the screen bottom. The public
 * methods differ only in layout and button ids, and circleShare also toggles one extra row.
 */
package com.bm.cown.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bm.cown.R;

/**
 * Bottom sheets whose buttons report to the caller's OnClickListener by view id; one shows at a time.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();
    /**
     * The sheet now showing, or null; every method shares it because there is one instance.
     */
    private Dialog dialog;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * The field is cleared even when the dialog is not showing, so nothing stale is dismissed
     * later.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    /** btn_camera and btn_gallery go to the listener. */
    public void showAddPicFromCameraAndGalleryDialog(Context context, View.OnClickListener listener) {
        show(context, R.layout.core_dialog_pic, listener, R.id.btn_camera, R.id.btn_gallery);
    }

    /** type 1 (a post) also offers copy, report and home; type 2 (a topic) only the platforms. */
    public void circleShare(Context context, View.OnClickListener listener, int type) {
        View v = show(context, R.layout.core_dialog_share, listener, R.id.weixin_zone, R.id.weixin_frient, R.id.weibo,
                R.id.qq_frient, R.id.qq_zone, R.id.copy, R.id.fuzhi_text, R.id.jubao_bt, R.id.jubao_text, R.id.zhuye, R.id.zhuye_text);
        v.findViewById(R.id.core_share_more).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    public void saveBigImage(Context context, View.OnClickListener listener) {
        // btn_save_image goes to the listener.
        show(context, R.layout.core_dialog_save, listener, R.id.btn_save_image);
    }

    /** btn_delete goes to the listener. */
    public void deleteShowDialog(Context context, View.OnClickListener listener) {
        show(context, R.layout.core_dialog_delete, listener, R.id.btn_delete);
    }

    /**
     * Each layout passed here must contain btn_cancel and every listed id, since each one is
     * looked up and given a listener. Taps on listed buttons only reach the listener; the sheet
     * stays open unless the listener calls disMissDialog.
     */
    private View show(Context context, int layout, View.OnClickListener listener, int... ids) {
        disMissDialog();
        dialog = new Dialog(context, R.style.dialog2);
        View v = View.inflate(context, layout, null);
        for (int id : ids) v.findViewById(id).setOnClickListener(listener);
        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissDialog();
            }
        });
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return v;
    }
}
