/*
 * Drives the app's start under Robolectric with native graphics, so views are really drawn. Before
 * each test, the active network is removed, storage write permission is granted, SplashActivity is
 * created, and the main looper runs until the offline dialog shows. offlineDialog finds that
 * dialog and checks its message. The negative button leads, after a delay, to LoginActivity, whose
 * screen is then drawn to target/login.png. The positive button leads straight to
 * DownloadedActivity.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.dalteria.zhongqing.activity.DownloadedActivity;
import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The start job: launcher, splash with no network, its offline dialog, then login or offline study. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private Activity splash;

    @Before
    public void startWithoutNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash screen is made to see no connection, which is
        // what raises the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog offlineDialog() {
        // getLatestDialog is null when no dialog was shown, hence the assert before the cast is
        // used.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("无可用网络,是否进入离线学习？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void continueLeadsThroughTheCountdownToLogin() throws Exception {
        offlineDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = null;
        // Polls up to 100 × 100 ms = 10 s of real time, running the main looper each round,
        // because the start of the next screen comes later than the click.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so LoginActivity is built from
        // the recorded intent.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = login.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either size is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void offlineOpensTheDownloadedCourses() {
        offlineDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read without polling, unlike the other button: the start must follow from the click once
        // the looper has idled.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DownloadedActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(DownloadedActivity.class, next).setup();
    }
}
