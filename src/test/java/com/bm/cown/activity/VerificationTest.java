/*
 * Tests the 我的认证 flows opened from the drawer, using helpers inherited from AreaDTest. The text
 * pages compare what a WebView loaded with the stored "texts" row of a given type. The personal
 * test fills the industry, work, education and certificate sub-screens, returning to the form
 * through back each time. It then checks the server's "auths", "workExperiences" and
 * "studyExperiences" lists, the user's roles, the saved role_id and the role broadcast. Bad fields
 * are refused with a toast and leave the stored verification unchanged. The company test replaces
 * the license scan and checks that a new file is stored.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的认证 from the drawer: the text pages, the personal and the company verification. */
public class VerificationTest extends AreaDTest {
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    /**
     * Opens VipAuthActivity through the drawer's my_auth_layout entry for the given phone number.
     */
    private VipAuthActivity entry(String phone) { return fromDrawer(drawer(phone), R.id.my_auth_layout, VipAuthActivity.class); }

    /**
     * Opens user 4's personal form and waits until the saved true name loads, so later edits start
     * from the stored record.
     */
    private EditPersonAuthInfoActivity personal() {
        VipAuthActivity auth = entry("13800000004");
        auth.findViewById(R.id.btn_person_auth).performClick();
        EditPersonAuthInfoActivity form = next(auth, EditPersonAuthInfoActivity.class);
        waitFor("the saved verification", () -> "张伟".equals(text(form, R.id.et_person_auth_truename)));
        return form;
    }

