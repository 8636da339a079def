package com.dalteria.zhongqing.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.model.TagThirdListBean;
import com.dalteria.zhongqing.bean.parsebean.MenueDataParseBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Utils {
    private static Map<String, String> sCourseTypeNames;

    /**
     * Bytes as megabytes with two decimals.
     */
    public static String byte2Mb(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024d / 1024d);
    }

    /**
     * The downloaded part (progress is a percentage of fileLength) as megabytes with two decimals.
     */
    public static String byte2Mb(long fileLength, long progress) {
        return byte2Mb(fileLength * progress / 100);
    }

    /**
     * The name of a course domain code, as listed in the first row ("domain") of the filter menu
     * data in assets/drop_down_menue_data.json. A code not listed there is shown as it is.
     */
    public static String getCourseTypeStr(String type) {
        if (type == null) {
            return "";
        }
        if (sCourseTypeNames == null) {
            sCourseTypeNames = new HashMap<>();
            MenueDataParseBean menueData = new Gson().fromJson(getStrFromAssetsJsonFile(Application.getmAppContext(), "drop_down_menue_data.json"), MenueDataParseBean.class);
            for (TagThirdListBean.ListBean domain : menueData.getData().getTagThirdList().get(0).getList()) {
                sCourseTypeNames.put(domain.getCode(), domain.getName());
            }
        }
        String name = sCourseTypeNames.get(type);
        return name == null ? type : name;
    }

    /**
     * A ratio as a whole percentage, e.g. 0.456 gives 45.
     */
    public static int getIntProgress(double ratio) {
        return (int) (ratio * 100);
    }

    /**
     * A ratio as a percentage with one decimal, e.g. 0.4567 gives 45.7.
     */
    public static Double getProgress(double ratio) {
        return Math.round(ratio * 1000) / 10d;
    }

    /**
     * The image file at path, or null when it cannot be read.
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A random color as #RRGGBB.
     */
    public static String getRandomColor() {
        return String.format("#%06X", new Random().nextInt(0x1000000));
    }

    /**
     * The whole asset file as a UTF-8 string.
     */
    public static String getStrFromAssetsJsonFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Makes the status bar translucent, so the layout starts under it. Call before setContentView.
     */
    public static void initStatuesSetting(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Gives the placeholder view at the top of the layout the height of the translucent status
     * bar (see initStatuesSetting).
     */
    public static void initStatuesBar(View statuesView, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams lp = statuesView.getLayoutParams();
            lp.height = activity.getResources().getDimensionPixelSize(resId);
            statuesView.setLayoutParams(lp);
        }
    }

    /**
     * Dims the window (e.g. 0.6f while a popup shows, 1f to restore).
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
