// Stand-in for the app's backend (see StubServer): quiz challenges (arenas, level groups, play against the computer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * challenge/*. The app marks the answers itself and sends how many were right; the server keeps that
 * count within the questions it handed out, scores it with the stored points per question and
 * decides success by the right rate (pass_rate %). Arena ("leitai") and level ("guanqia") results
 * are kept and make the rankings; a passed level unlocks the next of its group.
 */
class ChallengeApi {
    private final StubServer s;

    ChallengeApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "challenge/leitaiList":
                return leitaiList(r);
            case "challenge/buildLeiTai":
                s.student(r);
                return ok(o("questionList", questions(leitai(r))));
            case "challenge/leitaiSubmit":
                return leitaiSubmit(r);
            case "challenge/leiTaiRank":
                return leitaiRank(r);
            case "challenge/chuangGuanList":
                return chuangGuanList(r);
            case "challenge/buildGuanQia":
                return buildGuanQia(r);
            case "challenge/guanQiaSubmit":
                return guanQiaSubmit(r);
            case "challenge/chuangGuanRank":
                return chuangGuanRank(r);
            case "challenge/fightWithRobot":
                return fightWithRobot();
            case "challenge/fightWithRobotSubmit":
                return robotSubmit(r);
            default:
                return null;
        }
    }

    private String rule(String key) {
        return str(s.db.getAsJsonObject("challengeRules"), key);
    }

    /** The questions of a challenge (its question_ids), with answers and points, as QuestionListBean reads them. */
    private List<JsonObject> questions(JsonObject challenge) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : ExamApi.questionIds(challenge)) {
            l.add(ExamApi.question(s.find("questions", "id", id), num(challenge, "question_score"), true));
        }
        return l;
    }

    /** The sent right count, kept within the challenge's questions. */
    private static int rightCount(Req r, String param, JsonObject challenge) {
        return Math.max(0, Math.min(r.i(param, 0), ExamApi.questionIds(challenge).length));
    }

    private static int rate(int right, int total) {
        return total == 0 ? 0 : right * 100 / total;
    }

    // ---------------------------------------------------------------- arenas

    private JsonObject leitai(Req r) {
        JsonObject l = s.find("leitais", "id", r.need("leitaiId"));
        if (l == null) {
            throw new Fail("1", "擂台不存在");
        }
        return l;
    }

    private JsonObject leitaiList(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> all = new ArrayList<>(s.list("leitais"));
        Collections.reverse(all);
        JsonArray a = new JsonArray();
        for (JsonObject l : StubServer.page(all, r, 16)) {
            a.add(o("leiTai", o("id", num(l, "id"), "name", str(l, "name"), "seq_desc", str(l, "seq_desc"),
                    "question_limit_count", ExamApi.questionIds(l).length),
                    "join_flag", s.where("leitaiRecords", "leitai_id", num(l, "id"), "student_id", num(st, "id")).isEmpty() ? 0 : 1,
                    "joinCount", best(s.where("leitaiRecords", "leitai_id", num(l, "id"))).size()));
        }
        return ok(o("rule", rule("leitai"), "leitaiList", a));
    }

    /** Each student's best arena result (most right, then fastest), best first. */
    private static List<JsonObject> best(List<JsonObject> records) {
        List<JsonObject> l = new ArrayList<>(records);
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Integer.compare(num(b, "right_count"), num(a, "right_count"));
                return d != 0 ? d : Integer.compare(num(a, "used_time"), num(b, "used_time"));
            }
        });
        List<JsonObject> bestOnes = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject x : l) {
            if (!seen.contains(num(x, "student_id"))) {
                seen.add(num(x, "student_id"));
                bestOnes.add(x);
            }
        }
        return bestOnes;
    }

    /** The share (in %) of the other ranked results that rank below position i of n. */
    private static int beaten(int i, int n) {
        return n <= 1 ? 100 : (n - 1 - i) * 100 / (n - 1);
    }

    private JsonObject leitaiSubmit(Req r) {
        JsonObject st = s.student(r);
        JsonObject l = leitai(r);
        int right = rightCount(r, "rightCount", l);
        int n = ExamApi.questionIds(l).length;
        int used = Math.max(0, r.i("usedTimes", 0));
        JsonObject rec = s.add("leitaiRecords", o("leitai_id", num(l, "id"), "student_id", num(st, "id"), "right_count", right,
                "question_count", n, "used_time", used, "score", right * num(l, "question_score"), "start_time", StubServer.now(),
                "end_time", StubServer.now()));
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject x : best(s.where("leitaiRecords", "leitai_id", num(l, "id")))) {
            if (num(x, "student_id") != num(st, "id")) {
                others.add(x);
            }
        }
        others.add(rec);
        List<JsonObject> ranked = best(others);
        return ok("提交成功", o("usedTime", used, "fightPercent", "" + beaten(ranked.indexOf(rec), ranked.size()),
                "isSuccess", rate(right, n) >= num(l, "pass_rate") ? 1 : 0));
    }

    /** The arena ranking (best result per student) and the asking student's place in it. */
    private JsonObject leitaiRank(Req r) {
        JsonObject st = s.student(r);
        JsonObject l = leitai(r);
        List<JsonObject> ranked = best(s.where("leitaiRecords", "leitai_id", num(l, "id")));
        JsonArray a = new JsonArray();
        int mine = -1;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject x = ranked.get(i);
            JsonObject who = s.find("students", "id", num(x, "student_id"));
            if (who == st) {
                mine = i;
            }
            a.add(o("id", num(x, "id"), "leitai_id", num(l, "id"), "student_id", num(who, "id"), "student_name", str(who, "name"),
                    "position", str(who, "post"), "head_img", r.url(str(who, "little_img")), "right_count", num(x, "right_count"),
                    "question_count", num(x, "question_count"), "used_time", num(x, "used_time"), "start_time", str(x, "start_time"),
                    "end_time", str(x, "end_time"),
                    "gonglei_times", s.where("leitaiRecords", "leitai_id", num(l, "id"), "student_id", num(who, "id")).size()));
        }
        return ok(o("fightPercent", mine < 0 ? "0" : "" + beaten(mine, ranked.size()), "used_time", mine < 0 ? 0 : num(ranked.get(mine), "used_time"),
                "myRankNum", mine + 1, "leiStuList", a));
    }

    // ---------------------------------------------------------------- level groups

    private JsonObject group(Req r) {
        JsonObject g = s.find("challengeGroups", "id", r.need("groupId"));
        if (g == null) {
            throw new Fail("1", "闯关组不存在");
        }
        return g;
    }

    private static List<JsonObject> levels(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("levels")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private boolean cleared(JsonObject level, JsonObject st) {
        return !s.where("guanqiaRecords", "challenge_id", num(level, "id"), "student_id", num(st, "id"), "success", 1).isEmpty();
    }

    /** The first level is always open; each further one once the one before is passed. */
    private boolean open(List<JsonObject> levels, int i, JsonObject st) {
        return i == 0 || cleared(levels.get(i - 1), st);
    }

    private JsonObject chuangGuanList(Req r) {
        JsonObject st = s.student(r);
        JsonArray groups = new JsonArray();
        for (JsonObject g : s.list("challengeGroups")) {
            List<JsonObject> levels = levels(g);
            JsonArray a = new JsonArray();
            for (int i = 0; i < levels.size(); i++) {
                JsonObject lv = levels.get(i);
                int bestRate = 0;
                List<Integer> players = new ArrayList<>();
                for (JsonObject x : s.where("guanqiaRecords", "challenge_id", num(lv, "id"))) {
                    if (num(x, "student_id") == num(st, "id")) {
                        bestRate = Math.max(bestRate, num(x, "right_rate"));
                    }
                    if (!players.contains(num(x, "student_id"))) {
                        players.add(num(x, "student_id"));
                    }
                }
                a.add(o("canChallenge", open(levels, i, st), "joinInCount", players.size(),
                        "challenge", o("id", num(lv, "id"), "challenge_group_id", num(g, "id"), "level", num(lv, "level"), "name", str(lv, "name"),
                                "seq", num(lv, "level"), "question_num", ExamApi.questionIds(lv).length,
                                "question_limit_time", num(lv, "question_limit_time"), "right_rate", bestRate)));
            }
            int finishers = 0;
            for (JsonObject other : s.list("students")) {
                finishers += cleared(levels.get(levels.size() - 1), other) ? 1 : 0;
            }
            groups.add(o("chuangguanGroup", o("challengeGroup", o("id", num(g, "id"), "name", str(g, "name")),
                    "guanQiaNum", levels.size(), "groupStudentNum", finishers), "guanqiaList", a));
        }
        return ok(o("rule", rule("chuangguan"), "chuangguanlist", groups));
    }

    /** The level challengeId of the group; "1" when it is still locked for the student. */
    private JsonObject level(Req r, JsonObject g, JsonObject st) {
        List<JsonObject> levels = levels(g);
        for (int i = 0; i < levels.size(); i++) {
            if (r.need("challengeId").equals("" + num(levels.get(i), "id"))) {
                if (!open(levels, i, st)) {
                    throw new Fail("1", "请先通过上一关");
                }
                return levels.get(i);
            }
        }
        throw new Fail("1", "关卡不存在");
    }

    private JsonObject buildGuanQia(Req r) {
        JsonObject st = s.student(r);
        return ok(o("questionList", questions(level(r, group(r), st))));
    }

    private JsonObject guanQiaSubmit(Req r) {
        JsonObject st = s.student(r);
        JsonObject g = group(r);
        JsonObject lv = level(r, g, st);
        int right = rightCount(r, "rightCount", lv);
        int n = ExamApi.questionIds(lv).length;
        int used = Math.max(0, r.i("usedTimes", 0));
        int success = rate(right, n) >= num(lv, "pass_rate") ? 1 : 0;
        s.add("guanqiaRecords", o("group_id", num(g, "id"), "challenge_id", num(lv, "id"), "student_id", num(st, "id"), "right_count", right,
                "question_count", n, "used_time", used, "score", right * num(lv, "question_score"), "right_rate", rate(right, n),
                "success", success, "time", StubServer.now()));
        return ok(success == 1 ? "闯关成功" : "闯关失败", o("usedTime", used, "rightCount", right, "rightRate", rate(right, n), "isSuccess", success));
    }

    /**
     * The group ranking: per student the levels passed, right answers and time over all attempts;
     * ordered by levels passed, right answers, then less time.
     */
    private JsonObject chuangGuanRank(Req r) {
        JsonObject st = s.student(r);
        JsonObject g = group(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject who : s.list("students")) {
            List<JsonObject> recs = s.where("guanqiaRecords", "group_id", num(g, "id"), "student_id", num(who, "id"));
            int right = 0;
            int asked = 0;
            int time = 0;
            int passed = 0;
            for (JsonObject x : recs) {
                right += num(x, "right_count");
                asked += num(x, "question_count");
                time += num(x, "used_time");
            }
            for (JsonObject lv : levels(g)) {
                passed += cleared(lv, who) ? 1 : 0;
            }
            if (!recs.isEmpty() || who == st) {
                rows.add(o("sid", num(who, "id"), "studentName", str(who, "name"), "position", str(who, "post"),
                        "headImg", r.url(str(who, "little_img")), "anwserQueNum", right, "rightCount", right, "passed", passed,
                        "usedTime", time, "rightRate", rate(right, asked), "played", recs.isEmpty() ? 0 : 1));
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Integer.compare(num(b, "played"), num(a, "played"));
                d = d != 0 ? d : Integer.compare(num(b, "passed"), num(a, "passed"));
                d = d != 0 ? d : Integer.compare(num(b, "rightCount"), num(a, "rightCount"));
                return d != 0 ? d : Integer.compare(num(a, "usedTime"), num(b, "usedTime"));
            }
        });
        JsonObject mine = null;
        List<JsonObject> ranked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rankNum", i + 1);
            if (num(rows.get(i), "sid") == num(st, "id")) {
                mine = rows.get(i);
            }
            if (num(rows.get(i), "played") == 1) {
                ranked.add(rows.get(i));
            }
        }
        int n = ranked.size();
        int at = ranked.indexOf(mine);
        return ok(o("myRankNum", at < 0 ? 0 : at + 1, "usedTime", num(mine, "usedTime"), "fightRate", at < 0 ? 0 : beaten(at, n),
                "rightCount", num(mine, "rightCount"), "rightRate", num(mine, "rightRate"), "rankList", ranked));
    }

    // ---------------------------------------------------------------- against the computer

    private JsonObject fightWithRobot() {
        JsonArray a = new JsonArray();
        for (JsonObject lv : s.list("robotLevels")) {
            List<JsonObject> qs = questions(lv);
            a.add(o("duikangLevel", o("id", num(lv, "id"), "name", str(lv, "name"), "seq", num(lv, "seq"), "question_count", qs.size(),
                    "question_limit_time", num(lv, "question_limit_time"), "machine_answer_time", num(lv, "machine_answer_time"),
                    "machine_right_rate", num(lv, "machine_right_rate")), "myQuestionList", qs, "machineQuestionList", qs));
        }
        return ok(o("rule", rule("robot"), "duiKangList", a));
    }

    /** The student wins with more right answers, or as many in less time. */
    private JsonObject robotSubmit(Req r) {
        JsonObject st = s.student(r);
        JsonObject lv = s.find("robotLevels", "id", r.need("levelId"));
        if (lv == null) {
            throw new Fail("1", "对战等级不存在");
        }
        int n = ExamApi.questionIds(lv).length;
        int mine = rightCount(r, "myRightCount", lv);
        int machine = rightCount(r, "machineRightCount", lv);
        int myTime = Math.max(0, r.i("myUsedTime", 0));
        int machineTime = Math.max(0, r.i("machineUsedTime", 0));
        int win = mine > machine || (mine == machine && myTime < machineTime) ? 1 : 0;
        s.add("robotRecords", o("level_id", num(lv, "id"), "student_id", num(st, "id"), "my_right", mine, "machine_right", machine,
                "my_time", myTime, "machine_time", machineTime, "win", win, "time", StubServer.now()));
        return ok(win == 1 ? "挑战成功" : "挑战失败", o("usedTime", myTime, "rightCount", mine, "rightRate", rate(mine, n), "isSuccess", win));
    }
}
