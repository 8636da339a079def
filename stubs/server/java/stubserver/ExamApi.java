// Stand-in for the app's backend (see StubServer): course exams, assigned tests, papers and their scores.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * exam/*. An exam ("exams") is either a course's exam (target_type "course", target_id the course)
 * or a test assigned to every student (target_type "test", target_id what the app sends as
 * targetId). A paper ("testpapers") is one attempt: its answers (letters, "" for none, handed out
 * as "null"), used time, and once submitted its score, computed from the questions' right answers.
 */
class ExamApi {
    private final StubServer s;

    ExamApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "exam/buildExam":
                return build(r, courseExam(r.need("courseId")));
            case "exam/buildMyExam":
                return build(r, test(r.need("targetId"), "2"));
            case "exam/buildMyTest":
                s.student(r);
                return ok(paperJson(test(r.need("targetId"), "1"), null, true));
            case "exam/submitAnswers":
                return submitAnswers(r);
            case "exam/pauseExam":
                return pause(r);
            case "exam/submitPaper":
                return submitPaper(r);
            case "exam/lookExamPaper":
                return look(r);
            case "exam/courseExamScore":
                return courseExamScore(r);
            case "exam/myExamList":
                return myExamList(r);
            case "exam/myExamRecond":
                return myExamRecords(r);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- exams and papers

    /** The course's exam; "2" (the app's "cannot start" dialog) when the course has none. */
    private JsonObject courseExam(String courseId) {
        for (JsonObject e : s.where("exams", "target_type", "course", "target_id", courseId)) {
            return e;
        }
        s.course.course(courseId);
        throw new Fail("2", "该课程暂无考试");
    }

    /** The assigned test of that targetId; failing with the code given. */
    private JsonObject test(String targetId, String code) {
        for (JsonObject e : s.where("exams", "target_type", "test", "target_id", targetId)) {
            return e;
        }
        throw new Fail(code, "考试不存在");
    }

    /** The student's paper testpaperId; with open, one not yet submitted. */
    private JsonObject paper(Req r, boolean open) {
        JsonObject st = s.student(r);
        JsonObject p = s.find("testpapers", "id", r.need("testpaperId"));
        if (p == null || num(p, "student_id") != num(st, "id")) {
            throw new Fail("1", "试卷不存在");
        }
        if (open && !"doing".equals(str(p, "status"))) {
            throw new Fail("1", "该试卷已提交");
        }
        return p;
    }

    /** Saves the answers: myAnswer holds one entry per question, comma separated, "M" for none. */
    private JsonObject submitAnswers(Req r) {
        JsonObject p = paper(r, true);
        String[] given = r.need("myAnswer").split(",", -1);
        JsonArray answers = new JsonArray();
        for (int i = 0; i < p.getAsJsonArray("answers").size(); i++) {
            String a = i < given.length ? given[i].trim() : "";
            answers.add("M".equals(a) || "null".equals(a) ? "" : letters(a));
        }
        p.add("answers", answers);
        return ok("答案已保存", null);
    }

    private JsonObject pause(Req r) {
        JsonObject p = paper(r, true);
        JsonObject exam = s.find("exams", "id", num(p, "exam_id"));
        p.addProperty("used_time", Math.max(0, Math.min(r.i("usedTime", 0), num(exam, "limited_time"))));
        return ok("考试已暂停，下次可继续作答", null);
    }

    /** Hands the paper in: each right answer scores the exam's points per question. */
    private JsonObject submitPaper(Req r) {
        JsonObject p = paper(r, true);
        JsonObject exam = s.find("exams", "id", num(p, "exam_id"));
        int[] ids = questionIds(exam);
        int score = 0;
        int rightCount = 0;
        for (int i = 0; i < ids.length; i++) {
            if (right(s.find("questions", "id", ids[i]), p.getAsJsonArray("answers").get(i).getAsString())) {
                score += num(exam, "question_score");
                rightCount++;
            }
        }
        p.addProperty("score", score);
        p.addProperty("right_count", rightCount);
        p.addProperty("used_time", Math.max(num(p, "used_time"), Math.min(r.i("usedTime", 0), num(exam, "limited_time"))));
        p.addProperty("status", "finished");
        p.addProperty("end_time", StubServer.now());
        return ok("交卷成功", o("totalScore", "" + score));
    }

