/*
 * Opens the logged-in user's own profile from the drawer avatar and checks what it shows. It then
 * edits the avatar, nickname, introduction and skills, each on its own screen reached through
 * next, and checks that each change reaches user 4's record or userSkills in the server store.
 * profile waits twice before a test acts: first for the drawer summary that makes the avatar
 * clickable, then for the profile's data.
 */
package com.bm.cown.activity;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The own profile, opened from the drawer's avatar: view, avatar, nickname, introduction, skills. */
public class ProfileTest extends AreaDTest {
    private static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * The record is read afresh from the store on each call, so the checks see saves made after
     * the profile opened.
     */
    private static JSONObject me() { return server.store.user("4"); }

    /** Opens the profile from the drawer's avatar (clickable once the summary came) and waits for it. */
    private EditPersonMessageActivity profile() {
        android.support.v4.app.Fragment drawer = drawer();
        // The avatar gets its click listener only once the summary has loaded, so tapping any
        // earlier would start nothing.
        waitFor("the drawer's summary", () -> drawer.getView().findViewById(R.id.iv_slidingmenu_photo).hasOnClickListeners());
        EditPersonMessageActivity p = fromDrawer(drawer, R.id.iv_slidingmenu_photo, EditPersonMessageActivity.class);
        // A non-empty nickname is the sign that the profile's data has been filled in.
        waitFor("the profile", () -> text(p, R.id.et_nick_name).length() > 0);
        return p;
    }

    @Test
    public void profileShowsTheUsersInfo() {
        EditPersonMessageActivity p = profile();
        assertEquals("工程师张伟", text(p, R.id.et_nick_name));
        assertEquals("网络与服务器运维", text(p, R.id.tv_autograph));
        assertEquals("路由交换", text(p, R.id.tv_edit_person_skill));
        assertEquals("已认证", text(p, R.id.tv_qiyun_auth));
    }

    @Test
    public void avatarFromGalleryIsUploadedAndSaved() throws Exception {
        EditPersonMessageActivity p = profile();
        grantPictures();
        p.findViewById(R.id.rl_set_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        pickImage(p);
        // The wait ends once the stored photo differs from the seeded path. The new path must end
        // in .png and have an uploaded file behind it.
        waitFor("the new avatar saved", () -> !"upload/avatar4.png".equals(me().getString("photo")));
        assertTrue(me().getString("photo").endsWith(".png"));
        assertNotNull(server.store.file(me().getString("photo")));
    }

    @Test
    public void nicknameIsCheckedThenSaved() {
        EditPersonMessageActivity p = profile();
        p.findViewById(R.id.rl_nickname).performClick();
        EditNicknameActivity nick = next(p, EditNicknameActivity.class);
        EditText name = (EditText) nick.findViewById(R.id.username_edit);
        assertEquals("工程师张伟", name.getText().toString());
        // The first name is two characters, under the minimum of four; the second contains '#'.
        // Both are rejected with the same rule toast and nothing is saved.
        for (String bad : new String[]{"老张", "老张#运维"}) {
            name.setText(bad);
            nick.findViewById(R.id.topview_top_txt_right).performClick();
            assertEquals("4-16个字符，中英文、数字、下划线", ShadowToast.getTextOfLatestToast());
        }
        // Seven characters of Chinese, Latin letters, digits and an underscore pass the rule. The
        // activity then finishes and the name is stored.
        name.setText("运维老张_01");
        nick.findViewById(R.id.topview_top_txt_right).performClick();
        waitFor("saved", nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("运维老张_01", me().getString("nick_name"));
    }

    @Test
    public void introductionIsEditedAndSaved() {
        EditPersonMessageActivity p = profile();
        p.findViewById(R.id.rl_person_tell).performClick();
        PersonResumeActivity resume = next(p, PersonResumeActivity.class);
        EditText et = (EditText) resume.findViewById(R.id.et_person_resume);
        assertEquals("网络与服务器运维", et.getText().toString());
        et.setText("十年机房运维");
        resume.findViewById(R.id.topview_top_txt_right).performClick();
        // The profile shows the new text as soon as the editor returns, while the server save
        // lands later, hence the wait on the store.
        back(p, resume);
        assertEquals("十年机房运维", text(p, R.id.tv_autograph));
        waitFor("saved", () -> "十年机房运维".equals(me().getString("autograph")));
    }

    @Test
    public void skillsAreChosenRemovedAndSaved() {
        EditPersonMessageActivity p = profile();
        p.findViewById(R.id.rl_skill).performClick();
        EditSkillActivity skills = next(p, EditSkillActivity.class);
        GridView chips = (GridView) skills.findViewById(R.id.mgv_select_skill);
        GridView list = (GridView) skills.findViewById(R.id.mgv_skill_list2);
        assertEquals(2, chips.getAdapter().getCount()); // the profile's skills
        waitFor("the first category's skills", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Each delete shifts the next chip to position 0, so removing position 0 twice clears both
        // chips.
        for (int i = 0; i < 2; i++) chips.getAdapter().getView(0, null, chips).findViewById(R.id.iv_selectskill_delete).performClick();
        skills.findViewById(R.id.topview_top_txt_right).performClick();
        // Saving with no skills selected is refused with a toast and the activity stays open.
        assertEquals("您还未选择专业技能信息", ShadowToast.getTextOfLatestToast());
        // This picks one skill from the first category. Choosing the second category in
        // mlv_skill_cate1 then reloads the grid, and another skill is picked once its first entry
        // shows that category's skill.
        list.performItemClick(null, 1, 1);
        ((android.widget.ListView) skills.findViewById(R.id.mlv_skill_cate1)).performItemClick(null, 1, 1);
        waitFor("the second category's skills", () -> ((com.bm.cown.bean.Skill) list.getAdapter().getItem(0)).getSkill_name().equals("Linux运维"));
        list.performItemClick(null, 1, 1);
        assertEquals(2, chips.getAdapter().getCount());
        skills.findViewById(R.id.topview_top_txt_right).performClick();
        waitFor("saved", skills::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> mine = server.store.where("userSkills", x -> "4".equals(x.getString("user_id"))).stream()
                .map(x -> x.getString("skill_id")).collect(Collectors.toList());
        // The saved skill ids come back from userSkills in store order as 2 and 5, one from each
        // category.
        assertEquals(java.util.Arrays.asList("2", "5"), mine);
    }
}
