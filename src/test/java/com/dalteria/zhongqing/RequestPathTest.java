/*
 * Checks the HTTP path every screen uses: OkHttpUtils builds and sends a request, and a
 * GenericsCallback parses the JSON answer with JsonGenericsSerializator. Before each test, a JDK
 * HttpServer starts on a free local port and answers every request with error_code "0". Its msg
 * field echoes the request's method, URI and body. The server's address goes into the
 * zhongqing.server system property. The tests expect requests to reach that server, whatever host
 * their URL names. Callbacks store the bean, the exception and the delivering thread in fields.
 * await polls those fields while running the main looper, so answers posted to the main thread can
 * arrive.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;

/** The request path every screen rests on: OkHttpUtils, GenericsCallback and JsonGenericsSerializator. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    /**
     * Written only by the callbacks. JUnit makes a new instance for each test, so these fields
     * start null.
     */
    private HttpServer server;
    private BaseBean bean;
    private Exception error;
    private Thread deliveredOn;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the OS pick a free port, and a backlog of 0 means the system default. The
        // real port is known only after binding, so it is read from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Echoes the method, path, query and body back as the bean's msg.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                // Reads byte by byte until -1, so the whole body goes into msg. A GET has no body,
                // so its msg ends with a space after the URI.
                for (int b; (b = in.read()) != -1; ) body.write(b);
                String msg = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8");
                // The content length must be the UTF-8 byte count, not the character count, so it
                // is taken from the encoded array.
                byte[] out = ("{\"error_code\":\"0\",\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        // Set after start, because only then is the port known.
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so that a later test does not read the address of this stopped server.
        System.clearProperty("zhongqing.server");
    }

    private GenericsCallback<BaseBean> callback() {
        return new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                error = e;
                deliveredOn = Thread.currentThread();
            }

            @Override
            public void onResponse(BaseBean response) {
                bean = response;
                deliveredOn = Thread.currentThread();
            }
        };
    }

    private void await() throws InterruptedException {
        // Waits at most 100 × 50 ms = 5 s and stops at the first bean or error. idle runs tasks
        // posted to the main looper, which is how main-thread delivery happens under Robolectric.
        // A timeout returns quietly and leaves the asserts to fail.
        for (int i = 0; i < 100 && bean == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getKeepsThePathAndSendsTheParamsToTheConfiguredServer() throws Exception {
        // The URL's host is never contacted. The expected msg shows that the path and query reach
        // the server named by zhongqing.server.
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topIndex").addParams("studentId", "7")
                .tag(this).build().execute(callback());
        await();
        assertNull(error);
        assertEquals("0", bean.getError_code());
        // The trailing space is the empty GET body.
        assertEquals("GET /app/api/index/topIndex?studentId=7 ", bean.getMsg());
        // The answer must be delivered on the main looper's thread, not on OkHttp's worker thread.
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
    }

    @Test
    public void postSendsAForm() throws Exception {
        OkHttpUtils.post().url("http://203.0.113.10/dalteria/api/person/feedBack").addParams("content", "ok")
                .tag(this).build().execute(callback());
        await();
        // For a POST the echo carries the form-encoded body "content=ok" after the URI.
        assertEquals("POST /dalteria/api/person/feedBack content=ok", bean.getMsg());
    }

    @Test
    public void aRefusedConnectionEndsInOnError() throws Exception {
        int port;
        // Binds a free port and closes it again, so no one is listening there when the request is
        // sent. This holds only if nothing else takes the port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Overrides the value from setUp, and tearDown clears it.
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + port);
        OkHttpUtils.get().url("http://203.0.113.10/app/api/index/topIndex").tag(this).build().execute(callback());
        await();
        // Failure must reach onError alone, and on the main thread as well.
        assertNull(bean);
        assertNotNull(error);
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
    }
}
