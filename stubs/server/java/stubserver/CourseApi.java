// Stand-in for the app's backend (see StubServer): courses, learning records, comments, likes and favourites.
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
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

/**
 * course/* and threebranch/*. A learning record ("courseStudents") links a student to a course:
 * compulsory courses (learning.type "1") have one for every student, electives get one when
 * selected and lose it when unselected. learned_hour is the furthest play position in seconds; the
 * course counts as passed once it reaches the course's minutes. star is the student's rating as a
 * fraction 0..1; the course's star_num is the average rating on a 0..5 scale.
 */
class CourseApi {
    private final StubServer s;

    CourseApi(StubServer s) {
        this.s = s;
        for (JsonObject c : s.list("courses")) {
            if (compulsory(c)) {
                for (JsonObject st : s.list("students")) {
                    record(c, st, true);
                }
            }
        }
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "course/getCourseDetail":
            case "threebranch/getThreeBranchCourseDetail":
            case "threebranch/getAdksCourseDetail":
                return detail(r);
            case "course/courseCommentListNew":
                return comments(r);
            case "course/aboutCourseList":
                return aboutCourses(r);
            case "course/watchCourse":
                return watch(r);
            case "course/courseStar":
                return star(r);
            case "course/operateCourse":
                return operate(r, true);
            case "course/cancelStatus":
                return operate(r, false);
            case "course/selectAndUnselCourse":
                return selectOrUnselect(r);
            case "course/addFirstLevelComment":
                return addComment(r, false);
            case "course/addSecondLevelComment":
                return addComment(r, true);
            case "course/watchCourseOffLine":
                return watchOffline(r);
            case "course/getHotKeys":
                return hotKeys();
            case "course/searchCourse":
                return search(r);
            case "course/courseType":
                return courseType();
            case "course/filterCourse":
                return filter(r);
            case "course/topicSelectAllOrDelAll":
                return topicSelectAll(r);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** The course detail as CourseDetailParseBean reads it; each request counts as a view. */
    private JsonObject detail(Req r) {
        JsonObject c = course(r.need("courseId"));
        JsonObject st = s.student(r);
        c.addProperty("views", num(c, "views") + 1);
        JsonObject rec = record(c, st, false);
        List<JsonObject> learners = new ArrayList<>();
        for (JsonObject x : s.where("courseStudents", "course_id", num(c, "id"))) {
            learners.add(IndexApi.student(s.find("students", "id", num(x, "student_id")), r));
        }
        JsonObject d = o("courseBase", base(c, r), "count", count(c), "courseLearningSetting", setting(c),
                "courseStudent", recordJson(c, rec), "courseStudents", learners, "courseDetailStuNum", "" + learners.size(),
                "selected", rec != null ? 1 : 0, "praise", mine("likes", c, st) != null ? 1 : 0,
                "collection", mine("collections", c, st) != null ? 1 : 0, "share", 1, "download", 1);
        if (c.has("menus")) {
            JsonArray ppts = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("ppts")) {
                ppts.add(o("pos", str(e.getAsJsonObject(), "pos"), "src", r.url(str(e.getAsJsonObject(), "src"))));
            }
            d.add("firstLevelMenus", c.get("menus").deepCopy());
            d.add("pptList", ppts);
        }
        return ok(d);
    }

