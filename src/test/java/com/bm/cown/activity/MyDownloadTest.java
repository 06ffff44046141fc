package com.bm.cown.activity;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 我的下载: the user's downloads come from the server; deleting one asks first and removes it there too. */
public class MyDownloadTest extends ServerTest {
    @Test
    public void listsAndDeletesADownload() {
        MainApplication.getInstance().isLogin = true;
        MainApplication.getInstance().getUser_2().setUser_id("4");
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.down_list);
        waitFor("the downloads", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("服务器上架流程", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.iv_delete_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, server.store.where("downloads", x -> "4".equals(x.getString("user_id"))).size());
    }
}
