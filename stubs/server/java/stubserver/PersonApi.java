// Stand-in for the app's backend (see StubServer): the "mine" pages of a student.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;

/** person/*: the student's own courses, favourites, comments, learning data, messages and profile. */
class PersonApi {
    private final StubServer s;

    PersonApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "person/myMainPage":
                return myMainPage(r);
            case "person/studyPlanList":
                return plans(r);
            case "person/myCourses":
                return myCourses(r);
            case "person/myCollection":
                return myCollection(r);
            case "person/myCommits":
                return myComments(r);
            case "person/learnData":
                return learnData(r);
            case "person/learnNums":
                return learnNums(r);
            case "person/uploadHeadImg":
                return uploadHeadImg(r);
            case "person/feedBack":
                return feedBack(r);
            case "person/sysMsgList":
                return sysMsgList(r);
            case "person/batchReadSysMsg":
                return readSysMsgs(r);
            default:
                return null;
        }
    }

    /** Favourites, comments, and credits earned with passed courses. */
    private JsonObject myMainPage(Req r) {
        JsonObject st = s.student(r);
        double credits = 0;
        for (JsonObject rec : s.where("courseStudents", "student_id", num(st, "id"))) {
            JsonObject c = s.find("courses", "id", num(rec, "course_id"));
            if (CourseApi.passed(c, rec)) {
                credits += dbl(c.getAsJsonObject("learning"), "credit");
            }
        }
        return ok(o("collectNums", s.where("collections", "student_id", num(st, "id")).size(),
                "commentNums", s.where("comments", "student_id", num(st, "id")).size(), "credits", "" + credits));
    }

    /** The study plans, newest first. */
    private JsonObject plans(Req r) {
        s.student(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.list("plans")) {
            JsonObject o = pick(p, "id", "name", "year", "start_time", "end_time", "create_time");
            o.addProperty("is_required", true);
            o.addProperty("required_courses", p.get("course_ids").toString().replaceAll("[\\[\\]]", ""));
            l.add(o);
        }
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "create_time").compareTo(str(a, "create_time"));
            }
        });
        return ok(o("plans", l));
    }

    /**
     * The student's courses: isRequired 1 the compulsory ones (with planId: all of that plan's, begun
     * or not), 0 the selected electives; isPassed 1 the passed ones, 0 the others.
     */
    private JsonObject myCourses(Req r) {
        JsonObject st = s.student(r);
        boolean required = r.i("isRequired", 1) == 1;
        boolean passed = r.i("isPassed", 0) == 1;
        JsonObject plan = r.s("planId") == null ? null : s.find("plans", "id", r.s("planId"));
        List<JsonObject> l = new ArrayList<>();
        if (required && plan != null) {
            // a plan's compulsory courses count whether or not the student has opened them yet
            for (JsonElement id : plan.getAsJsonArray("course_ids")) {
                JsonObject c = s.course.course(id.getAsInt());
                if (CourseApi.compulsory(c) && CourseApi.passed(c, s.course.record(c, st, false)) == passed) {
                    l.add(c);
                }
            }
        } else {
            for (JsonObject rec : s.where("courseStudents", "student_id", num(st, "id"))) {
                JsonObject c = s.course.course(num(rec, "course_id"));
                if (CourseApi.compulsory(c) == required && CourseApi.passed(c, rec) == passed) {
                    l.add(c);
                }
            }
        }
        return ok(o("courseBaseList", s.course.items(page(l, r, 16), st, r)));
    }

    /** Favourite courses (type 3), latest first. */
    private JsonObject myCollection(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> l = new ArrayList<>();
        if (r.i("type", 3) == 3) {
            for (JsonObject x : s.where("collections", "student_id", num(st, "id"))) {
                l.add(0, s.course.course(num(x, "course_id")));
            }
        }
        return ok(o("courseBaseList", s.course.items(page(l, r, 16), st, r)));
    }

    /** The student's comments and replies, newest first, with their course and how many replies each got. */
    private JsonObject myComments(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> l = new ArrayList<>(s.where("comments", "student_id", num(st, "id")));
        Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (JsonObject x : page(l, r, 16)) {
            JsonObject c = s.course.course(num(x, "course_id"));
            a.add(o("comment", o("id", num(x, "id"), "create_userid", num(st, "user_id"), "student_name", str(st, "name"),
                    "student_head_img", r.url(str(st, "little_img")), "content", str(x, "content"), "created_time", str(x, "created_time"),
                    "target_id", num(c, "id"), "target_type", "course", "assemble_type", str(c, "assemble_type")),
                    "courseBase", s.course.base(c, r), "replyNum", s.where("comments", "pid", num(x, "id")).size()));
        }
        return ok(o("myCommentList", a));
    }

    /** The student's passed courses per domain, and their number. */
    private JsonObject learnData(Req r) {
        JsonObject st = s.student(r);
        JsonObject domains = s.db.getAsJsonObject("domains");
        List<JsonObject> l = new ArrayList<>();
        int total = 0;
        for (String code : domains.keySet()) {
            int n = 0;
            for (JsonObject rec : s.where("courseStudents", "student_id", num(st, "id"))) {
                JsonObject c = s.course.course(num(rec, "course_id"));
                if (code.equals(str(c, "domain")) && CourseApi.passed(c, rec)) {
                    n++;
                }
            }
            l.add(o("name", domains.get(code).getAsString(), "num", n));
            total += n;
        }
        return ok(o("list", l, "courseNum", total));
    }

    private int passedCount(JsonObject st) {
        int n = 0;
        for (JsonObject rec : s.where("courseStudents", "student_id", num(st, "id"))) {
            n += CourseApi.passed(s.course.course(num(rec, "course_id")), rec) ? 1 : 0;
        }
        return n;
    }

    /** Passed courses: the most, the fewest and the average of all students, and the student's own. */
    private JsonObject learnNums(Req r) {
        JsonObject st = s.student(r);
        int max = 0;
        int min = Integer.MAX_VALUE;
        int sum = 0;
        List<JsonObject> all = s.list("students");
        for (JsonObject x : all) {
            int n = passedCount(x);
            max = Math.max(max, n);
            min = Math.min(min, n);
            sum += n;
        }
        return ok(o("maxNums", max, "minNums", min, "aveNums", Math.round(sum * 10.0 / all.size()) / 10.0, "stuNums", passedCount(st)));
    }

    /**
     * A new head image (headImg as Base64, or a multipart part "headImg"), kept as head_&lt;id&gt;.png:
     * the student's head URL stays the same, so a copy the app cached shows the new picture.
     */
    private JsonObject uploadHeadImg(Req r) {
        JsonObject st = s.student(r);
        byte[] bytes = r.files.get("headImg");
        if (bytes == null) {
            try {
                bytes = Base64.getMimeDecoder().decode(r.need("headImg"));
            } catch (IllegalArgumentException e) {
                throw new Fail("1", "图片格式错误");
            }
        }
        if (bytes.length == 0) {
            throw new Fail("1", "图片不能为空");
        }
        String name = "head_" + num(st, "id") + ".png";
        s.uploads.put(name, bytes);
        st.addProperty("little_img", name);
        return ok("头像上传成功", o("little_img", r.url(name)));
    }

    private JsonObject feedBack(Req r) {
        JsonObject st = s.student(r);
        if (r.s("info") == null) {
            throw new Fail("1", "请填写意见！");
        }
        if (r.s("contact") == null) {
            throw new Fail("1", "请填写联系方式！");
        }
        s.add("feedbacks", o("student_id", num(st, "id"), "info", r.s("info"), "contact", r.s("contact"), "create_time", StubServer.now()));
        return ok("感谢您的反馈", null);
    }

    private boolean forMe(JsonObject m, JsonObject st) {
        return num(m, "student_id") == 0 || num(m, "student_id") == num(st, "id");
    }

    private boolean read(JsonObject m, JsonObject st) {
        return !s.where("sysMessageReads", "message_id", num(m, "id"), "student_id", num(st, "id")).isEmpty();
    }

    /** System messages (msgType 0) or reminders (1) for the student, newest first. */
    private JsonObject sysMsgList(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.where("sysMessages", "msg_type", r.i("msgType", 0))) {
            if (forMe(m, st)) {
                l.add(0, m);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject m : page(l, r, 10)) {
            a.add(o("systemMessage", pick(m, "id", "title", "content", "create_time"), "is_read", read(m, st)));
        }
        return ok(o("sysMsgList", a));
    }

    /** Marks messages read (all with isAll 1, else msgIds); the token must be the one of the student's login. */
    private JsonObject readSysMsgs(Req r) {
        JsonObject st = s.student(r);
        if (r.s("token") == null || !r.s("token").equals(str(st, "token"))) {
            throw new Fail("5", "登录已失效，请重新登录");
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.list("sysMessages")) {
            if (forMe(m, st) && (r.i("isAll", 0) == 1 || ("," + r.need("msgIds") + ",").contains("," + num(m, "id") + ","))) {
                l.add(m);
            }
        }
        for (JsonObject m : l) {
            if (!read(m, st)) {
                s.add("sysMessageReads", o("message_id", num(m, "id"), "student_id", num(st, "id")));
            }
        }
        return ok("已标记为已读", null);
    }
}
