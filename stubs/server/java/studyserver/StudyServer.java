// Stands in for the app's backend: https://api.study-app.example/api/ (ApiService), https://api.app.example/api/
// (UpdateHelper's update check and its download) and the OSS bucket host of OssHelper, as one HTTPS server on
// 127.0.0.1:443.
// The hosts file (-Djdk.net.hosts.file) sends those names here; the certificate comes from keytool at build time.
// Tests: StudyServer.start() in @BeforeClass, StudyServer.stop() in @AfterClass (fresh state from seed.json each start).
// Start command: java -Dstudyserver.keystore=target/tls/server.p12 -cp <test class path> studyserver.StudyServer [port]
package studyserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StudyServer {
    interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    /** "METHOD path-after-/api/" -> handler; every endpoint the app calls */
    static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        // account (public)
        route("POST v1/account/pre-login", AccountRoutes::preLogin);
        route("POST v1/account/pre-login-by-sms", AccountRoutes::preSmsLogin);
        route("POST v1/account/login-by-sms", AccountRoutes::smsLogin);
        route("POST v1/account/login", AccountRoutes::login);
        route("POST v1/account/forget-password", AccountRoutes::forgetPassword);
        route("POST v1/account/reset-password", AccountRoutes::resetPassword);
        route("POST v1/account/tenant-login", AccountRoutes::tenantLogin);
        route("GET v1/account/refresh-token", AccountRoutes::refreshToken);
        // user
        route("GET v2/user/info", UserRoutes::info);
        route("POST v2/user/set-grade", UserRoutes::setGrade);
        route("POST v1/user/switch-study-mode", UserRoutes::switchStudyMode);
        route("POST v1/user/set-nickname", c -> UserRoutes.set(c, "nickName", "nickName"));
        route("POST v1/user/set-gender", c -> UserRoutes.set(c, "gender", "gender"));
        route("POST v1/user/set-motto", c -> UserRoutes.set(c, "motto", "motto"));
        route("POST v1/user/set-birthday", c -> UserRoutes.set(c, "birthday", "birthDay"));
        route("POST v1/user/set-headImage", c -> UserRoutes.set(c, "url", "headImageUrl"));
        route("GET v1/user/coin", c -> Db.i(c.user(), "coin"));
        route("GET v1/user/name", c -> Db.s(c.user(), "realName"));
        route("POST v1/user/refresh-nimtoken", UserRoutes::refreshNimToken);
        // resource and common (resource is public)
        route("GET v1/resource/splash-screen", c -> UserRoutes.perClient(c, "splash"));
        route("GET v1/resource/popup-dialog", c -> UserRoutes.perClient(c, "popup"));
        route("GET v1/resource/check-update", c -> UserRoutes.perClient(c, "updates"));
        route("POST v1/common/upload", UserRoutes::upload);
        route("GET v1/common/sts-token", UserRoutes::stsToken);
        // inbox, coupons, book orders, tenants
        route("GET v2/message-center/unread-info", UserRoutes::unread);
        route("GET v1/message-center/message-list", UserRoutes::messages);
        route("POST v1/message-center/read", UserRoutes::read);
        route("GET v1/coupon/user-coupon-list", UserRoutes::coupons);
        route("GET v1/coupon/statistics", UserRoutes::couponStatistics);
        route("GET v1/order/list", UserRoutes::bookOrders);
        route("GET v1/tenant/tenants", UserRoutes::tenants);
        route("GET v1/tenant/tenant-courses", UserRoutes::tenantCourses);
        // catalogue and study path
        route("GET v2/base/stage-grade", StudyRoutes::stageGrade);
        route("GET v4/study/books", StudyRoutes::books);
        route("GET v1/book/all", StudyRoutes::allBooks);
        route("GET v1/book/chapters", StudyRoutes::chapters);
        route("GET v1/book/chapter-part", StudyRoutes::chapterParts);
        route("GET v1/book/periods", StudyRoutes::periods);
        route("GET v1/book/lesson", StudyRoutes::lessonInfo);
        route("GET v1/book/book-switch-options", StudyRoutes::switchOptions);
        route("GET v1/order/paid-books", StudyRoutes::paidBooks);
        // video, exam, recommendation
        route("POST v1/behavior/watch-video", StudyRoutes::watchVideo);
        route("GET v2/exam/video-recommend", StudyRoutes::videoRecommend);
        route("GET v2/exam/recommend", StudyRoutes::examRecommend);
        route("GET v2/exam/challenge-result", StudyRoutes::challengeResult);
        route("GET v2/exam/wrong-ques-redo", StudyRoutes::wrongQuestionRedo);
        route("POST v3/exam/submit-exam", c -> StudyRoutes.submit(c, "exam"));
        route("POST v3/exam/save-exam", c -> StudyRoutes.submit(c, "draft"));
        route("POST v2/exam/submit-question", c -> StudyRoutes.submit(c, "question"));
        route("POST v2/exam/submit-generated-exam", c -> StudyRoutes.submit(c, "generated"));
        // customized study
        route("GET v1/study/task", StudyRoutes::task);
        route("POST v1/study/start-task", StudyRoutes::startTask);
        route("GET v1/schedule/month-schedule", StudyRoutes::monthSchedule);
        // statistics and ranking
        route("GET v1/study/time-sta", StatsRoutes::timeStats);
        route("GET v1/study/question-sta", StatsRoutes::questionStats);
        route("GET v1/study/time-sta-detail", StatsRoutes::timeDetail);
        route("GET v1/study/question-sta-detail", StatsRoutes::questionDetail);
        route("GET v1/study/rank", StatsRoutes::rank);
        route("POST v1/behavior/thumbs-up", StatsRoutes::thumbsUp);
        route("GET v1/study/question-record", StatsRoutes::questionRecords);
        // wrong-question books
        route("GET v1/flawsweeper/subjects", StatsRoutes::wrongSubjects);
        route("GET v1/flawsweeper/chapters", StatsRoutes::wrongChapters);
        route("GET v1/flawsweeper/lessons", StatsRoutes::wrongLessons);
        route("GET v1/flawsweeper/redo", StatsRoutes::redo);
        route("GET v1/base/getGradeBook", StatsRoutes::gradeBooks);
        route("GET v1/base/getChapters", StatsRoutes::baseChapters);
        route("GET v1/base/getQuestionSource", StatsRoutes::questionSources);
        route("POST v1/flawsweeper/add-school-question", StatsRoutes::addSchoolQuestion);
        route("GET v1/flawsweeper/school-question-record", StatsRoutes::schoolQuestions);
        route("GET v1/flawsweeper/school-redo", StatsRoutes::schoolRedo);
        // rewards: check-in, headdresses, cinema
        route("GET v1/check-in/info", RewardRoutes::checkInInfo);
        route("POST v1/check-in/check-in", RewardRoutes::checkIn);
        route("GET v1/check-in/month-record", RewardRoutes::checkInMonth);
        route("GET v1/product/headdress-list", RewardRoutes::headdresses);
        route("POST v1/order/purcharse-eProduct", RewardRoutes::purchase);
        route("GET v1/order/eOrderList", RewardRoutes::mallOrders);
        route("POST v1/order/active-headdress", RewardRoutes::activateHeaddress);
        route("GET v1/cinema/tickets", c -> Db.i(c.user(), "tickets"));
        route("GET v1/cinema/movie-list", RewardRoutes::movies);
        route("GET v1/cinema/movie", RewardRoutes::movie);
        route("POST v1/cinema/watch-movie", RewardRoutes::watchMovie);
        route("GET v1/cinema/movie-record", RewardRoutes::movieRecords);
        // tutoring and behaviour
        route("GET v1/video-call/availabe-time", RewardRoutes::availableTimes);
        route("POST v1/video-call/apply", RewardRoutes::apply);
        route("GET v1/video-call/record", RewardRoutes::bookings);
        route("POST v1/video-call/log", RewardRoutes::callLog);
        route("GET v1/behavior/status", c -> RewardRoutes.behavior(c, "status"));
        route("POST v1/behavior/ChangePage", c -> RewardRoutes.behavior(c, "page"));
        route("POST v1/behavior/feedback", RewardRoutes::feedback);
        // phone screens: grade subjects, page resources, user status, textbook flow, inbox counts, mall item
        route("GET v1/base/home-subjects", StudyRoutes::homeSubjects);
        route("POST v1/user/set-grade", UserRoutes::setGradeOnly);
        route("GET v1/resource/banners", c -> Db.array(UserRoutes.byType(c, "banners")));
        route("GET v1/resource/advert", c -> UserRoutes.byType(c, "adverts").stream().findFirst().orElse(null));
        route("GET v1/resource/recommendations", c -> Db.array(UserRoutes.byType(c, "recommendations")));
        route("GET v1/resource/functions", c -> Db.array(UserRoutes.byType(c, "functions")));
        route("GET v1/user/status", UserRoutes::status);
        route("POST v1/user/apply-experience", UserRoutes::applyExperience);
        route("GET v1/base/stage-subjects", StudyRoutes::stageSubjects);
        route("GET v1/base/subject-editions", StudyRoutes::subjectEditions);
        route("GET v1/base/edition-books", StudyRoutes::editionBooks);
        route("GET v1/book/content", StudyRoutes::bookContent);
        route("POST v1/user/add-book", StudyRoutes::addBook);
        route("GET v1/book/period-lessons", StudyRoutes::periodLessons);
        route("GET v1/study/exam-records", StudyRoutes::examRecords);
        route("POST v1/message-center/read-all", UserRoutes::readAll);
        route("GET v1/message-center/unread-count", UserRoutes::unreadCount);
        route("GET v1/product/headdress", RewardRoutes::headdress);
        route("GET v1/product/headdress-owned", RewardRoutes::headdressOwned);
    }

    private static void route(String key, Handler h) {
        ROUTES.put(key, h);
    }

    private static StudyServer running;
    final Db db = new Db();
    private final HttpsServer server;
    private final ExecutorService pool;

    private StudyServer(int port, Provider tls) throws Exception {
        char[] pass = System.getProperty("studyserver.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("studyserver.keystore", "target/tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", tls);
        ctx.init(kmf.getKeyManagers(), null, null);
        String host = System.getProperty("studyserver.host", "127.0.0.1");
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "study-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        Db.log("https://" + host + ":" + port + " up, TLS provider " + tls.getName());
    }

    // ---------- lifecycle and test hooks ----------

    /** starts the server in this JVM on 127.0.0.1:443 with fresh state (tests: @BeforeClass) */
    public static synchronized void start() throws Exception {
        start(443);
    }

    public static synchronized void start(int port) throws Exception {
        stop();
        running = new StudyServer(port, inProcessProvider());
    }

    /** stops the in-process server (tests: @AfterClass) */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    private static Db db() {
        if (running == null) throw new IllegalStateException("StudyServer is not running: call StudyServer.start() first");
        return running.db;
    }

    /** makes an access or refresh token expire now, so the next call with it gets 401 / a failed refresh */
    public static synchronized void expireToken(String token) {
        synchronized (db()) {
            db().expire(token);
        }
    }

    /** makes every access token issued so far expire now */
    public static synchronized void expireAllAccessTokens() {
        synchronized (db()) {
            db().expire(null);
        }
    }

    /** the last SMS code "sent" to a phone (the same code is written to the log), or null */
    public static synchronized String smsCode(String phone) {
        synchronized (db()) {
            Db.Sms s = db().sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** moves the server's clock forward (token and code expiry, school-question conversion, check-in days) */
    public static synchronized void advanceClock(Duration d) {
        synchronized (db()) {
            db().advance(d);
        }
    }

    /** an object the app PUT to the OSS bucket ("bucket.endpoint-host/key"), or null */
    public static synchronized byte[] ossObject(String hostAndKey) {
        return db().files.get(hostAndKey);
    }

    /**
     * Inside a Robolectric JVM Conscrypt becomes security provider 1 before each test, and the JDK's own TLS engine
     * cannot initialise while it is (tls-hosts.md): in-process the server uses Conscrypt whenever it is on the class
     * path, and SunJSSE otherwise.
     */
    private static Provider inProcessProvider() {
        Provider installed = Security.getProvider("Conscrypt");
        if (installed != null) return installed;
        try {
            return (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return Security.getProvider("SunJSSE");
        }
    }

    /** as its own process (start command): SunJSSE, port from args (default 443), stops on SIGTERM */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        StudyServer s = new StudyServer(port, Security.getProvider("SunJSSE"));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.server.stop(0);
            s.pool.shutdownNow();
        }));
        System.out.println("StudyServer: https://127.0.0.1:" + port + " (pid " + ProcessHandle.current().pid() + ")");
        Thread.currentThread().join();
    }

    // ---------- dispatch ----------

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (host.endsWith(".aliyuncs.com")) {
                status = oss(ex, method, host + path, body);
            } else if ((host.equals(Db.STATIC_HOST) || path.startsWith("/files/") || path.startsWith("/download/"))
                    && method.equals("GET")) {
                byte[] f = db.files.get(path);
                status = f == null ? 404 : 200;
                send(ex, status, "application/octet-stream", f == null ? new byte[0] : f);
            } else {
                Handler h = path.startsWith("/api/") ? ROUTES.get(method + " " + path.substring(5)) : null;
                if (h == null) {
                    status = 404;
                    envelope(ex, 404, Db.obj("code", 404, "success", false, "message", "接口不存在: " + method + " " + path));
                } else {
                    status = call(ex, h, body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            try {
                envelope(ex, 500, Db.obj("code", 500, "success", false, "message", "服务器错误: " + e));
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
            Db.log(method + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + status);
        }
    }

    private int call(HttpExchange ex, Handler h, byte[] body) throws Exception {
        Ctx c = new Ctx(db, ex, body);
        try {
            Object data;
            synchronized (db) {
                data = h.handle(c);
            }
            JsonObject env = Db.obj("code", c.code, "success", true, "message", c.message, "data", data);
            for (String k : c.extra.keySet()) env.add(k, c.extra.get(k));
            envelope(ex, 200, env);
            return 200;
        } catch (Ctx.Unauthorized e) {
            envelope(ex, 401, Db.obj("code", 401, "success", false, "message", e.getMessage()));
            return 401;
        } catch (Ctx.Fail e) {
            envelope(ex, 200, Db.obj("code", 400, "success", false, "message", e.getMessage()));
            return 200;
        }
    }

    /** OSS PutObject / GetObject on the bucket host, with the STS credentials sts-token handed out */
    private int oss(HttpExchange ex, String method, String key, byte[] body) throws Exception {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        JsonObject cred;
        synchronized (db) {
            cred = token == null ? null : db.sts.get(token);
        }
        // Only the access key ID in the Authorization header and the token's expiry are checked
        // here; the signature after the colon is never verified. Real OSS recomputes that
        // signature and rejects a mismatch with 403 SignatureDoesNotMatch.
        boolean valid = cred != null && auth.startsWith("OSS " + Db.s(cred, "accessKeyId") + ":")
                && !Db.ts(Db.s(cred, "_expires")).isBefore(db.now());
        ex.getResponseHeaders().set("x-oss-request-id", db.id("oss"));
        if (!valid) {
            send(ex, 403, "application/xml", ossError("InvalidAccessKeyId", "The security token is not valid."));
            return 403;
        }
        if (method.equals("PUT")) {
            db.files.put(key, body);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            send(ex, 200, "application/xml", new byte[0]);
            return 200;
        }
        // Only PUT and GET are served. Any other method, such as HEAD or DELETE, gets 404
        // NoSuchKey here even when the key is stored. Real OSS answers HEAD with the object's
        // metadata and DELETE with 204.
        byte[] stored = method.equals("GET") ? db.files.get(key) : null;
        if (stored == null) {
            send(ex, 404, "application/xml", ossError("NoSuchKey", "The specified key does not exist."));
            return 404;
        }
        // Every object comes back as application/octet-stream, and this GET sends no ETag. Real
        // OSS returns the Content-Type given when the object was PUT, along with its ETag.
        send(ex, 200, "application/octet-stream", stored);
        return 200;
    }

    private static byte[] ossError(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static void envelope(HttpExchange ex, int status, JsonObject env) throws Exception {
        send(ex, status, "application/json; charset=utf-8", Db.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
