// Stands in for the app's backend: the user's profile and settings, splash/popup/update resources, uploads and
// STS credentials, the inbox, coupons, book orders and organizations.
package studyserver;

import static studyserver.Db.arr;
import static studyserver.Db.b;
import static studyserver.Db.i;
import static studyserver.Db.list;
import static studyserver.Db.obj;
import static studyserver.Db.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class UserRoutes {
    private UserRoutes() {
    }

    static Object info(Ctx c) {
        JsonObject u = c.user();
        JsonObject info = Db.pick(u, "id", "phone", "nickName", "gender", "birthDay", "motto", "headImageUrl", "gradeId",
                "termId", "studyMode", "userType", "coin", "exp", "accId", "nimToken", "easymobPw");
        JsonObject[] g = c.db.grade(i(u, "gradeId"));
        info.addProperty("stageId", g == null ? 0 : i(g[0], "stageId"));
        info.addProperty("stageName", g == null ? "" : s(g[0], "stageName"));
        info.addProperty("gradeName", g == null ? "" : s(g[1], "gradeName"));
        for (String k : c.db.level(i(u, "exp")).keySet()) info.add(k, c.db.level(i(u, "exp")).get(k));
        JsonObject worn = RewardRoutes.wornHeaddress(c.db, u);
        info.addProperty("headdressUrl", worn == null ? "" : s(worn, "imageUrl"));
        info.addProperty("canSwitchMode", hasPlan(u));
        JsonObject status = (JsonObject) status(c);
        for (String k : new String[] {"totalSecond", "dailyTimesLimit", "canSwitchSubject", "auditing", "break"}) {
            info.add(k, status.get(k));
        }
        return info;
    }

    static boolean hasPlan(JsonObject u) {
        return arr(obj(u, "plan"), "schedules").size() > 0;
    }

    static Object setGrade(Ctx c) {
        JsonObject u = c.user();
        JsonObject[] g = c.db.grade(c.qi("grade"));
        if (g == null) throw Ctx.fail("年级不存在");
        if (c.db.term(c.qi("termId")) == null) throw Ctx.fail("学期不存在");
        u.addProperty("gradeId", i(g[1], "gradeId"));
        u.addProperty("termId", c.qi("termId"));
        u.addProperty("stageId", i(g[0], "stageId"));
        c.message = "年级已设置为" + s(g[1], "gradeName") + s(c.db.term(c.qi("termId")), "termName");
        return true;
    }

    static Object switchStudyMode(Ctx c) {
        JsonObject u = c.user();
        int mode = c.qi("mode");
        if (mode != 0 && mode != 1) throw Ctx.fail("学习模式不存在");
        if (mode == 1 && !hasPlan(u)) {
            c.message = "定制学习尚未开通";
            return false;
        }
        u.addProperty("studyMode", mode);
        c.message = mode == 1 ? "已切换到定制学习" : "已切换到自由学习";
        return true;
    }

    /** set-nickname / set-gender / set-motto / set-birthday / set-headImage: query param -> profile field */
    static Object set(Ctx c, String param, String field) {
        JsonObject u = c.user();
        String v = c.q(param);
        switch (field) {
            case "nickName":
                if (v.isEmpty() || v.length() > 12) throw Ctx.fail("昵称为1到12个字");
                break;
            case "motto":
                if (v.length() > 50) throw Ctx.fail("签名不能超过50个字");
                break;
            case "birthDay":
                try {
                    if (LocalDate.parse(v).isAfter(c.db.today())) throw Ctx.fail("生日不能晚于今天");
                } catch (DateTimeParseException e) {
                    throw Ctx.fail("日期格式错误");
                }
                break;
            default:
                if (v.isEmpty()) throw Ctx.fail("缺少参数: " + param);
        }
        u.addProperty(field, v);
        c.message = "修改成功";
        return true;
    }

    static Object refreshNimToken(Ctx c) {
        JsonObject u = c.user();
        u.addProperty("nimToken", Db.token());
        return s(u, "nimToken");
    }

    /** splash-screen / popup-dialog / check-update: the entry for ?client=, else the default (null: none) */
    static Object perClient(Ctx c, String key) {
        JsonObject map = c.db.seed.getAsJsonObject(key);
        JsonElement e = map.has(c.q("client")) ? map.get(c.q("client")) : map.get("default");
        return e == null || e.isJsonNull() ? null : e;
    }

    static Object upload(Ctx c) {
        c.user();
        int type = c.qi("type");
        if (type <= 0) throw Ctx.fail("缺少参数: type");
        Object[] file = c.multipartFile();
        if (file == null || ((byte[]) file[1]).length == 0) throw Ctx.fail("请选择要上传的文件");
        String name = (String) file[0];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String path = "/files/" + type + "/" + c.db.id("f") + ext;
        c.db.files.put(path, (byte[]) file[1]);
        c.message = "上传成功";
        return "https://api.study-app.example" + path;
    }

    /** temporary OSS credentials; the bucket host accepts them until they expire */
    static Object stsToken(Ctx c) {
        c.user();
        String expires = c.db.now().plusHours(1).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        JsonObject cred = obj("accessKeyId", "STS." + Db.token().substring(0, 20), "accessKeySecret", Db.token(),
                "securityToken", Db.token() + Db.token(), "expiration", expires);
        JsonObject stored = cred.deepCopy();
        stored.addProperty("_expires", Db.ts(c.db.now().plusHours(1)));
        c.db.sts.put(s(cred, "securityToken"), stored);
        return cred;
    }

    // ---------- inbox ----------

    static Object unread(Ctx c) {
        int n = 0;
        for (JsonObject m : list(arr(c.user(), "messages"))) if (!b(m, "isRead")) n++;
        return n;
    }

    static Object messages(Ctx c) {
        int type = c.qi("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(arr(c.user(), "messages"))) if (type == 0 || i(m, "msgType") == type) out.add(m);
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "createdTime")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    static Object read(Ctx c) {
        for (JsonObject m : list(arr(c.user(), "messages"))) {
            if (s(m, "id").equals(c.q("id"))) {
                m.addProperty("isRead", true);
                m.addProperty("lastModifiedTime", Db.ts(c.db.now()));
                return true;
            }
        }
        throw Ctx.fail("消息不存在");
    }

    // ---------- coupons, book orders ----------

    /** 1 unused, 2 used, 3 expired (computed from expirationTime) */
    static int couponStatus(Ctx c, JsonObject coupon) {
        if (i(coupon, "status") == 2) return 2;
        return Db.ts(s(coupon, "expirationTime")).isBefore(c.db.now()) ? 3 : 1;
    }

    static Object coupons(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cp : list(arr(c.user(), "coupons"))) {
            if (couponStatus(c, cp) == c.qi("status")) {
                JsonObject copy = cp.deepCopy();
                copy.addProperty("status", couponStatus(c, cp));
                out.add(copy);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "createdTime")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    /** [unused, used, expired] */
    static Object couponStatistics(Ctx c) {
        int[] n = new int[3];
        for (JsonObject cp : list(arr(c.user(), "coupons"))) n[couponStatus(c, cp) - 1]++;
        return n;
    }

    /** tradeStatus 0 all, 1 unpaid, 2 cancelled, 3 finished; an unpaid order past timeExpire is cancelled */
    static Object bookOrders(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(arr(c.user(), "bookOrders"))) {
            if (i(o, "tradeStatus") == 1 && Db.ts(s(o, "timeExpire")).isBefore(c.db.now())) o.addProperty("tradeStatus", 2);
            if (c.qi("tradeStatus") == 0 || i(o, "tradeStatus") == c.qi("tradeStatus")) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "createdTime")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    // ---------- organizations ----------

    static Object tenants(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(arr(c.db.seed, "tenants"))) {
            JsonObject copy = t.deepCopy();
            copy.remove("accounts");
            copy.remove("courses");
            out.add(copy);
        }
        return Db.array(out);
    }

    static Object tenantCourses(Ctx c) {
        c.user();
        for (JsonObject t : list(arr(c.db.seed, "tenants"))) {
            if (s(t, "id").equals(c.q("tenantId"))) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject course : list(arr(t, "courses"))) {
                    JsonObject copy = course.deepCopy();
                    copy.addProperty("tenantId", s(t, "id"));
                    out.add(copy);
                }
                return Db.array(out);
            }
        }
        throw Ctx.fail("机构不存在");
    }

    // ---------- phone screens: grade, user status, experience time, page resources, inbox counts ----------

    /** v1 set-grade: the grade only, the term stays */
    static Object setGradeOnly(Ctx c) {
        JsonObject u = c.user();
        JsonObject[] g = c.db.grade(c.qi("grade"));
        if (g == null) throw Ctx.fail("年级不存在");
        if (c.db.term(i(u, "termId")) == null) u.addProperty("termId", i(list(arr(c.db.seed, "terms")).get(0), "termId"));
        u.addProperty("gradeId", i(g[1], "gradeId"));
        u.addProperty("stageId", i(g[0], "stageId"));
        c.message = "年级已设置为" + s(g[1], "gradeName");
        return true;
    }

    static Object status(Ctx c) {
        JsonObject u = c.user();
        long seconds = 0;
        for (JsonObject w : list(arr(u, "watch"))) seconds += i(w, "seconds");
        for (JsonObject a : list(arr(u, "exams"))) seconds += i(a, "duration");
        return obj("userType", i(u, "userType"), "coin", i(u, "coin"), "totalSecond", seconds,
                "dailyTimesLimit", i(u, "dailyTimesLimit"), "canSwitchSubject", i(u, "userType") != 1,
                "auditing", b(u, "auditing"), "break", b(u, "break"));
    }

    /** a user whose experience time is used up asks for more; the answer comes after a review */
    static Object applyExperience(Ctx c) {
        JsonObject u = c.user();
        if (!b(u, "break")) throw Ctx.fail("体验时间未用完，无需申请");
        if (b(u, "auditing")) {
            c.message = "申请正在审核中";
            return false;
        }
        u.addProperty("auditing", true);
        c.message = "申请已提交，请等待审核";
        return true;
    }

    /** banners / adverts / recommendations / functions of a page type (?type=), in display order */
    static List<JsonObject> byType(Ctx c, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(arr(c.db.seed, key))) if (i(o, "type") == c.qi("type")) out.add(o);
        out.sort(Comparator.comparing((JsonObject o) -> i(o, "displayOrder")));
        return out;
    }

    static Object unreadCount(Ctx c) {
        JsonObject u = c.user();
        int[] n = new int[4];
        for (JsonObject m : list(arr(u, "messages"))) {
            if (!b(m, "isRead")) {
                n[0]++;
                if (i(m, "msgType") >= 1 && i(m, "msgType") <= 3) n[i(m, "msgType")]++;
            }
        }
        return obj("totalUnread", n[0], "studyMsgUnread", n[1], "activityMsgUnread", n[2], "systemMsgUnread", n[3],
                "nickName", s(u, "nickName"), "canSwitchSubject", i(u, "userType") != 1);
    }

    static Object readAll(Ctx c) {
        int n = 0;
        for (JsonObject m : list(arr(c.user(), "messages"))) {
            if (!b(m, "isRead")) {
                m.addProperty("isRead", true);
                m.addProperty("lastModifiedTime", Db.ts(c.db.now()));
                n++;
            }
        }
        c.message = n == 0 ? "没有未读消息" : "已全部标为已读";
        return n > 0;
    }
}
