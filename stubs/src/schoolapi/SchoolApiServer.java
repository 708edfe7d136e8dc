// Stand-in for the school's API server and SMS gateway, which can't be had here.
// Data is loaded from a JSON file; all state (tokens, codes, confirmations, uploads) is kept in memory.
package schoolapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolApiServer {
    private static final String UPLOAD = "/api/user/uploadHeadPic";

    /** Thrown to answer {"code":"400","msg":...}. */
    @SuppressWarnings("serial")
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    private final JsonObject db;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<JsonElement, Integer> signIns = new HashMap<>();
    private final Set<String> confirmed = new HashSet<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public SchoolApiServer(String dataPath, int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Path.of(dataPath), UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String data = args.length > 0 ? args[0] : "stubs/src/schoolapi/school-data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println("School API stand-in on " + new SchoolApiServer(data, port).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean get = "GET".equals(ex.getRequestMethod());
            if (path.startsWith("/files/")) {
                byte[] img = get ? files.get(path.substring(7)) : null;
                send(ex, img == null ? 404 : 200, "image/jpeg", img);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (!path.equals(UPLOAD)) parseForm(new String(body, UTF_8), p);
            JsonObject reply;
            try {
                reply = get ? null : dispatch(path, p, body);
            } catch (Refused r) {
                reply = new JsonObject();
                reply.addProperty("code", "400");
                reply.addProperty("msg", r.getMessage());
            }
            send(ex, reply != null ? 200 : get ? 405 : 404, "application/json; charset=utf-8",
                    reply == null ? null : reply.toString().getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            if (!k.isEmpty()) into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Answers one API call; null means unknown path. */
    private synchronized JsonObject dispatch(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "/api/user/login" -> {
                JsonObject parent = parentByMobile(p.get("account"));
                if (!parent.get("password").getAsString().equals(p.get("password"))) throw new Refused("密码错误");
                return ok("登录成功", signIn(parent, newToken(parent)));
            }
            case "/api/user/sendCode" -> {
                String mobile = parentByMobile(p.get("account")).get("mobile").getAsString();
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(mobile, code);
                // The code is printed to standard output instead of being sent as a text message,
                // so a tester reads it from the console. It stays valid until a codeLogin with it
                // succeeds or a later sendCode for the same mobile replaces it.
                System.out.println("SMS to " + mobile + ": " + code);
                return ok("验证码已发送", null);
            }
            case "/api/user/codeLogin" -> {
                JsonObject parent = parentByMobile(p.get("account"));
                String mobile = parent.get("mobile").getAsString();
                if (p.get("code") == null || !p.get("code").equals(codes.get(mobile))) throw new Refused("验证码错误");
                codes.remove(mobile);
                return ok("登录成功", signIn(parent, newToken(parent)));
            }
            case "/api/user/tokenLogin" -> {
                return ok("登录成功", signIn(parentByToken(p.get("token")), p.get("token")));
            }
            case UPLOAD -> {
                JsonObject parent = parentByToken(p.get("token"));
                if (body.length == 0) throw new Refused("图片为空");
                String name = UUID.randomUUID() + ".jpg";
                files.put(name, body);
                parent.addProperty("head_pic", url() + "files/" + name);
                return ok("头像上传成功", pick(parent, "head_pic"));
            }
            default -> {
                if (!path.startsWith("/api/home/") && !path.startsWith("/api/notice/")) return null;
            }
        }
        JsonObject parent = parentByToken(p.get("token"));
        JsonObject kid = currentKid(parent, p.get("student_id"));
        JsonObject school = record("schools", record("classes", kid.get("class_id")).get("school_id"));
        JsonObject d = new JsonObject();
        switch (path) {
            case "/api/home/index" -> {
                d.add("list", pickAll(school.getAsJsonArray("modules"), "categ", "module", "name", "icon", "app_h5_url"));
                d.add("addList", pickAll(school.getAsJsonArray("addList"), "module", "url"));
            }
            case "/api/home/attendance" -> {
                Map<String, Integer> n = new HashMap<>(Map.of("normal", 0, "late", 0, "early", 0, "leave", 0));
                JsonArray records = kid.getAsJsonArray("attendance");
                records.forEach(r -> n.merge(r.getAsJsonObject().get("status").getAsString(), 1, Integer::sum));
                d.addProperty("allNum", String.valueOf(records.size()));
                d.addProperty("inNum", String.valueOf(n.get("normal") + n.get("late") + n.get("early")));
                d.addProperty("leaveNum", n.get("leave"));
                d.addProperty("earlyNum", n.get("early"));
                d.addProperty("lateNum", n.get("late"));
            }
            case "/api/home/advert" -> {
                return ok("获取成功", pickAll(school.getAsJsonArray("adverts"), "name", "img", "h5_url", "module_url"));
            }
            case "/api/home/kidCount" -> d.addProperty("more", parent.getAsJsonArray("kids").size() > 1);
            case "/api/home/schoolConfig" -> d = pick(school.getAsJsonObject("config"),
                    "is_online_pay", "is_parent_group_add", "pay_type");
            case "/api/home/integral" -> {
                JsonArray top = new JsonArray();
                db.getAsJsonArray("kids").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(k -> k.get("class_id").equals(kid.get("class_id")))
                        .sorted(Comparator.comparingInt((JsonObject k) -> -k.get("score").getAsInt()))
                        .limit(3).forEach(top::add);
                d.add("rankList", pickAll(top, "name", "head_pic", "score"));
            }
            case "/api/notice/index" -> {
                JsonObject newest = school.getAsJsonArray("notices").asList().stream()
                        .map(JsonElement::getAsJsonObject)
                        .max(Comparator.comparing((JsonObject no) -> no.get("gmt_create").getAsString()))
                        .orElseThrow(() -> new Refused("暂无通知"));
                JsonObject info = pick(newest, "id", "title", "content", "scope_txt", "user", "gmt_create", "if_confirm");
                info.addProperty("confirm_flag", confirmed.contains(parent.get("id") + ":" + newest.get("id")) ? 1 : 0);
                d.add("info", info);
            }
            case "/api/notice/confirm" -> {
                Integer id = toInt(p.get("id"));
                if (id == null || school.getAsJsonArray("notices").asList().stream()
                        .noneMatch(no -> no.getAsJsonObject().get("id").getAsInt() == id)) {
                    throw new Refused("通知不存在");
                }
                confirmed.add(parent.get("id") + ":" + id);
                return ok("确认成功", null);
            }
            default -> {
                return null;
            }
        }
        return ok("获取成功", d);
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "200");
        r.addProperty("msg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        return r;
    }

    private String newToken(JsonObject parent) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, parent);
        return token;
    }

    private JsonObject signIn(JsonObject parent, String token) {
        int times = signIns.merge(parent.get("id"), 1, Integer::sum);
        JsonObject kid = record("kids", parent.getAsJsonArray("kids").get(0));
        JsonObject cls = record("classes", kid.get("class_id"));
        JsonObject user = pick(parent, "name", "head_pic", "mobile");
        user.add("account", parent.get("mobile"));
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", token);
        d.add("school", pick(record("schools", cls.get("school_id")), "id", "name", "logo", "oem_id"));
        d.add("class", pick(cls, "id", "name"));
        d.add("student", pick(kid, "id", "name", "birthday", "head_pic"));
        d.add("user", user);
        d.addProperty("jpushAlias", "parent_" + parent.get("id"));
        d.addProperty("checkLoginTimes", times);
        d.add("is_bind", parent.get("is_bind"));
        return d;
    }

    private JsonObject parentByMobile(String mobile) {
        for (JsonElement e : db.getAsJsonArray("parents")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        throw new Refused("账号不存在");
    }

    private JsonObject parentByToken(String token) {
        JsonObject parent = token == null ? null : tokens.get(token);
        if (parent == null) throw new Refused("登录已过期");
        return parent;
    }

    private JsonObject currentKid(JsonObject parent, String studentId) {
        Integer id = toInt(studentId);
        if (id == null || !parent.getAsJsonArray("kids").contains(new JsonPrimitive(id))) throw new Refused("学生不存在");
        return record("kids", new JsonPrimitive(id));
    }

    /** The record of a top-level array with the given id. */
    private JsonObject record(String table, JsonElement id) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no " + table + " record " + id);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.get(k));
        return o;
    }

    private static JsonArray pickAll(JsonArray src, String... keys) {
        JsonArray a = new JsonArray();
        src.forEach(e -> a.add(pick(e.getAsJsonObject(), keys)));
        return a;
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
