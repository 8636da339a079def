/*
 * Keeps the signed-in user's cached profile, third-party login identifiers and app settings in
 * private SharedPreferences, with one static setter and one getter per key. Every method opens its
 * preferences file again from the passed Context, so the class holds no state of its own and calls
 * can come in any order. A value written by a setter is visible to the matching getter once its
 * commit returns. All keys except the token live in the file opened with Constant.SP, while the
 * token pair uses Constant.TOKEN as both file name and key. Each getter returns a fixed default
 * when its key was never written or has been removed.
 */
package com.dalteria.zhongqing.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalteria.zhongqing.constant.Constant;

/**
 * Static helpers only. Every write ends in commit(), which writes synchronously to disk on the
 * calling thread and returns a success flag that these methods do not read.
 */
public class UserCountCacheUtil {

    /**
     * 清除保存的ID
     *
     * @param context
     */
    public static void MoveId(Context context) {
        // Removes only the key that cachedId writes, so getCachedId returns null again while the
        // other cached fields stay.
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.remove(Constant.ID);
        editSP.commit();
    }

    /**
     * 清除保存的密码
     *
     * @param context
     */
    public static void MovePassword(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // Uses the same literal key as cachedPassword and getCachedPassword, so renaming it means
        // changing all three together.
        editSP.remove("password");
        editSP.commit();
    }

    public static void clearAll(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // clear() drops every key in the Constant.SP file, including the settings flags, which
        // then fall back to their getter defaults; for example, getCachedIsPush reads true again.
        // The token written through Constant.TOKEN is cleared here only if both constants name the
        // same file.
        editSP.clear().commit();
    }

    public static String getCachedId(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null when no id was cached or after MoveId or clearAll, so callers must check for it.
        String id = getSP.getString(Constant.ID, null);
        return id;
    }

    public static void cachedId(Context context, String _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // Overwrites any earlier id. A null argument is accepted and acts like removing the key,
        // so getCachedId then returns null.
        editSP.putString(Constant.ID, _id);
        editSP.commit();
    }

    public static String getCachedStudentId(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Kept under its own key, separate from Constant.ID, so caching one id never changes the
        // other.
        String id = getSP.getString(Constant.STUDENTID, null);
        return id;
    }

    public static void cachedStudentId(Context context, String _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString(Constant.STUDENTID, _id);
        editSP.commit();
    }

    public static void cachedUserId(Context context, int _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // Stored as an int under a literal key, separate from the string id kept under
        // Constant.ID.
        editSP.putInt("userId", _id);
        editSP.commit();
    }

    public static int getCachedUserId(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Returns 0 when nothing was cached, so a stored user id of 0 cannot be told apart from an
        // empty cache.
        int id = getSP.getInt("userId", 0);
        return id;
    }