    private static void assertText(Activity from, int click, String type, String title) {
        from.findViewById(click).performClick();
        VipActivity page = next(from, VipActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wv_about_us);
        // getLastLoadDataWithBaseURL stays null until the page has loaded data, so the test waits
        // for it.
        waitFor("the text " + type, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML must equal the content field of the "texts" row with the matching type.
        assertEquals(server.store.find("texts", "type", type).getString("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(title, text(page, R.id.topview_top_tv_title));
    }

    /** In the open range dialog: start year, end year (counted from the start year), then 确定. */
    private static void pickRange(int startYear, int endYearIndex) {
        // The first wheel counts years from 1970, so 2021 is item 51. The second wheel counts from
        // the chosen start year, so index 3 after 2021 gives 2024, matching "2021年1月" to "2024年1月"
        // below.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelVerticalView) d.findViewById(R.id.first_select_year)).setCurrentItem(startYear - 1970);
        ((WheelVerticalView) d.findViewById(R.id.second_select_year)).setCurrentItem(endYearIndex);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void entryAndTextPages() {
        VipAuthActivity auth = entry("13800000004");
        // Text types "5", "6" and "7" must open pages titled 认证说明, 隐私确认 and 免责声明.
        assertText(auth, R.id.topview_top_txt_right, "5", "认证说明");
        auth.findViewById(R.id.btn_person_auth).performClick();
        EditPersonAuthInfoActivity form = next(auth, EditPersonAuthInfoActivity.class);
        assertText(form, R.id.tv_queren, "6", "隐私确认");
        assertText(form, R.id.tv_mianfei, "7", "免责声明");
    }

    @Test
    public void personalVerificationIsFilledInAndSubmitted() throws Exception {
        EditPersonAuthInfoActivity form = personal();
        ListView works = (ListView) form.findViewById(R.id.mlv_work_experience), studies = (ListView) form.findViewById(R.id.mlv_edu_experience);
        // User 4 starts with one saved work experience.
        assertEquals(1, works.getAdapter().getCount());

        form.findViewById(R.id.rl_person_auth_industry).performClick();
        EditIndustryActivity industry = next(form, EditIndustryActivity.class);
        ListView industries = (ListView) industry.findViewById(R.id.industry_list);
        waitFor("the industries", () -> industries.getAdapter() != null);
        // Position 2 is chosen. It is stored as industry_id "3" and shown as 电信.
        industries.performItemClick(null, 2, 2);
        industry.findViewById(R.id.topview_top_txt_right).performClick();
        back(form, industry);
        assertEquals("电信", text(form, R.id.tv_person_auth_industry));

        // Tapping row 0 edits the existing entry. The changed profession appears in the first
        // stored work experience.
        works.performItemClick(null, 0, 0);
        AddWorkActivity work = next(form, AddWorkActivity.class);
        type(work, R.id.et_addwork_professional, "高级网络工程师");
        work.findViewById(R.id.topview_top_txt_right).performClick();
        back(form, work);
        // A new entry is added. Its start and end come from one range pick in the dialog opened
        // from the start field.
        form.findViewById(R.id.tv_auth_add_work).performClick();
        work = next(form, AddWorkActivity.class);
        type(work, R.id.et_addwork_unit, "云港科技有限公司");
        type(work, R.id.et_addwork_professional, "运维主管");
        work.findViewById(R.id.tv_addwork_starttime).performClick();
        pickRange(2021, 3);
        assertEquals("2021年1月", text(work, R.id.tv_addwork_starttime));
        assertEquals("2024年1月", text(work, R.id.tv_addwork_endtime));
        work.findViewById(R.id.topview_top_txt_right).performClick();
        back(form, work);
        assertEquals(2, works.getAdapter().getCount());

        studies.performItemClick(null, 0, 0);
        AddEduActivity edu = next(form, AddEduActivity.class);
        // Deletes the only saved education, which finishes the screen and empties the list.
        edu.findViewById(R.id.btn_addedu_delete).performClick();
        waitFor("the education deleted", edu::isFinishing);
        back(form, edu);
        assertEquals(0, studies.getAdapter().getCount());
        form.findViewById(R.id.tv_auth_add_edu).performClick();
        edu = next(form, AddEduActivity.class);
        type(edu, R.id.et_addedu_school, "东南大学");
        type(edu, R.id.et_addedu_profession, "计算机科学");
        edu.findViewById(R.id.tv_addedu_record_schooling).performClick();
        // The degree picker is reached by child position under the dialog's content view. Wheel
        // item 6 gives the degree 硕士 asserted below, and child 1 of the picker's first child is
        // then tapped to close the choice.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((WheelVerticalView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setCurrentItem(6);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        edu.findViewById(R.id.tv_addedu_endtime).performClick();
        // A start of 2019 with end index 3 stores 2019年1月 to 2022年1月.
        pickRange(2019, 3);
        edu.findViewById(R.id.topview_top_txt_right).performClick();
        back(form, edu);

        form.findViewById(R.id.rl_certificate).performClick();
        CertificateCategoryActivity categories = next(form, CertificateCategoryActivity.class);
        ViewGroup row = (ViewGroup) categories.findViewById(R.id.rl_cer_cate_2);
        // The label of the tapped category row is kept to compare with the stored certificate
        // name.
        String shown = ((TextView) row.getChildAt(0)).getText().toString();
        row.performClick();
        UploadCertificateActivity upload = next(categories, UploadCertificateActivity.class);
        type(upload, R.id.content_say, "CCNP 路由交换");
        grantPictures();
        upload.findViewById(R.id.add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        pickImage(upload);
        LinearLayout pics = (LinearLayout) upload.findViewById(R.id.ll_addpic);
        // The image's view tag must be set before submitting. It is later compared with the
        // certificate's stored path.
        waitFor("the certificate image uploaded", () -> pics.getChildCount() == 1 && pics.getChildAt(0).getTag() != null);
        assertEquals("1/9", text(upload, R.id.count_txt));
        upload.findViewById(R.id.topview_top_txt_right).performClick();
        back(categories, upload);
        // Leaving the categories screen by its back icon must set RESULT_OK, so the form gets the
        // certificate.
        categories.findViewById(R.id.topview_top_iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        back(form, categories);

        // The engineer checkbox starts checked. Tapping cb_user adds the user role, giving roles
        // "1" and "3", saved as role_id "1|3".
        assertTrue(((CheckBox) form.findViewById(R.id.cb_project)).isChecked());
        form.findViewById(R.id.cb_user).performClick();
        // Both the protocol and privacy boxes must be checked for the submit below to go through.
        assertTrue(((CheckBox) form.findViewById(R.id.cb_protocol)).isChecked() && ((CheckBox) form.findViewById(R.id.cb_privacy)).isChecked());
        form.findViewById(R.id.tv_person_auth_right1).performClick();
        waitFor("submitted", form::isFinishing);

        // authentic_type "1" marks the personal record. The company test reads type "2".
        JSONObject auth = server.store.where("auths", x -> "4".equals(x.getString("user_id")) && "1".equals(x.getString("authentic_type"))).get(0);
        assertEquals("3", auth.getString("industry_id"));
        assertEquals(Arrays.asList("工程师", "用户"), auth.getJSONArray("role"));
        JSONObject cert = auth.getJSONArray("certificate").getJSONObject(0);
        assertEquals(shown, cert.getString("name")); // the name the tapped row shows
        assertEquals(pics.getChildAt(0).getTag(), cert.getJSONArray("path").getString(0));
        List<JSONObject> w = server.store.where("workExperiences", x -> "4".equals(x.getString("user_id")));
        assertEquals("高级网络工程师", w.get(0).getString("profession"));
        // The second stored work experience holds the new company and the range from pickRange.
        assertEquals(Arrays.asList("云港科技有限公司", "2021年1月", "2024年1月"), Arrays.asList(w.get(1).getString("company_name"), w.get(1).getString("start_date"), w.get(1).getString("end_date")));
        List<JSONObject> s = server.store.where("studyExperiences", x -> "4".equals(x.getString("user_id")));
        assertEquals(1, s.size());
        assertEquals(Arrays.asList("东南大学", "硕士", "2019年1月", "2022年1月"), Arrays.asList(s.get(0).getString("school"), s.get(0).getString("degree"), s.get(0).getString("start_date"), s.get(0).getString("end_date")));
        assertEquals(Arrays.asList("1", "3"), server.store.user("4").getJSONArray("role"));
        assertEquals("1|3", SPUtil.get(MainApplication.getInstance(), "role_id", ""));
        // Submitting must broadcast the role_changed_receiver action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "com.bm.cown.role_changed_receiver".equals(i.getAction())));
    }

    @Test
    public void personalVerificationRefusesBadFields() {
        EditPersonAuthInfoActivity form = personal();
        // Each case gives a field suffix, a bad value and the expected toast. The view id is
        // looked up by name, so "phone" resolves to et_person_auth_phone.
        String[][] cases = {{"truename", "", "真实姓名不能为空"}, {"phone", "1380000", "手机号码不正确"}, {"email", "zhangwei@", "邮箱格式不正确"}};
        for (String[] c : cases) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("et_person_auth_" + c[0], "id", "com.bm.cown");
            String was = text(form, id);
            type(form, id, c[1]);
            form.findViewById(R.id.tv_person_auth_right1).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // The old value is restored after each case, so only one field is bad per submit.
            type(form, id, was);
        }
        assertTrue(!form.isFinishing());
        // The stored create_time of auth 1 must still be its seeded value, showing that no refused
        // submit reached the server.
        assertEquals(stubserver.Store.shift("2026-09-01 10:00:00"), server.store.find("auths", "id", "1").getString("create_time"));
    }

    @Test
    public void companyVerificationWithScan() throws Exception {
        VipAuthActivity auth = entry("13800000001");
        auth.findViewById(R.id.btn_company_auth).performClick();
        EditCompanyAuthInfoActivity form = next(auth, EditCompanyAuthInfoActivity.class);
        // Waits until the saved operator name loads before editing, so the saved values do not
        // overwrite the test's input.
        waitFor("the saved verification", () -> "陈静".equals(text(form, R.id.et_operation_name)));
        // An empty company name must be refused with a toast before anything else is checked.
        type(form, R.id.et_company_auth_companyname, "");
        form.findViewById(R.id.tv_company_auth_right1).performClick();
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_company_auth_companyname, "云港科技有限公司");
        type(form, R.id.et_operation_phone, "13900000001");
        grantPictures();
        form.findViewById(R.id.rl_toUpload_scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        pickImage(form);
        // The latest dialog closing is taken as the sign that the scan upload finished.
        waitFor("the scan uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.tv_company_auth_right1).performClick();
        waitFor("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit, the form starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject a = server.store.where("auths", x -> "1".equals(x.getString("user_id")) && "2".equals(x.getString("authentic_type"))).get(0);
        assertEquals(Arrays.asList("云港科技有限公司", "13900000001", "陈静"), Arrays.asList(a.getString("company_name"), a.getString("operator_tel"), a.getString("operator_name")));
        // The stored scan must differ from the earlier upload/license1.png and must name a file
        // the stub server holds.
        assertNotEquals("upload/license1.png", a.getString("business_license_scanning"));
        assertTrue(server.store.file(a.getString("business_license_scanning")) != null);
    }
}
