// Stand-in for the app's backend (see StubServer): the home page, topics, rankings and information articles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.Req;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

/** index/* and rong/*. */
class IndexApi {
    /** Size of a "guess you like" batch on the home page. */
    private static final int BATCH = 4;

    private final StubServer s;
    /** Where the current "guess you like" batch starts; index/changeCourseBatch moves it on. */
    private int batchStart;

    IndexApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "index/topIndex":
                return ok(o("indexImages", banners(r), "likecCourseBases", batch(r), "topics", topics(r)));
            case "index/changeCourseBatch":
                batchStart = (batchStart + BATCH) % s.list("courses").size();
                return ok(o("likecCourseBases", batch(r)));
            case "index/bottomIndex":
                return bottomIndex(r);
            case "index/topicListNew":
                return topicListNew(r);
            case "index/rankingList":
                return rankingList(r);
            case "index/topicList":
                return topicList(r);
            case "index/topicCoursesList":
                return topicCourses(r);
            case "index/topicCoursesListNew":
                return categoryCourses(r);
            case "index/openClassList":
                return ok(o("openClassList", s.course.items(page(s.where("courses", "open_class", 1), r, 16), null, r)));
            case "index/bigDataCourseList":
                return ok(o("courseList", s.course.items(page(s.where("courses", "big_data", r.i("type", 1)), r, 16), null, r)));
            case "index/informationList":
                return informationList(r);
            case "index/informationDetail":
                return informationDetail(r);
            case "index/answerChallenge":
                return answerChallenge(r);
            case "rong/getToken":
                return ok(o("rong_token", rongToken(s.student(r))));
            default:
                return null;
        }
    }

    private JsonArray banners(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : s.list("banners")) {
            JsonObject i = b.deepCopy();
            i.addProperty("img_path", r.url(str(b, "img_path")));
            i.addProperty("img_url", r.url(str(b, "img_url")));
            a.add(i);
        }
        return a;
    }

    private JsonArray batch(Req r) {
        List<JsonObject> all = s.course.sorted(s.list("courses"), "hot");
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < Math.min(BATCH, all.size()); i++) {
            l.add(all.get((batchStart + i) % all.size()));
        }
        return s.course.items(l, null, r);
    }

    /** type 0 newest, 1 most learned, 2 best rated. */
    private JsonObject bottomIndex(Req r) {
        String by = new String[]{"new", "hot", "star"}[Math.max(0, Math.min(2, r.i("type", 0)))];
        return ok(o("courseBaseList", s.course.items(page(s.course.sorted(s.list("courses"), by), r, 16), null, r)));
    }

    /** The course categories (those under a top category) with their course counts. */
    private JsonObject topicListNew(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject cat : s.list("categories")) {
            if (num(cat, "parent_id") != 0) {
                a.add(o("id", num(cat, "id"), "name", str(cat, "name"), "image", r.url(str(cat, "image")),
                        "course_count", s.where("courses", "category_id", num(cat, "id")).size()));
            }
        }
        return ok(o("courseCategoryList", a));
    }

    /** A TopicsBean: group_name is its image; item_seq, shown as "N人已选课", counts the students who have all its courses. */
    JsonObject topic(JsonObject t, Req r) {
        JsonObject o = t.deepCopy();
        o.addProperty("group_name", r.url(str(t, "group_name")));
        List<JsonObject> l = topicCourses(str(t, "item_key"));
        int n = 0;
        for (JsonObject st : s.list("students")) {
            boolean all = !l.isEmpty();
            for (JsonObject c : l) {
                all &= s.course.record(c, st, false) != null;
            }
            n += all ? 1 : 0;
        }
        o.addProperty("item_seq", n);
        return o;
    }

    /** The selected topics row of the home page: every topic. */
    private JsonArray topics(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.list("topics")) {
            a.add(topic(t, r));
        }
        return a;
    }

    private JsonObject topicList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : page(s.list("topics"), r, 16)) {
            a.add(topic(t, r));
        }
        return ok(o("topicList", a));
    }

    /** The topic's courses; ifSelectAll is 1 when the student has a learning record of each. */
    private JsonObject topicCourses(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> l = topicCourses(r.need("itemKey"));
        int all = l.isEmpty() ? 0 : 1;
        for (JsonObject c : l) {
            if (s.course.record(c, st, false) == null) {
                all = 0;
            }
        }
        return ok(o("topicClassList", s.course.items(page(l, r, 16), st, r), "ifSelectAll", all));
    }

    List<JsonObject> topicCourses(String itemKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.list("courses")) {
            if (CourseApi.hasTopic(c, itemKey)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Courses of the category or of its sub-categories. */
    private JsonObject categoryCourses(Req r) {
        return ok(o("topicClassList", s.course.items(page(s.course.inCategory(s.list("courses"), r.need("categoryId")), r, 16), null, r)));
    }

    /** Articles of one channel (type 1..4), newest first. */
    private JsonObject informationList(Req r) {
        List<JsonObject> l = new ArrayList<>(s.where("articles", "type", r.i("type", 1)));
        Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (JsonObject x : page(l, r, 16)) {
            JsonObject i = pick(x, "id", "title", "browse", "create_time");
            i.addProperty("img", r.url(str(x, "img")));
            a.add(i);
        }
        return ok(o("acticleList", a));
    }

    /** One article; reading it counts in browse. */
    private JsonObject informationDetail(Req r) {
        JsonObject x = s.find("articles", "id", r.need("articleId"));
        if (x == null) {
            throw new StubServer.Fail("1", "文章不存在");
        }
        x.addProperty("browse", num(x, "browse") + 1);
        JsonObject a = pick(x, "id", "title", "source", "creater", "browse", "create_time", "content");
        a.addProperty("img", r.url(str(x, "img")));
        return ok(o("article", a));
    }

    static String rongToken(JsonObject st) {
        return "rong_" + num(st, "id") + "_" + Integer.toHexString(str(st, "username").hashCode());
    }

    /**
     * The learning ranking of all students: by passed courses, then by their learning hours.
     * defeat is the share (in %) of the other students ranked below, starNum that share on a 0..5
     * scale in half stars.
     */
    List<JsonObject> rankRows(Req r) {
        final List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : s.list("students")) {
            int complete = 0;
            double period = 0;
            for (JsonObject rec : s.where("courseStudents", "student_id", num(st, "id"))) {
                JsonObject c = s.find("courses", "id", num(rec, "course_id"));
                if (CourseApi.passed(c, rec)) {
                    complete++;
                    period += c.getAsJsonObject("learning").get("period").getAsDouble();
                }
            }
            rows.add(o("student", student(st, r), "completeNum", complete, "period", period, "sid", num(st, "id")));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int d = Integer.compare(num(b, "completeNum"), num(a, "completeNum"));
                d = d != 0 ? d : Double.compare(StubServer.dbl(b, "period"), StubServer.dbl(a, "period"));
                return d != 0 ? d : Integer.compare(num(a, "sid"), num(b, "sid"));
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            double defeat = rows.size() < 2 ? 100 : Math.round((rows.size() - 1 - i) * 1000.0 / (rows.size() - 1)) / 10.0;
            rows.get(i).addProperty("rankNum", i + 1);
            rows.get(i).addProperty("defeat", defeat);
            rows.get(i).addProperty("starNum", Math.round(defeat / 10) / 2.0);
        }
        return rows;
    }

    private JsonObject myRow(List<JsonObject> rows, JsonObject me) {
        for (JsonObject row : rows) {
            if (num(row, "sid") == num(me, "id")) {
                return row;
            }
        }
        return null;
    }

    /** The ranking, paged; page 1 starts with the asking student's own row. */
    private JsonObject rankingList(Req r) {
        JsonObject me = s.student(r);
        List<JsonObject> rows = rankRows(r);
        List<JsonObject> l = page(rows, r, 16);
        if (r.i("pageNumber", 1) == 1) {
            l.add(0, myRow(rows, me));
        }
        JsonArray a = new JsonArray();
        for (JsonObject row : l) {
            JsonObject c = row.deepCopy();
            c.remove("sid");
            a.add(c);
        }
        return ok(o("rankList", a));
    }

    /** The challenge hub's header: the student's ranking row (defeat as a whole percentage). */
    private JsonObject answerChallenge(Req r) {
        JsonObject row = myRow(rankRows(r), s.student(r)).deepCopy();
        row.addProperty("defeat", (int) StubServer.dbl(row, "defeat"));
        row.remove("sid");
        return ok(o("loginStudent", row));
    }

    /** A StudentBean as lists show it. */
    static JsonObject student(JsonObject st, Req r) {
        JsonObject o = pick(st, "id", "name", "pinyin", "post", "organization", "mobile", "address", "email");
        o.addProperty("little_img", r.url(str(st, "little_img")));
        o.addProperty("medium_img", str(st, "little_img") == null || str(st, "little_img").isEmpty() ? "" : "/files/" + str(st, "little_img"));
        return o;
    }
}