    public static void cachedIsBindMobile(Context context, int _is_bind_mobile) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // The flag is stored as an int, not a boolean. getCachedIsBindMobile reads it back with
        // getInt, so switching this to putBoolean would make that read throw ClassCastException.
        editSP.putInt("if_bind_mobile", _is_bind_mobile);
        editSP.commit();
    }

    public static int getCachedIsBindMobile(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Defaults to 0 when unset, which is the same value as an explicitly stored 0.
        int is_bind_mobile = getSP.getInt("if_bind_mobile", 0);
        return is_bind_mobile;
    }


    public static String getCachedUserName(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null when no user name was cached.
        String id = getSP.getString("username", null);
        return id;
    }

    public static void cachedUserName(Context context, String _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("username", _id);
        editSP.commit();
    }

    public static void cachedPhoneNum(Context context, String _phonenum) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString(Constant.PHONE_NUM, _phonenum);
        editSP.commit();
    }

    public static String getCachedPhoneNum(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Unlike most string getters here, the default is an empty string. Callers can use the
        // result without a null check, but an unset number cannot be told apart from a stored
        // empty one.
        String phonenum = getSP.getString(Constant.PHONE_NUM, "");
        return phonenum;
    }


    public static void cachedUserRealName(Context context, String _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("userrealname", _id);
        editSP.commit();
    }

    public static String getCachedUserRealName(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null when no real name was cached.
        String restult = getSP.getString("userrealname", null);
        return restult;
    }

    public static void cachedUserHeadImg(Context context, String _id) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString(Constant.HEADIMG, _id);
        editSP.commit();
    }

    public static String getCachedUserHeadImg(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null when no head image was cached. The local image path is a separate key, written by
        // cachedLocalUserImgPath.
        String headimg = getSP.getString(Constant.HEADIMG, null);
        return headimg;
    }

    public static String getCachedPassword(Context context) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null when unset, or after MovePassword or clearAll.
        String password = getSP.getString("password", null);
        return password;
    }

    public static void cachedPassword(Context context, String _password) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("password", _password);
        editSP.commit();
    }

    public static String getCachedToken(Context context) {
        // Opens the file named by Constant.TOKEN, not Constant.SP, and reads the key of the same
        // name. cachedToken writes the same file and key, and both must stay in step for this read
        // to see the stored value.
        SharedPreferences getSP = context.getSharedPreferences(Constant.TOKEN, Context.MODE_PRIVATE);
        String token = getSP.getString(Constant.TOKEN, null);
        return token;
    }

    public static void cachedToken(Context context, String token) {
        SharedPreferences getSP = context.getSharedPreferences(Constant.TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString(Constant.TOKEN, token);
        editSP.commit();
    }

    public static void cachedQqOpenId(Context context,String openId){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // The qq_, wechat_ and sina_ methods each keep an open id and a name under their own
        // literal keys, so storing one pair leaves the others untouched.
        editSP.putString("qq_openId", openId);
        editSP.commit();

    }

    public static String getCachedQqOpenId(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        String openId = getSP.getString("qq_openId", null);
        return openId;
    }

    public static void cachedQqName(Context context,String qqName){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("qq_name", qqName);
        editSP.commit();
    }

    public static String getCachedQqName(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        String qqName = getSP.getString("qq_name", null);
        return qqName;
    }

    public static void cachedWechatOpenId(Context context,String openId){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("wechat_openId", openId);
        editSP.commit();
    }

    public static String getCachedWechatOpenId(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        String openId = getSP.getString("wechat_openId", null);
        return openId;
    }

    public static void cachedWechatName(Context context,String wechatName){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("wechat_name", wechatName);
        editSP.commit();
    }

    public static String getCachedWechatName(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Reads the wechat_name key that cachedWechatName writes; the local variable's name has no
        // effect on which key is read.
        String sinaName = getSP.getString("wechat_name", null);
        return sinaName;
    }

    public static void cachedSinaOpenId(Context context,String openId){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("sina_openId", openId);
        editSP.commit();
    }

    public static String getCachedSinaOpenId(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        String openId = getSP.getString("sina_openId", null);
        return openId;
    }

    public static void cachedSinaName(Context context,String sinaName){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("sina_name", sinaName);
        editSP.commit();
    }

    public static String getCachedSinaName(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        String sinaName = getSP.getString("sina_name", null);
        return sinaName;
    }

    public static void cachedLocalUserImgPath(Context context,String localImagePah){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("local_img_path", localImagePah);
        editSP.commit();
    }

    public static String getCachedLocalUserImgPath(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Null until cachedLocalUserImgPath has stored a path.
        String localImagePah = getSP.getString("local_img_path", null);
        return localImagePah;
    }

    public static void cachedIsFristClickPpt(Context context,Boolean isClick){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        // putBoolean unboxes isClick, so a null argument throws NullPointerException. The same
        // holds for every Boolean setter below.
        editSP.putBoolean("is_click_ppt", isClick);
        editSP.commit();
    }

    public static Boolean getCachedIsFristClickPpt(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Defaults to true when unset, so the value reads as true until cachedIsFristClickPpt
        // stores false.
        boolean isClick = getSP.getBoolean("is_click_ppt", true);
        return isClick;
    }

    public static void cachedIsPush(Context context,Boolean isPush){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putBoolean("is_push", isPush);
        editSP.commit();
    }

    public static Boolean getCachedIsPush(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Defaults to true when unset, unlike the Wi-Fi download and video play flags below, which
        // default to false.
        boolean isClick = getSP.getBoolean("is_push", true);
        return isClick;
    }

    public static void cachedIsWifiAutoDownload(Context context,Boolean isAutoDownload){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putBoolean("is_wifi_auto_download", isAutoDownload);
        editSP.commit();
    }

    public static Boolean getCachedIsWifiAutoDownload(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Defaults to false when unset, so the option stays off until a caller explicitly stores
        // true.
        boolean isAutoDownload = getSP.getBoolean("is_wifi_auto_download", false);
        return isAutoDownload;
    }

    public static void cachedIsVideoAutoPlay(Context context,Boolean isAutoPlay){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putBoolean("is_video_auto_play", isAutoPlay);
        editSP.commit();
    }

    public static Boolean getCachedIsVideoAutoPlay(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Defaults to false when unset, the same as after clearAll.
        boolean isAutoDownload = getSP.getBoolean("is_video_auto_play", false);
        return isAutoDownload;
    }

    public static void cachedOrganization(Context context,String organization){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = getSP.edit();
        editSP.putString("organization", organization);
        editSP.commit();
    }

    public static String getCachedOrganization(Context context){
        SharedPreferences getSP = context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE);
        // Uses an empty-string default, like getCachedPhoneNum, so the result is never null.
        String organization = getSP.getString("organization", "");
        return organization;
    }
}
