// Stands in for the app's backend: the catalogue (stages, grades, books, chapters, parts, periods, lessons) with the
// user's progress, video watch records, exam submissions and results, recommendations, and customized study.
package studyserver;

import static studyserver.Db.arr;
import static studyserver.Db.b;
import static studyserver.Db.d;
import static studyserver.Db.i;
import static studyserver.Db.list;
import static studyserver.Db.obj;
import static studyserver.Db.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StudyRoutes {
    private StudyRoutes() {
    }

    // ---------- catalogue ----------

    static Object stageGrade(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list(arr(c.db.seed, "stages"))) {
            JsonArray grades = new JsonArray();
            for (JsonObject g : list(arr(st, "grades"))) {
                for (JsonObject t : list(arr(c.db.seed, "terms"))) {
                    grades.add(obj("gradeId", i(g, "gradeId"), "gradeName", s(g, "gradeName"), "termId", i(t, "termId"),
                            "termName", s(t, "termName")));
                }
            }
            out.add(obj("stageId", i(st, "stageId"), "stageName", s(st, "stageName"), "gradeList", grades));
        }
        return Db.array(out);
    }

    /** the books of the user's grade and term, and those the user added (phone: with subject name and book) */
    static Object books(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bk : c.db.books.values()) {
            boolean added = arr(u, "addedBooks").contains(new JsonPrimitive(s(bk, "bookId")));
            if (added || i(bk, "gradeId") == i(u, "gradeId") && i(bk, "termId") == i(u, "termId")) {
                JsonObject course = Db.pick(bk, "bookId", "bookName", "coverImageUrl", "subjectId");
                course.addProperty("subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName"));
                JsonArray books = new JsonArray();
                books.add(Db.pick(bk, "bookId", "bookName", "editionName", "coverImageUrl"));
                course.add("books", books);
                out.add(course);
            }
        }
        if (out.isEmpty()) c.message = i(u, "gradeId") <= 0 ? "请先设置年级" : "该年级暂无课程";
        return Db.array(out);
    }

    static Object allBooks(Ctx c) {
        c.user();
        List<JsonObject> stages = new ArrayList<>();
        for (JsonObject st : list(arr(c.db.seed, "stages"))) {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject sub : list(arr(c.db.seed, "subjects"))) {
                JsonArray bookList = new JsonArray();
                for (JsonObject bk : c.db.books.values()) {
                    if (i(bk, "stageId") == i(st, "stageId") && i(bk, "subjectId") == i(sub, "subjectId")) {
                        bookList.add(Db.pick(bk, "bookId", "bookName"));
                    }
                }
                if (bookList.size() > 0) subjects.add(obj("subjectId", i(sub, "subjectId"), "subjectName", s(sub, "subjectName"), "books", bookList));
            }
            stages.add(obj("stageId", i(st, "stageId"), "stageName", s(st, "stageName"), "subjects", Db.array(subjects)));
        }
        return Db.array(stages);
    }

    /** the lesson the user studies in a book: the last one opened, else the first */
    static JsonObject current(Ctx c, JsonObject u, String bookId) {
        JsonObject l = c.db.lessons.get(s(obj(u, "cursor"), bookId));
        return l != null ? l : c.db.bookLessons.get(bookId).get(0);
    }

    static Object chapters(Ctx c) {
        JsonObject u = c.user();
        JsonObject bk = c.db.book(c.need("bookId"));
        String cur = s(current(c, u, s(bk, "bookId")), "_chapterId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list(arr(bk, "chapters"))) {
            out.add(obj("id", s(ch, "id"), "name", s(ch, "name"), "title", s(ch, "title"), "studyStatus", cur.equals(s(ch, "id")) ? 1 : 0));
        }
        return Db.array(out);
    }

    static Object chapterParts(Ctx c) {
        JsonObject u = c.user();
        JsonObject ch = c.db.chapters.get(c.need("chapterId"));
        if (ch == null) throw Ctx.fail("章节不存在");
        String cur = s(current(c, u, s(ch, "_bookId")), "_partId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(arr(ch, "parts"))) {
            out.add(obj("id", s(p, "id"), "name", s(p, "name"), "studyStatus", cur.equals(s(p, "id")) ? 1 : 0));
        }
        return Db.array(out);
    }

    static boolean videoDone(JsonObject u, String lessonId) {
        return arr(u, "doneVideos").contains(new JsonPrimitive(lessonId));
    }

    static boolean hasVideo(JsonObject l) {
        return l.has("video");
    }

    static Object periods(Ctx c) {
        JsonObject u = c.user();
        JsonObject p = c.db.parts.get(c.need("partId"));
        if (p == null) throw Ctx.fail("小节不存在");
        JsonObject cur = current(c, u, s(c.db.chapters.get(s(p, "_chapterId")), "_bookId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pd : list(arr(p, "periods"))) {
            int exams = 0, doneExams = 0, videos = 0, doneVideos = 0;
            JsonArray lessonList = new JsonArray();
            for (JsonObject l : list(arr(pd, "lessons"))) {
                String id = s(l, "lessonId");
                boolean hasExam = !s(l, "examId").isEmpty(), examDone = c.db.examDone(u, s(l, "examId"));
                double video = hasVideo(l) ? Math.min(1, c.db.videoProgress(u, id)) : 0;
                if (hasExam) exams++;
                if (examDone) doneExams++;
                if (hasVideo(l)) videos++;
                if (videoDone(u, id)) doneVideos++;
                boolean done = (!hasVideo(l) || videoDone(u, id)) && (!hasExam || examDone);
                int progress = hasVideo(l) && hasExam ? (int) (video * 50) + (examDone ? 50 : 0)
                        : hasVideo(l) ? (videoDone(u, id) ? 100 : (int) (video * 100)) : examDone ? 100 : 0;
                lessonList.add(obj("lessonId", id, "lessonName", s(l, "lessonName"),
                        "studyStatus", done ? 2 : id.equals(s(cur, "lessonId")) ? 1 : 0, "progress", progress,
                        "locked", c.db.locked(u, l), "isFree", b(l, "isFree")));
            }
            out.add(obj("periodId", s(pd, "periodId"), "periodName", s(pd, "periodName"), "examCount", exams,
                    "doneExamCount", doneExams, "videoCount", videos, "doneVideoCount", doneVideos,
                    "studyStatus", s(pd, "periodId").equals(s(cur, "_periodId")) ? 1 : 0, "lessonList", lessonList));
        }
        return Db.array(out);
    }

    /** a lesson's card; opening it makes it the current lesson of its book */
    static Object lessonInfo(Ctx c) {
        JsonObject u = c.user();
        JsonObject l = c.db.lesson(c.need("lessonId"));
        if (c.db.locked(u, l)) throw Ctx.fail("该课程需要开通后才能学习");
        String id = s(l, "lessonId"), examId = s(l, "examId");
        obj(u, "cursor").addProperty(s(l, "_bookId"), id);
        JsonObject info = Db.pick(l, "lessonId", "lessonName", "mode", "coin", "exp", "honoraryTitle", "iconUrl");
        boolean examDone = c.db.examDone(u, examId);
        info.addProperty("examId", examId);
        info.addProperty("existNotDoneExam", !examId.isEmpty() && !examDone);
        info.addProperty("examCount", examId.isEmpty() ? 0 : 1);
        info.addProperty("doneExamCount", examDone ? 1 : 0);
        info.addProperty("videoCount", hasVideo(l) ? 1 : 0);
        info.addProperty("doneVideoCount", videoDone(u, id) ? 1 : 0);
        if (hasVideo(l)) {
            JsonObject v = l.getAsJsonObject("video").deepCopy();
            v.addProperty("progress", c.db.videoProgress(u, id));
            info.add("video", v);
        }
        return info;
    }

    /** the same subject and edition in the other grades, grouped by stage */
    static Object switchOptions(Ctx c) {
        c.user();
        JsonObject bk = c.db.book(c.need("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list(arr(c.db.seed, "stages"))) {
            JsonArray list = new JsonArray();
            for (JsonObject o : c.db.books.values()) {
                if (i(o, "stageId") == i(st, "stageId") && i(o, "subjectId") == i(bk, "subjectId")
                        && i(o, "editionId") == i(bk, "editionId")) {
                    JsonObject[] g = c.db.grade(i(o, "gradeId"));
                    list.add(obj("id", s(o, "bookId"), "name", s(o, "bookName"), "gradeId", i(o, "gradeId"),
                            "gradeName", g == null ? "" : s(g[1], "gradeName"), "termId", i(o, "termId"),
                            "termName", s(c.db.term(i(o, "termId")), "termName")));
                }
            }
            out.add(obj("stageId", i(st, "stageId"), "stageName", s(st, "stageName"),
                    "selected", i(st, "stageId") == i(bk, "stageId"), "books", list));
        }
        return Db.array(out);
    }

    static Object paidBooks(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (String bookId : obj(u, "paidBooks").keySet()) {
            JsonObject bk = c.db.books.get(bookId);
            if (bk == null) continue;
            JsonObject p = Db.pick(bk, "bookId", "bookName", "editionId", "editionName", "subjectId", "stageId", "gradeId",
                    "termId", "coverImageUrl", "backgroundImageUrl");
            p.addProperty("id", bookId);
            p.addProperty("subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName"));
            p.addProperty("stageSubjectId", i(bk, "stageId") * 100 + i(bk, "subjectId"));
            p.addProperty("expirationDate", s(obj(u, "paidBooks"), bookId));
            p.addProperty("isPaid", c.db.paid(u, bookId));
            out.add(p);
        }
        return Db.array(out);
    }

    // ---------- video ----------

    /** a watch record: lesson (videoType 1, also a customized task's video) or movie/other (4) */
    static Object watchVideo(Ctx c) {
        JsonObject u = c.user(), req = c.json();
        String id = s(req, "correlationId");
        int type = i(req, "videoType");
        long seconds = req.has("duration") ? req.get("duration").getAsLong() : 0;
        double progress = Math.max(0, Math.min(1, d(req, "progress")));
        if (id.isEmpty() || seconds < 0) throw Ctx.fail("学习记录不完整");
        JsonObject rec = obj("correlationId", id, "videoType", type, "seconds", seconds, "progress", progress,
                "mode", i(req, "mode"), "time", Db.ts(c.db.now()));
        JsonObject l = c.db.lessons.get(id), task = task(u, id);
        if (type == 1 && l == null && task == null) throw Ctx.fail("课程不存在");
        if (l != null) {
            obj(u, "lessonProgress").addProperty(id, progress);
            if (progress >= 0.9 && !videoDone(u, id)) arr(u, "doneVideos").add(id);
            obj(u, "cursor").addProperty(s(l, "_bookId"), id);
            rec.addProperty("name", s(l, "lessonName"));
            rec.addProperty("subjectId", i(c.db.books.get(s(l, "_bookId")), "subjectId"));
            rec.addProperty("videoAddress", s(l.getAsJsonObject("video"), "videoAddress"));
        } else if (task != null) {
            if (progress >= 0.9) task.addProperty("taskStatus", 2);
            rec.addProperty("name", s(task, "taskName"));
            rec.addProperty("subjectId", i(task, "subjectId"));
            rec.addProperty("videoAddress", s(task, "videoAddress"));
        } else {
            rec.addProperty("name", "视频");
        }
        arr(u, "watch").add(rec);
        c.message = "学习记录已保存";
        return true;
    }

    static JsonObject task(JsonObject u, String id) {
        for (JsonObject t : list(arr(obj(u, "plan"), "tasks"))) {
            if (s(t, "id").equals(id) || s(t, "videoTaskId").equals(id) || s(t, "correlationId").equals(id)) return t;
        }
        return null;
    }

    // ---------- recommendations ----------

    static JsonObject recommendation(Ctx c, int type, JsonObject l, int contentType, int nextLessonType) {
        JsonObject ch = c.db.chapters.get(s(l, "_chapterId")), p = c.db.parts.get(s(l, "_partId")),
                pd = c.db.periods.get(s(l, "_periodId"));
        return obj("recommendType", type, "nextLessonType", nextLessonType, "lessonId", s(l, "lessonId"),
                "lessonName", s(l, "lessonName"), "periodId", s(pd, "periodId"), "periodName", s(pd, "periodName"),
                "part", i(p, "_no"), "partName", s(p, "name"), "chapterId", s(ch, "id"), "chapterName", s(ch, "name"),
                "contentType", contentType, "examId", s(l, "examId"), "mode", i(l, "mode"));
    }

    /** the lesson after l in its book; code 301 with the buy page when it is locked */
    static Object next(Ctx c, JsonObject u, JsonObject l) {
        List<JsonObject> order = c.db.bookLessons.get(s(l, "_bookId"));
        int k = order.indexOf(l);
        if (k + 1 >= order.size()) {
            c.message = "本书已全部学完";
            return obj("recommendType", 0);
        }
        JsonObject n = order.get(k + 1);
        int step = s(n, "_periodId").equals(s(l, "_periodId")) ? 0 : s(n, "_partId").equals(s(l, "_partId")) ? 1
                : s(n, "_chapterId").equals(s(l, "_chapterId")) ? 2 : 3;
        if (c.db.locked(u, n)) {
            c.code = 301;
            c.message = "下一课需要开通后才能学习";
            c.extra.addProperty("contentType", 1);
            c.extra.addProperty("contentValue", s(c.db.seed, "buyUrl").replace("{bookId}", s(n, "_bookId")));
            c.extra.addProperty("correlationId", s(n, "_bookId"));
        }
        return recommendation(c, 1, n, hasVideo(n) ? 1 : 2, step);
    }

    /** after a lesson video: its own exam if not done yet, else the next lesson */
    static Object videoRecommend(Ctx c) {
        JsonObject u = c.user(), l = c.db.lesson(c.need("lessonId"));
        if (!s(l, "examId").isEmpty() && !c.db.examDone(u, s(l, "examId"))) return recommendation(c, 2, l, 2, 0);
        return next(c, u, l);
    }

    static Object examRecommend(Ctx c) {
        JsonObject u = c.user(), a = attempt(u, c.need("studentExamId"));
        JsonObject l = c.db.lessons.get(s(a, "lessonId"));
        if (l == null) {
            c.message = "暂无推荐";
            return obj("recommendType", 0);
        }
        return next(c, u, l);
    }

    // ---------- exams ----------

    static JsonObject attempt(JsonObject u, String studentExamId) {
        for (JsonObject a : list(arr(u, "exams"))) if (s(a, "studentExamId").equals(studentExamId)) return a;
        throw Ctx.fail("没有找到这次练习");
    }

    /** every object in the H5 result JSON that names a questionId */
    private static void collect(JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, out);
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("questionId")) out.add(e.getAsJsonObject());
            for (String k : e.getAsJsonObject().keySet()) collect(e.getAsJsonObject().get(k), out);
        }
    }

    /** right/wrong from the page's judgement, else from the answer against the seeded key; null = to be judged */
    private static Boolean judge(JsonObject r, JsonObject q) {
        for (String k : new String[] {"isRight", "right", "correct", "isCorrect"}) {
            if (r.has(k) && r.get(k).isJsonPrimitive()) return r.get(k).getAsBoolean();
        }
        String answer = r.has("answer") ? s(r, "answer") : s(r, "studentAnswer");
        if (!answer.isEmpty() && q != null && q.has("answer")) return answer.trim().equalsIgnoreCase(s(q, "answer").trim());
        return null;
    }

    /**
     * save-exam (draft), submit-question, submit-exam, submit-generated-exam: keeps the answers under the body's
     * studentExamId (a new one when missing), judges what it can, records wrong questions, marks redone ones.
     */
    static Object submit(Ctx c, String kind) {
        JsonObject u = c.user(), req = c.json();
        List<JsonObject> results = new ArrayList<>();
        collect(req, results);
        if (results.isEmpty() && !kind.equals("draft")) throw Ctx.fail("没有作答数据");
        String sid = s(req, "studentExamId");
        JsonObject a = null;
        for (JsonObject x : list(arr(u, "exams"))) if (s(x, "studentExamId").equals(sid)) a = x;
        if (a == null) {
            a = obj("studentExamId", sid.isEmpty() ? c.db.id("se") : sid, "kind", kind, "startTime", Db.ts(c.db.now()),
                    "completed", false, "questions", new JsonArray());
            String examId = s(req, "examId");
            if (examId.isEmpty() && !results.isEmpty() && c.db.questions.containsKey(s(results.get(0), "questionId"))) {
                examId = s(c.db.questions.get(s(results.get(0), "questionId")), "_examId");
            }
            JsonObject exam = c.db.exams.get(examId), redo = c.db.redos.get(examId);
            a.addProperty("examId", examId);
            a.addProperty("lessonId", exam != null ? s(exam, "lessonId") : s(redo, "lessonId"));
            a.addProperty("name", exam != null ? s(exam, "name") : redo != null ? "错题重练" : "练习");
            a.addProperty("totalScore", exam != null ? i(exam, "totalScore") : 100);
            arr(u, "exams").add(a);
        }
        if (kind.equals("generated")) a.addProperty("kind", "generated");
        else if (kind.equals("exam") && !s(a, "kind").equals("generated")) a.addProperty("kind", "exam");
        int seconds = i(req, "duration");
        for (JsonObject r : results) {
            String qid = s(r, "questionId");
            JsonObject q = c.db.questions.get(qid), stored = null;
            for (JsonObject x : list(arr(a, "questions"))) if (s(x, "questionId").equals(qid)) stored = x;
            if (stored == null) arr(a, "questions").add(stored = obj("questionId", qid));
            Boolean right = judge(r, q);
            if (right != null) stored.addProperty("right", right);
            stored.addProperty("score", r.has("score") ? d(r, "score") : Boolean.TRUE.equals(right) ? d(q, "score") : 0);
            for (String k : new String[] {"studentAnswerFile", "handwritingFile", "answer", "studentAnswer"}) {
                if (r.has(k)) stored.add(k, r.get(k));
            }
            seconds += i(r, "duration");
        }
        a.addProperty("duration", i(a, "duration") + seconds);
        if (!s(a, "lessonId").isEmpty()) obj(u, "cursor").addProperty(s(c.db.lessons.get(s(a, "lessonId")), "_bookId"), s(a, "lessonId"));
        if (kind.equals("draft")) {
            c.message = "进行中";
            return arr(a, "questions").size();
        }
        JsonObject exam = c.db.exams.get(s(a, "examId"));
        boolean complete = !kind.equals("question") || exam != null && arr(a, "questions").size() >= arr(exam, "questions").size();
        if (complete) complete(c, u, a);
        if (kind.equals("question")) return true;
        return s(a, "status").equals("3") ? 3 : 2;
    }

    /** closes an attempt: status 2 judged / 3 to be judged; wrong answers go to the wrong-question book */
    private static void complete(Ctx c, JsonObject u, JsonObject a) {
        boolean judged = true;
        for (JsonObject q : list(arr(a, "questions"))) judged &= q.has("right");
        a.addProperty("completed", true);
        a.addProperty("status", judged ? 2 : 3);
        a.addProperty("completedTime", Db.ts(c.db.now()));
        JsonObject redo = c.db.redos.get(s(a, "examId"));
        for (JsonObject q : list(arr(a, "questions"))) {
            if (!q.has("right")) continue;
            boolean right = b(q, "right");
            JsonObject open = null;
            for (JsonObject w : list(arr(u, "wrongQuestions"))) {
                if (s(w, "questionId").equals(s(q, "questionId")) && !b(w, "done")) open = w;
            }
            if (right && open != null && (s(a, "kind").equals("generated") || redo != null)) open.addProperty("done", true);
            if (!right && open == null && !s(a, "kind").equals("generated")) {
                arr(u, "wrongQuestions").add(obj("questionId", s(q, "questionId"), "lessonId", s(a, "lessonId"),
                        "examId", s(a, "examId"), "studentExamId", s(a, "studentExamId"),
                        "date", Db.day(s(a, "completedTime")), "done", false));
            }
        }
    }

    static int[] rightTotal(JsonObject a) {
        int right = 0, total = 0;
        for (JsonObject q : list(arr(a, "questions"))) {
            total++;
            if (b(q, "right")) right++;
        }
        return new int[] {right, total};
    }

    /** stars from the accuracy; coins and exp of the lesson are credited once, for a passed challenge */
    static Object challengeResult(Ctx c) {
        JsonObject u = c.user(), a = attempt(u, c.need("studentExamId"));
        if (!b(a, "completed")) throw Ctx.fail("还没有提交");
        if (i(a, "status") == 3) throw Ctx.fail("试卷正在批改中，请稍后查看");
        int[] rt = rightTotal(a);
        double accuracy = rt[1] == 0 ? 0 : (double) rt[0] / rt[1];
        int stars = accuracy >= 0.9 ? 3 : accuracy >= 0.6 ? 2 : accuracy > 0 ? 1 : 0;
        JsonObject l = c.db.lessons.get(s(a, "lessonId"));
        int coin = stars > 0 ? i(l, "coin") : 0, exp = stars > 0 ? i(l, "exp") : 0;
        if (!b(a, "credited") && stars > 0) {
            a.addProperty("credited", true);
            u.addProperty("coin", i(u, "coin") + coin);
            u.addProperty("exp", i(u, "exp") + exp);
        }
        int sec = i(a, "duration");
        return obj("studentExamId", s(a, "studentExamId"), "challengeName", s(a, "name"), "success", stars > 0,
                "resultStars", stars, "coin", coin, "exp", exp, "honoraryTitle", stars == 3 ? s(l, "honoraryTitle") : "",
                "honoraryIconUrl", stars == 3 ? s(l, "iconUrl") : "", "time", String.format("%02d:%02d", sec / 60, sec % 60),
                "examMode", c.qi("mode"));
    }

    /** a new exam of the attempt's wrong questions; "" when there are none */
    static Object wrongQuestionRedo(Ctx c) {
        JsonObject u = c.user(), a = attempt(u, c.need("studentExamId"));
        JsonArray ids = new JsonArray();
        for (JsonObject q : list(arr(a, "questions"))) if (q.has("right") && !b(q, "right")) ids.add(s(q, "questionId"));
        if (ids.size() == 0) {
            c.message = "本次练习没有错题";
            return "";
        }
        return newRedo(c, u, s(a, "lessonId"), Db.day(s(a, "completedTime")), ids);
    }

    static String newRedo(Ctx c, JsonObject u, String lessonId, String date, JsonArray questionIds) {
        String id = c.db.id("redo");
        c.db.redos.put(id, obj("userId", s(u, "id"), "lessonId", lessonId, "date", date, "questionIds", questionIds));
        return id;
    }

    // ---------- customized study ----------

    static List<JsonObject> schedules(JsonObject u) {
        List<JsonObject> out = list(arr(obj(u, "plan"), "schedules"));
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "startTime")));
        return out;
    }

    static JsonObject schedule(JsonObject sc) {
        return Db.pick(sc, "id", "bookId", "subjectId", "subjectName", "teacherId", "startTime", "endTime", "duration",
                "isFree", "isAuditing");
    }

    /** the next class (or the one running) and its task: status 0 before class, 1 in class, 2 task started */
    static Object task(Ctx c) {
        JsonObject u = c.user();
        LocalDateTime now = c.db.now();
        for (JsonObject sc : schedules(u)) {
            if (!Db.ts(s(sc, "endTime")).isAfter(now)) continue;
            JsonObject t = null;
            for (JsonObject x : list(arr(obj(u, "plan"), "tasks"))) if (s(x, "scheduleId").equals(s(sc, "id"))) t = x;
            int status = Db.ts(s(sc, "startTime")).isAfter(now) ? 0 : t == null || i(t, "taskStatus") == 0 ? 1 : 2;
            JsonObject task = t == null ? null : t.deepCopy();
            if (task != null) task.remove("scheduleId");
            return obj("status", status, "statusName", new String[] {"未开始", "上课中", "任务进行中"}[status],
                    "schedule", schedule(sc), "task", task);
        }
        c.message = "近期没有课程";
        return obj("status", 3, "statusName", "没有课程");
    }

    static Object startTask(Ctx c) {
        JsonObject u = c.user(), t = null;
        for (JsonObject x : list(arr(obj(u, "plan"), "tasks"))) if (s(x, "id").equals(c.q("id"))) t = x;
        if (t == null) throw Ctx.fail("任务不存在");
        for (JsonObject sc : schedules(u)) {
            if (s(sc, "id").equals(s(t, "scheduleId")) && Db.ts(s(sc, "startTime")).isAfter(c.db.now())) {
                throw Ctx.fail("还没有到上课时间");
            }
        }
        if (i(t, "taskStatus") == 0) t.addProperty("taskStatus", 1);
        t.addProperty("lastModifiedTime", Db.ts(c.db.now()));
        return true;
    }

    static Object monthSchedule(Ctx c) {
        JsonObject u = c.user();
        String month = c.need("date");
        try {
            YearMonth.parse(month);
        } catch (DateTimeParseException e) {
            throw Ctx.fail("日期格式错误");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : schedules(u)) if (s(sc, "startTime").startsWith(month)) out.add(schedule(sc));
        return Db.array(out);
    }

    // ---------- phone screens: grade subjects, textbook choice, my courses, book contents, lessons, exam records ----------

    /** one tab per book of the grade (the user's term) */
    static Object homeSubjects(Ctx c) {
        JsonObject u = c.user();
        if (c.db.grade(c.qi("gradeId")) == null) throw Ctx.fail("年级不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bk : c.db.books.values()) {
            if (i(bk, "gradeId") == c.qi("gradeId") && i(bk, "termId") == i(u, "termId")) {
                out.add(obj("id", s(bk, "bookId"), "name", s(bk, "bookName"),
                        "subjectName", s(c.db.subject(i(bk, "subjectId")), "subjectName")));
            }
        }
        return Db.array(out);
    }

    static int stageSubjectId(JsonObject bk) {
        return i(bk, "stageId") * 100 + i(bk, "subjectId");
    }

    /** the stages, each with the subjects it has books for (stageSubjectId = stageId * 100 + subjectId) */
    static Object stageSubjects(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list(arr(c.db.seed, "stages"))) {
            JsonArray subjects = new JsonArray();
            for (JsonObject sub : list(arr(c.db.seed, "subjects"))) {
                for (JsonObject bk : c.db.books.values()) {
                    if (i(bk, "stageId") == i(st, "stageId") && i(bk, "subjectId") == i(sub, "subjectId")) {
                        subjects.add(obj("stageSubjectId", stageSubjectId(bk), "subjectId", i(sub, "subjectId"),
                                "subjectName", s(sub, "subjectName"), "subjectType", 1, "subjectTypeString", "必修"));
                        break;
                    }
                }
            }
            out.add(obj("stageId", i(st, "stageId"), "stageName", s(st, "stageName"), "stageSubjectList", subjects));
        }
        return Db.array(out);
    }

    static Object subjectEditions(Ctx c) {
        c.user();
        List<JsonObject> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject bk : c.db.books.values()) {
            if (stageSubjectId(bk) == c.qi("stageSubjectId") && !seen.contains(i(bk, "editionId"))) {
                seen.add(i(bk, "editionId"));
                out.add(obj("editionId", i(bk, "editionId"), "editionName", s(bk, "editionName"),
                        "isDefault", out.isEmpty(), "stageSubjectId", c.qi("stageSubjectId")));
            }
        }
        return Db.array(out);
    }

    static Object editionBooks(Ctx c) {
        JsonObject u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bk : c.db.books.values()) {
            if (stageSubjectId(bk) == c.qi("stageSubjectId") && i(bk, "editionId") == c.qi("editionId")) {
                out.add(obj("id", s(bk, "bookId"), "name", s(bk, "bookName"), "coverImageUrl", s(bk, "coverImageUrl"),
                        "gradeId", i(bk, "gradeId"), "termId", i(bk, "termId"),
                        "studyStatus", arr(u, "addedBooks").contains(new JsonPrimitive(s(bk, "bookId"))) ? 1 : 0));
            }
        }
        return Db.array(out);
    }

    /** adds a book to the user's courses (the study tab) */
    static Object addBook(Ctx c) {
        JsonObject u = c.user();
        JsonObject bk = c.db.book(c.need("bookId"));
        JsonPrimitive id = new JsonPrimitive(s(bk, "bookId"));
        if (arr(u, "addedBooks").contains(id)) {
            c.message = "已在我的课程中";
            return false;
        }
        arr(u, "addedBooks").add(id);
        c.message = "添加成功";
        return true;
    }

    /** a part as the phone's period group, with its periods */
    static JsonObject partInfo(Ctx c, JsonObject u, JsonObject p, int order) {
        String cur = s(current(c, u, s(c.db.chapters.get(s(p, "_chapterId")), "_bookId")), "_periodId");
        JsonArray items = new JsonArray();
        int no = 0;
        for (JsonObject pd : list(arr(p, "periods"))) {
            int videos = 0, doneVideos = 0, exams = 0, doneExams = 0;
            for (JsonObject l : list(arr(pd, "lessons"))) {
                if (hasVideo(l)) videos++;
                if (videoDone(u, s(l, "lessonId"))) doneVideos++;
                if (!s(l, "examId").isEmpty()) exams++;
                if (c.db.examDone(u, s(l, "examId"))) doneExams++;
            }
            items.add(obj("id", s(pd, "periodId"), "parentId", s(p, "id"), "name", s(pd, "periodName"), "displayOrder", ++no,
                    "studyStatus", s(pd, "periodId").equals(cur) ? 1 : 0, "videoNum", videos, "doneVideoNum", doneVideos,
                    "examNum", exams, "doneExamNum", doneExams));
        }
        return obj("id", s(p, "id"), "chapterId", s(p, "_chapterId"), "name", s(p, "name"), "displayOrder", order,
                "studyStatus", 0, "periodItemList", items);
    }

    /** the chapters of a book; a chapter is locked when none of its lessons can be studied */
    static Object bookContent(Ctx c) {
        JsonObject u = c.user();
        JsonObject bk = c.db.book(c.need("bookId"));
        String cur = s(current(c, u, s(bk, "bookId")), "_chapterId");
        JsonArray chapters = new JsonArray();
        for (JsonObject ch : list(arr(bk, "chapters"))) {
            int open = 0, all = 0;
            for (JsonObject l : c.db.bookLessons.get(s(bk, "bookId"))) {
                if (!s(l, "_chapterId").equals(s(ch, "id"))) continue;
                all++;
                if (!c.db.locked(u, l)) open++;
            }
            JsonArray periodList = new JsonArray();
            List<JsonObject> parts = list(arr(ch, "parts"));
            for (int k = 0; k < parts.size(); k++) periodList.add(partInfo(c, u, parts.get(k), k + 1));
            JsonObject chapter = obj("id", s(ch, "id"), "name", s(ch, "name"), "existGuide", false, "locked", open == 0,
                    "trial", open > 0 && open < all, "studyStatus", cur.equals(s(ch, "id")) ? 1 : 0, "periodList", periodList);
            if (periodList.size() > 0) chapter.add("mainPeriod", periodList.get(0));
            if (periodList.size() > 1) chapter.add("examPeriod", periodList.get(1));
            chapters.add(chapter);
        }
        return obj("bookId", s(bk, "bookId"), "backgroundImageUrl", s(bk, "backgroundImageUrl"), "chapterList", chapters);
    }

    static Object periodLessons(Ctx c) {
        JsonObject u = c.user();
        JsonObject pd = c.db.periods.get(c.need("periodId"));
        if (pd == null) throw Ctx.fail("课时不存在");
        List<JsonObject> out = new ArrayList<>();
        int no = 0;
        for (JsonObject l : list(arr(pd, "lessons"))) {
            String id = s(l, "lessonId");
            boolean records = false;
            for (JsonObject a : list(arr(u, "exams"))) if (id.equals(s(a, "lessonId"))) records = true;
            JsonObject lesson = obj("id", id, "name", s(l, "lessonName"), "displayOrder", ++no, "isFree", b(l, "isFree"),
                    "backgroundImageUrl", s(c.db.books.get(s(l, "_bookId")), "backgroundImageUrl"),
                    "examNum", s(l, "examId").isEmpty() ? 0 : 1, "existExamRecord", records, "buttonTitle", "");
            if (hasVideo(l)) {
                JsonObject v = l.getAsJsonObject("video");
                lesson.add("videoInfo", obj("videoAddress", s(v, "videoAddress"), "backgroundImageUrl", s(v, "coverImageUrl"),
                        "videoType", i(v, "videoType"), "isExist", true, "progress", c.db.videoProgress(u, id)));
            }
            out.add(lesson);
        }
        return Db.array(out);
    }

    /** the user's attempts at a lesson's exams, newest first; status 2 = judged */
    static Object examRecords(Ctx c) {
        JsonObject u = c.user();
        String lessonId = c.need("lessonId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list(arr(u, "exams"))) {
            if (!lessonId.equals(s(a, "lessonId"))) continue;
            double score = 0;
            for (JsonObject q : list(arr(a, "questions"))) score += d(q, "score");
            out.add(obj("studentExamId", s(a, "studentExamId"), "examId", s(a, "examId"), "examName", s(a, "name"),
                    "examStatus", i(a, "status"), "examStatusString", b(a, "completed") ? "已完成" : "未完成",
                    "questionNum", arr(a, "questions").size(), "score", score, "totalScore", i(a, "totalScore"),
                    "startTime", s(a, "startTime"), "completedTime", s(a, "completedTime")));
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "startTime")).reversed());
        return Db.array(out);
    }
}
