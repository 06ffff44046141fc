/*
 * Opens the page of user 4 as user 2 and checks the profile, the post list, following, the fans
 * and follows lists with search, the chat start and the profile details, each against the store.
 * follows() reads the store, so each tap on the title button is checked both on the server side
 * and in the button's label. items() counts only the wrapped adapter's rows, without headers, and
 * gives -1 before any adapter is set, so waits cannot pass on an empty list.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.CircleBase;
import com.bm.cown.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page of user 4 seen by user 2 (who follows 4): profile and posts, follow, fans and follows, chat, profile details. */
public class CircleUserMessageTest extends CircleBase {
    /**
     * True while a follows row links fan 2 to user 4.
     */
    boolean follows() { return !server.store.where("follows", o -> "2".equals(o.getString("fans_id")) && "4".equals(o.getString("user_id"))).isEmpty(); }

    /**
     * Headers and footers are excluded by reading the wrapped adapter of the
     * HeaderViewListAdapter.
     */
    static int items(ListView lv) { return lv.getAdapter() == null ? -1 : ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount(); }

    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void userPage() {
        login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleUserMessageActivity.class).putExtra("viewer_id", "4");
        CircleUserMessageActivity page = start(CircleUserMessageActivity.class, intent);
        ListView lv = rows(page.getWindow().getDecorView(), R.id.listview, 3);
        assertTrue(text(page, R.id.neckname).startsWith("工程师张伟"));
        assertEquals(3, ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount()); // posts 7, 4 and 1
        TextView right = (TextView) page.findViewById(R.id.topview_top_txt_right);
        // User 2 already follows user 4, so the label first reads as followed; each tap then
        // toggles the store row and the label.
        waitFor("the follow state", () -> "已关注".equals(right.getText().toString()));
        click(right);
        waitFor("unfollowed", () -> !follows() && "关注".equals(right.getText().toString()));
        click(right);
        waitFor("followed", () -> follows() && "已关注".equals(right.getText().toString()));

        // Each count opens the same list screen: fans give four people, follows two.
        click(page.findViewById(R.id.fans_num));
        OtherFansOrAttentionActivity fans = next(page, OtherFansOrAttentionActivity.class);
        waitFor("4 fans", () -> items((ListView) fans.findViewById(R.id.people_list)) == 4);
        click(page.findViewById(R.id.focus_num));
        OtherFansOrAttentionActivity follows = next(page, OtherFansOrAttentionActivity.class);
        ListView people = (ListView) follows.findViewById(R.id.people_list);
        waitFor("2 followed", () -> items(people) == 2);
        later(); // both loads of the list (initData and onResume) come back before the search
        EditText search = (EditText) follows.findViewById(R.id.et_search_friend);
        search.setText("调度");
        // Sending the search action as the keyboard would makes the screen filter its list,
        // leaving one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("1 found", () -> items(people) == 1);

        click(page.findViewById(R.id.chat_room));
        // The chat intent is only checked, not started; receiver_id must be the viewed user.
        Intent chat = assertNext(page, TalkingRoomActivity.class);
        assertEquals("4", chat.getStringExtra("receiver_id"));
        click(page.findViewById(R.id.ll_usermessage));
        OtherPersonMessageActivity details = next(page, OtherPersonMessageActivity.class);
        // The details screen fills the real name and position from a reply, so the name is awaited
        // before the position is read.
        waitFor("the details", () -> "张伟".equals(text(details, R.id.true_name)));
        assertEquals("网络工程师", text(details, R.id.position));
    }
}
