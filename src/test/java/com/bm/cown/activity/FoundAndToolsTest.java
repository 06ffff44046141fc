/*
 * Each test reaches a screen behind the drawer's tools item through AreaDTest's helpers:
 * fromDrawer opens UsedToolsActivity, next follows the intent each tap starts, and waitFor polls
 * until the fake server's answers reach the views. The checks cover three things: paging the tool
 * list and opening a tool in WebViewActivity, downloading and opening a technical document, and
 * opening and deleting an entry under my downloads. Each document test first deletes the cached
 * copy. That cache file is named by MD5ChangeUtile.Md5_16 of the document URL plus its extension,
 * so the tap has to fetch the file. Results are checked on screen and in server.store.
 */
package com.bm.cown.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.util.FileUtil;
import com.bm.cown.util.MD5ChangeUtile;
import com.bm.cown.util.NetUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Found tab, the drawer's 常用工具, its technical documents and 我的下载. */
public class FoundAndToolsTest extends AreaDTest {
    @Test
    public void toolsPageByPageAndOpenInWebPage() {
        UsedToolsActivity tools = fromDrawer(drawer(), R.id.my_tool_layout, UsedToolsActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) tools.findViewById(R.id.listview);
        ListView list = ptr.getRefreshableView();
        waitFor("the first page", () -> list.getCount() == 13); // the pull header, header_used_tools, 10 tools, the pull footer // the pull header, header_used_tools and 10 tools
        // Reporting the last item as visible and then an idle scroll state takes the list's
        // last-item path. That path loads the next page, so the count grows from 13 to 14 and the
        // second page adds one tool.
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> list.getCount() == 14);
        list.performItemClick(null, 1, 1); // the header itself opens nothing
        assertNull(shadowOf(tools).getNextStartedActivity());
        // With 14 entries, the positions run: pull header 0, header_used_tools 1, tools 2 to 12,
        // footer 13. Position 12 is therefore the tool that came with the second page, and tapping
        // it opens WebViewActivity.
        list.performItemClick(null, 12, 12);
        WebViewActivity web = next(tools, WebViewActivity.class);
        assertEquals(NetUrl.IMAGE_URL + "tools/index.html#http", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void documentIsDownloadedRecordedAndOpened() {
        UsedToolsActivity tools = fromDrawer(drawer(), R.id.my_tool_layout, UsedToolsActivity.class);
        tools.findViewById(R.id.rl_usedtool_technology_file).performClick();
        TechnologyFileActivity docs = next(tools, TechnologyFileActivity.class);
        ListView list = (ListView) docs.findViewById(R.id.lv_technology);
        waitFor("the categories and the first one's documents", () -> ((LinearLayout) docs.findViewById(R.id.ll_add_title)).getChildCount() == 3
                && list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Without the cached copy, the first tap on tv_look has to download the file instead of
        // opening it at once.
        new File(FileUtil.getCacheDir(), MD5ChangeUtile.Md5_16(NetUrl.IMAGE_URL + "docs/vlan.txt") + ".txt").delete();
        // A null convertView makes the adapter build a fresh row for item 1, and that row's
        // tv_look click handler works on the same document.
        View row = list.getAdapter().getView(1, null, list);
        TextView look = (TextView) row.findViewById(R.id.tv_look);
        assertEquals("VLAN划分手册", ((TextView) row.findViewById(R.id.name)).getText().toString());
        look.performClick();
        // The label switches to 查阅 and the 下载完成 toast shows only after the file has been written.
        waitFor("the download", () -> "查阅".contentEquals(look.getText()) && "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The download is also reported to the server, which keeps exactly one downloads record
        // for user 4 and document 2.
        waitFor("the record", () -> server.store.where("downloads", x -> "4".equals(x.getString("user_id")) && "2".equals(x.getString("document_id"))).size() == 1);
        // The file is now cached, so the same tap opens it instead: it sends an ACTION_VIEW intent
        // whose type comes from the extension and whose data points at the non-empty local file.
        look.performClick();
        Intent view = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void myDownloadsOpenAndDelete() {
        UsedToolsActivity tools = fromDrawer(drawer(), R.id.my_tool_layout, UsedToolsActivity.class);
        tools.findViewById(R.id.rl_usedtool_mydownload).performClick();
        MyDownloadActivity mine = next(tools, MyDownloadActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.down_list);
        waitFor("the downloads", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("服务器上架流程", ((TextView) row.findViewById(R.id.name)).getText().toString());
        File file = new File(FileUtil.getCacheDir(), MD5ChangeUtile.Md5_16(NetUrl.IMAGE_URL + "docs/server-rack.pdf") + ".pdf");
        // Removing the cached PDF makes the tap fetch it before opening, and the later exists
        // check proves that fetch.
        file.delete();
        row.findViewById(R.id.tv_look).performClick();
        // peek leaves the intent in place, so the next line can still take it and check its type.
        waitFor("the file fetched and opened", () -> shadowOf(mine).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(mine).getNextStartedActivity().getType());
        assertTrue(file.exists());
        // Deleting asks for confirmation in a dialog, and only its positive button goes on.
        row.findViewById(R.id.iv_delete_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the row is gone, the cached file is removed and the server keeps one
        // download for user 4.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(file.exists());
        assertEquals(1, server.store.where("downloads", x -> "4".equals(x.getString("user_id"))).size());
    }
}
