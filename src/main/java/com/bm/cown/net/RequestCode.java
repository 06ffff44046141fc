/*
 * Int request codes, grouped by feature. They are the kind of value that `BaseRequestBody` and
 * `XRequestCallBack` carry to tell one request from another. The groups use separate ranges:
 * 1000–1005 and 1100 for accounts, 101–126 for profile and social actions, 2000–2003 for search,
 * then 3000 and 9001. No two constants share a value.
 */
package com.bm.cown.net;

public class RequestCode {

    // -------------------用户相关------------------------------
    // 密码登录
    public static final int Login = 1000;
    // 获取手机验证码
    public static final int Register_Number = 1001;
    // 注册提交
    public static final int Register_Sure = 1002;
    // 找回密码发送手机验证码
    public static final int BackPassword_Number = 1003;
    // 找回密码提交
    public static final int BackPassword_Sure = 1004;
    // 用户协议
    public static final int UserAgreement = 1005;

    /**
     * Lies outside the 1000–1005 account block, so that block can grow by up to 94 codes before
     * reaching it.
     */
    public static final int GetMessage = 1100;

    /**
     * This block runs 101 to 126 with no gaps and stays below 1000, so it cannot clash with the
     * account codes.
     */
    public static final int AboutUs = 101;
    public static final int UserInfo = 102;
    public static final int MyScore = 103;
    public static final int MyActive = 104;
    public static final int MyMessage = 105;
    public static final int SendMessage = 106;
    public static final int ChatRecord = 107;
    public static final int MyCollect = 108;
    public static final int ShowUserInfo = 109;
    public static final int signIn = 110;
    public static final int PlatformMessage = 111;
    public static final int DownLoadMark = 112;
    public static final int DownLoadList = 113;
    public static final int DeleteDownLoad = 114;
    public static final int EditUserInfo = 115;
    public static final int IndustryList = 116;
    public static final int phoneFriend = 117;
    public static final int attention = 118;
    public static final int cancleAttention = 119;
    public static final int getAuthInfo = 120;
    public static final int getCompanyAuthInfo = 121;
    public static final int DelStudy = 122;
    public static final int DelWork = 123;
    public static final int SubmitCompanyInfo = 124;
    public static final int getSkillCate = 125;
    public static final int getSkillList = 126;

    /**
     * Each search kind takes two adjacent codes: topics use 2000 and 2001, users use 2002 and
     * 2003.
     */
    public static final int Search_topic = 2000;
    public static final int Search_topic_result = 2001;
    public static final int Search_user = 2002;
    public static final int Search_user_result = 2003;

    /**
     * Stands alone in the 3000 range.
     */
    public static final int VIPQUE = 3000;

    /**
     * The highest value here, still far below the 30000 work-order codes in `NetConfig`.
     */
    public static final int SEARCH_ALAR = 9001;
}
