// Stand-in for the app's backend (see StubServer): offline training classes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

/**
 * train/* and rong/getUserInfoNew: a class ("trains") has students and teachers, notices (read per
 * student), documents, a photo gallery (photos uploaded as Base64 or multipart, kept in memory) and
 * a sign-in per student and day.
 */
class TrainApi {
    private final StubServer s;

    TrainApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "train/trainList":
                return trainList(r);
            case "train/trainInfo":
                return trainInfo(r);
            case "train/signIn":
                return signIn(r);
            case "train/signedList":
                return signedList(r);
            case "train/messageList":
                return messageList(r);
            case "train/batchReadMessage":
                return readMessages(r);
            case "train/trainDataList":
                return dataList(r);
            case "train/trainTeacherList":
                return teachers(r);
            case "train/trainStudentList":
                return ok(o("trainStudents", StubServer.page(students(train(r), r), r, 100)));
            case "train/trainPhotoList":
                return photoList(r);
            case "train/uploadTrainPhoto":
                return uploadPhoto(r);
            case "rong/getUserInfoNew":
                return userInfo(r);
            default:
                return null;
        }
    }

    private JsonObject train(Req r) {
        JsonObject t = s.find("trains", "id", r.need("trainId"));
        if (t == null) {
            throw new Fail("1", "培训班不存在");
        }
        return t;
    }

    static boolean has(JsonObject t, String list, int id) {
        for (JsonElement e : t.getAsJsonArray(list)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The class, which the student must attend. */
    private JsonObject myTrain(Req r, JsonObject st) {
        JsonObject t = train(r);
        if (!has(t, "student_ids", num(st, "id"))) {
            throw new Fail("1", "您不是该培训班的学员");
        }
        return t;
    }

    private List<JsonObject> students(JsonObject t, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("student_ids")) {
            l.add(IndexApi.student(s.find("students", "id", e.getAsInt()), r));
        }
        return l;
    }

    private JsonObject trainList(Req r) {
        JsonObject st = s.student(r);
        JsonArray a = new JsonArray();
        for (JsonObject t : s.list("trains")) {
            if (has(t, "student_ids", num(st, "id"))) {
                a.add(pick(t, "id", "name", "address"));
            }
        }
        return ok(o("trainClazzs", a));
    }

    private boolean signed(JsonObject t, JsonObject st, String date) {
        return !s.where("signIns", "train_id", num(t, "id"), "student_id", num(st, "id"), "date", date).isEmpty();
    }

    private boolean read(JsonObject msg, JsonObject st) {
        return !s.where("trainMessageReads", "message_id", num(msg, "id"), "student_id", num(st, "id")).isEmpty();
    }

    /** Unread notices and today's sign-in of the student. */
    private JsonObject trainInfo(Req r) {
        JsonObject st = s.student(r);
        JsonObject t = myTrain(r, st);
        int unread = 0;
        for (JsonObject m : s.where("trainMessages", "train_id", num(t, "id"))) {
            unread += read(m, st) ? 0 : 1;
        }
        return ok(o("trainClazz", o("notificationNum", unread, "todaySigned", signed(t, st, StubServer.today()),
                "trainClazz", pick(t, "id", "name", "address"))));
    }

    /** Signs the student in for the day of signedDate ("yyyy-MM-dd HH:mm:ss"); once a day, not ahead of time. */
    private JsonObject signIn(Req r) {
        JsonObject st = s.student(r);
        JsonObject t = myTrain(r, st);
        String when = r.need("signedDate");
        if (StubServer.time(when) == 0) {
            throw new Fail("1", "签到时间格式错误");
        }
        String day = when.substring(0, 10);
        if (day.compareTo(StubServer.today()) > 0) {
            throw new Fail("1", "不能提前签到");
        }
        if (day.compareTo(str(t, "start_date")) < 0 || day.compareTo(str(t, "end_date")) > 0) {
            throw new Fail("1", "该日期不在培训期间");
        }
        if (signed(t, st, day)) {
            throw new Fail("1", "您已经签到");
        }
        s.add("signIns", o("train_id", num(t, "id"), "student_id", num(st, "id"), "date", day, "time", when));
        return ok("签到成功", null);
    }

    /** The class's students signed in and not signed in on date ("yyyy-MM-dd"). */
    private JsonObject signedList(Req r) {
        JsonObject t = train(r);
        String date = r.need("date");
        JsonArray in = new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("student_ids")) {
            JsonObject st = s.find("students", "id", e.getAsInt());
            (signed(t, st, date) ? in : out).add(IndexApi.student(st, r));
        }
        return ok(o("signedStudentList", in, "unSignedStudentList", out));
    }

    /** The class's notices, newest first, each with whether the student has read it. */
    private JsonObject messageList(Req r) {
        JsonObject st = s.student(r);
        List<JsonObject> l = new ArrayList<>(s.where("trainMessages", "train_id", num(train(r), "id")));
        Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (JsonObject m : StubServer.page(l, r, 16)) {
            a.add(o("systemMessage", pick(m, "id", "title", "content", "create_time"), "is_read", read(m, st)));
        }
        return ok(o("trainMsgList", a));
    }

    /** Marks notices read: all of the class (isAll 1) or the comma-separated msgIds. */
    private JsonObject readMessages(Req r) {
        JsonObject st = s.student(r);
        JsonObject t = train(r);
        List<JsonObject> l = new ArrayList<>();
        if (r.i("isAll", 0) == 1) {
            l.addAll(s.where("trainMessages", "train_id", num(t, "id")));
        } else {
            for (String id : r.need("msgIds").split(",")) {
                JsonObject m = s.find("trainMessages", "id", id.trim());
                if (m != null && num(m, "train_id") == num(t, "id")) {
                    l.add(m);
                }
            }
        }
        for (JsonObject m : l) {
            if (!read(m, st)) {
                s.add("trainMessageReads", o("message_id", num(m, "id"), "student_id", num(st, "id")));
            }
        }
        return ok("已标记为已读", null);
    }

    /** The class's documents; size in MB of the served file, download_url on this server. */
    private JsonObject dataList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject d : s.where("trainData", "clazz_id", num(train(r), "id"))) {
            JsonObject i = pick(d, "id", "clazz_id", "title", "type", "pub_user_id", "pub_user_name", "pub_date");
            i.addProperty("download_url", r.url(str(d, "file")));
            i.addProperty("size", String.format(Locale.US, "%.3f", new File(s.filesDir, str(d, "file")).length() / 1048576.0));
            a.add(i);
        }
        return ok(o("trainDataList", a));
    }

    private JsonObject teachers(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : train(r).getAsJsonArray("teacher_ids")) {
            JsonObject t = s.find("teachers", "id", e.getAsInt()).deepCopy();
            t.addProperty("photo", r.url(str(t, "photo")));
            a.add(t);
        }
        return ok(o("trainTeachers", a));
    }

    /** The class's photos as albums, one per day, newest day first. */
    private JsonObject photoList(Req r) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        List<JsonObject> l = new ArrayList<>(s.where("trainPhotos", "train_id", num(train(r), "id")));
        Collections.reverse(l);
        for (JsonObject p : l) {
            if (!days.containsKey(str(p, "date"))) {
                days.put(str(p, "date"), new ArrayList<JsonObject>());
            }
            days.get(str(p, "date")).add(o("photo_url", r.url(str(p, "file"))));
        }
        List<String> dates = new ArrayList<>(days.keySet());
        Collections.sort(dates, Collections.<String>reverseOrder());
        JsonArray a = new JsonArray();
        for (String d : dates) {
            a.add(o("date", d, "albums", days.get(d)));
        }
        return ok(o("albumList", a));
    }

    /** Adds a photo of today to the class: parameter photo as Base64, or a multipart file part "photo". */
    private JsonObject uploadPhoto(Req r) {
        JsonObject st = s.student(r);
        JsonObject t = myTrain(r, st);
        byte[] bytes = r.files.get("photo");
        if (bytes == null) {
            try {
                bytes = Base64.getMimeDecoder().decode(r.need("photo"));
            } catch (IllegalArgumentException e) {
                throw new Fail("1", "图片格式错误");
            }
        }
        if (bytes.length == 0) {
            throw new Fail("1", "图片不能为空");
        }
        JsonObject photo = s.add("trainPhotos", o("train_id", num(t, "id"), "student_id", num(st, "id"), "date", StubServer.today(),
                "create_time", StubServer.now()));
        String name = "train_photo_" + num(photo, "id") + ".png";
        photo.addProperty("file", name);
        s.uploads.put(name, bytes);
        return ok("上传成功", null);
    }

    /** The class's members for the chat: students (id, name, avatar). */
    private JsonObject userInfo(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : train(r).getAsJsonArray("student_ids")) {
            JsonObject st = s.find("students", "id", e.getAsInt());
            a.add(o("id", num(st, "id"), "name", str(st, "name"), "little_img", r.url(str(st, "little_img"))));
        }
        return ok(o("studentList", a));
    }
}
