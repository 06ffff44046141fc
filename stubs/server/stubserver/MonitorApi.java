// Part of the replacement server (stands in for the app's servers): the Monitor tab's calls — notices (form API),
// monitored resources, metrics, alarms and analysis charts (ops JSON API), the alarm list of the Operation tab, and
// the Basic-auth monitor REST calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.OperationApi.*;

class MonitorApi {
    static final String[] LEVEL = {"", "一般", "严重"}, CAUTION = {"", "故障告警", "性能指标告警", "配置变化告警"};
    static final int POINTS = 12, STEP_MIN = 120;

    static JSONObject res(Store st, Object id) {
        JSONObject r = st.find("resources", "id", id);
        if (r == null) throw new Fail(1, "资源不存在");
        return r;
    }

    static String typeName(Store st, Object type) { return st.find("monitorTypes", "monitorType", type).getString("monitorTypeName"); }

    static String[] metric(Store st, String tag) {
        JSONArray n = ((JSONObject) st.get("metricNames")).getJSONArray(tag);
        return n == null ? new String[]{tag, ""} : new String[]{n.getString(0), n.getString(1)};
    }

    static long ms(String time) {
        try {
            return new SimpleDateFormat(DT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A metric's value at time t (ms), from its stored [tag, base, amplitude]: a wave over two-hour slots. */
    static double value(JSONObject r, JSONArray m, long t) {
        long slot = t / (STEP_MIN * 60000L);
        double base = m.getDoubleValue(1), amp = m.getDoubleValue(2), phase = Math.floorMod(r.getIntValue("id") * 31 + m.getString(0).hashCode(), 628) / 100.0;
        double v = base + amp * Math.sin(phase + slot * 0.9) * (0.8 + 0.2 * Math.cos(slot * 2.3));
        return Math.abs(base) >= 100 ? Math.round(v) : Math.round(v * 10) / 10.0;
    }

    /** Up to POINTS points [time ms, value] of a metric in the days from..to (null: the last day), none after now. */
    static List<double[]> series(JSONObject r, String tag, String from, String to) {
        List<double[]> out = new ArrayList<>();
        JSONArray m = null;
        for (Object x : r.getJSONArray("metrics")) if (((JSONArray) x).getString(0).equals(tag)) m = (JSONArray) x;
        long hour = 3600000L, end = System.currentTimeMillis() / hour * hour, start = end - (POINTS - 1) * STEP_MIN * 60000L;
        if (from != null) start = Math.max(0, ms(from + " 00:00:00"));
        if (to != null) end = Math.min(end, ms(to + " 23:00:00"));
        if (m == null || end < start) return out;
        long step = Math.max(STEP_MIN * 60000L, (end - start) / (POINTS - 1) / hour * hour);
        for (long t = end; t >= start && out.size() < POINTS; t -= step) out.add(0, new double[]{t, value(r, m, t)});
        return out;
    }

    static List<double[]> series(JSONObject r, String tag) { return series(r, tag, null, null); }

    static List<double[]> series(JSONObject r, String tag, JSONObject b) { return series(r, tag, day(str(b, "startTime")), day(str(b, "endTime"))); }

    static List<String> tags(JSONObject r) {
        List<String> out = new ArrayList<>();
        for (Object x : r.getJSONArray("metrics")) out.add(((JSONArray) x).getString(0));
        return out;
    }

    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /** Whether the time (ms) lies in the days from..to ("yyyy-MM-dd", either may be null). */
    static boolean inDays(long t, String from, String to) {
        String d = new SimpleDateFormat("yyyy-MM-dd").format(t);
        return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
    }

    static List<JSONObject> alarmsOf(Store st, JSONObject r, boolean open) {
        return st.where("alarms", a -> a.getIntValue("resourceId") == r.getIntValue("id") && (!open || a.getIntValue("state") == 0));
    }

    static int alarmLevel(Store st, JSONObject r) {
        int l = 0;
        for (JSONObject a : alarmsOf(st, r, true)) l = Math.max(l, a.getIntValue("level"));
        return l;
    }

    static List<JSONObject> newest(List<JSONObject> l, String key) {
        l.sort(Comparator.comparing((JSONObject a) -> a.getString(key)).reversed());
        return l;
    }

    static JSONObject screen(Object id, String name, Object sub) { return o("screenID", id, "screenName", name, "result1", sub); }

    static JSONObject item(String name, Object value) { return o("itemName", name, "itemValue", value); }

    static JSONArray tenants(Store st, Predicate<JSONObject> resFilter, boolean nested, boolean byType) {
        JSONArray out = new JSONArray();
        for (Object o : st.list("tenants")) {
            JSONObject t = (JSONObject) o;
            int tid = t.getIntValue("tenantId");
            JSONArray sub = new JSONArray();
            Map<Integer, Boolean> seen = new LinkedHashMap<>();
            for (JSONObject r : st.where("resources", r -> r.getIntValue("tenantId") == tid && resFilter.test(r))) {
                if (!byType) sub.add(o("screenID", r.get("id"), "parentID", tid, "screenName", r.get("name")));
                else if (seen.put(r.getIntValue("type"), true) == null)
                    sub.add(o("screenID", r.get("type"), "parentID", tid, "screenName", typeName(st, r.get("type"))));
            }
            if (!nested) out.add(o("screenID", tid, "screenName", t.get("name")));
            else if (!sub.isEmpty()) out.add(screen(tid, t.getString("name"), sub));
        }
        return out;
    }

    static boolean alarmIn(JSONObject a, JSONObject b) {
        return a.getIntValue("state") != 10 && inDays(ms(a.getString("time")), day(str(b, "startTime")), day(str(b, "endTime")));
    }

    static JSONObject alarmRow(Store st, JSONObject a) {
        JSONObject r = res(st, a.get("resourceId"));
        return o("alarmId", a.get("id"), "alarmLevel", a.get("level"), "cautionType", a.get("cautionType"), "alarmDevice", r.get("name"),
                "alarmTime", a.get("time"), "resourceType", r.get("type"), "cautionConfirmed", a.get("state"));
    }

    static boolean hasOrder(Store st, JSONObject a) { return st.find("orders", "alarmId", a.get("id")) != null; }

    static List<String> read(Store st, String uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject n : st.where("noticeRead", n -> uid.equals(n.getString("user_id")))) out.add(n.getString("key"));
        return out;
    }

    /** Notices for a user: type 2 alarms, type 1 work orders; each [key, addTime, content, redString, counts as unread]. */
    static List<Object[]> notices(Store st, String uid, int type) {
        List<Object[]> out = new ArrayList<>();
        if (type == 2) for (JSONObject a : newest(st.where("alarms", a -> true), "time")) {
            JSONObject r = res(st, a.get("resourceId"));
            String lv = LEVEL[a.getIntValue("level")] + "告警", v = a.getString("value");
            out.add(new Object[]{"a" + a.get("id"), a.get("time"), list("【" + lv + "】" + r.get("name") + "(" + r.get("ip") + ")：" + a.get("info"),
                    a.get("policy") + (v.isEmpty() ? "" : "，当前值" + v)), list(list(lv, r.getString("name")), v.isEmpty() ? list() : list(v)), a.getIntValue("state") == 0});
        }
        else {
            JSONObject u = st.user(uid);
            String roles = u == null ? "" : String.join("|", u.getJSONArray("role").toJavaList(String.class));
            for (JSONObject w : newest(st.where("orders", w -> visible(st, w, uid, roles)), "createTime")) {
                String state = STATES[w.getIntValue("orderStatus")], prio = PRIO[w.getIntValue("orderPriority")];
                out.add(new Object[]{"w" + w.get("orderTaskId") + ":" + w.get("orderStatus"), w.get("createTime"),
                        list("工单" + w.get("orderTaskId") + "「" + w.get("orderTopic") + "」当前状态：" + state, "优先级：" + prio), list(list(state), list(prio)),
                        w.getIntValue("orderStatus") < 4 && uid.equals(mid(st, w))});
            }
        }
        return out;
    }

    static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        for (Object i : items) a.add(i);
        return a;
    }

    static JSONObject ok(Object body) { return o("success", true, "msg", "成功", "body", body); }

    /** The tenant named in the query (or the path tail), which must exist. */
    static String tenant(Store st, Map<String, String> q, boolean fromTail) {
        String t = fromTail ? q.get("_tail") : q.get("tenantId");
        if (t == null || st.find("tenants", "tenantId", t) == null) throw new Fail(1, "租户不存在");
        return t;
    }

    static JSONObject tenantRes(Store st, Map<String, String> q, String id) {
        JSONObject r = res(st, id);
        if (!r.getString("tenantId").equals(tenant(st, q, false))) throw new Fail(1, "资源不存在");
        return r;
    }

    static List<String> shownKpis(Store st, JSONObject r, String user) {
        JSONObject p = null;
        for (JSONObject k : st.where("kpiPrefs", k -> k.getString("resourceId").equals(r.getString("id")) && k.getString("userId").equals(user))) p = k;
        List<String> all = tags(r), out = new ArrayList<>();
        if (p == null) return all;
        for (String k : p.getString("ids").split(",")) if (all.contains(k.trim())) out.add(k.trim());
        return out;
    }

    static JSONObject restAlarm(Store st, JSONObject a) {
        JSONObject r = res(st, a.get("resourceId"));
        return o("level", a.get("level"), "information", a.get("info"), "receivedAt", ms(a.getString("time")),
                "collectedEntityName", r.getString("name") + (a.getString("kpi").isEmpty() ? "" : "/" + metric(st, a.getString("kpi"))[0]),
                "policyName", a.get("policy"), "collectedValue", a.get("value"));
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.form("Platform/DevicewarnnumGet", f -> {
            String u = f.p("user_id", "");
            List<String> seen = read(st, u);
            int[] n = new int[2];
            for (int t = 1; t <= 2; t++)
                for (Object[] x : notices(st, u, t)) if ((Boolean) x[4] && !seen.contains(x[0])) n[t - 1]++;
            return o("message", list(n[0], n[1]));
        });
        s.form("Platform/DevicewarnGet", f -> {
            String u = f.p("user_id", "");
            JSONArray out = new JSONArray();
            for (Object[] x : Store.page(notices(st, u, f.i("message_type", 2)), f.i("page", 0) + 1, f.size(10))) {
                out.add(o("addTime", x[1], "content", x[2], "redString", x[3]));
                if (!read(st, u).contains(x[0])) st.list("noticeRead").add(o("user_id", u, "key", x[0]));
            }
            return o("message", out);
        });

        s.json("/monitor/monitorTypeList", (h, b) -> {
            JSONArray out = new JSONArray();
            for (Object o : st.list("monitorTypes")) {
                JSONObject t = (JSONObject) o;
                List<JSONObject> rs = st.where("resources", r -> r.getIntValue("type") == t.getIntValue("monitorType"));
                out.add(o("monitorType", t.get("monitorType"), "monitorTypeName", t.get("monitorTypeName"), "totalmonitorCount", rs.size(),
                        "warningmonitorCount", rs.stream().filter(r -> alarmLevel(st, r) > 0).count()));
            }
            return out;
        });
        s.json("/monitor/monitorSubTypeList", (h, b) -> {
            int type = num(b, 0, "monitorType"), after = num(b, 0, "monitorInfoID");
            JSONArray out = new JSONArray();
            for (JSONObject r : st.where("resources", r -> r.getIntValue("type") == type && r.getIntValue("id") > after)) {
                if (out.size() == 10) break;
                out.add(o("monitorInfoID", r.getString("id"), "title", r.get("name"), "subtitle", r.get("sub") + "  " + r.get("ip"),
                        "monitorType", type, "monitorTypeName", typeName(st, type), "alarmLevel", alarmLevel(st, r) > 0 ? 1 : 0));
            }
            return o("result", out);
        });
        s.json("/monitor/monitorInfo", (h, b) -> {
            JSONObject r = res(st, num(b, 0, "monitorInfoID"));
            JSONArray base = list(o("quotaName", "名称", "quotaValue", r.get("name")), o("quotaName", "IP地址", "quotaValue", r.get("ip")),
                    o("quotaName", "类型", "quotaValue", typeName(st, r.get("type")) + " / " + r.get("sub")),
                    o("quotaName", "状态", "quotaValue", r.getBooleanValue("online") ? "在线" : "离线"),
                    o("quotaName", "未确认告警", "quotaValue", String.valueOf(alarmsOf(st, r, true).size())));
            for (String tag : tags(r)) {
                List<double[]> p = series(r, tag);
                base.add(o("quotaName", metric(st, tag)[0], "quotaValue", fmt(p.get(p.size() - 1)[1]) + metric(st, tag)[1]));
            }
            JSONArray config = new JSONArray();
            for (Object c : r.getJSONArray("config")) config.add(o("quotaName", ((JSONArray) c).get(0), "quotaValue", ((JSONArray) c).get(1)));
            config.add(o("quotaName", "厂商", "quotaValue", r.get("maker")));
            config.add(o("quotaName", "型号", "quotaValue", r.get("model")));
            config.add(o("quotaName", "用途", "quotaValue", r.get("usage")));
            return o("chartType", r.getIntValue("chartType"), "baseData", base, "configData", config);
        });
        s.json("/monitor/performanceInfo", (h, b) -> {
            JSONObject r = res(st, num(b, 0, "monitorInfoID"));
            String tag = str(b, "monitorChartID");
            String[] m = metric(st, tag == null ? "" : tag);
            JSONArray pts = new JSONArray();
            for (double[] p : series(r, tag == null ? "" : tag))
                pts.add(o("stringValue", fmt(p[1]), "date", new SimpleDateFormat("MM-dd HH:mm").format((long) p[0])));
            return o("performanceName", m[0] + (m[1].isEmpty() ? "" : "(" + m[1] + ")"), "dataList", pts);
        });
        s.json("/alarm/pageList", (h, b) -> {
            String kw = str(b, "keyWord"), day = str(b, "createdAt");
            int level = num(b, -1, "alarmLevel"), rtype = num(b, -1, "resourceType"), state = num(b, -1, "cautionConfirmed"),
                    ctype = num(b, -1, "cautionType"), rid = num(b, -1, "monitorInfoID");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject a : newest(st.where("alarms", a -> true), "time")) {
                JSONObject r = res(st, a.get("resourceId"));
                if ((level < 0 || a.getIntValue("level") == level) && (state < 0 || a.getIntValue("state") == state)
                        && (ctype < 0 || a.getIntValue("cautionType") == ctype) && (rid < 0 || r.getIntValue("id") == rid)
                        && (rtype < 0 || rid >= 0 || r.getIntValue("type") == rtype) && (day == null || a.getString("time").startsWith(day))
                        && (kw == null || (r.getString("name") + r.getString("ip") + a.getString("info")).contains(kw)))
                    all.add(alarmRow(st, a));
            }
            return paged(all, Math.max(1, num(b, 1, "pageIndex")), 10);
        });
        s.json("/alarm/alarmDetail", (h, b) -> {
            JSONObject a = st.find("alarms", "id", str(b, "alarmId", "id"));
            if (a == null) throw new Fail(1, "告警不存在");
            JSONObject r = res(st, a.get("resourceId"));
            int secs = (int) (ms(a.getString("time")) / 1000);
            return o("id", a.get("id"), "tableId", a.get("id"), "tenantId", r.getIntValue("tenantId"), "resourceId", r.get("id"),
                    "resourceName", r.get("name"), "resourceIp", r.get("ip"), "resourceType", typeName(st, r.get("type")),
                    "resourceInfo", r.get("name") + "(" + r.get("ip") + ")", "cautionInformation", a.get("info"), "proxyId", "1",
                    "receiveAt", secs, "updateAt", secs, "type", CAUTION[a.getIntValue("cautionType")], "alarmType", CAUTION[a.getIntValue("cautionType")],
                    "cautionType", a.get("cautionType"), "alarmLevel", LEVEL[a.getIntValue("level")] + "告警", "cautionLevel", a.getIntValue("level") == 2 ? 1 : 2,
                    "cautionConfirmed", a.get("state"), "alarmConfirmed", a.getIntValue("state") == 0 ? "待确认" : a.getIntValue("state") == 1 ? "已确认" : "已消除",
                    "repeated", a.get("repeated"), "createdHms", a.get("time"), "createdAt", a.getString("time").substring(0, 10));
        });
        s.json("/alarm/clearAlert", (h, b) -> {
            JSONObject a = st.find("alarms", "id", str(b, "id", "alarmId"));
            if (a == null) throw new Fail(1, "告警不存在");
            if (a.getIntValue("state") == 10) throw new Fail(1, "该告警已消除");
            a.put("state", 10);
            return null;
        });
        s.json("/alarm/count", (h, b) -> {
            List<JSONObject> all = st.where("alarms", a -> true);
            long send = all.stream().filter(a -> hasOrder(st, a)).count();
            return o("send", send, "noSend", all.size() - send, "size", all.size());
        });
        s.json("/alarm/list", (h, b) -> {
            int level = num(b, 0, "level", "alarmLevel"), type = num(b, 0, "type", "alarmType");
            String from = day(str(b, "start", "startTime")), to = day(str(b, "end", "endTime")), dev = str(b, "equipment", "alarmDevice", "keyWord");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject a : newest(st.where("alarms", a -> true), "time")) {
                JSONObject r = res(st, a.get("resourceId"));
                int fl = a.getIntValue("level") == 2 ? 1 : 2;
                if ((level == 0 || fl == level) && (type == 0 || r.getIntValue("deviceType") == type)
                        && (from == null || a.getString("time").compareTo(from) >= 0) && (to == null || a.getString("time").substring(0, 10).compareTo(to) <= 0)
                        && (dev == null || (r.getString("name") + r.getString("ip")).contains(dev)))
                    all.add(o("alarmId", a.get("id"), "alarmType", r.get("deviceType"), "alarmTime", a.get("time"), "alarmDevice", r.get("name"), "alarmLevel", fl));
            }
            return paged(all, Math.max(1, num(b, 1, "index", "pageIndex", "page")), 10);
        });
        s.json("/alarm/detail", (h, b) -> {
            JSONObject a = st.find("alarms", "id", str(b, "id", "alarmId"));
            if (a == null) throw new Fail(1, "告警不存在");
            return list(o("alarmId", a.getString("id"), "orderDistributionType", a.getIntValue("level") == 2 ? "1" : "2",
                    "createTime", String.valueOf(ms(a.getString("time"))), "resourceName", res(st, a.get("resourceId")).get("name"), "orderDesc", a.get("info")));
        });
        s.json("/alarm/orderDetail", (h, b) -> {
            JSONObject a = st.find("alarms", "id", str(b, "alarmId", "id"));
            if (a == null) throw new Fail(1, "告警不存在");
            JSONObject w = st.find("orders", "alarmId", a.get("id"));
            if (w != null && w.getIntValue("orderStatus") > 0) throw new Fail(1, "该告警已转为工单" + w.get("orderTaskId"));
            String u = uid(h), task = w != null ? w.getString("orderTaskId") : newTaskId(st);
            return o("orderTaskId", task, "orders", task, "orderId", String.valueOf(w != null ? w.getIntValue("orderId") : toInt(task.substring(10))), "orderConnectPeople", name(st, u), "orderConnectTel", phone(st, u), "orderAddress", address(st, u),
                    "connectPeople", name(st, u), "connectTel", phone(st, u), "address", address(st, u));
        });
        s.json("/alarm/createOrder", (h, b) -> {
            JSONObject a = st.find("alarms", "id", str(b, "alarmId", "id"));
            if (a == null) throw new Fail(1, "告警不存在");
            JSONObject w = save(st, h, b, a.getIntValue("id"));
            if (a.getIntValue("state") == 0) a.put("state", 1);
            return o("Id", w.get("orderId"), "orderTaskId", w.get("orderTaskId"));
        });

