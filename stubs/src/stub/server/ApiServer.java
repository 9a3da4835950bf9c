// Stand-in for the app's API server (which cannot be had): a small in-memory server on 127.0.0.1
// built on the JDK's com.sun.net.httpserver and Gson. State is seeded from stubs/data/seed.json
// and every answer is computed from that state and the request.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {

    /** A failed call: answered as the envelope with this code and message. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request as the handlers see it. */
    static class Req {
        Map<String, String> p = new LinkedHashMap<>();
        JsonElement json;
        JsonObject teacher;
        String base;          // http://host:port/
        String msg = "ok";
        String p(String k) { String v = p.get(k); return v == null ? "" : v; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY8 = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    static final String[] GRADE = {"", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final java.util.Set<String> open = new java.util.HashSet<>();

    // ---- state ----
    final LocalDate today = LocalDate.now();
    final JsonObject seed;
    final Map<String, JsonObject> teachers = new LinkedHashMap<>(), students = new LinkedHashMap<>(),
            schools = new LinkedHashMap<>(), classes = new LinkedHashMap<>(), careClasses = new LinkedHashMap<>();
    final List<JsonObject> contracts = new ArrayList<>(), messages = new ArrayList<>(), punches = new ArrayList<>(),
            checkins = new ArrayList<>(), appOpens = new ArrayList<>();
    /** schedule_id -> lesson; sorted by date and start time. Lessons hold "att" (student -> type) and comments. */
    final Map<String, JsonObject> schedules = new LinkedHashMap<>();
    /** ph_class_id|date -> student_id -> attendance type of a care class day. */
    final Map<String, JsonObject> careAttendance = new HashMap<>();
    /** Care class days the lesson endpoints were asked for, by their id: they hold the day's comments. */
    final Map<String, JsonObject> careLessons = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    public ApiServer(int port) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        routes();
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow(); }

    public int getPort() { return server.getAddress().getPort(); }

    /** The SMS code last sent to this phone number (also printed to the log). */
    public String lastSmsCode(String phone) { synchronized (this) { return smsCodes.get(phone); } }

    /** The stored teacher with this phone number, or null; tests read and change its fields. */
    public JsonObject teacherByPhone(String phone) { synchronized (this) { return byPhone(phone); } }

    /** The stored contract with this teacher_source_id, or null; tests read and change its fields. */
    public JsonObject contractById(String teacherSourceId) {
        synchronized (this) { for (JsonObject c : contracts) if (s(c, "teacher_source_id").equals(teacherSourceId)) return c; return null; }
    }

    /** Lets the care classes run every day of the week too, so a run on a weekend has care today. */
    public void careEveryDay() { synchronized (this) { for (JsonObject c : careClasses.values()) c.add("weekdays", GSON.toJsonTree(java.util.Arrays.asList(1, 2, 3, 4, 5, 6, 7))); } }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("ApiServer listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    static File seedFile() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return new File(prop);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/data/seed.json");
            if (f.exists()) return f;
        }
        throw new IllegalStateException("stubs/data/seed.json not found");
    }

    // ------------------------------------------------------------------ seed -> state

    private void load() throws IOException {
        for (JsonElement e : seed.getAsJsonArray("teachers")) put(teachers, e, "teacher_id");
        for (JsonElement e : seed.getAsJsonArray("students")) put(students, e, "student_id");
        for (JsonElement e : seed.getAsJsonArray("schools")) put(schools, e, "school_id");
        for (JsonElement e : seed.getAsJsonArray("classes")) put(classes, e, "class_id");
        for (JsonElement e : seed.getAsJsonArray("care_classes")) put(careClasses, e, "ph_class_id");
        // the lesson endpoints name a care class day's class as they name a class
        for (JsonObject c : careClasses.values()) {
            c.addProperty("class_id", s(c, "ph_class_id"));
            c.addProperty("class_name", s(c, "ph_class_name"));
            c.addProperty("course_name", s(c, "ph_class_name"));
        }
        for (JsonElement e : seed.getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("expiry_time", today.plusDays(c.get("expiry_days").getAsInt()).format(DAY));
            contracts.add(c);
        }
        int id = 1;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", id++);
            m.addProperty("created_at", today.minusDays(m.get("days_ago").getAsInt()).format(DAY) + " " + m.get("time").getAsString() + ":00");
            m.addProperty("is_read", 0);
            messages.add(m);
        }
        messages.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")));
        JsonObject term = seed.getAsJsonObject("term");
        LocalDate from = monday(today).minusWeeks(term.get("weeks_before").getAsInt());
        LocalDate to = monday(today).plusWeeks(term.get("weeks_after").getAsInt()).minusDays(1);
        LocalDate checkedBefore = today.minusDays(term.get("unchecked_recent_days").getAsInt());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : careClasses.values()) c.addProperty("start_date", from.format(DAY8));
        for (JsonObject c : classes.values()) {
            c.addProperty("start_date", from.format(DAY8));
            c.addProperty("end_date", to.format(DAY8));
            int index = 0;
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                if (!has(c.getAsJsonArray("weekdays"), d.getDayOfWeek().getValue())) continue;
                JsonObject l = new JsonObject();
                l.addProperty("schedule_id", c.get("class_id").getAsString() + "-" + d.format(DAY8));
                l.addProperty("class_id", s(c, "class_id"));
                l.addProperty("date", d.format(DAY));
                l.addProperty("hour_index", ++index);
                l.addProperty("is_checkedin", d.isBefore(checkedBefore) ? 1 : 0);
                l.addProperty("checked_time", d.isBefore(checkedBefore) ? d.format(DAY) + " " + s(c, "end_time") + ":00" : "");
                l.addProperty("checkedin_time", d.isBefore(checkedBefore) ? d.format(DAY) + " " + s(c, "start_time") + ":00" : "");
                l.addProperty("is_reviewed", 0);
                l.addProperty("content", c.get("course_name").getAsString() + "第" + index + "课");
                JsonObject att = new JsonObject();
                if (d.isBefore(checkedBefore)) for (JsonElement st : c.getAsJsonArray("students")) att.addProperty(st.getAsString(), 1);
                l.add("att", att);
                l.add("comments", new JsonObject());
                l.add("reviews", new JsonObject());
                all.add(l);
            }
            c.addProperty("hours_total", index);
        }
        all.sort((a, b) -> (s(a, "date") + start(a)).compareTo(s(b, "date") + start(b)));
        for (JsonObject l : all) schedules.put(s(l, "schedule_id"), l);
        // images named by the seed are served as small generated pictures
        List<String> keys = new ArrayList<>();
        for (JsonObject t : teachers.values()) keys.add(s(t, "avatar"));
        for (JsonObject st : students.values()) keys.add(s(st, "head_img"));
        for (JsonObject m : messages) if (m.has("images")) for (JsonElement i : m.getAsJsonArray("images")) keys.add(i.getAsString());
        for (JsonObject c : contracts) for (JsonElement i : c.getAsJsonArray("agreement_photo")) keys.add(i.getAsString());
        for (JsonElement a : seed.getAsJsonArray("ads")) keys.add(s(a.getAsJsonObject(), "img"));
        for (String k : keys) if (!k.isEmpty()) files.put(k, picture(k));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet())
            files.put(e.getKey(), ("<html><head><meta charset=\"utf-8\"></head><body>" + e.getValue().getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8));
        // whole pages kept as files beside the seed
        for (JsonElement e : seed.getAsJsonArray("page_files")) files.put(e.getAsString(), Files.readAllBytes(new File(seedFile().getParentFile(), e.getAsString()).toPath()));
    }

    static void put(Map<String, JsonObject> m, JsonElement e, String key) { m.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject()); }

    static byte[] picture(String key) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = key.hashCode() & 0xffffff;
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ------------------------------------------------------------------ path table

    private void routes() {
        // no token needed
        open("getBasicInfo", this::basic); open("fetchAgreementInfo", this::basic); open("get", this::basic);
        open("getVersionInfo", r -> M("version_info", seed.get("app_version")));
        open("postVerifyCode", this::sendCode); open("sendSmsCode", this::sendCode);
        open("postLogin", this::login);
        open("stsTokens", r -> M("AccessKeyId", "STS.local", "AccessKeySecret", "local-secret", "SecurityToken", UUID.randomUUID().toString(), "Expiration", "2099-01-01T00:00:00Z"));
        open("app-open-records", this::appOpen);
        // teacher and profile
        route("getTeacherInfo", this::teacherInfo); route("getTeacherInfoByCid", this::teacherInfo);
        route("fetchTeacherInfo", this::teacherInfo);
        route("post", r -> r.p.containsKey("student_id") ? studentCourseAttendance(r) : teacherInfo(r)); alias("post2", "post");
        route("getUserInfo", this::userInfo);
        route("updateUserInfo", r -> saveProfile(r, false)); route("submitUserInfo", r -> saveProfile(r, true));
        route("submitTeacherInfo", r -> saveProfile(r, true)); route("submitReviewInfo", r -> saveProfile(r, true));
        route("updatePhone", this::updatePhone);
        route("bindRegistrationId", r -> { r.teacher.addProperty("register_id", r.p("register_id")); r.msg = "绑定成功"; return null; });
        // home
        route("getNotes", this::notes); route("getAds", this::ads); route("getTodayClassList", this::todayClasses);
        route("getMessageCount", r -> M("messageCount", mine(r, m -> num(m, "is_read") == 0).size()));
        route("message-count-new", r -> M("count", java.util.Arrays.asList(unread(r, "important"), unread(r, "leave"), unread(r, "refund"))));
        route("message", r -> page(r, mine(r, m -> s(m, "kind").equals("system")).stream().map(this::systemMessage).collect(Collectors.toList())));
        // messages
        route("getImportantNews", r -> page(r, read(r, "important").stream().map(m -> M("id", m.get("id"), "message", s(m, "message"), "type", m.get("type"), "created_at", s(m, "created_at"))).collect(Collectors.toList())));
        route("getLeaveMessages", r -> page(r, read(r, "leave").stream().map(m -> leaveMessage(r, m)).collect(Collectors.toList())));
        route("getRefundMessages", r -> { Map<String, Object> pg = page(r, read(r, "refund").stream().map(m -> refundMessage(r, m)).collect(Collectors.toList())); pg.put("list", pg.get("data")); return pg; });
        // lessons, timetable
        route("getClassList", r -> r.p.containsKey("sku_type") ? careClassList(r) : classList(r)); alias("getClassList2", "getClassList");
        route("getClassListName", this::classList); route("getCommentClassList", this::classList);
        route("getCurrentTermClasses", this::currentTermClasses);
        route("getClassStudentList", this::classStudents);
        route("getWeekSchedule", this::weekSchedule); alias("getWeekSchedule2", "getWeekSchedule");
        route("getMonthSchedule", this::monthSchedule);
        route("requestDateCourses", this::dateCourses);
        route("timetable", this::timetable);
        route("timetable/show", r -> { JsonObject x = lesson(r.p("schedule_id")); return careClasses.containsKey(s(x, "class_id")) ? careDetail(x) : lessonDetail(r, x); });
        route("getCheckList", this::checkList);
        route("getClassTableDetails", r -> lessonDetail(r, lesson(r.p("schedule_id"))));
        route("getCheckInList", this::checkInList);
        // attendance
        route("getAttendanceInformation", this::attendanceInformation); route("getStudentAttendance", this::attendanceInformation);
        route("getAttendanceInfo", this::attendanceInfo);
        route("submitAttendance", this::saveAttendance); route("postAttendance", this::saveAttendance);
        route("postStudentAttendance", this::saveAttendance);
        route("postTeacherAttendance", r -> r.p.containsKey("image_url_1") ? faceCheckIn(r) : saveCareAttendance(r)); alias("postTeacherAttendance2", "postTeacherAttendance");
        route("getTeacherAttendance", this::careAttendanceList);
        route("fetchCheckInInfo", this::checkInInfo);
        route("postCheckIn", this::checkIn);
        // comments
        route("getScheduleStudents", r -> scheduleStudents(r, false)); route("getScheduleStudentList", r -> scheduleStudents(r, true));
        route("getScheduleContent", this::scheduleContent);
        route("postCourseComment", r -> courseComment(r, false)); route("sendScheduleComment", r -> courseComment(r, true));
        route("getComments", this::commentLessons);
        route("getCommentTags", r -> M("good", tags("good"), "bad", tags("bad")));
        route("addCommentTag", this::addTag);
        // care classes (托管)
        route("puhuiTimetable", this::careTimetable);
        route("queryGradeClass", this::gradeClasses);
        route("request", this::careClassInfo);
        route("checkPunchAllowed", this::punchAllowed);
        route("submitPunch", r -> punch(r, "")); route("postPhotoRecord", r -> punch(r, r.p("photo")));
        route("queryTgRecords", this::careRecords);
    }

    private void route(String name, Handler h) { routes.put("/api/" + name, h); }
    private void open(String name, Handler h) { route(name, h); open.add("/api/" + name); }
    private void alias(String name, String of) { routes.put("/api/" + name, routes.get("/api/" + of)); }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            // The OSS SDK with an IP endpoint asks for "//<key>", whose first segment parses as an authority.
            String path = (ex.getRequestURI().getRawAuthority() != null ? "/" + ex.getRequestURI().getRawAuthority() : "") + ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Handler h = routes.get(path);
            if (h == null && path.startsWith("/api/")) { send(ex, 404, "application/json; charset=utf-8", GSON.toJson(M("code", 404, "status", "no such api: " + path, "msg", "no such api: " + path, "data", null)).getBytes(StandardCharsets.UTF_8), null); return; }
            if (h == null) { serveFile(ex, method, path, body); return; }
            Req r = new Req();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            parseForm(r.p, ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                if (!text.isEmpty()) {
                    r.json = JsonParser.parseString(text);
                    if (r.json.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                        if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
                }
            } else parseForm(r.p, text);
            Object data;
            int code = 200;
            synchronized (this) {
                try {
                    String token = ex.getRequestHeaders().getFirst("apitoken");
                    boolean sent = token != null && !token.isEmpty();
                    if (sent || !open.contains(path)) {
                        String tid = sent ? tokens.get(token) : null;
                        if (tid == null) throw new ApiError(401, "登录已失效，请重新登录");
                        r.teacher = tid == null ? null : teachers.get(tid);
                    }
                    data = h.handle(r);
                } catch (ApiError e) {
                    code = e.code; r.msg = e.getMessage(); data = null;
                }
            }
            System.out.println(method + " " + ex.getRequestURI() + " " + r.p + " -> " + code + " " + r.msg);
            Map<String, Object> env = M("code", code, "status", r.msg, "msg", r.msg, "message", r.msg, "data", data);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(M("code", 500, "status", String.valueOf(e), "msg", String.valueOf(e), "data", null)).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** OSS path-style PUT /bucket/key, GET back by /bucket/key, /files/key or /key. */
    private void serveFile(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String key = URLDecoder.decode(path.substring(1), "UTF-8");
        // Unlike OSS, this upload is accepted without checking its Authorization signature or
        // security token, and the Content-Type the uploader sent is not stored with the object.
        if (method.equals("PUT")) {
            int slash = key.indexOf('/');
            // The object is kept under both bucket/key and the bare key, so a later GET by either
            // path finds it, where OSS addresses an object only by its key within the bucket.
            synchronized (this) { files.put(key, body); if (slash > 0) files.put(key.substring(slash + 1), body); }
            System.out.println("PUT " + path + " (" + body.length + " bytes)");
            Map<String, String> h = new HashMap<>();
            h.put("ETag", "\"" + md5(body) + "\"");
            h.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
            h.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            send(ex, 200, "text/plain", new byte[0], h);
            return;
        }
        if (key.startsWith("files/")) key = key.substring(6);
        if (key.endsWith("/")) key += "index.html";
        byte[] b;
        synchronized (this) { b = files.get(key); }
        // A missing object gets a plain-text 404 here, while OSS answers with an XML error body
        // whose code is NoSuchKey.
        if (b == null) { send(ex, 404, "text/plain", ("no such object: " + key).getBytes(StandardCharsets.UTF_8), null); return; }
        // The content type comes from the key's extension, while OSS returns the Content-Type that
        // was stored with the upload.
        String ct = key.endsWith(".html") ? "text/html; charset=utf-8" : key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        // GET and HEAD answers carry no ETag, Last-Modified or x-oss-request-id header, and a HEAD
        // reports no Content-Length, though OSS's GetObject and HeadObject return all of these.
        send(ex, 200, ct, method.equals("HEAD") ? new byte[0] : b, null);
    }

    static void send(HttpExchange ex, int status, String type, byte[] b, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parseForm(Map<String, String> p, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            p.put(k, v);
        }
    }

    static String md5(byte[] b) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
        return sb.toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, all bits set at start and end). */
    static long crc64(byte[] b) {
        long crc = ~0L;
        for (byte x : b) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> M(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static int num(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static boolean has(JsonArray a, int v) { for (JsonElement e : a) if (e.getAsInt() == v) return true; return false; }
    static List<String> strings(JsonElement a) {
        List<String> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) l.add(e.getAsString());
        return l;
    }
    static LocalDate monday(LocalDate d) { return d.minusDays(d.getDayOfWeek().getValue() - 1); }
    static int week0(LocalDate d) { return d.getDayOfWeek().getValue() % 7; }
    static int hhmm(String t) { return Integer.parseInt(t.replace(":", "")); }
    static LocalDate date(String s, LocalDate def) {
        if (s == null || s.isEmpty()) return def;
        s = s.trim().replace('/', '-').replace('.', '-');
        if (s.matches("\\d{8}")) return LocalDate.parse(s, DAY8);
        if (s.length() > 10) s = s.substring(0, 10);
        String[] p = s.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1);
    }
    String now() { return LocalDateTime.now().format(STAMP); }
    String url(Req r, String key) { return key == null || key.isEmpty() ? "" : key.startsWith("http") ? key : r.base + "files/" + key; }
    /** A single photo not uploaded yet is null (the profile screens then show an empty grid with its add slot). */
    String photo(Req r, String key) { return key.isEmpty() ? null : url(r, key); }
    List<String> urls(Req r, JsonElement a) { return strings(a).stream().map(k -> url(r, k)).collect(Collectors.toList()); }

    JsonObject cls(JsonObject lesson) { JsonObject c = classes.get(s(lesson, "class_id")); return c != null ? c : careClasses.get(s(lesson, "class_id")); }
    String start(JsonObject lesson) { return s(cls(lesson), "start_time"); }
    String end(JsonObject lesson) { return s(cls(lesson), "end_time"); }
    LocalDate day(JsonObject lesson) { return LocalDate.parse(s(lesson, "date")); }
    JsonObject school(JsonObject c) { return schools.get(s(c, "school_id")); }
    List<JsonObject> myClasses(Req r) { return classes.values().stream().filter(c -> s(c, "teacher_id").equals(s(r.teacher, "teacher_id"))).collect(Collectors.toList()); }
    List<JsonObject> myCare(Req r) { return careClasses.values().stream().filter(c -> s(c, "teacher_id").equals(s(r.teacher, "teacher_id"))).collect(Collectors.toList()); }
    List<JsonObject> myLessons(Req r, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : schedules.values()) if (s(cls(x), "teacher_id").equals(s(r.teacher, "teacher_id")) && f.test(x)) l.add(x);
        return l;
    }
    /** A lesson, or a care class day by its id (the care panel opens the lesson screens with it). */
    JsonObject lesson(String id) { JsonObject l = schedules.containsKey(id) ? schedules.get(id) : careLesson(id); if (l == null) throw new ApiError(404, "课程不存在"); return l; }
    JsonObject clazz(String id) { JsonObject c = classes.get(id); if (c == null) throw new ApiError(404, "班级不存在"); return c; }
    JsonObject care(String id) { JsonObject c = careClasses.get(id); if (c == null) throw new ApiError(404, "托管班不存在"); return c; }
    String letter(JsonObject st) { return s(st, "pinyin").substring(0, 1).toUpperCase(); }
    String typeName(int id) {
        for (JsonElement e : seed.getAsJsonArray("attendance_types")) if (num(e.getAsJsonObject(), "attandance_type_id") == id) return s(e.getAsJsonObject(), "name");
        return "未考勤";
    }
    String timeFormat(JsonObject lesson) { return start(lesson) + "-" + end(lesson); }
    String weekText(JsonArray days) { List<String> l = new ArrayList<>(); for (JsonElement d : days) l.add(WEEK[d.getAsInt() % 7]); return String.join("、", l); }
    static String maskPhone(String p) { return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p; }

    /** Laravel-style page of a list: honours page and pagesize/pageSize/per_page. */
    static Map<String, Object> page(Req r, List<?> all) {
        int size = 15;
        for (String k : new String[]{"pagesize", "pageSize", "page_size", "per_page"}) if (!r.p(k).isEmpty()) size = Integer.parseInt(r.p(k));
        int pg = r.p("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.p("page")));
        int from = Math.min(all.size(), (pg - 1) * size), to = Math.min(all.size(), from + size);
        int last = Math.max(1, (all.size() + size - 1) / size);
        String path = r.base + "api";
        return M("current_page", pg, "first_page_url", path + "?page=1", "from", from + 1, "last_page", last,
                "last_page_url", path + "?page=" + last, "next_page_url", pg < last ? path + "?page=" + (pg + 1) : null, "path", path,
                "per_page", size, "prev_page_url", pg > 1 ? path + "?page=" + (pg - 1) : null, "to", to, "total", all.size(),
                "data", new ArrayList<>(all.subList(from, to)));
    }

    // ------------------------------------------------------------------ login, codes, basics

    Object basic(Req r) {
        JsonObject b = seed.getAsJsonObject("basic");
        return M("agreement", url(r, s(b, "agreement").replaceFirst("^files/", "")), "protocol", url(r, s(b, "protocol").replaceFirst("^files/", "")), "teacherrole", s(b, "teacherrole"));
    }

    Object sendCode(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return M("code", 200, "msg", "验证码已发送");
    }

    void checkCode(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw new ApiError(400, "验证码错误");
        smsCodes.remove(phone);
    }

    JsonObject byPhone(String phone) {
        for (JsonObject t : teachers.values()) if (s(t, "phone").equals(phone)) return t;
        return null;
    }

    Object login(Req r) {
        String phone = r.p("phone");
        checkCode(phone, r.p("code"));
        JsonObject t = byPhone(phone);
        if (t == null) throw new ApiError(400, "该手机号不是老师账号");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(t, "teacher_id"));
        r.msg = "登录成功";
        return M("token", token, "cid", s(t, "cid"), "teacher_id", s(t, "teacher_id"), "is_register", num(t, "is_register"),
                "phone", Long.parseLong(phone), "username", s(t, "name"), "avatar", url(r, s(t, "avatar")),
                "source_name", s(t, "source_name"), "gender", num(t, "gender"));
    }

    /** The app version getVersionInfo announces (a test may change it). */
    public JsonObject appVersion() { return seed.getAsJsonObject("app_version"); }

    /** The teacher with this phone number, as the server holds it now. */
    public synchronized JsonObject teacher(String phone) { return byPhone(phone); }

    /** The app-open records received so far. */
    public synchronized List<JsonObject> appOpenRecords() { return new ArrayList<>(appOpens); }

    Object appOpen(Req r) {
        JsonObject rec = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : GSON.toJsonTree(r.p).getAsJsonObject();
        rec.addProperty("received_at", now());
        appOpens.add(rec);
        return M("id", appOpens.size());
    }

    Object updatePhone(Req r) {
        String newPhone = r.p("changePhone");
        if (!newPhone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        String code = r.p("code");
        if (code.equals(smsCodes.get(newPhone))) checkCode(newPhone, code); else checkCode(r.p("phone"), code);
        JsonObject other = byPhone(newPhone);
        if (other != null && other != r.teacher) throw new ApiError(400, "该手机号已被使用");
        r.teacher.addProperty("phone", newPhone);
        r.msg = "手机号修改成功";
        return M("phone", Long.parseLong(newPhone));
    }

    // ------------------------------------------------------------------ teacher profile

    List<JsonObject> myContracts(Req r) { return contracts.stream().filter(c -> s(c, "teacher_id").equals(s(r.teacher, "teacher_id"))).collect(Collectors.toList()); }

    Map<String, Object> contract(Req r, JsonObject c) {
        Map<String, Object> m = GSON.fromJson(c, new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        m.remove("expiry_days");
        m.put("agreement_photo", urls(r, c.get("agreement_photo")));
        m.put("ethics_photo", urls(r, c.get("ethics_photo")));
        m.put("other_photo", urls(r, c.get("other_photo")));
        m.put("source_type_id", num(c, "source_type_id"));
        m.put("job_type", num(c, "job_type"));
        m.put("audit_status", num(c, "audit_status"));
        return m;
    }

    Map<String, Object> teacherFields(Req r) {
        JsonObject t = r.teacher;
        int edu = num(t, "edu_degree_type_id");
        int audit = num(t, "audit_status");
        Map<String, Object> m = M("id", Integer.parseInt(s(t, "teacher_id").replaceAll("\\D", "")), "teacher_id", s(t, "teacher_id"),
                "name", s(t, "name"), "phone", Long.parseLong(s(t, "phone")), "gender", num(t, "gender"),
                "gender_title", s(seed.getAsJsonObject("gender"), String.valueOf(num(t, "gender"))), "birthday", s(t, "birthday"),
                "edu_degree_type_id", edu, "edu", edu == 0 ? "" : s(seed.getAsJsonObject("edu"), String.valueOf(edu)),
                "idcard_type", num(t, "idcard_type"), "idcard_number", s(t, "idcard_number"),
                "bank_name", s(t, "bank_name"), "bank_account", s(t, "bank_account"), "bank_province", s(t, "bank_province"), "bank_city", s(t, "bank_city"),
                "audit_status", audit, "audit_status_title", audit == 1 ? "审核通过" : audit == 2 ? "审核中" : audit == 3 ? "审核未通过" : "未提交",
                "audit_comment", s(t, "audit_fail_reason"), "audit_fail_reason", s(t, "audit_fail_reason"), "pass_audit", audit == 1 ? 1 : 0,
                "is_register", num(t, "is_register"), "is_school_teacher", s(t, "is_school_teacher"), "is_signed", myContracts(r).isEmpty() ? 0 : 1,
                "is_part_time", 0, "active", 1, "source_id", s(t, "source_id"), "source_type_id", s(t, "source_type_id"),
                "source_name", s(t, "source_name"), "source_title", s(t, "source_title"),
                "expiry_time", !s(t, "expiry_time").isEmpty() || myContracts(r).isEmpty() ? s(t, "expiry_time") : s(myContracts(r).get(0), "expiry_time"),
                "career_photo", photo(r, s(t, "career_photo")), "capes_photo", photo(r, s(t, "capes_photo")),
                "academic_certificate", photo(r, s(t, "academic_certificate")), "teacher_cert", "",
                "id_card_photo_front_photo", photo(r, s(t, "id_card_photo_front_photo")), "id_card_photo_back_photo", photo(r, s(t, "id_card_photo_back_photo")),
                "category", strings(t.get("category")), "certificate_photo", urls(r, t.get("certificate_photo")),
                "agreement_photo", urls(r, t.get("agreement_photo")), "ethics_photo", urls(r, t.get("ethics_photo")),
                "role_type_id", strings(t.get("role_type_id")), "attachment", new ArrayList<>(),
                "register_id", s(t, "register_id"), "avatar", url(r, s(t, "avatar")));
        return m;
    }

    Object teacherInfo(Req r) {
        Map<String, Object> m = teacherFields(r);
        List<JsonObject> mine = myContracts(r);
        String tsid = r.p("teacher_source_id").isEmpty() ? r.p("teacherSourceId") : r.p("teacher_source_id");
        JsonObject chosen = null;
        for (JsonObject c : mine) if (s(c, "teacher_source_id").equals(tsid)) chosen = c;
        if (chosen == null && !mine.isEmpty()) chosen = mine.get(0);
        m.put("institutions", chosen == null ? null : contract(r, chosen));
        m.put("institution_list", mine.stream().map(c -> contract(r, c)).collect(Collectors.toList()));
        m.put("edu_list", seed.getAsJsonObject("edu"));
        return m;
    }

    Object userInfo(Req r) {
        return M("gender", seed.getAsJsonObject("gender"), "edu", seed.getAsJsonObject("edu"), "teacher", teacherFields(r));
    }

    /** Profile edits: plain fields, photo fields and key[i] / key[] lists are stored on the teacher (contract part on the contract). */
    Object saveProfile(Req r, boolean register) {
        JsonObject t = r.teacher;
        Map<String, List<String>> lists = new TreeMap<>();
        for (String k : new String[]{"birthday", "expiry_time"})
            if (!r.p(k).isEmpty() && !r.p(k).matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiError(400, "日期格式不正确");
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            int b = k.indexOf('[');
            if (b > 0) { List<String> l = lists.computeIfAbsent(k.substring(0, b), x -> new ArrayList<>()); if (!v.isEmpty()) l.add(v); continue; }
            switch (k) {
                case "gender": case "idcard_type": if (v.matches("-?\\d+")) t.addProperty(k, Integer.parseInt(v)); break;
                case "edu": if (v.matches("\\d+")) t.addProperty("edu_degree_type_id", Integer.parseInt(v)); break;
                case "teacher_id": case "teacher_source_id": case "expiry_time": break;
                default: t.addProperty(k, v);
            }
        }
        for (Map.Entry<String, List<String>> e : lists.entrySet()) if (!e.getKey().equals("agreement_photo") && !e.getKey().equals("ethics_photo") && !e.getKey().equals("other_photo"))
            t.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        JsonObject c = null;
        for (JsonObject x : myContracts(r)) if (s(x, "teacher_source_id").equals(r.p("teacher_source_id")) || c == null) c = x;
        JsonObject target = c != null ? c : t;
        for (String k : new String[]{"agreement_photo", "ethics_photo", "other_photo"}) {
            if (lists.containsKey(k)) { target.add(k, GSON.toJsonTree(lists.get(k))); if (target != t) t.add(k, GSON.toJsonTree(lists.get(k))); }
        }
        // a contract's documents go to review again (1: 正在审核)
        if (c != null && !r.p("teacher_source_id").isEmpty()) { c.addProperty("audit_status", 1); c.addProperty("audit_fail_reason", ""); }
        if (!r.p("expiry_time").isEmpty() && !r.p("expiry_time").equals("请选择")) { target.addProperty("expiry_time", r.p("expiry_time")); t.addProperty("expiry_time", r.p("expiry_time")); }
        if (register) t.addProperty("is_register", 1);
        // the personal part (sent with the name) goes to review again
        if (r.p.containsKey("name")) { t.addProperty("audit_status", 2); t.addProperty("audit_fail_reason", ""); }
        r.msg = "保存成功";
        return M("teacher_id", s(t, "teacher_id"));
    }

    // ------------------------------------------------------------------ home

    Object notes(Req r) {
        List<Object> pop = new ArrayList<>();
        for (JsonObject l : myLessons(r, x -> !day(x).isAfter(today) && x.getAsJsonObject("att").size() == 0))
            pop.add(M("msg", s(l, "date") + " " + s(cls(l), "class_name") + "的课还未考勤", "type", 1, "schedule_id", s(l, "schedule_id"), "school_name", s(school(cls(l)), "school_name")));
        int contract = 0;
        for (JsonObject c : myContracts(r)) if (num(c, "audit_status") != 1) {
            contract++;
            pop.add(M("msg", s(c, "source_name") + "的合同" + (num(c, "audit_status") == 3 ? "未通过审核" : "正在审核"), "type", 2, "schedule_id", "", "school_name", ""));
        }
        int basic = num(r.teacher, "is_register") == 1 && num(r.teacher, "audit_status") == 1 ? 0 : 1;
        if (basic > 0) pop.add(M("msg", "请完善个人资料", "type", 2, "schedule_id", "", "school_name", ""));
        for (JsonObject m : mine(r, m -> s(m, "kind").equals("system") && num(m, "is_read") == 0))
            pop.add(M("msg", s(m, "message"), "type", 3, "schedule_id", "", "school_name", ""));
        int schoolCount = (int) pop.stream().filter(x -> ((Map<?, ?>) x).get("type").equals(1)).count();
        return M("popData", pop, "index_num", M("basic", basic, "contract", contract, "school", schoolCount));
    }

    Object ads(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            l.add(M("img_url", url(r, s(a, "img")), "url", url(r, s(a, "url").replaceFirst("^files/", ""))));
        }
        return M("adList", l);
    }

    Object todayClasses(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject x : myLessons(r, x -> day(x).equals(today)))
            l.add(M("schedule_id", s(x, "schedule_id"), "class_name", s(cls(x), "class_name"), "time_format", timeFormat(x), "school_name", s(school(cls(x)), "school_name")));
        for (JsonObject c : myCare(r)) if (has(c.getAsJsonArray("weekdays"), today.getDayOfWeek().getValue()))
            l.add(M("schedule_id", "", "class_name", s(c, "ph_class_name"), "time_format", s(c, "start_time") + "-" + s(c, "end_time"), "school_name", s(school(c), "school_name")));
        return M("data", l);
    }

    // ------------------------------------------------------------------ messages

    List<JsonObject> mine(Req r, Predicate<JsonObject> f) {
        return messages.stream().filter(m -> s(m, "teacher_id").equals(s(r.teacher, "teacher_id")) && f.test(m)).collect(Collectors.toList());
    }
    /** Whether a message is in this kind's list: important news holds system notices too. */
    static boolean listed(JsonObject m, String kind) { return s(m, "kind").equals(kind) || kind.equals("important") && s(m, "kind").equals("system"); }
    int unread(Req r, String kind) { return mine(r, m -> listed(m, kind) && num(m, "is_read") == 0).size(); }
    /** The page asked for, marked read. */
    List<JsonObject> read(Req r, String kind) {
        List<JsonObject> l = mine(r, m -> listed(m, kind));
        Map<String, Object> pg = page(r, l);
        for (Object o : (List<?>) pg.get("data")) ((JsonObject) o).addProperty("is_read", 1);
        return l;
    }

    Object systemMessage(JsonObject m) {
        return M("id", s(m, "id"), "message_id", s(m, "id"), "message", s(m, "message"), "type", s(m, "type"), "created_at", s(m, "created_at"),
                "sent_at", s(m, "created_at"), "is_read", s(m, "is_read"), "level", "1", "src_name", "系统", "dest_id", s(m, "teacher_id"));
    }

    Object leaveMessage(Req r, JsonObject m) {
        JsonObject st = students.get(s(m, "student_id"));
        List<String> imgs = urls(r, m.get("images"));
        LocalDate sent = date(s(m, "created_at"), today);
        List<String> days = new ArrayList<>();
        for (JsonElement d : m.getAsJsonArray("leave_days")) days.add(sent.plusDays(d.getAsInt()).format(DAY));
        return M("id", m.get("id"), "student_id", s(st, "student_id"), "student_name", s(st, "student_name"), "comment", s(m, "comment"),
                "created_at", s(m, "created_at"), "head_img", url(r, s(st, "head_img")), "leave_days_arr", days,
                "attachment1_url", imgs.size() > 0 ? imgs.get(0) : "", "attachment2_url", imgs.size() > 1 ? imgs.get(1) : "",
                "attachment3_url", imgs.size() > 2 ? imgs.get(2) : "", "attandance_type", typeName(num(m, "attandance_type_id")));
    }

    Object refundMessage(Req r, JsonObject m) {
        JsonObject st = students.get(s(m, "student_id"));
        return M("id", m.get("id"), "student_id", s(st, "student_id"), "student_name", s(st, "student_name"), "refund_time", s(m, "created_at"),
                "class_name", s(classes.get(s(m, "class_id")), "class_name"), "comment", s(m, "comment"), "head_img", url(r, s(st, "head_img")));
    }

    /** Leave message covering this student on this day, or null; a refused one (audit_status 3) covers nothing. */
    JsonObject leaveOn(String studentId, LocalDate d) {
        for (JsonObject m : messages) if (s(m, "kind").equals("leave") && s(m, "student_id").equals(studentId) && num(m, "audit_status") != 3) {
            LocalDate sent = date(s(m, "created_at"), today);
            for (JsonElement x : m.getAsJsonArray("leave_days")) if (sent.plusDays(x.getAsInt()).equals(d)) return m;
        }
        return null;
    }

    JsonObject refundIn(String studentId, String classId, LocalDate d) {
        for (JsonObject m : messages) if (s(m, "kind").equals("refund") && s(m, "student_id").equals(studentId) && s(m, "class_id").equals(classId)
                && !date(s(m, "created_at"), today).isAfter(d) && num(m, "audit_status") != 3) return m;
        return null;
    }

    // ------------------------------------------------------------------ classes and timetable

    Object classList(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject c : myClasses(r)) {
            String id = s(c, "class_id");
            long done = schedules.values().stream().filter(x -> s(x, "class_id").equals(id) && x.getAsJsonObject("att").size() > 0).count();
            List<JsonObject> due = schedules.values().stream().filter(x -> s(x, "class_id").equals(id) && !day(x).isAfter(today)).collect(Collectors.toList());
            l.add(M("class_id", id, "class_name", s(c, "class_name"), "school_name", s(school(c), "school_name"), "week", weekText(c.getAsJsonArray("weekdays")),
                    "min_grade", num(c, "min_grade"), "max_grade", num(c, "max_grade"), "hours_total", num(c, "hours_total"),
                    "join_number", c.getAsJsonArray("students").size(), "checkin_count", due.size(), "complement_count", done,
                    "surplus_count", due.stream().filter(x -> x.getAsJsonObject("att").size() == 0).count()));
        }
        return M("coursePlanClass", l);
    }

    Object currentTermClasses(Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonObject c : myClasses(r)) {
            List<Object> tt = new ArrayList<>();
            for (JsonElement d : c.getAsJsonArray("weekdays")) tt.add(M("value", WEEK[d.getAsInt() % 7] + " " + s(c, "start_time") + "-" + s(c, "end_time")));
            l.add(M("class_id", s(c, "class_id"), "class_name", s(c, "class_name"), "source_title", s(r.teacher, "source_title"),
                    "school_name", s(school(c), "school_name"), "hours_total", num(c, "hours_total"), "timetable_format", tt,
                    "servicedate_format", date(s(c, "start_date"), today).format(DAY) + " 至 " + date(s(c, "end_date"), today).format(DAY)));
        }
        return l;
    }

    Object classStudents(Req r) {
        JsonObject c = clazz(r.p("class_id"));
        List<Object> l = new ArrayList<>();
        int place = 0;
        for (JsonElement e : c.getAsJsonArray("students")) {
            JsonObject st = students.get(e.getAsString());
            l.add(M("student_id", s(st, "student_id"), "student_name", s(st, "student_name"), "grade_format", GRADE[num(st, "grade")] + num(st, "class") + "班",
                    "encrypted_phone", maskPhone(s(st, "contact1_phone")), "parents_phone", s(st, "contact1_phone"), "place", String.valueOf(++place),
                    "head_img", url(r, s(st, "head_img"))));
        }
        return M("studentsList", l);
    }

    /** One student's attendance over a class's lessons so far (post with student_id). */
    Object studentCourseAttendance(Req r) {
        String cid = r.p("class_id"), sid = r.p("student_id");
        clazz(cid);
        List<Object> l = new ArrayList<>();
        for (JsonObject x : schedules.values()) if (s(x, "class_id").equals(cid) && !day(x).isAfter(today)) {
            int t = attType(x, sid);
            l.add(M("schedule_id", s(x, "schedule_id"), "schedule_date", s(x, "date"), "start_time", hhmm(start(x)), "end_time", hhmm(end(x)),
                    "time_format", timeFormat(x), "attandance_type_id", t, "attandance_type", typeName(t)));
        }
        return M("courseStudentsArr", l);
    }

    int attType(JsonObject lesson, String sid) {
        JsonObject att = lesson.getAsJsonObject("att");
        return att.has(sid) ? att.get(sid).getAsInt() : 0;
    }

    Map<String, Object> dayCell(LocalDate d, Req r) {
        boolean any = !myLessons(r, x -> day(x).equals(d)).isEmpty();
        return M("week", week0(d), "year", d.getYear(), "month", d.getMonthValue(), "day", d.getDayOfMonth(), "isSchedule", any ? 1 : 0,
                "date", d.format(DAY));
    }

    Map<String, Object> classArr(JsonObject x) {
        LocalDate d = day(x);
        return M("category_id", num(cls(x), "category_id"), "beginTime", hhmm(start(x)), "endTime", hhmm(end(x)), "schedule_date", s(x, "date"),
                "week", week0(d), "is_checked", x.getAsJsonObject("att").size() > 0 ? 1 : 0, "ischecked", x.getAsJsonObject("att").size() > 0 ? 1 : 0,
                "is_checkedin", num(x, "is_checkedin"), "is_reviewed", num(x, "is_reviewed"), "schedule_id", s(x, "schedule_id"), "class_id", s(x, "class_id"),
                "year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()),
                "now_year", String.valueOf(today.getYear()), "now_month", String.valueOf(today.getMonthValue()), "now_day", String.valueOf(today.getDayOfMonth()),
                "className", s(cls(x), "class_name"));
    }

    /** Week view: answers both the month-grid cells (dateArr) and the week list (weekDayArr). */
    Object weekSchedule(Req r) {
        LocalDate mon = monday(date(r.p("weekStart"), today));
        List<Object> cells = new ArrayList<>(), days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = mon.plusDays(i);
            cells.add(dayCell(d, r));
            days.add(M("year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()),
                    "dayStr", d.format(DAY), "week", String.valueOf(week0(d)), "weekStr", WEEK[week0(d)],
                    "classArr", myLessons(r, x -> day(x).equals(d)).stream().map(this::classArr).collect(Collectors.toList())));
        }
        String last = mon.minusWeeks(1).format(DAY), next = mon.plusWeeks(1).format(DAY);
        return M("dateArr", cells, "weekDayArr", days, "weekStart", mon.format(DAY), "weekEnd", mon.plusDays(6).format(DAY),
                "last_week", last, "next_week", next, "last_month", last, "next_month", next, "currentTime", today.format(DAY),
                "currentYear", String.valueOf(today.getYear()), "currentMonth", String.valueOf(today.getMonthValue()), "currentDay", String.valueOf(today.getDayOfMonth()));
    }

    Object monthSchedule(Req r) {
        LocalDate first = date(r.p("monthStart"), today).withDayOfMonth(1);
        List<Object> cells = new ArrayList<>();
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) cells.add(dayCell(d, r));
        return M("dateArr", cells, "last_month", first.minusMonths(1).format(DAY), "next_month", first.plusMonths(1).format(DAY),
                "selectedMonth", String.valueOf(first.getMonthValue()), "currentTime", today.format(DAY), "currentMonth", String.valueOf(today.getMonthValue()));
    }

    List<Object> studentGroups(JsonObject lesson, List<String> ids, Map<String, Integer> types) {
        TreeMap<String, List<Object>> groups = new TreeMap<>();
        int place = 0;
        for (String id : ids) {
            JsonObject st = students.get(id);
            int t = types.getOrDefault(id, 0);
            place++;
            List<Object> g = groups.computeIfAbsent(letter(st), k -> new ArrayList<>());
            g.add(M("capital_letter", letter(st), "student_id", id, "student_name", s(st, "student_name"), "gender", String.valueOf(num(st, "gender")),
                    "grade", String.valueOf(num(st, "grade")), "classes", String.valueOf(num(st, "class")), "contact1_name", s(st, "contact1_name"),
                    "contact1_phone", s(st, "contact1_phone"), "attandance_type", typeName(t), "status", 1, "place", place,
                    "attandance_type_id", t, "isLetter", g.isEmpty(), "letter", g.isEmpty()));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(M("capital_letter", e.getKey(), "StudentsList", e.getValue()));
        return out;
    }

    Map<String, Integer> types(JsonObject lesson) {
        Map<String, Integer> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : lesson.getAsJsonObject("att").entrySet()) m.put(e.getKey(), e.getValue().getAsInt());
        return m;
    }

    /** One lesson in the shape of the timetable detail, the date list and the class-table details. */
    Map<String, Object> lessonDetail(Req r, JsonObject x) {
        JsonObject c = cls(x), sc = school(c);
        LocalDate d = day(x);
        List<String> ids = strings(c.get("students"));
        List<Object> tt = new ArrayList<>();
        for (JsonElement w : c.getAsJsonArray("weekdays")) tt.add(M("weekday", w.getAsInt() % 7));
        int checked = x.getAsJsonObject("att").size() > 0 ? 1 : 0;
        return M("schedule_id", s(x, "schedule_id"), "class_id", s(x, "class_id"), "course_name", s(c, "course_name"), "class_name", s(c, "class_name"),
                "school_name", s(sc, "school_name"), "schedule_date", s(x, "date"), "course_time", timeFormat(x),
                "start_time", start(x), "end_time", end(x), "hour_index", num(x, "hour_index"),
                "year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()),
                "now_year", String.valueOf(today.getYear()), "is_checked", checked, "is_checkedin", num(x, "is_checkedin"),
                "is_reviewed", num(x, "is_reviewed"), "is_freezed", String.valueOf(d.isBefore(today.minusDays(7)) ? 1 : 0),
                "is_can_checked", String.valueOf(d.isAfter(today) ? 0 : 1), "is_fixed", num(sc, "is_fixed") == 1,
                "longitude", s(sc, "longitude"), "latitude", s(sc, "latitude"), "distance", s(sc, "distance"),
                "students_count", ids.size(), "students_list", studentGroups(x, ids, types(x)),
                "class_data", M("school_name", s(sc, "school_name"), "min_grade", num(c, "min_grade"), "max_grade", num(c, "max_grade"),
                        "hours_total", num(c, "hours_total"), "start_date", s(c, "start_date"), "end_date", s(c, "end_date"), "timeTable", tt));
    }

    Object dateCourses(Req r) {
        LocalDate d = date(r.p("date"), today);
        return myLessons(r, x -> day(x).equals(d)).stream().map(x -> {
            Map<String, Object> m = lessonDetail(r, x);
            m.put("is_freezed", Integer.parseInt((String) m.get("is_freezed")));
            return m;
        }).collect(Collectors.toList());
    }

    List<Object> dayList(Req r, LocalDate from, LocalDate to, String classId, boolean lessons) {
        List<Object> l = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            LocalDate day = d;
            List<Object> arr = myLessons(r, x -> lessons && day(x).equals(day) && (classId.isEmpty() || classId.equals("0") || s(x, "class_id").equals(classId)))
                    .stream().map(this::classArr).collect(Collectors.toList());
            int noon = 0, evening = 0;
            for (JsonObject c : myCare(r)) if (has(c.getAsJsonArray("weekdays"), d.getDayOfWeek().getValue())) {
                if (num(c, "sku_type") == 2) noon = 1; else evening = 1;
                // the care timetable's cells: its care classes that day, their category the slot's sku type
                if (!lessons) arr.add(M("schedule_id", careId(c, d), "className", s(c, "ph_class_name"), "category_id", num(c, "sku_type"),
                        "beginTime", hhmm(s(c, "start_time")), "endTime", hhmm(s(c, "end_time"))));
            }
            l.add(M("week", week0(d), "weekStr", WEEK[week0(d)], "date", d.format(DAY), "month", d.getMonthValue(), "day", d.getDayOfMonth(),
                    "dayStr", d.getMonthValue() + "/" + d.getDayOfMonth(), "classArr", arr, "noon", noon, "afternoon", evening));
        }
        return l;
    }

    /** The lesson timetable: this week, this month and the term, with the time rows the lessons span. */
    Object timetable(Req r) { return timetable(r, true); }

    Object timetable(Req r, boolean lessons) {
        // selectedClassID carries the selected lesson's schedule id ("0" at first: the next lesson from today is chosen);
        // the care timetable's is the first care class day from today
        String classId = "", selected = r.p("selectedClassID");
        List<JsonObject> mine = myLessons(r, x -> true);
        if (lessons && !schedules.containsKey(selected))
            for (JsonObject x : mine) if (!day(x).isBefore(today) || x == mine.get(mine.size() - 1)) { selected = s(x, "schedule_id"); break; }
        LocalDate selDay = schedules.containsKey(selected) ? day(schedules.get(selected)) : today;
        care:
        for (LocalDate d = today; !lessons && d.isBefore(today.plusWeeks(1)); d = d.plusDays(1))
            for (JsonObject c : myCare(r)) if (careOn(c, d)) { selected = careId(c, d); selDay = d; break care; }
        int begin = 2400, endT = 0;
        for (JsonObject x : mine) { begin = Math.min(begin, hhmm(start(x))); endT = Math.max(endT, hhmm(end(x))); }
        if (mine.isEmpty()) { begin = 800; endT = 1800; }
        begin = begin / 100 * 100; endT = (endT + 99) / 100 * 100;
        List<String> times = new ArrayList<>();
        for (int h = begin / 100; h < endT / 100; h++) times.add(String.format("%02d:00", h));
        LocalDate mon = monday(today);
        LocalDate termFrom = mine.isEmpty() ? mon : day(mine.get(0)), termTo = mine.isEmpty() ? mon.plusDays(6) : day(mine.get(mine.size() - 1));
        return M("weekDayArr", dayList(r, mon, mon.plusDays(6), classId, lessons),
                "monthDayArr", dayList(r, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth()), classId, lessons),
                "termDayArr", dayList(r, termFrom, termTo, classId, lessons), "timesArr", times, "beginTimeInt", begin, "endTimeInt", endT,
                "selectedClassID", selected.isEmpty() ? "0" : selected, "selectedDay", selDay.getDayOfMonth(), "selectedMonth", selDay.getMonthValue(),
                "currentDay", today.getDayOfMonth(), "currentMonth", today.getMonthValue(), "currentTime", today.format(DAY));
    }

    Object checkList(Req r) {
        String cid = r.p("class_id");
        clazz(cid);
        List<Object> l = new ArrayList<>();
        for (JsonObject x : schedules.values()) if (s(x, "class_id").equals(cid) && !day(x).isAfter(today)) {
            int[] n = new int[10];
            for (Map.Entry<String, JsonElement> e : x.getAsJsonObject("att").entrySet()) n[e.getValue().getAsInt()]++;
            l.add(M("schedule_id", s(x, "schedule_id"), "is_checked", x.getAsJsonObject("att").size() > 0 ? 1 : 0, "is_complement", n[9] > 0 ? 1 : 0,
                    "is_public", n[6] > 0 ? 1 : 0, "is_freezed", day(x).isBefore(today.minusDays(7)) ? 1 : 0, "complement_students", n[9],
                    "att_students", n[1], "late_students", n[2], "absent_students", n[3], "early_leave_students", n[4],
                    "private_leave_students", n[5], "public_leave_students", n[6], "sick_leave_students", n[7],
                    "course_time", timeFormat(x), "schedule_date", s(x, "date"), "checked_time", s(x, "checked_time")));
        }
        Collections.reverse(l);
        return M("schedule_list", l);
    }

    Object checkInList(Req r) {
        int type = r.p("date_type").isEmpty() ? 1 : Integer.parseInt(r.p("date_type"));
        LocalDate from = type == 1 ? monday(today) : type == 2 ? today.withDayOfMonth(1) : LocalDate.MIN;
        List<Object> l = new ArrayList<>();
        for (JsonObject x : myLessons(r, x -> !day(x).isBefore(from) && !day(x).isAfter(today)))
            l.add(M("schedule_id", s(x, "schedule_id"), "is_checked", num(x, "is_checkedin"), "checked_time", s(x, "checkedin_time"),
                    "week_day", WEEK[week0(day(x))], "schedule_date", s(x, "date"), "schedule_time", Collections.singletonList(timeFormat(x))));
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ lesson attendance

    JsonArray typeList() { return seed.getAsJsonArray("attendance_types"); }

    /** 1 when a student of the lesson is marked with this attendance type (9 已补课, 6 公假), else 0. */
    static int marked(JsonObject lesson, int type) {
        for (Map.Entry<String, JsonElement> e : lesson.getAsJsonObject("att").entrySet()) if (e.getValue().getAsInt() == type) return 1;
        return 0;
    }

    Map<String, Object> classSchedule(JsonObject x) {
        LocalDate d = day(x);
        return M("id", num(x, "hour_index"), "schedule_id", s(x, "schedule_id"), "class_id", s(x, "class_id"), "timetable_id", s(x, "class_id"),
                "course_id", s(x, "class_id"), "teacher_id", s(cls(x), "teacher_id"), "category_id", num(cls(x), "category_id"),
                "schedule_date", Integer.parseInt(d.format(DAY8)), "week_day", week0(d), "start_time", hhmm(start(x)), "end_time", hhmm(end(x)),
                "hour_index", num(x, "hour_index"), "lesson_hour", 1, "is_checked", x.getAsJsonObject("att").size() > 0 ? 1 : 0,
                "is_checkedin", num(x, "is_checkedin"), "is_reviewed", num(x, "is_reviewed"), "is_freezed", d.isBefore(today.minusDays(7)) ? 1 : 0,
                "is_complement", marked(x, 9), "is_public", marked(x, 6), "is_settled", 0, "complement_date", 0,
                "date_format", d.format(DAY) + " " + WEEK[week0(d)], "time_format", timeFormat(x),
                "class_name", s(cls(x), "class_name"), "course_name", s(cls(x), "course_name"), "created_at", s(x, "date") + " 00:00:00", "updated_at", now());
    }

    Object attendanceInformation(Req r) {
        JsonObject x = lesson(r.p("schedule_id"));
        TreeMap<String, List<Object>> groups = new TreeMap<>();
        int place = 0;
        for (String id : strings(cls(x).get("students"))) {
            JsonObject st = students.get(id);
            place++;
            groups.computeIfAbsent(letter(st), k -> new ArrayList<>()).add(M("student_id", id, "student_name", s(st, "student_name"),
                    "gender", num(st, "gender"), "capital_letter", letter(st), "attandance_type_id", attType(x, id), "place", place,
                    "order_id", "O" + s(x, "class_id") + id));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) list.add(M("capital_letter", e.getKey(), "StudentsList", e.getValue()));
        return M("ClassSchedule", classSchedule(x), "attandance_id", s(x, "schedule_id"), "schedule_list", list, "attandance_type", typeList());
    }

    Object attendanceInfo(Req r) {
        JsonObject x = lesson(r.p("schedule_id"));
        LocalDate d = day(x);
        Map<String, List<Object>> attendance = new TreeMap<>();
        List<Object> leave = new ArrayList<>(), refund = new ArrayList<>();
        int place = 0;
        for (String id : strings(cls(x).get("students"))) {
            JsonObject st = students.get(id);
            place++;
            JsonObject lv = leaveOn(id, d), rf = refundIn(id, s(x, "class_id"), d);
            int t = attType(x, id);
            if (t == 0 && lv != null) t = num(lv, "attandance_type_id");
            if (rf != null) t = 8;
            Map<String, Object> b = M("order_id", "O" + s(x, "class_id") + id, "student_id", id, "student_name", s(st, "student_name"),
                    "gender", num(st, "gender"), "place", place, "capital_letter", letter(st), "audit_status", rf != null ? num(rf, "audit_status") : lv != null ? num(lv, "audit_status") : 0,
                    "attandance_type_id", t, "effective_date", rf != null ? date(s(rf, "created_at"), today).format(DAY) : lv != null ? d.format(DAY) : "",
                    "student", M("student_name", s(st, "student_name"), "grade", num(st, "grade"), "class", num(st, "class"),
                            "contact1_phone", Long.parseLong(s(st, "contact1_phone")), "contact1_phone_format", maskPhone(s(st, "contact1_phone")),
                            "contact2_phone", s(st, "contact2_phone").isEmpty() ? 0 : Long.parseLong(s(st, "contact2_phone")),
                            "contact2_phone_format", maskPhone(s(st, "contact2_phone"))));
            if (rf != null) refund.add(b);
            else if (lv != null) leave.add(b);
            else attendance.computeIfAbsent(letter(st), k -> new ArrayList<>()).add(b);
        }
        return M("schedule_list", M("attendance", attendance, "leave", leave, "refund", refund), "ClassSchedule", classSchedule(x), "attandance_type", typeList());
    }

    Object saveAttendance(Req r) {
        if (r.json == null || !r.json.isJsonObject()) throw new ApiError(400, "考勤数据为空");
        JsonObject body = r.json.getAsJsonObject();
        JsonObject x = lesson(s(body, "schedule_id"));
        if (day(x).isAfter(today)) throw new ApiError(400, "课程还未开始，不能考勤");
        JsonObject att = x.getAsJsonObject("att");
        for (JsonElement e : body.getAsJsonArray("attandance")) {
            JsonObject a = e.getAsJsonObject();
            att.addProperty(s(a, "student_id"), Integer.parseInt(s(a, "attandance_type_id")));
        }
        x.addProperty("checked_time", now());
        r.msg = "考勤成功";
        return M("schedule_id", s(x, "schedule_id"), "count", att.size());
    }

    /** Lesson check-in with a selfie (postTeacherAttendance with image_url_1). */
    Object faceCheckIn(Req r) {
        JsonObject x = lesson(r.p("schedule_id"));
        if (r.p("image_url_1").isEmpty()) throw new ApiError(400, "请先拍照");
        x.addProperty("is_checkedin", 1);
        x.addProperty("checkedin_time", now());
        x.addProperty("checkin_photo", r.p("image_url_1"));
        if (careClasses.containsKey(s(x, "class_id"))) punch(cls(x), day(x), "", r.p("image_url_1"));
        r.msg = "打卡成功";
        return M("schedule_id", s(x, "schedule_id"), "checkedin_time", s(x, "checkedin_time"));
    }

    Object checkInInfo(Req r) {
        JsonObject sc = schools.get(strings(r.teacher.get("school_ids")).get(0));
        List<JsonObject> todays = myLessons(r, x -> day(x).equals(today));
        if (!todays.isEmpty()) sc = school(cls(todays.get(0)));
        return M("school_id", s(sc, "school_id"), "school_name", s(sc, "school_name"), "is_fixed", num(sc, "is_fixed"),
                "latitude", s(sc, "latitude"), "longitude", s(sc, "longitude"), "distance", num(sc, "distance"));
    }

    /** School check-in: stored, and it checks in today's lessons at that school. */
    Object checkIn(Req r) {
        JsonObject sc = schools.get(r.p("school_id"));
        if (sc == null) throw new ApiError(404, "学校不存在");
        JsonObject rec = new JsonObject();
        rec.addProperty("teacher_id", s(r.teacher, "teacher_id"));
        rec.addProperty("school_id", r.p("school_id"));
        rec.addProperty("address", r.p("checkin_address"));
        rec.addProperty("time", now());
        checkins.add(rec);
        for (JsonObject x : myLessons(r, x -> day(x).equals(today) && s(cls(x), "school_id").equals(r.p("school_id")))) {
            x.addProperty("is_checkedin", 1);
            x.addProperty("checkedin_time", s(rec, "time"));
        }
        r.msg = "打卡成功";
        return M("time", s(rec, "time"));
    }

    // ------------------------------------------------------------------ comments

    /** A lesson's students with their lesson comments; with reviews, a student not commented has his class review. */
    Object scheduleStudents(Req r, boolean reviews) {
        JsonObject x = lesson(r.p("schedule_id"));
        JsonObject c = cls(x);
        List<Object> l = new ArrayList<>();
        int place = 0;
        for (String id : strings(c.get("students"))) {
            JsonObject st = students.get(id), cm = x.getAsJsonObject("comments").getAsJsonObject(id);
            if (cm == null && reviews) cm = x.getAsJsonObject("reviews").getAsJsonObject(id);
            List<String> good = cm == null ? new ArrayList<>() : strings(cm.get("good")), bad = cm == null ? new ArrayList<>() : strings(cm.get("bad"));
            int total = good.size() + bad.size();
            l.add(M("id", ++place, "order_id", "O" + s(x, "class_id") + id, "source_type", 1, "source_id", s(r.teacher, "source_id"),
                    "school_id", s(c, "school_id"), "school_name", s(school(c), "school_name"), "class_id", s(c, "class_id"),
                    "student_id", id, "student_name", s(st, "student_name"), "capital_letter", letter(st), "grade", num(st, "grade"),
                    "class", num(st, "class"), "place", place, "status", 1, "head_img", url(r, s(st, "head_img")),
                    "comment_id", cm == null ? "" : s(x, "schedule_id") + "-" + id, "comment_action_count", total,
                    "rate", total == 0 ? 0f : 100f * good.size() / total, "class_name", s(c, "class_name"),
                    "start_time", start(x), "end_time", end(x), "schedule_date", s(x, "date"), "week", WEEK[week0(day(x))],
                    "content", cm == null ? null : s(cm, "content"), "course_content", cm != null && cm.has("course_content") ? s(cm, "course_content") : s(x, "course_content"),
                    "good", good, "bad", bad, "images", cm == null ? "" : s(cm, "images")));
        }
        return l;
    }

    Object scheduleContent(Req r) {
        JsonObject x = lesson(r.p("schedule_id"));
        return M("schedule_id", s(x, "schedule_id"), "content", s(x, "content"), "class_name", s(cls(x), "class_name"), "hour_index", num(x, "hour_index"),
                "schedule_date", s(x, "date"), "start_time", start(x), "end_time", end(x), "course_content", s(x, "course_content"));
    }

    /** postCourseComment (course_content, tag ids) to the lesson's comments; sendScheduleComment (comment, images, tag names) to its class reviews, per student. */
    Object courseComment(Req r, boolean review) {
        if (r.json == null || !r.json.isJsonObject()) throw new ApiError(400, "点评数据为空");
        JsonObject body = r.json.getAsJsonObject();
        JsonObject x = lesson(s(body, "schedule_id"));
        if (body.has("course_content")) x.addProperty("course_content", s(body, "course_content"));
        JsonArray list = body.has("student_comment_list") ? body.getAsJsonArray("student_comment_list") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject sc = e.getAsJsonObject();
            JsonObject cm = new JsonObject();
            cm.addProperty("content", s(sc, "content"));
            cm.add("good", sc.has("good") ? sc.get("good") : new JsonArray());
            cm.add("bad", sc.has("bad") ? sc.get("bad") : new JsonArray());
            if (review) {
                cm.addProperty("course_content", s(body, "comment"));
                cm.addProperty("images", body.has("images") && body.get("images").isJsonArray() ? String.join(",", strings(body.get("images"))) : s(body, "images"));
            }
            x.getAsJsonObject(review ? "reviews" : "comments").add(s(sc, "student_id"), cm);
        }
        if (!review) x.addProperty("is_reviewed", 1);
        r.msg = "点评成功";
        return M("schedule_id", s(x, "schedule_id"), "count", list.size());
    }

    Object commentLessons(Req r) {
        String cid = r.p("class_id");
        clazz(cid);
        List<Object> l = new ArrayList<>();
        for (JsonObject x : schedules.values()) if (s(x, "class_id").equals(cid) && !day(x).isAfter(today)) {
            Map<String, Object> m = classSchedule(x);
            m.put("schedule_date", s(x, "date"));
            m.put("start_time", start(x));
            m.put("end_time", end(x));
            l.add(m);
        }
        Collections.reverse(l);
        return page(r, l);
    }

    List<Object> tags(String kind) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("comment_tags").getAsJsonArray(kind)) l.add(M("name", e.getAsString()));
        return l;
    }

    Object addTag(Req r) {
        String name = r.p("name").trim();
        if (name.isEmpty()) throw new ApiError(400, "标签不能为空");
        String kind = r.p("type").equals("2") ? "bad" : "good";
        JsonArray a = seed.getAsJsonObject("comment_tags").getAsJsonArray(kind);
        for (JsonElement e : a) if (e.getAsString().equals(name)) throw new ApiError(400, "标签已存在");
        a.add(name);
        r.msg = "添加成功";
        return M("name", name, "type", Integer.parseInt(r.p("type").isEmpty() ? "1" : r.p("type")));
    }

    // ------------------------------------------------------------------ care classes (托管)

    boolean careOn(JsonObject c, LocalDate d) { return has(c.getAsJsonArray("weekdays"), d.getDayOfWeek().getValue()); }

    /** A care class day's id, as the care timetable's cells and timetable/show name it. */
    static String careId(JsonObject c, LocalDate d) { return s(c, "ph_class_id") + "-" + d.format(DAY8); }

    /**
     * A care class day as the lesson endpoints see it, or null: its class the care class, its attendance that day's care
     * attendance, is_checkedin whether the day has a punch; its comments are kept here.
     */
    JsonObject careLesson(String id) {
        int dash = id.lastIndexOf('-');
        JsonObject c = dash < 0 ? null : careClasses.get(id.substring(0, dash));
        if (c == null || !id.substring(dash + 1).matches("\\d{8}")) return null;
        LocalDate d = LocalDate.parse(id.substring(dash + 1), DAY8);
        JsonObject x = careLessons.computeIfAbsent(id, k -> {
            JsonObject l = new JsonObject();
            l.addProperty("schedule_id", id);
            l.addProperty("class_id", s(c, "ph_class_id"));
            l.addProperty("date", d.format(DAY));
            l.add("att", careDay(s(c, "ph_class_id"), d));
            // its number among the care class's days, as a lesson's among its class's
            int index = 0;
            for (LocalDate i = date(s(c, "start_date"), d); !i.isAfter(d); i = i.plusDays(1)) if (careOn(c, i)) index++;
            l.addProperty("hour_index", index);
            l.add("comments", new JsonObject());
            l.add("reviews", new JsonObject());
            return l;
        });
        x.addProperty("is_checkedin", punches.stream().anyMatch(p -> s(p, "ph_class_id").equals(s(c, "ph_class_id")) && s(p, "date").equals(d.format(DAY))) ? 1 : 0);
        return x;
    }

    /** A care class day in the shape of the timetable detail: its class, school, students and their attendance, its punch and comments. */
    Map<String, Object> careDetail(JsonObject x) {
        JsonObject c = cls(x), sc = school(c);
        LocalDate d = day(x);
        List<String> ids = strings(c.get("students"));
        return M("schedule_id", s(x, "schedule_id"), "course_name", s(c, "ph_class_name"), "school_name", s(sc, "school_name"), "schedule_date", d.format(DAY),
                "course_time", s(c, "start_time") + "-" + s(c, "end_time"), "year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()),
                "day", String.valueOf(d.getDayOfMonth()), "now_year", String.valueOf(today.getYear()), "is_checked", x.getAsJsonObject("att").size() > 0 ? 1 : 0,
                "is_checkedin", num(x, "is_checkedin"), "is_reviewed", num(x, "is_reviewed"), "is_freezed", String.valueOf(d.isBefore(today.minusDays(7)) ? 1 : 0),
                "is_can_checked", String.valueOf(d.isAfter(today) ? 0 : 1), "longitude", s(sc, "longitude"), "latitude", s(sc, "latitude"),
                "students_count", ids.size(), "students_list", studentGroups(x, ids, types(x)));
    }

    Object careTimetable(Req r) {
        if (myCare(r).isEmpty()) return new ArrayList<>();
        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) timetable(r, false);
        m.put("timesArr", java.util.Arrays.asList("午托", "晚托"));
        return m;
    }

    Object careClassList(Req r) {
        LocalDate d = date(r.p("selected_date"), today);
        String sku = r.p("sku_type");
        List<Object> l = new ArrayList<>();
        for (JsonObject c : myCare(r)) if ((sku.isEmpty() || String.valueOf(num(c, "sku_type")).equals(sku)) && careOn(c, d))
            l.add(M("ph_class_id", s(c, "ph_class_id"), "ph_class_name", s(c, "ph_class_name")));
        return l;
    }

    Object gradeClasses(Req r) {
        Map<String, List<Object>> grades = new LinkedHashMap<>();
        for (JsonObject c : myCare(r)) if (r.p("sku_type").isEmpty() || String.valueOf(num(c, "sku_type")).equals(r.p("sku_type")))
            grades.computeIfAbsent(s(c, "grade_name"), k -> new ArrayList<>()).add(M("className", s(c, "ph_class_name").replaceFirst("^" + java.util.regex.Pattern.quote(s(c, "grade_name")), ""), "phClassId", s(c, "ph_class_id")));
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : grades.entrySet()) l.add(M("gradeName", e.getKey(), "class", e.getValue()));
        return M("gradeClass", l);
    }

    JsonObject careDay(String id, LocalDate d) { return careAttendance.computeIfAbsent(id + "|" + d.format(DAY), k -> new JsonObject()); }

    Object careClassInfo(Req r) {
        JsonObject c = care(r.p("ph_class_id"));
        LocalDate d = date(r.p("select_date"), today);
        JsonObject att = careDay(s(c, "ph_class_id"), d);
        List<Object> l = new ArrayList<>();
        for (String id : strings(c.get("students"))) {
            JsonObject st = students.get(id);
            int t = att.has(id) ? att.get(id).getAsInt() : 0;
            l.add(M("student_id", id, "student_name", s(st, "student_name"), "gender", num(st, "gender"), "contact1_name", s(st, "contact1_name"),
                    "contact1_phone", s(st, "contact1_phone"), "attandance_type_id", t, "attandance_type", typeName(t),
                    "classes", String.valueOf(num(st, "class")), "grade", String.valueOf(num(st, "grade"))));
        }
        return M("schoolName", s(school(c), "school_name"), "className", s(c, "ph_class_name"), "studentCount", l.size(),
                "showDate", d.format(DAY) + " " + WEEK[week0(d)], "studentList", l);
    }

    Object careAttendanceList(Req r) {
        JsonObject c = care(r.p("ph_class_id"));
        JsonObject att = careDay(s(c, "ph_class_id"), date(r.p("select_date"), today));
        TreeMap<String, List<Object>> groups = new TreeMap<>();
        for (String id : strings(c.get("students"))) {
            JsonObject st = students.get(id);
            int t = att.has(id) ? att.get(id).getAsInt() : 0;
            groups.computeIfAbsent(letter(st), k -> new ArrayList<>()).add(M("student_id", id, "student_name", s(st, "student_name"),
                    "capital_letter", letter(st), "gender", num(st, "gender"), "attandance_type_id", t, "attandance_type", typeName(t)));
        }
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) l.add(M("capital_letter", e.getKey(), "students_list", e.getValue()));
        return M("attandance_type", typeList(), "studentsListArr", l);
    }

    Object saveCareAttendance(Req r) {
        JsonObject c = care(r.p("ph_class_id"));
        LocalDate d = date(r.p("select_date"), today);
        if (d.isAfter(today)) throw new ApiError(400, "还未到托管日期，不能考勤");
        JsonObject att = careDay(s(c, "ph_class_id"), d);
        for (JsonElement e : JsonParser.parseString(r.p("attandance").isEmpty() ? "[]" : r.p("attandance")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            att.addProperty(s(a, "student_id"), Integer.parseInt(s(a, "attandance_type_id")));
        }
        r.msg = "考勤成功";
        return M("ph_class_id", s(c, "ph_class_id"), "count", att.size());
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Object punchAllowed(Req r) {
        JsonObject c = care(r.p("ph_class_id"));
        JsonObject sc = school(c);
        LocalDate d = date(r.p("selete_date").isEmpty() ? r.p("select_date") : r.p("selete_date"), today);
        double lat = r.p("lat").isEmpty() ? 0 : Double.parseDouble(r.p("lat")), lon = r.p("long").isEmpty() ? 0 : Double.parseDouble(r.p("long"));
        double m = meters(lat, lon, Double.parseDouble(s(sc, "latitude")), Double.parseDouble(s(sc, "longitude")));
        String msg;
        boolean ok = false;
        if (!d.equals(today)) msg = "只能在托管当天打卡";
        else if (!careOn(c, d)) msg = "今天没有托管";
        else if (lat == 0 && lon == 0) msg = "正在定位，请稍后再试";
        else if (m > num(sc, "distance")) msg = "距离" + s(sc, "school_name") + "约" + Math.round(m) + "米，超出打卡范围" + num(sc, "distance") + "米";
        else { ok = true; msg = "可以打卡"; }
        return M("is_allow", ok, "msg", msg, "distance", Math.round(m));
    }

    Object punch(Req r, String photo) {
        JsonObject p = punch(care(r.p("ph_class_id")), date(r.p("select_date"), today), r.p("address"), photo);
        r.msg = "打卡成功";
        return M("checkin_time", s(p, "checkin_time"));
    }

    /** Stores a care class day's punch: the care screen's own, or the selfie check-in on the care day. */
    JsonObject punch(JsonObject c, LocalDate d, String address, String photo) {
        JsonObject p = new JsonObject();
        p.addProperty("ph_class_id", s(c, "ph_class_id"));
        p.addProperty("date", d.format(DAY));
        p.addProperty("address", address);
        p.addProperty("photo", photo);
        p.addProperty("checkin_time", now());
        punches.add(p);
        return p;
    }

    Object careRecords(Req r) {
        int type = r.p("type").isEmpty() ? 1 : Integer.parseInt(r.p("type"));
        LocalDate from = type == 1 ? monday(today) : type == 2 ? today.withDayOfMonth(1) : LocalDate.MIN;
        List<Object> l = new ArrayList<>();
        int noon = 0, evening = 0;
        for (int i = punches.size() - 1; i >= 0; i--) {
            JsonObject p = punches.get(i), c = careClasses.get(s(p, "ph_class_id"));
            if (!s(c, "teacher_id").equals(s(r.teacher, "teacher_id")) || LocalDate.parse(s(p, "date")).isBefore(from)) continue;
            if (!r.p("sku_type").isEmpty() && !String.valueOf(num(c, "sku_type")).equals(r.p("sku_type"))) continue;
            if (!r.p("ph_class_id").isEmpty() && !r.p("ph_class_id").equals(s(c, "ph_class_id"))) continue;
            if (num(c, "sku_type") == 2) noon++; else evening++;
            JsonObject sc = school(c);
            l.add(M("school_id", s(sc, "school_id"), "school_name", s(sc, "school_name"), "sku_type", num(c, "sku_type"),
                    "ph_class_name", s(c, "ph_class_name"), "grade_name", s(c, "grade_name"), "address", s(p, "address"),
                    "class_name", s(c, "ph_class_name"), "photo", s(p, "photo"), "checkin_time", s(p, "checkin_time")));
        }
        Map<String, Object> pg = page(r, l);
        pg.put("lists", pg.get("data"));
        pg.put("noonCount", noon);
        pg.put("afternoonCount", evening);
        return pg;
    }
}
