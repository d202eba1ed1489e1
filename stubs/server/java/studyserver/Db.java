// Stands in for the app's backend (api.study-app.example, api.app.example, the OSS bucket): the in-memory state,
// seeded from seed.json, and the JSON, time, password and token helpers the handlers share.
package studyserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Db {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    /** a login session: an access or a refresh token */
    static final class Session {
        final String userId, pair;
        LocalDateTime expires;

        Session(String userId, LocalDateTime expires, String pair) {
            this.userId = userId;
            this.expires = expires;
            this.pair = pair;
        }
    }

    /** an SMS code "sent" to a phone */
    static final class Sms {
        final String code, purpose;
        final LocalDateTime expires;
        int attempts;

        Sms(String code, String purpose, LocalDateTime expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Session> access = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, JsonObject> sts = new HashMap<>();
    /** redo exams minted from wrong questions: examId -> {userId, lessonId, date, questionIds} */
    final Map<String, JsonObject> redos = new HashMap<>();
    /** the host of the seed's pictures and videos, served from files by path */
    static final String STATIC_HOST = "static-cdn.example";
    /** uploaded files ("/files/..."), the static host's files (by path) and OSS objects ("host/key") */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, JsonObject> books = new LinkedHashMap<>(), chapters = new HashMap<>(), parts = new HashMap<>(),
            periods = new HashMap<>(), lessons = new HashMap<>(), exams = new HashMap<>(), questions = new HashMap<>();
    /** the lessons of each book in study order */
    final Map<String, List<JsonObject>> bookLessons = new HashMap<>();
    private int seq = 1000;
    private Duration clockOffset = Duration.ZERO;

    Db() {
        try (InputStream in = Db.class.getResourceAsStream("/studyserver/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path (/studyserver/seed.json)");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        relativeTimes(seed);
        holdSeedFiles();
        for (JsonObject u : list(seed.remove("users").getAsJsonArray())) {
            setPassword(u, s(u, "password"));
            u.remove("password");
            fillUser(u);
            users.put(s(u, "id"), u);
        }
        for (JsonObject t : list(arr(seed, "tenants"))) {
            for (JsonObject a : list(arr(t, "accounts"))) {
                setPassword(a, s(a, "password"));
                a.remove("password");
            }
        }
        indexCatalogue();
    }

    // ---------- catalogue ----------

    private void indexCatalogue() {
        for (JsonObject b : list(arr(seed, "books"))) {
            String bookId = s(b, "bookId");
            books.put(bookId, b);
            List<JsonObject> order = new ArrayList<>();
            for (JsonObject c : list(arr(b, "chapters"))) {
                c.addProperty("_bookId", bookId);
                chapters.put(s(c, "id"), c);
                int partNo = 0;
                for (JsonObject p : list(arr(c, "parts"))) {
                    p.addProperty("_chapterId", s(c, "id"));
                    p.addProperty("_no", ++partNo);
                    parts.put(s(p, "id"), p);
                    for (JsonObject pd : list(arr(p, "periods"))) {
                        pd.addProperty("_partId", s(p, "id"));
                        periods.put(s(pd, "periodId"), pd);
                        for (JsonObject l : list(arr(pd, "lessons"))) {
                            l.addProperty("_bookId", bookId);
                            l.addProperty("_chapterId", s(c, "id"));
                            l.addProperty("_partId", s(p, "id"));
                            l.addProperty("_periodId", s(pd, "periodId"));
                            lessons.put(s(l, "lessonId"), l);
                            order.add(l);
                        }
                    }
                }
            }
            bookLessons.put(bookId, order);
        }
        for (JsonObject e : list(arr(seed, "exams"))) {
            exams.put(s(e, "examId"), e);
            for (JsonObject q : list(arr(e, "questions"))) {
                q.addProperty("_examId", s(e, "examId"));
                questions.put(s(q, "questionId"), q);
            }
        }
    }

    JsonObject book(String id) {
        JsonObject b = books.get(id);
        if (b == null) throw Ctx.fail("没有找到这本教材");
        return b;
    }

    JsonObject lesson(String id) {
        JsonObject l = lessons.get(id);
        if (l == null) throw Ctx.fail("没有找到这节课");
        return l;
    }

    JsonObject subject(int subjectId) {
        for (JsonObject s : list(arr(seed, "subjects"))) if (i(s, "subjectId") == subjectId) return s;
        return obj("subjectId", subjectId, "subjectName", "");
    }

    /** {stage, grade} for a grade id, or null */
    JsonObject[] grade(int gradeId) {
        for (JsonObject st : list(arr(seed, "stages"))) {
            for (JsonObject g : list(arr(st, "grades"))) if (i(g, "gradeId") == gradeId) return new JsonObject[] {st, g};
        }
        return null;
    }

    JsonObject term(int termId) {
        for (JsonObject t : list(arr(seed, "terms"))) if (i(t, "termId") == termId) return t;
        return null;
    }

    /** true when the user owns the book and it has not expired */
    boolean paid(JsonObject u, String bookId) {
        String until = s(obj(u, "paidBooks"), bookId);
        return !until.isEmpty() && !LocalDate.parse(until).isBefore(today());
    }

    boolean locked(JsonObject u, JsonObject lesson) {
        return !b(lesson, "isFree") && !paid(u, s(lesson, "_bookId"));
    }

    /** video progress 0..1 the user reached in a lesson */
    double videoProgress(JsonObject u, String lessonId) {
        return d(obj(u, "lessonProgress"), lessonId);
    }

    boolean examDone(JsonObject u, String examId) {
        if (examId.isEmpty()) return false;
        for (JsonObject a : list(arr(u, "exams"))) if (examId.equals(s(a, "examId")) && b(a, "completed")) return true;
        return false;
    }

    // ---------- users ----------

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(s(u, "phone"))) return u;
        return null;
    }

    JsonObject register(String phone, String password, String nickName) {
        JsonObject u = seed.getAsJsonObject("newUser").deepCopy();
        u.addProperty("id", id("u"));
        u.addProperty("phone", phone);
        u.addProperty("nickName", nickName);
        u.addProperty("createdTime", ts(now()));
        setPassword(u, password);
        fillUser(u);
        for (JsonObject c : list(arr(seed, "newUserCoupons"))) giveCoupon(u, s(c, "couponId"), i(c, "days"));
        JsonObject w = seed.getAsJsonObject("welcomeMessage");
        message(u, i(w, "msgType"), s(w, "title"), s(w, "content").replace("{nickName}", nickName));
        users.put(s(u, "id"), u);
        log("registered user " + s(u, "id") + " phone " + phone);
        return u;
    }

    private void fillUser(JsonObject u) {
        if (!u.has("accId")) u.addProperty("accId", "nim" + s(u, "id"));
        if (!u.has("nimToken")) u.addProperty("nimToken", token());
        if (!u.has("easymobPw")) u.addProperty("easymobPw", randomDigits(8));
        for (JsonObject c : list(arr(u, "coupons"))) {
            if (c.has("couponId") && !c.has("couponTitle")) {
                JsonObject t = couponTemplate(s(c, "couponId"));
                for (Entry<String, JsonElement> e : t.entrySet()) if (!c.has(e.getKey())) c.add(e.getKey(), e.getValue());
            }
        }
    }

    JsonObject couponTemplate(String id) {
        for (JsonObject t : list(arr(seed, "couponTemplates"))) if (id.equals(s(t, "couponId"))) return t;
        throw new IllegalStateException("no coupon template " + id);
    }

    void giveCoupon(JsonObject u, String templateId, int days) {
        JsonObject c = couponTemplate(templateId).deepCopy();
        c.addProperty("id", id("cp"));
        c.addProperty("status", 1);
        c.addProperty("isOpen", false);
        c.addProperty("createdTime", ts(now()));
        c.addProperty("expirationTime", ts(now().plusDays(days)));
        arr(u, "coupons").add(c);
    }

    void message(JsonObject u, int msgType, String title, String content) {
        String t = ts(now());
        arr(u, "messages").add(obj("id", id("msg"), "msgType", msgType, "title", title, "content", content,
                "contentType", 0, "createdTime", t, "lastModifiedTime", t, "isRead", false));
    }

    void setPassword(JsonObject o, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        o.addProperty("_salt", Base64.getEncoder().encodeToString(salt));
        o.addProperty("_hash", hash(password, salt));
    }

    boolean checkPassword(JsonObject o, String password) {
        return o.has("_hash") && hash(password, Base64.getDecoder().decode(s(o, "_salt"))).equals(s(o, "_hash"));
    }

    private static String hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return Base64.getEncoder().encodeToString(
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** level, title and the exp of the next level for an amount of exp */
    JsonObject level(int exp) {
        JsonObject cur = null, next = null;
        for (JsonObject l : list(arr(seed, "levels"))) {
            if (i(l, "exp") <= exp) cur = l;
            else if (next == null) next = l;
        }
        return obj("level", cur == null ? 1 : i(cur, "level"), "levelTitle", cur == null ? "" : s(cur, "title"),
                "nextLevelExp", next == null ? exp : i(next, "exp"));
    }

    // ---------- sessions and SMS ----------

    JsonObject issueTokens(JsonObject u) {
        String a = token(), r = token();
        access.put(a, new Session(s(u, "id"), now().plusMinutes(i(seed, "accessTokenMinutes")), r));
        refresh.put(r, new Session(s(u, "id"), now().plusDays(i(seed, "refreshTokenDays")), a));
        return obj("accessToken", a, "refreshToken", r);
    }

    /** rotates both tokens for a valid refresh token; null when it is unknown or expired */
    JsonObject refresh(String refreshToken) {
        Session s = refresh.remove(refreshToken);
        if (s == null || s.expires.isBefore(now())) return null;
        access.remove(s.pair);
        return issueTokens(users.get(s.userId));
    }

    JsonObject userForToken(String accessToken) {
        Session s = access.get(accessToken);
        return s == null || s.expires.isBefore(now()) ? null : users.get(s.userId);
    }

    void revokeSessions(String userId) {
        access.values().removeIf(s -> s.userId.equals(userId));
        refresh.values().removeIf(s -> s.userId.equals(userId));
    }

    /** makes one token (access or refresh) or, with null, every access token expire now */
    void expire(String token) {
        LocalDateTime past = now().minusSeconds(1);
        if (token == null) {
            for (Session s : access.values()) s.expires = past;
            return;
        }
        Session s = access.containsKey(token) ? access.get(token) : refresh.get(token);
        if (s != null) s.expires = past;
    }

    void sendSms(String phone, String purpose) {
        String code = randomDigits(4);
        sms.put(phone, new Sms(code, purpose, now().plusMinutes(5)));
        log("SMS to " + phone + ": verification code " + code + " (" + purpose + ", valid 5 minutes)");
    }

    /** checks and uses up the code sent to the phone for one of the purposes */
    void checkSms(String phone, String code, String... purposes) {
        Sms s = sms.get(phone);
        if (s == null || s.expires.isBefore(now()) || !java.util.Arrays.asList(purposes).contains(s.purpose)) {
            throw Ctx.fail("验证码已失效，请重新获取");
        }
        if (!s.code.equals(code)) {
            if (++s.attempts >= 5) sms.remove(phone);
            throw Ctx.fail("验证码错误");
        }
        sms.remove(phone);
    }

    // ---------- ids, time, log ----------

    synchronized String id(String prefix) {
        return prefix + "-" + (++seq);
    }

    static String token() {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    LocalDateTime now() {
        return LocalDateTime.now().plus(clockOffset);
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    void advance(Duration d) {
        clockOffset = clockOffset.plus(d);
    }

    static String ts(LocalDateTime t) {
        return t.format(TS);
    }

    static LocalDateTime ts(String s) {
        return s.isEmpty() ? null : LocalDateTime.parse(s, TS);
    }

    /** the day (yyyy-MM-dd) of a timestamp string */
    static String day(String ts) {
        return ts.length() >= 10 ? ts.substring(0, 10) : ts;
    }

    static String minutes(int seconds) {
        return seconds < 60 ? seconds + "秒" : seconds / 60 + "分钟";
    }

    static void log(String line) {
        System.out.println("[study-server] " + line);
    }

    /** seed keys "name@minutes", "name@days" (timestamps) and "name@date" (a day) are offsets from now */
    private void relativeTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) relativeTimes(x);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                int at = k.indexOf('@');
                if (at > 0) {
                    o.remove(k);
                    int n = v.getAsInt();
                    String unit = k.substring(at + 1), name = k.substring(0, at);
                    o.addProperty(name, unit.equals("minutes") ? ts(now().plusMinutes(n))
                            : unit.equals("days") ? ts(now().plusDays(n)) : today().plusDays(n).toString());
                } else {
                    relativeTimes(v);
                }
            }
        }
    }

    /**
     * the files the seed names on this server's hosts (/files/..., /download/..., and every path of the static host),
     * made here: small and plain
     */
    private void holdSeedFiles() {
        Matcher m = Pattern.compile("https://(?:api\\.(?:study-app|app)\\.example(/(?:files|download)/[^\",\\s]+)"
                + "|" + STATIC_HOST.replace(".", "\\.") + "(/[^\",\\s]+))").matcher(seed.toString());
        try {
            byte[] png = solidPng(0xB0C4DE);
            while (m.find()) {
                String path = m.group(1) != null ? m.group(1) : m.group(2);
                files.put(path, path.endsWith(".png") ? png : archive(path));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** a 64x48 image in one colour */
    static byte[] solidPng(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 64 * 48; p++) img.setRGB(p % 64, p / 64, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** a small zip (an apk, a page bundle) whose one entry names the download it stands for */
    static byte[] archive(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("stand-in for " + path).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    // ---------- JSON helpers ----------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** the array under k, created when missing */
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** the object under k, created when missing */
    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    /** an object from key/value pairs; null values are left out */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v != null) o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** one 1-based page of a list */
    static JsonArray page(List<JsonObject> items, int pageIndex, int pageSize) {
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * Math.max(pageSize, 1));
        return array(items.subList(Math.min(from, items.size()), Math.min(from + Math.max(pageSize, 1), items.size())));
    }

    /** copy of o with only the keys named */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }
}
