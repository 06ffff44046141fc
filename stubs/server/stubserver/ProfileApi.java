// Part of the replacement server (stands in for the app's servers): own profile, verification, skills, tools and
// technical documents (form calls of the Found/tools/profile area).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.OperationApi.DT;
import static stubserver.OperationApi.now;
import static stubserver.OperationApi.o;

class ProfileApi {
    private static final List<String> ROLES = Arrays.asList("用户", "管理员", "工程师"); // role ids "1", "2", "3"

    private static JSONArray arr(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        a.addAll(l);
        return a;
    }

    /** The user's rows of list, without the user_id column. */
    private static JSONArray mine(StubServer s, String list, String uid) {
        JSONArray a = new JSONArray();
        for (JSONObject x : s.store.where(list, x -> uid.equals(x.getString("user_id")))) {
            JSONObject c = (JSONObject) x.clone();
            c.remove("user_id");
            a.add(c);
        }
        return a;
    }

    private static JSONObject editInfo(StubServer s, JSONObject u) {
        JSONArray skills = new JSONArray();
        for (JSONObject us : s.store.where("userSkills", x -> u.getString("user_id").equals(x.getString("user_id")))) {
            JSONObject k = s.store.find("skills", "skill_id", us.getString("skill_id"));
            if (k != null) skills.add(o("skill_id", k.getString("skill_id"), "skill_name", k.getString("skill_name")));
        }
        return o("user_id", u.getString("user_id"), "photo", u.getString("photo"), "nick_name", u.getString("nick_name"),
                "autograph", u.getString("autograph"), "authentic", "1".equals(u.getString("isVerified")) ? "1" : "0", "skill", skills);
    }