    /** The student's entry of a per-course list (likes, collections), or null. */
    private JsonObject mine(String list, JsonObject c, JsonObject st) {
        List<JsonObject> l = s.where(list, "course_id", num(c, "id"), "student_id", num(st, "id"));
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * First-level comments, newest first, each with its replies; commentPrise is 1 when the asking student liked it.
     * The authors and addressees (create_userid, create_user_id, to_user_id) are student ids, which a reply sends back as toStudentId.
     */
    private JsonObject comments(Req r) {
        JsonObject c = course(r.need("courseId"));
        JsonObject st = s.student(r);
        List<JsonObject> all = s.where("comments", "course_id", num(c, "id"));
        List<JsonObject> first = new ArrayList<>();
        for (JsonObject x : all) {
            if (num(x, "pid") == 0) {
                first.add(0, x);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject x : StubServer.page(first, r, 16)) {
            JsonObject author = s.find("students", "id", num(x, "student_id"));
            JsonObject rec = record(c, author, false);
            JsonArray subs = new JsonArray();
            for (JsonObject y : s.where("comments", "pid", num(x, "id"))) {
                JsonObject from = s.find("students", "id", num(y, "student_id"));
                JsonObject to = s.find("students", "id", num(y, "to_student_id"));
                subs.add(o("id", num(y, "id"), "pid", num(x, "id"), "create_user_id", num(from, "id"), "create_user_name", str(from, "name"),
                        "to_user_id", num(to, "id"), "to_user_name", str(to, "name"), "content", str(y, "content")));
            }
            a.add(o("comment", o("id", num(x, "id"), "create_userid", num(author, "id"), "student_name", str(author, "name"),
                    "student_head_img", r.url(str(author, "little_img")), "student_post", str(author, "post"),
                    "content", str(x, "content"), "created_time", str(x, "created_time"), "target_id", num(c, "id"),
                    "target_type", "course", "assemble_type", str(c, "assemble_type"), "star_num", rec == null ? 0 : dbl(rec, "star"),
                    "commentPrise", s.where("commentLikes", "comment_id", num(x, "id"), "student_id", num(st, "id")).isEmpty() ? 0 : 1),
                    "subCommentList", subs));
        }
        return ok(o("commentList", a, "commentNum", all.size()));
    }

    /** Courses of the same category, then of the same domain; not the course itself. */
    private JsonObject aboutCourses(Req r) {
        JsonObject c = course(r.need("courseId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.list("courses")) {
            if (x != c && num(x, "category_id") == num(c, "category_id")) {
                l.add(x);
            }
        }
        for (JsonObject x : s.list("courses")) {
            if (x != c && !l.contains(x) && str(x, "domain").equals(str(c, "domain"))) {
                l.add(x);
            }
        }
        return ok(o("aboutCourseList", items(StubServer.page(l, r, 16), null, r)));
    }

    /** The record of a selected (or compulsory) course; "1" when the student has not selected it. */
    private JsonObject selectedRecord(JsonObject c, JsonObject st) {
        JsonObject rec = record(c, st, false);
        if (rec == null) {
            throw new Fail("1", "请先选课");
        }
        return rec;
    }

    /**
     * Saves watching: learned_hour becomes the furthest position reached. learnedTimes is the player's
     * running total of seconds watched since the video was opened, so learned_times adds only what it
     * grew by since the record's last report (reported_times); a smaller total is a newly opened video.
     */
    private JsonObject watch(Req r) {
        JsonObject c = course(r.need("courseId"));
        JsonObject rec = selectedRecord(c, s.student(r));
        rec.addProperty("learned_hour", Math.max(num(rec, "learned_hour"), Math.min(r.i("learnedLocation", 0), num(c, "minutes"))));
        int total = Math.max(0, r.i("learnedTimes", 0));
        int reported = num(rec, "reported_times");
        rec.addProperty("learned_times", num(rec, "learned_times") + (total >= reported ? total - reported : total));
        rec.addProperty("reported_times", total);
        rec.addProperty("last_learn_time", StubServer.now());
        return ok(passed(c, rec) ? "课程已学完" : "学习记录已保存", null);
    }

    /**
     * Offline watching uploaded after login: json = {"offLineStudyList":[{"courseID","time"}],"studentId"};
     * each time (seconds) adds to the course's watch time and advances learned_hour by as much.
     */
    private JsonObject watchOffline(Req r) {
        JsonObject json;
        try {
            json = com.google.gson.JsonParser.parseString(r.need("json")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("1", "参数错误 json");
        }
        JsonObject st = s.find("students", "id", str(json, "studentId"));
        if (st == null) {
            throw new Fail("5", "登录已失效，请重新登录");
        }
        int n = 0;
        for (JsonElement e : json.getAsJsonArray("offLineStudyList")) {
            JsonObject c = s.find("courses", "id", str(e.getAsJsonObject(), "courseID"));
            JsonObject rec = c == null ? null : record(c, st, false);
            int time = (int) dbl(e.getAsJsonObject(), "time");
            if (rec != null && time > 0) {
                rec.addProperty("learned_times", num(rec, "learned_times") + time);
                rec.addProperty("learned_hour", Math.min(num(c, "minutes"), num(rec, "learned_hour") + time));
                n++;
            }
        }
        return ok("已同步" + n + "门课程的离线学习记录", null);
    }

    /** The student's rating, a fraction 0..1; a video course must have been watched first. */
    private JsonObject star(Req r) {
        JsonObject c = course(r.need("courseId"));
        JsonObject rec = selectedRecord(c, s.student(r));
        double star = r.d("star", 0);
        if (star <= 0 || star > 1) {
            throw new Fail("1", "无效的评分,请重新评分");
        }
        if (!str(c, "media").endsWith(".html") && num(rec, "learned_hour") == 0 && num(rec, "learned_times") == 0) {
            throw new Fail("1", "请观看课程后评星!");
        }
        rec.addProperty("star", star);
        return ok("评价成功", null);
    }

    /** type 2 like, 3 favourite, 5 like of the comment commentId; on adds it, off removes it. */
    private JsonObject operate(Req r, boolean on) {
        JsonObject c = course(r.need("courseId"));
        JsonObject st = s.student(r);
        int type = r.i("type", 0);
        String list;
        JsonObject entry;
        JsonObject item;
        if (type == 2 || type == 3) {
            list = type == 2 ? "likes" : "collections";
            entry = mine(list, c, st);
            item = o("course_id", num(c, "id"), "student_id", num(st, "id"), "create_time", StubServer.now());
        } else if (type == 5) {
            JsonObject comment = s.find("comments", "id", r.need("commentId"));
            if (comment == null) {
                throw new Fail("1", "评论不存在");
            }
            list = "commentLikes";
            List<JsonObject> l = s.where(list, "comment_id", num(comment, "id"), "student_id", num(st, "id"));
            entry = l.isEmpty() ? null : l.get(0);
            item = o("comment_id", num(comment, "id"), "student_id", num(st, "id"));
        } else {
            throw new Fail("1", "操作类型错误");
        }
        String what = type == 3 ? "收藏" : "点赞";
        if (on) {
            if (entry != null) {
                throw new Fail("1", type == 3 ? "您已经收藏过了" : "您已经点过赞了");
            }
            s.add(list, item);
            return ok(what + "成功", null);
        }
        if (entry == null) {
            throw new Fail("1", "您还没有" + what);
        }
        s.remove(list, entry);
        return ok("已取消" + what, null);
    }

    /** type 0 selects the elective courseId; type 1 unselects the records courseStudentIds (or the course's record). */
    private JsonObject selectOrUnselect(Req r) {
        JsonObject st = s.student(r);
        if (r.i("type", -1) == 0) {
            JsonObject c = course(r.need("courseId"));
            if (compulsory(c)) {
                throw new Fail("1", "必修课无需选课");
            }
            if (record(c, st, false) != null) {
                throw new Fail("1", "您已经选过该课程");
            }
            record(c, st, true);
            return ok("选课成功", null);
        }
        if (r.i("type", -1) != 1) {
            throw new Fail("1", "操作类型错误");
        }
        List<JsonObject> recs = new ArrayList<>();
        if (r.s("courseStudentIds") != null) {
            for (String id : r.s("courseStudentIds").split(",")) {
                JsonObject rec = s.find("courseStudents", "id", id.trim());
                if (rec == null || num(rec, "student_id") != num(st, "id")) {
                    throw new Fail("1", "选课记录不存在");
                }
                recs.add(rec);
            }
        } else {
            recs.add(selectedRecord(course(r.need("courseId")), st));
        }
        for (JsonObject rec : recs) {
            if (compulsory(course(num(rec, "course_id")))) {
                throw new Fail("1", "必修课不能退选");
            }
        }
        for (JsonObject rec : recs) {
            s.remove("courseStudents", rec);
        }
        return ok("退选成功", null);
    }

    /** A comment on the course, or (reply) a reply to the comment pid addressed to the student toStudentId. */
    private JsonObject addComment(Req r, boolean reply) {
        JsonObject st = s.student(r);
        String content = r.s("content");
        if (content == null) {
            throw new Fail("1", "评论不能为空！");
        }
        JsonObject item = o("student_id", num(st, "id"), "content", content, "created_time", StubServer.now());
        if (reply) {
            JsonObject parent = s.find("comments", "id", r.need("pid"));
            if (parent == null) {
                throw new Fail("1", "评论不存在");
            }
            JsonObject target = s.find("students", "id", r.need("toStudentId"));
            if (target == null) {
                throw new Fail("1", "回复的用户不存在");
            }
            if (target == st) {
                throw new Fail("1", "不能评论自己！");
            }
            item.addProperty("course_id", num(parent, "course_id"));
            item.addProperty("pid", num(parent, "pid") != 0 ? num(parent, "pid") : num(parent, "id"));
            item.addProperty("to_student_id", num(target, "id"));
        } else {
            item.addProperty("course_id", num(course(r.need("courseId")), "id"));
            item.addProperty("pid", 0);
            item.addProperty("to_student_id", 0);
        }
        s.add("comments", item);
        return ok(reply ? "回复成功" : "评论成功", null);
    }

    // ---------------------------------------------------------------- shared builders

    JsonObject course(Object id) {
        JsonObject c = s.find("courses", "id", id);
        if (c == null) {
            throw new Fail("1", "课程不存在");
        }
        return c;
    }

    static boolean compulsory(JsonObject c) {
        return "1".equals(str(c.getAsJsonObject("learning"), "type"));
    }

    /** The student's learning record of the course; with create, one is made when missing. */
    JsonObject record(JsonObject c, JsonObject st, boolean create) {
        List<JsonObject> l = s.where("courseStudents", "course_id", num(c, "id"), "student_id", num(st, "id"));
        if (!l.isEmpty() || !create) {
            return l.isEmpty() ? null : l.get(0);
        }
        return s.add("courseStudents", o("course_id", num(c, "id"), "student_id", num(st, "id"), "learned_hour", 0,
                "learned_times", 0, "star", 0, "create_time", StubServer.now()));
    }

    static boolean passed(JsonObject c, JsonObject rec) {
        return rec != null && num(rec, "learned_hour") >= num(c, "minutes");
    }

    double starNum(JsonObject c) {
        double sum = 0;
        int n = 0;
        for (JsonObject rec : s.where("courseStudents", "course_id", num(c, "id"))) {
            if (dbl(rec, "star") > 0) {
                sum += dbl(rec, "star");
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 5 * 10) / 10.0;
    }

    int studyNum(JsonObject c) {
        return s.where("courseStudents", "course_id", num(c, "id")).size();
    }

    /** The CourseBean of the course, its images and media as URLs of this server. */
    JsonObject base(JsonObject c, Req r) {
        JsonObject b = pick(c, "id", "name", "assemble_type", "type", "domain", "category_id", "teacher_name", "intro",
                "minutes", "create_time", "course_no", "customer", "tags");
        String img = r.url(str(c, "img"));
        b.addProperty("small_img", img);
        b.addProperty("middle_img", img);
        b.addProperty("large_img", img);
        b.addProperty("media_url", r.url(str(c, "media")));
        b.addProperty("star_num", starNum(c));
        b.addProperty("star_stu_num", studyNum(c));
        b.addProperty("ckgood_num", s.where("likes", "course_id", num(c, "id")).size());
        b.addProperty("if_support_mobile", 1);
        return b;
    }

    JsonObject count(JsonObject c) {
        return o("study_num", studyNum(c), "views_num", num(c, "views"), "ckgood_num", s.where("likes", "course_id", num(c, "id")).size());
    }

    JsonObject setting(JsonObject c) {
        JsonObject l = c.getAsJsonObject("learning");
        return o("id", num(c, "id"), "course_id", num(c, "id"), "type", str(l, "type"), "period", dbl(l, "period"),
                "credit", dbl(l, "credit"), "exam_id", num(c, "exam_id"), "is_exam", num(c, "exam_id") > 0 ? 1 : 0, "is_comment", 1);
    }

    /** The courseStudent part: the record, or an empty one (id 0) when the student has none. */
    JsonObject recordJson(JsonObject c, JsonObject rec) {
        if (rec == null) {
            return o("id", 0, "is_passed", 0, "learned_hour", 0, "star", 0);
        }
        return o("id", num(rec, "id"), "is_passed", passed(c, rec) ? 1 : 0, "learned_hour", num(rec, "learned_hour"), "star", dbl(rec, "star"));
    }

    /** A CourseBaseListBean: course, count, courseLearningSetting and (when a student is given) courseStudent. */
    JsonObject item(JsonObject c, JsonObject st, Req r) {
        JsonObject i = o("course", base(c, r), "count", count(c), "courseLearningSetting", setting(c));
        if (st != null) {
            i.add("courseStudent", recordJson(c, record(c, st, false)));
        }
        return i;
    }

    JsonArray items(List<JsonObject> courses, JsonObject st, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courses) {
            a.add(item(c, st, r));
        }
        return a;
    }

    /** Courses sorted: "new" by create_time, "hot" by learners then views, "star" by rating (newest first on ties). */
    List<JsonObject> sorted(List<JsonObject> l, final String by) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.sort(c, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = 0;
                if ("hot".equals(by)) {
                    d = Integer.compare(studyNum(b), studyNum(a));
                    d = d != 0 ? d : Integer.compare(num(b, "views"), num(a, "views"));
                } else if ("star".equals(by)) {
                    d = Double.compare(starNum(b), starNum(a));
                }
                return d != 0 ? d : str(b, "create_time").compareTo(str(a, "create_time"));
            }
        });
        return c;
    }

    /** The courses of the category or of its sub-categories. */
    List<JsonObject> inCategory(List<JsonObject> l, String categoryId) {
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject x : l) {
            JsonObject cat = s.find("categories", "id", num(x, "category_id"));
            if (categoryId.equals("" + num(x, "category_id")) || categoryId.equals("" + num(cat, "parent_id"))) {
                c.add(x);
            }
        }
        return c;
    }