        s.json("/analysis/allScreen", (h, b) -> {
            int type = num(b, 0, "analysisType");
            switch (type) {
                case 1: case 2: return o("result1", tenants(st, r -> true, true, true));
                case 6: case 7: return o("result1", tenants(st, r -> r.getIntValue("type") == (type == 6 ? 1 : 3), true, false));
                case 3: {
                    JSONArray types = new JSONArray();
                    for (Object o : st.list("monitorTypes")) {
                        String t = ((JSONObject) o).getString("monitorType");
                        JSONArray tags = new JSONArray();
                        List<String> seen = new ArrayList<>();
                        for (JSONObject r : st.where("resources", r -> r.getString("type").equals(t)))
                            for (String tag : tags(r))
                                if (!seen.contains(tag) && seen.add(tag)) tags.add(o("screenID", tag, "parentID", t, "screenName", metric(st, tag)[0]));
                        if (!tags.isEmpty()) types.add(screen(t, ((JSONObject) o).getString("monitorTypeName"), tags));
                    }
                    return o("result1", tenants(st, r -> true, false, false), "result2", types);
                }
                case 4: return o("result1", tenants(st, r -> true, false, false),
                        "result2", list(o("screenID", "1", "screenName", "流入流量"), o("screenID", "2", "screenName", "流出流量"), o("screenID", "3", "screenName", "总流量")),
                        "result3", list(o("screenID", "3", "screenName", "前3"), o("screenID", "5", "screenName", "前5"), o("screenID", "10", "screenName", "前10")));
                case 5: {
                    JSONArray teams = new JSONArray();
                    for (Object t : st.list("teams")) teams.add(o("screenID", ((JSONObject) t).get("groupId"), "screenName", ((JSONObject) t).get("groupName")));
                    return o("result1", teams);
                }
                default: throw new Fail(1, "分析类型错误");
            }
        });
        s.json("/analysis/doublePieChart", (h, b) -> {
            int type = num(b, 0, "analysisType");
            JSONArray in = new JSONArray();
            if (type == 5) {
                JSONObject t = st.find("teams", "groupId", str(b, "groupId"));
                if (t == null) throw new Fail(1, "团队不存在");
                List<JSONObject> ws = st.where("orders", w -> (w.getIntValue("assignType") == 1 ? t.getString("groupId").equals(w.getString("assignId"))
                        : w.getIntValue("assignType") == 2 && t.getJSONArray("members").contains(w.getString("assignId")))
                        && inDays(ms(w.getString("createTime")), day(str(b, "startTime")), day(str(b, "endTime"))));
                for (int sIdx = 0; sIdx < STATES.length; sIdx++) {
                    int si = sIdx;
                    JSONArray out = new JSONArray();
                    for (int p = 1; p <= 3; p++) {
                        int pp = p;
                        long n = ws.stream().filter(w -> w.getIntValue("orderStatus") == si && w.getIntValue("orderPriority") == pp).count();
                        if (n > 0) out.add(item(STATES[si] + "-" + PRIO[p], n));
                    }
                    long n = ws.stream().filter(w -> w.getIntValue("orderStatus") == si).count();
                    if (n > 0) in.add(o("itemName", STATES[si], "itemValue", n, "outPieChart", out));
                }
                return o("inPieChart", in);
            }
            int company = num(b, 0, "companyID"), rtype = num(b, 0, "resourceTypeID");
            List<JSONObject> rs = st.where("resources", r -> r.getIntValue("tenantId") == company && r.getIntValue("type") == rtype);
            Predicate<JSONObject> alarmed = r -> alarmsOf(st, r, false).stream().anyMatch(a -> alarmIn(a, b));
            if (type == 1) {
                Map<String, List<JSONObject>> bySub = new LinkedHashMap<>();
                for (JSONObject r : rs) bySub.computeIfAbsent(r.getString("sub"), k -> new ArrayList<>()).add(r);
                bySub.forEach((sub, l) -> {
                    long bad = l.stream().filter(alarmed).count();
                    JSONArray out = new JSONArray();
                    if (l.size() > bad) out.add(item(sub + "-正常", l.size() - bad));
                    if (bad > 0) out.add(item(sub + "-告警", bad));
                    in.add(o("itemName", sub, "itemValue", l.size(), "outPieChart", out));
                });
            } else if (type == 2) {
                long bad = rs.stream().filter(alarmed).count(), off = rs.stream().filter(r -> !alarmed.test(r) && !r.getBooleanValue("online")).count();
                JSONArray healthy = new JSONArray(), warn = new JSONArray();
                if (rs.size() - bad - off > 0) healthy.add(item("在线", rs.size() - bad - off));
                if (off > 0) healthy.add(item("离线", off));
                for (int l = 1; l <= 2; l++) {
                    int ll = l;
                    long n = rs.stream().mapToLong(r -> alarmsOf(st, r, false).stream().filter(a -> alarmIn(a, b) && a.getIntValue("level") == ll).count()).sum();
                    if (n > 0) warn.add(item(LEVEL[l] + "告警", n));
                }
                if (rs.size() > bad) in.add(o("itemName", "健康", "itemValue", rs.size() - bad, "outPieChart", healthy));
                if (bad > 0) in.add(o("itemName", "告警", "itemValue", bad, "outPieChart", warn));
            } else throw new Fail(1, "分析类型错误");
            return o("inPieChart", in);
        });
        s.json("/analysis/histogramChart", (h, b) -> {
            int company = num(b, 0, "companyID"), rtype = num(b, 0, "resourceTypeID");
            String tag = str(b, "quotaID");
            JSONArray vals = new JSONArray();
            for (JSONObject r : st.where("resources", r -> r.getIntValue("tenantId") == company && r.getIntValue("type") == rtype)) {
                List<double[]> p = tag == null ? new ArrayList<>() : series(r, tag, b);
                if (!p.isEmpty()) vals.add(item(r.getString("name"), Math.round(p.stream().mapToDouble(x -> x[1]).average().orElse(0) * 10) / 10.0));
            }
            if (vals.isEmpty()) return new JSONArray();
            String[] m = metric(st, tag);
            return list(o("showQuotaName", m[0] + (m[1].isEmpty() ? "" : "(" + m[1] + ")"), "datevalues", vals));
        });
        s.json("/analysis/horizontalhistogramChart", (h, b) -> {
            int company = num(b, 0, "companyID"), flow = num(b, 3, "flowNumber"), top = num(b, 5, "top");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : st.where("resources", r -> r.getIntValue("tenantId") == company && r.getIntValue("type") == 4)) {
                double[] v = new double[2];
                String[] tags = {"inflow", "outflow"};
                boolean any = false;
                for (int i = 0; i < 2; i++) {
                    List<double[]> p = series(r, tags[i], b);
                    any |= !p.isEmpty();
                    v[i] = Math.round(p.stream().mapToDouble(x -> x[1]).average().orElse(0) * 10) / 10.0;
                }
                if (any) rows.add(o("showQuotaName", r.get("name"), "itemvalues", list(item("流入流量", (float) v[0]), item("流出流量", (float) v[1])),
                        "sort", flow == 1 ? v[0] : flow == 2 ? v[1] : v[0] + v[1]));
            }
            rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("sort")).reversed());
            rows = Store.page(rows, 1, Math.max(1, top));
            rows.forEach(r -> r.remove("sort"));
            return o("showQuotaName", "链路流量(Mbps)", "datevalues", rows);
        });
        s.json("/analysis/lineChart", (h, b) -> {
            JSONObject r = res(st, num(b, 0, "mainframeID"));
            if (r.getIntValue("tenantId") != num(b, 0, "companyID")) throw new Fail(1, "资源不存在");
            JSONArray charts = new JSONArray();
            for (String tag : tags(r)) {
                JSONArray pts = new JSONArray();
                for (double[] p : series(r, tag, b)) pts.add(o("itemValue", fmt(p[1]), "itemTime", new SimpleDateFormat("MM-dd HH:mm").format((long) p[0])));
                String[] m = metric(st, tag);
                if (!pts.isEmpty()) charts.add(o("showQuotaName", m[0] + (m[1].isEmpty() ? "" : "(" + m[1] + ")"),
                        "datevalues", list(o("showQuotaName", r.get("name"), "itemvalues", pts))));
            }
            return charts;
        });

        s.rest("login", (user, q, body) -> {
            JSONObject req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            String id = String.valueOf(req.get("userId")), dom = str(req, "domain");
            JSONObject u = st.user(id) != null ? st.user(id) : st.userByPhone(id);
            if (u == null || !StubServer.md5(String.valueOf(req.get("password"))).equals(u.getString("password"))) throw new Fail(1, "用户名或密码错误");
            JSONObject t = dom == null ? st.find("tenants", "tenantId", u.get("tenantId")) : st.find("tenants", "tenantId", dom);
            if (t == null) t = st.find("tenants", "name", dom);
            if (t == null) throw new Fail(1, "域不存在");
            return o("success", true, "msg", "登录成功", "body", o("tenantId", t.getString("tenantId"), "userId", u.getIntValue("user_id"), "userName", u.get("nick_name")));
        });
        s.rest("resources/summary", (user, q, body) -> {
            String t = tenant(st, q, true);
            JSONArray out = new JSONArray();
            for (Object k : (JSONArray) st.get("resourceKinds")) {
                String kind = ((JSONArray) k).getString(0), label = ((JSONArray) k).getString(1);
                List<JSONObject> rs = st.where("resources", r -> r.getString("tenantId").equals(t) && r.getString("rtype").equals(kind));
                if (rs.isEmpty()) continue;
                List<JSONObject> open = new ArrayList<>();
                rs.forEach(r -> open.addAll(alarmsOf(st, r, true)));
                out.add(o("resourceType", kind, "resourceName", label, "agentStatus", rs.stream().anyMatch(r -> r.getBooleanValue("online")) ? 1 : 0,
                        "resourceCount", rs.size(), "alarmResourceCount", rs.stream().filter(r -> alarmLevel(st, r) > 0).count(),
                        "warningCount", open.stream().filter(a -> a.getIntValue("level") == 1).count(), "alarmCount", open.stream().filter(a -> a.getIntValue("level") == 2).count()));
            }
            return ok(out);
        });
        s.rest("resources/category", (user, q, body) -> {
            String t = tenant(st, q, false), kind = q.getOrDefault("_tail", "");
            JSONArray out = new JSONArray();
            List<JSONObject> rs = st.where("resources", r -> r.getString("tenantId").equals(t) && r.getString("rtype").equals(kind));
            for (JSONObject r : Store.page(rs, toInt(q.getOrDefault("pageNumber", "1")), Math.max(1, toInt(q.getOrDefault("pageSize", "20")))))
                out.add(o("resourceId", r.get("id"), "resourceName", r.get("name"), "ipAddr", r.get("ip"), "connectStatus", r.getBooleanValue("online") ? "1" : "0",
                        "level", alarmLevel(st, r), "alarmLevel", alarmLevel(st, r), "linkDesc", r.get("name"), "portName", r.get("port"), "linkPort", r.get("port")));
            return ok(o("total", rs.size(), "result", out));
        });
        s.rest("resource/state", (user, q, body) -> {
            JSONObject r = tenantRes(st, q, q.get("resourceId"));
            JSONArray cur = new JSONArray(), alarms = new JSONArray();
            for (String tag : shownKpis(st, r, q.getOrDefault("userId", ""))) {
                List<double[]> p = series(r, tag);
                cur.add(o("kpiName", metric(st, tag)[0], "value", fmt(p.get(p.size() - 1)[1]), "kpiUnit", metric(st, tag)[1]));
            }
            for (JSONObject a : newest(alarmsOf(st, r, true), "time")) alarms.add(restAlarm(st, a));
            return ok(o("res", o("resourceType", r.get("rtype"), "resourceName", r.get("name"), "ipAddr", r.get("ip"), "resourceVersion", r.get("version"),
                    "userName", r.get("owner"), "resourceManufacturer", r.get("maker"), "resourceModel", r.get("model"), "usage", r.get("usage"), "resourceId", r.get("id")),
                    "connectStatus", r.getBooleanValue("online") ? "1" : "0", "alarmLevel", String.valueOf(alarmLevel(st, r)), "curDataList", cur, "alarmList", alarms));
        });
        s.rest("link/state", (user, q, body) -> {
            JSONObject r = tenantRes(st, q, q.get("resourceId"));
            JSONArray cur = new JSONArray();
            for (String tag : tags(r)) {
                List<double[]> p = series(r, tag);
                cur.add(o("kpiName", metric(st, tag)[0], "value", fmt(p.get(p.size() - 1)[1]) + metric(st, tag)[1]));
            }
            return ok(o("linkDesc", r.get("name"), "alarmLevel", alarmLevel(st, r), "curDataList", cur, "linkPort", r.get("port"), "ipAddr", r.get("ip"), "resourceId", r.get("id")));
        });
        s.rest("alarms", (user, q, body) -> {
            JSONObject r = tenantRes(st, q, q.get("_tail"));
            JSONArray out = new JSONArray();
            for (JSONObject a : Store.page(newest(alarmsOf(st, r, false), "time"), toInt(q.getOrDefault("pageNumber", "1")), Math.max(1, toInt(q.getOrDefault("pageSize", "20")))))
                out.add(restAlarm(st, a));
            return ok(o("result", out));
        });
        s.rest("resource/info", (user, q, body) -> {
            JSONObject r = tenantRes(st, q, q.get("_tail"));
            return ok(o("resourceName", r.get("name"), "ipAddr", r.get("ip"), "resourceVersion", r.get("version"), "userName", r.get("owner"),
                    "resourceManufacturer", r.get("maker"), "resourceModel", r.get("model"), "usage", r.get("usage")));
        });
        s.rest("kpis", (user, q, body) -> {
            JSONObject r = tenantRes(st, q, q.get("_tail"));
            List<String> shown = shownKpis(st, r, q.getOrDefault("userId", ""));
            JSONArray out = new JSONArray();
            for (String tag : tags(r)) out.add(o("kpiId", tag, "kpiName", metric(st, tag)[0], "display", shown.contains(tag)));
            return ok(out);
        });
        s.rest("kpi/save", (user, q, body) -> {
            JSONObject req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            q.put("tenantId", String.valueOf(req.get("tenantId")));
            JSONObject r = tenantRes(st, q, String.valueOf(req.get("resourceId")));
            String u = String.valueOf(req.get("userId"));
            st.list("kpiPrefs").removeIf(k -> ((JSONObject) k).getString("resourceId").equals(r.getString("id")) && ((JSONObject) k).getString("userId").equals(u));
            st.list("kpiPrefs").add(o("userId", u, "resourceId", r.getString("id"), "ids", String.valueOf(req.get("normalKpiIds"))));
            return o("success", true, "msg", "保存成功");
        });
    }
}