    /** Replaces the user's rows of list by the JSON array sent; rows keep their id, new ones get one. */
    private static void replaceRows(StubServer s, String list, String uid, String json) {
        JSONArray rows = json == null || json.trim().isEmpty() ? new JSONArray() : JSON.parseArray(json);
        s.store.list(list).removeIf(x -> uid.equals(((JSONObject) x).getString("user_id")));
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            if (r.getString("id") == null || r.getString("id").isEmpty()) r.put("id", String.valueOf(s.store.nextId(list)));
            r.put("user_id", uid);
            s.store.list(list).add(r);
        }
    }

    private static void delRow(StubServer s, String list, String uid, String id, String what) {
        JSONObject r = s.store.find(list, "id", id);
        if (r == null || !uid.equals(r.getString("user_id"))) throw new Fail(1, what + "不存在");
        s.store.list(list).remove(r);
    }

    /** A tool with its page address made absolute on this server. */
    private static JSONObject tool(JSONObject t) {
        JSONObject c = (JSONObject) t.clone();
        String url = c.getString("android_url");
        if (url != null && !url.startsWith("http")) c.put("android_url", System.getProperty("cown.server", "http://127.0.0.1:18765") + "/files/" + url);
        return c;
    }

    static void register(StubServer s) {
        s.form("User/MyDownload", f -> {
            String uid = AccountApi.user(s, f.p("user_id", "")).getString("user_id"), doc = f.p("document_id", "");
            List<JSONObject> mine = s.store.where("downloads", x -> uid.equals(x.getString("user_id")));
            switch (f.p("type", "")) {
                case "1":
                    if (s.store.find("documents", "document_id", doc) == null) throw new Fail(1, "文档不存在");
                    for (JSONObject d : mine) if (doc.equals(d.getString("document_id"))) s.store.list("downloads").remove(d);
                    s.store.list("downloads").add(o("user_id", uid, "document_id", doc, "time", now(DT)));
                    return new JSONObject();
                case "2":
                    List<JSONObject> l = new ArrayList<>();
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JSONObject d = s.store.find("documents", "document_id", mine.get(i).getString("document_id"));
                        if (d != null) l.add(o("download_time", mine.get(i).getString("time")).fluentPutAll(d));
                    }
                    return arr(f.paged(l, 1000));
                case "3":
                    JSONObject d = null;
                    for (JSONObject x : mine) if (doc.equals(x.getString("document_id"))) d = x;
                    if (d == null) throw new Fail(1, "下载记录不存在");
                    s.store.list("downloads").remove(d);
                    return new JSONObject();
                default:
                    throw new Fail(1, "参数错误");
            }
        });
        s.form("UserSet/Edit", f -> {
            JSONObject u = AccountApi.user(s, f.p("user_id", ""));
            String col = f.p("column", "").trim();
            switch (f.p("type", "")) {
                case "info":
                    break;
                case "photo":
                    if (col.isEmpty()) throw new Fail(1, "头像不能为空");
                    u.put("photo", col);
                    break;
                case "nick_name":
                    if (col.isEmpty()) throw new Fail(1, "昵称不能为空");
                    if (!s.store.where("users", x -> col.equals(x.getString("nick_name")) && x != u).isEmpty()) throw new Fail(1, "昵称已被使用");
                    u.put("nick_name", col);
                    break;
                case "sign":
                    u.put("autograph", col);
                    break;
                case "skill":
                    List<String> ids = Arrays.asList(col.split(","));
                    for (String id : ids) if (s.store.find("skills", "skill_id", id.trim()) == null) throw new Fail(1, "技能不存在");
                    s.store.list("userSkills").removeIf(x -> u.getString("user_id").equals(((JSONObject) x).getString("user_id")));
                    for (String id : ids) s.store.list("userSkills").add(o("user_id", u.getString("user_id"), "skill_id", id.trim()));
                    break;
                default:
                    throw new Fail(1, "参数错误");
            }
            return editInfo(s, u);
        });
        s.form("UserSet/AuthInfo", f -> {
            JSONObject u = AccountApi.user(s, f.p("user_id", ""));
            String uid = u.getString("user_id"), type = f.p("authentic_type", "");
            if (!type.equals("1") && !type.equals("2")) throw new Fail(1, "参数错误");
            List<JSONObject> found = s.store.where("auths", x -> uid.equals(x.getString("user_id")) && type.equals(x.getString("authentic_type")));
            JSONObject d = found.isEmpty() ? o("user_id", uid) : (JSONObject) found.get(0).clone();
            if (type.equals("2")) return d;
            if (found.isEmpty()) d.fluentPut("truename", "").fluentPut("sex", "").fluentPut("role", new JSONArray())
                    .fluentPut("mobile_phone", u.getString("mobile_phone")).fluentPut("company_name", "").fluentPut("email", "").fluentPut("industry_id", "");
            JSONObject ind = s.store.find("industries", "industry_id", d.getString("industry_id"));
            d.put("industry", ind == null ? "" : ind.getString("industry_name"));
            d.put("work_experience", mine(s, "workExperiences", uid));
            d.put("study_experience", mine(s, "studyExperiences", uid));
            return d;
        });
        s.form("UserSet/AddAuth", f -> {
            JSONObject u = AccountApi.user(s, f.p("user_id", ""));
            String uid = u.getString("user_id"), type = f.p("authentic_type", "");
            JSONObject a = o("user_id", uid, "authentic_type", type);
            if (type.equals("1")) {
                for (String k : new String[]{"truename", "mobile_phone", "company_name", "role", "email"})
                    if (f.p(k, "").trim().isEmpty()) throw new Fail(1, "请填写完整的认证信息");
                JSONArray names = new JSONArray();
                for (String r : f.p("role").split(",")) {
                    if (!ROLES.contains(r.trim())) throw new Fail(1, "角色不正确");
                    names.add(r.trim());
                }
                for (String k : new String[]{"invite_code", "truename", "sex", "mobile_phone", "job", "company_name", "email", "industry_id"}) a.put(k, f.p(k, ""));
                a.put("weChat", f.p("wechat", ""));
                a.put("role", names);
                a.put("certificate", JSON.parseArray(f.p("certificate", "[]")));
                replaceRows(s, "workExperiences", uid, f.p("works"));
                replaceRows(s, "studyExperiences", uid, f.p("studys"));
                JSONArray roles = new JSONArray();
                for (Object r : u.getJSONArray("role")) if (!Arrays.asList("1", "2", "3").contains(String.valueOf(r))) roles.add(r);
                for (int i = 0; i < ROLES.size(); i++) if (names.contains(ROLES.get(i))) roles.add(String.valueOf(i + 1));
                roles.sort(null);
                u.put("role", roles);
            } else if (type.equals("2")) {
                for (String k : new String[]{"company_name", "business_license_num", "business_license_scanning", "operator_name", "operator_id_num", "operator_tel"}) {
                    if (f.p(k, "").trim().isEmpty()) throw new Fail(1, "请填写完整的企业信息");
                    a.put(k, f.p(k).trim());
                }
            } else throw new Fail(1, "参数错误");
            JSONObject old = null;
            for (JSONObject x : s.store.where("auths", x -> uid.equals(x.getString("user_id")) && type.equals(x.getString("authentic_type")))) old = x;
            a.put("id", old == null ? String.valueOf(s.store.nextId("auths")) : old.getString("id"));
            a.put("create_time", now(DT));
            if (old != null) s.store.list("auths").remove(old);
            s.store.list("auths").add(a);
            u.put("isVerified", "1");
            u.put("audit_result", "2");
            return new JSONObject();
        });
        s.form("UserSet/DictList", f -> {
            if (!"industry".equals(f.p("type"))) throw new Fail(1, "参数错误");
            JSONArray l = s.store.list("industries");
            return o("has", l.isEmpty() ? "0" : "1", "list", l);
        });
        s.form("UserSet/DelWork", f -> {
            delRow(s, "workExperiences", AccountApi.user(s, f.p("user_id", "")).getString("user_id"), f.p("work_id", ""), "工作经历");
            return new JSONObject();
        });
        s.form("UserSet/DelStudy", f -> {
            delRow(s, "studyExperiences", AccountApi.user(s, f.p("user_id", "")).getString("user_id"), f.p("study_id", ""), "教育经历");
            return new JSONObject();
        });
        s.form("Skill/Category", f -> s.store.list("skillCategories"));
        s.form("Skill/List", f -> {
            String cate = f.p("cate_id", "");
            if (s.store.find("skillCategories", "category_id", cate) == null) throw new Fail(1, "分类不存在");
            return arr(s.store.where("skills", x -> cate.equals(x.getString("category_id"))));
        });
        s.form("Platform/Tool", f -> {
            JSONArray l = new JSONArray();
            for (Object t : f.paged(s.store.list("tools"), 10)) l.add(tool((JSONObject) t));
            return o("count", s.store.list("tools").size(), "list", l);
        });
        s.form("Platform/TecDocument", f -> {
            if ("list".equals(f.p("type"))) return arr(f.paged(s.store.where("docCategories", x -> true), 10));
            if (!"subList".equals(f.p("type"))) throw new Fail(1, "参数错误");
            String cate = f.p("category_id", "");
            if (s.store.find("docCategories", "category_id", cate) == null) throw new Fail(1, "分类不存在");
            List<JSONObject> docs = s.store.where("documents", x -> cate.equals(x.getString("category_id")));
            return o("count", docs.size(), "list", arr(f.paged(docs, 10)));
        });
    }
}
