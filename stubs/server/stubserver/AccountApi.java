// Part of the replacement server (stands in for the app's servers): the account area's form calls.
package stubserver;

import com.alibaba.fastjson.JSONObject;

class AccountApi {
    static void register(StubServer s) {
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
