// Part of the replacement server (stands in for the app's servers): the social form calls: follows, people lists,
// user pages, my posts, collections, my messages, chat, platform notices and search.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.CircleApi.*;
import static stubserver.OperationApi.DT;
import static stubserver.OperationApi.now;
import static stubserver.OperationApi.o;

class SocialApi {
    /** A person row for viewer: isAttention/toAttention = viewer follows them, isAttentionMe/beAttention = they follow viewer. */
    static JSONObject person(Store st, String id, String viewer, String fansId) {
        JSONObject u = user(st, id);
        String to = follows(st, viewer, id) ? "1" : "0", be = follows(st, id, viewer) ? "1" : "0";
        return o("user_id", id, "fans_id", fansId == null ? viewer : fansId, "nick_name", s(u, "nick_name"), "photo", s(u, "photo"),
                "level", s(u, "level"), "autograph", s(u, "autograph"), "isVerified", s(u, "isVerified"),
                "isAttention", to, "isAttentionMe", be, "toAttention", to, "beAttention", be);
    }

    static List<JSONObject> byFans(Store st, List<JSONObject> users) {
        users.sort(Comparator.comparing((JSONObject u) -> -st.where("follows", o -> s(o, "user_id").equals(s(u, "user_id"))).size()));
        return users;
    }

    static boolean has(String text, String kw) { return kw.isEmpty() || text.contains(kw); }

    static JSONObject review(Store st, JSONObject c) {
        JSONObject r = user(st, s(c, "reviewer_id")), b = user(st, s(c, "be_reviewer_id"));
        return o("id", s(c, "id"), "reviewer_id", s(c, "reviewer_id"), "reviewer_name", s(r, "nick_name"), "reviewer_photo", s(r, "photo"),
                "be_reviewer_id", s(c, "be_reviewer_id"), "be_reviewer_name", s(b, "nick_name"), "be_reviewer_photo", s(b, "photo"), "content", s(c, "content"));
    }

    static String date(String t) { return t.length() >= 10 ? t.substring(0, 10) : t; }

    static String time(String t) { return t.length() >= 16 ? t.substring(11, 16) : t; }

    static JSONObject chat(Store st, JSONObject m) {
        JSONObject a = user(st, s(m, "sender_id")), b = user(st, s(m, "to_user_id"));
        return o("id", s(m, "id"), "user_id", s(m, "sender_id"), "sender_id", s(m, "sender_id"), "receiver_id", s(m, "to_user_id"),
                "senderName", s(a, "nick_name"), "senderPhoto", s(a, "photo"), "receiverName", s(b, "nick_name"), "receiverPhoto", s(b, "photo"),
                "msg_type", s(m, "msg_type"), "content", s(m, "content"), "sendDate", date(s(m, "add_time")), "sendTime", ago(s(m, "add_time")));
    }

    /** Marks the items as read (the counts of User/Center). */
    static void read(List<JSONObject> l) { l.forEach(o -> o.put("is_read", "1")); }