    /** A submitted paper with the right answers, the analysis and the student's answers. */
    private JsonObject look(Req r) {
        JsonObject p = s.find("testpapers", "id", r.need("testpaperId"));
        if (p == null) {
            throw new Fail("1", "试卷不存在");
        }
        if (!"finished".equals(str(p, "status"))) {
            throw new Fail("1", "试卷尚未提交");
        }
        return ok(paperJson(s.find("exams", "id", num(p, "exam_id")), p, true));
    }

    /** The student's latest submitted paper of the course's exam. */
    private JsonObject courseExamScore(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> done = papers(courseExam(r.need("courseId")), st, "finished");
        if (done.isEmpty()) {
            throw new Fail("1", "暂无考试成绩");
        }
        JsonObject p = done.get(done.size() - 1);
        return ok(o("testpaperId", num(p, "id"), "score", num(p, "score"), "usedTime", num(p, "used_time")));
    }

    JsonObject examJson(JsonObject e) {
        JsonObject o = StubServer.pick(e, "id", "title", "target_type", "target_id", "limited_time", "pass_proportion", "times",
                "start_time", "end_time");
        o.addProperty("score", questionIds(e).length * num(e, "question_score"));
        o.addProperty("item_count", questionIds(e).length);
        return o;
    }

    /** pass_proportion is the percentage of the exam's full score needed to pass. */
    private static boolean passed(JsonObject exam, int score) {
        return score * 100 >= num(exam, "pass_proportion") * questionIds(exam).length * num(exam, "question_score");
    }

    private int maxScore(List<JsonObject> done) {
        int max = 0;
        for (JsonObject p : done) {
            max = Math.max(max, num(p, "score"));
        }
        return max;
    }

    /** The tests assigned to the student: examStatus 0 not taken, 1 taken, 2 passed. */
    private JsonObject myExamList(Req r) {
        JsonObject st = s.student(r);
        JsonArray a = new JsonArray();
        for (JsonObject e : StubServer.page(s.where("exams", "target_type", "test"), r, 16)) {
            List<JsonObject> done = papers(e, st, "finished");
            List<Integer> takers = new ArrayList<>();
            for (JsonObject p : s.where("testpapers", "exam_id", num(e, "id"), "status", "finished")) {
                if (!takers.contains(num(p, "student_id"))) {
                    takers.add(num(p, "student_id"));
                }
            }
            int status = done.isEmpty() ? 0 : passed(e, maxScore(done)) ? 2 : 1;
            a.add(o("exam", examJson(e), "examStuNums", takers.size(), "examInfo", str(e, "info"), "imgPath", r.url(str(e, "img")),
                    "examStatus", status, "examedTimes", done.size()));
        }
        return ok(o("exams", a));
    }

    /** Every exam the student has handed papers in for, with its papers (newest first) and best score. */
    private JsonObject myExamRecords(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> taken = new ArrayList<>();
        for (JsonObject e : s.list("exams")) {
            if (!papers(e, st, "finished").isEmpty()) {
                taken.add(e);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject e : StubServer.page(taken, r, 16)) {
            List<JsonObject> done = papers(e, st, "finished");
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject p : done) {
                results.add(0, o("id", num(p, "id"), "testpaper_id", num(p, "id"), "student_id", num(st, "id"),
                        "target_type", str(e, "target_type"), "target_id", num(e, "target_id"), "begin_time", str(p, "begin_time"),
                        "end_time", str(p, "end_time"), "score", num(p, "score"), "right_count", num(p, "right_count"),
                        "used_time", num(p, "used_time"), "limited_time", num(e, "limited_time"), "status", "finished"));
            }
            a.add(o("exam", examJson(e), "maxScore", maxScore(done), "isPassed", passed(e, maxScore(done)) ? 1 : 0,
                    "imgPath", r.url(str(e, "img")), "testpaperResults", results));
        }
        return ok(o("examReconds", a));
    }

