package com.bm.cown.activity;

import android.widget.GridView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** 专业技能: the categories and skills come from the server; the chosen skill is saved as the user's. */
public class EditSkillTest extends ServerTest {
    @Test
    public void picksAndSavesASkill() {
        MainApplication.getInstance().isLogin = true;
        MainApplication.getInstance().getUser_2().setUser_id("4");
        final EditSkillActivity activity = Robolectric.buildActivity(EditSkillActivity.class).setup().get();
        final GridView skills = (GridView) activity.findViewById(R.id.mgv_skill_list2);
        waitFor("skills of the first category", () -> skills.getAdapter() != null && skills.getAdapter().getCount() == 3);
        skills.performItemClick(skills.getAdapter().getView(1, null, skills), 1, 1);
        activity.findViewById(R.id.topview_top_txt_right).performClick();
        waitFor("saved", activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<String> mine = server.store.where("userSkills", x -> "4".equals(x.getString("user_id"))).stream()
                .map(x -> x.getString("skill_id")).collect(Collectors.toList());
        assertEquals(java.util.Collections.singletonList("2"), mine);
    }
}
