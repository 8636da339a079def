/*
 * Creates every activity the manifest lists, running setup and then draining the main looper, and
 * collects each one that throws, so a single run names all failing screens. Screens that read
 * their caller's data in onCreate get their extras from callersExtras; the rest get an intent with
 * no extras. Before each test the zhongqing.server property is pointed at a local port with
 * nothing listening, and it is cleared afterwards.
 */
package com.dalteria.zhongqing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dalteria.zhongqing.activity.ClassGalleryDetailActivity;
import com.dalteria.zhongqing.activity.FightingResultActivity;
import com.dalteria.zhongqing.activity.TestResultActivity;
import com.dalteria.zhongqing.activity.TrainTeachingDataDetailActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.bean.model.TrainDataListBean;
import com.dalteria.zhongqing.bean.parsebean.GongLeiResultParseBean;
import com.dalteria.zhongqing.constant.Constant;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Every activity the manifest declares can be created and shown: its layouts and resources are there. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Before
    public void pointAtAClosedPort() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes when the try block ends, so
        // nothing is left listening on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("zhongqing.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    @After
    public void clear() {
        // Clearing the property keeps the address from carrying over into test classes that run
        // after this one.
        System.clearProperty("zhongqing.server");
    }

    /** The extras that the screens which are only opened with their caller's data read in onCreate. */
    private static Intent callersExtras(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (type == ClassGalleryDetailActivity.class) {
            // Each branch supplies only the keys its screen reads. GongLeiResultParseBean and
            // TrainDataListBean are built from JSON strings through Gson.
            intent.putExtra("date", "2017-05-01").putExtra("data", "{\"albums\":[]}");
        } else if (type == FightingResultActivity.class) {
            intent.putExtra("type", 0).putExtra("data", new Gson().fromJson(
                    "{\"data\":{\"usedTime\":30,\"fightPercent\":\"50%\"}}", GongLeiResultParseBean.class));
        } else if (type == TestResultActivity.class) {
            intent.putExtra("total_sorce", "80").putExtra(Constant.USEDTIME, "60").putExtra(Constant.TEST_PAPER_ID, "1");
        } else if (type == TrainTeachingDataDetailActivity.class) {
            intent.putExtra("data", new Gson().fromJson("{\"type\":1,\"title\":\"a\"}", TrainDataListBean.class));
        } else if (type == VisualizationCourseActivity.class) {
            intent.putExtra("courseId", "1").putExtra(Constant.URI, "about:blank");
        }
        return intent;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityIsCreatedAndShown() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity.name);
                Robolectric.buildActivity(type, callersExtras(type)).setup();
                // Draining the main looper inside the try makes work posted during setup fail
                // here, where the failure is recorded against this activity.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(activity.name + ": " + e);
            }
        }
        // Comparing with an empty list puts every recorded failure into the assertion message.
        org.junit.Assert.assertEquals(new ArrayList<String>(), failed);
    }
}