    static void register(StubServer s) {
        Store st = s.store;
        for (String cls : new String[]{"Attention", "CancelAttention"})
            s.form("User/" + cls, f -> {
                String id = needUser(st, f.p("user_id")).getString("user_id"), fan = needUser(st, f.p("fans_id")).getString("user_id");
                if (id.equals(fan)) throw new Fail(1, "不能关注自己");
                List<JSONObject> had = st.where("follows", o -> s(o, "user_id").equals(id) && s(o, "fans_id").equals(fan));
                if (cls.equals("Attention")) {
                    if (!had.isEmpty()) throw new Fail(1, "您已关注该用户");
                    st.list("follows").add(o("user_id", id, "fans_id", fan, "add_time", now(DT)));
                } else {
                    if (had.isEmpty()) throw new Fail(1, "您还未关注该用户");
                    st.list("follows").removeAll(had);
                }
                syncFollowCounts(st);
                return null;
            });
        s.form("User/UserList", f -> {
            String type = f.p("type", ""), uid = f.p("user_id", ""), kw = f.p("keywords", "").trim(), col = f.p("column", "");
            String viewer = type.startsWith("other") ? col : uid;
            List<JSONObject> out = new ArrayList<>();
            switch (type) {
                case "fans": case "otherFans":
                    for (JSONObject o : newestFirst(st.where("follows", o -> s(o, "user_id").equals(uid)))) out.add(person(st, s(o, "fans_id"), viewer, s(o, "fans_id")));
                    out.forEach(p -> p.put("user_id", uid));
                    break;
                case "attention": case "otherAttention":
                    for (JSONObject o : newestFirst(st.where("follows", o -> s(o, "fans_id").equals(uid)))) out.add(person(st, s(o, "user_id"), viewer, uid));
                    break;
                case "rmd":
                    for (JSONObject u : byFans(st, st.where("users", u -> !s(u, "user_id").equals(uid)))) out.add(person(st, s(u, "user_id"), uid, null));
                    break;
                case "phoneFriend": case "MicroBlogFriend":
                    List<String> keys = split(col).stream().map(n -> type.equals("MicroBlogFriend") ? n : n.replaceAll("\\D", "").replaceAll("^86(?=\\d{11}$)", ""))
                            .collect(Collectors.toList());
                    String field = type.equals("MicroBlogFriend") ? "weibo_uid" : "mobile_phone";
                    for (JSONObject u : st.where("users", u -> !s(u, "user_id").equals(uid) && keys.contains(s(u, field)))) out.add(person(st, s(u, "user_id"), uid, null));
                    break;
                default:
                    throw new Fail(1, "未知类型");
            }
            out.removeIf(p -> !has(p.getString("nick_name"), kw));
            return list(f, out, 10);
        });
        s.form("User/ViewUser", f -> {
            JSONObject u = needUser(st, f.p("user_id"));
            String id = s(u, "user_id"), me = f.p("viewer_id", "");
            List<JSONObject> ps = posts(st, a -> s(a, "user_id").equals(id));
            JSONObject o = person(st, id, me, null);
            o.put("isAttention", follows(st, me, id) ? 1 : 0);
            o.put("fansNum", s(u, "fansNum"));
            o.put("attentionNum", s(u, "attentionNum"));
            o.put("article", o("num", String.valueOf(ps.size()), "list", f.paged(posts(st, ps, me), 10)));
            return o;
        });
        s.form("User/UserDetail", f -> {
            JSONObject u = needUser(st, f.p("user_id")), au = null, ind;
            String id = s(u, "user_id");
            for (JSONObject x : st.where("auths", x -> s(x, "user_id").equals(id) && s(x, "authentic_type").equals("1"))) au = x;
            if (au == null) au = new JSONObject();
            ind = st.find("industries", "industry_id", s(au, "industry_id"));
            List<String> skill = new ArrayList<>();
            for (JSONObject us : st.where("userSkills", x -> s(x, "user_id").equals(id))) {
                JSONObject k = st.find("skills", "skill_id", s(us, "skill_id"));
                if (k != null) skill.add(s(k, "skill_name"));
            }
            return o("user_id", id, "nick_name", s(u, "nick_name"), "photo", s(u, "photo"), "truename", s(au, "truename"), "job", s(au, "job"),
                    "industry", ind == null ? "" : s(ind, "industry_name"), "email", s(au, "email"), "skill", skill);
        });
        s.form("User/MyDynamic", f -> {
            String me = needUser(st, f.p("user_id")).getString("user_id");
            List<JSONObject> ps = posts(st, a -> s(a, "user_id").equals(me));
            return o("num", String.valueOf(ps.size()), "list", f.paged(posts(st, ps, me), 10));
        });
        s.form("User/CancelDynamic", f -> {
            JSONObject a = article(st, f.p("id"));
            if (!s(a, "user_id").equals(f.p("user_id"))) throw new Fail(1, "只能删除自己的动态");
            String id = s(a, "article_id");
            st.list("posts").remove(a);
            for (String l : new String[]{"comments", "praises", "collections", "relays"})
                st.list(l).removeAll(st.where(l, c -> s(c, "article_id").equals(id) || s(c, "relay_id").equals(id)));
            return null;
        });
        s.form("User/Collection", f -> {
            String me = needUser(st, f.p("user_id")).getString("user_id");
            List<JSONObject> ps = new ArrayList<>();
            if (f.p("type", "1").equals("1"))
                for (JSONObject c : newestFirst(st.where("collections", o -> s(o, "user_id").equals(me)))) {
                    JSONObject a = st.find("posts", "article_id", s(c, "article_id"));
                    if (a != null) ps.add(post(st, a, me));
                }
            return o("articleList", f.paged(ps, 10));
        });
        s.form("User/MyNews", f -> {
            String me = needUser(st, f.p("user_id")).getString("user_id");
            List<JSONObject> out = new ArrayList<>();
            switch (f.p("type", "1")) {
                case "1":
                    read(st.where("comments", c -> s(c, "publisher_id").equals(me)));
                    for (JSONObject c : newestFirst(st.where("comments", c -> !s(c, "reviewer_id").equals(me)))) {
                        JSONObject a = st.find("posts", "article_id", s(c, "article_id")), p = st.find("comments", "id", s(c, "parent_id"));
                        if (a == null || !(s(a, "user_id").equals(me) || s(c, "be_reviewer_id").equals(me))) continue;
                        JSONObject u = user(st, s(a, "user_id"));
                        JSONArray img = a.getJSONArray("img");
                        out.add(o("id", s(c, "id"), "article_id", s(a, "article_id"), "publisher_id", s(a, "user_id"), "publisher_name", s(u, "nick_name"),
                                "publisher_photo", s(u, "photo"), "publishTime", ago(s(c, "add_time")), "content", s(a, "content"),
                                "img", img == null || img.isEmpty() ? "" : img.getString(0), "reviewInfo", review(st, c),
                                "myReviewInfo", p != null && s(p, "reviewer_id").equals(me) ? review(st, p) : null));
                    }
                    break;
                case "2":
                    Map<String, JSONObject> last = new LinkedHashMap<>();
                    for (JSONObject m : newestFirst(st.where("letters", m -> s(m, "sender_id").equals(me) || s(m, "to_user_id").equals(me))))
                        last.putIfAbsent(s(m, "sender_id").equals(me) ? s(m, "to_user_id") : s(m, "sender_id"), m);
                    for (JSONObject m : last.values()) {
                        JSONObject c = chat(st, m);
                        if (!s(m, "msg_type").equals("1")) c.put("content", "[图片]");
                        out.add(c);
                    }
                    break;
                case "3":
                    read(st.where("praises", o -> s(o, "publisher_id").equals(me)));
                    for (JSONObject o : newestFirst(st.where("praises", o -> s(o, "publisher_id").equals(me) && !s(o, "user_id").equals(me)))) {
                        JSONObject a = st.find("posts", "article_id", s(o, "article_id"));
                        if (a == null) continue;
                        JSONObject u = user(st, s(o, "user_id"));
                        out.add(o("user_id", s(u, "user_id"), "nick_name", s(u, "nick_name"), "photo", s(u, "photo"), "content", s(a, "content"),
                                "praiseDate", date(s(o, "add_time")), "praiseTime", time(s(o, "add_time")), "article_id", s(a, "article_id"), "publisher_id", me));
                    }
                    break;
                case "4":
                    read(st.where("relays", o -> s(o, "publisher_id").equals(me)));
                    for (JSONObject r : newestFirst(st.where("relays", o -> s(o, "publisher_id").equals(me) && !s(o, "user_id").equals(me)))) {
                        JSONObject a = st.find("posts", "article_id", s(r, "article_id")), b = st.find("posts", "article_id", s(r, "relay_id"));
                        if (a == null || b == null) continue;
                        JSONObject u = user(st, s(b, "user_id"));
                        out.add(o("article_id", s(a, "article_id"), "relay_article_id", s(b, "article_id"), "user_id", s(u, "user_id"), "nick_name", s(u, "nick_name"),
                                "photo", s(u, "photo"), "content", s(b, "content"), "relayDate", date(s(b, "add_time")), "relayTime", time(s(b, "add_time"))));
                    }
                    break;
                default:
                    throw new Fail(1, "未知类型");
            }
            return list(f, out, 10);
        });
        s.form("User/ChatRecord", f -> {
            String a = needUser(st, f.p("sender_id")).getString("user_id"), b = needUser(st, f.p("receiver_id")).getString("user_id");
            read(st.where("letters", m -> s(m, "sender_id").equals(b) && s(m, "to_user_id").equals(a)));
            List<JSONObject> ms = newestFirst(st.where("letters", m -> s(m, "sender_id").equals(a) && s(m, "to_user_id").equals(b)
                    || s(m, "sender_id").equals(b) && s(m, "to_user_id").equals(a)));
            List<JSONObject> page = f.paged(ms, 10).stream().map(m -> chat(st, m)).collect(Collectors.toList());
            Collections.reverse(page);
            return o("chatList", page);
        });
        s.form("User/Message", f -> {
            String a = needUser(st, f.p("sender_id")).getString("user_id"), b = needUser(st, f.p("receiver_id")).getString("user_id");
            String content = f.p("content", "").trim();
            List<String> imgs = split(f.p("fileName"));
            if (content.isEmpty() && imgs.isEmpty()) throw new Fail(1, "消息内容不能为空");
            if (!content.isEmpty()) imgs = Collections.singletonList(null);
            for (String img : imgs)
                st.list("letters").add(o("id", String.valueOf(st.nextId("letters")), "sender_id", a, "to_user_id", b, "msg_type", img == null ? "1" : "2",
                        "content", img == null ? content : img, "is_read", "0", "add_time", now(DT)));
            return null;
        });
        s.form("Platform/Message", f -> {
            List<JSONObject> ns = newestFirst(st.where("sysMessages", n -> s(n, "user_id").equals(f.p("user_id"))));
            read(ns);
            return list(f, ns.stream()
                    .map(n -> o("id", s(n, "id"), "img", s(n, "img"), "content_type", s(n, "content_type"), "content", s(n, "content"),
                            "recieveTime", s(n, "add_time").length() >= 16 ? s(n, "add_time").substring(0, 16) : s(n, "add_time")))
                    .collect(Collectors.toList()), 10);
        });
        for (String cls : new String[]{"Search", "SearchResult"})
            s.form("User/" + cls, f -> {
                String me = f.p("user_id", ""), kw = cls.equals("Search") ? "" : f.p("keywords", "").trim();
                List<JSONObject> out;
                switch (f.p("type", "")) {
                    case "2":
                        out = posts(st, posts(st, a -> has(s(a, "content") + " " + String.join(" ", tags(a)) + " " + s(user(st, s(a, "user_id")), "nick_name"), kw)), me);
                        if (kw.isEmpty()) out.sort(Comparator.comparing((JSONObject p) -> -Integer.parseInt(p.getString("praiseNum"))));
                        break;
                    case "3":
                        out = hotTopics(st, t -> has(s(t, "topic_name"), kw), me);
                        break;
                    case "4":
                        out = new ArrayList<>();
                        for (JSONObject u : byFans(st, st.where("users", u -> !s(u, "user_id").equals(me) && has(s(u, "nick_name"), kw)))) {
                            JSONObject p = person(st, s(u, "user_id"), me, null);
                            p.put("isAttention", Integer.parseInt(p.getString("isAttention")));
                            // the hot list (Search) labels and follows by isAttentionMe: there it is the viewer's follow
                            p.put("isAttentionMe", Integer.parseInt(p.getString(cls.equals("Search") ? "isAttention" : "isAttentionMe")));
                            out.add(p);
                        }
                        break;
                    default:
                        throw new Fail(1, "未知类型");
                }
                return o("num", String.valueOf(out.size()), "list", f.paged(out, 10));
            });
    }
}
