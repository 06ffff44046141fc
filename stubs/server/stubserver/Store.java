// Part of the replacement server (stands in for the app's servers): its in-memory data, seeded from the files
// listed in seed/index.txt on the class path (collections with the same key are joined), plus stored files. The seed's
// dates are written as seen on SEED_DAY and move with the day the server starts, so "two days ago" stays two days ago.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    private static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 16);
    private final JSONObject data = new JSONObject();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    private int fileNo;

    public Store() {
        for (String line : seed("seed/index.txt").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            for (Map.Entry<String, Object> e : JSON.parseObject(shift(seed("seed/" + line))).entrySet()) {
                Object old = data.get(e.getKey());
                if (old instanceof JSONArray && e.getValue() instanceof JSONArray) ((JSONArray) old).addAll((JSONArray) e.getValue());
                else data.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The text with each date "yyyy-MM-dd" in it moved by as many days as today lies after SEED_DAY. */
    public static String shift(String text) {
        long days = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now());
        Matcher m = Pattern.compile("20\\d\\d-\\d\\d-\\d\\d").matcher(text);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, LocalDate.parse(m.group()).plusDays(days).toString());
        return m.appendTail(b).toString();
    }

    private static String seed(String path) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("no " + path + " on the class path");
            return new String(Form.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Object get(String key) { return data.get(key); }

    public synchronized void put(String key, Object value) { data.put(key, value); }

    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) data.put(name, a = new JSONArray());
        return a;
    }

    /** First item whose key equals value (compared as text), or null. */
    public synchronized JSONObject find(String list, String key, Object value) {
        for (Object o : list(list)) {
            Object v = ((JSONObject) o).get(key);
            if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) return (JSONObject) o;
        }
        return null;
    }

    public synchronized List<JSONObject> where(String list, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(list)) if (p.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    /** Next id for list: above the list's size and every number under "id". */
    public synchronized long nextId(String list) { return nextId(list, "id"); }

    /** Next id for list: above the list's size and every number under key. */
    public synchronized long nextId(String list, String key) {
        Long last = ids.get(list);
        if (last == null) {
            last = (long) list(list).size();
            for (Object o : list(list)) {
                try {
                    last = Math.max(last, Long.parseLong(String.valueOf(((JSONObject) o).get(key))));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        ids.put(list, ++last);
        return last;
    }

    public synchronized JSONObject user(String userId) { return find("users", "user_id", userId); }

    public synchronized JSONObject userByPhone(String phone) { return find("users", "mobile_phone", phone); }

    /** The given 1-based page of all (empty past the end). */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 1))));
    }

    /** Keeps data and returns its path under /files/, e.g. "upload/1700000000_1.jpg". */
    public synchronized String saveFile(String origName, byte[] bytes) {
        int dot = origName == null ? -1 : origName.lastIndexOf('.');
        String path = "upload/" + System.currentTimeMillis() / 1000 + "_" + (++fileNo) + (dot < 0 ? "" : origName.substring(dot).toLowerCase());
        files.put(path, bytes);
        return path;
    }

    /** A saved file, else a seeded one (seed/files/<path> on the class path), else null. */
    public synchronized byte[] file(String path) {
        if (files.containsKey(path)) return files.get(path);
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed/files/" + path)) {
            return in == null ? null : Form.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }
}
