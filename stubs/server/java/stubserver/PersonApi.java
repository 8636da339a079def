// Stand-in for the app's backend (see StubServer): the "mine" pages of a student.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.Req;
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
}
