// The replacement server standing in for the app's servers, on 127.0.0.1: the form API (POST /api), the ops JSON
// API (POST /yunwei/<path>), the monitor REST API (/monitor/<path>, Basic auth), stored files (GET /files/<path>)
// and share pages (GET /share/...). Data is kept in memory (Store); each area registers its calls below.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public interface FormHandler { Object handle(Form f) throws Exception; }

    public interface JsonHandler { Object handle(JSONObject head, JSONObject body) throws Exception; }

    public interface RestHandler { Object handle(String user, Map<String, String> query, String body) throws Exception; }

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static StubServer shared;
    public final Store store = new Store();
    private final Map<String, FormHandler> forms = new ConcurrentHashMap<>(), jsonForms = new ConcurrentHashMap<>();
    private final Map<String, JsonHandler> jsons = new ConcurrentHashMap<>();
    private final Map<String, RestHandler> rests = new ConcurrentHashMap<>();
    private HttpServer http;

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        AccountApi.register(s);
        ProfileApi.register(s);
        CircleApi.register(s);
        SocialApi.register(s);
        MonitorApi.register(s);
        OperationApi.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public static synchronized StubServer ensureStarted() {
        if (shared == null) {
            // Test sandboxes load this class apart: stop the server another copy of it left on the port.
            Object other = System.getProperties().get("stubserver.running");
            if (other != null) {
                try {
                    other.getClass().getMethod("stop").invoke(other);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            shared = start(port());
            System.getProperties().put("stubserver.running", shared);
        }
        return shared;
    }

    private static int port() {
        URI u = URI.create(System.getProperty("cown.server", "http://127.0.0.1:18765"));
        return u.getPort() > 0 ? u.getPort() : 80;
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            if (shared == this) shared = null;
        }
        System.getProperties().remove("stubserver.running", this);
    }

    public static void main(String[] args) {
        start(port());
        System.err.println("stubserver: listening on http://127.0.0.1:" + port());
    }

    /** Form API call "App/Class". */
    public void form(String appClass, FormHandler h) { forms.put(appClass, h); }

    /** Ops JSON call at /yunwei/<path>. */
    public void json(String path, JsonHandler h) { jsons.put(trim(path), h); }

    /** Ops call at /yunwei/<path> posted as a form (multipart or urlencoded), replied in the ops envelope. */
    public void jsonForm(String path, FormHandler h) { jsonForms.put(trim(path), h); }

    /** Monitor REST call at /monitor/<path> (GET or POST); also serves <path>/<tail>, with the tail in query "_tail". */
    public void rest(String path, RestHandler h) { rests.put(trim(path).replaceAll("/+$", ""), h); }

    private static String trim(String path) { return path.startsWith("/") ? path.substring(1) : path; }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), what = path, type = JSON_TYPE;
        int code = 200;
        byte[] out;
        try {
            if (path.equals("/api") || path.startsWith("/api/")) {
                Form f = Form.read(ex);
                what += " " + f.p("app") + "/" + f.p("class");
                out = text(api(f));
            } else if (path.startsWith("/yunwei/")) {
                out = text(yunwei(trim(path.substring(7)), ex));
            } else if (path.startsWith("/monitor/")) {
                String user = basicUser(ex.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    code = 401;
                    out = text(JSON.parseObject("{\"success\":false,\"msg\":\"认证失败\"}"));
                } else out = text(rest(trim(path.substring(8)), user, ex));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                String name = path.substring(7);
                out = store.file(name);
                type = contentType(name);
                if (out == null && type.startsWith("image/")) out = placeholder();
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
            } else if (path.startsWith("/share/")) {
                type = "text/html; charset=utf-8";
                out = ("<html><head><meta charset=\"utf-8\"><title>分享</title></head><body><h3>圈一圈分享</h3><p>"
                        + path.substring(7).replace("<", "&lt;") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                out = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain; charset=utf-8";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
        String shown = type.equals(JSON_TYPE) ? new String(out, StandardCharsets.UTF_8) : out.length + " bytes";
        System.err.println("stubserver " + ex.getRequestMethod() + " " + what + " -> " + code + " "
                + (shown.length() > 100 ? shown.substring(0, 100) + "…" : shown));
    }

    private JSONObject api(Form f) throws Exception {
        String app = f.p("app", ""), cls = f.p("class", "");
        JSONObject r = new JSONObject(true);
        FormHandler h = forms.get(app + "/" + cls);
        try {
            if (!md5(app + cls + "qiyunapi").equalsIgnoreCase(f.p("sign", ""))) throw new Fail(1, "签名错误");
            if (h == null) throw new Fail(1, "未知接口");
            Object data;
            synchronized (store) {
                data = h.handle(f);
            }
            r.put("status", 0);
            r.put("msg", "成功");
            r.put("errorMessage", "");
            r.put("data", data == null ? new JSONObject() : data);
        } catch (Fail e) {
            r.put("status", e.status);
            r.put("msg", e.getMessage());
            r.put("errorMessage", e.getMessage());
            r.put("data", new JSONObject());
        }
        return r;
    }

    private JSONObject yunwei(String path, HttpExchange ex) throws Exception {
        JSONObject r = new JSONObject(true);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        FormHandler fh = jsonForms.get(path);
        JsonHandler jh = jsons.get(path);
        try {
            Object data;
            if (fh != null && (jh == null || !type.contains("json"))) {
                Form f = Form.read(ex);
                synchronized (store) {
                    data = fh.handle(f);
                }
            } else if (jh != null) {
                JSONObject req = JSON.parseObject(new String(Form.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                if (req == null) req = new JSONObject();
                JSONObject head = req.getJSONObject("head"), body = req.containsKey("head") || req.containsKey("body") ? req.getJSONObject("body") : req;
                synchronized (store) {
                    data = jh.handle(head == null ? new JSONObject() : head, body == null ? new JSONObject() : body);
                }
            } else throw new Fail(1, "未知接口");
            r.put("resCode", "0");
            r.put("resMsg", "成功");
            r.put("data", data == null ? new JSONObject() : data);
        } catch (Fail e) {
            r.put("resCode", String.valueOf(e.status));
            r.put("resMsg", e.getMessage());
        }
        return r;
    }

    private Object rest(String path, String user, HttpExchange ex) throws Exception {
        String key = null;
        for (String k : rests.keySet())
            if ((path.equals(k) || path.startsWith(k + "/")) && (key == null || k.length() > key.length())) key = k;
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String body = new String(Form.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        try {
            if (key == null) throw new Fail(1, "未知接口");
            String tail = path.substring(key.length());
            if (!tail.isEmpty()) query.put("_tail", tail.startsWith("/") ? tail.substring(1) : tail);
            synchronized (store) {
                return rests.get(key).handle(user, query, body);
            }
        } catch (Fail e) {
            JSONObject r = new JSONObject(true);
            r.put("success", false);
            r.put("msg", e.getMessage());
            return r;
        }
    }

    /** The user named in a Basic header that matches a "monitorAccounts" entry {name, password}, else null. */
    private String basicUser(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] np;
        try {
            np = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            return null;
        }
        JSONObject a = np.length == 2 ? store.find("monitorAccounts", "name", np[0]) : null;
        return a != null && np[1].equals(a.getString("password")) ? np[0] : null;
    }

    /** A reply object as bytes: text as it is, anything else as JSON. */
    private static byte[] text(Object o) {
        return (o instanceof String ? (String) o : JSON.toJSONString(o)).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "txt": return "text/plain; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** A plain grey PNG for a seeded image path that has no file. */
    private static byte[] placeholder() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0xB0BEC5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
