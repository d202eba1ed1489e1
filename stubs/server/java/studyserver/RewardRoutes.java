// Stands in for the app's backend: check-in, coins and headdresses, the cinema (tickets, movies, watch records),
// 1-to-1 tutoring bookings and call logs, behaviour reports and feedback.
package studyserver;

import static studyserver.Db.arr;
import static studyserver.Db.b;
import static studyserver.Db.i;
import static studyserver.Db.list;
import static studyserver.Db.obj;
import static studyserver.Db.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RewardRoutes {
    private RewardRoutes() {
    }

    static List<JsonObject> newestFirst(JsonArray a, String key) {
        List<JsonObject> out = list(a);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, key)).reversed());
        return out;
    }

    // ---------- check-in ----------

    static JsonObject lastCheckIn(JsonObject u) {
        List<JsonObject> all = newestFirst(arr(u, "checkIns"), "createdTime");
        return all.isEmpty() ? null : all.get(0);
    }

    /** days in a row up to today or yesterday */
    static int streak(Ctx c, JsonObject last) {
        if (last == null) return 0;
        LocalDate day = LocalDate.parse(Db.day(s(last, "createdTime")));
        return day.isBefore(c.db.today().minusDays(1)) ? 0 : i(last, "count");
    }

    static int reward(Ctx c, int count) {
        JsonArray coins = arr(c.db.seed, "checkInCoins");
        return coins.get(Math.min(count, coins.size()) - 1).getAsInt();
    }

    static boolean checkedInToday(Ctx c, JsonObject last) {
        return last != null && Db.day(s(last, "createdTime")).equals(c.db.today().toString());
    }

    static Object checkInInfo(Ctx c) {
        JsonObject last = lastCheckIn(c.user());
        boolean today = checkedInToday(c, last);
        int count = streak(c, last);
        return obj("isCheckIn", today, "coin", today ? i(last, "coin") : reward(c, count + 1), "count", count,
                "rank", today ? i(last, "rank") : 0, "lastCheckInTime", last == null ? "" : s(last, "createdTime"));
    }

    /** once a day: the streak grows, the coins of its day are credited, the rank is the order among today's */
    static Object checkIn(Ctx c) {
        JsonObject u = c.user(), last = lastCheckIn(u);
        if (checkedInToday(c, last)) throw Ctx.fail("今天已经签到过了");
        int count = streak(c, last) + 1, rank = 1, coin = reward(c, count);
        for (JsonObject other : c.db.users.values()) if (checkedInToday(c, lastCheckIn(other))) rank++;
        JsonObject rec = obj("createdTime", Db.ts(c.db.now()), "coin", coin, "count", count, "rank", rank);
        arr(u, "checkIns").add(rec);
        u.addProperty("coin", i(u, "coin") + coin);
        c.db.message(u, 2, "签到奖励", "连续签到" + count + "天，获得" + coin + "金币");
        c.message = "签到成功，获得" + coin + "金币";
        return rec;
    }

    static Object checkInMonth(Ctx c) {
        String month = c.need("date");
        try {
            YearMonth.parse(month);
        } catch (DateTimeParseException e) {
            throw Ctx.fail("日期格式错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(arr(c.user(), "checkIns"))) if (s(r, "createdTime").startsWith(month)) out.add(r);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "createdTime")));
        return Db.array(out);
    }

    // ---------- headdresses ----------

    static Object headdresses(Ctx c) {
        c.user();
        return Db.page(list(arr(c.db.seed, "goods")), c.qi("pageIndex"), c.qi("pageSize"));
    }

    static int availableDays(Ctx c, JsonObject order) {
        long used = ChronoUnit.DAYS.between(LocalDate.parse(Db.day(s(order, "createdTime"))), c.db.today());
        return (int) Math.max(0, i(order, "limitDay") - used);
    }

    /** the worn, unexpired headdress order, or null */
    static JsonObject wornHeaddress(Db db, JsonObject u) {
        for (JsonObject o : list(arr(u, "mallOrders"))) {
            long used = ChronoUnit.DAYS.between(LocalDate.parse(Db.day(s(o, "createdTime"))), db.today());
            if (b(o, "activeStatus") && used < i(o, "limitDay")) return o;
        }
        return null;
    }

    /** buys a headdress with coins; the new one is worn */
    static Object purchase(Ctx c) {
        JsonObject u = c.user(), goods = null;
        for (JsonObject g : list(arr(c.db.seed, "goods"))) if (s(g, "id").equals(c.q("id"))) goods = g;
        if (goods == null) throw Ctx.fail("商品不存在");
        if (i(u, "coin") < i(goods, "price")) throw Ctx.fail("金币不足");
        u.addProperty("coin", i(u, "coin") - i(goods, "price"));
        for (JsonObject o : list(arr(u, "mallOrders"))) o.addProperty("activeStatus", false);
        arr(u, "mallOrders").add(obj("id", c.db.id("eo"), "productId", s(goods, "id"), "productName", s(goods, "name"),
                "productType", 1, "imageUrl", s(goods, "imageUrl"), "paidAmount", i(goods, "price"),
                "limitDay", i(goods, "limitDay"), "createdTime", Db.ts(c.db.now()), "activeStatus", true));
        c.db.message(u, 3, "兑换成功", "你用" + i(goods, "price") + "金币兑换了" + s(goods, "name"));
        c.message = "兑换成功";
        return true;
    }

    static Object mallOrders(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(arr(c.user(), "mallOrders"), "createdTime")) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("availableDay", availableDays(c, o));
            copy.addProperty("activeStatus", b(o, "activeStatus") && availableDays(c, o) > 0);
            out.add(copy);
        }
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    /** status 1 wears the order's headdress (only one at a time), 0 takes it off */
    static Object activateHeaddress(Ctx c) {
        JsonObject u = c.user(), order = null;
        for (JsonObject o : list(arr(u, "mallOrders"))) if (s(o, "id").equals(c.q("orderId"))) order = o;
        if (order == null) throw Ctx.fail("订单不存在");
        if (c.qi("status") == 1) {
            if (availableDays(c, order) == 0) throw Ctx.fail("头饰已过期");
            for (JsonObject o : list(arr(u, "mallOrders"))) o.addProperty("activeStatus", false);
        }
        order.addProperty("activeStatus", c.qi("status") == 1);
        c.message = c.qi("status") == 1 ? "已佩戴" : "已取下";
        return true;
    }

    // ---------- cinema ----------

    static Object movies(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list(arr(c.db.seed, "movies"))) {
            JsonObject cover = m.deepCopy();
            cover.remove("items");
            cover.addProperty("itemCount", arr(m, "items").size());
            out.add(cover);
        }
        out.sort(Comparator.comparing((JsonObject x) -> i(x, "displayOrder")));
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    static Object movie(Ctx c) {
        c.user();
        for (JsonObject m : list(arr(c.db.seed, "movies"))) {
            if (s(m, "id").equals(c.q("id"))) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("itemCount", arr(m, "items").size());
                return copy;
            }
        }
        throw Ctx.fail("影片不存在");
    }

    /** one ticket per episode; an episode already paid for plays again for free */
    static Object watchMovie(Ctx c) {
        JsonObject u = c.user();
        for (JsonObject m : list(arr(c.db.seed, "movies"))) {
            for (JsonObject e : list(arr(m, "items"))) {
                if (!s(e, "id").equals(c.q("id"))) continue;
                for (JsonObject r : list(arr(u, "movieRecords"))) {
                    if (s(r, "movieItemId").equals(s(e, "id"))) {
                        c.message = "继续观看";
                        return true;
                    }
                }
                if (i(u, "tickets") <= 0) {
                    c.message = "观影券不足，学习可以获得观影券哦";
                    return false;
                }
                u.addProperty("tickets", i(u, "tickets") - 1);
                e.addProperty("playTimes", i(e, "playTimes") + 1);
                m.addProperty("playTimes", i(m, "playTimes") + 1);
                arr(u, "movieRecords").add(obj("id", c.db.id("mr"), "movieId", s(m, "id"), "movieItemId", s(e, "id"),
                        "movieTitle", s(m, "title"), "movieItemTitle", s(e, "title"), "coverImageUrl", s(m, "coverImageUrl"),
                        "createdTime", Db.ts(c.db.now())));
                c.message = "已使用1张观影券";
                return true;
            }
        }
        throw Ctx.fail("影片不存在");
    }

    static Object movieRecords(Ctx c) {
        return Db.page(newestFirst(arr(c.user(), "movieRecords"), "createdTime"), c.qi("pageIndex"), c.qi("pageSize"));
    }

    // ---------- tutoring ----------

    static LocalDate day(Ctx c, String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw Ctx.fail("日期格式错误");
        }
    }

    static boolean booked(Ctx c, String slotId, String date) {
        for (JsonObject u : c.db.users.values()) {
            for (JsonObject bk : list(arr(u, "bookings"))) {
                if (s(bk, "rangeTimeId").equals(slotId) && s(bk, "applyDate").equals(date) && i(bk, "status") != 3) return true;
            }
        }
        return false;
    }

    /** a slot can be booked on a day: its weekday, not taken, not begun */
    static boolean open(Ctx c, JsonObject slot, LocalDate date) {
        if (!arr(slot, "weekdays").contains(new JsonPrimitive(date.getDayOfWeek().getValue()))) return false;
        if (date.equals(c.db.today()) && !LocalTime.parse(s(slot, "from")).isAfter(c.db.now().toLocalTime())) return false;
        return !date.isBefore(c.db.today()) && !booked(c, s(slot, "id"), date.toString());
    }

    static Object availableTimes(Ctx c) {
        c.user();
        LocalDate date = day(c, c.need("dateTime"));
        Map<Integer, JsonObject> bySubject = new LinkedHashMap<>();
        for (JsonObject slot : list(arr(c.db.seed, "tutorSlots"))) {
            if (!open(c, slot, date)) continue;
            JsonObject group = bySubject.computeIfAbsent(i(slot, "subjectId"), k -> obj("subjectId", k,
                    "text", s(c.db.subject(k), "subjectName"), "children", new JsonArray()));
            arr(group, "children").add(obj("id", s(slot, "id"), "text", s(slot, "from") + "-" + s(slot, "to")));
        }
        if (bySubject.isEmpty()) c.message = date.isBefore(c.db.today()) ? "请选择今天以后的日期" : "这一天没有可预约的时间";
        return Db.array(new ArrayList<>(bySubject.values()));
    }

    static Object apply(Ctx c) {
        JsonObject u = c.user(), req = c.json(), slot = null;
        if (s(req, "name").trim().isEmpty()) throw Ctx.fail("请填写真实姓名");
        for (JsonObject x : list(arr(c.db.seed, "tutorSlots"))) if (s(x, "id").equals(s(req, "rangeTimeId"))) slot = x;
        if (slot == null) throw Ctx.fail("请选择预约时间");
        LocalDate date = day(c, s(req, "applyDate"));
        if (!open(c, slot, date)) throw Ctx.fail("该时间段不可预约，请重新选择");
        u.addProperty("realName", s(req, "name").trim());
        JsonObject[] g = c.db.grade(i(u, "gradeId"));
        arr(u, "bookings").add(obj("id", c.db.id("vc"), "rangeTimeId", s(slot, "id"),
                "subjectName", s(c.db.subject(i(slot, "subjectId")), "subjectName"), "stageName", g == null ? "" : s(g[0], "stageName"),
                "applyDate", date.toString(), "applyFromTime", s(slot, "from"), "applyToTime", s(slot, "to"),
                "remark", s(req, "remark"), "replyContent", "", "createdTime", Db.ts(c.db.now()), "status", 1));
        c.db.message(u, 1, "预约已提交", date + " " + s(slot, "from") + "-" + s(slot, "to") + " 的辅导预约已提交，请等待老师确认");
        c.message = "预约成功，请等待老师确认";
        return true;
    }

    static Object bookings(Ctx c) {
        return Db.page(newestFirst(arr(c.user(), "bookings"), "createdTime"), c.qi("pageIndex"), c.qi("pageSize"));
    }

    /** a NIM call event (status 201..208) during tutoring */
    static Object callLog(Ctx c) {
        JsonObject u = c.user(), req = c.json();
        if (i(req, "status") < 201 || i(req, "status") > 208) throw Ctx.fail("通话状态错误");
        JsonObject rec = Db.pick(req, "nimCallId", "status", "nimResponse", "remark");
        rec.addProperty("createdTime", Db.ts(c.db.now()));
        arr(u, "callLogs").add(rec);
        return true;
    }

    // ---------- behaviour ----------

    /** status / ChangePage reports: kept in the event log, with the user when the token is valid; never 401 */
    static Object behavior(Ctx c, String kind) {
        JsonObject u = c.userOrNull();
        c.db.events.add(obj("kind", kind, "page", c.q("page"), "userId", u == null ? null : s(u, "id"), "time", Db.ts(c.db.now())));
        return true;
    }

    static Object feedback(Ctx c) {
        JsonObject u = c.user(), req = c.json();
        if (req.size() == 0) throw Ctx.fail("请填写反馈内容");
        req.addProperty("createdTime", Db.ts(c.db.now()));
        arr(u, "feedback").add(req);
        c.message = "感谢你的反馈";
        return true;
    }

    // ---------- phone mall: one headdress, and whether the user holds it ----------

    static Object headdress(Ctx c) {
        c.user();
        for (JsonObject g : list(arr(c.db.seed, "goods"))) if (s(g, "id").equals(c.q("id"))) return g;
        throw Ctx.fail("商品不存在");
    }

    static Object headdressOwned(Ctx c) {
        JsonObject u = c.user();
        for (JsonObject o : list(arr(u, "mallOrders"))) {
            if (s(o, "productId").equals(c.q("id")) && availableDays(c, o) > 0) return true;
        }
        return false;
    }
}
