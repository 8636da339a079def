// Stand-in for the app's backend, which can't be had: a small working server (JDK HttpServer + Gson)
// with its state in memory, loaded from stubs/server/seed.json. Not the real backend's code.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in backend. Every request whose path holds "/api/" is routed on what follows it, so
 * /app/api/user/userLogin and /dalteria/api/user/userLogin both reach user/userLogin. Parameters come
 * from the query string, a url-encoded form body or a multipart/form-data body. Answers are
 * {"error_code", "msg", "data"}: "0" is success, "5" an unknown student (session gone), others the
 * failures the app branches on or shows. GET .../files/&lt;name&gt; serves stubs/server/files/ and
 * uploaded files; URLs in answers point at this server (built from the request's Host header).
 */
public class StubServer implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** How long a verification code stays valid. */
    public static long codeValidMillis = 5 * 60 * 1000L;

    final JsonObject db;
    final File filesDir;
    /** Files uploaded at run time (head images, class photos), served like the files in filesDir. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;

    final UserApi user = new UserApi(this);
    final CourseApi course;
    final IndexApi index = new IndexApi(this);
    final PersonApi person = new PersonApi(this);
    final ExamApi exam = new ExamApi(this);
    final ChallengeApi challenge = new ChallengeApi(this);
    final TrainApi train = new TrainApi(this);

    StubServer(JsonObject db, File filesDir) {
        this.db = db;
        this.filesDir = filesDir;
        course = new CourseApi(this);
    }

    /** Starts on the port (0 = a free one) with stubs/server/seed.json from the working directory. */
    public static StubServer start(int port) {
        return start(port, "stubs/server/seed.json");
    }

    public static StubServer start(int port, String seedPath) {
        File seed = new File(seedPath);
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            StubServer s = new StubServer(JsonParser.parseReader(in).getAsJsonObject(),
                    new File(seed.getAbsoluteFile().getParentFile(), "files"));
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.server.createContext("/", s);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port [seed path]. */
    public static void main(String[] args) {
        StubServer s = args.length > 1 ? start(Integer.parseInt(args[0]), args[1]) : start(Integer.parseInt(args[0]));
        System.out.println("Stub server listening on http://127.0.0.1:" + s.getPort());
    }

    // ---------------------------------------------------------------- http

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int f = path.lastIndexOf("/files/");
            if (f >= 0) {
                serveFile(ex, path.substring(f + 7));
                return;
            }
            int a = path.indexOf("/api/");
            JsonObject reply = null;
            if (a >= 0) {
                Req r = new Req(ex);
                synchronized (this) {
                    try {
                        reply = route(path.substring(a + 5), r);
                    } catch (Fail e) {
                        reply = reply(e.code, e.getMessage(), null);
                    }
                }
            }
            if (reply == null) {
                send(ex, 404, "application/json;charset=utf-8", GSON.toJson(reply("404", "没有这个接口", null)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(reply("500", "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The area's handler for the path after /api/, or null when there is none. */
    JsonObject route(String path, Req r) {
        String area = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
        switch (area) {
            case "user":
                return user.handle(path, r);
            case "person":
                JsonObject p = person.handle(path, r);
                return p != null ? p : user.handle(path, r);
            case "course":
            case "threebranch":
                return course.handle(path, r);
            case "index":
                return index.handle(path, r);
            case "rong":
                JsonObject i = index.handle(path, r);
                return i != null ? i : train.handle(path, r);
            case "train":
                return train.handle(path, r);
            case "exam":
                return exam.handle(path, r);
            case "challenge":
                return challenge.handle(path, r);
            default:
                return null;
        }
    }

    /** A file by name (already URL-decoded): an upload, else one of filesDir; Range requests get the part asked for. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] body = uploads.get(name);
        File file = new File(filesDir, name);
        if (body == null && !name.contains("..") && file.isFile()) {
            body = readAll(new FileInputStream(file));
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String[][] types = {{"png", "image/png"}, {"jpg", "image/jpeg"}, {"wav", "audio/wav"}, {"mp4", "video/mp4"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"}, {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"html", "text/html;charset=utf-8"}};
        String type = "application/octet-stream";
        for (String[] t : types) {
            if (t[0].equals(ext)) {
                type = t[1];
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            String end = range.substring(range.indexOf('-') + 1);
            int to = end.isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(end));
            if (from >= body.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, null);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            send(ex, 206, type, "HEAD".equals(ex.getRequestMethod()) ? null : Arrays.copyOfRange(body, from, to + 1));
            return;
        }
        send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? null : body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** One request: its parameters (query, form or multipart text parts), uploaded files and this server's base URL. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String base;

        Req(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Splits the body on the boundary; a part with a filename is a file, the others are parameters. */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    files.put(name, content);
                } else if (name != null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += key.length() + 4;
            return head.substring(i, head.indexOf('"', i));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The parameter, or null when absent or empty. */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
        }

        /** The parameter, failing with "1" when it is missing. */
        String need(String k) {
            String v = s(k);
            if (v == null) {
                throw new Fail("1", "缺少参数 " + k);
            }
            return v;
        }

        int i(String k, int def) {
            try {
                return s(k) == null ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Fail("1", "参数错误 " + k);
            }
        }

        double d(String k, double def) {
            try {
                return s(k) == null ? def : Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                throw new Fail("1", "参数错误 " + k);
            }
        }

        /** A file name served by this server as a URL (names already holding a scheme pass unchanged). */
        String url(String name) {
            if (name == null || name.isEmpty() || name.startsWith("http")) {
                return name;
            }
            return base + "/files/" + name;
        }
    }

    /** A failure answer: error_code and msg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- answers and JSON

    static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return reply("0", msg, data);
    }

    static JsonObject ok(JsonElement data) {
        return reply("0", "成功", data);
    }

    /** An object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) j(items);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A copy of the object with only the named fields (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    // ---------------------------------------------------------------- state

    /** The seed list of that name (created when missing); the objects are the live state. */
    List<JsonObject> list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** Adds the object to the list, giving it the next id when it has none. */
    JsonObject add(String name, JsonObject item) {
        if (!item.has("id")) {
            int max = 0;
            for (JsonObject x : list(name)) {
                max = Math.max(max, num(x, "id"));
            }
            item.addProperty("id", max + 1);
        }
        db.getAsJsonArray(name).add(item);
        return item;
    }

    void remove(String name, JsonObject item) {
        db.getAsJsonArray(name).remove(item);
    }

    /** The first object of the list whose field equals the value (compared as text), or null. */
    JsonObject find(String name, String field, Object value) {
        for (JsonObject x : list(name)) {
            if (value != null && value.toString().equals(str(x, field))) {
                return x;
            }
        }
        return null;
    }

    /** All objects of the list whose fields equal the values (pairs field, value). */
    List<JsonObject> where(String name, Object... fv) {
        List<JsonObject> l = new ArrayList<>();
        outer:
        for (JsonObject x : list(name)) {
            for (int i = 0; i < fv.length; i += 2) {
                if (fv[i + 1] == null || !fv[i + 1].toString().equals(str(x, (String) fv[i]))) {
                    continue outer;
                }
            }
            l.add(x);
        }
        return l;
    }

    /** The student named by the studentId parameter; an unknown one means the session is gone ("5"). */
    JsonObject student(Req r) {
        JsonObject s = find("students", "id", r.s("studentId"));
        if (s == null) {
            throw new Fail("5", "登录已失效，请重新登录");
        }
        return s;
    }

    /** The page of the list asked for by pageNumber (from 1) and pageSize. */
    static <T> List<T> page(List<T> l, Req r, int defSize) {
        int size = Math.max(1, r.i("pageSize", defSize));
        int from = (Math.max(1, r.i("pageNumber", 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" text in milliseconds (0 when it does not parse). */
    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Reverses the app's Des3.encode: 3DES/CBC/PKCS5 with its key and IV, Base64. Null when it does not decode. */
    static String des3Decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("dalteria@zhongqing#2017!".getBytes(StandardCharsets.UTF_8), "DESede"),
                    new IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(s)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
