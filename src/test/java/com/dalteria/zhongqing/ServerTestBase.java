package com.dalteria.zhongqing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Starts the backend stand-in for each test, points the app at it and reads what it prints as SMS. */
public abstract class ServerTestBase {
    protected StubServer server;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void startServer() throws Exception {
        // A test that failed mid-click leaves ButterKnife's shared click switch off; later clicks would be lost.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        console = System.out;
        System.setOut(new PrintStream(printed, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
        server = StubServer.start(0);
        System.setProperty("zhongqing.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        // Draws the frames still asked for now, while the app exists, rather than at the next test's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        server.stop();
        System.setOut(console);
        System.clearProperty("zhongqing.server");
    }

    /** Lets background answers reach the main looper until the condition holds (at most 10 s). */
    protected void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }

    protected void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity has started another one and returns that intent. */
    protected Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Logs in through the login screen as a user would and opens the home screen it starts. */
    protected Activity home(String account, String password) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phoneNum, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        Activity home = Robolectric.buildActivity(IndexActivity.class, awaitStarted(login)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The last verification code the server's SMS stand-in sent to this phone. */
    protected String smsCodeFor(String phone) {
        Matcher m = Pattern.compile("to " + phone + ": \\D*(\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing re-enables clicks by a post. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
