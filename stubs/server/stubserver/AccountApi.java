// Part of the replacement server (stands in for the app's servers): the account area's form calls.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Random;

class AccountApi {
    /** The user with this id, or a refusal. */
    static JSONObject user(StubServer s, String id) {
        JSONObject u = s.store.user(id);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** A user as the app's UserInfo reads it: no password or roles; isSignIn is today's state. */
    static JSONObject info(StubServer s, JSONObject u) {
        JSONObject c = new JSONObject(true);
        c.putAll(u);
        c.remove("password");
        c.remove("role");
        c.put("isSignIn", signedToday(s, u) ? "1" : "0");
        return c;
    }

    static boolean signedToday(StubServer s, JSONObject u) {
        return !s.store.where("signIns", x -> u.getString("user_id").equals(x.getString("user_id")) && today().equals(x.getString("date"))).isEmpty();
    }

    static String today() { return LocalDate.now().toString(); }

    /** Stored form of a password: Login and ResetPassword send an MD5, Register the plain text. */
    private static String pwd(String p) { return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : StubServer.md5(p); }

    /** Checks and uses up the SMS code kept for phone. */
    private static void useCode(StubServer s, String phone, String code) {
        JSONObject c = s.store.find("smsCodes", "mobile_phone", phone);
        if (c == null || !c.getString("code").equals(code.trim())) throw new Fail(1, "验证码错误");
        s.store.list("smsCodes").remove(c);
    }

    private static int unread(StubServer s, String list, String key, String uid) {
        return s.store.where(list, x -> uid.equals(x.getString(key)) && !"1".equals(x.getString("is_read"))).size();
    }

    static void register(StubServer s) {
        s.form("User/GetUserID", f -> {
            JSONObject u = s.store.userByPhone(f.p("mobile_phone", "").trim());
            if (u == null) throw new Fail(1, "没有该用户");
            JSONObject d = new JSONObject();
            d.put("user_id", u.getString("user_id"));
            return d;
        });
        s.form("User/Login", f -> {
            JSONObject u = s.store.userByPhone(f.p("mobile_phone", "").trim());
            if (u == null) throw new Fail(-1, "没有该用户");
            if (!f.p("password", "").equalsIgnoreCase(u.getString("password"))) throw new Fail(-1, "密码错误");
            JSONObject d = new JSONObject(true);
            d.put("user_info", info(s, u));
            d.put("role", u.getJSONArray("role"));
            return d;
        });
        s.form("User/IdentifyCode", f -> {
            String phone = f.p("mobile_phone", "").trim();
            if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号不合法");
            boolean reset = "1".equals(f.p("is_reset"));
            if (reset && s.store.userByPhone(phone) == null) throw new Fail(1, "该手机号未注册");
            if (!reset && s.store.userByPhone(phone) != null) throw new Fail(1, "该手机号已注册");
            JSONObject c = s.store.find("smsCodes", "mobile_phone", phone);
            if (c == null) s.store.list("smsCodes").add(c = new JSONObject(true));
            c.put("mobile_phone", phone);
            c.put("code", String.format("%06d", new Random().nextInt(1000000)));
            System.err.println("stubserver: SMS code for " + phone + " is " + c.getString("code"));
            return new JSONObject();
        });
        s.form("User/Register", f -> {
            String phone = f.p("mobile_phone", "").trim(), nick = f.p("nick_name", "").trim(), p = f.p("password", "");
            if (s.store.userByPhone(phone) != null) throw new Fail(1, "该手机号已注册");
            if (nick.isEmpty() || p.length() < 6) throw new Fail(1, "昵称或密码不正确");
            useCode(s, phone, f.p("code", ""));
            JSONObject u = new JSONObject(true);
            u.put("user_id", String.valueOf(s.store.nextId("users", "user_id")));
            u.put("mobile_phone", phone);
            u.put("password", pwd(p));
            u.put("role", new JSONArray());
            u.put("nick_name", nick);
            for (String k : new String[]{"photo", "autograph"}) u.put(k, "");
            for (String k : new String[]{"score", "fansNum", "attentionNum", "isVerified", "audit_result"}) u.put(k, "0");
            u.put("level", "1");
            u.put("userStatus", "1");
            u.put("userStatusMsg", "正常");
            u.put("tenantId", "1001");
            s.store.list("users").add(u);
            JSONObject d = new JSONObject();
            d.put("user_id", u.getString("user_id"));
            return d;
        });
        s.form("User/ResetPassword", f -> {
            String phone = f.p("mobile_phone", "").trim();
            JSONObject u = s.store.userByPhone(phone);
            if (u == null) throw new Fail(1, "该手机号未注册");
            if (f.p("password", "").isEmpty()) throw new Fail(1, "密码不能为空");
            useCode(s, phone, f.p("code", ""));
            u.put("password", pwd(f.p("password")));
            return new JSONObject();
        });
        s.form("User/RoleList", f -> {
            JSONObject u = s.store.user(f.p("userId", f.p("user_id", "")));
            if (u == null) throw new Fail(1, "未登录");
            if (!"1".equals(u.getString("userStatus"))) throw new Fail(1, "该账号已禁用");
            JSONObject d = new JSONObject();
            d.put("role", u.getJSONArray("role"));
            return d;
        });
        s.form("User/Center", f -> {
            JSONObject u = user(s, f.p("user_id", "")), n = new JSONObject(true), d = new JSONObject(true);
            String id = u.getString("user_id");
            n.put("msgNum", String.valueOf(unread(s, "letters", "to_user_id", id)));
            n.put("praiseNum", String.valueOf(unread(s, "praises", "publisher_id", id)));
            n.put("reviewNum", String.valueOf(unread(s, "comments", "publisher_id", id)));
            n.put("relayNum", String.valueOf(unread(s, "relays", "publisher_id", id)));
            d.put("user_info", info(s, u));
            d.put("NewsNum", n);
            d.put("sysMsgNum", String.valueOf(unread(s, "sysMessages", "user_id", id)));
            return d;
        });
        s.form("User/SignIn", f -> {
            JSONObject u = user(s, f.p("user_id", ""));
            if (signedToday(s, u)) throw new Fail(1, "今天已经签到过了");
            JSONObject r = new JSONObject(true);
            r.put("user_id", u.getString("user_id"));
            r.put("date", today());
            s.store.list("signIns").add(r);
            u.put("score", String.valueOf(u.getIntValue("score") + 5));
            JSONObject d = new JSONObject(true);
            d.put("score", u.getString("score"));
            d.put("isSignIn", "1");
            return d;
        });
        s.form("Circle/StartPage", f -> {
            JSONArray a = new JSONArray();
            a.addAll(Store.page(s.store.list("startPages"), 1, f.size(5)));
            return a;
        });
        s.form("Platform/DevicemapInput", f -> {
            String id = user(s, f.p("user_id", "")).getString("user_id"), token = f.p("device_token", "");
            s.store.list("devicemaps").removeIf(x -> id.equals(((JSONObject) x).getString("user_id")) && token.equals(((JSONObject) x).getString("device_token")));
            JSONObject m = new JSONObject(true);
            m.put("user_id", id);
            m.put("device_token", token);
            s.store.list("devicemaps").add(m);
            return new JSONObject();
        });
        s.form("Platform/DevicemapCancel", f -> {
            String id = user(s, f.p("user_id", "")).getString("user_id"), token = f.p("device_token", "");
            s.store.list("devicemaps").removeIf(x -> id.equals(((JSONObject) x).getString("user_id")) && token.equals(((JSONObject) x).getString("device_token")));
            return new JSONObject();
        });
        s.form("UserSet/Text", f -> {
            JSONObject t = s.store.find("texts", "type", f.p("type", ""));
            if (t == null) throw new Fail(1, "内容不存在");
            JSONObject d = new JSONObject();
            d.put("content", t.getString("content"));
            return d;
        });
        s.form("Platform/Submit", f -> {
            String content = f.p("content", "").trim();
            if (content.isEmpty()) throw new Fail(1, "反馈内容不能为空");
            JSONObject fb = new JSONObject(true);
            fb.put("id", s.store.nextId("feedback"));
            fb.put("user_id", f.p("user_id", ""));
            fb.put("type", f.p("type", ""));
            fb.put("content", content);
            fb.put("contact_way", f.p("contact_way", ""));
            s.store.list("feedback").add(fb);
            return new JSONObject();
        });
    }
}