    /** The most searched words. */
    private JsonObject hotKeys() {
        List<JsonObject> l = new ArrayList<>(s.list("hotKeys"));
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(b, "count"), num(a, "count"));
            }
        });
        List<String> words = new ArrayList<>();
        for (JsonObject k : l.subList(0, Math.min(10, l.size()))) {
            words.add(str(k, "word"));
        }
        return ok(o("hotlist", words));
    }

    /** Courses whose name, teacher, introduction or category holds the keyword; a first-page search counts for the hot words. */
    private JsonObject search(Req r) {
        String key = r.need("keyWord");
        if (r.i("pageNumber", 1) == 1) {
            JsonObject k = s.find("hotKeys", "word", key);
            if (k == null) {
                k = o("word", key, "count", 0);
                s.db.getAsJsonArray("hotKeys").add(k);
            }
            k.addProperty("count", num(k, "count") + 1);
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("courses")) {
            if (str(c, "name").contains(key) || str(c, "teacher_name").contains(key) || str(c, "intro").contains(key)
                    || str(s.find("categories", "id", num(c, "category_id")), "name").contains(key)) {
                l.add(c);
            }
        }
        return ok(o("courseBaseList", items(StubServer.page(l, r, 16), null, r)));
    }

    /** The category tree: top categories with their categories (which have no further level). */
    private JsonObject courseType() {
        JsonArray first = new JsonArray();
        for (JsonObject top : s.where("categories", "parent_id", 0)) {
            JsonArray second = new JsonArray();
            for (JsonObject cat : s.where("categories", "parent_id", num(top, "id"))) {
                second.add(o("code", "" + num(cat, "id"), "categoryName", str(cat, "name"), "subCategory", new JsonArray()));
            }
            first.add(o("code", "" + num(top, "id"), "categoryName", str(top, "name"), "categoryList", second));
        }
        return ok(o("tagFirstList", first));
    }

    /**
     * The course filter. categoryId: a category or top category; best: 1 newest, 2 most learned, 3
     * best rated; domain: the course's domain; assembleType: 1 video, 2 rich media (web page), 3
     * documents (none); cycle: 1 up to 1 learning hour, 2 up to 1.5, 3 more; timeScope: put online
     * within 1 week, 1 month, 1 year. Empty values do not filter.
     */
    private JsonObject filter(Req r) {
        List<JsonObject> l = s.list("courses");
        if (r.s("categoryId") != null) {
            l = inCategory(l, r.s("categoryId"));
        }
        String best = r.s("best");
        l = sorted(l, "2".equals(best) ? "hot" : "3".equals(best) ? "star" : "new");
        long now = System.currentTimeMillis();
        List<JsonObject> c = new ArrayList<>();
        for (JsonObject x : l) {
            double period = dbl(x.getAsJsonObject("learning"), "period");
            String activity = str(x, "media").endsWith(".html") ? "2" : "1";
            String cycle = period <= 1 ? "1" : period <= 1.5 ? "2" : "3";
            long age = now - StubServer.time(str(x, "create_time"));
            String scope = r.s("timeScope");
            if ((r.s("domain") == null || r.s("domain").equals(str(x, "domain")))
                    && (r.s("assembleType") == null || r.s("assembleType").equals(activity))
                    && (r.s("cycle") == null || r.s("cycle").equals(cycle))
                    && (scope == null || age <= 86400000L * ("1".equals(scope) ? 7 : "2".equals(scope) ? 30 : 365))) {
                c.add(x);
            }
        }
        return ok(o("courseBaseList", items(StubServer.page(c, r, 16), null, r)));
    }

    /** Selects (type 0) or unselects (type 1) all elective courses of the topic topicId (its id or key). */
    private JsonObject topicSelectAll(Req r) {
        JsonObject st = s.student(r);
        JsonObject topic = s.find("topics", "id", r.need("topicId"));
        // a home banner names its topic by the topic's key
        topic = topic != null ? topic : s.find("topics", "item_key", r.need("topicId"));
        if (topic == null) {
            throw new Fail("1", "专题不存在");
        }
        int type = r.i("type", -1);
        if (type != 0 && type != 1) {
            throw new Fail("1", "操作类型错误");
        }
        for (JsonObject c : s.index.topicCourses(str(topic, "item_key"))) {
            JsonObject rec = record(c, st, false);
            if (type == 0 && rec == null) {
                record(c, st, true);
            } else if (type == 1 && rec != null && !compulsory(c)) {
                s.remove("courseStudents", rec);
            }
        }
        return ok(type == 0 ? "选课成功" : "课程退选成功", null);
    }

    static boolean hasTopic(JsonObject c, String key) {
        for (JsonElement t : c.getAsJsonArray("topics")) {
            if (t.getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }
}
