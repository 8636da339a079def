/*
 * Tracks live activities so they can all be finished at once, or all but one. Activities register
 * through putActivity and deregister through removeActivity, keyed by their toString value. They
 * are held by SoftReference, so the map alone does not keep them in memory. exit finishes every
 * tracked activity and empties the map; clearTaskKeepTop finishes and drops every entry whose key
 * lacks the given class name.
 */
package com.dalteria.zhongqing.manager;

import android.app.Activity;
import android.content.Context;

import com.dalteria.zhongqing.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: Activtiy管理类
 */
public class ActivityManager {

    /**
     * Keys are Activity.toString(), which by default is the class name plus a hash code, so two
     * instances of one class get separate entries.
     */
    private final HashMap<String, SoftReference<Activity>> taskMap=new HashMap<>();

    private static ActivityManager activityManager=null;

    private Context context;
    /**
     * Creates the single instance on the first call; the context passed on later calls is ignored.
     */
    public static ActivityManager getActivityManager(Context context){
        if(activityManager==null){
            activityManager = new ActivityManager(context);
        }
        return activityManager;
    }
    private ActivityManager(Context context){
        this.context=context;
    }
    /**
     * 增加Activity
     * @param atv Activity
     */
    public final void putActivity(Activity atv){
        //保存完整名称  以便以后区分
        LogUtil.i("加入的activity name="+atv.toString());
        taskMap.put(atv.toString(),new SoftReference<>(atv));
        LogUtil.i("taskMap 长度为："+taskMap.size());
    }

    /**
     * 删除Activity
     * @param atv Activity
     */
    public final void removeActivity(Activity atv){
        LogUtil.i("回收的activity name="+atv.toString());
        taskMap.remove(atv.toString());
        LogUtil.i("taskMap 长度为："+taskMap.size());
    }


    /**
     * 关闭所有activity
     */
    public final void exit() {
        for(Map.Entry<String,SoftReference<Activity>> atv: taskMap.entrySet()){
            SoftReference<Activity> activityReference = atv.getValue();
            Activity activity = activityReference.get();
            // An activity already reclaimed by the garbage collector comes back as null and is
            // skipped, but its entry is still removed by the clear below.
            if(activity!=null)
            activity.finish();
        }
        taskMap.clear();
    }


    /**
     * 清空其他 activity 只保留 指定 indexActivity
     */
    public final void clearTaskKeepTop() {
        Iterator<Map.Entry<String,SoftReference<Activity>>> iterator =taskMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String,SoftReference<Activity>> entry = iterator.next();
            if(!entry.getKey().contains("com.zqgbzx.crazyartexamination.activity.IndexActivity")){
                SoftReference<Activity> activityReference = entry.getValue();
                Activity activity = activityReference.get();
                if(activity!=null)
                activity.finish();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator.remove();
            }

        }
    }

    public final void printTaskMap(){
        for(Map.Entry<String,SoftReference<Activity>> atv: taskMap.entrySet()){
            LogUtil.i(this.getClass().getName(),"名称："+atv.getKey());
        }
    }
}