    static int[] questionIds(JsonObject exam) {
        JsonArray a = exam.getAsJsonArray("question_ids");
        int[] ids = new int[a.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = a.get(i).getAsInt();
        }
        return ids;
    }

    List<JsonObject> papers(JsonObject exam, JsonObject st, String status) {
        return s.where("testpapers", "exam_id", num(exam, "id"), "student_id", num(st, "id"), "status", status);
    }

    /**
     * The student's open paper of the exam, resumed, or a new one. "2" when the exam cannot be
     * started: course not selected or not learned to the end, exam not open, no attempts left.
     */
    JsonObject build(Req r, JsonObject exam) {
        JsonObject st = s.student(r);
        if ("course".equals(str(exam, "target_type"))) {
            JsonObject c = s.course.course(num(exam, "target_id"));
            JsonObject rec = s.course.record(c, st, false);
            if (rec == null) {
                throw new Fail("2", "请先选课");
            }
            if (!CourseApi.passed(c, rec)) {
                throw new Fail("2", "请先学完课程再参加考试");
            }
        }
        String now = StubServer.now();
        if (now.compareTo(str(exam, "start_time")) < 0 || now.compareTo(str(exam, "end_time")) > 0) {
            throw new Fail("2", "不在考试时间内");
        }
        List<JsonObject> open = papers(exam, st, "doing");
        JsonObject paper;
        if (!open.isEmpty()) {
            paper = open.get(0);
        } else {
            if (papers(exam, st, "finished").size() >= num(exam, "times")) {
                throw new Fail("2", "考试次数已用完");
            }
            JsonArray answers = new JsonArray();
            for (int ignored : questionIds(exam)) {
                answers.add("");
            }
            paper = s.add("testpapers", o("exam_id", num(exam, "id"), "student_id", num(st, "id"), "answers", answers,
                    "used_time", 0, "status", "doing", "score", 0, "begin_time", now, "end_time", ""));
        }
        return ok(paperJson(exam, paper, false));
    }

    /** A TestPagerBean: the questions (with right answers and analysis only when withAnswers) and the paper's answers. */
    JsonObject paperJson(JsonObject exam, JsonObject paper, boolean withAnswers) {
        JsonArray answered = new JsonArray();
        int answeredNum = 0;
        for (JsonElement a : paper == null ? new JsonArray() : paper.getAsJsonArray("answers")) {
            // a blank goes out as "null", which the app's paper, resume and review all read as not answered
            answered.add(a.getAsString().isEmpty() ? "null" : a.getAsString());
            answeredNum += a.getAsString().isEmpty() ? 0 : 1;
        }
        return o("testpaper_id", paper == null ? 0 : num(paper, "id"), "limited_time", num(exam, "limited_time"),
                "used_time", paper == null ? 0 : num(paper, "used_time"), "answeredNum", answeredNum,
                "questionAbout", o("questions", o("question", questions(exam, withAnswers), "answered", answered)));
    }

    /** The exam's questions as QuestionBean/QuestionListBean read them. */
    List<JsonObject> questions(JsonObject exam, boolean withAnswers) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : questionIds(exam)) {
            l.add(question(s.find("questions", "id", id), num(exam, "question_score"), withAnswers));
        }
        return l;
    }

    static JsonObject question(JsonObject q, int score, boolean withAnswers) {
        JsonArray items = q.getAsJsonArray("items");
        JsonObject o = o("id", num(q, "id"), "type", str(q, "type"), "title", str(q, "title"), "item_num", items.size(),
                "score", score, "target_type", "exam");
        for (int i = 0; i < items.size(); i++) {
            o.addProperty("item" + (i + 1) + "_id", items.get(i).getAsString());
        }
        if (withAnswers) {
            o.addProperty("answer", str(q, "answer"));
            o.addProperty("analysis", str(q, "analysis"));
        }
        return o;
    }

    /** Whether the given letters are the question's answer (order and separators ignored). */
    static boolean right(JsonObject q, String given) {
        return letters(given).equals(letters(str(q, "answer")));
    }

    static String letters(String s) {
        char[] c = (s == null ? "" : s.replaceAll("[^A-Fa-f]", "").toUpperCase()).toCharArray();
        Arrays.sort(c);
        return new String(c);
    }
}
