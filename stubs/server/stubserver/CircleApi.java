// Part of the replacement server (stands in for the app's servers): the Circle tab's form calls (Circle/*, Article/*,
// Topic/*, User/Report, File/Upload, File/UpList) and the helpers the social calls share.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.OperationApi.DT;
import static stubserver.OperationApi.now;
import static stubserver.OperationApi.o;

class CircleApi {
    /** "N分钟前" / "N小时前" within a day, else "MM-dd HH:mm". */
    static String ago(String time) {
        try {
            long min = (System.currentTimeMillis() - new SimpleDateFormat(DT).parse(time).getTime()) / 60000;
            if (min < 60) return Math.max(min, 0) + "分钟前";
            if (min < 1440) return min / 60 + "小时前";
        } catch (Exception ignored) {
        }
        return time.length() >= 16 ? time.substring(5, 16) : time;
    }

    static String s(JSONObject o, String key) { return o.getString(key) == null ? "" : o.getString(key); }

    /** The user, or a stand-in with empty fields for an unknown id. */
    static JSONObject user(Store st, String id) {
        JSONObject u = st.user(id);
        if (u != null) return u;
        u = new JSONObject();
        u.put("user_id", id == null ? "" : id);
        return u;
    }

    static JSONObject needUser(Store st, String id) {
        JSONObject u = st.user(id);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    static boolean follows(Store st, String fan, String user) {
        return !st.where("follows", o -> s(o, "fans_id").equals(fan) && s(o, "user_id").equals(user)).isEmpty();
    }

    /** Writes every user's fansNum and attentionNum from the follows. */
    static void syncFollowCounts(Store st) {
        for (Object o : st.list("users")) {
            String id = s((JSONObject) o, "user_id");
            ((JSONObject) o).put("fansNum", String.valueOf(st.where("follows", f -> s(f, "user_id").equals(id)).size()));
            ((JSONObject) o).put("attentionNum", String.valueOf(st.where("follows", f -> s(f, "fans_id").equals(id)).size()));
        }
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String t : csv.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    static JSONObject list(Form f, List<?> all, int defSize) { return o("list", f.paged(all, defSize)); }

    /** Newest add_time first; of equal times, the later added first. */
    static <T> List<T> newestFirst(List<T> l) {
        Collections.reverse(l);
        l.sort(Comparator.comparing((T o) -> s((JSONObject) o, "add_time")).reversed());
        return l;
    }

    // ---- posts ----

    static List<JSONObject> posts(Store st, Predicate<JSONObject> p) { return newestFirst(st.where("posts", p)); }

    static JSONObject article(Store st, String id) {
        JSONObject a = st.find("posts", "article_id", id);
        if (a == null) throw new Fail(1, "该动态不存在或已删除");
        return a;
    }

    static List<String> tags(JSONObject a) {
        JSONArray t = a.getJSONArray("tags");
        return t == null ? new ArrayList<>() : t.toJavaList(String.class);
    }

    /** Praises (type "1") or collections (type "2") of a post, of one user or (user null) of all. */
    static int acts(Store st, String articleId, String type, String user) {
        return st.where(type.equals("1") ? "praises" : "collections", o -> s(o, "article_id").equals(articleId)
                && (user == null || s(o, "user_id").equals(user))).size();
    }

    /** A post as the feeds read it, with counts and the viewer's praise/collect flags. */
    static JSONObject post(Store st, JSONObject a, String viewer) {
        String id = s(a, "article_id"), uid = s(a, "user_id"), fid = s(a, "forward_id");
        JSONObject u = user(st, uid), o = new JSONObject(true);
        o.put("id", id);
        o.put("article_id", id);
        o.put("user_id", uid);
        o.put("publisher_id", uid);
        o.put("nick_name", s(u, "nick_name"));
        o.put("photo", s(u, "photo"));
        o.put("pulisher_name", s(u, "nick_name"));
        o.put("pulisher_photo", s(u, "photo"));
        o.put("content", s(a, "content"));
        o.put("add_time", s(a, "add_time"));
        o.put("publishTime", ago(s(a, "add_time")));
        o.put("praiseNum", String.valueOf(acts(st, id, "1", null)));
        o.put("collectionNum", String.valueOf(acts(st, id, "2", null)));
        o.put("commentNum", String.valueOf(st.where("comments", c -> s(c, "article_id").equals(id)).size()));
        o.put("relayNum", String.valueOf(st.where("relays", b -> s(b, "article_id").equals(id)).size()));
        o.put("isPraise", viewer != null && acts(st, id, "1", viewer) > 0 ? "1" : "0");
        o.put("isCollection", viewer != null && acts(st, id, "2", viewer) > 0 ? "1" : "0");
        o.put("img", a.getJSONArray("img") == null ? new JSONArray() : a.getJSONArray("img"));
        o.put("tags", tags(a));
        o.put("type", fid.isEmpty() ? "1" : "2");
        o.put("relayer_id", fid.isEmpty() ? "" : uid);
        o.put("forward_id", fid);
        JSONObject f = fid.isEmpty() ? null : st.find("posts", "article_id", fid);
        o.put("is_forward", f == null ? "0" : "1");
        if (f != null) {
            JSONObject fu = user(st, s(f, "user_id"));
            o.put("forward", o("article_id", fid, "user_id", s(f, "user_id"), "nick_name", s(fu, "nick_name"), "photo", s(fu, "photo"),
                    "content", s(f, "content"), "img", f.getJSONArray("img") == null ? new JSONArray() : f.getJSONArray("img")));
        }
        return o;
    }

    static List<JSONObject> posts(Store st, List<JSONObject> l, String viewer) {
        return l.stream().map(a -> post(st, a, viewer)).collect(Collectors.toList());
    }

    // ---- topics ----

    static List<JSONObject> topicPosts(Store st, String name) { return posts(st, a -> tags(a).contains(name)); }

    static boolean rss(Store st, String user, String topicId) {
        return !st.where("topicRss", o -> s(o, "user_id").equals(user) && s(o, "topic_id").equals(topicId)).isEmpty();
    }

    static JSONObject topic(Store st, JSONObject t, String viewer) {
        String id = s(t, "topic_id"), name = s(t, "topic_name");
        JSONObject g = st.find("topicGroups", "group_id", s(t, "group_id"));
        List<JSONObject> ps = topicPosts(st, name);
        JSONObject mine = null;
        for (JSONObject o : st.where("topicRss", o -> s(o, "user_id").equals(viewer) && s(o, "topic_id").equals(id))) mine = o;
        String since = mine == null ? "" : s(mine, "add_time");
        return o("topic_id", id, "topic_name", name, "icon_img", s(t, "icon_img"), "group_id", s(t, "group_id"),
                "group_name", g == null ? "" : s(g, "group_name"), "add_time", s(t, "add_time"), "num", String.valueOf(ps.size()),
                "isRss", mine == null ? 0 : 1,
                "unViewNum", String.valueOf(ps.stream().filter(a -> s(a, "add_time").compareTo(since) > 0 && !s(a, "user_id").equals(viewer)).count()));
    }

    static List<JSONObject> topics(Store st, Predicate<JSONObject> p, String viewer) {
        return st.where("topics", p).stream().map(t -> topic(st, t, viewer)).collect(Collectors.toList());
    }

    /** Topics by their number of posts, most first. */
    static List<JSONObject> hotTopics(Store st, Predicate<JSONObject> p, String viewer) {
        List<JSONObject> l = topics(st, p, viewer);
        l.sort(Comparator.comparing((JSONObject t) -> Integer.parseInt(t.getString("num"))).reversed());
        return l;
    }

    static JSONObject needTopic(Store st, String id) {
        JSONObject t = st.find("topics", "topic_id", id);
        if (t == null) throw new Fail(1, "话题不存在");
        return t;
    }

    static String upload(Store st, Form.Upload u) { return st.saveFile(u.name, u.bytes); }

    static void register(StubServer s) {
        Store st = s.store;
        syncFollowCounts(st);
        s.form("Circle/HomePage", f -> o("focusImgs", st.list("circleBanners"),
                "topicList", Store.page(hotTopics(st, t -> true, f.p("user_id")), 1, 8),
                "topicGroupList", st.list("topicGroups"),
                "article", list(f, posts(st, posts(st, a -> true), f.p("user_id")), 10)));
        s.form("Circle/UserAttent", f -> {
            String me = f.p("user_id", "");
            return list(f, posts(st, posts(st, a -> s(a, "user_id").equals(me) || follows(st, me, s(a, "user_id"))), me), 10);
        });
        s.form("Circle/TopicRss", f -> {
            String me = f.p("user_id", "");
            Set<String> names = st.where("topics", t -> rss(st, me, s(t, "topic_id"))).stream().map(t -> s(t, "topic_name")).collect(Collectors.toSet());
            return list(f, posts(st, posts(st, a -> tags(a).stream().anyMatch(names::contains)), me), 10);
        });
        s.form("Circle/MyTopicRss", f -> {
            String me = f.p("user_id", "");
            Set<String> mine = new LinkedHashSet<>();
            for (JSONObject a : posts(st, a -> s(a, "user_id").equals(me))) mine.addAll(tags(a));
            return o("rss", list(f, topics(st, t -> rss(st, me, s(t, "topic_id")), me), 10),
                    "partin", list(f, topics(st, t -> mine.contains(s(t, "topic_name")), me), 10));
        });
        s.form("Circle/MoreTopicList", f -> list(f, hotTopics(st, t -> true, f.p("user_id")), 10));
        s.form("Circle/GroupTopicList", f -> o("topicList", f.paged(hotTopics(st, t -> s(t, "group_id").equals(f.p("group_id", "")), f.p("user_id")), 10)));

        s.form("Article/RmdTopicList", f -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject t : hotTopics(st, t -> true, f.p("user_id"))) if (t.getIntValue("isRss") == 1) names.add(t.getString("topic_name"));
            for (JSONObject t : hotTopics(st, t -> true, f.p("user_id"))) names.add(t.getString("topic_name"));
            return new ArrayList<>(names).subList(0, Math.min(names.size(), 12));
        });
        s.form("Article/Detail", f -> {
            String id = f.p("article_id", "");
            JSONObject a = article(st, id);
            List<JSONObject> cs = newestFirst(st.where("comments", c -> s(c, "article_id").equals(id)));
            List<JSONObject> review = new ArrayList<>();
            for (JSONObject c : cs) {
                JSONObject r = user(st, s(c, "reviewer_id")), b = user(st, s(c, "be_reviewer_id")), o = new JSONObject(true);
                o.putAll(c);
                o.put("reviewer_name", s(r, "nick_name"));
                o.put("reviewer_photo", s(r, "photo"));
                o.put("be_reviewer_name", s(b, "nick_name"));
                o.put("be_reviewer_photo", s(b, "photo"));
                o.put("publisher_id", s(a, "user_id"));
                o.put("publishTime", ago(s(c, "add_time")));
                review.add(o);
            }
            return o("articleDetail", post(st, a, f.p("user_id")), "review", list(f, review, 10));
        });
        for (String cls : new String[]{"Interact", "Cancel"})
            s.form("Article/" + cls, f -> {
                JSONObject a = article(st, f.p("article_id"));
                String me = needUser(st, f.p("user_id")).getString("user_id"), id = s(a, "article_id"), type = f.p("type", ""), owner = s(a, "user_id");
                if (!type.equals("1") && !type.equals("2")) throw new Fail(1, "类型错误");
                String list = type.equals("1") ? "praises" : "collections", what = type.equals("1") ? "点赞" : "收藏";
                List<JSONObject> had = st.where(list, o -> s(o, "article_id").equals(id) && s(o, "user_id").equals(me));
                if (cls.equals("Interact")) {
                    if (!had.isEmpty()) throw new Fail(1, "您已" + what);
                    st.list(list).add(o("user_id", me, "article_id", id, "publisher_id", owner, "is_read", me.equals(owner) ? "1" : "0", "add_time", now(DT)));
                } else {
                    if (had.isEmpty()) throw new Fail(1, "您还未" + what);
                    st.list(list).removeAll(had);
                }
                return null;
            });
        s.form("Article/ReviewRespond", f -> {
            JSONObject a = article(st, f.p("article_id"));
            String me = needUser(st, f.p("reviewer_id")).getString("user_id"), content = f.p("content", "").trim(), type = f.p("type", "1");
            if (content.isEmpty()) throw new Fail(1, "评论内容不能为空");
            JSONObject parent = type.equals("2") ? st.find("comments", "id", f.p("id")) : null;
            if (type.equals("2") && parent == null) throw new Fail(1, "评论不存在");
            String be = f.p("be_reviewer_id", "");
            if (st.user(be) == null) be = parent == null ? s(a, "user_id") : s(parent, "reviewer_id");
            st.list("comments").add(o("id", String.valueOf(st.nextId("comments")), "article_id", s(a, "article_id"), "publisher_id", s(a, "user_id"),
                    "is_read", me.equals(s(a, "user_id")) ? "1" : "0",
                    "type", type.equals("2") ? "2" : "1", "parent_id", parent == null ? "" : s(parent, "id"), "reviewer_id", me,
                    "be_reviewer_id", be, "content", content, "add_time", now(DT)));
            return null;
        });
        s.form("Article/Publish", f -> {
            String me = needUser(st, f.p("user_id")).getString("user_id"), content = f.p("content", "").trim(), id = String.valueOf(st.nextId("posts", "article_id"));
            List<String> img = split(f.p("fileName"));
            JSONObject fw = f.p("type", "1").equals("2") ? article(st, f.p("forward_id")) : null;
            if (fw == null && content.isEmpty() && img.isEmpty()) throw new Fail(1, "请输入内容或添加图片");
            List<String> tags = new ArrayList<>(new LinkedHashSet<>(split(f.p("topicTags", "").replace("#", ","))));
            st.list("posts").add(o("article_id", id, "user_id", me, "content", content, "img", img, "tags", tags,
                    "forward_id", fw == null ? "" : s(fw, "article_id"), "add_time", now(DT)));
            if (fw != null) st.list("relays").add(o("article_id", s(fw, "article_id"), "relay_id", id, "user_id", me, "publisher_id", s(fw, "user_id"),
                    "is_read", me.equals(s(fw, "user_id")) ? "1" : "0", "add_time", now(DT)));
            return null;
        });
        s.form("User/Report", f -> {
            String content = f.p("content", "").trim();
            if (content.isEmpty()) throw new Fail(1, "举报内容不能为空");
            if (f.p("type", "1").equals("1")) article(st, f.p("column_id"));
            st.list("postReports").add(o("id", st.nextId("postReports"), "user_id", f.p("user_id", ""), "type", f.p("type", "1"),
                    "column_id", f.p("column_id", ""), "content", content, "add_time", now(DT)));
            return null;
        });

        s.form("Topic/Detail", f -> {
            JSONObject t = needTopic(st, f.p("topic_id"));
            String me = f.p("user_id", "");
            List<JSONObject> ps = topicPosts(st, s(t, "topic_name"));
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject a : ps) ids.add(s(a, "user_id"));
            List<JSONObject> users = ids.stream().limit(f.i("limit", 10)).map(id -> user(st, id))
                    .map(u -> o("user_id", s(u, "user_id"), "nick_name", s(u, "nick_name"), "photo", s(u, "photo"))).collect(Collectors.toList());
            return o("topic_id", s(t, "topic_id"), "topic_name", s(t, "topic_name"), "partIn", o("num", String.valueOf(ids.size()), "userList", users),
                    "is_Rss", rss(st, me, s(t, "topic_id")) ? "1" : "0", "article", list(f, posts(st, ps, me), 10));
        });
        s.form("Topic/PartIn", f -> {
            JSONObject t = needTopic(st, f.p("topic_id"));
            String me = f.p("user_id", "");
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject a : topicPosts(st, s(t, "topic_name"))) ids.add(s(a, "user_id"));
            List<JSONObject> users = new ArrayList<>();
            for (String id : ids) users.add(SocialApi.person(st, id, me, null));
            return o("topic_name", s(t, "topic_name"), "partInUser", list(f, users, 10));
        });
        for (String cls : new String[]{"Interact", "Cancel"})
            s.form("Topic/" + cls, f -> {
                String me = needUser(st, f.p("user_id")).getString("user_id"), id = s(needTopic(st, f.p("topic_id")), "topic_id");
                List<JSONObject> had = st.where("topicRss", o -> s(o, "user_id").equals(me) && s(o, "topic_id").equals(id));
                if (cls.equals("Interact")) {
                    if (!had.isEmpty()) throw new Fail(1, "您已订阅该话题");
                    st.list("topicRss").add(o("user_id", me, "topic_id", id, "add_time", now(DT)));
                } else {
                    if (had.isEmpty()) throw new Fail(1, "您还未订阅该话题");
                    st.list("topicRss").removeAll(had);
                }
                return null;
            });

        s.form("File/Upload", f -> {
            if (f.files.isEmpty()) throw new Fail(1, "请选择文件");
            return o("url", upload(st, f.files.values().iterator().next()));
        });
        s.form("File/UpList", f -> {
            if (f.files.isEmpty()) throw new Fail(1, "请选择文件");
            List<String> names = new ArrayList<>(f.files.keySet());
            names.sort(Comparator.comparing((String n) -> n.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(n.replaceAll("\\D", ""))));
            return names.stream().map(n -> o("url", upload(st, f.files.get(n)))).collect(Collectors.toList());
        });
    }
}
