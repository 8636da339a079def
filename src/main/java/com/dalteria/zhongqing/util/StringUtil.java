/*
 * Static string helpers for the app: trimming HTML and URLs, getting file names from paths, JSON
 * through Gson, comma joins and splits, reformatting time strings, relative post times, input
 * length checks, and labels for durations and ratings. No method keeps state, and formatters are
 * created per call. The methods that parse with SimpleDateFormat swallow failures and return "" or
 * 0 instead of throwing.
 */
package com.dalteria.zhongqing.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StringUtil {
    /**
     * 给img标签加上宽度100%的样式
     */
    public static String replaceImageTagWidth(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Null or empty input comes back as is; otherwise every "<img " is rewritten, and
            // because the pattern has no regex metacharacters, replaceAll matches it literally.
            data = data.replaceAll("<img ", "<img style='width:100%'");
        }
        return data;
    }

    public static String getBfUrlFromString(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            // Keeps the text from "servicetype" up to, but not including, "&width":
            // "a?servicetype=1&k=2&width=3" gives "servicetype=1&k=2". If either marker is
            // missing, the URL comes back whole, and null or empty gives "".
            int start = url.indexOf("servicetype");
            int stop = url.indexOf("&width");
            if (start != -1 && stop != -1) {
                url = url.substring(start, stop);
            }
        }
        return url;
    }

    public static String getImgName(String imgUrl) {
        if (imgUrl == null) {
            return null;
        } else {
            // split drops trailing empty pieces, so "a/b/c.png" gives "c.png" and "a/b/" gives
            // "b"; a string with no slash comes back whole.
            String[] name = imgUrl.split("/");
            return name[name.length - 1];
        }
    }

    /**
     * 获取完整的文件名/path/test.apk 获取到 test.apk
     *
     * @param media_url
     * @return
     */
    public static String getFullFileNameFromUrl(String media_url) {
        String fileName = "";
        if (media_url != null) {
            // lastIndexOf returns -1 when there is no slash, so the start index becomes 0 and the
            // whole string is returned; null gives "".
            fileName = media_url.substring(media_url.lastIndexOf("/") + 1, media_url.length());
        }
        return fileName;
    }

    /**
     * @param map 将map转化为json串
     */
    public static <K, V> String getJsonStr(Map<K, V> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map).toString();
        return jsonStr;
    }

    /**
     * @param map 通过对json串中HTML转义字符的过滤处理，使得map转化为json串时候不回将特殊字符转义
     */
    public static <K, V> String getCommonJsonStr(Map<K, V> map) {
        // disableHtmlEscaping keeps characters such as < and & as written, for JSON that must
        // carry markup unchanged.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonStr = gson.toJson(map).toString();
        return jsonStr;
    }

    /**
     * @param list 将list转化为json串
     */
    public static String getJsonStr(List list) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        return jsonStr;
    }

    /**
     * @param time 得到交流中发帖的年月日
     * @return
     */
    public static String getDay(String time) {
        // Assumes the first ten characters are "yyyy-MM-dd"; shorter input throws
        // StringIndexOutOfBoundsException.
        return time.substring(0, 10);
    }

    /**
     * @param list 将list转化为字符串，元素之间用逗号相连
     */
    public static String list2String(List list) {
        String str = "";
        // A comma follows every element except the last: [1, 2, 3] gives "1,2,3", an empty list
        // gives "", and a null element shows as "null".
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                str = str + list.get(i);
            } else {
                str = str + list.get(i) + ",";
            }

        }
        return str;
    }

    /**
     * @param str 将逗号分隔的字符串转化为数组
     */
    public static String[] str2Strings(String str) {
        String[] strings = null;
        // split drops trailing empty pieces, so "a,b," gives ["a", "b"], while "a,,b" keeps the
        // empty middle piece.
        strings = str.split(",");
        return strings;
    }

    /**
     * Splits a reply's "name,pid,id" string from its end, so a comma in the name stays in the
     * name: "a,b,7,9" gives ["a,b", "7", "9"].
     */
    public static String[] splitNameStr(String str) {
        int idEnd = str.lastIndexOf(',');
        // Searching back from idEnd - 1 skips the last comma; the input needs at least two commas,
        // because with fewer, pidEnd is -1 and substring throws.
        int pidEnd = str.lastIndexOf(',', idEnd - 1);
        return new String[]{str.substring(0, pidEnd), str.substring(pidEnd + 1, idEnd), str.substring(idEnd + 1)};
    }

    /**
     * @param deepNum 当前评论的层级
     * @return 二级及以上评论的tab
     */
    public static String getSecCommentTab(Double deepNum) {
        // The loop runs while i is below the halved depth, so it adds ceil(depth / 2) full-width
        // spaces: depth 1 gives 1, and depths 3 and 4 each give 2.
        deepNum = deepNum / 2;
        String str = "";
        for (int i = 0; i < deepNum; i++) {
            str += "　";
        }
        return str;
    }

    /**
     * 传进来的是这种时间
     * “yyyy-MM-dd HH:mm:ss” 2000-12-31 12:59:59  字符串格式
     * 返回信息提示：发表于*年（月、日、小时）前（2秒前）
     *
     */
    public static String getTime(String time) {
        // The input needs a space between date and time, with "-" and ":" as separators; the six
        // numbers are stored in the order year, month, day, hour, minute, second.
        String[] firStr = time.split(" ")[0].split("-");
        String[] secStr = time.split(" ")[1].split(":");
        List<Integer> timeList = new ArrayList<>();
        for (int i = 0; i < firStr.length; i++) {
            timeList.add(new Integer(firStr[i]));
        }
        for (int i = 0; i < firStr.length; i++) {
            timeList.add(new Integer(secStr[i]));
        }
        Date date = new Date();
        // The current time uses "-" inside the time part too, so both of its halves split on "-"
        // and line up with the six input fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String currentStr = format.format(date);
        String[] cfirStr = currentStr.split(" ")[0].split("-");
        String[] csecStr = currentStr.split(" ")[1].split("-");
        List<Integer> currentTimeList = new ArrayList<>();
        for (int i = 0; i < cfirStr.length; i++) {
            currentTimeList.add(new Integer(cfirStr[i]));
        }
        for (int i = 0; i < csecStr.length; i++) {
            currentTimeList.add(new Integer(csecStr[i]));
        }
        // Fields are compared from the year down, and the first one that differs gives the unit,
        // with no borrowing: a post in month 12 read in month 1 of the next year gives "发表于1年前".
        for (int i = 0; i < timeList.size(); i++) {
            // If a field is later than now while all earlier fields are equal, the post is in the
            // future, so the user is asked to correct the clock.
            if (timeList.get(i) > currentTimeList.get(i)) {
                return "请校正系统时间";
            }
            if (!timeList.get(i).equals(currentTimeList.get(i))) {
                if (i == 0) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "年前";
                } else if (i == 1) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "月前";
                } else if (i == 2) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "日前";
                } else if (i == 3) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "小时前";
                } else if (i == 4) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "分钟前";
                } else if (i == 5) {
                    return "发表于" + (currentTimeList.get(i) - timeList.get(i)) + "秒前";
                }
            }
        }
        // All six fields are equal, so the post is from this same second.
        return "刚刚";
    }

    /**
     * 格式化文件大小，保留一位小数
     *
     * @param num
     * @return
     */
    public static String formateFileSize(Float num) {
        // Always shows one decimal: 3 gives "3.0" and 1.26 gives "1.3".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(num);
    }

    /**
     * 姓名校验，长度在12以内
     */
    public static Boolean isNameValiadate(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            // length counts UTF-16 units, so names of 1 to 12 units pass; null or empty fails.
            boolean a = string.length() <= 12;
            return a;
        }
    }

    /**
     * 密码校验，6-20位
     */
    public static Boolean isPasswordValiadate(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            // Passes for 6 to 20 characters; null or empty fails.
            boolean a = string.length() <= 20 && string.length() >= 6;
            return a;
        }
    }

    public static Boolean isCommentValiadata(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else {
            // Passes for 1 to 200 characters; null or empty fails.
            boolean a = string.length() <= 200;
            return a;
        }
    }

    /**
     * 传进来的数据格式是 yyyy-MM-dd HH:mm:ss 需要转成  yyyy/MM/dd
     */
    public static String formateDataStr(String dataStr) {
        String rtnStr = "";
        try {
            try {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
                // "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd"; a parse failure or null input leaves
                // rtnStr as "", and that is what is returned.
                Date date = format1.parse(dataStr);
                rtnStr = format2.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return rtnStr;
    }

    /**
     * 考试记录时间格式化
     */
    public static String getExamRecordTimeStr(String dataStr) {
        String rtnStr = "";
        try {
            try {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
                Date date = format1.parse(dataStr);
                // Drops the year and the seconds, giving "MM-dd HH:mm"; any failure returns "".
                rtnStr = format2.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return rtnStr;
    }

    /**
     * 将HH:mm:ss格式的时间转化成秒
     */
    public static int str2Sec(String string) {
        int time = 0;
        try {
            try {
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                Date date = format1.parse(string);
                LogUtil.i(" " + date.getHours() + "  " + date.getMinutes() + "  " + date.getSeconds());
                // Parsing and reading the fields both use the default time zone, so "01:02:03"
                // gives 3600 + 120 + 3 = 3723; a failure returns 0.
                time = date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return time;
    }

    /**
     * 传进来的时间格式为 00:00:28 --> 00:28
     */
    public static String timeFormate(String string) {
        String newTime = "";
        try {
            try {
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                Date date = format1.parse(string);
                Format df = new DecimalFormat("00");
                // Hours are folded into minutes, each part with at least two digits: "00:00:28"
                // gives "00:28" and "01:02:03" gives "62:03"; a failure returns "".
                newTime = df.format(date.getHours() * 60 + date.getMinutes()) + ":" + df.format(date.getSeconds());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return newTime;
    }

    /**
     * @param videoUrl 获取视频链接中的视频名称
     */
    public static String getVideoNameFromUrl(String videoUrl) {
        String videoName = "";
        if (!TextUtils.isEmpty(videoUrl)) {
            // Unlike getFullFileNameFromUrl, this returns "" for empty input as well as for null.
            videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
        }
        return videoName;
    }

    /**
     * @param time 秒转 时、分、秒显示
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input gives the fixed string 0'0".
        if (time <= 0) {
            timeStr = "0'0\"";
        } else {
            minute = time / 60;
            // Under an hour the result is minutes'seconds" with no padding: 125 gives 2'5".
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "'" + unitFormat(second) + "\"";
            } else {
                // Results of more than 99 hours (time of 360000 or more) are capped at 99'59'59";
                // otherwise 3725 gives hour 1, minute 2 and second 5, shown as 1'2'5".
                hour = minute / 60;
                if (hour > 99) {
                    return "99'59'59\"";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "'" + unitFormat(minute) + "'" + unitFormat(second) + "\"";
            }
        }
        return timeStr;
    }

    //将数字格式化为字符串
    public static String unitFormat(int i) {
        String retStr = null;
        // Both branches give the plain decimal form, so 5 becomes "5", not "05".
        if (i >= 0 && i < 10) {
            retStr = Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * @param rating 传进来一个星级返回对应的评价文字
     */
    public static String getRatingString(Float rating) {
        String evaluateStr;
        // Each band is one star wide and includes its lower bound: 2.5 gives "一般". Ratings of 5 or
        // more, and negative ones, fall through to "极佳".
        if (rating >= 0 && rating < 1) {
            evaluateStr = "极差";
        } else if (rating >= 1 && rating < 2) {
            evaluateStr = "较差";
        } else if (rating >= 2 && rating < 3) {
            evaluateStr = "一般";
        } else if (rating >= 3 && rating < 4) {
            evaluateStr = "良好";
        } else if (rating >= 4 && rating < 5) {
            evaluateStr = "推荐";
        } else {
            evaluateStr = "极佳";
        }
        return evaluateStr;
    }

    /**
     * 得到字符串最后一个字
     */
    public static String getStringLastWord(String nameStr) {
        String name = "无";
        if (!TextUtils.isEmpty(nameStr)) {
            // Returns the final char, or "无" for null or empty input.
            name = nameStr.substring(nameStr.length() - 1, nameStr.length());
        }
        return name;
    }

    public static String getFormateDate(Date date) {
        // These three formatters use the default locale and time zone.
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        return format2.format(date);
    }

    public static String getFormateSignDate(Date date) {
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
        return format2.format(date);
    }

    public static String getFullFormateSignDate(Date date) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format2.format(date);
    }

    /**
     * 唯一码生成
     * <p/>
     * 用当前时间戳 yyyyMMddHHmmss
     */
    public static String getUniqueTimeStamp() {
        Date now = new Date();
        // Resolution is one second, so calls within the same second return the same string.
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
        return formater.format(now);
    }

    /**
     * 某年某月最大天数
     */
    public static int getDayPerMonth(int year, int month) {
        int days = -1;
        // month counts from 1; values outside 1-12 return -1.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            days = 31;
        } else if (month == 2) {
            // A year is a leap year if it divides by 4 but not by 100, or if it divides by 400:
            // 1900 gets 28 days and 2000 gets 29.
            if (year % 4 == 0 && year % 100 != 0 || (year % 400) == 0) {
                days = 29;
            } else {
                days = 28;
            }
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        }
        return days;
    }

    /**
     * 秒数格式转化为 00:00
     */
    public static String getCountTime(int time) {
        int sec = time % 60;
        // Minutes are not capped at 60: 125 gives "02:05" and 3725 gives "62:05".
        int min = (time - sec) / 60;
        String secound = sec + "";
        String minues = min + "";
        if (sec < 10) {
            secound = "0" + sec;
        }
        if (min < 10) {
            minues = "0" + min;
        }
        return minues + ":" + secound;
    }

    public static String num2letter(int p) {
        // 0 gives "A" and 2 gives "C"; num2letter(String) below does the reverse.
        return (char) ('A' + p) + "";
    }

    public static int num2letter(String str) {
        // Only the first char counts, so "C" gives 2 and so does "Cx"; empty input makes charAt
        // throw.
        char c = str.charAt(0);
        return c - 'A';
    }
}
