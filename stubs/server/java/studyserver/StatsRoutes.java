// Stands in for the app's backend: study statistics and rankings computed from the watch and exam records, thumbs-ups,
// the wrong-question book (from wrong answers) and the school wrong-question book (uploaded photos).
package studyserver;

import static studyserver.Db.arr;
import static studyserver.Db.b;
import static studyserver.Db.d;
import static studyserver.Db.i;
import static studyserver.Db.list;
import static studyserver.Db.obj;
import static studyserver.Db.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatsRoutes {
    private StatsRoutes() {
    }

    // ---------- growth statistics (durations in minutes, accuracy in percent) ----------

    static LocalDate date(Ctx c, String name, LocalDate fallback) {
        try {
            return c.q(name).isEmpty() ? fallback : LocalDate.parse(c.q(name));
        } catch (DateTimeParseException e) {
            throw Ctx.fail("日期格式错误");
        }
    }

    /** the days from..to (default: the last 7 days) */
    static List<String> days(Ctx c) {
        LocalDate to = date(c, "to", c.db.today()), from = date(c, "from", to.minusDays(6));
        if (from.isAfter(to) || from.plusDays(366).isBefore(to)) throw Ctx.fail("日期范围错误");
        List<String> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) out.add(d.toString());
        return out;
    }

    static int minutes(long seconds) {
        return (int) ((seconds + 59) / 60);
    }

    /** the study records of a day: videos watched and exams completed, as {type, name, seconds, ...} */
    static List<JsonObject> records(Ctx c, JsonObject u, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : list(arr(u, "watch"))) {
            if (Db.day(s(w, "time")).equals(day)) {
                out.add(obj("type", 3, "name", s(w, "name"), "seconds", i(w, "seconds"), "createdTime", s(w, "time"),
                        "subjectId", i(w, "subjectId"), "correlationId", s(w, "correlationId"), "correlationValue", s(w, "videoAddress")));
            }
        }
        for (JsonObject a : list(arr(u, "exams"))) {
            if (b(a, "completed") && Db.day(s(a, "completedTime")).equals(day)) {
                int type = s(a, "kind").equals("exam") ? 1 : s(a, "kind").equals("generated") ? 4 : 2;
                JsonObject l = c.db.lessons.get(s(a, "lessonId"));
                out.add(obj("type", type, "name", s(a, "name"), "seconds", i(a, "duration"), "createdTime", s(a, "completedTime"),
                        "subjectId", l == null ? 0 : i(c.db.books.get(s(l, "_bookId")), "subjectId"),
                        "correlationId", s(a, "studentExamId"), "correlationValue", s(a, "examId"), "exam", a));
            }
        }
        return out;
    }

    static Object timeStats(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (String day : days(c)) {
            long sec = 0;
            for (JsonObject r : records(c, u, day)) sec += i(r, "seconds");
            out.add(obj("date", day, "duration", minutes(sec), "formatTime", Db.minutes((int) sec)));
        }
        return Db.array(out);
    }

    static JsonObject accuracy(JsonObject o, int right, int total) {
        o.addProperty("rightNum", right);
        o.addProperty("totalNum", total);
        o.addProperty("accuracy", total == 0 ? 0 : Math.round(right * 1000.0 / total) / 10.0);
        return o;
    }

    static Object questionStats(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (String day : days(c)) {
            int right = 0, total = 0;
            for (JsonObject r : records(c, u, day)) {
                if (!r.has("exam")) continue;
                int[] rt = StudyRoutes.rightTotal(r.getAsJsonObject("exam"));
                right += rt[0];
                total += rt[1];
            }
            out.add(accuracy(obj("date", day), right, total));
        }
        return Db.array(out);
    }

    static Object timeDetail(Ctx c) {
        JsonObject u = c.user();
        String day = date(c, "date", c.db.today()).toString();
        Map<Integer, Long> bySubject = new LinkedHashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : records(c, u, day)) {
            bySubject.merge(i(r, "subjectId"), (long) i(r, "seconds"), Long::sum);
            items.add(obj("id", items.size() + 1, "type", i(r, "type"), "name", s(r, "name"), "duration", minutes(i(r, "seconds")),
                    "formatTime", Db.minutes(i(r, "seconds")), "createdTime", s(r, "createdTime"),
                    "correlationId", s(r, "correlationId"), "correlationValue", s(r, "correlationValue")));
        }
        List<JsonObject> subjects = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : bySubject.entrySet()) {
            subjects.add(obj("subjectId", e.getKey(), "subjectName", e.getKey() == 0 ? "其他" : s(c.db.subject(e.getKey()), "subjectName"),
                    "duration", minutes(e.getValue()), "formatTime", Db.minutes(e.getValue().intValue())));
        }
        return obj("subjects", Db.array(subjects), "items", Db.array(items));
    }

    static Object questionDetail(Ctx c) {
        JsonObject u = c.user();
        String day = date(c, "date", c.db.today()).toString();
        Map<Integer, int[]> bySubject = new LinkedHashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : records(c, u, day)) {
            if (!r.has("exam")) continue;
            JsonObject a = r.getAsJsonObject("exam");
            int[] rt = StudyRoutes.rightTotal(a);
            int[] sum = bySubject.computeIfAbsent(i(r, "subjectId"), k -> new int[2]);
            sum[0] += rt[0];
            sum[1] += rt[1];
            items.add(accuracy(obj("studentExamId", s(a, "studentExamId"), "studentExamName", s(a, "name"),
                    "startTime", s(a, "startTime"), "isExam", s(a, "kind").equals("exam"),
                    "isGeneratedExam", s(a, "kind").equals("generated")), rt[0], rt[1]));
        }
        List<JsonObject> subjects = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : bySubject.entrySet()) {
            subjects.add(accuracy(obj("subjectId", e.getKey(), "subjectName", s(c.db.subject(e.getKey()), "subjectName")),
                    e.getValue()[0], e.getValue()[1]));
        }
        return obj("subjects", Db.array(subjects), "items", Db.array(items));
    }

    // ---------- ranking ----------

    /** rankType 1 questions done, 2 accuracy, 3 average score; dateType 1 today, 2 last 7 days, 3 this month */
    static Object rank(Ctx c) {
        JsonObject me = c.user();
        int rankType = c.qi("rankType"), dateType = c.qi("dateType");
        if (rankType < 1 || rankType > 3 || dateType < 1 || dateType > 3) throw Ctx.fail("排行类型错误");
        LocalDate today = c.db.today();
        String from = (dateType == 1 ? today : dateType == 2 ? today.minusDays(6) : today.withDayOfMonth(1)).toString();
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject u : c.db.users.values()) {
            int right = 0, total = 0, n = 0;
            double score = 0;
            for (JsonObject a : list(arr(u, "exams"))) {
                if (!b(a, "completed") || Db.day(s(a, "completedTime")).compareTo(from) < 0) continue;
                int[] rt = StudyRoutes.rightTotal(a);
                right += rt[0];
                total += rt[1];
                n++;
                for (JsonObject q : list(arr(a, "questions"))) score += d(q, "score");
            }
            if (total == 0) continue;
            double value = rankType == 1 ? total : rankType == 2 ? right * 100.0 / total : score / n;
            rows.add(new Object[] {u, value});
        }
        rows.sort(Comparator.comparing((Object[] r) -> -(double) r[1]).thenComparing(r -> s((JsonObject) r[0], "id")));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] r : rows) {
            JsonObject u = (JsonObject) r[0];
            double v = (double) r[1];
            JsonObject row = Db.pick(u, "nickName", "motto", "gender", "headImageUrl", "exp");
            for (String k : c.db.level(i(u, "exp")).keySet()) row.add(k, c.db.level(i(u, "exp")).get(k));
            JsonObject worn = RewardRoutes.wornHeaddress(c.db, u);
            row.addProperty("headdressUrl", worn == null ? "" : s(worn, "imageUrl"));
            row.addProperty("no", out.size() + 1);
            row.addProperty("studentId", s(u, "id"));
            row.addProperty("value", rankType == 1 ? String.valueOf((int) v) : rankType == 2 ? String.valueOf(Math.round(v)) : String.format("%.1f", v));
            row.addProperty("thumbsUpTotal", arr(u, "thumbsUps").size());
            row.addProperty("thumbsUpByMe", likedToday(c, u, me) ? 1 : 0);
            out.add(row);
        }
        return Db.array(out);
    }

    static boolean likedToday(Ctx c, JsonObject target, JsonObject from) {
        for (JsonObject t : list(arr(target, "thumbsUps"))) {
            if (s(t, "from").equals(s(from, "id")) && s(t, "day").equals(c.db.today().toString())) return true;
        }
        return false;
    }

    static Object thumbsUp(Ctx c) {
        JsonObject me = c.user(), target = c.db.users.get(c.q("userId"));
        if (target == null) throw Ctx.fail("用户不存在");
        if (target == me) throw Ctx.fail("不能给自己点赞");
        if (likedToday(c, target, me)) throw Ctx.fail("今天已经给TA点过赞了");
        arr(target, "thumbsUps").add(obj("from", s(me, "id"), "day", c.db.today().toString()));
        c.message = "点赞成功";
        return true;
    }

    static Object questionRecords(Ctx c) {
        c.user();
        JsonObject u = c.db.users.get(c.q("studentId"));
        if (u == null) throw Ctx.fail("用户不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list(arr(u, "exams"))) {
            if (!b(a, "completed")) continue;
            double score = 0;
            for (JsonObject q : list(arr(a, "questions"))) score += d(q, "score");
            out.add(obj("id", s(a, "studentExamId"), "title", s(a, "name"),
                    "type", s(a, "kind").equals("exam") ? 1 : s(a, "kind").equals("generated") ? 3 : 2,
                    "questionNum", arr(a, "questions").size(), "score", score, "totalScore", i(a, "totalScore"),
                    "startTime", s(a, "startTime")));
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "startTime")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    // ---------- wrong-question book ----------

    static Object wrongSubjects(Ctx c) {
        c.user();
        JsonObject[] g = c.db.grade(c.qi("gradeId"));
        JsonObject t = c.db.term(c.qi("termId"));
        if (g == null || t == null) throw Ctx.fail("请先设置年级");
        JsonArray subjects = new JsonArray();
        for (JsonObject bk : c.db.books.values()) {
            if (i(bk, "gradeId") == c.qi("gradeId") && i(bk, "termId") == c.qi("termId")) {
                subjects.add(obj("bookId", s(bk, "bookId"), "subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName")));
            }
        }
        return obj("gradeName", s(g[1], "gradeName"), "termName", s(t, "termName"), "subjects", subjects);
    }

    static Object wrongChapters(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(arr(c.db.book(c.need("bookId")), "chapters"))) {
            out.add(obj("chapterId", s(ch, "id"), "chapterName", s(ch, "name")));
        }
        return Db.array(out);
    }

    /** the user's wrong questions of a chapter, grouped by lesson and day, newest first */
    static Object wrongLessons(Ctx c) {
        JsonObject u = c.user();
        String chapterId = c.need("chapterId"), from = c.q("from"), to = c.q("to");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject w : list(arr(u, "wrongQuestions"))) {
            JsonObject l = c.db.lessons.get(s(w, "lessonId"));
            String day = s(w, "date");
            if (l == null || !s(l, "_chapterId").equals(chapterId)) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            JsonObject g = groups.computeIfAbsent(s(l, "lessonId") + "|" + day, k -> obj("lessonId", s(l, "lessonId"),
                    "lessonName", s(l, "lessonName"), "date", day, "totalNum", 0, "doneNum", 0));
            g.addProperty("totalNum", i(g, "totalNum") + 1);
            if (b(w, "done")) g.addProperty("doneNum", i(g, "doneNum") + 1);
        }
        List<JsonObject> out = new ArrayList<>(groups.values());
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    /** a redo exam of the open wrong questions of a lesson on a day; "" when none is left */
    static Object redo(Ctx c) {
        JsonObject u = c.user();
        String lessonId = c.need("lessonId"), day = c.need("date");
        JsonArray ids = new JsonArray();
        for (JsonObject w : list(arr(u, "wrongQuestions"))) {
            if (s(w, "lessonId").equals(lessonId) && s(w, "date").equals(day) && !b(w, "done")) ids.add(s(w, "questionId"));
        }
        if (ids.size() == 0) {
            c.message = "这些错题已经全部订正";
            return "";
        }
        return StudyRoutes.newRedo(c, u, lessonId, day, ids);
    }

    // ---------- school wrong questions ----------

    static Object gradeBooks(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bk : c.db.books.values()) {
            if (i(bk, "gradeId") == c.qi("grade")) {
                out.add(obj("id", s(bk, "bookId"), "name", s(bk, "bookName"), "subjectId", i(bk, "subjectId"),
                        "subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName")));
            }
        }
        return Db.array(out);
    }

    static Object baseChapters(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(arr(c.db.book(c.need("id")), "chapters"))) out.add(obj("id", s(ch, "id"), "name", s(ch, "name")));
        return Db.array(out);
    }

    static List<JsonObject> sources(Ctx c, int stageId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(arr(c.db.seed, "questionSources"))) {
            if (!q.has("stageId") || i(q, "stageId") == stageId) out.add(Db.pick(q, "key", "value"));
        }
        return out;
    }

    static Object questionSources(Ctx c) {
        c.user();
        return Db.array(sources(c, c.qi("stageId")));
    }

    /** a photographed question: the book, chapter and source must exist, the images must have been uploaded */
    static Object addSchoolQuestion(Ctx c) {
        JsonObject u = c.user(), req = c.json();
        JsonObject bk = c.db.book(s(req, "bookId"));
        JsonObject ch = c.db.chapters.get(s(req, "chapterId"));
        if (!s(req, "chapterId").isEmpty() && (ch == null || !s(ch, "_bookId").equals(s(bk, "bookId")))) throw Ctx.fail("章节不存在");
        boolean source = false;
        for (JsonObject q : sources(c, i(bk, "stageId"))) source |= i(q, "key") == i(req, "sourceKey");
        if (!source) throw Ctx.fail("请选择题目来源");
        String images = s(req, "images").trim();
        if (images.isEmpty()) throw Ctx.fail("请上传错题照片");
        for (String url : images.split(",\\s*")) {
            if (!c.db.files.containsKey(url.replaceFirst("^https?://[^/]+", ""))) throw Ctx.fail("图片不存在，请重新上传");
        }
        JsonObject[] g = c.db.grade(i(bk, "gradeId"));
        arr(u, "schoolQuestions").add(obj("id", c.db.id("sq"), "status", 0, "enabled", c.db.paid(u, s(bk, "bookId")) || b(bk, "free"),
                "createdTime", Db.ts(c.db.now()), "images", images, "reason", s(req, "reason"), "remark", "", "buttonTitle", "",
                "bookId", s(bk, "bookId"), "bookName", s(bk, "bookName"), "chapterId", s(ch, "id"), "chapterName", s(ch, "name"),
                "subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName"), "stageName", g == null ? "" : s(g[0], "stageName"),
                "editionName", s(bk, "editionName"), "questionId", "", "questionSourceKey", i(req, "sourceKey"),
                "questionSourceValue", s(req, "sourceValue")));
        c.message = "上传成功，题目正在转换中";
        return true;
    }

    /** the back office turns a photo into an electronic question schoolConvertMinutes after the upload */
    static void convert(Ctx c, JsonObject q) {
        if (i(q, "status") == 0 && !Db.ts(s(q, "createdTime")).plusMinutes(i(c.db.seed, "schoolConvertMinutes")).isAfter(c.db.now())) {
            q.addProperty("status", 2);
            q.addProperty("questionId", c.db.id("sq-q"));
            q.addProperty("remark", "已转换为电子题");
        }
    }

    static Object schoolQuestions(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(arr(u, "schoolQuestions"))) {
            convert(c, q);
            if (!c.q("bookId").isEmpty() && !c.q("bookId").equals(s(q, "bookId"))) continue;
            if (!c.q("chapterId").isEmpty() && !c.q("chapterId").equals(s(q, "chapterId"))) continue;
            if (c.qi("questionSourceKey") != 0 && c.qi("questionSourceKey") != i(q, "questionSourceKey")) continue;
            out.add(q);
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "createdTime")).reversed());
        return Db.page(out, c.qi("pageIndex"), c.qi("pageSize"));
    }

    static Object schoolRedo(Ctx c) {
        JsonObject u = c.user();
        for (JsonObject q : list(arr(u, "schoolQuestions"))) {
            if (!s(q, "id").equals(c.q("schoolQuestionId"))) continue;
            convert(c, q);
            if (i(q, "status") != 2 && i(q, "status") != 4) throw Ctx.fail("题目正在转换中，请稍后再试");
            if (!q.has("examId")) {
                JsonArray ids = new JsonArray();
                ids.add(s(q, "questionId"));
                q.addProperty("examId", StudyRoutes.newRedo(c, u, "", Db.day(s(q, "createdTime")), ids));
            }
            return s(q, "examId");
        }
        throw Ctx.fail("错题不存在");
    }
}
